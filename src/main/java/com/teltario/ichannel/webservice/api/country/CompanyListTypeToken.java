/*
 * Captures the generic type ResponseBody<List<CompanyItem>> as a reusable Gson TypeToken subclass
 * for deserializing company lists.
 */
package com.teltario.ichannel.webservice.api.country;

import com.teltario.ichannel.webservice.item.ResponseBody;
import com.teltario.ichannel.webservice.item.account.CompanyItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CompanyListTypeToken extends TypeToken<ResponseBody<List<CompanyItem>>> {

}
