package com.teltario.ichannel.swagger.codegen.api;

import com.teltario.ichannel.swagger.codegen.item.LeaveList;
import com.google.gson.reflect.TypeToken;

/**
 * Subclass captures LeaveList as a Gson type for deserializing responses.
 */
class LeaveListTypeToken extends TypeToken<LeaveList> {
}
