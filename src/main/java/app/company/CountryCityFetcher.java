/*
 * Fetches the states, provinces and cities of a country on a background thread and hands them to a
 * CountryCityCallback on the thread that built the fetcher. Each call to fetchCities starts its
 * own thread, so several fetches can run at once and report in the order they finish. The outcome
 * travels as a Message: what 0 carries the list and what 2 carries the failure cause.
 */
package app.company;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.BaseApiTask;
import com.teltario.ichannel.webservice.api.country.CountryCityApi;
import com.teltario.ichannel.webservice.item.register.StateProvinceCityItem;

import java.lang.ref.WeakReference;
import java.util.List;

public class CountryCityFetcher {

    private Context context;
    private final String countryCode;
    private Handler handler;
    private int resultCode;



    public interface CountryCityCallback {
        void onCountryCitiesLoaded(List<StateProvinceCityItem> list);
        void onFailure();
    }

    public CountryCityFetcher(Context context, String countryCode, CountryCityCallback callback) {
        this.countryCode = countryCode;
        this.context = context;
        // The callback is held only through a WeakReference. The caller must keep its own strong
        // reference, or results are dropped without notice once the callback is collected.
        handler = new CountryCityHandler(callback);
    }


    public void fetchCountryCities() {
        // This uses the country code given at construction. fetchCities accepts any other id.
        fetchCities(countryCode);
    }

    public void fetchCities(final String countryId) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseApiTask<List<StateProvinceCityItem>> task = new CountryCityApi(context, countryId);
                    int code = task.fetch();
                    if (code != 0) {
                        handler.obtainMessage(2,  new Exception("CountryCityApi err")).sendToTarget();
                        return;
                    }

                    List<StateProvinceCityItem> list = task.getResult2();
                    handler.obtainMessage(0, list).sendToTarget();
                    resultCode = task.getStatusCode();

                } catch (Exception e) {
                    handler.obtainMessage(2, e).sendToTarget();
                    resultCode = 1;
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private static class CountryCityHandler extends Handler {

        private WeakReference<CountryCityCallback> callbackRef;

        public CountryCityHandler(CountryCityCallback callback) {
            callbackRef = new WeakReference<>(callback);
        }

        private boolean isCallbackAlive() {
            return callbackRef.get() != null;
        }

        // 0: success, 2: failure
        @Override
        public void handleMessage(Message msg) {
            // If the callback has been collected, the message is ignored and no failure is
            // reported either.
            if (!isCallbackAlive())
                return;

            switch (msg.what) {
                case 0:
                    callbackRef.get().onCountryCitiesLoaded((List<StateProvinceCityItem>) msg.obj);
                    break;
                case 2:
                    callbackRef.get().onFailure();
                    if (msg.obj != null) {
                        IchannelUtil.logDebug("country & city fetch fail caused by" + msg.obj.toString());
                    }
                    break;
            }
        }
    }

    /**
     * The worker threads write this value. It is 0 before any fetch, the API status code after a
     * successful fetch, and 1 after an exception. It stays unchanged when fetch returns nonzero.
     */
    public int getResultCode() {
         return resultCode;
    }
}
