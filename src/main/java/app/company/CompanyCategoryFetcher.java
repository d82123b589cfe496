/*
 * Loads company categories for a company name and category code off the main thread and hands them
 * to a CompanyEditActivity. fetchCompanyCategories runs the API task on a new thread and posts the
 * outcome to CategoryHandler, which runs on the thread that built the fetcher. Message what 0
 * carries the result list, and what 2 carries the failure cause. The handler holds the context
 * only weakly and drops messages once it is gone or is not a CompanyEditActivity.
 */
package app.company;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.teltario.ichannel.myshop.CompanyEditActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.BaseApiTask;
import com.teltario.ichannel.webservice.api.register.CompanyCategoryApi;

import java.lang.ref.WeakReference;
import java.util.List;

public class CompanyCategoryFetcher {

    private Context context;
    private final String companyName;
    private final String categoryCode;
    private Handler handler;
    private int resultCode;


    public CompanyCategoryFetcher(Context context, String companyName, String categoryCode) {
        this.companyName = companyName;
        this.categoryCode = categoryCode;
        this.context = context;
        // Handler's no-argument form binds to the calling thread's Looper, so the constructor must
        // run on a thread that has one, normally the main thread.
        handler = new CategoryHandler(this.context);
    }

    public void fetchCompanyCategories() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseApiTask<?> task = new CompanyCategoryApi(context,companyName, categoryCode);
                    int code = task.fetch();
                    // A nonzero fetch code reports failure and returns before the result is read,
                    // so resultCode keeps its earlier value.
                    if (code != 0) {
                        handler.obtainMessage(2,  new Exception("CompanyCategoryApi err")).sendToTarget();
                        return;
                    }

                    // This is a raw List, and its element type is whatever CompanyCategoryApi
                    // produces. It is passed unchanged to onCompanyTypesLoaded.
                    List list = (List) task.getResult2();
                    handler.obtainMessage(0, list).sendToTarget();
                    // This is assigned after the message is posted. It starts at 0 and becomes 1
                    // when an exception is caught.
                    resultCode = task.getStatusCode();

                } catch (Exception e) {
                    handler.obtainMessage(2, e).sendToTarget();
                    resultCode = 1;
                    e.printStackTrace();
                }
            }
        }).start();
    }


    private static class CategoryHandler extends Handler {

        private WeakReference<Context> contextRef;

        public CategoryHandler(Context context) {
            contextRef = new WeakReference<>(context);
        }

        private boolean isContextAlive() {
            return contextRef.get() != null;
        }

        // 0: success, 2: failure
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the context has been collected are dropped with no
            // callback at all.
            if (!isContextAlive())
                return;

            switch (msg.what) {
                case 0:
                    if (contextRef.get() instanceof CompanyEditActivity) {
                        List list = (List) (msg.obj);
                        ((CompanyEditActivity) (contextRef.get())).onCompanyTypesLoaded(list);
                    }
                    break;
                case 2:
                    if (contextRef.get() instanceof CompanyEditActivity) {
                        ((CompanyEditActivity) (contextRef.get())).onFailure();
                    }
                    // The cause is logged through its toString. For a nonzero fetch code this is
                    // the fixed "CompanyCategoryApi err" exception built above.
                    if (msg.obj != null) {
                        IchannelUtil.logDebug("Company category fetch fail caused by" + msg.obj.toString());
                    }
                    break;
            }
        }
    }


}
