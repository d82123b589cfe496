/*
 * Describes a two-field spec record for BaseItem, tagged "spec_item", whose NAME 0 and SPEC 1
 * indices match the lowercase "name" and "spec" tags.
 */
package com.teltario.ichannel.webservice.item.productinfo;

import com.teltario.ichannel.webservice.item.BaseItem;

/**
 * record information of product specs<br>
 */
public class ProductSpecItem extends BaseItem {

	public static final String itemTag = "spec_item";

	public static final int NAME = 0;
	public static final int SPEC = 1;

	public static final String[] fieldTags = { "name", "spec" };

	public ProductSpecItem(String[] contents) {
		super(contents);
	}
}
