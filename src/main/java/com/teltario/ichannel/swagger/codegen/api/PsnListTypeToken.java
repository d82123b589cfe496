package com.teltario.ichannel.swagger.codegen.api;

import com.teltario.ichannel.swagger.codegen.item.PsnList;
import com.google.gson.reflect.TypeToken;

/**
 * Subclass captures PsnList as a Gson type for deserializing responses.
 */
class PsnListTypeToken extends TypeToken<PsnList> {
}
