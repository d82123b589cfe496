/*
 * A connectivity broadcast receiver with one optional listener. onReceive reads the network state
 * once and uses that single value both for the listener and for the upload decision.
 */
package app.clockin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teltario.ichannel.util.IchannelUtil;

/**
 * Registered at run time for ConnectivityManager.CONNECTIVITY_ACTION. Tells its listener whether
 * the network is up, and when it is and a user is signed in, sends the clock-in punches that are
 * still queued.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public interface NetworkListener {
        void onConnectionChanged(boolean connected);
    }

    /**
     * Null until setCallback is called; while it is null, the listener step is skipped.
     */
    private NetworkListener callback;

    public void setCallback(NetworkListener callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = IchannelUtil.isNetworkConnected(context);
        if (callback != null) {
            callback.onConnectionChanged(connected);
        }
        // An empty user account means nobody is signed in, so nothing is uploaded.
        if (connected && !IchannelUtil.getUserAccount(context).isEmpty()) {
            new ClockInDialogHelper(context).uploadUnsentRecords();
        }
    }
}
