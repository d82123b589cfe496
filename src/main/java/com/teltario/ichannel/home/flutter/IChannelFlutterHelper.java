/*
 * Connects the host activity to a Flutter engine through a method channel named
 * "com.teltario.appmodule". The constructor creates the channel, sends the stored user profile to
 * Dart at once, and then installs a handler for calls coming back from Dart. syncDataToFlutter
 * copies each profile value from UserPreferences into a LoginVerifyItem, turns it into JSON with
 * Gson, and sends it as the "sendData" method. The channel lives in a static field, so every
 * instance sends through the channel made by the most recent constructor.
 */
package com.teltario.ichannel.home.flutter;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.prefs.UserPreferences;

import com.teltario.ichannel.aa.inventory.InventoryFullScannerActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.google.gson.Gson;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Bridges the host activity and the Flutter engine over the "com.teltario.appmodule" method channel.
 * It pushes the signed-in user's profile to Dart and opens the native inventory scanner when Dart
 * asks for it.
 */
public class IChannelFlutterHelper {

    static String TAG = "IChannelFlutterActivity";
    FlutterEngine flutterEngine;
    Activity mActivity;
    private static final String CHANNEL_NAME = "com.teltario.appmodule";
    /**
     * Static and shared by all instances. It stays null until the first constructor runs, and
     * syncDataToFlutter needs it set, so a helper has to be constructed before that method is
     * called.
     */
    public static MethodChannel methodChannel = null;
    public IChannelFlutterHelper(Activity activity, FlutterEngine flutterEngine){
        this.mActivity = activity;
        this.flutterEngine = flutterEngine;
        methodChannel =
                new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL_NAME);
        // The profile goes out before the handler is installed. Sending only needs the channel,
        // while the handler only matters for calls that arrive from Dart.
        syncDataToFlutter();
        methodChannel.setMethodCallHandler(
                new MethodChannel.MethodCallHandler() {
                    @Override
                    public void onMethodCall(
                            @NonNull MethodCall call, @NonNull MethodChannel.Result result) {
                        // Only one method name gets an action. Any other name does nothing, and
                        // result is not used by either path.
                        switch (call.method) {
                            case "openNativeInventoryFullScannerActivity":
                                Intent intent = new Intent(mActivity, InventoryFullScannerActivity.class);
                                mActivity.startActivity(intent);
                                break;
                        }
                    }
                }
        );
    }

    public void syncDataToFlutter(){
        LoginVerifyItem loginVerifyItem = new LoginVerifyItem();
        loginVerifyItem.setUserId(UserPreferences.getUserId());

        String userNo = UserPreferences.getUserNo();
        // An empty stored string becomes 0 instead of going to Long.parseLong. For example, "1024"
        // gives 1024L and "" gives 0L, but a non-numeric string would throw NumberFormatException.
        if(!userNo.isEmpty()){
            loginVerifyItem.setUserNo(Long.parseLong(userNo));
        }else{
            loginVerifyItem.setUserNo(0L);
        }
        // The account field gets the same value as userId.
        loginVerifyItem.setAccount(UserPreferences.getUserId());
        loginVerifyItem.setFirstName(UserPreferences.getFirstName());
        loginVerifyItem.setLastName(UserPreferences.getLastName());
        // The two-letter country code is upper-cased before sending, so "us" is sent as "US".
        loginVerifyItem.setCountryId(UserPreferences.getCountry2().toUpperCase());
        loginVerifyItem.setCountryName(UserPreferences.getCountryName());
        String countryNo = UserPreferences.getCountryNo();
        if(!countryNo.isEmpty()){
            loginVerifyItem.setCountryNo(Integer.parseInt(countryNo));
        }else{
            loginVerifyItem.setCountryNo(0);
        }
        int companyNo = UserPreferences.getCompanyNo();
        // Zero or negative company numbers are sent as 0. For example, 42 becomes 42L and -1
        // becomes 0L.
        if(companyNo>0){
            loginVerifyItem.setCompanyNo((long) companyNo);
        }else{
            loginVerifyItem.setCompanyNo(0L);
        }
        loginVerifyItem.setRole(UserPreferences.getRole());
        loginVerifyItem.setApiKey(UserPreferences.getSession());
        loginVerifyItem.setNewPortalApiKey(UserPreferences.getNewSession());
        // The login status is always sent as an empty string, not read from preferences.
        loginVerifyItem.setLoginStatus("");
        loginVerifyItem.setSocialId(UserPreferences.getSocialId());
        loginVerifyItem.setPostalCode(UserPreferences.getPostalCode());
        String stateProvinceNo = UserPreferences.getStateProvinceNo();
        if(!stateProvinceNo.isEmpty()){
            loginVerifyItem.setStateProvinceNo(Long.parseLong(stateProvinceNo));
        }else{
            loginVerifyItem.setStateProvinceNo(0L);
        }
        String cityNo = UserPreferences.getCityNo();
        if(!cityNo.isEmpty()){
            loginVerifyItem.setCityNo(Long.parseLong(cityNo));
        }else{
            loginVerifyItem.setCityNo(0L);
        }

        loginVerifyItem.setAddress(UserPreferences.getAddress());
        loginVerifyItem.setEmail(UserPreferences.getEmail());
        loginVerifyItem.setPhoneNumber(UserPreferences.getMobilePhone());
        loginVerifyItem.setNewPortalBaseUrl(IchannelUtil.PartnerUrls.partnerApiV1Url);
        // buildType is always the string "true".
        loginVerifyItem.setBuildType(String.valueOf(true));
        Gson gson= new Gson();
        // Gson reads LoginVerifyItem's fields, not its accessors, so the JSON keys are the field
        // names, for example newPortalBasePathUrl. Fields left null, such as companyId, are left
        // out by Gson's default settings.
        String data= gson.toJson(loginVerifyItem);
        methodChannel.invokeMethod("sendData", data);

    }
}
