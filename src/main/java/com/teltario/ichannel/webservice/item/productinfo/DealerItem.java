/*
 * Names the dealer record layout on top of BaseItem: itemTag labels the record, fieldTags lists
 * its four field tags, and each index constant gives the position of one tag, for example LATITUDE
 * 2 for "Latitude".
 */
package com.teltario.ichannel.webservice.item.productinfo;

import com.teltario.ichannel.webservice.item.BaseItem;

/**
 * record information of dealers<br>
 */
public class DealerItem extends BaseItem {

	public static final String itemTag = "Dealer";
	
	public static final int COMPANY_NAME = 0;
	public static final int ADDRESS = 1;
	public static final int LATITUDE = 2;
	public static final int LONGITUDE = 3;
	
	public static final String[] fieldTags = {"CompanyName", "Address", "Latitude", "Longitude"};
	
	public DealerItem(String[] contents) {
		super(contents);
	}
}
