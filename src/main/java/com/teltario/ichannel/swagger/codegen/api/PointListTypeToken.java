package com.teltario.ichannel.swagger.codegen.api;

import com.teltario.ichannel.swagger.codegen.item.PointList;
import com.google.gson.reflect.TypeToken;

/**
 * Subclass captures PointList as a Gson type for deserializing responses.
 */
class PointListTypeToken extends TypeToken<PointList> {
}
