/*
 * Sends one serial-number record to the program API on a background thread. When the server
 * rejects it, the task marks the locally stored record as failed and shows the server's note as a
 * toast. The record's fields are captured at construction, and submit wraps them in a single-item
 * PsnList. Store updates happen on the worker thread. Toasts are posted through a Handler to the
 * thread that built the task, whose context must be a PPScanResultActivity.
 */
package app.devices;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.teltario.ichannel.aa.pp.PPScanResultActivity;
import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.swagger.codegen.api.ProgramApi;
import com.teltario.ichannel.swagger.codegen.item.Psn;
import com.teltario.ichannel.swagger.codegen.item.PsnList;
import com.teltario.ichannel.util.IchannelUtil;

import app.inventory.PpListDatabase;

public class PpSubmitTask {

    private Context context;
    private String imei, sn, cn, localRegisterDate, hqRegisterDate, txid;
    private Handler handler;
    private PpListDatabase statusStore;

    public PpSubmitTask(Context context, String imei, String sn, String cn, String localRegisterDate, String hqRegisterDate, String txid, int status) {

        this.context = context;
        this.imei = imei;
        this.sn = sn;
        this.cn = cn;
        this.localRegisterDate = localRegisterDate;
        this.hqRegisterDate = hqRegisterDate;
        this.txid = txid;

        // The store is taken here so the worker thread can update the record's status by txid.
        statusStore = PpListDatabase.getInstance(context);

        createHandler();
    }

    private void createHandler() {

        // This is created in the constructor, so it binds to the constructing thread's Looper.
        handler = new Handler() {

            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 2:
                        ((PPScanResultActivity) context).showToast((String) msg.obj);
                        break;
                }
            }
        };
    }

    public void submit() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                Psn psn = new Psn();
                psn.setImei(imei);
                psn.setSn(sn);
                psn.setCn(cn);
                psn.setLocalRegisterDate(localRegisterDate);
                psn.setHqRegisterDate(hqRegisterDate);
                psn.setTxid(txid);

                ProgramApi apiInstance = new ProgramApi();
                PsnList body = new PsnList();
                body.addListItem(psn);

                try {
                    PsnList result = apiInstance.addPpSN2(body, "pp");
                    // A null or empty result list does nothing and leaves the stored status as it
                    // is.
                    if (result != null && result.getList().size() > 0) {
                        // Only the first item is read, which matches the single record sent. A
                        // status of 0 means accepted, and nothing further happens.
                        int status = Integer.parseInt(result.getList().get(0).getStatus());
                        String note = result.getList().get(0).getNote();
                        if (status != 0) {
                            // 9999 marks the record as failed to upload
                            statusStore.updateStatus(9999, txid);
                            handler.obtainMessage(2, note).sendToTarget();
                        }
                    }
                } catch (ApiException e) {
                    e.printStackTrace();
                    // When the device is offline, the stored status is left unchanged and no toast
                    // appears. Only a failure while connected marks the record 9999.
                    if (IchannelUtil.isNetworkConnected(context)) {
                        statusStore.updateStatus(9999, txid);
                        handler.obtainMessage(2, e.getResponseBody()).sendToTarget();
                    }
                }
            }
        }).start();


    }
}
