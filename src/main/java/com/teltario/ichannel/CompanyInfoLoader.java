/*
 * Fetches company information for one shop off the main thread and reports the outcome to a
 * callback on the thread that built the loader. start spawns a worker that runs the API task
 * through ApiClient and posts a message to the handler: what 0 carries the result, 4 a server
 * state code, and 2 the exception. The static handler drops every message once its weakly held
 * context has been collected, so a finished screen gets no callback.
 */
package com.teltario.ichannel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.clockin.ApiClient;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.BaseApiTask;
import com.teltario.ichannel.webservice.api.companyinfo.CompanyInfoApi;
import com.teltario.ichannel.webservice.item.companyinfo.CompanyInfoItem;

import java.lang.ref.WeakReference;

public class CompanyInfoLoader {
    /**
     * Set to the task's status code after a successful fetch, or to 1 after an unexpected
     * exception; a server state error leaves it unchanged.
     */
    private int errorCode;
    private Handler  handler;
    private Context context;
    private int shopId;

    public interface Callback<T> {
        void onSuccess(T responseBody);
        void onFailure();
    }

    public CompanyInfoLoader(Context context,
                             Callback callback, int shopId) {
        this.context = context;
        this.shopId = shopId;
        // Handler() binds to the calling thread's Looper, so the constructor must run on a thread
        // that has one, normally the main thread.
        this.handler = new CompanyInfoHandler(context, callback);
    }

    /**
     * Runs on the worker thread; ApiClient.execute blocks until the request finishes or throws.
     */
    private void fetchInfo() {
        BaseApiTask task = new CompanyInfoApi(context, this.shopId);
        try {
            CompanyInfoItem info = (CompanyInfoItem) ApiClient.execute(task);
            handler.obtainMessage(0, info).sendToTarget();
            errorCode = task.getStatusCode();
        } catch (ErrorStateCodeException e) {
            // The state travels as a String and is parsed back to an int in handler case 4.
            handler.obtainMessage(4, e.getState()).sendToTarget();
        } catch (Exception e) {
            errorCode = 1;
            handler.obtainMessage(2, e).sendToTarget();
            e.printStackTrace();
        }
    }

    public void start() {
        new Thread(() -> fetchInfo()).start();
    }

    /**
     * Static and holding only a weak reference so that queued messages do not keep the Context
     * alive after it is gone.
     */
    private static class CompanyInfoHandler extends Handler {
        WeakReference<Context> contextRef;
        CompanyInfoLoader.Callback callback;

        CompanyInfoHandler(Context context, CompanyInfoLoader.Callback callback) {
            super();
            this.contextRef = new WeakReference<>(context);
            this.callback = callback;
        }

        private boolean isContextAlive() {
            return contextRef.get() != null;
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the context is collected, results are discarded instead of touching a dead
            // screen.
            if (!isContextAlive()) return;
            // 0: success, 2: failure, 4: error state code from the server
            switch (msg.what) {
                case 0:
                    callback.onSuccess(msg.obj);
                    break;
                case 2:
                    callback.onFailure();
                    if (msg.obj != null) {
                        IchannelUtil.logDebug("ShopInfo fetch failed caused by" + (msg.obj.toString()));
                    }
                    break;
                case 4:
                    // The state string must parse as a decimal integer, or Integer.valueOf throws
                    // NumberFormatException on the handler thread.
                    IchannelUtil.showHttpErrorDialog(contextRef.get(), Integer.valueOf((String) msg.obj));
                    break;
            }
        }
    }

}
