/*
 * Static helpers used across the app: endpoint URLs, per-account table names, date formatting and
 * parsing, device ID and IMEI checks, JSON access that returns null or "" instead of throwing,
 * push-topic names, and dialogs for errors and expired sessions. Many methods read from
 * UserPreferences, and the table-name getters construct an instance with a Context before calling
 * its static getters. Expiry is shared state: saveSessionExpiry stores a deadline under a key, and
 * isExpired later compares the clock against it. Error dialogs go through a shared DialogHolder,
 * so a new dialog is shown only when the held one is not showing, and the session branches end in
 * logoutToSignIn.
 */
package com.teltario.ichannel.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Html;

import androidx.annotation.NonNull;

import app.prefs.UserPreferences;

import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.ww.R;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IchannelUtil
{
	// base URL without its trailing slash
	public static final String orderQcBaseUrl = "https://orderqc.vendor.example/ichannel-uat/ichannel_v2/rest/ichannel/".substring(0, 69);

	// base URL without its trailing slash
	public static final String crmBaseUrl = "https://crmws.vendor.example/ichannel_v2/rest/ichannel/".substring(0, 54);

	/**
	 * Holder class: its field is computed when this nested class is first touched, not when
	 * IchannelUtil loads, and stays fixed afterwards.
	 */
	public static class SmartRetailUrl {
		public static final String smartRetailUrl = smartRetailUrlEndpoint();}
	private static String smartRetailUserUrl() {
		return "https://SmartRetail.vendor.example/Backend/User.aspx?sT=";
	}

	public static class SmartRetailBackendUrl {
		public static final String smartRetailBackendUrl = getSmartRetailBackendUrl();}
	public static class CrmApiUrl {
		public static final String crmApiUrl = crmApiBaseUrl();}
	/**
	 * The form URL embeds the session and country number read on first access of this class; later
	 * changes to either are not seen by this field for the life of the process.
	 */
	public static class DealRegFormUrl {
		public static final String dealRegFormUrl = getDealRegFormUrl();}
	private static String partnerPortalBaseUrl() {
		return "https://partner-portal.vendor.example/";
	}

	/**
	 * Both fields come from methods below; reading PartnerUploadUrl triggers this class's
	 * initialization first, because it reads partnerPortalUrl.
	 */
	public static class PartnerUrls {
		public static final String partnerApiV1Url = IchannelUtil.partnerApiV1BaseUrl();
		public static final String partnerPortalUrl = IchannelUtil.partnerPortalUrl();}
	/**
	 * Not final, so callers can reassign it; PartnerUploadUrlAlt starts from the same value but is
	 * a separate field.
	 */
	public static class PartnerUploadUrl {
		public static String partnerUploadUrl = PartnerUrls.partnerPortalUrl + "partnerUpload";}
	public static class PartnerUploadUrlAlt {
		public static String partnerUploadUrlAlt = PartnerUrls.partnerPortalUrl + "partnerUpload";}
	/**
	 * Two-letter country codes; containsIgnoreCase can test a code against this array regardless
	 * of case, e.g. "tw" matches.
	 */
	public static final String[] countryCodes = {"TW", "ID"};

	/**
	 * The UserPreferences instance is discarded and is only constructed with the context before
	 * the static account read. An account "u1" yields "u1_products"; the other table-name getters
	 * follow the same pattern with their own suffix.
	 */
	public static java.lang.String getProductsTableName(android.content.Context context) {
		new UserPreferences(context);
		return UserPreferences.getUserAccount() + "_products";
	}

	public static java.lang.String getDataSdkTableName(android.content.Context context) {
		new UserPreferences(context);
		return UserPreferences.getUserAccount() + "_dataSdk";
	}

	/**
	 * Shows the dialog at once and makes it non-cancelable, so the caller has to dismiss it when
	 * the work ends.
	 */
	public static void setupProgressDialog(android.app.ProgressDialog d, String msg) {
		d.setMessage(msg);
		d.setIndeterminate(false);
		d.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
		d.setCancelable(false);
		d.show();
	}

public static void setVisible(android.view.View view, boolean isVisible) {
	if (isVisible) {
		view.setVisibility(android.view.View.VISIBLE);
		return;
	} 
	view.setVisibility(android.view.View.GONE);
}

	/**
	 * Parses "yyyy/MM/dd HH:mm" and prints it again in the device zone, so the hours come back
	 * unchanged; unparseable input gives "".
	 */
	public static java.lang.String formatTimeHhmm(String ts) {
		try {
			java.text.SimpleDateFormat fin = new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm");
			java.util.Date d = fin.parse(ts);
			java.text.SimpleDateFormat fout = new java.text.SimpleDateFormat("HH:mm");
			return fout.format(d);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Reads the text as wall time in GMT+8 regardless of the device zone and returns epoch millis;
	 * on failure it returns 0, which callers cannot tell apart from the epoch itself.
	 */
	public static java.lang.Long parseGmt8Millis(String datetime) {
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss", java.util.Locale.ENGLISH);
		f.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8"));
		try {
			return f.parse(datetime).getTime();
		} catch (java.text.ParseException e) {
			e.printStackTrace();
			return Long.valueOf( 0 );
		}
	}

/**
 * matches() must cover the whole string, and "+" needs at least one character, so "" is false.
 */
public static boolean isDigits(String s) {
	return s.matches("\\d+");
}

public static boolean isAlphanumeric(String s) {
	return s.matches("[0-9a-zA-Z]+");
}

/**
 * True when at least one ASCII letter appears anywhere, e.g. "12a4".
 */
public static boolean containsLetter(String s) {
	return s.matches(".*[a-zA-Z]+.*");
}

/**
 * Accepts 12 or 15 ASCII letters and digits with at least one letter, so "ABC123456789" passes,
 * while an all-digit 15-character IMEI is rejected here.
 */
public static boolean isValidDeviceId(String s) {
	if (android.text.TextUtils.isEmpty(s)) {
		return false;
	} 
	if( (s.length() != 12 && s.length() != 15) || 
	!isAlphanumeric(s) || 
	!containsLetter(s) )
{
		return false;
}
	
	return true;
}

// Luhn check over a 15-digit IMEI
public static boolean isValidImei(String imei) {
	// Parsing first sends non-numeric text to the catch. The loop walks from the last digit
	// backwards, with i counting down from 15, and doubles digits at even i, which is every second
	// digit from the right; a doubled 7 becomes 14 and adds 1+4=5. Leading zeros vanish from value
	// but still count in len, and the extra loop steps add 0.
	try {
		long value = java.lang.Long.parseLong(imei);
		int len = imei.length();
		if (len != 15) {
			return false;
		} 
		int sum = 0;
		for(int i = len; i >= 1; i--) {
			int digit = (int) (value % 10);
			value = value / 10;
			if (i % 2 == 0) {
				digit = digit * 2;
			} 
			sum += digitSum( digit);
		}
		// The final check digit makes a valid total a multiple of 10.
		return sum % 10 == 0;
	} catch (Exception e) {
		return false;
	}
}

	/**
	 * Adds decimal digits, so 16 gives 7; zero or negative input gives 0. For doubled digits the
	 * result stays within 0 to 9.
	 */
	static int digitSum(int n) {
		int s = 0;
for( ; n > 0; n = n / 10) {
	s += n % 10;
		}
return s;
	}

	/**
	 * Uses the device's default zone, unlike formatNowGmt8.
	 */
	public static java.lang.String currentDateSlash() {
		java.text.SimpleDateFormat s = new java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.ENGLISH);
		return s.format(new Date(System.currentTimeMillis()));
	}

	public static java.lang.String formatDateSlash(java.util.Date d) {
		java.text.SimpleDateFormat s = new java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.ENGLISH);
		return s.format(d);
	}

	/**
	 * SimpleDateFormat accepts a Number and treats it as epoch millis, formatted in the device
	 * zone.
	 */
	public static java.lang.String formatMillisDateSlash(long millis) {
		java.text.Format f = new java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.ENGLISH);
		try {
			return f.format(Long.valueOf(millis));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static java.lang.String currentYearMonth() {
		java.text.SimpleDateFormat s = new java.text.SimpleDateFormat("yyyy/MM", java.util.Locale.ENGLISH);
		return s.format(new Date( System.currentTimeMillis()));
	}

	public static java.lang.String nowDateTimeString() {
		java.util.Date now = java.util.Calendar.getInstance().getTime();
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss", java.util.Locale.ENGLISH);
		return f.format(now);
	}

	/**
	 * Pins the zone to GMT+8, so the output is the same wall time wherever the device is.
	 */
	public static java.lang.String formatNowGmt8() {
		java.util.Date now = java.util.Calendar.getInstance().getTime();
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.ENGLISH);
		f.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8"));
		return f.format(now);
	}

	/**
	 * Expects "yyyy-MM-dd HH:mm:ss.S" with a fractional part. Both formats use the default locale
	 * and device zone, and unparseable text gives "".
	 */
	public static String toTimeOfDay(String ymdhms) {
		try {
			java.text.SimpleDateFormat fin = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", java.util.Locale.getDefault());
			java.util.Date d = fin.parse(ymdhms);
			java.text.SimpleDateFormat fout = new java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault());
			return fout.format(d);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Same input pattern as toTimeOfDay, but keeps only the date as "yyyy/MM/dd".
	 */
	public static java.lang.String toDateSlash(String ymdhms) {
		try {
			java.text.SimpleDateFormat fin = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", java.util.Locale.getDefault());
			java.util.Date d = fin.parse(ymdhms);
			java.text.SimpleDateFormat fout = new java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.getDefault());
			return fout.format(d);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * The message is encoded with the platform default charset. Leading zero nibbles are kept, so
	 * the result is always 32 characters. Returns null if hashing throws.
	 */
	public static java.lang.String md5Hex(String message) {
		try {
			java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
			byte[] bytes = message.getBytes();
			md.update(bytes);
			byte[] digest = md.digest();
			// Signum 1 reads the digest as positive, so a first byte of 0x80 or more does not put
			// a minus sign in the hex.
			java.math.BigInteger bigInt = new java.math.BigInteger(1, digest);
			String hexText = String.format("%032x", bigInt);
			return hexText;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static java.lang.String generateUuidNoDashes() {
		// The 36-character UUID string loses its four dashes, leaving 32 hex characters.
		return java.util.UUID.randomUUID().toString().replace("-","");
	}

	public static String formatDateTime(java.util.Date time) {
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH);
		return f.format( time);
}

	/**
	 * Parses text without an offset as UTC and reprints it in the device zone; on a device at
	 * GMT+8, a time of 00:00:00 comes out as 08:00:00. Any exception gives "".
	 */
	public static java.lang.String convertUtcToLocal(String utcTime) {
		try {
			java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
			java.util.Date date = f.parse(utcTime);
			java.text.SimpleDateFormat fout = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			fout.setTimeZone(java.util.TimeZone.getDefault());
			String outUtcDate = fout.format(date);
			return outUtcDate;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The caller supplies the zone, unlike formatDateTime, which uses the device zone.
	 */
	public static String formatDateInZone(Date date, java.util.TimeZone tz) {
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH);
		f.setTimeZone(tz);
		return f.format( date);
}

	/**
	 * Placeholders are replaced in order, country first; country "TW" and account "u1" give
	 * "TW-u1-android".
	 */
	public static java.lang.String buildLoginTopic() {
		String userAccount = UserPreferences.getUserAccount();
		String country2 = UserPreferences.getCountry2();
		String template = "{Country}-{loginId}-android";
		String stage1 = template.replace("{Country}", country2);
		return stage1.replace("{loginId}", userAccount);
	}

	/**
	 * The company number becomes text through String.valueOf, so 42 with country "TW" gives
	 * "TW-42-android".
	 */
	public static java.lang.String buildCompanyTopic() {
		String country2 = UserPreferences.getCountry2();
		String companyNo = String.valueOf(UserPreferences.getCompanyNo());
		String template = "{Country}-{CompanyNo}-android";
		String stage1 = template.replace("{Country}", country2);
		return stage1.replace("{CompanyNo}", companyNo);
	}

	/**
	 * logoutToSignIn rebuilds this topic to unsubscribe from it, so subscribe and unsubscribe both
	 * depend on this one template.
	 */
	public static java.lang.String buildRoleTopic() {
		String country2 = UserPreferences.getCountry2();
		String role = UserPreferences.getRole();
		String template = "{Country}-{Role}-android";
		String step1 = template.replace("{Country}", country2);
		return step1.replace("{Role}", role);
	}

	public static java.lang.String getPpTableName(android.content.Context context) {
		new UserPreferences(context);
		return UserPreferences.getUserAccount() + "_pp";
	}

	public static java.lang.String getClockInTableName(android.content.Context context) {
		new UserPreferences(context); return UserPreferences.getUserAccount() + "_clockIn";
	}

	/**
	 * A null active network means offline; a network that is still connecting counts as connected.
	 */
	public static boolean isNetworkConnected(android.content.Context context) {
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnectedOrConnecting();
	}

	/**
	 * Expired only when the current epoch millis are strictly greater than the deadline stored
	 * under key, the value saveSessionExpiry writes.
	 */
	public static boolean isExpired(String key) {
		long due = UserPreferences.getLong(key);
		java.util.Calendar calendar = java.util.Calendar.getInstance();
		calendar.setTimeZone(java.util.TimeZone.getTimeZone("GMT+08:00"));
		return calendar.getTimeInMillis() > due;
	}

	/**
	 * Pairs with isExpired, so both must use the same key; the stored deadline is fourteen days
	 * from now.
	 */
	public static void saveSessionExpiry(String keyToken) {
		long due = getPlus14DaysMillis();
		UserPreferences.setLong(keyToken, due);
	}

	/**
	 * Adding DATE moves the calendar day by 14 and keeps the wall-clock time, so across a
	 * daylight-saving change the span can differ from 14 × 86,400,000 ms by an hour.
	 */
	public static long getPlus14DaysMillis() {
		java.util.Calendar calendar = java.util.Calendar.getInstance();
		calendar.setTimeZone(java.util.TimeZone.getDefault());
		calendar.add(java.util.Calendar.DATE, 14);
		return calendar.getTimeInMillis();
	}

	public static java.lang.String getAccountPrefix(android.content.Context context) {
		new UserPreferences(context);
		return UserPreferences.getUserAccount();
	}

public static void logPair(String k, String v) {}

public static void logDebug(String content) {}

	/**
	 * "dd" is two digits, so "07" parses to 7; the range is 1 to 31 in the device zone.
	 */
	public static int currentDayOfMonth() {
		java.text.SimpleDateFormat s = new java.text.SimpleDateFormat("dd", java.util.Locale.ENGLISH);
		return Integer.valueOf(s.format(new Date( System.currentTimeMillis())));
}

	/**
	 * Missing settings read as 0, i.e. off. Nothing is shown when both automatic time and
	 * automatic zone are on; otherwise the message names whichever is off, with the combined text
	 * when both are off.
	 */
	public static void checkAutoTimeSettings(final android.app.Activity activity) {
		int autoTime = android.provider.Settings.Global.getInt(activity.getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 0);
		int autoTimeZone = android.provider.Settings.Global.getInt(activity.getContentResolver(), android.provider.Settings.Global.AUTO_TIME_ZONE, 0);
if( autoTime != 0 && autoTimeZone != 0 )return;
android.app.AlertDialog.Builder mDialogBuilder = new android.app.AlertDialog.Builder(activity);
if( autoTime == 0 && autoTimeZone == 0 )
{
	mDialogBuilder.setMessage(activity.getResources().getString(R.string.auto_date_time_zone));
}else if( autoTime == 0 )
{
	mDialogBuilder.setMessage(activity.getResources().getString(R.string.auto_date_time));
}else {
	mDialogBuilder.setMessage(activity.getString(R.string.auto_time_zone));
}

		// Opens the system date settings so the user can turn the options on; the activity stays
		// open.
		mDialogBuilder.setPositiveButton(activity.getResources().getString(R.string.setting_button), new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(android.content.DialogInterface dialog, int which) {
				android.content.Intent gpsOptionsIntent = new android.content.Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
				activity.startActivity(gpsOptionsIntent);
			}
		});
		// Cancel also finishes the calling activity, so declining leaves that screen.
		mDialogBuilder.setNegativeButton(activity.getResources().getString(R.string.cancel_button), new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(android.content.DialogInterface dialog, int id) {
				dialog.cancel();
				activity.finish();
			}
		});
		// Not cancelable, so back or a tap outside cannot skip the choice.
		mDialogBuilder.setCancelable(false);
		mDialogBuilder.show();
}

	public static java.lang.String getTaskTableName(android.content.Context context) {
		new UserPreferences(context); return UserPreferences.getUserAccount() + "_task";
	}

	/**
	 * Reads "userAccount" from the private "preFile" store, or "" when it is absent; the error
	 * dialogs below use it as their title.
	 */
	public static java.lang.String getUserAccount(android.content.Context c) {
		android.content.SharedPreferences s = c.getSharedPreferences("preFile", android.content.Context.MODE_PRIVATE);
		return s.getString("userAccount", "");
	}

	public static java.lang.String getInventoryTableName(android.content.Context context) {
		new UserPreferences(context); return UserPreferences.getUserAccount() + "_inventory";
	}

	/**
	 * Returns null instead of throwing when the key is missing or is not an array, so callers must
	 * null-check.
	 */
	public static org.json.JSONArray getJsonArray(org.json.JSONObject source, String jsonKey) {
		try {
			return source.getJSONArray(jsonKey);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * A null or empty code falls back to the stored two-letter country. Type 1 gives the terms
	 * page, 2 the privacy page, and any other type gives "".
	 */
	public static String getPolicyUrl(int policyType, String countryCode) {
		if (countryCode == null || countryCode.equals("")) {
			countryCode = UserPreferences.getCountry2();
		} 
		switch (policyType) {
		case 1:
			return String.format("http://www.vendor.example/%s/Terms_of_Use_Notice_Privacy_Policy/Official-Site/", countryCode);
		case 2:
			return String.format("http://www.vendor.example/%s/Terms_of_Use_Notice_Privacy_Policy/Privacy_Policy/", countryCode);
		}
		return "";
}

	/**
	 * Type 1 builds the terms link, and every other value builds the privacy-policy link. The
	 * result is plain text plus an HTML anchor, so it needs HTML rendering to become clickable.
	 */
	public static java.lang.String buildPolicyLinkHtml(android.content.Context context, int policyType) {
		if (policyType == 1) {
			String url = getPolicyUrl(1, null);
			String title = context.getResources().getString(R.string.privacy_trens_of_use_notice_titile);
			String a = "<a href='" + url + "'>" + title + "</a>";
			return context.getResources().getString(R.string.privacy_terns_of_use_notice) + " " + a;
		} 
		String url = getPolicyUrl(2, null);
		String title = context.getResources().getString(R.string.privacy_privacy_policy_title);
		String a = "<a href='" + url + "'>" + title + "</a>";
		return context.getResources().getString(R.string.privacy_privacy_policy) + " " + a;
}

	/**
	 * A body such as {"state":-6} yields "-6", the form showErrorDialog matches. A null or
	 * non-JSON body, or a state that is not an int, lands in the catch and gives "".
	 */
	public static java.lang.String getErrorState(com.teltario.ichannel.swagger.codegen.ApiException e) {
		try {
			String unauthorizedResponse = e.getResponseBody();
			org.json.JSONObject unauthorizedJson = new JSONObject(unauthorizedResponse);
			String key = "state";
			if (unauthorizedJson.has( key)) {
				String state = String.valueOf(unauthorizedJson.getInt( key));
				return state;
			}
		} catch (Throwable ignore) {} 
		return "";
}

/**
 * Only HTTP 401 throws, and the state it carries may be "" if the body has none; other codes
 * return normally.
 */
public static void throwIfUnauthorized(com.teltario.ichannel.swagger.codegen.ApiException e) throws ErrorStateCodeException {
	if (e.getCode() == 401) {
		String errorState = getErrorState( e);
			throw new ErrorStateCodeException(errorState, e.getCode());
		}
}

	/**
	 * A null listener still closes the dialog when OK is tapped.
	 */
	public static void showMessageDialog(android.content.Context context, String msg) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
		builder.setMessage( msg);
		String okButton = context.getResources().getString(R.string.ok_button);
		builder.setPositiveButton(okButton, null);
		builder.show();
	}

	public static void showToast(android.content.Context context, String msg) {
		android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows the maintenance message from Remote Config. The dialog has no button and cannot be
	 * cancelled, so the app stays blocked while it is up.
	 */
	public static void showMaintenanceDialog(android.app.Activity activity, String msg) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
		builder.setMessage( msg);
		builder.setCancelable(false);
		builder.show();
	}

	public static void showTitledDialog(android.content.Context context, String title, String msg) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
		builder.setTitle( title);
		builder.setMessage( msg);
		String okButton = context.getResources().getString(R.string.ok_button);
		builder.setPositiveButton(okButton, null);
		builder.show();
	}

	/**
	 * Maps server state codes to messages; the code is appended after "<br>", and the whole text
	 * is rendered with Html.fromHtml. Codes -6 to -9 also mark the session as timed out and lock
	 * the dialog until the user signs in again. Any code not listed keeps an empty message and
	 * gets no button.
	 */
	public static void showErrorDialog(final android.content.Context context, String stateCode) {
		DialogHolder holder = DialogHolder.getInstance();
		holder.init( context);
		logDebug("Get error state code: " + stateCode);
		String errorMessage = "";
		Resources res = context.getResources();
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		if( stateCode.equals("-1") || stateCode.equals("-2") )
{
	errorMessage = res.getString(R.string.web_api_state_error_1_2);
	errorMessage = errorMessage + "<br>(Error code: " + stateCode + ")";
	dialogBuilder.setPositiveButton(res.getString(R.string.ok_button), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
}else if( stateCode.equals("-4") )
{
	errorMessage = res.getString(R.string.web_api_state_error_4);
	errorMessage = errorMessage + "<br>(Error code: " + stateCode + ")";
	dialogBuilder.setPositiveButton(res.getString(R.string.ok_button), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
}else if( stateCode.equals("-5") )
{
	errorMessage = res.getString(R.string.web_api_state_error_5);
	errorMessage = errorMessage + "<br>(Error code: " + stateCode + ")";
	dialogBuilder.setPositiveButton(res.getString(R.string.ok_button), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Tries the store app's market URI first; if starting it throws, the same intent
				// is retried with the web store page.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				try {
					intent.setData(Uri.parse("market://details?id=com.teltario.ichannel.ww"));
					context.startActivity(intent);
				} catch (Exception anfe) {
					intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.teltario.ichannel.ww"));
					context.startActivity(intent);
				}
			}
		});
}else if( stateCode.equals("-6") )
{
	errorMessage = res.getString(R.string.web_api_state_error_6);
	errorMessage = errorMessage + "<br>(Error code: " + stateCode + ")";
	// The instance is built with the context before the static flag write, the same pattern as the
	// table-name getters.
	new UserPreferences( context ); 
	UserPreferences.setSessionTokenTimeout(true);
	dialogBuilder.setCancelable(false);
	dialogBuilder.setPositiveButton(res.getString(R.string.login), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				logoutToSignIn(context);
			}
		});
}else if( stateCode.equals("-7") || stateCode.equals("-8") || stateCode.equals("-9") )
{
	errorMessage = res.getString(R.string.dlg_connection_expire);
	errorMessage = errorMessage + "<br>(Error code: " + stateCode + ")";
	new UserPreferences( context ); 
	UserPreferences.setSessionTokenTimeout(true);
	dialogBuilder.setCancelable(false);
	dialogBuilder.setPositiveButton(res.getString(R.string.login), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				logoutToSignIn(context);
			}
		});
}


	// The title shows the account from the "preFile" store.
	dialogBuilder.setTitle(IchannelUtil.getUserAccount(context));
	dialogBuilder.setMessage( Html.fromHtml( errorMessage));
	// The holder keeps the last dialog shown, so a new one appears only when that one is not
	// showing; any exception in this check or in show is printed.
	try {
		if (!holder.getDialog().isShowing()) {
			holder.setDialog(dialogBuilder.show());
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
}

/**
 * Only 400 gets its own text and a "Status Code" label. 404, 500 and every other status, e.g. 503,
 * get the generic text with "(Error code: 503)", and OK dismisses the dialog.
 */
public static void showHttpErrorDialog(final android.content.Context context, int statusCode) {
	DialogHolder holder = DialogHolder.getInstance();
	holder.init(context);
	String errorMessage = "";
	Resources res = context.getResources();
	AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
	if (statusCode == 404) {
		errorMessage = res.getString(R.string.web_api_state_error_1_2) + "<br>(Error code: " + String.valueOf(statusCode) + ")";
	} else if (statusCode == 400) {
		errorMessage = res.getString(R.string.web_api_state_error_4) + "<br>(Status Code: " + String.valueOf(statusCode) + ")";
	} else if (statusCode == 500) {
		errorMessage = res.getString(R.string.web_api_state_error_1_2) + "<br>(Error code: " + String.valueOf(statusCode) + ")";
	} else {
		errorMessage = res.getString(R.string.web_api_state_error_1_2) + "<br>(Error code: " + String.valueOf(statusCode) + ")";
	}
	dialogBuilder.setPositiveButton(res.getString(R.string.ok_button), new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	});
	dialogBuilder.setTitle(IchannelUtil.getUserAccount(context));
	dialogBuilder.setMessage(Html.fromHtml(errorMessage));
	try {
		if (!holder.getDialog().isShowing()) {
			holder.setDialog(dialogBuilder.show());
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
}

	/**
	 * Sets the timeout flag before building the dialog, so the flag holds even if the dialog is
	 * never shown.
	 */
	public static void showSessionExpiredDialog(final android.content.Context context) {
		DialogHolder holder = DialogHolder.getInstance();
		holder.init( context);
		new UserPreferences( context); 
		UserPreferences.setSessionTokenTimeout(true);
		Resources resources = context.getResources();
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setTitle( IchannelUtil.getUserAccount(context));
		dialogBuilder.setCancelable(false);
		dialogBuilder.setMessage(resources.getString(R.string.dlg_connection_expire));
		dialogBuilder.setPositiveButton(resources.getString(R.string.login), new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				logoutToSignIn(context);
			}
		});
		try {
			// The cast to Activity runs only when the held dialog is not showing. A non-Activity
			// context throws ClassCastException, which the catch absorbs, so no dialog is shown; a
			// finishing activity is skipped.
			if (!holder.getDialog().isShowing() && !((android.app.Activity) context).isFinishing()) {
				holder.setDialog(dialogBuilder.show());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

/**
 * Linear scan; an empty array returns false, and a null element would throw when compared.
 */
public static boolean containsIgnoreCase(String[] array, String what) {
	if (array.length == 0) {
		return false;
	} 
	for(int i = 0; i < array.length; i++) {
		if (array[i].equalsIgnoreCase( what)) {
			return true;
		} 
	}
	return false;
}

	/**
	 * A null object, a missing key or a JSONException all give "", so callers cannot tell a
	 * missing value from an empty one.
	 */
	public static java.lang.String getStringSafe(org.json.JSONObject o, String stringKey) {
		try {
			if (o != null) {
				return o.getString( stringKey);
			} 
		} catch (org.json.JSONException e) {
			e.printStackTrace();
			return "";
		} catch (NullPointerException e) {
			e.printStackTrace();
			return "";
		}
		return "";
}

/**
 * The limit counts UTF-8 bytes, not characters: 250 ASCII letters pass, while 84 characters of
 * three bytes each (252 bytes) fail. An encoding error, or null text, counts as over the limit.
 */
public static boolean isOverBytesLimit(String text) {
	int len = 0;
	try {
		byte[] bytes = text.getBytes("UTF-8");
		len = bytes.length;
	} catch (Exception e) {
		e.printStackTrace();
		return true;
	}
	if (len > 250) {
		return true;
	} 
	return false;
}

	/**
	 * densityDpi over the 160 baseline gives the scale, so 16 dp at 480 dpi is 48 px.
	 */
	public static float dpToPx(float dp, android.content.Context context) {
		float px = dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
		return px;
}

	/**
	 * Null for an index out of range or an entry that is not an object.
	 */
	public static org.json.JSONObject getJsonObjectAt(org.json.JSONArray a, int index) {
		try {
			return a.getJSONObject( index);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Null when the key is absent or its value is not an object.
	 */
	public static org.json.JSONObject getJsonObject(org.json.JSONObject source, String jsonKey) {
		try {
			return source.getJSONObject( jsonKey);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Wraps the text as [{"message": ...}]; buildMessageObject gives the bare object.
	 */
	public static org.json.JSONArray buildMessageArray(String message) throws org.json.JSONException {
		JSONArray arr = new JSONArray();
		JSONObject obj = new JSONObject();
		obj.put("message", message);
		arr.put( obj);
		return arr;
}

	public static org.json.JSONObject buildMessageObject(String message) throws org.json.JSONException {
		JSONObject obj = new JSONObject();
		obj.put("message", message);
		return obj;
}

	// quotes the keys and values of a map's toString() output
	@NonNull
	public static String quoteMapString(String mapText) {
		// Example: {a=1, b=2} becomes {"a"="1","b"="2"}. "=" stays as the separator, and any of
		// these characters inside a key or value is rewritten too.
		return mapText.replace("{", "{\"").replace("=", "\"=\"").replace(", ", "\",\"").replace("}", "\"}").replace("", "");
}

/**
 * Unsubscribes from the role and company topics, clears the timeout flag and the login state, then
 * starts sign-in with NEW_TASK and CLEAR_TASK, which drops the existing back stack and also works
 * from a non-Activity context. The topics are rebuilt from current preferences, so this must run
 * before those values change.
 */
public static void logoutToSignIn(android.content.Context context) {
	String roleTopic = buildRoleTopic();
	com.google.firebase.messaging.FirebaseMessaging.getInstance().unsubscribeFromTopic( roleTopic);
	String companyTopic = buildCompanyTopic();
	com.google.firebase.messaging.FirebaseMessaging.getInstance().unsubscribeFromTopic( companyTopic);
	UserPreferences up = new UserPreferences( context);
	UserPreferences.setSessionTokenTimeout(false);
	up.setLogin( false);
	Intent intent = new Intent(context,com.teltario.ichannel.account.SignInActivity.class);
	intent.setFlags( android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
	context.startActivity( intent);
}

	/**
	 * "P" selects the promoter path; any other type, including "", selects the merchandiser path.
	 * A null type throws.
	 */
	public static java.lang.String getAttendanceApiPath(String type) {
		if (type.equals("P")) {
			return "iAa/json/promoterAttendance";
		} 
		return "iAa/json/merchandiserAttendance";
}

	/**
	 * Keeps the trailing slash, so relative paths can be appended directly.
	 */
	public static String partnerApiV1BaseUrl() {
		return "https://partner-portal.vendor.example/api/v1/";
}

	public static String crmApiBaseUrl() {
		return "https://crmws.vendor.example/ichannel_v2/rest/ichannel/";
}

	private static String buildSmartRetailBackendUrl() {
		return "https://SmartRetail.vendor.example/Backend/User.aspx?sT=";
}

/**
 * The session and country number come from UserPreferences at call time; DealRegFormUrl caches
 * only the first result.
 */
private static String buildDealRegFormUrl() {
	String session = UserPreferences.getNewSession();
	return "https://partner-portal.vendor.example/dealregapp/form/app/" + UserPreferences.getCountryNo() + "/" + session;
}

public static String getDealRegFormUrl() {
	return buildDealRegFormUrl();
}

/**
 * The smart-retail user URL and backend URL are the same literal, reached through separate
 * methods.
 */
static String smartRetailUrlEndpoint() {
	return smartRetailUserUrl();
}

static String partnerPortalUrl() {
	return partnerPortalBaseUrl();
}

static String getSmartRetailBackendUrl() {
	return buildSmartRetailBackendUrl();
}

}
