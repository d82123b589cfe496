package com.teltario.ichannel.swagger.codegen.api;

import com.teltario.ichannel.swagger.codegen.item.DefaultRspMsg;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclass captures List<DefaultRspMsg> as a Gson type for deserializing responses.
 */
class DefaultRspMsgListTypeToken extends TypeToken<List<DefaultRspMsg>> {
}
