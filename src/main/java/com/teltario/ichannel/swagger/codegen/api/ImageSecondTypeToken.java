/*
 * Gson TypeToken subclass capturing Image as a generic type for deserializing responses.
 */
package com.teltario.ichannel.swagger.codegen.api;

import com.teltario.ichannel.swagger.codegen.item.Image;
import com.google.gson.reflect.TypeToken;

class ImageSecondTypeToken extends TypeToken<Image> {
}
