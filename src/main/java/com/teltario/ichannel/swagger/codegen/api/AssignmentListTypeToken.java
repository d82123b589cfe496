package com.teltario.ichannel.swagger.codegen.api;

import com.teltario.ichannel.swagger.codegen.item.AssignmentList;
import com.google.gson.reflect.TypeToken;

/**
 * Subclass captures AssignmentList as a Gson type for deserializing responses.
 */
class AssignmentListTypeToken extends TypeToken<AssignmentList> {
}
