/*
 * Fetches redeem data from web APIs on new background threads and hands the results back through a
 * Handler. Each request method starts one thread that runs an API task, then posts a message whose
 * what code marks success or the kind of failure. ResultHandler is built in the constructor, so it
 * is bound to the constructing thread's Looper, and it dispatches on the type of context it holds.
 * The point and prize list live in static fields shared by every instance, while resultCode
 * records the last list request's status per instance.
 */
package app.redeem;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.SessionTimeOutException;
import com.teltario.ichannel.home.MainActivity;
import com.teltario.ichannel.redeem.RedeemActivity;
import com.teltario.ichannel.redeem.RedeemHistoryActivity;
import com.teltario.ichannel.swagger.codegen.item.Point;
import com.teltario.ichannel.swagger.codegen.item.PrizeInfo;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.BaseApiTask;
import com.teltario.ichannel.webservice.api.redeem.GetPointApi;
import com.teltario.ichannel.webservice.api.redeem.PrizeListApi;
import com.teltario.ichannel.webservice.api.redeem.RedeemHistoryApi;
import app.clockin.ApiClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RedeemRequester {

    /**
     * These are static, so a value cached through one requester is seen by every other instance
     * and outlives the activity that loaded it.
     */
    private static Point point;
    private static List<PrizeInfo> prizeList;
    private Context context;
    /**
     * Holds the API task's status code after a successful list fetch and 1 after a generic
     * exception. It keeps its previous value after an error-state or session-timeout failure.
     */
    private int resultCode;
    private Handler handler;

    public RedeemRequester(Context context) {
        this.context = context;
        handler = new ResultHandler(context);
    }

    static List getPrizeList() {
        return prizeList;
    }

    static Point getPoint() {
        return point;
    }

    static void setPrizeList(List prizeList) {
        RedeemRequester.prizeList = prizeList;
    }

    static void setPoint(Point point) {
        RedeemRequester.point = point;
    }

    /**
     * Every call starts a separate thread, so repeated requests run concurrently and their
     * messages may arrive in any order.
     */
    private void startPointThread() {
        Thread getPointThread = new Thread(this::fetchPoint);
        getPointThread.start();
    }

    private void startListThread(String startDate, String endDate) {
        Thread getListThread = new Thread(() -> fetchList(startDate, endDate));
        getListThread.start();
    }

    private void startDefaultListThread() {
        Thread getListThread = new Thread(this::fetchDefaultList);
        getListThread.start();
    }

    /**
     * If ApiClient.execute throws, nothing is posted, because exceptions are only printed.
     */
    private void fetchPoint() {
        BaseApiTask apiTask = new GetPointApi(context);
        WeakReference<Handler> resultHandler = new WeakReference<>(handler);
        try {
            Point point = (Point) ApiClient.execute(apiTask);
            // This is posted before the status check, so the point is delivered whatever code the
            // task reports.
            handler.obtainMessage(HandleResult.FETCH_POINT_SUCCESS, point).sendToTarget();
            int statusCode = apiTask.getStatusCode();
            // Status code 1 also posts whether the device currently has a network connection, as a
            // Boolean.
            if (statusCode == 1){
                boolean isNetworkConnect = IchannelUtil.isNetworkConnected(context);
                handler.obtainMessage(HandleResult.IS_NETWORKING, isNetworkConnect).sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the history call for the given date range synchronously on the worker thread, then
     * posts the list or the failure type to the handler.
     */
    private void fetchList(String startDate, String endDate) {

        BaseApiTask apiTask = new RedeemHistoryApi(context, startDate, endDate);
        try {
            ArrayList itemList = ApiClient.executeList(apiTask);
            handler.obtainMessage(HandleResult.FETCH_LIST_SUCCESS, itemList).sendToTarget();
            resultCode = apiTask.getStatusCode();
        } catch (ErrorStateCodeException esce) {
            // The state is passed as a String and is parsed to an integer on the handler thread.
            handler.obtainMessage(HandleResult.FETCH_LIST_FAIL_WITH_ERROR_STATE_CODE, esce.getState()).sendToTarget();
        } catch (SessionTimeOutException sto) {
            handler.obtainMessage(HandleResult.FETCH_LIST_FAIL_WITH_SESSION_TIMEOUT, sto).sendToTarget();
        } catch (Exception e) {
            resultCode = 1;
            handler.obtainMessage(HandleResult.FETCH_LIST_FAIL_WITH_EXCEPTION, e).sendToTarget();
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow as fetchList but requests the prize list with no date range.
     */
    private void fetchDefaultList() {

        BaseApiTask apiTask = new PrizeListApi(context);
        try {
            ArrayList itemList = ApiClient.executeList(apiTask);
            handler.obtainMessage(HandleResult.FETCH_LIST_SUCCESS, itemList).sendToTarget();
            resultCode = apiTask.getStatusCode();
        } catch (ErrorStateCodeException esce) {
            handler.obtainMessage(HandleResult.FETCH_LIST_FAIL_WITH_ERROR_STATE_CODE, esce.getState()).sendToTarget();
        } catch (SessionTimeOutException sto) {
            handler.obtainMessage(HandleResult.FETCH_LIST_FAIL_WITH_SESSION_TIMEOUT, sto).sendToTarget();
        } catch (Exception e) {
            resultCode = 1;
            handler.obtainMessage(HandleResult.FETCH_LIST_FAIL_WITH_EXCEPTION, e).sendToTarget();
            e.printStackTrace();
        }
    }

    /**
     * Returns at once; the point arrives later through the handler.
     */
    public void requestPoint() {
        startPointThread();
    }

    public void requestList(String startDate, String endDate) {
        startListThread(startDate, endDate);
    }

    public void requestDefaultList() {
        startDefaultListThread();
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * A static nested class with only a weak context reference, so a pending message does not keep
     * the activity alive. Messages that arrive after the context is collected are dropped.
     */
    private static class ResultHandler extends Handler {
        WeakReference<Context> contextRef;

        ResultHandler(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        private boolean isContextAlive() {
            return contextRef.get() != null;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (isContextAlive()) {
                switch (msg.what) {
                    // The same success code serves both screens. A RedeemActivity gets the list
                    // cached in prizeList, while a RedeemHistoryActivity gets it directly without
                    // caching.
                    case HandleResult.FETCH_LIST_SUCCESS:
                        if (contextRef.get() instanceof RedeemActivity) {
                            RedeemRequester.setPrizeList((ArrayList<PrizeInfo>) msg.obj);
                            ((RedeemActivity) contextRef.get()).onPrizesLoaded(RedeemRequester.getPrizeList());
                        }
                        if (contextRef.get() instanceof RedeemHistoryActivity) {
                            ArrayList mRedeemHistoryList = (ArrayList) msg.obj;
                            ((RedeemHistoryActivity) contextRef.get()).showRedeemHistory(mRedeemHistoryList);
                        }
                        break;
                    // Timeout and generic failures share this handling, and the carried exception
                    // is logged when present.
                    case HandleResult.FETCH_LIST_FAIL_WITH_EXCEPTION:
                    case HandleResult.FETCH_LIST_FAIL_WITH_SESSION_TIMEOUT:
                        if (contextRef.get() instanceof RedeemActivity) {
                            ((RedeemActivity) contextRef.get()).onPrizesFailed();
                        }
                        if (contextRef.get() instanceof RedeemHistoryActivity) {
                            ((RedeemHistoryActivity) contextRef.get()).onFetchStarted();
                        }
                        if (msg.obj != null) {
                            IchannelUtil.logDebug("pba fetch fail caused by" + msg.obj.toString());
                        }
                        break;
                    case HandleResult.FETCH_LIST_FAIL_WITH_ERROR_STATE_CODE:
                        // A state that is not numeric makes Integer.valueOf throw
                        // NumberFormatException here.
                        IchannelUtil.showHttpErrorDialog(contextRef.get(), Integer.valueOf((String) msg.obj));
                        break;
                    // The point is cached for RedeemActivity and MainActivity, but only
                    // RedeemActivity is refreshed at once. Any other context leaves the cache
                    // unchanged.
                    case HandleResult.FETCH_POINT_SUCCESS:

                        if (contextRef.get() instanceof RedeemActivity) {
                            RedeemRequester.setPoint((Point) msg.obj);
                            ((RedeemActivity) contextRef.get()).updateAvailablePoint(RedeemRequester.getPoint());
                        } else if (contextRef.get() instanceof MainActivity) {
                            RedeemRequester.setPoint((Point) msg.obj);
                        }

                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Message what codes shared between the worker threads and ResultHandler; each must stay
     * distinct for the switch to route messages correctly.
     */
    private static class HandleResult {
        static final int FETCH_LIST_SUCCESS = 0;

        static final int FETCH_LIST_FAIL_WITH_SESSION_TIMEOUT = 1;
        static final int FETCH_LIST_FAIL_WITH_EXCEPTION = 2;
        static final int FETCH_LIST_FAIL_WITH_ERROR_STATE_CODE = 4;
        static final int FETCH_POINT_SUCCESS = 5;
        static final int IS_NETWORKING = 6;
        HandleResult() {
        }
    }
}
