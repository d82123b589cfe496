/*
 * Fetches point data on background threads: period and daily summaries, point balances, and
 * available, detailed and unconfirmed points. Each request starts a new thread, runs one API call
 * and posts a Message whose what code names the result or the failure to a Handler created in the
 * constructor. handleMessage then checks the stored Context for the screen type it expects and
 * calls that screen's display or error method. The constructor used decides which fields a request
 * can read, so each request needs its matching constructor. Three static fields keep the last
 * point values across instances.
 */
package app.points;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.home.MainActivity;
import com.teltario.ichannel.mypoint.PointDailyActivity;
import com.teltario.ichannel.mypoint.PointDashboardActivity;
import com.teltario.ichannel.mypoint.PointHistoryActivity;
import com.teltario.ichannel.mypoint.PointPeriodActivity;
import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.swagger.codegen.api.PointBalanceApi;
import com.teltario.ichannel.swagger.codegen.item.PointList;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.BaseApiTask;
import com.teltario.ichannel.webservice.api.point.DailyPointSummary;
import com.teltario.ichannel.webservice.api.point.PointAvailable;
import com.teltario.ichannel.webservice.api.point.PointAvailableDetail;
import com.teltario.ichannel.webservice.api.point.PointPeriodSummary;
import com.teltario.ichannel.webservice.api.point.PointUnconfirmed;
import com.teltario.ichannel.webservice.item.point.PointDailySummary;
import com.teltario.ichannel.webservice.item.point.PointSummary;
import com.teltario.ichannel.webservice.item.redeem.Point;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.clockin.ApiClient;
import app.prefs.UserPreferences;

public class PointDataLoader {

    /**
     * Used both to build the API tasks and as the target of results; handleMessage checks its
     * runtime type to choose the screen method, and for a context of any other type a result
     * message changes nothing.
     */
    private Context context;

    private Long startDate, endDate;
    private List<PointDailySummary> dailySummaries;
    private List<PointSummary> periodSummaries;
    private List<com.teltario.ichannel.swagger.codegen.item.Point> swaggerPoints;
    private Handler handler;
    private String userId;
    private String accountCode;
    private String sessionToken;
    /**
     * Written by the summary worker threads: set to the API status code after a successful fetch,
     * or to 1 after an unexpected exception; left unchanged when an ErrorStateCodeException is
     * caught.
     */
    private int errorCode;

    /**
     * Static, so the value stored by one loader stays on the class until the next loader that
     * receives the matching message replaces it; a loader made with a MainActivity context only
     * stores it.
     */
    private static Point redeemPoint;
    private static List pointList;
    private static Point point;

    /**
     * For requestRedeemPoint, requestPointList and requestPoint, which read only the context.
     */
    public PointDataLoader(Context context){
        this.context = context;
        initHandler();
    }

    /**
     * For requestDailySummaries, which sends userId, accountCode and the date range.
     */
    public PointDataLoader(Context context, String userId, String accountCode, Long startDate, Long endDate){
        this.startDate = startDate;
        this.endDate = endDate;
        this.context = context;
        this.userId = userId;
        this.accountCode = accountCode;
        initHandler();
    }

    /**
     * For requestPeriodSummaries, which needs userId and accountCode but no dates.
     */
    public PointDataLoader(Context context, String userId, String accountCode){
        this.context = context;
        this.userId = userId;
        this.accountCode = accountCode;
        initHandler();
    }

    /**
     * For requestPointBalances, which sends the date range and the session token; userId and
     * accountCode stay null here.
     */
    public PointDataLoader(Context context, Long startDate, Long endDate, String sessionToken){
        this.startDate = startDate;
        this.endDate = endDate;
        this.context = context;
        this.sessionToken = sessionToken;
        initHandler();
    }

    public void requestDailySummaries(){
        fetchDailySummaries();
    }

    public void requestRedeemPoint(){
        startFetchRedeemPoint();
    }

    public void requestPointList(){
        startFetchPointList();
    }

    public void requestPoint(){
        startFetchPoint();
    }

    public int getErrorCode(){
        return this.errorCode;
    }

    public void requestPeriodSummaries(){
        fetchPeriodSummaries();
    }

