/*
 * Runs one PmtHitRateDetailApi fetch on a new thread for each load() call. It then posts the API's
 * list to the callback through a Handler bound to the main looper, so the callback always runs on
 * the UI thread. Calls share only the context, callback and handler set in the constructor; each
 * call makes its own thread and API object.
 */
package com.teltario.ichannel.barcodescanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.teltario.ichannel.salesrecord.Product;
import com.teltario.ichannel.webservice.api.salserecords.PmtHitRateDetailApi;

import java.util.List;

/**
 * Loads the user's existing sales records (PmtHitRateDetailApi) on a worker thread and hands them
 * to the callback on the main thread.
 */
public class SalesRecordLoader {

    /**
     * Receives the loaded result on the main thread, whether or not the fetch succeeded.
     */
    public interface LoaderCallback<T> {
        void onProductsLoaded(T result);
    }

    private Context context;
    private LoaderCallback<List<Product>> callback;
    private Handler handler;

    public SalesRecordLoader(Context context, LoaderCallback<List<Product>> callback) {
        this.context = context;
        this.callback = callback;
        // The handler is tied to the main looper whatever thread builds the loader, so posts from
        // the worker always reach the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The API keeps its last list: the server list, the cached one when the server cannot be
     * reached, or an empty list when neither was had. That list is delivered in every case, so a
     * failed lookup still reaches the callback.
     */
    public void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PmtHitRateDetailApi api = new PmtHitRateDetailApi(context);
                try {
                    api.fetch();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The cast to List<Product> is unchecked. The list is read after fetch has
                // returned or thrown, and it is captured as final so the posted runnable can use
                // it.
                final List<Product> products = (List<Product>) api.getResult2();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onProductsLoaded(products);
                    }
                });
            }
        }).start();
    }
}
