/*
 * Gson target for one technical specification block: a name, a spec type string, and the spec
 * content both as an HTML string and as a list of SpecItem entries. The class does not reconcile
 * the two forms, and either may be null when its key is absent.
 */
package com.teltario.ichannel.webservice.item.productinfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PDTechSpec {

	@SerializedName("Name")
	private String name;
	@SerializedName("SpecHTML")
	private String specHTML;
	@SerializedName("SpecList")
	private List<SpecItem> specList = null;
	@SerializedName("SpecType")
	private String specType;

	public String getName() {
		return name;
	}

	public String getSpecHTML() {
		return specHTML;
	}

	public List<SpecItem> getSpecList() {
		return specList;
	}

	public String getSpecType() {
		return specType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSpecHTML(String specHTML) {
		this.specHTML = specHTML;
	}

	public void setSpecList(List<SpecItem> specList) {
		this.specList = specList;
	}

	public void setSpecType(String specType) {
		this.specType = specType;
	}
}