    public void requestPointBalances(){
        fetchPointBalances();
    }

    /**
     * Runs the fetch off the calling thread; the result comes back later through the handler, not
     * as a return value.
     */
    private void startFetchRedeemPoint(){
        new Thread(()->{
            fetchRedeemPoint();
        }).start();
    }

    private void startFetchPointList(){
        new Thread(()->{
            fetchPointList();
        }).start();
    }

    private void startFetchPoint(){
        new Thread(()->{
            fetchPoint();
        }).start();
    }

    private void fetchPeriodSummaries(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseApiTask api = new PointPeriodSummary(context, userId, accountCode);
                try {
                    ArrayList summary = ApiClient.executeList(api);
                    // Sends the raw list as what 0; handleMessage casts it to the list type of
                    // whichever screen the context is.
                    handler.obtainMessage(0, summary).sendToTarget();
                    errorCode = api.getStatusCode();
                } catch (ErrorStateCodeException ex){
                    // Sends what 4 with the state string, which handleMessage parses with
                    // Integer.valueOf, so the state must be numeric.
                    handler.obtainMessage(4, ex.getState()).sendToTarget();
                } catch (Exception ex){
                    errorCode = 1;
                    handler.obtainMessage(2, ex).sendToTarget();
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    private void fetchPointBalances(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PointBalanceApi pointBalanceApi = new PointBalanceApi();
                // Fixed request values: opt-in flag "U", the stored user account, and null for the
                // three arguments between them and the dates.
                String optIn = "U";
                final String akwd = UserPreferences.getUserAccount();
                // The fields are copied when the thread runs, not when the request is made.
                Long startD = startDate;
                Long endD = endDate;
                String id = sessionToken;
                try {
                    PointList result = pointBalanceApi.listPointBalance2(akwd, optIn, null, null, null, startD, endD, id);
                    // Only the inner list is posted, as what 0; with a PointHistoryActivity
                    // context it reaches showHistory.
                    handler.obtainMessage(0, result.getList()).sendToTarget();
                } catch (ApiException e) {
                    e.printStackTrace();
                    // A 401 is handled like an ErrorStateCodeException elsewhere, posting what 4
                    // with a state from IchannelUtil.getErrorState; any other code posts the
                    // exception as what 2.
                    if (e.getCode() == 401){
                        handler.obtainMessage(4, IchannelUtil.getErrorState(e)).sendToTarget();
                    } else {
                        handler.obtainMessage(2, e).sendToTarget();
                        System.err.println("Exception when calling PointApi#listPointBalance");
                    }
                }
            }
        }).start();
    }

    private void fetchDailySummaries(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same flow as the period fetch, but the request also sends the start and end
                // dates.
                BaseApiTask api = new DailyPointSummary(context, userId, accountCode, startDate, endDate);
                try {
                    ArrayList summary = ApiClient.executeList(api);
                    handler.obtainMessage(0, summary).sendToTarget();
                    errorCode = api.getStatusCode();
                } catch (ErrorStateCodeException ex){
                    handler.obtainMessage(4, ex.getState()).sendToTarget();
                } catch (Exception ex){
                    errorCode = 1;
                    handler.obtainMessage(2, ex).sendToTarget();
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    private void fetchRedeemPoint(){
        // Runs on the thread from startFetchRedeemPoint. It posts the Point as what 9; when the
        // task's status code is 1 it also posts the connectivity flag as what 0x10, and a failure
        // posts the exception under 0x10 as well.
        BaseApiTask api = new PointAvailable(context);
        final WeakReference<Handler> weakReference = new WeakReference<>(handler);
        try {
            final Point rsp = (Point) ApiClient.execute(api);

            handler.obtainMessage(9, rsp).sendToTarget();

            if(api.getStatusCode() == 1){
                handler.obtainMessage(0x10, IchannelUtil.isNetworkConnected(context)).sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.obtainMessage(0x10, e).sendToTarget();
        }
    }

    private void fetchPointList(){
        // Same pattern with list codes: 0x11 carries the result list, and 0x12 carries the
        // status-1 connectivity flag or the exception.
        BaseApiTask api = new PointAvailableDetail(context);
        final WeakReference<Handler> weakReference = new WeakReference<>(handler);
        try {
            List rsp = (List) ApiClient.execute(api);

            handler.obtainMessage(0x11, rsp).sendToTarget();

            if(api.getStatusCode() == 1){

                handler.obtainMessage(0x12, IchannelUtil.isNetworkConnected(context)).sendToTarget();

            }
        } catch (Exception e) {
            e.printStackTrace();

            handler.obtainMessage(0x12, e).sendToTarget();
        }
    }

    private void fetchPoint(){
        // Same pattern for unconfirmed points: 7 carries the Point, and 8 carries the status-1
        // connectivity flag or the exception.
        BaseApiTask api = new PointUnconfirmed(context);
        final WeakReference<Handler> weakReference = new WeakReference<>(handler);
        try {
            final Point rsp = (Point) ApiClient.execute(api);

            handler.obtainMessage(7, rsp).sendToTarget();

            if(api.getStatusCode() == 1){

                handler.obtainMessage(8, IchannelUtil.isNetworkConnected(context)).sendToTarget();

            }
        } catch (Exception e) {
            e.printStackTrace();

            handler.obtainMessage(0x8, e).sendToTarget();
        }
    }

    private void initHandler() {
        // A Handler built with no arguments binds to the Looper of the thread that constructs the
        // loader, so construction must happen on a thread with a Looper, normally the main thread;
        // every handleMessage call, and so every screen update, runs on that thread.
        handler = new Handler() {

            public void handleMessage(Message message) {
                switch (message.what) {
                    case 0:
                        // what 0 is shared by the period, daily and balance results, so only the
                        // context type decides how the list is read; for example, a
                        // PointDailyActivity context treats it as daily summaries.
                        if(context instanceof PointPeriodActivity){
                            periodSummaries = (ArrayList) message.obj;
                            ((PointPeriodActivity) context).showPoints(periodSummaries);
                        } else if (context instanceof PointDailyActivity){
                            dailySummaries = (ArrayList) message.obj;
                            ((PointDailyActivity) context).showDailyPoints(dailySummaries);
                        } else if (context instanceof PointHistoryActivity){
                            swaggerPoints = (List) message.obj;
                            ((PointHistoryActivity)context).showHistory(swaggerPoints);
                        }
                        break;
                    case 7:
                        if(context instanceof PointDashboardActivity){
                            point = (Point) message.obj;
                            ((PointDashboardActivity)context).showAwaitingPoints(point);
                        } else if (context instanceof MainActivity){
                            point = (Point) message.obj;
                        }
                        break;
                    case 9:
                        if(context instanceof PointDashboardActivity){
                            redeemPoint = (Point) message.obj;
                            ((PointDashboardActivity)context).showAvailablePoints(redeemPoint);
                        } else if (context instanceof MainActivity){
                            redeemPoint = (Point) message.obj;
                        }
                        break;
                    case 0x11:
                        if(context instanceof PointDashboardActivity){
                            pointList = (List) message.obj;
                            ((PointDashboardActivity)context).showPointRecords(pointList);
                        } else if (context instanceof MainActivity){
                            pointList = (List) message.obj;
                        }

                        break;
                    case 2:
                        // PointDailyActivity is notified through onNetworkUpdate, and the others
                        // through onLoadError (PointPeriodActivity: onNetworkStateChanged).
                        if(context instanceof PointPeriodActivity){
                            ((PointPeriodActivity)context).onNetworkStateChanged();
                        } else if (context instanceof PointDailyActivity){
                            ((PointDailyActivity)context).onNetworkUpdate();
                        } else if (context instanceof PointHistoryActivity){
                            ((PointHistoryActivity)context).onLoadError();
                        }

                        // Logs the failure only when an exception was attached to the message.
                        if (message.obj != null)
                            IchannelUtil.logDebug("news fetch fail caused by" + message.obj.toString());
                        break;
                    case 4: //ErrorStateCode
                        // The state string from message.obj must parse as an int, because the
                        // error dialog takes a numeric code.
                        IchannelUtil.showHttpErrorDialog(context, Integer.valueOf((String) message.obj));
                        break;
                }
            }
        };
    }

}
