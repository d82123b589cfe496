/*
 * Holds one company's survey counts as four strings, read from JSON by fetchFieldsFromJSON and
 * handed to the constructor, then passed between Android components as a single parceled string
 * array.
 */
package com.teltario.ichannel.webservice.item.questionnaire;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltario.ichannel.webservice.item.BaseItem;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanySurveyListItem extends BaseItem implements Parcelable{
	public static final String itemTag = "";
	public static final String[] fieldTags = {
	    "DealerShopID",
	    "CompanyName",
		"TotalSurvey",
		"AnswerSurvey",
	};
	/**
	 * Each index equals its key's position in fieldTags, so adding or reordering keys means
	 * shifting these too.
	 */
	public static final int SHOP_ID = 0;
	public static final int NAME = SHOP_ID + 1;
	public static final int TOTAL = NAME + 1;
	public static final int ANSWER = TOTAL + 1;
	
	public CompanySurveyListItem(String[] fields) {
		super(fields);
	}
	
	public static String[] fetchFieldsFromJSON(JSONObject jobj) {
		String[] fields = new String[fieldTags.length];

		for (int i = 0; i < fieldTags.length; ++i) {
			try {
				// A missing key makes getString throw; the catch leaves that slot null and
				// continues.
				fields[i] = jobj.getString(fieldTags[i]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return fields;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringArray(mFields);
	}
	
	public static final Creator<CompanySurveyListItem> CREATOR = new Creator<CompanySurveyListItem>() {
		@Override
		public CompanySurveyListItem createFromParcel(Parcel source) {
			// Sized from fieldTags because readStringArray fills an array whose length must match
			// the one written.
			String[] fields = new String[fieldTags.length];
			source.readStringArray(fields);
			return new CompanySurveyListItem(fields);
		}

		@Override
		public CompanySurveyListItem[] newArray(int size) {
			return new CompanySurveyListItem[size];
		}
	};
}
