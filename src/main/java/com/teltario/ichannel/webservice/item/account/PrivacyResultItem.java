package com.teltario.ichannel.webservice.item.account;

/**
 * Gson target of the privacy agreement reply ("me/agreement"). Nothing reads its content.
 */
public class PrivacyResultItem {
}
