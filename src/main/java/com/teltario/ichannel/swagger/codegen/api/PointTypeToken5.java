/*
 * Gson TypeToken subclass capturing Point as a generic type for deserializing responses.
 */
package com.teltario.ichannel.swagger.codegen.api;

import com.teltario.ichannel.swagger.codegen.item.Point;
import com.google.gson.reflect.TypeToken;

class PointTypeToken5 extends TypeToken<Point> {
}
