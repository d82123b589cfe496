/*
 * Gson TypeToken subclass capturing PointSourceList as a generic type for deserializing responses.
 */
package com.teltario.ichannel.swagger.codegen.api;

import com.teltario.ichannel.swagger.codegen.item.PointSourceList;
import com.google.gson.reflect.TypeToken;

class PointSourceListTypeToken extends TypeToken<PointSourceList> {
}
