/*
 * Wraps the list of product lines that Gson reads from the JSON "PDLine" key; the list stays null,
 * not empty, when that key is absent.
 */
package com.teltario.ichannel.webservice.item.productinfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllProductLine {
	
	@SerializedName("PDLine")
	private List<PDLineItem> pDLine = null;

	public List<PDLineItem> getPDLine() {
		return pDLine;
	}

	public void setPDLine(List<PDLineItem> pDLine) {
		this.pDLine = pDLine;
	}
}
