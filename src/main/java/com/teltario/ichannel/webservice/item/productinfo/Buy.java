package com.teltario.ichannel.webservice.item.productinfo;

/**
 * Gson model of the nested Buy object of a product card or search result. Nothing reads its
 * content.
 */
public class Buy {
}
