/*
 * Package-private Gson TypeToken subclass whose captured type is LoginInfoItem.
 */
package com.teltario.ichannel.webservice.api.account;

import com.teltario.ichannel.webservice.item.account.LoginInfoItem;
import com.google.gson.reflect.TypeToken;

class LoginInfoTypeToken extends TypeToken<LoginInfoItem> {
}
