package com.teltario.ichannel.swagger.codegen.api;

import com.teltario.ichannel.swagger.codegen.item.WelvoRia;
import com.google.gson.reflect.TypeToken;

/**
 * Subclass captures WelvoRia as a Gson type for deserializing responses.
 */
class WelvoRiaThirdTypeToken extends TypeToken<WelvoRia> {
}
