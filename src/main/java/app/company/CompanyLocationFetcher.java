/*
 * Resolves a company name to a LatitudeAndLongitude on a background thread and delivers the
 * outcome to a CompanyEditActivity through LocationHandler. The worker posts what 0 with the
 * coordinates or what 2 with a failure cause. It posts what 5 when the API throws
 * ErrorStateCodeException and that exception's message parses into a RegisterResponseItem. The
 * parsed response is not sent in the message. It is stored in the static registerResponse, which
 * the handler reads back to show the error. The handler keeps the context weakly and ignores
 * messages once it is gone.
 */
package app.company;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.myshop.CompanyEditActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.BaseApiTask;
import com.teltario.ichannel.webservice.api.register.CompanyAddressParseApi;
import com.teltario.ichannel.webservice.item.account.RegisterResponseItem;
import com.teltario.ichannel.webservice.item.register.LatitudeAndLongitude;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.ref.WeakReference;

public class CompanyLocationFetcher {

    /**
     * This field is static, so every instance shares it, and the error shown is the last one
     * written by any fetcher.
     */
    private static RegisterResponseItem registerResponse;
    private Context context;
    private Handler handler;
    private int resultCode;
    private String companyName;

    public CompanyLocationFetcher(Context context, String companyName) {
        this.companyName = companyName;
        this.context = context;
        // The Handler binds to the calling thread's Looper, so the fetcher must be constructed on
        // a thread that has one.
        handler = new LocationHandler(this.context);
    }

    public void fetchLatitudeLongitude() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseApiTask<LatitudeAndLongitude> task = new CompanyAddressParseApi(context, companyName);
                    int code = task.fetch();
                    if (code != 0) {
                        handler.obtainMessage(2, new Exception("CountryCompanyApi err")).sendToTarget();
                        return;
                    }

                    LatitudeAndLongitude list = task.getResult2();
                    handler.obtainMessage(0, list).sendToTarget();
                    resultCode = task.getStatusCode();


                } catch (ErrorStateCodeException e) {
                    // The server's error body is parsed into a register response for the activity
                    String str = e.getMessage();
                    // The message text goes through quoteMapString before Gson reads it. If Gson
                    // still cannot parse it, the activity gets the plain failure callback (what 2)
                    // and no error display.
                    str = IchannelUtil.quoteMapString(str);
                    Gson gson = new Gson();
                    try {
                        registerResponse = gson.fromJson(str, RegisterResponseItem.class);
                    } catch (JsonParseException pe) {
                        handler.obtainMessage(2, pe).sendToTarget();
                        return;
                    }
                    // This is sent only after registerResponse is set, so the handler reads the
                    // response parsed just above.
                    handler.obtainMessage(5).sendToTarget();
                } catch (Exception e) {
                    handler.obtainMessage(2, e).sendToTarget();
                    resultCode = 1;
                    e.printStackTrace();
                }

            }
        }).start();
    }

    private static class LocationHandler extends Handler{
        WeakReference<Context> contextRef;

        LocationHandler(Context context) {
            contextRef = new WeakReference<>(context);
        }

        private boolean isContextAlive() {
            return contextRef.get() != null;
        }

        // 0: success, 2: failure, 5: error response from the server
        @Override
        public void handleMessage(Message msg) {
            if(!isContextAlive())
                return;

            switch (msg.what) {

                case 0:
                    if (contextRef.get() instanceof CompanyEditActivity) {
                        LatitudeAndLongitude list = (LatitudeAndLongitude) (msg.obj);
                        ((CompanyEditActivity) (contextRef.get())).onAddressGeocoded(list);
                    }
                    break;
                case 2:
                    if (contextRef.get() instanceof CompanyEditActivity) {

                        ((CompanyEditActivity) (contextRef.get())).onFailure();
                    }
                    break;
                // Message 5 has no obj; the response comes from the static field written by the
                // worker.
                case 5:
                    if (contextRef.get() instanceof CompanyEditActivity) {
                        ((CompanyEditActivity) contextRef.get()).showRegisterError(registerResponse);
                    }
                    break;
            }
        }
    }
}
