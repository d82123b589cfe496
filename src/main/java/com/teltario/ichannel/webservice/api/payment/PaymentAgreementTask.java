/*
 * Sends the payment agreement choice as an authenticated JSON POST. fetch() calls
 * sendPaymentAgreement(), which builds the body from the stored agree flag and the saved user id,
 * then keeps the parsed reply for getResult2(). An IOException from the request passes out through
 * both methods.
 */
package com.teltario.ichannel.webservice.api.payment;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.payment.PaymentAgreementResultItem;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the user's consent to the payment statement terms. getResult2 returns the parsed
 * PaymentAgreementResultItem, or null until a 200 reply arrives.
 */
public class PaymentAgreementTask extends ApiClient {
    /**
     * Built for each instance from partnerApiV1BaseUrl(), so it reads the base URL at the moment
     * the task is created.
     */
    private String agreementUrl = IchannelUtil.partnerApiV1BaseUrl() + "me/payment/agreement";
    private PaymentAgreementResultItem result;
    private Context context;
    private boolean agree;

    public PaymentAgreementTask(Context context, boolean agree) {
        this.context = context;
        this.agree = agree;
    }

    /**
     * A JSONException is only logged, so the body then lacks the fields that failed to go in.
     */
    private String buildBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", UserPreferences.getUserId());
            // Sent as a JSON boolean, not as text.
            json.put("isPaymentAgree", agree);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public Object getResult2() {
        return result;
    }

    @Override
    public int fetch() throws Exception {
        // A false result becomes a thrown Exception. Success returns 0.
        if (!sendPaymentAgreement()) {
            throw new Exception();
        } else {
            return 0;
        }
    }

    public boolean sendPaymentAgreement() throws IOException {
        boolean success = false;
        // The reply is parsed into PaymentAgreementResultItem. Because apiResult is a raw type,
        // the result needs the cast below.
        ApiResult apiResult = checkStatus(context, post(agreementUrl, authHeaders(UserPreferences.getSession(), UserPreferences.getNewSession()), buildBody(), null, PaymentAgreementResultItem.class));

        // result is set only on a 200 reply. On any other outcome it keeps its earlier value,
        // which is null on a fresh task.
        if ((apiResult != null) && (apiResult.getStatusCode() == 200)) {
            result = (PaymentAgreementResultItem) apiResult.getResult();
            success = true;
        }
        return success;
    }
}
