/*
 * Maps an SN status code string to a localized message from the app's string resources, filling
 * arg1 into the two messages that take a parameter. The lookup table is rebuilt on every call, so
 * each call reads all seventeen strings from the Activity's resources and formats both
 * parameterized ones, whichever code was asked for.
 */
package com.teltario.ichannel.util;

import android.app.Activity;

import com.teltario.ichannel.ww.R;

import java.util.HashMap;
import java.util.Map;

public class SnStatusCodes {

    /**
     * Codes are matched as exact strings, so "10" matches but "010" or " 10" do not. arg1 only
     * affects codes 30 and 50.
     */
    public static String getStatusMessage(String errorStatusCode, String arg1, Activity activity) {
        String ERROR_CODE_10 = "10";
        String ERROR_CODE_11 = "11";
        String ERROR_CODE_12 = "12";
        String ERROR_CODE_20 = "20";
        String ERROR_CODE_21 = "21";
        String ERROR_CODE_22 = "22";
        String ERROR_CODE_23 = "23";
        String ERROR_CODE_30 = "30";
        String ERROR_CODE_31 = "31";
        String ERROR_CODE_40 = "40";
        String ERROR_CODE_41 = "41";
        String ERROR_CODE_50 = "50";
        String ERROR_CODE_51 = "51";
        String ERROR_CODE_60 = "60";
        String ERROR_CODE_70 = "70";
        String ERROR_CODE_80 = "80";
        String ERROR_CODE_81 = "81";
        Map<String, String> errorCodeMap = new HashMap<>();
        errorCodeMap.put(ERROR_CODE_10, activity.getResources().getString(R.string.sn_status_code_point_is_valid));
        errorCodeMap.put(ERROR_CODE_11, activity.getResources().getString(R.string.sn_status_code_point_is_valid_deposit_success));
        errorCodeMap.put(ERROR_CODE_12, activity.getResources().getString(R.string.sn_status_code_point_is_valid_deposit_fail));
        errorCodeMap.put(ERROR_CODE_20, activity.getResources().getString(R.string.sn_status_code_data_incorrect_sn_error));
        errorCodeMap.put(ERROR_CODE_21, activity.getResources().getString(R.string.sn_status_code_data_incorrect_cn_error));
        errorCodeMap.put(ERROR_CODE_22, activity.getResources().getString(R.string.sn_status_code_no_product_target));
        errorCodeMap.put(ERROR_CODE_23, activity.getResources().getString(R.string.sn_status_code_point_can_not_judge));
        // The template is formatted eagerly on every call. With one specifier the message shows
        // arg1, with none arg1 is ignored, and with more String.format throws, which would break
        // lookups of every code.
        errorCodeMap.put(ERROR_CODE_30, String.format(activity.getResources().getString(R.string.sn_status_code_not_yet_activated), arg1));
        errorCodeMap.put(ERROR_CODE_31, activity.getResources().getString(R.string.sn_status_code_validate_in_7_days));
        errorCodeMap.put(ERROR_CODE_40, activity.getResources().getString(R.string.sn_status_code_point_is_not_valid_double_scanned_by_other));
        errorCodeMap.put(ERROR_CODE_41, activity.getResources().getString(R.string.sn_status_code_point_is_not_valid_double_scanned_by_yourself));
        errorCodeMap.put(ERROR_CODE_50, String.format(activity.getResources().getString(R.string.sn_status_code_point_is_not_valid_not_activated_over_buffer_days), arg1));
        errorCodeMap.put(ERROR_CODE_51, activity.getResources().getString(R.string.sn_status_code_point_is_not_valid_scanned_date_is_later));
        errorCodeMap.put(ERROR_CODE_60, activity.getResources().getString(R.string.sn_status_code_point_is_not_valid_not_in_point_list));
        errorCodeMap.put(ERROR_CODE_80, activity.getResources().getString(R.string.sn_status_code_not_in_pod_limit_month));
        errorCodeMap.put(ERROR_CODE_81, activity.getResources().getString(R.string.sn_status_code_agp_program));
        errorCodeMap.put(ERROR_CODE_70, activity.getResources().getString(R.string.sn_status_code_under_verification));
        // Unknown codes, including null, give an empty string rather than null, so callers can
        // display the result directly.
        String message = "";
        if (errorCodeMap.containsKey(errorStatusCode))
            message = errorCodeMap.get(errorStatusCode);

        return message;
    }
}
