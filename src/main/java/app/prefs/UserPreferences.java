/*
 * Keeps the signed-in user's profile, session tokens, company data, consent flags and an encrypted
 * password in the private "preFile" preferences, through one static SharedPreferences and its
 * editor, used by static and instance methods alike. Getters return a fixed default when a key is
 * missing, in most cases an empty string. Single-value setters put one key and commit
 * synchronously, while saveLoginSession puts many keys and commits them together.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.teltario.ichannel.util.CryptoUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Wraps the "preFile" shared preferences through static fields. The constructor must run before
 * any static getter or setter, or prefs and editor are still null. A new instance rebinds both
 * fields only when the context hands back other preferences; otherwise the shared editor is kept,
 * so a change that another thread has put but not yet committed is not lost.
 */
public class UserPreferences {
	private static SharedPreferences prefs;
	/**
	 * Every setter puts into this one editor, so any commit also writes whatever other puts are
	 * still pending in it.
	 */
	private static SharedPreferences.Editor editor;

	public UserPreferences(Context context) {
		SharedPreferences shared = context.getSharedPreferences("preFile", Context.MODE_PRIVATE);
		if (shared != prefs) {
			editor = shared.edit();
			prefs = shared;
		}
	}

	public static String getAddress() {
		return prefs.getString("address", "");
	}

	public static String getAppVersion() {
		return prefs.getString("app_version", "");
	}

	public static void  setSessionTokenTimeout(boolean isTimeout) {
		editor.putBoolean("session_token_timeout", isTimeout);
		editor.commit();
	}

	public static boolean isSessionTokenTimeout() {
		return prefs.getBoolean("session_token_timeout", false);
	}

	/**
	 * The default set holds one empty string rather than being empty, so a caller sees a size of 1
	 * when nothing was stored; the set handed back by getStringSet should not be modified in
	 * place.
	 */
	public static Set<String> getApproveFuncList() {
		return prefs.getStringSet("approve_func_list", new HashSet<>(Arrays.asList("")));
	}

	public static String getCityNo() {
		return prefs.getString("cityNo", "");
	}

	public static void setUserNo(String userNo) {
		editor.putString("userNo", userNo);
		editor.commit();
	}

	public static boolean isClauseFlag() {
		return prefs.getBoolean("clauseFlag", false);
	}

	public static void setWebsiteUrl(String websiteUrl) {
		editor.putString("websiteUrl", websiteUrl);
		editor.commit();
	}

	public static String getCompanyId() {
		return prefs.getString("companyId", "");
	}

	/**
	 * Generic long storage under a caller-chosen key, read back by getLong.
	 */
	public static void setLong(String key, long time){
		editor.putLong(key, time);
		editor.commit();
	}

	public void setCbSaveInfo(boolean saveInfo) {
		editor.putBoolean("cbSaveInfo", saveInfo);
		editor.commit();
	}

	public static String getCompanyName() {
		return prefs.getString("companyName", "");
	}

	/**
	 * -999 is returned when no company number has been stored.
	 */
	public static int getCompanyNo() {
		return prefs.getInt("companyNo", -999);
	}

	/**
	 * Reads the key that saveLoginSession fills from its country argument; before that it falls
	 * back to the default locale's country code, e.g. "TW" for a zh-TW locale, which can be empty
	 * for a language-only locale.
	 */
	public static String getCountry2() {
		return prefs.getString("country", Locale.getDefault().getCountry());
	}

	public static String getCountryName() {
		return prefs.getString("countryName", "");
	}

	public static String getCountryNo() {
		return prefs.getString("countryNo", "");
	}

	public static String getEmail() {
		return prefs.getString("email", "");
	}

	public static String getFirstName() {
		return prefs.getString("firstName", "");
	}

	/**
	 * Defaults to true, so a fresh install or cleared data reports a first open until
	 * setFirstTimeOpen(false) is called.
	 */
	public static boolean isFirstTimeOpen() {
		return prefs.getBoolean("first_time_open_v3.6.1", true);
	}

	public static String getLastName() {
		return prefs.getString("lastName", "");
	}

	// 手機
	public static String getMobilePhone() {
		return prefs.getString("mobilePhone", "");
	}

	public static String getNewSession() {
		return prefs.getString("new_session", "");
	}

	/**
	 * -1 means the key is absent, so a stored value of -1 cannot be told apart from a missing one.
	 */
	public static long getLong(String key){
		return  prefs.getLong(key, -1);
	}

	public static boolean isPaymentIsAgreement() {
		return prefs.getBoolean("paymentIsAgreement", false);
	}

	public static String getPostalCode() {
		return prefs.getString("postalCode", "");
	}

	public static boolean isPrivacyFlag() {
		return prefs.getBoolean("privacyFlag", false);
	}

	public static String getProductInfoWebsiteCode() {
		// Defaults to "global" when no code was saved, the same default getWebsiteUrl uses.
		return prefs.getString("productInfoWebsiteCode", "global");
	}

	public static String getSession() {
		return prefs.getString("session", "");
	}

	/**
	 * Stores the set as given under "approve_func_list", which getApproveFuncList reads back.
	 */
	public void setApproveFuncList(Set<String> approveFuncList) {
		editor.putStringSet("approve_func_list", approveFuncList);
		editor.commit();
	}

