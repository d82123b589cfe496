package com.teltario.ichannel.swagger.codegen.api;

import com.teltario.ichannel.swagger.codegen.item.AttendanceList;
import com.google.gson.reflect.TypeToken;

/**
 * Subclass captures AttendanceList as a Gson type for deserializing responses.
 */
class AttendanceListTypeToken extends TypeToken<AttendanceList> {
}
