/*
 * Gson target for a search response: the hit count as a number and as display text, a type string,
 * and the list of SearchResultItem entries read from the "List" key.
 */
package com.teltario.ichannel.webservice.item.productinfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResult {

	@SerializedName("Count")
	private Integer count;
	@SerializedName("CountText")
	private String countText;
	/**
	 * The field is named searchResultList, but its accessors are getList and setList; the list is
	 * null, not empty, when "List" is absent.
	 */
	@SerializedName("List")
	private List<SearchResultItem> searchResultList = null;
	@SerializedName("Type")
	private String type;

	public Integer getCount() {
		return count;
	}

	public String getCountText() {
		return countText;
	}

	public List<SearchResultItem> getList() {
		return searchResultList;
	}

	public String getType() {
		return type;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public void setCountText(String countText) {
		this.countText = countText;
	}

	public void setList(List<SearchResultItem> searchResultList) {
		this.searchResultList = searchResultList;
	}

	public void setType(String type) {
		this.type = type;
	}
}
