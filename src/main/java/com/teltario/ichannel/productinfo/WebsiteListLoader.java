/*
 * Fetches a website list from a URL on a background thread and hands it to a ProductInfoActivity
 * through a handler. The constructor creates the handler, which binds to the constructing thread's
 * looper, so results are delivered on that thread. fetchWebsites posts message 0 with the list on
 * success, or message 2 with an exception on failure.
 */
package com.teltario.ichannel.productinfo;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.BaseApiTask;
import com.teltario.ichannel.webservice.api.productinfo.WebsiteListApi;

import java.lang.ref.WeakReference;
import java.util.List;

public class WebsiteListLoader {
    private Context context;
    private Handler handler;
    private String url;
    private int resultCode;

    /**
     * Static and holding the context only weakly, so queued messages do not keep the activity
     * alive. Messages that arrive after it has been collected are dropped.
     */
    private static class WebsiteListHandler extends Handler {
        WeakReference<Context> contextRef;

        WebsiteListHandler(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        private boolean isContextAlive() {
            return contextRef.get() != null;
        }

        @Override
        public void handleMessage(Message msg) {
            if (!isContextAlive()) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // The list is delivered only when the context is a ProductInfoActivity. For
                    // any other context the result is discarded.
                    if (contextRef.get() instanceof ProductInfoActivity) {
                        ((ProductInfoActivity) contextRef.get()).onWebsitesLoaded((List) msg.obj);
                    }
                    break;
                // What 2 means is failure. The cause, if any, is logged and nothing else happens.
                case 2:
                    if (msg.obj != null) {
                        IchannelUtil.logDebug("PDLine list fetch fail caused by" + msg.obj.toString());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public WebsiteListLoader(Context context, String url) {
        this.context = context;
        // The no-argument Handler binds to the current thread's looper, so this constructor must
        // run on a thread that has one.
        this.handler = new WebsiteListHandler(context);
        this.url = url;
    }

    public void fetchWebsites() {
        new Thread(new Runnable() {
            public void run() {
                BaseApiTask api;
                try {
                    api = new WebsiteListApi(context, url);

                    int result = api.fetch();
                    // A non-zero fetch result is treated as failure without reading the result.
                    if (result != 0) {
                        handler.obtainMessage(2, new Exception("GetWebsiteListApi err")).sendToTarget();
                    } else {
                        List websiteList = (List) api.getResult2();
                        handler.obtainMessage(0, websiteList).sendToTarget();
                        setResultCode(WebsiteListLoader.this, api.getStatusCode());
                    }
                } catch (Exception e) {
                    handler.obtainMessage(2, e).sendToTarget();
                    setResultCode(WebsiteListLoader.this, 1);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Static accessors for the loader's state.
     */
    static Context getContext(WebsiteListLoader websiteListLoader) {
        return websiteListLoader.context;
    }

    static Handler getHandler(WebsiteListLoader websiteListLoader) {
        return websiteListLoader.handler;
    }

    static String getUrl(WebsiteListLoader websiteListLoader) {
        return websiteListLoader.url;
    }

    static void setResultCode(WebsiteListLoader websiteListLoader, int resultCode) {
        websiteListLoader.resultCode = resultCode;
    }
}
