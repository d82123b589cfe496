/*
 * Runs a member info fetch or a member search on a new background thread and reports the outcome
 * to a callback through a Handler. Each call builds an API object from the stored context and
 * member id. A zero fetch return posts message 0 with the API result. A nonzero return or an
 * exception posts message 1. The handler turns both messages into callback calls, and getStatus
 * lets the caller read the code the worker thread stored.
 */
package welmelio;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.welmelio.MemberInfoApi;
import com.teltario.ichannel.webservice.api.welmelio.MemberSearchApi;
import com.teltario.ichannel.webservice.item.welmelio.MemberInfoItem;

import java.lang.ref.WeakReference;

public class MemberLookup {
    private Handler handler;
    private String memberId;
    /**
     * Written by the worker thread. It holds the API status code after a successful fetch and 1
     * after an exception. A nonzero fetch return leaves it unchanged, and it starts at 0.
     */
    private int status;
    public Context context;

    /**
     * After message 0, both onResult and onFinished run, in that order. After message 1, only
     * onFinished runs.
     */
    public interface ResultCallback<T> {
        void onResult(T result);
        void onFinished();
    }

    public MemberLookup(Context context, String memberId, ResultCallback callback) {
        this.context = context;
        this.memberId = memberId;
        // The no-argument Handler constructor binds to the calling thread's Looper, so the
        // callbacks run on the thread that created this object.
        handler = new CallbackHandler(context, callback);
    }

    public void fetchMemberInfo() {
        Thread infoThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MemberInfoApi memberInfoApi = new MemberInfoApi(context, memberId);
                    // A nonzero fetch return counts as failure: message 1 carries a new exception
                    // and status is not touched.
                    if (memberInfoApi.fetch() != 0) {
                        handler.obtainMessage(1, new Exception("memberInfoApi err")).sendToTarget();
                        return;
                    }
                    MemberInfoItem item = (MemberInfoItem) memberInfoApi.getResult();
                    // what 0 carries the MemberInfoItem, so the handler calls onResult and then
                    // onFinished.
                    handler.obtainMessage(0, item).sendToTarget();
                    status = memberInfoApi.getStatusCode();
                } catch (Exception e) {
                    handler.obtainMessage(1, e).sendToTarget();
                    status = 1;
                    e.printStackTrace();
                }
            }
        });

        // 啟動執行緒
        infoThread.start();
    }

    public int getStatus() {
        return status;
    }

    public void searchMember() {
        Thread infoThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MemberSearchApi memberSearchApi = new MemberSearchApi(context, memberId);
                    if (memberSearchApi.fetch() != 0) {
                        handler.obtainMessage(1, new Exception("memberSearchApi err")).sendToTarget();
                        return;
                    }
                    // The search result is passed on without a cast; its type must match the
                    // callback's T.
                    handler.obtainMessage(0, memberSearchApi.getResult()).sendToTarget();
                    status = memberSearchApi.getStatusCode();
                } catch (Exception e) {
                    handler.obtainMessage(1, e).sendToTarget();
                    status = 1;
                    e.printStackTrace();
                }
            }
        });

        // 啟動執行緒
        infoThread.start();
    }

    private static class CallbackHandler extends Handler {
        private ResultCallback callback;
        /**
         * Held weakly so the handler does not keep the context alive; the callback is held
         * strongly.
         */
        private WeakReference<Context> contextRef;

        public CallbackHandler(Context context, ResultCallback callback) {
            this.contextRef = new WeakReference<>(context);
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the context has been collected, messages are dropped and neither callback runs.
            if (!isContextAlive()) return;
            switch (msg.what) {
                case 0: {
                    callback.onResult(msg.obj);
                }
                // falls through: a result also finishes the lookup
                case 1: {
                    callback.onFinished();
                    if (msg.obj != null) {
                        IchannelUtil.logDebug(
                                "get result fail caused by" + msg.obj.toString()
                        );
                    }
                }
            }
        }

        private boolean isContextAlive() {
            return contextRef.get() != null;
        }
    }
}
