/*
 * Captures the generic type ResponseBody<List<TerritoryCountryItem>> as a reusable Gson TypeToken
 * subclass for deserializing territory country lists.
 */
package com.teltario.ichannel.webservice.api.country;

import com.teltario.ichannel.webservice.item.ResponseBody;
import com.teltario.ichannel.webservice.item.register.TerritoryCountryItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class TerritoryCountryListTypeToken extends TypeToken<ResponseBody<List<TerritoryCountryItem>>> {

}
