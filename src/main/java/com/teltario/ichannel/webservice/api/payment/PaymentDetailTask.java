/*
 * Fetches the payment statements for a time range with an authenticated GET. fetch() runs
 * requestDetailList() and throws when it returns false. requestDetailList() sends the two bounds
 * as query parameters, sets statusCode from reachability, and keeps the parsed
 * PaymentDetailListItem for getResult2().
 */
package com.teltario.ichannel.webservice.api.payment;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.payment.PaymentDetailListItem;

import java.net.UnknownHostException;
import java.util.HashMap;

/**
 * Lists the payment statements of the current session between startTime and endTime (epoch ms).
 * getResult2 returns the PaymentDetailListItem, or null until a 200 reply arrives.
 */
public class PaymentDetailTask extends ApiClient {

    private Context context;
    private String detailUrl;
    /**
     * Boxed values, passed to String.valueOf as objects when building the parameters.
     */
    private Long startTime, endTime;
    private PaymentDetailListItem detailList;

    public PaymentDetailTask(Context context, Long startTime, Long endTime) {
        // Assembled in the constructor from the static partner API base.
        detailUrl = IchannelUtil.PartnerUrls.partnerApiV1Url + "me/payment/statement";
        this.context = context;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    private HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Both bounds go out as decimal text under the keys startDate and endDate.
        params.put("startDate", String.valueOf(startTime));
        params.put("endDate", String.valueOf(endTime));
        return params;
    }

    @Override
    public Object getResult2() {
        return detailList;
    }

    @Override
    public int fetch() throws Exception {
        if (!requestDetailList()) {
            throw new Exception();
        }
        return 0;
    }

    /**
     * An unknown host sets statusCode to 1, which PaymentDetailLoader reports as NG; any other
     * completed request sets 0. Success depends solely on a 200 status.
     */
    public boolean requestDetailList() {
        // Starts as null, so after an unknown host the method falls through to the null check
        // below instead of returning at once.
        ApiResult result = null;
        try {
            result = checkStatus(context, get(detailUrl, authHeaders(UserPreferences.getSession(), UserPreferences.getNewSession()), buildParams(), PaymentDetailListItem.class));
            // Set for every completed call, including non-200 replies.
            statusCode = 0;
        } catch (UnknownHostException e) {
            e.printStackTrace();
            statusCode = 1;
        }

        if (result == null || result.getStatusCode() != 200) {
            return false;
        }
        // The cast is needed because result is a raw ApiResult. detailList changes only on a 200
        // reply.
        detailList = (PaymentDetailListItem) result.getResult();
        return true;
    }
}
