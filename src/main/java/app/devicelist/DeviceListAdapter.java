/*
 * Shows device inventory records as expandable cards in a RecyclerView, built from a local
 * database and a server list. reload starts two background tasks. One reads local rows into
 * localItems and txIds. The other fetches server records, waits on the volatile loaded flag until
 * the local read is published, merges both lists, prunes or flags local rows, and replaces items
 * on the main thread. A sync with no recorded error then starts a third task that resubmits rows
 * with status 9999 one at a time and writes the displayed list back to the database.
 */
package app.devicelist;

import android.app.Activity;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.inventory.InventoryDatabase;
import app.prefs.QueryApiPreferences;
import app.prefs.UserPreferences;

import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.swagger.codegen.api.ProgramApi;
import com.teltario.ichannel.swagger.codegen.item.Psn;
import com.teltario.ichannel.swagger.codegen.item.PsnList;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.ww.R;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list the adapter displays and binds by position. LoadLocalTask appends local rows to it
     * first, then SyncTask swaps in the merged list.
     */
    private List<InventoryItem> items;
    /**
     * Working lists for one reload. reload creates them when they are null, and
     * SyncTask.onPostExecute sets them to null again, so they exist only between those two points.
     */
    private List<InventoryItem> serverItems;
    private List<InventoryItem> localItems;
    /**
     * Filled in step with localItems, so txIds.get(j) is the transaction id of localItems.get(j).
     * The sync's index lookups rely on that pairing.
     */
    private List<String> txIds;
    /**
     * Written on the main thread when the local load finishes or is cancelled, and read in a loop
     * by SyncTask on its worker thread. volatile lets that loop see the change.
     */
    private volatile boolean loaded;
    private SalesReportView callback;
    private QueryApiPreferences syncStatus;
    private Activity activity;
    private UserPreferences settingsStore;
    private Resources resources;
    /**
     * Marker stored in errorMessage when an API call fails while a network is connected. The
     * onPostExecute methods compare against it to decide whether to show an error dialog.
     */
    private final String responseError = "response exception";
    /**
     * Non-null while the task runs. reload starts a new pair of tasks only when both syncTask and
     * loadTask are null.
     */
    private SyncTask syncTask;
    private LoadLocalTask loadTask;
    private PendingUploadTask pendingTask;
    /**
     * Must be set through setRefreshLayout before a sync finishes, because SyncTask.onPostExecute
     * reads it without a null check.
     */
    private SwipeRefreshLayout refreshLayout;

    /**
     * The working lists are created and both tasks are started from reload, so loading begins as
     * soon as the adapter is built.
     */
    public DeviceListAdapter(SalesReportView Callback, RecyclerView recyclerView, Activity MainActivity){
        items = new LinkedList<>();
        this.activity = MainActivity;
        resources = activity.getResources();
        settingsStore = new UserPreferences(activity);
        syncStatus = new QueryApiPreferences(activity);
        callback = Callback;
        reload();
    }

    /**
     * Holds the views of one card. position is reassigned on each bind, so the click listener acts
     * on the item currently shown.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        protected TextView productName;
        protected TextView date;
        protected TextView imeiNumber;
        protected TextView snNumber;
        protected TextView cnNumber;
        protected TextView activateDate;
        protected CardView cardView;
        protected LinearLayout detailInfo;
        protected ImageView arrowView;
        protected ImageView arrowUpView;
        protected ImageView invalidView;
        protected boolean expanded;
        /**
         * Index in items of the bound item, set by onBindViewHolder.
         */
        protected int position;

        public ItemViewHolder(View v) {
            super(v);
            productName =  (TextView) v.findViewById(R.id.productName);
            date = (TextView) v.findViewById(R.id.date);
            imeiNumber = (TextView)  v.findViewById(R.id.imeiNumber);
            snNumber = (TextView) v.findViewById(R.id.sn);
            cnNumber = (TextView) v.findViewById(R.id.cn);
            activateDate = (TextView) v.findViewById(R.id.activateDate);
            cardView = (CardView) v;
            detailInfo = (LinearLayout) v.findViewById(R.id.detail_info);
            arrowView = v.findViewById(R.id.arrow);
            arrowUpView = v.findViewById(R.id.arrow_up);
            invalidView = v.findViewById(R.id.invalid);
            expanded = false;
            v.setOnClickListener(clickListener);
        }

        /**
         * Toggles the selected flag on the item and shows or hides the extra rows to match.
         * Keeping the state on the item, not the holder, lets it survive recycling, because
         * onBindViewHolder rebuilds visibility from isSelected.
         */
        View.OnClickListener clickListener  = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InventoryItem item = items.get(position);
                boolean expanded = item.isSelected();
                item.setSelected(!expanded);
                // Here expanded holds the state before the toggle, so false means the card is
                // opening.
                if (!expanded) {
                    cnNumber.setVisibility(View.VISIBLE);
                    activateDate.setVisibility(View.VISIBLE);
                    arrowUpView.setVisibility(View.VISIBLE);
                    arrowView.setVisibility(View.GONE);
                    detailInfo.setVisibility(View.VISIBLE);
                } else {
                    cnNumber.setVisibility(View.GONE);
                    activateDate.setVisibility(View.GONE);
                    arrowUpView.setVisibility(View.GONE);
                    arrowView.setVisibility(View.VISIBLE);
                }
                // The fade runs on detailInfo both when opening and when closing.
                Animation animation = AnimationUtils.loadAnimation(activity,android.R.anim.fade_in);
                detailInfo.startAnimation(animation);
            }
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Sets every text, colour and visibility on each bind, because holders are reused and any
     * field left unset would keep a previous item's value.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        InventoryItem item = items.get(i);
        String spec = "";
        if(!item.getSpec().equals("")){
            spec = item.getSpec();
        }
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.productName.setText(item.getModel());
        itemViewHolder.date.setText(item.getRegisterDate());
        itemViewHolder.imeiNumber.setText(resources.getString(R.string.imei) + " " + item.getImei());
        itemViewHolder.snNumber.setText(resources.getString(R.string.cardview_sn)+ " " + item.getSn());
        itemViewHolder.cnNumber.setText(resources.getString(R.string.cardview_cn) + " " + item.getCheckNumber());
        itemViewHolder.activateDate.setText(resources.getString(R.string.activation_date) + " " + item.getActivationDate());
        // Records which item this holder shows, so its click listener toggles the right one.
        itemViewHolder.position = i;
        boolean expanded = item.isSelected();
        // Only a note equal to "Valid", ignoring case, gets the white card. Any other note,
        // including an empty one, shows the invalid marker.
        if(!item.getNote().equalsIgnoreCase("Valid")){
            itemViewHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.bg_cardview));
            itemViewHolder.invalidView.setVisibility(View.VISIBLE);
        }else{
            itemViewHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(activity, com.just.agentweb.R.color.white));
            itemViewHolder.invalidView.setVisibility(View.INVISIBLE);
        }
        // Placeholder or invalid items are greyed. Invalid items show their note in place of the
        // model, and "Data incorrect" keeps the title colour.
        if (item.getModel().equalsIgnoreCase(resources.getString(R.string.await_to_server_eng)) || !item.getNote().equalsIgnoreCase("Valid")) {
            // This equals is case-sensitive, unlike the check above. Example: a local row with
            // positive status has model "" and the placeholder as note. It enters this branch, its
            // model does not match, and the placeholder text replaces the empty title.
            if(!item.getModel().equals(resources.getString(R.string.await_to_server_eng))){
                itemViewHolder.productName.setText(item.getNote());
            }
            if (!item.getNote().equalsIgnoreCase("Data incorrect")) {
                itemViewHolder.productName.setTextColor(ContextCompat.getColor(activity, R.color.sales_record_title_gray));
            } else {
                itemViewHolder.productName.setTextColor(ContextCompat.getColor(activity, R.color.sales_record_title));
            }
            itemViewHolder.date.setTextColor(ContextCompat.getColor(activity, R.color.sales_record_title_gray));
            itemViewHolder.imeiNumber.setTextColor(ContextCompat.getColor(activity, R.color.sales_record_title_gray));
            itemViewHolder.snNumber.setTextColor(ContextCompat.getColor(activity, R.color.sales_record_title_gray));
            itemViewHolder.cnNumber.setTextColor(ContextCompat.getColor(activity, R.color.sales_record_title_gray));
            itemViewHolder.snNumber.setTextColor(ContextCompat.getColor(activity, R.color.sales_record_title_gray));
            itemViewHolder.activateDate.setTextColor(ContextCompat.getColor(activity, R.color.sales_record_title_gray));
        } else {
            itemViewHolder.productName.setTextColor(ContextCompat.getColor(activity, R.color.sales_record_title));
            itemViewHolder.date.setTextColor(ContextCompat.getColor(activity, R.color.gray));
            itemViewHolder.imeiNumber.setTextColor(ContextCompat.getColor(activity, R.color.gray));
            itemViewHolder.snNumber.setTextColor(ContextCompat.getColor(activity, R.color.gray));
            itemViewHolder.cnNumber.setTextColor(ContextCompat.getColor(activity, R.color.gray));
            itemViewHolder.snNumber.setTextColor(ContextCompat.getColor(activity, R.color.gray));
            itemViewHolder.activateDate.setTextColor(ContextCompat.getColor(activity, R.color.gray));
        }
        // Visibility comes from the item's selected flag, since a recycled holder may have been
        // expanded for another item.
        if(expanded){
            itemViewHolder.cnNumber.setVisibility(View.VISIBLE);
            itemViewHolder.activateDate.setVisibility(View.VISIBLE);
            itemViewHolder.arrowUpView.setVisibility(View.VISIBLE);
            itemViewHolder.arrowView.setVisibility(View.GONE);
        } else {
            itemViewHolder.cnNumber.setVisibility(View.GONE);
            itemViewHolder.activateDate.setVisibility(View.GONE);
            itemViewHolder.arrowUpView.setVisibility(View.GONE);
            itemViewHolder.arrowView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads every local row, newest local_register_date first, into localItems and txIds on a
     * worker thread, then appends them to the shown list.
     */
    public class LoadLocalTask extends AsyncTask<Void, Void, Boolean> {
        LoadLocalTask() {}

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // Any exception thrown while reading rows ends the load with FALSE. Rows read
                // before the exception stay in localItems.
                loadLocalItems();
            } catch (Exception e) {
                e.printStackTrace();
                return Boolean.FALSE;
            }
            return Boolean.TRUE;
        }

        void loadLocalItems(){
            Resources resources = activity.getResources();
            InventoryDatabase inventoryDB = InventoryDatabase.getInstance(activity);
            Cursor cursor = inventoryDB.queryItems(null,"local_register_date DESC");
            Integer.toString(cursor.getCount());
            // moveToFirst is false for an empty cursor. In that case no rows are added, the lists
            // stay empty, and the result is still TRUE.
            if ( cursor.moveToFirst() ){
                for (int counter = 0; counter < cursor.getCount(); counter++) {
                    // Note: Cursor indexes start from 0
                    String imei = cursor.getString( cursor.getColumnIndex("imei") );
                    String sn = cursor.getString( cursor.getColumnIndex("sn") );
                    String cn = cursor.getString( cursor.getColumnIndex("check_number") );
                    String masn = cursor.getString( cursor.getColumnIndex("note") );
                    String model = cursor.getString( cursor.getColumnIndex("model") );
                    String spec = cursor.getString( cursor.getColumnIndex("spec") );
                    String is_mobile = cursor.getString( cursor.getColumnIndex("is_mobile") );
                    String localActivationDate = cursor.getString( cursor.getColumnIndex("local_activation_date") );
                    String localRegisterDate = cursor.getString( cursor.getColumnIndex("local_register_date") );
                    String hqRegisterDate = cursor.getString( cursor.getColumnIndex("hq_register_date") );
                    String TXID = cursor.getString( cursor.getColumnIndex("tx_id") );
                    int status = cursor.getInt(cursor.getColumnIndex("status"));

                    InventoryItem item;
                    // A status of zero or less keeps the full row, and an empty note becomes the
                    // await placeholder. A positive status keeps only the identifiers and uses the
                    // placeholder as the note.
                    if(!(status > 0)) {
                        if(masn.equals("")){
                            masn = resources.getString(R.string.await_to_server_eng);
                        }
                        item = new InventoryItem(model,spec,imei,sn,cn,
                                is_mobile,localActivationDate,localRegisterDate,hqRegisterDate,masn,TXID,status);
                    } else {
                        item = new InventoryItem("","",imei,sn,
                                cn,"","",localRegisterDate,hqRegisterDate,resources.getString(R.string.await_to_server_eng),TXID,status);
                    }

                    // Both lists grow together, which keeps the index pairing that SyncTask uses.
                    localItems.add(item);
                    txIds.add(TXID);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // On failure items is left unchanged, but loaded is still set, so SyncTask does not
            // wait forever.
            if(success){
                // SyncTask merges into its own copy and replaces items on the main thread.
                synchronized (items) {
                    items.addAll(localItems);
                }
                notifyDataSetChanged();
            }
            loaded = true;
            loadTask = null;
        }

        @Override
        protected void onCancelled() {
            loaded = true;
            loadTask = null;
        }
    }

    /**
     * Fetches the server list, merges it with the local rows and replaces items. Local rows with
     * no equal server item are kept, each matched local row is swapped for its server copy, and
     * every server item is appended.
     */
    public class SyncTask extends AsyncTask<Void, Void, Boolean> {
        private String errorCode;
        private String errorMessage = "";
        private final String userAccount;
        private List<InventoryItem> merged;

        SyncTask(String userAccount) { this.userAccount = userAccount; }

        @Override
        protected Boolean doInBackground(Void... params) {
            try{
                // When this flag is off, serverItems stays empty, the merge loop does nothing, and
                // the local rows are shown as they are.
                if (syncStatus.isQueryInventory()) {
                    ProgramApi api = new ProgramApi();
                    try {
                        PsnList psnList = api.listPpSN2("psi");
                        if(psnList != null && psnList.getList() != null){
                            serverItems.addAll(toItems(psnList.getList()));
                        }
                    } catch (ApiException e) {
                        e.printStackTrace();
                        // A code is kept only when a network is connected. An offline failure
                        // therefore shows no dialog, and the sync still finishes with the local
                        // rows.
                        if (IchannelUtil.isNetworkConnected(activity)) {
                            errorMessage = responseError;
                            errorCode = String.valueOf(e.getCode());
                        }
                    }
                }

                // Polls every 500 ms until LoadLocalTask.onPostExecute sets loaded on the main
                // thread. By then localItems is complete, so the removals below can find them in
                // the merged copy. An interrupt does not end the wait.
                while (!loaded) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                    }
                }
                // Starting from a copy means the removals below change merged only. localItems
                // still holds every row for the later index lookups into txIds.
                merged = new ArrayList<>(localItems);
                // With no local rows there is nothing to match or prune, so the database work
                // below is skipped.
                if(localItems.size() == 0) {
                    merged.addAll(serverItems);
                    // update items
                    Collections.sort(merged);
                    return Boolean.TRUE;
                }

                InventoryDatabase inventoryDB = InventoryDatabase.getInstance(activity);
                ArrayList<String> syncedIds = new ArrayList<>();

                // Example: local [A, B] and server [A2, C], where A2 equals A. A2 matches index 0,
                // so txIds.get(0) goes to syncedIds and A leaves merged. merged becomes [B, A2, C]
                // before sorting.
                for (int i = 0; i < serverItems.size(); i++) {
                    //remove local duplicated copy
                    for (int j = 0; j < localItems.size(); j++) {
                        if (serverItems.get(i).equals(localItems.get(j))) {
                            syncedIds.add(txIds.get(j));
                            merged.remove(localItems.get(j));
                            // Stopping at the first match removes at most one local copy per
                            // server item.
                            break;
                        }
                    }
                    //add server items into list
                    merged.add(serverItems.get(i));

                }
                // Exactly one of the two pruning paths runs, chosen by the error-handling
                // preference.
                if (syncStatus.isInventoryErrorHandling()) {
                    uploadUnsynced(inventoryDB);
                } else {
                    removeMissing();
                }
                // Removes from the database the local rows that matched a server item, since
                // merged now shows the server copy instead.
                inventoryDB.deleteByTxIds(syncedIds);
                // update items
                Collections.sort(merged);
            } catch (Exception e) {
                e.printStackTrace();
                return Boolean.FALSE;
            }
            return Boolean.TRUE;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // items is refilled in place rather than reassigned, so the list object that
            // LoadLocalTask locks stays the one shown.
            if (success) {
                items.clear();
                items.addAll(merged);
                notifyDataSetChanged();
            }

            // delete unused data
            if (serverItems != null) {
                serverItems = null;
            }
            if (localItems != null) {
                localItems = null;
            }
            if (txIds != null) {
                txIds = null;
            }

            // Cancel refresh layout
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }

            // errorCode is set together with errorMessage, so it is parsed only when a code
            // exists. A 401 goes to the general error dialog and any other code to the HTTP error
            // dialog. The query flag is then set, so the next sync asks the server again.
            if (errorMessage.equals(responseError)) {
                if (Integer.parseInt(errorCode) == 401) {
                    IchannelUtil.showErrorDialog(activity, String.valueOf(-9));
                }else{
                    IchannelUtil.showHttpErrorDialog(activity,Integer.parseInt(errorCode));
                }
                syncStatus.setQueryInventory(true);
            } else {
                // Pending uploads start only after a sync with no recorded API error.
                pendingTask = new PendingUploadTask();
                pendingTask.execute();
            }
            // The empty view follows items, which keeps its previous content if the sync failed.
            if(items.size() == 0){
                callback.emptyView.setVisibility(View.VISIBLE);
            } else {
                callback.emptyView.setVisibility(View.GONE);
            }
            syncTask = null;
        }

        @Override
        protected void onCancelled() {
            syncTask = null;
        }

        /**
         * Converts server records into items, turning every null field into an empty string and
         * giving each item status 0. The getActivationYn value fills the activation date argument.
         */
        private List<InventoryItem> toItems(List<Psn> serial) {
            List<InventoryItem> result = new ArrayList<>();
            for (Psn in : serial) {
                String model = Strings.nullToEmpty(in.getModel());
                String spec = Strings.nullToEmpty(in.getSpec());
                String imei = Strings.nullToEmpty(in.getImei());
                String sn = Strings.nullToEmpty(in.getSn());
                String cn = Strings.nullToEmpty(in.getCn());
                String activationYn = Strings.nullToEmpty(in.getActivationYn());
                String saleDate = Strings.nullToEmpty(in.getLocalRegisterDate());
                String remark = Strings.nullToEmpty(in.getNote());
                String txId = Strings.nullToEmpty(in.getTxid());
                String hqRegisterDate = Strings.nullToEmpty(in.getHqRegisterDate());
                String isMobile = Strings.nullToEmpty(in.getIsMobile());

                result.add(new InventoryItem(model, spec, imei, sn, cn, isMobile, activationYn, saleDate, hqRegisterDate, remark, txId, 0));
            }
            return result;
        }

        /**
         * Removes from merged, not from the database, local rows with status 0 that no server item
         * equals. This method never removes rows with any other status. It is skipped when the
         * server list is empty or has as many items as localItems, even if their contents differ.
         * Example: local [A(0), B(9999), C(0)] and server [A, D]: A is found, B is kept for its
         * status, and C is removed.
         */
        private void removeMissing(){
            // find missing local items in server inventory list
            // todo: use a more efficient way to accomplish it
            if (serverItems.size() != 0 && serverItems.size() != localItems.size()) {
                for (int i = 0; i < localItems.size(); i++) {
                    boolean missing = true;
                    for (int j = 0; j < serverItems.size(); j++) {
                        // The status test sits inside the server loop, so a non-zero row is
                        // settled on the first pass. The non-empty guard above makes sure that
                        // pass happens.
                        if (localItems.get(i).getStatus() == 0) {
                            if (localItems.get(i).equals(serverItems.get(j))) {
                                missing = false;
                                break;
                            }
                        } else {
                            missing = false;
                            break;
                        }
                    }

                    if (missing) {
                        // indicate missing items in tabitem
                        merged.remove(localItems.get(i));
                    }
                }
            }
        }

        /**
         * Marks in the database the local rows with no equal server item, whatever their status,
         * and does not change merged. It does nothing while offline. Once online, it clears the
         * error-handling flag even when the size guard skips the marking.
         */
        private void uploadUnsynced(InventoryDatabase inventoryDB){
            if (IchannelUtil.isNetworkConnected(activity)) {
                ArrayList<String> removedIds = new ArrayList<>();
                // find missing local items in server inventory list
                // todo: use a more efficient way to accomplish it
                if (serverItems.size() == 0 || serverItems.size() == localItems.size()) {
                } else {
                    for (int i = 0; i < localItems.size(); i++) {
                        boolean missing = true;
                        for (int j = 0; j < serverItems.size(); j++) {
                            if (localItems.get(i).equals(serverItems.get(j))) {
                                missing = false;
                                break;
                            }
                        }
                        if (missing) {
                            // collect tx ids of local items missing on the server
                            removedIds.add(txIds.get(i));
                        }
                    }
                    // update local items status
                    inventoryDB.markDeletedByTxIds(removedIds);
                }
                syncStatus.setInventoryErrorHandling(false);
            }
        }
    }

    /**
     * Resubmits each local row with status 9999 to the server, one request per row, then brings
     * the database in line with the displayed items.
     */
    public class PendingUploadTask extends AsyncTask<Void, Void, Boolean> {
        private String errorCode;
        private String errorMessage = "";

        PendingUploadTask() {}

        private Boolean submitPending() {
            Cursor cursor = null;
            try {
                InventoryDatabase inventoryDB = InventoryDatabase.getInstance(activity);
                cursor = inventoryDB.queryItems("status = 9999", "local_register_date DESC");
                int count = cursor.getCount();
                // No pending rows turns the query flag off and returns FALSE.
                if (count == 0) {
                    cursor.close();
                    syncStatus.setQueryInventory(false);
                    return Boolean.FALSE;
                }
                // With pending rows, the next sync is told to query the server.
                syncStatus.setQueryInventory(true);

                if (cursor.moveToFirst()) {
                    for (int i = 0; i < count; i++) {
                        Psn item = new Psn();
                        String imei = cursor.getString(cursor.getColumnIndexOrThrow("imei"));
                        String sn = cursor.getString(cursor.getColumnIndexOrThrow("sn"));
                        String cn = cursor.getString(cursor.getColumnIndexOrThrow("check_number"));
                        String register = cursor.getString(cursor.getColumnIndexOrThrow("local_register_date"));
                        String hqRegisterDate = cursor.getString(cursor.getColumnIndexOrThrow("hq_register_date"));
                        String txId = cursor.getString(cursor.getColumnIndexOrThrow("tx_id"));
                        item.setImei(imei);
                        item.setSn(sn);
                        item.setCn(cn);
                        item.setLocalRegisterDate(register);
                        item.setHqRegisterDate(hqRegisterDate);
                        item.setTxid(txId);
                        // Each pending row is sent in its own list, so a failed request affects
                        // only that row's status.
                        ProgramApi api = new ProgramApi();
                        PsnList list = new PsnList();
                        list.addListItem(item);
                        try{
                            PsnList success = api.addPpSN2(list, "psi");
                            // A response whose first entry has a non-zero status keeps the row at
                            // 9999; a zero status leaves the row unchanged here. A status that is
                            // not a number throws to the outer catch, which stops the remaining
                            // rows and returns FALSE.
                            if((success != null) && (success.getList().size() > 0) &&
                                    Integer.parseInt(success.getList().get(0).getStatus()) != 0){
                                inventoryDB.updateStatus(9999,txId);
                            }
                        } catch (ApiException e) {
                            e.printStackTrace();
                            // When online, a failed request records its code for the dialog and
                            // keeps the row at 9999. Offline failures are silent.
                            if (IchannelUtil.isNetworkConnected(activity)) {
                                errorCode = String.valueOf(e.getCode());
                                errorMessage = responseError;
                                inventoryDB.updateStatus(9999, txId);
                            }
                        }
                        cursor.moveToNext();
                    }
                }
                return Boolean.TRUE;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return Boolean.FALSE;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return submitPending();
        }

        /**
         * Runs after every attempt, whatever the result. Invalid rows are removed first, then the
         * currently shown items are written back to the database.
         */
        @Override
        protected void onPostExecute(final Boolean result){
            InventoryDatabase inventoryDB = InventoryDatabase.getInstance(activity);
            // Delete invalid record
            inventoryDB.deleteInvalid();
            // insert new valid item list
            inventoryDB.insertItems(items);
            // Uses the same dialog mapping as SyncTask, based on the code of the last failed
            // request.
            if (errorMessage.equals(responseError) ) {
                if (Integer.parseInt(errorCode) == 401) {
                    IchannelUtil.showErrorDialog(activity, String.valueOf(-9));
                } else {
                    IchannelUtil.showHttpErrorDialog(activity, Integer.parseInt(errorCode));
                }
                syncStatus.setQueryInventory(true);
            }
        }
    }

    /**
     * Clears the shown list at once, then starts a load and a sync only when neither task is
     * running. Otherwise the call just empties the display.
     */
    void reload() {
        items.clear();
        notifyDataSetChanged();
        if(txIds == null){
            txIds = new ArrayList<>();
        }
        if(localItems == null){
            localItems = new ArrayList<>();
        }
        if(serverItems == null){
            serverItems = new ArrayList<>();
        }
        if (loadTask == null && syncTask == null) {
            // loaded is reset before the tasks start, so the new sync waits for this load and not
            // an earlier one.
            loaded = false;
            loadTask = new LoadLocalTask();
            loadTask.execute();
            syncTask = new SyncTask(IchannelUtil.getUserAccount(activity));
            syncTask.execute();
        }
    }

    @Override
    public DeviceListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the view itself. The layout root must be
        // a CardView, since ItemViewHolder casts the view to one.
        View itemView = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.aa_card_view, viewGroup, false);

        DeviceListAdapter.ItemViewHolder pvh = new DeviceListAdapter.ItemViewHolder(itemView);
        return pvh;
    }

    void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }
}
