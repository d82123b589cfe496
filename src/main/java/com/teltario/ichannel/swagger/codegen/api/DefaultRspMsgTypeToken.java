package com.teltario.ichannel.swagger.codegen.api;

import com.teltario.ichannel.swagger.codegen.item.DefaultRspMsg;
import com.google.gson.reflect.TypeToken;

/**
 * Subclass captures DefaultRspMsg as a Gson type for deserializing responses.
 */
class DefaultRspMsgTypeToken extends TypeToken<DefaultRspMsg> {
}
