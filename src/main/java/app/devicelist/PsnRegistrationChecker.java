/*
 * Sends one device's identifiers and dates to the server on a background thread and checks the
 * server's verdict. If the first returned entry has a non-zero status, or the call fails while the
 * network is up, the local record with the same txid gets status 9999. The server's note or error
 * body is then posted to a main-thread handler, which shows it as a toast. The context must be an
 * InventoryScanResultActivity and the object must be built on a thread with a Looper.
 * checkRegistration is the one entry point.
 */
package app.devicelist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.teltario.ichannel.aa.inventory.InventoryScanResultActivity;
import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.swagger.codegen.api.ProgramApi;
import com.teltario.ichannel.swagger.codegen.item.Psn;
import com.teltario.ichannel.swagger.codegen.item.PsnList;
import com.teltario.ichannel.util.IchannelUtil;
import app.inventory.InventoryDatabase;

public class PsnRegistrationChecker {

        private Context context;
        private Handler handler;

        private InventoryDatabase store;
        private String imei;
        private String sn;
        private String cn;
        private String localRegisterDate;
        private String hqRegisterDate;
        private String txid;

        public PsnRegistrationChecker(Context context,
                                      String imei,
                                      String sn,
                                      String cn,
                                      String localRegisterDate,
                                      String hqRegisterDate,
                                      String txid,
                                      int status) {
            this.context = context;
            this.imei = imei;
            this.sn = sn;
            this.cn = cn;
            this.localRegisterDate = localRegisterDate;
            this.hqRegisterDate = hqRegisterDate;
            this.txid = txid;
            this.store = InventoryDatabase.getInstance(context);
            initHandler();
        }


        @SuppressLint("HandlerLeak")
        private void initHandler() {
            // The no-argument Handler binds to the Looper of the thread running the constructor.
            // Messages sent from the worker thread therefore run their toast on that thread. Only
            // what == 2 is acted on, and obj must be a String.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        //顯示伺服器回傳的訊息
                        case 2:
                            ((InventoryScanResultActivity) context).showToast((String)msg.obj);
                            break;

                        default:
                            break;
                    }
                }
            };
        }

        public void checkRegistration() {
            // The network call runs on its own thread, because Android rejects network access on
            // the main thread. The method returns at once and reports only through the handler and
            // the database.
            Thread thread = new Thread(new Runnable() {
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
                    PsnList psnList = new PsnList();
                    psnList.addListItem(psn);

                    PsnList listTemp = null;
                    int status;
                    String note;

                    try {
                        listTemp = apiInstance.addPpSN2(psnList, "psi");
                        // Only the first entry of the response decides the outcome. A null or
                        // empty list, or status 0, changes nothing and shows no message.
                        if (listTemp != null && listTemp.getList().size() > 0) {
                            status = Integer.parseInt(listTemp.getList().get(0).getStatus());
                            note = listTemp.getList().get(0).getNote();
                            if (status != 0) {
                                /*
                                HQ回傳PSN不合法，updateStatus 9999更新狀態
                                */
                                store.updateStatus(9999, txid);
                                handler.obtainMessage(2, note).sendToTarget();
                                return;
                            }
                        }
                    } catch (ApiException e) {
                        e.printStackTrace();
                        // Failures are treated as a rejection only while a connection exists.
                        // Offline, the record keeps its status and no toast is shown.
                        if (IchannelUtil.isNetworkConnected(context)) {
                            store.updateStatus(9999, txid);
                            // The error's response body becomes the toast text, in place of a
                            // server note.
                            note = e.getResponseBody();
                            handler.obtainMessage(2, note).sendToTarget();
                        }
                    }

                }
            });
            thread.start();
        }


}
