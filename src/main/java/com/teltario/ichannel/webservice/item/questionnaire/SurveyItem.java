/*
 * Holds one survey's title, start and end dates and URL as four strings, read from JSON by
 * fetchFieldsFromJSON and handed to the constructor, then passed between Android components as a
 * single parceled string array.
 */
package com.teltario.ichannel.webservice.item.questionnaire;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltario.ichannel.webservice.item.BaseItem;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyItem  extends BaseItem implements Parcelable{
	public static final String itemTag = "";
	public static final String[] fieldTags = {
	    "SurveyTitle",
		"SurveyStartDate",
		"SurveyEndDate",
		"SurveyURL",
	};
	/**
	 * Each index equals its key's position in fieldTags, so reordering keys means shifting these
	 * too.
	 */
	public static final int TITLE = 0;
	public static final int START_DATE = TITLE + 1;
	public static final int END_DATE = START_DATE + 1;
	public static final int URL = END_DATE + 1;
	
	public static final int TYPE_SHOP = 1;
	public static final int TYPE_PERSONAL = 0;
	
	public SurveyItem(String[] fields) {
		super(fields);
	}
	
	public static String[] fetchFieldsFromJSON(JSONObject jobj) {
		String[] fields = new String[fieldTags.length];

		for (int i = 0; i < fieldTags.length; ++i) {
			try {
				// If a key is absent the exception is only printed, leaving that entry null.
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
	
	public static final Creator<SurveyItem> CREATOR = new Creator<SurveyItem>() {
		@Override
		public SurveyItem createFromParcel(Parcel source) {
			// Length must match the written array, which readStringArray requires when filling it.
			String[] fields = new String[fieldTags.length];
			source.readStringArray(fields);
			return new SurveyItem(fields);
		}

		@Override
		public SurveyItem[] newArray(int size) {
			return new SurveyItem[size];
		}
	};
}