	public boolean isCbSaveInfo() {
		return prefs.getBoolean("cbSaveInfo", false);
	}

	public static String getSocialId() {
		return prefs.getString("socialId", "");
	}

	public static String getStateProvinceNo() {
		return prefs.getString("stateProvinceNo", "");
	}

	public static String getUserAccount() {
		return prefs.getString("userAccount", "");
	}

	public static String getUserId() {
		return prefs.getString("user_id", "");
	}

	public static String getUserName() {
		return prefs.getString("userName", "");
	}

	public static String getUserNo() {
		return prefs.getString("userNo", "");
	}

	/**
	 * Returns the stored text unchanged; setUserPwd stores it encrypted, so this yields the
	 * encrypted form, whereas getUserPassword decrypts the separate "userEncryptPwd" key.
	 */
	public static String getUserPwd() {
		return prefs.getString("userPwd", "");
	}

	public static void setAppVersion(String appVersion) {
		editor.putString("app_version", appVersion);
		editor.commit();
	}

	public void setLogin(boolean isLogin) {
		editor.putBoolean("isLogin", isLogin);
		editor.commit();
	}

	public static void setClauseFlag(boolean clauseFlag) {
		editor.putBoolean("clauseFlag", clauseFlag);
		editor.commit();
	}

	public static void setCompanyId(String companyId) {
		editor.putString("companyId", companyId);
		editor.commit();
	}

	public static void setCompanyName(String companyName) {
		editor.putString("companyName", companyName);
		editor.commit();
	}

	public static void setCompanyNo(int companyNo) {
		editor.putInt("companyNo", companyNo);
		editor.commit();
	}
	public static void setFirstTimeOpen(boolean isFirstTimeOpen) {
		editor.putBoolean("first_time_open_v3.6.1", isFirstTimeOpen);
		editor.commit();
	}

	public static void setNewSession(String newSession) {
		editor.putString("new_session", newSession);
		editor.commit();
	}

	public static void setPaymentIsAgreement(boolean paymentIsAgreement) {
		editor.putBoolean("paymentIsAgreement", paymentIsAgreement);
		editor.commit();
	}

	public static void setPrivacyFlag(boolean privacyFlag) {
		editor.putBoolean("privacyFlag", privacyFlag);
		editor.commit();
	}

	public static void setProductInfoWebsiteCode(String productInfoWebsiteCode) {
		editor.putString("productInfoWebsiteCode", productInfoWebsiteCode);
		editor.commit();
	}



	/**
	 * The value under "userEncryptPwd" is passed to CryptoUtil.decrypt, pairing with the
	 * encryption in setUserPassword; when nothing was saved, an empty string is passed in.
	 */
	public static String getUserPassword() {
		String encryptPwd = prefs.getString("userEncryptPwd", "");
		return CryptoUtil.decrypt(encryptPwd);
	}

	public void setUserPassword(String pwd) {
		editor.putString("userEncryptPwd", CryptoUtil.encrypt(pwd));
		editor.commit();
	}

	public static String getRole() {
		return prefs.getString("role", "");
	}

	public static String getWebsiteUrl() {
		return prefs.getString("websiteUrl", "global");
	}


	public void setUserAccount(String account) {
		editor.putString("userAccount", account);
		editor.commit();
	}

	public void setUserId(String user_id) {
		editor.putString("user_id", user_id);
		editor.commit();
	}

	public void setUserPwd(String pwd) {
		editor.putString("userPwd", CryptoUtil.encrypt(pwd));;
		editor.commit();
	}

	public void setShopId(String shopId) {
		editor.putString("shop_id", shopId);
		editor.commit();
	}

	public boolean isLogin() {
		return prefs.getBoolean("isLogin", false);
	}


	/**
	 * setLogin, setUserAccount and setUserId each commit on their own first, so those three keys
	 * are written before the others; the remaining sixteen keys are only put here and reach
	 * storage together at the final commit.
	 */
	public void saveLoginSession(
			String userAccount, String userId, String userName, String session, String new_session, String role,
			String country, String countryNo, String countryName, String lastName, String firstName,
			String socialId, String postalCode, String stateProvinceNo, String cityNo,
			String address, String email, String mobilePhone) {

		setLogin(true);
		setUserAccount(userAccount);
		setUserId(userId);
		editor.putString("userName", userName);
		editor.putString("session", session);
		editor.putString("new_session", new_session);
		editor.putString("role", role);

		// Stored under "country", the key getCountry2 reads, so after login it no longer falls
		// back to the locale.
		editor.putString("country", country);
		editor.putString("countryNo", countryNo);
		editor.putString("countryName", countryName);

		editor.putString("lastName", lastName);
		editor.putString("firstName", firstName);

		editor.putString("socialId", socialId);
		editor.putString("postalCode", postalCode);
		editor.putString("stateProvinceNo", stateProvinceNo);
		editor.putString("cityNo", cityNo);
		editor.putString("address", address);
		editor.putString("email", email);
		// cellphone
		editor.putString("mobilePhone", mobilePhone);

		// One synchronous write covers all sixteen puts made above, plus any other pending puts in
		// the shared editor.
		editor.commit();
	}


}
