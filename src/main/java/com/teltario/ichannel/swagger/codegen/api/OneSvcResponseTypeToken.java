/*
 * Gson TypeToken subclass capturing OneSvcResponse, used by UserApi to deserialize its
 * asynchronous replies.
 */
package com.teltario.ichannel.swagger.codegen.api;

import com.teltario.ichannel.webservice.item.onesvc.OneSvcResponse;
import com.google.gson.reflect.TypeToken;

class OneSvcResponseTypeToken extends TypeToken<OneSvcResponse> {
}
