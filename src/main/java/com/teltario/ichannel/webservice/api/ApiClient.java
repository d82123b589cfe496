/*
 * Sends HTTP requests through HttpURLConnection and turns each reply into an ApiResult. The
 * ApiResult holds the HTTP status and message, the error body, the body's state code and failed
 * count, and, on a 200, a Gson-parsed result. Subclasses build headers with apiHeaders,
 * authHeaders or buildHeaders. These may first call refreshApiKey, which swaps the stored session
 * token for a new one once the "refresh_api_key" expiry has passed and copies it into the
 * generated client's apiKey parameter. get, post and put share openConnection and parseResponse,
 * and checkStatus then screens their result. parseJsonArray and parseJsonObject read a raw stream
 * and map its "state" field to a value or an exception.
 */
package com.teltario.ichannel.webservice.api;

import android.app.Activity;
import android.content.Context;

import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.SessionTimeOutException;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.account.LoginInfoItem;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.teltario.ichannel.swagger.codegen.Configuration;
import app.request.params.RequestParameter;
import app.prefs.UserPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiClient extends BaseApiTask {
	/**
	 * Does anything only when IchannelUtil.isExpired reports the key expired; it then asks
	 * me/newtoken for a new token using the token passed in. On a 200 it stores the token,
	 * restarts the expiry and writes the token into the shared generated client, so calls made
	 * through that client send it too. Any exception is printed and swallowed, including one from
	 * a missing result, and the old token stays in place.
	 */
	private void refreshApiKey(String apiKey, String apiValue) {
		try {
			if(IchannelUtil.isExpired("refresh_api_key")) {
				String url = IchannelUtil.partnerApiV1BaseUrl() + "me/newtoken";

				Type messageType = new TypeToken<LoginInfoItem>() {
				}.getType();
				// false keeps buildHeaders from calling refreshApiKey again from inside itself.
				HashMap<String, String> headers = buildHeaders(apiKey, apiValue, false);
				ApiResult<LoginInfoItem> apiResult = get(url, headers, new HashMap<>(), messageType);
				if(apiResult != null && apiResult.getStatusCode() == 200){
					UserPreferences.setNewSession(apiResult.getResult().getToken());
					IchannelUtil.saveSessionExpiry("refresh_api_key");
					com.teltario.ichannel.swagger.codegen.ApiClient config = Configuration.getDefaultApiClient();
					// The generated client gets the same 60 s read and 15 s connect timeouts that
					// openConnection sets.
					config.setReadTimeout(60 * 1000);
					config.setConnectTimeout(15 * 1000);
					RequestParameter parameter = (RequestParameter) config.getParameter("apiKey");

					// After this, requests made through the generated client carry the refreshed
					// session.
					parameter.setValue(UserPreferences.getNewSession());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the body from getInputStream, or from getErrorStream when that throws, as
	 * HttpURLConnection does for error statuses. If the body parses as a JSON object, its "state"
	 * string becomes an int state code and "failedCount" is copied, while only a 200 body is
	 * mapped by Gson to messageType. Example: a 200 body {"state":"0","result":{...}} gets state
	 * code 0 and is then parsed whole into messageType. A body that is not a JSON object goes to
	 * the JSONException catch, so the raw string becomes the result even on an error status.
	 */
	private <T>ApiResult parseResponse(HttpURLConnection conn, Type messageType) {
		try {
			ApiResult result = new ApiResult<T>();
			InputStream is = null;
			// Opening either stream sends the request, including any body that post or put wrote.
			try {
				is = conn.getInputStream();
			} catch (Exception e) {
				is = conn.getErrorStream();
			}
			String msg = conn.getResponseMessage();
			int code = conn.getResponseCode();
			String response = readStream(is);
			result.setStatusCode(code);
			result.setStatusMessage(msg);
			if (code != 200) {
				result.setErrorBody(response);
			}
			try{
				JSONObject jObj = new JSONObject(response);
				if(jObj.has("state")){
					result.setStateCode(Integer.parseInt(jObj.getString("state")));
				}
				if(jObj.has("failedCount")) {
					result.setFailedCount(jObj.getInt("failedCount"));
				}
				if(code == 200) {
					Gson gson = new Gson();
					result.setResult(gson.fromJson(response, messageType));
				}
			}catch (JSONException e){
				result.setResult(response);
			}
			return result;
		} catch (IOException e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Only sets up the connection; nothing goes over the network until a stream or the response
	 * code is asked for. Every header entry becomes a request property, and null or empty headers
	 * add none.
	 */
	private HttpURLConnection openConnection(String url, String method, HashMap<String, String> headers){
		HttpURLConnection urlConnection = null;
		try {
			urlConnection = (HttpURLConnection) new URL(url).openConnection();
			urlConnection.setReadTimeout(60 * 1000 /* milliseconds */);
			urlConnection.setConnectTimeout(15 * 1000 /* milliseconds */);
			urlConnection.setRequestMethod(method);

			// GET only reads; every other method enables output so post and put can write a body.
			if(method == "GET") {
				urlConnection.setDoInput(true);
			}
			else {
				urlConnection.setDoOutput(true);
			}

			if (headers != null && headers.size() > 0) {
				for (String key : headers.keySet()) {
					urlConnection.setRequestProperty(key, headers.get(key));
				}
			}
		} catch (IOException e) {
			throw sneakyThrow(e);
		}
		return urlConnection;
	}

	/**
	 * Only UnknownHostException is declared, but other IO failures still reach the caller
	 * unchecked through sneakyThrow.
	 */
	public <T> ApiResult get(String url, HashMap<String, String> headers, HashMap<String, ?> params, Type messageType) throws java.net.UnknownHostException {
		String paramStr = "";
		// Pairs are appended as given, so callers URL-encode values that need it (as SearchResultApi
		// and CompanyAddressParseApi do). For example, {a=1, b=2} gives "?a=1&b=2" once the
		// trailing "&" is cut, in HashMap order. params must not be null here.
		for(String key : params.keySet()) {
			paramStr += key + "=" + params.get(key) + "&";
		}
		// Empty params leave the url unchanged.
		if(!"".equals((paramStr)))
			url += "?" + paramStr.substring(0, paramStr.length() - 1);

		HttpURLConnection conn = openConnection(url, "GET", headers);

		return parseResponse(conn, messageType);
	}

	/**
	 * Unlike get, this accepts null params. The body is written only when json is non-null, and
	 * reading the response in parseResponse sends it.
	 */
	public <T> ApiResult post(String url, HashMap<String, String> headers, String json, HashMap<String, String> params, Type messageType) throws IOException {
		if (params != null) {
			String paramStr = "";
			for (String key : params.keySet()) {
				paramStr += key + "=" + params.get(key) + "&";
			}
			if (!"".equals((paramStr))) url += "?" + paramStr.substring(0, paramStr.length() - 1);
		}
		HttpURLConnection conn = openConnection(url, "POST", headers);

		if(json != null) {
			OutputStream os = conn.getOutputStream();
			os.write(json.getBytes("UTF-8"));
		}

		return parseResponse(conn, messageType);
	}

	/**
	 * Works like post without query params; a failed write is rethrown unchecked so the declared
	 * UnknownHostException stays the only checked exception.
	 */
	public <T> ApiResult put(String url, HashMap<String, String> headers, String json, Type messageType) throws java.net.UnknownHostException {
		HttpURLConnection conn = openConnection(url, "PUT", headers);
		try {
			if(json != null) {
				OutputStream os = conn.getOutputStream();
				os.write(json.getBytes("UTF-8"));
			}
		}catch (IOException e){
			throw sneakyThrow(e);
		}

		return parseResponse(conn, messageType);
	}

	/**
	 * Reads the whole stream and maps the body's "state". "0" returns the "result" array. States
	 * -1, -2 and -4 through -9 throw ErrorStateCodeException. Any other state, -3 for example, is
	 * logged and returns a one-message array built from "state_error: <state>" for isStateError to
	 * spot. Null input gives null, and so does a body that is not JSON or lacks "state", since the
	 * JSONException is printed.
	 */
	protected JSONArray parseJsonArray(InputStream inputStream) throws ErrorStateCodeException, SessionTimeOutException {
		JSONArray jArr = null;
		if (inputStream != null) {
			try {
				String resultString = readStream(inputStream);
				// Checked before JSON parsing, because this plain-text reply would fail as JSON.
				if (resultString.equals("session timeout")) {
					throw new SessionTimeOutException();
				}
				JSONObject joMain = new JSONObject(resultString);
				String state = joMain.getString("state");

				if (!state.equals("-1") &&
						!state.equals("-2") &&
						!state.equals("-4") &&
						!state.equals("-5") &&
						!state.equals("-6") &&
						!state.equals("-7") &&
						!state.equals("-8") &&
						!state.equals("-9")) {
					if (state.equals("0")) {
						jArr = joMain.getJSONArray("result");
					} else {
						IchannelUtil.logDebug("getJSONArrayFromInputStream state = " + state);
						jArr = IchannelUtil.buildMessageArray("state_error: " + state);
					}
				}else{
					if (state.equals("-7") ||
							state.equals("-8") ||
							state.equals("-9")) {
						// For -7, -8 and -9 the device leaves the role and company push topics
						// before the exception is thrown.
						String roleTopic = IchannelUtil.buildRoleTopic();
						FirebaseMessaging.getInstance().unsubscribeFromTopic(roleTopic);

						String companyTopic = IchannelUtil.buildCompanyTopic();
						FirebaseMessaging.getInstance().unsubscribeFromTopic(companyTopic);
					}
					throw new ErrorStateCodeException(state);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jArr;
	}

	/**
	 * Follows the same state mapping as parseJsonArray, except that "0" returns the "result"
	 * object and a body with no "state" key is returned whole.
	 */
	protected JSONObject parseJsonObject(InputStream inputStream) throws ErrorStateCodeException, SessionTimeOutException {
		JSONObject jobj = null;
		if (inputStream != null) {
			try {
				String resultString = readStream(inputStream);
				if (resultString.equals("session timeout")) {
					throw new SessionTimeOutException();
				}
				JSONObject joMain = new JSONObject(resultString);
				String state = null;
				if (joMain.has("state")) {
					state = joMain.getString("state");
					if (!state.equals("-1") &&
							!state.equals("-2") &&
							!state.equals("-4") &&
							!state.equals("-5") &&
							!state.equals("-6") &&
							!state.equals("-7") &&
							!state.equals("-8") &&
							!state.equals("-9")) {
						if (state.equals("0")) {
							jobj = joMain.getJSONObject("result");
						} else {
							IchannelUtil.logDebug("getJSONObjFromInputStream state = " + state);
							jobj = IchannelUtil.buildMessageObject("state_error: " + state);
						}
					}else{
						if (state.equals("-7") ||
								state.equals("-8") ||
								state.equals("-9")) {
							String roleTopic = IchannelUtil.buildRoleTopic();
							FirebaseMessaging.getInstance().unsubscribeFromTopic(roleTopic);

							String companyTopic = IchannelUtil.buildCompanyTopic();
							FirebaseMessaging.getInstance().unsubscribeFromTopic(companyTopic);
						}
						throw new ErrorStateCodeException(state);
					}
				}else{
					jobj = joMain;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jobj;
	}

	protected HashMap<String, String> defaultHeaders() {
		HashMap<String, String> headers = new HashMap<>();
		headers.put("Content-Type", "application/json");

		return headers;
	}

	/**
	 * Refreshes with the stored session first, then reads the session again, so the headers carry
	 * the new token whenever a refresh happened.
	 */
	protected HashMap<String, String> apiHeaders(String apiVersion) {
		refreshApiKey(apiVersion, UserPreferences.getNewSession());
		return buildHeaders(apiVersion, UserPreferences.getNewSession(), false);
	}

	protected HashMap<String, String> authHeaders(String apiVersion, String token) {
		// A stored session refreshed here is sent in its new form.
		boolean current = token != null && token.equals(UserPreferences.getNewSession());
		refreshApiKey(apiVersion, token);
		return buildHeaders(apiVersion, current ? UserPreferences.getNewSession() : token, false);
	}

	/**
	 * apiName is sent under "api_key" and the token under "apikey", two names that differ only by
	 * the underscore. With isNeedApiKey true it refreshes first, yet the token passed in is still
	 * the one sent.
	 */
	protected HashMap<String, String> buildHeaders(String apiName, String token, boolean isNeedApiKey) {
		if(isNeedApiKey) {
			refreshApiKey(apiName, token);
		}

		HashMap<String, String> headers = defaultHeaders();
		headers.put("api_key", apiName);
		headers.put("apikey", token);

		return headers;
	}

	/**
	 * A 200 result passes through. A 401 unsubscribes the push topics and shows the session dialog
	 * on the UI thread, then returns the result unchanged, so context must be an Activity. Any
	 * other status throws ErrorStateCodeException unchecked, carrying the status, state code and
	 * failed count, with the error body as its message.
	 */
	protected <T>ApiResult<T> checkStatus(Context context, final ApiResult<T> result) {
		if (result.getStatusCode() != 200) {
			if (result.getStatusCode() == 401) {
				final Activity activity = (Activity) context;
				// The dialog is a UI action, so it is posted to the main thread, since this method
				// may run on a worker thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						String roleTopic = IchannelUtil.buildRoleTopic();
						FirebaseMessaging.getInstance().unsubscribeFromTopic(roleTopic);

						String companyTopic = IchannelUtil.buildCompanyTopic();
						FirebaseMessaging.getInstance().unsubscribeFromTopic(companyTopic);

						IchannelUtil.showSessionExpiredDialog(activity);
					}
				});
				return result;
			} else {
				// sneakyThrow lets the checked ErrorStateCodeException leave a method that
				// declares no exceptions.
				throw sneakyThrow(new ErrorStateCodeException(String.valueOf(result.getStatusCode()), result.getStateCode(), result.getFailedCount(), errorText(result)));
			}
		}
		return result;
	}

	/**
	 * The error body as a map's toString(), e.g. {state=-1.0, message=...}, for the callers that
	 * read it back with IchannelUtil.quoteMapString; the plain "error state code" when the body is
	 * not a JSON object.
	 */
	private static String errorText(ApiResult result) {
		try {
			// Gson reads JSON numbers into a Map as doubles, which is why -1 shows as -1.0. An
			// empty body makes fromJson return null, and a non-object body throws; both end in the
			// fallback text.
			java.util.Map body = new Gson().fromJson(result.getErrorBody(), java.util.Map.class);
			if (body != null) {
				return body.toString();
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return "error state code";
	}

	/**
	 * Pairs with parseJsonArray's message array: it returns true when the first element's
	 * "message" contains "state_error". An empty array, or a first element that is not an object,
	 * is printed and gives false.
	 */
	protected boolean isStateError(JSONArray jArr) {
		String message = null;
		try {
			message = IchannelUtil.getStringSafe(jArr.getJSONObject(0), "message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (message != null && message.contains("state_error")) {
			return true;
		}
		return false;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original exception is thrown unchanged. The
		// RuntimeException return type only lets callers write "throw sneakyThrow(e)".
		throw (T) thrown;
	}
}
