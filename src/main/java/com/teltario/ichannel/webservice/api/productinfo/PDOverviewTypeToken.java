package com.teltario.ichannel.webservice.api.productinfo;

import com.teltario.ichannel.webservice.item.productinfo.PDOverview;
import com.teltario.ichannel.webservice.item.productinfo.ResponseBody;
import com.google.gson.reflect.TypeToken;

/**
 * Subclassing keeps ResponseBody<PDOverview> available at runtime for Gson, since generic
 * arguments are erased.
 */
class PDOverviewTypeToken extends TypeToken<ResponseBody<PDOverview>> {
}
