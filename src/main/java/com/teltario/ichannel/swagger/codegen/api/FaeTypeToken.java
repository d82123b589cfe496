/*
 * Gson TypeToken subclass capturing Fae as a generic type for deserializing responses.
 */
package com.teltario.ichannel.swagger.codegen.api;

import com.teltario.ichannel.swagger.codegen.item.Fae;
import com.google.gson.reflect.TypeToken;

class FaeTypeToken extends TypeToken<Fae> {
}
