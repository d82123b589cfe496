/*
 * Describes the level-three product line record for BaseItem: the record tag, three field tags,
 * and index constants matching their positions, NAME 0, ID 1 and IMG_URL 2.
 */
package com.teltario.ichannel.webservice.item.productinfo;

import com.teltario.ichannel.webservice.item.BaseItem;

/**
 * record information of product line Lv.3<br>
 */
public class ProductLevel3Item extends BaseItem {

	public static final String itemTag = "ProductLevel3";

	public static final int NAME = 0;
	public static final int ID = 1;
	public static final int IMG_URL = 2;

	public static final String[] fieldTags = { "ProductLevel3Name",
			"ProductLevel3Id", "ProductLineImg" };

	public ProductLevel3Item(String[] contents) {
		super(contents);
	}
}
