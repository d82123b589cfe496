/*
 * Describes the product record layout for BaseItem in two variants, a normal tag set and a search
 * tag set. TYPE_NORMAL 0 and TYPE_SEARCH 1 match the positions of the two sets in fieldTags. Both
 * sets share one slot order, so the index constants fit either set, and the image bytes are held
 * apart from the string contents.
 */
package com.teltario.ichannel.webservice.item.productinfo;

import com.teltario.ichannel.webservice.item.BaseItem;

/**
 * record information of products<br>
 */
public class ProductItem extends BaseItem {

	public static final String itemTag = "Product";

	/*
	 * items of type 0 (normal)
	 */
	private static final String[] fieldTags_Normal = { "ProductHashedId",
			"ProductMarketName", "ImgURL", "WhereToBuyStatus", "webpath" };
	/*
	 * items of type 1 (search function)
	 */
	private static final String[] fieldTags_Search = { "ProductHashedid",
			"ProductMarketName", "ProductImg", "WhereToBuyStatus", "ProductURL" };

	public static final String[][] fieldTags = { fieldTags_Normal,
			fieldTags_Search };

	/**
	 * HASHED_ID is 0 and NAME is 1, the reverse of HotProductItem's order, matching the hashed-ID
	 * tag followed by "ProductMarketName" in both sets.
	 */
	public static final int NAME = 1;
	public static final int HASHED_ID = 0;
	public static final int IMG_URL = 2;
	public static final int WTB_STATUS = 3;
	public static final int WEB_URL = 4;

	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_SEARCH = 1;

	public static final int TYPE_DEFAULT = TYPE_NORMAL;

	public static final int IMG_BYTEARRAY = 5; // beyond
												// all
												// field
												// tags
												// length
	private byte[] mImageByteArray;

	/**
	 * Builds an empty record with five null slots, sized from the normal set; the search set also
	 * has five tags, so the same indices fit either.
	 */
	public ProductItem() {
		this(new String[fieldTags_Normal.length]);
	}

	public byte[] getImageByteArray() {
		return mImageByteArray;
	}

	public void storeImageByteArray(byte[] byteArray) {
		mImageByteArray = byteArray;
	}

	public ProductItem(String[] contents) {
		super(contents);
	}
}
