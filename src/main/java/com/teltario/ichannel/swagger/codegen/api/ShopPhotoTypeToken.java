package com.teltario.ichannel.swagger.codegen.api;

import com.teltario.ichannel.swagger.codegen.item.ShopPhoto;
import com.google.gson.reflect.TypeToken;

/**
 * Subclass captures ShopPhoto as a Gson type for deserializing responses.
 */
class ShopPhotoTypeToken extends TypeToken<ShopPhoto> {
}
