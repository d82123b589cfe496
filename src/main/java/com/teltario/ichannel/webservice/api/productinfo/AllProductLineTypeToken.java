/*
 * Captures the generic type ResponseBody<List<AllProductLine>> as a Gson TypeToken subclass, so
 * the full parameterized type survives erasure for deserialization.
 */
package com.teltario.ichannel.webservice.api.productinfo;

import com.teltario.ichannel.webservice.item.productinfo.AllProductLine;
import com.teltario.ichannel.webservice.item.productinfo.ResponseBody;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AllProductLineTypeToken extends TypeToken<ResponseBody<List<AllProductLine>>> {
}
