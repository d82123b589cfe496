/*
 * Gson TypeToken subclass capturing DailyPointList as a generic type for deserializing responses.
 */
package com.teltario.ichannel.swagger.codegen.api;

import com.teltario.ichannel.swagger.codegen.item.DailyPointList;
import com.google.gson.reflect.TypeToken;

class DailyPointListTypeToken2 extends TypeToken<DailyPointList> {
}
