/*
 * Gson TypeToken subclass capturing PointExchangeList as a generic type for deserializing
 * responses.
 */
package com.teltario.ichannel.swagger.codegen.api;

import com.teltario.ichannel.swagger.codegen.item.PointExchangeList;
import com.google.gson.reflect.TypeToken;

class PointExchangeListTypeToken4 extends TypeToken<PointExchangeList> {
}
