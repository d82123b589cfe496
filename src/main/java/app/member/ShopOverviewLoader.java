/*
 * Fetches the shop overview on a background thread and hands the result to a
 * ShopManagementActivity on the thread that built the loader. The constructor creates the handler,
 * whose default Handler constructor binds it to the calling thread's Looper, so the loader must be
 * built on a thread that has one, normally the main thread. loadOverview runs the API call and
 * posts message 0 with the response or message 2 with an exception. The handler holds the context
 * only weakly, so a finished activity gets no callback.
 */
package app.member;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.teltario.ichannel.myshop.ShopManagementActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.BaseApiTask;
import com.teltario.ichannel.webservice.api.myshop.ShopOverviewApi;
import com.teltario.ichannel.webservice.item.myshop.ShopOverviewResponse;

import java.lang.ref.WeakReference;

/**
 * This class is used to fetch Shop Overview from server
 */

public class ShopOverviewLoader {
    private Context context;
    private Handler handler;
    /**
     * Written by the worker thread: the task's status code on success, 1 on exception, and left
     * unchanged when fetch reports failure.
     */
    private int status;

    public ShopOverviewLoader(Context context) {
        this.context = context;
        handler = new ShopOverviewHandler(context); 
    }
    
    public void loadOverview() {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                BaseApiTask shopVarifyTask;

                try {
                    //do api
                    shopVarifyTask = new ShopOverviewApi(context);

                    // Any nonzero fetch result counts as failure; the early return skips the
                    // status update below.
                    if (shopVarifyTask.fetch() != 0) {
                        handler.obtainMessage(2, new Exception("ShopOverviewApi err")).sendToTarget();
                        return;
                    } else {
                        ShopOverviewResponse response = (ShopOverviewResponse) shopVarifyTask.getResult2();
                        handler.obtainMessage(0, response).sendToTarget();
                    }

                    // Only reached after the response was posted, so the handler may already have
                    // handled it before status changes.
                    status = shopVarifyTask.getStatusCode();
                } catch (Exception e) {
                    handler.obtainMessage(2, e).sendToTarget();
                    status = 1;
                    e.printStackTrace();
                }
            }
        })).start();
    }

    /**
     * A static nested class with a weak reference, so queued messages do not keep the activity
     * alive.
     */
    private static class ShopOverviewHandler extends Handler {
        WeakReference<Context> contextRef;

        ShopOverviewHandler(Context context) {
            contextRef = new WeakReference<Context>(context);
        }

        private boolean isContextAlive() {
            return contextRef.get() != null;
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages arriving after the context is collected are dropped silently.
            if (isContextAlive()) {
                int what = msg.what;
                switch (what) {
                    case 0:
                        Context context = contextRef.get();
                        // The response is only delivered when the context is a
                        // ShopManagementActivity; any other context ignores it.
                        if (context instanceof ShopManagementActivity) {
                            ShopOverviewResponse overviewResponse = (ShopOverviewResponse) msg.obj;
                            ((ShopManagementActivity)contextRef.get()).onOverviewLoaded(overviewResponse);
                        }

                        break;
                    // A failure is only logged; it then falls into the empty default, so the
                    // activity is not told.
                    case 2:
                        Context context2 = contextRef.get();
                        if (msg.obj != null) {
                            IchannelUtil.logDebug("member list fetch fail caused by" + msg.obj.toString());
                        }
                    default:
                }
            }
        }
    }
}
