/*
 * Starts a new thread for each load request and sends the outcome as a Handler message to a
 * LoadCallback. Message 0 carries the program list to onSuccess. Message 2 carries the exception
 * and triggers onFailure. The handler keeps only a weak reference to the context and drops
 * messages once that reference is cleared.
 */
package welvoria;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.clockin.ApiClient;

import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.BaseApiTask;
import com.teltario.ichannel.webservice.api.welvoria.WelvoRiaListApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Runs WelvoRiaListApi on a background thread and delivers the outcome through the handler.
 */
public class WelvoRiaLoader {

    /**
     * Built with Handler's no-argument constructor, so it is bound to the looper of the thread
     * that constructs the loader. That thread must have a looper.
     */
    private Handler handler;
    private Context context;
    /**
     * Set to the task's status code after a successful request, or to 1 after an exception.
     */
    private int state;

    public WelvoRiaLoader(Context context, LoadCallback loadCallback) {
        this.context = context;
        handler = new CallbackHandler(context, loadCallback);
    }

    /**
     * Runs on the worker thread, where ApiClient.executeList blocks. Any exception is posted as
     * message 2 with the exception as its object.
     */
    private void fetchPrograms(String countryCode) {
        final BaseApiTask task = new WelvoRiaListApi(context, countryCode);
        try {
            ArrayList programs = ApiClient.executeList(task);
            handler.obtainMessage(0, programs).sendToTarget();
            state = task.getStatusCode();
        } catch (Exception e) {
            state = 1;
            handler.obtainMessage(2, e).sendToTarget();
            e.printStackTrace();
        }
    }

    /**
     * Each call starts its own thread, so overlapping calls may deliver their results in any
     * order.
     */
    public void load(String countryCode) {
        new Thread(() -> {
            fetchPrograms(countryCode);
        }).start();
    }

    /**
     * Static, so it keeps no hidden reference to the loader. The context is held weakly but the
     * callback is held strongly.
     */
    private static class CallbackHandler extends Handler {

        WeakReference<Context> contextRef;
        LoadCallback callback;

        CallbackHandler(Context context, LoadCallback callback) {
            contextRef = new WeakReference<>(context);
            this.callback = callback;
        }

        private boolean isContextAlive() {
            return !(contextRef.get() == null);
        }

        @Override
        public void handleMessage(Message msg) {
            if (!isContextAlive()) {
                return;
            }

            switch (msg.what) {
                case 0:
                    // The callback is a raw type, so the list is passed unchecked. A callback
                    // typed for something other than a list fails here with ClassCastException.
                    callback.onSuccess(msg.obj);
                    break;
                case 2:
                    callback.onFailure();
                    if (msg.obj != null) {
                        IchannelUtil.logDebug("dp fetch fail caused by" + msg.obj.toString());
                    }
                    break;
                case 4:
                    // msg.obj must be a String of digits, for example "404" gives 404. Other text
                    // throws NumberFormatException, and a non-String throws ClassCastException.
                    IchannelUtil.showHttpErrorDialog(contextRef.get(),Integer.valueOf((String)msg.obj));
                    break;
            }
        }
    }

    public interface LoadCallback<T> {
        void onSuccess(T t);
        void onFailure();
    }
}
