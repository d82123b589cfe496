/*
 * Runs a payment detail query on a worker thread and hands the outcome back to the screen that
 * built the loader. fetchDetailList executes a PaymentDetailTask through ApiClient and posts
 * either the result item or the caught exception to a ResultHandler. That handler forwards the
 * result to PaymentStatementActivity.onSearchResult or onSearchFailed. The status field is written
 * by the worker thread and read through getStatus.
 */
package com.teltario.ichannel.paymentstatement;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.clockin.ApiClient;

import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.BaseApiTask;
import com.teltario.ichannel.webservice.api.payment.PaymentDetailTask;
import com.teltario.ichannel.webservice.item.payment.PaymentDetailListItem;

import java.lang.ref.WeakReference;

public class PaymentDetailLoader {
    private Context context;
    private Handler handler;
    private PaymentDetailListItem detailItem;

    /**
     * Zero until the first query finishes; after that it holds the task's status code on success,
     * or NG when any exception is caught.
     */
    private int status;

    PaymentDetailLoader(Context context) {
        this.context = context;
        handler = new ResultHandler(context);
    }

    /**
     * Each call starts a fresh thread and overwrites detailItem with the latest result, so only
     * the most recent reply is kept here.
     */
    void fetchDetailList(Long startTime, Long endTime){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseApiTask payment = new PaymentDetailTask(context, startTime, endTime);
                    detailItem = (PaymentDetailListItem) ApiClient.execute(payment);
                    handler.obtainMessage(OK, detailItem).sendToTarget();
                    status = payment.getStatusCode();
                } catch (Exception e) {
                    status = NG;
                    handler.obtainMessage(ERROR, e).sendToTarget();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public int getStatus() {
        return status;
    }

    /**
     * Holds the context weakly so a pending request does not keep a closed activity alive;
     * messages that arrive after the context is collected are dropped.
     */
    private static class ResultHandler extends Handler {

        WeakReference<Context> contextRef;

        ResultHandler(Context context) {
            contextRef = new WeakReference<Context>(context);
        }

        private boolean hasContext() {
            return (contextRef.get() != null);
        }

        @Override
        public void handleMessage(Message msg) {
            if (hasContext()) {
                switch (msg.what) {
                    case OK:
                        // Only PaymentStatementActivity receives results; for any other context
                        // the OK message is ignored.
                        if (contextRef.get() instanceof PaymentStatementActivity) {
                            PaymentDetailListItem paymentDetailList = (PaymentDetailListItem) msg.obj;
                            ((PaymentStatementActivity) contextRef.get()).onSearchResult(paymentDetailList);
                        }
                        break;
                    case ERROR:
                        if (contextRef.get() instanceof PaymentStatementActivity) {
                            ((PaymentStatementActivity) contextRef.get()).onSearchFailed();
                        }

                        if (msg.obj != null) {
                            IchannelUtil.logDebug("news fetch fail caused by" + msg.obj.toString());
                        }
                        break;
                }
            }
        }
    }

    /** The status of asynchronous http request */
    private final static int OK = 0;
    private final static int ERROR = 2;
    /**
     * Package-visible so PaymentStatementActivity can compare getStatus against it.
     */
    static final int NG = 1;
}
