package com.teltario.ichannel.webservice.item.productinfo;

/**
 * Gson model of the product overview reply. Nothing reads its content.
 */
public class PDOverview {
}
