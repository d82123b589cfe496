package com.teltario.ichannel.swagger.codegen.api;

import com.teltario.ichannel.swagger.codegen.item.User;
import com.google.gson.reflect.TypeToken;

/**
 * Subclass captures User as a Gson type for deserializing responses.
 */
class UserTypeToken extends TypeToken<User> {
}
