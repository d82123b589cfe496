/*
 * Describes the hot-product record layout for BaseItem and adds a slot for raw image bytes, which
 * are kept outside the string contents.
 */
package com.teltario.ichannel.webservice.item.productinfo;

import com.teltario.ichannel.webservice.item.BaseItem;

/**
 * record information of hot products<br>
 */
public class HotProductItem extends BaseItem {

	public static final String itemTag = "HotProduct";

	public static final int NAME = 0;
	public static final int HASHED_ID = 1;
	public static final int IMG_URL = 2;
	public static final int WEB_URL = 3;
	public static final int WTB_STATUS = 4;
	/**
	 * IMG_BYTEARRAY is 5, one past the last of the five fieldTags, so it names no tag; the bytes
	 * live in mImageByteArray instead.
	 */
	public static final int IMG_BYTEARRAY = 5;

	public static final String[] fieldTags = { "ProductName",
			"ProductHashedId", "Image", "webpath", "WhereToBuyStatus" };
	private byte[] mImageByteArray;

	public HotProductItem(String[] contents) {
		super(contents);
	}

	public byte[] getImageByteArray() {
		return mImageByteArray;
	}

	/**
	 * Stores the caller's array reference without copying, so later changes to that array show
	 * through getImageByteArray.
	 */
	public void storeImageByteArray(byte[] byteArray) {
		mImageByteArray = byteArray;
	}
}
