/*
 * Describes the product line record for BaseItem: two level IDs, a name and an image tag, with
 * index constants 0 to 3 giving each tag's position in fieldTags.
 */
package com.teltario.ichannel.webservice.item.productinfo;

import com.teltario.ichannel.webservice.item.BaseItem;

/**
 * record information of product lines<br>
 */
public class ProductLineItem extends BaseItem {

	public static final String itemTag = "ProductLine";

	public static final int LEVEL1_ID = 0;
	public static final int LEVEL2_ID = 1;
	public static final int NAME = 2;
	public static final int IMG_URL = 3;

	public static final String[] fieldTags = { "ProductLevel1Id",
			"ProductLevel2Id", "ProductLineName", "ProductLineImg" };

	public ProductLineItem(String[] contents) {
		super(contents);
	}
}
