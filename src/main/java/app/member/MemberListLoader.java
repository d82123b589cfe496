/*
 * Fetches a company's member list on a worker thread and routes it by message code to the screen
 * that created the loader. loadMembers posts code 4 with the full list for display.
 * loadCurrentMember posts code 3 so the handler can pick out the signed-in user's entry. Either
 * posts code 2 on failure, and that code is only logged. Both make the same MemberListApi call
 * with the constructor's company and user numbers, and the handler holds the screen weakly,
 * dispatching by activity type.
 */
package app.member;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.prefs.UserPreferences;

import com.teltario.ichannel.myshop.MemberListActivity;
import com.teltario.ichannel.myshop.ShopManagementActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.BaseApiTask;
import com.teltario.ichannel.webservice.api.myshop.MemberListApi;
import com.teltario.ichannel.webservice.item.companyinfo.MemberItem;

import java.lang.ref.WeakReference;
import java.util.List;

public class MemberListLoader {

    private Context context;
    private String companyNo;
    private String userNo;
    private Handler handler;
    /**
     * Written from the worker thread: the API status code after success, or 1 after an exception.
     */
    private int status;

    public MemberListLoader(Context context,String companyNo,String userNo) {
        this.context = context;
        // Binds to the constructing thread's Looper, so the loader must be built on a thread with
        // a Looper for the callbacks to run there.
        handler = new MemberListLoader.MemberListHandler(this.context);
        this.companyNo=companyNo;
        this.userNo=userNo;

    }

    public void loadMembers() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseApiTask task = new MemberListApi(context, companyNo, userNo);
                    int apiResult = task.fetch();
                    // A nonzero result means failure without an exception; code 2 is posted and
                    // nothing further happens.
                    if (apiResult != 0) {
                        handler.obtainMessage(2, new Exception("MemberListApi err")).sendToTarget();
                        return;
                    }
                    // The cast is unchecked, so a list of another element type would not fail here
                    // but later, where the screen reads its items.
                    List<MemberItem> memberItems = (List<MemberItem>) task.getResult2();
                    handler.obtainMessage(4, memberItems).sendToTarget();
                    status = task.getStatusCode();
                } catch (Exception e) {
                    handler.obtainMessage(2, e).sendToTarget();
                    status = 1;
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void loadCurrentMember() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseApiTask task = new MemberListApi(context, companyNo, userNo);
                    int apiResult = task.fetch();
                    if (apiResult != 0) {
                        handler.obtainMessage(2, new Exception("MemberListApi err")).sendToTarget();
                        return;
                    }
                    List<MemberItem> memberItems = (List<MemberItem>) task.getResult2();
                    // Code 3 instead of 4 sends the list to the owner lookup in the handler rather
                    // than to the display callbacks.
                    handler.obtainMessage(3, memberItems).sendToTarget();
                    status = task.getStatusCode();
                } catch (Exception e) {
                    handler.obtainMessage(2, e).sendToTarget();
                    status = 1;
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private static class MemberListHandler extends Handler {
        WeakReference<Context> activityRef;

        MemberListHandler(Context activity) {
            activityRef = new WeakReference<>(activity);
        }

        private boolean isAlive() {
            return activityRef.get() != null;
        }

        @Override
        public void handleMessage(Message msg) {
            if (!isAlive()) return;
            switch (msg.what) {
                // full member list loaded
                case 4:
                    // Both screen types get the same list object, each through its own callback.
                    if (activityRef.get() instanceof ShopManagementActivity) {
                        List<MemberItem> memberItems = (List<MemberItem>) msg.obj;
                        ((ShopManagementActivity) activityRef.get()).onMemberListLoaded(memberItems);
                    }
                    if (activityRef.get() instanceof MemberListActivity) {
                        List<MemberItem> memberItems = (List<MemberItem>) msg.obj;
                        ((MemberListActivity) activityRef.get()).showMembers(memberItems);
                    }
                    break;
                // member list loaded to find the signed-in user
                case 3:
                    if (activityRef.get() instanceof ShopManagementActivity) {
                        List<MemberItem> memberItems = (List<MemberItem>) msg.obj;
                        // An empty list calls nothing; every entry whose user number matches calls
                        // onOwnerLoaded, so duplicate entries call it more than once.
                        if (memberItems.size() > 0) {
                            for (MemberItem item : memberItems) {
                                // Compared as text: an item number 42 becomes "42" and must equal
                                // the stored string exactly, so a stored "042" would not match.
                                if (String.valueOf(item.getUserNo()).equals(UserPreferences.getUserNo())) {
                                    ((ShopManagementActivity) activityRef.get()).onOwnerLoaded(item);
                                }
                            }
                        }
                    }
                    break;
                // request failed
                case 2:
                    // Failures reach no screen and are only logged; every code 2 posted here
                    // carries an exception.
                    if (msg.obj != null) {
                        IchannelUtil.logDebug("member list fetch fail caused by" + msg.obj.toString());
                    }
                    break;
            }

        }
    }
}
