/*
 * Runs a member edit or delete request on a background thread and reports the outcome, by message
 * code, to the screen that created the task. Each call builds a MemberEditApi from the
 * constructor's context, member and delete flag. It then posts code 3 (edit) or 4 (delete) on
 * success, 5 when the server answered with an error body, or 2 for any other failure. An error
 * body is parsed into a RegisterResponseItem and kept in a static field, which the handler reads
 * back when code 5 arrives, because that message carries no payload. The handler holds the screen
 * weakly and checks its activity type to pick a callback.
 */
package app.member;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.myshop.CompanyEditActivity;
import com.teltario.ichannel.myshop.MemberEditActivity;
import com.teltario.ichannel.myshop.MemberListActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.BaseApiTask;
import com.teltario.ichannel.webservice.api.myshop.MemberEditApi;
import com.teltario.ichannel.webservice.item.account.RegisterResponseItem;
import com.teltario.ichannel.webservice.item.companyinfo.MemberItem;
import com.teltario.ichannel.ww.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.ref.WeakReference;

public class MemberEditTask {
    /**
     * Static, so one value is shared by every instance; the handler shows whichever response was
     * stored most recently.
     */
    private static RegisterResponseItem registerResult;
    private Context context;
    private Handler handler;
    /**
     * Written from the worker thread: the API status code after success, or 1 after an unexpected
     * exception.
     */
    private int status;
    MemberItem memberItem;
    /**
     * Passed to MemberEditApi unchanged; neither worker method sets it, so the caller chooses edit
     * or delete both through this flag and through which method it calls.
     */
    boolean deleteFlag;

    public MemberEditTask(Context context,MemberItem memberItem,boolean deleteFlag) {
        this.context = context;
        // The no-argument Handler binds to the calling thread's Looper, so the task must be built
        // on a thread with a Looper, normally the main thread, for handleMessage to run there and
        // touch views.
        handler = new MemberEditHandler(this.context);
        this.memberItem=memberItem;
        this.deleteFlag=deleteFlag;

    }

    /**
     * Starts a worker thread and returns at once; the outcome arrives later as code 4 on success,
     * 5 with a stored server response, or 2 on failure.
     */
    public void deleteMember() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RegisterResponseItem result;
                try {
                    BaseApiTask task = new MemberEditApi(context,memberItem,deleteFlag);
                    int apiResult = task.fetch();
                    // A nonzero fetch result means the call failed without throwing; code 2 is
                    // posted with a generic exception and no status is recorded.
                    if (apiResult != 0) {
                        handler.obtainMessage(2, new Exception("MemberDeleteApi err")).sendToTarget();
                        return;
                    }
                    handler.obtainMessage(4,true).sendToTarget();
                    status = task.getStatusCode();
                } catch (ErrorStateCodeException errorStateCode) {
                    // The exception message holds the server's error body, which is passed through
                    // quoteMapString and then parsed with Gson; a parse failure falls back to code
                    // 2.
                    String responseStr = IchannelUtil.quoteMapString(errorStateCode.getMessage());
                    Gson gson = new Gson();
                    try {
                        result = gson.fromJson(responseStr, RegisterResponseItem.class);
                    } catch (JsonParseException pe) {
                        handler.obtainMessage(2, pe).sendToTarget();
                        return;
                    }
                    // The response must be stored before code 5 is posted, because the handler
                    // reads it from the static field rather than from the message.
                    setRegisterResult(result);
                    handler.obtainMessage(5).sendToTarget();
                } catch (Exception e) {
                    handler.obtainMessage(2, e).sendToTarget();
                    status = 1;
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Same flow as deleteMember, except that success posts code 3, which finishes the edit screen
     * or the company screen.
     */
    public void editMember() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                RegisterResponseItem result;
                try {
                    BaseApiTask task = new MemberEditApi(context,memberItem,deleteFlag);
                    int apiResult = task.fetch();
                    if (apiResult != 0) {
                        handler.obtainMessage(2, new Exception("MemberEditApi err")).sendToTarget();
                        return;
                    }
                    handler.obtainMessage(3,true).sendToTarget();
                    status = task.getStatusCode();
                } catch (ErrorStateCodeException errorStateCode) {
                    String responseStr = IchannelUtil.quoteMapString(errorStateCode.getMessage());
                    Gson gson = new Gson();
                    try {
                        result = gson.fromJson(responseStr, RegisterResponseItem.class);
                    } catch (JsonParseException pe) {
                        handler.obtainMessage(2, pe).sendToTarget();
                        return;
                    }
                    setRegisterResult(result);
                    handler.obtainMessage(5).sendToTarget();
                } catch (Exception e) {
                    handler.obtainMessage(2, e).sendToTarget();
                    status = 1;
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Static nested class holding the screen through a weak reference, so pending messages do not
     * keep a closed screen reachable.
     */
    private static class MemberEditHandler extends Handler {
        WeakReference<Context> activityRef;

        MemberEditHandler(Context activity) {
            activityRef = new WeakReference<>(activity);
        }

        private boolean isAlive() {
            return activityRef.get() != null;
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the screen has been collected, every message is dropped.
            if (!isAlive()) return;
            // Each case checks the screen type, so a screen that is none of the listed activities
            // ignores the message.
            switch (msg.what) {
                // request failed
                case 2:
                    // List and company screens say the server could not be reached. The shared
                    // stored response is not theirs to show, since code 2 never sets it.
                    if (activityRef.get() instanceof MemberEditActivity) {
                        ((MemberEditActivity)activityRef.get()).onUpdateMessage(msg);
                    }
                    if (activityRef.get() instanceof MemberListActivity
                            || activityRef.get() instanceof CompanyEditActivity) {
                        Toast.makeText(activityRef.get(), R.string.cannot_connect_to_server_err, Toast.LENGTH_SHORT).show();
                    }
                    if (msg.obj != null) {
                        IchannelUtil.logDebug("member list fetch fail caused by" + msg.obj.toString());
                    }
                    break;
                // member deleted
                case 4:

                    // A successful delete reuses the list screen's add-complete callback.
                    if (activityRef.get() instanceof MemberListActivity) {
                        ((MemberListActivity)activityRef.get()).onMemberAddComplete();
                    }
                    break;
                // member edited
                case 3:
                    if (activityRef.get() instanceof MemberEditActivity) {
                        ((MemberEditActivity)activityRef.get()).finishEditing();
                    }
                    if (activityRef.get() instanceof CompanyEditActivity) {
                        ((CompanyEditActivity)activityRef.get()).onEditComplete();
                    }
                    break;
                // server returned an error response
                case 5:
                    // All three screens receive the same stored RegisterResponseItem through
                    // different callbacks.
                    if (activityRef.get() instanceof CompanyEditActivity) {
                        ((CompanyEditActivity)activityRef.get()).showRegisterFailure(getRegisterResult());
                    }
                    if (activityRef.get() instanceof MemberListActivity) {
                        ((MemberListActivity)activityRef.get()).showRegisterMessage(getRegisterResult());
                    }
                    if (activityRef.get() instanceof MemberEditActivity) {
                        ((MemberEditActivity)activityRef.get()).onUpdateResponse(getRegisterResult());
                    }
                    break;
            }

        }

    }

    static RegisterResponseItem getRegisterResult() {
        return registerResult;
    }

    static void setRegisterResult(RegisterResponseItem registerResult) {
        MemberEditTask.registerResult = registerResult;
    }
}
