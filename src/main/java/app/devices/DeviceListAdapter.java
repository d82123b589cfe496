/*
 * Shows the user's device registration records in a RecyclerView of expandable cards, combining
 * rows from the local PpListDatabase with the list returned by ProgramApi. The constructor calls
 * reload, which clears the list and starts LoadDevicesTask and SyncDevicesTask together. The sync
 * waits on the loaded flag until the local rows are in items, then merges server records in,
 * deletes matched local rows and swaps the merged list in on the UI thread. After a sync with no
 * recorded API error, UploadPendingTask resends rows that carry the pending status one at a time
 * and writes the current items back to the database. The tasks share items, localDevices, txIds
 * and serverDevices, and setRefreshLayout must be called before a sync finishes, because its
 * completion stops the refresh spinner.
 */
package app.devices;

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

import app.inventory.PpListDatabase;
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

/**
 * Each card binds one PpRecord from items. The expanded state lives in the record's selected flag,
 * not in the holder, so it survives view recycling.
 */
public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    private final String errorMessage = "response exception";

    private Activity activity;
    private Resources resources;

    private SyncDevicesTask syncTask;

    private UploadPendingTask cleanupTask;
    /**
     * Set only by LoadDevicesTask when it finishes or is cancelled, and polled from
     * SyncDevicesTask's background thread. It is volatile so that the UI-thread write is visible
     * there.
     */
    private volatile boolean loaded;
    private LoadDevicesTask loadTask;
    /**
     * Filled in step with localDevices by loadFromDatabase, so txIds.get(j) is the tx_id of
     * localDevices.get(j). The sync merge relies on that pairing to find which database rows to
     * delete.
     */
    private List<String> txIds;
    private List<PpRecord> localDevices;
    /**
     * Holds server records converted by toItems. SyncDevicesTask sets all three lists to null when
     * it finishes, and reload creates fresh ones before the next run.
     */
    private List<PpRecord> serverDevices;


    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        protected TextView productName;
        protected TextView dateText;
        protected TextView imeiText;
        protected TextView snText;
        protected TextView cnText;
        protected TextView activateDateText;
        protected ImageView arrowDown;
        protected ImageView arrowUp;
        protected ImageView invalidIcon;
        protected CardView cardView;
        protected LinearLayout detailLayout;
        protected boolean expanded;
        /**
         * Adapter index of the bound record, set in onBindViewHolder and read by the click
         * listener to find the record to toggle.
         */
        protected int position;

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the record's selected flag so that a later rebind of this or any other
                // holder shows the same state; onBindViewHolder reads the flag back.
                PpRecord pr = items.get(position);
                boolean expanded = !pr.isSelected();
                pr.setSelected(expanded);

                if(expanded)
                {
                    cnText.setVisibility(View.VISIBLE);
                    activateDateText.setVisibility(View.VISIBLE);
                    arrowUp.setVisibility(View.VISIBLE);
                    arrowDown.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    cnText.setVisibility(View.GONE);
                    activateDateText.setVisibility(View.GONE);
                    arrowUp.setVisibility(View.GONE);
                    arrowDown.setVisibility(View.VISIBLE);
                }

                // The fade-in runs on the detail layout whether the card opens or closes.
                Animation animation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
                detailLayout.startAnimation(animation);
            }

        };

        public DeviceViewHolder(View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.productName);
            dateText = itemView.findViewById(R.id.date);
            imeiText = itemView.findViewById(R.id.imeiNumber);
            snText = itemView.findViewById(R.id.sn);
            cnText = itemView.findViewById(R.id.cn);
            activateDateText = itemView.findViewById(R.id.activateDate);
            cardView = (CardView)itemView;
            detailLayout = itemView.findViewById(R.id.detail_info);
            arrowDown = itemView.findViewById(R.id.arrow);
            arrowUp = itemView.findViewById(R.id.arrow_up);
            invalidIcon = itemView.findViewById(R.id.invalid);

            expanded = false;

            // There is one listener per holder. It reads the position field at click time, so it
            // follows whichever record was bound last.
            itemView.setOnClickListener(clickListener);
        }
    }

    /**
     * Converts server rows into records; every null or empty field becomes "" so later equals and
     * equalsIgnoreCase calls have a non-null receiver, and the status is always 0.
     */
    private List<PpRecord> toItems(List<Psn> objects)
    {
        List<PpRecord> items = new ArrayList<>();
        for (Psn object : objects)
        {
            String model = !Strings.isNullOrEmpty(object.getModel()) ? object.getModel() : "";
            String spec = !Strings.isNullOrEmpty(object.getSpec()) ? object.getSpec() : "";
            String imei = !Strings.isNullOrEmpty(object.getImei()) ? object.getImei() : "";
            String sn = !Strings.isNullOrEmpty(object.getSn()) ? object.getSn() : "";
            String cn = !Strings.isNullOrEmpty(object.getCn()) ? object.getCn() : "";
            String ad = !Strings.isNullOrEmpty(object.getLocalActivationDate()) ? object.getLocalActivationDate() : "";
            String rd = !Strings.isNullOrEmpty(object.getLocalRegisterDate()) ? object.getLocalRegisterDate() : "";

            String note = !Strings.isNullOrEmpty(object.getNote()) ? object.getNote() : "";
            String txId = !Strings.isNullOrEmpty(object.getTxid()) ? object.getTxid() : "";
            String hqRegisterDate = !Strings.isNullOrEmpty(object.getHqRegisterDate()) ? object.getHqRegisterDate() : "";
            String region;
            if(object.getIsMobile() != null)
                region = object.getIsMobile();
            else
                region = "";

            items.add(new PpRecord(model
                    , spec
                    , imei
                    , sn
                    , cn
                    , region
                    , ad, rd
                    , hqRegisterDate
                    , note
                    , txId
                    ,0));
        }
        return items;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.aa_card_view, viewGroup, false);

        DeviceViewHolder pvh = new DeviceViewHolder(itemView);
        return pvh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        PpRecord pr = items.get(i);

        String spec = pr.getSpec().equals("") ? "" : pr.getSpec();

        DeviceViewHolder personViewHolder = (DeviceViewHolder) viewHolder;
        personViewHolder.productName.setText(pr.getModel());
        personViewHolder.dateText.setText(pr.getRegisterDate());
        personViewHolder.imeiText.setText(resources.getString(R.string.imei) + " " + pr.getImei());
        personViewHolder.snText.setText(resources.getString(R.string.cardview_sn) + " " + pr.getSn());
        personViewHolder.cnText.setText(resources.getString(R.string.cardview_cn) + " " + pr.getCheckNumber());
        personViewHolder.activateDateText.setText(resources.getString(R.string.activation_date) + " " + pr.getActivationDate());

        // Must be reset on every bind because holders are reused for other positions, and the
        // click listener looks the record up by this index.
        personViewHolder.position = i;

        // expand
        boolean expanded = pr.isSelected();
        // Any note other than "Valid" (case ignored) tints the card and shows the warning icon.
        // For example, the placeholder records built by loadFromDatabase carry the waiting text as
        // their note, so they are tinted.
        if(!pr.getNote().equalsIgnoreCase("Valid"))
        {
            personViewHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.bg_cardview));
            personViewHolder.invalidIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            personViewHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(activity, com.just.agentweb.R.color.white));
            personViewHolder.invalidIcon.setVisibility(View.INVISIBLE);
        }

        // Waiting records and records with a non-Valid note get gray text. The model check ignores
        // case here but the next one does not, so the name is replaced by the note only when the
        // model is not exactly the waiting text. A placeholder with model "" and the waiting note
        // therefore shows the note as its title.
        if(pr.getModel().equalsIgnoreCase(resources.getString(R.string.await_to_server_eng)) || !pr.getNote().equalsIgnoreCase("Valid"))
        {
            if(!pr.getModel().equals(resources.getString(R.string.await_to_server_eng)))
                personViewHolder.productName.setText(pr.getNote());
            // Only the "Data incorrect" note keeps the normal title color, so it stands out from
            // other flagged records.
            if(!pr.getNote().equalsIgnoreCase("Data incorrect"))
                personViewHolder.productName.setTextColor(ContextCompat.getColor(activity, R.color.sales_record_title_gray));
            else
                personViewHolder.productName.setTextColor(ContextCompat.getColor(activity, R.color.sales_record_title));

            personViewHolder.dateText.setTextColor(ContextCompat.getColor(activity, R.color.sales_record_title_gray));
            personViewHolder.imeiText.setTextColor(ContextCompat.getColor(activity, R.color.sales_record_title_gray));
            personViewHolder.snText.setTextColor(ContextCompat.getColor(activity, R.color.sales_record_title_gray));
            personViewHolder.cnText.setTextColor(ContextCompat.getColor(activity, R.color.sales_record_title_gray));
            personViewHolder.snText.setTextColor(ContextCompat.getColor(activity, R.color.sales_record_title_gray));
            personViewHolder.activateDateText.setTextColor(ContextCompat.getColor(activity, R.color.sales_record_title_gray));

        }
        else
        {
            personViewHolder.productName.setTextColor(ContextCompat.getColor(activity, R.color.sales_record_title));
            personViewHolder.dateText.setTextColor(ContextCompat.getColor(activity, R.color.gray));
            personViewHolder.imeiText.setTextColor(ContextCompat.getColor(activity, R.color.gray));
            personViewHolder.snText.setTextColor(ContextCompat.getColor(activity, R.color.gray));
            personViewHolder.cnText.setTextColor(ContextCompat.getColor(activity, R.color.gray));
            personViewHolder.snText.setTextColor(ContextCompat.getColor(activity, R.color.gray));
            personViewHolder.activateDateText.setTextColor(ContextCompat.getColor(activity, R.color.gray));
        }



        // Visibility is set in both branches because a recycled holder may still show the previous
        // record's state.
        if(expanded)
        {
            personViewHolder.cnText.setVisibility(View.VISIBLE);
            personViewHolder.activateDateText.setVisibility(View.VISIBLE);
            personViewHolder.arrowUp.setVisibility(View.VISIBLE);
            personViewHolder.arrowDown.setVisibility(View.GONE);
        }
        else
        {
            personViewHolder.cnText.setVisibility(View.GONE);
            personViewHolder.activateDateText.setVisibility(View.GONE);
            personViewHolder.arrowUp.setVisibility(View.GONE);
            personViewHolder.arrowDown.setVisibility(View.VISIBLE);
        }

    }
    private UserPreferences settingsStore;
    private QueryApiPreferences queryApiPreferences;
    private SalesReportView callback;
    /**
     * Read and written on the UI thread; SyncDevicesTask merges into its own copy and swaps it in
     * on the UI thread.
     */
    private List<PpRecord> items = new LinkedList<PpRecord>();

    private SwipeRefreshLayout refreshLayout;

    /**
     * reload starts the tasks at once, before setRefreshLayout can run, so the caller has to set
     * the refresh layout before SyncDevicesTask reaches onPostExecute.
     */
    public DeviceListAdapter(SalesReportView callback, RecyclerView recyclerView, Activity activity)
    {
        this.activity = activity;
        resources = activity.getResources();

        settingsStore = new UserPreferences(this.activity);
        queryApiPreferences = new QueryApiPreferences(this.activity);
        this.callback = callback;
        reload();
    }

    public class UploadPendingTask extends AsyncTask<Void, Void, Boolean>
    {
        private String errorCode;
        private String errorMessage = "";

        UploadPendingTask()
        {
        }

        /**
         * Returns false when nothing is pending or when a non-API exception stops the pass, and
         * true after every pending row has been tried. Rows that fail stay marked with the pending
         * status for the next pass.
         */
        private Boolean uploadPending()
        {
            final int PP_PENDING_STATUS = 9999;

            Cursor cursor = null;
            try {
                PpListDatabase db = PpListDatabase.getInstance(activity);
                // Reads the newest rows first. The status filter is built into the selection
                // string, so only rows with exactly the pending value are read.
                cursor = db.queryItems("status = " + PP_PENDING_STATUS, "local_register_date DESC");
                int numData = cursor.getCount();
                if (numData == 0)
                {
                    cursor.close();
                    // nothing pending: stop querying
                    queryApiPreferences.setQueryPp(false);
                    return false;
                }
                // Keeps the server list query switched on while anything is still waiting to
                // upload.
                queryApiPreferences.setQueryPp(true);
                if (cursor.moveToFirst()) {
                    for (int index = 0; index < numData; index++)
                    {
                        Psn instance = new Psn();
                        String imei = cursor.getString(cursor.getColumnIndexOrThrow("imei"));
                        instance.setImei(imei);
                        String sn = cursor.getString(cursor.getColumnIndexOrThrow("sn"));
                        instance.setSn(sn);
                        String checkNumber = cursor.getString(cursor.getColumnIndexOrThrow("check_number"));
                        instance.setCn(checkNumber);
                        String localRegisterDate = cursor.getString(cursor.getColumnIndexOrThrow("local_register_date"));
                        instance.setLocalRegisterDate(localRegisterDate);
                        String hqRegisterDate = cursor.getString(cursor.getColumnIndexOrThrow("hq_register_date"));
                        instance.setHqRegisterDate(hqRegisterDate);
                        String txId = cursor.getString(cursor.getColumnIndexOrThrow("tx_id"));
                        instance.setTxid(txId);

                        // Each row goes in its own single-item list, so one failing row does not
                        // block the others.
                        ProgramApi api = new ProgramApi();
                        PsnList req = new PsnList();
                        req.addListItem(instance);
                        try
                        {
                            PsnList resp = api.addPpSN2(req,"pp");
                            if (resp != null)
                            {
                                // Only the first element's status is read, which matches the
                                // single item sent. A non-zero value keeps the row at the pending
                                // status.
                                int status = Integer.parseInt(resp.getList().get(0).getStatus());
                                if(status != 0)// non-zero is error code
                                    db.updateStatus(PP_PENDING_STATUS, txId);
                            }
                        }
                        catch (ApiException e)
                        {
                            e.printStackTrace();
                            // Without a network connection the failure is ignored and the row is
                            // left as it was. With a connection, the HTTP code is kept for the
                            // error dialog in onPostExecute; after the loop, errorCode holds the
                            // code of the last row that failed.
                            if(IchannelUtil.isNetworkConnected(activity))
                            {
                                errorCode = String.valueOf(e.getCode());

                                errorMessage = "response exception";
                                db.updateStatus(PP_PENDING_STATUS, txId);
                            }
                        }

                        cursor.moveToNext();
                    }
                }



                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return false;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            return uploadPending();
        }

        @Override
        protected void onPostExecute(Boolean isSuccessful) {

            // Runs on the UI thread whatever uploadPending returned: invalid rows are dropped,
            // then the adapter's current items are written back to the database.
            PpListDatabase db = PpListDatabase.getInstance(activity);
            db.deleteInvalid();

            db.insertItems(items);

                    // errorMessage is set to this text only together with errorCode, so the parse
                    // below always gets a numeric string. A 401 gets its own dialog, and querying
                    // stays on so that the next sync asks the server again.
                    if (errorMessage.equals("response exception"))
                    {
                        int code = Integer.parseInt(errorCode);
                        if (code == 401)
                            IchannelUtil.showErrorDialog(activity, String.valueOf(-9));
                        else
                            IchannelUtil.showHttpErrorDialog(activity, Integer.parseInt(errorCode));
                        queryApiPreferences.setQueryPp(true);
                    }
        }
    }



    public class LoadDevicesTask extends AsyncTask<Void, Void, Boolean>
    {

        LoadDevicesTask()
        {
        }

        @Override
        protected Boolean doInBackground(Void... params)
        {
            try {
                loadFromDatabase();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }

        /**
         * Reads every row, newest first, and turns each into a record. Rows with status 0 or below
         * keep all their fields, with an empty note replaced by the waiting text. Rows with a
         * positive status become placeholders with a blank model, spec, region and activation date
         * and the waiting text as their note.
         */
        void loadFromDatabase()
        {
            Resources resources = activity.getResources();
            PpListDatabase db = PpListDatabase.getInstance(activity);

            String orderBy = "local_register_date DESC";
            Cursor cursor = db.queryItems(null, orderBy);

            int count = cursor.getCount();
            String cntStr = Integer.toString(count);
            if (cursor.moveToFirst()) {
                for (int index = 0; index < count; index++) {
                    String imei = cursor.getString(cursor.getColumnIndex("imei"));
                    String sn = cursor.getString(cursor.getColumnIndex("sn"));
                    String cn = cursor.getString(cursor.getColumnIndex("check_number"));
                    String note = cursor.getString(cursor.getColumnIndex("note"));
                    String model = cursor.getString(cursor.getColumnIndex("model"));
                    String spec = cursor.getString(cursor.getColumnIndex("spec"));
                    String isMobile = cursor.getString(cursor.getColumnIndex("is_mobile"));
                    String localActivateDate = cursor.getString(cursor.getColumnIndex("local_activation_date"));

                    String localRegisterDate = cursor.getString(cursor.getColumnIndex("local_register_date"));
                    String hqRegisterDate = cursor.getString(cursor.getColumnIndex("hq_register_date"));
                    String txId = cursor.getString(cursor.getColumnIndex("tx_id"));
                    int status = cursor.getInt(cursor.getColumnIndex("status"));

                    // For example, status 0 takes the first branch and keeps its model, while
                    // status 9999 takes the second and shows as a waiting placeholder.
                    boolean isPending = status > 0 ? false : true;
                    PpRecord record;
                    if(isPending)
                    {
                        if(note.equals(""))
                            note =  resources.getString(R.string.await_to_server_eng);
                        record = new PpRecord(model
                                , spec
                                , imei
                                , sn
                                , cn
                                , isMobile
                                , localActivateDate, localRegisterDate
                                , hqRegisterDate
                                , note
                                , txId
                                , status);
                    }
                    else
                    {
                        record = new PpRecord("", ""
                                , imei
                                , sn
                                , cn
                                , ""
                                , "", localRegisterDate
                                , hqRegisterDate
                                , resources.getString(R.string.await_to_server_eng)
                                , txId
                                , status);
                    }

                    // localDevices and txIds grow together, which keeps their indices paired.
                    localDevices.add(record);
                    txIds.add(txId);
                    cursor.moveToNext();
                }
            }

            cursor.close();

        }

        @Override
        protected void onPostExecute(final Boolean success)
        {
            // The local rows are added only on success, but loaded is set either way so that
            // SyncDevicesTask stops waiting.
            if (success) {
                synchronized (items)
                {
                    items.addAll(localDevices);
                }
                notifyDataSetChanged();
            }

            loaded = true;
            // Clearing loadTask lets the next reload start a new pair of tasks once the sync has
            // also finished.
            loadTask = null;
        }

        @Override
        protected void onCancelled() {
            // Cancellation also sets loaded; otherwise the sync's wait loop would keep polling.
            loaded = true;
            loadTask = null;
        }
    }

    /**
     * While either task is still running, this only clears the list, so overlapping refreshes do
     * not start a second load or sync. The lists are created on the first call and after
     * SyncDevicesTask has set them to null.
     */
    void reload()
    {
        items.clear();
        notifyDataSetChanged();

        if(txIds == null)
            txIds = new ArrayList<String>();
        if(localDevices == null)
            localDevices = new ArrayList<PpRecord>();
        if(serverDevices == null)
            serverDevices = new ArrayList<PpRecord>();


        if(loadTask == null && syncTask == null)
        {
            // Set to false before the load starts so that the new sync waits for this load rather
            // than trusting an earlier one.
            loaded = false;
            loadTask = new LoadDevicesTask();
            loadTask.execute();

            String token = IchannelUtil.getUserAccount(activity);
            syncTask = new SyncDevicesTask(token);
            syncTask.execute();
        }

    }

    /**
     * Fetches the server list, waits for the local load, merges the two into a copy of items that
     * replaces it on the UI thread, then starts the upload of pending rows.
     */
    public class SyncDevicesTask extends AsyncTask<Void, Void, Boolean> {
        private String errorCode;
        private String errorMessage = "";
        private final String token;
        /**
         * Built in doInBackground and read in onPostExecute, which AsyncTask runs after the
         * background work completes.
         */
        private List<PpRecord> merged;

        SyncDevicesTask(String mToken)
        {
            token = mToken;
        }

        @Override
        protected Boolean doInBackground(Void... params) {


            try {
                // When querying is switched off, the sync skips the network and merges only the
                // local records, because serverDevices stays empty.
                if(QueryApiPreferences.isQueryPp())
                {

                        ProgramApi api = new ProgramApi();

                        try
                        {
                            PsnList response = api.listPpSN2("pp");

                            if(response != null)
                            {
                                if(response.getList() != null)
                                {
                                    serverDevices.addAll(toItems(response.getList()));
                                }
                            }
                        }
                        catch (ApiException e)
                        {
                            // An API error does not stop the merge. The code is kept for
                            // onPostExecute, which then shows a dialog instead of starting the
                            // upload.
                            e.printStackTrace();

                            if(IchannelUtil.isNetworkConnected(activity))
                            {
                                errorCode = String.valueOf(e.getCode());

                                errorMessage = "response exception";
                            }
                        }

                }


                // Polls every 500 ms until LoadDevicesTask has added the local records to items,
                // so the copy below includes them.
                while (!loaded)
                {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ignore) {
                    }
                }
                // Works on a copy so that items is changed only on the UI thread, in
                // onPostExecute.
                merged = new ArrayList<>(items);
                if(localDevices.size() == 0)// no local records
                {
                    merged.addAll(serverDevices);
                    Collections.sort(merged);
                }
                else
                {

                        PpListDatabase db = PpListDatabase.getInstance(activity);
                        ArrayList<String> deletedItem = new ArrayList<>();
                        // Each server record replaces the first local record equal to it
                        // (List.remove drops the first equal element), and that local row's tx_id
                        // is queued for deletion. Server records with no match are simply added.
                        // Example: local [A, B] and server [A2, C], with A2 equal to A, gives
                        // merged [B, A2, C] and queues A's row for deletion.
                        for(int i = 0; i < serverDevices.size(); i++)
                        {
                            for(int j = 0; j < localDevices.size(); j++)
                            {
                                if(serverDevices.get(i).equals(localDevices.get(j)))
                                {
                                    String tx_id = txIds.get(j);
                                    deletedItem.add(tx_id);

                                    merged.remove(localDevices.get(j));
                                    break;
                                }
                            }

                            merged.add(serverDevices.get(i));

                        }

                        // Either marks unmatched local rows as deleted in the database while
                        // keeping them on screen, or hides them from merged without touching the
                        // database.
                        if(QueryApiPreferences.isPpErrorHandling())
                            reportLocalOnly(db);
                        else
                            removeStaleItems();

                        // Deletes the local rows that the server now reports, since the server
                        // copies replace them in merged.
                        db.deleteByTxIds(deletedItem);

                    // Both branches end sorted by PpRecord's natural ordering.
                    Collections.sort(merged);
                }
                        return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            return false;
        }

        /**
         * Hides local records with status 0 that match no server record. Does nothing when the
         * server list is empty or has the same size as the local list.
         */
        private void removeStaleItems()
        {
            if(serverDevices.size() == 0 || serverDevices.size() == localDevices.size())
                return;

            // Example: local [A, B, P], with A and B at status 0 and P at status 5, and server
            // [A2] equal to A. The sizes 1 and 3 differ, so the loop runs: A finds a match and
            // stays, B finds none and is removed from merged, and P is skipped because of its
            // status.
            for(int i = 0; i < localDevices.size(); i++)
            {
                boolean isRemove = false;
                for(int j = 0; j < serverDevices.size(); j++)
                {
                    // Records with a non-zero status are never removed here.
                    if(localDevices.get(i).getStatus() == 0)
                    {
                        if(localDevices.get(i).equals(serverDevices.get(j)))
                        {
                            isRemove = false;
                            break;
                        }
                        else
                            isRemove = true;
                    }
                }
                if(isRemove)
                   merged.remove(localDevices.get(i));
            }
        }

        /**
         * Runs only while online. When the server list is non-empty and differs in size from the
         * local one, it collects the tx_ids of local records that equal no server record and marks
         * those rows deleted. The error-handling flag is then cleared even when the size check
         * skipped the marking, but not when offline, so an offline sync tries again next time.
         */
        private void reportLocalOnly(PpListDatabase db)
        {
            if(!IchannelUtil.isNetworkConnected(activity))
                return;

            ArrayList<String> deletedItem = new ArrayList<>();

            if(serverDevices.size() != 0 && serverDevices.size() != localDevices.size())
            {
                for(int i = 0; i < localDevices.size(); i++)
                {
                    boolean isUploadExtra = false;
                    for(int j = 0; j < serverDevices.size(); j++)
                    {
                        if(localDevices.get(i).equals(serverDevices.get(j)))
                        {
                            isUploadExtra = false;
                            break;
                        }
                        else
                            isUploadExtra = true;
                    }
                    if(isUploadExtra)
                        deletedItem.add(txIds.get(i));
                }

                db.markDeletedByTxIds(deletedItem);
            }

            queryApiPreferences.setPpErrorHandling(false);
        }

        @Override
        protected void onPostExecute(final Boolean success)
        {

            // The merged list replaces items only on success; on failure, the list keeps whatever
            // LoadDevicesTask added.
            if (success)
            {
                items.clear();
                items.addAll(merged);
                notifyDataSetChanged();
            }

            // Dropping the lists makes the next reload start from empty ones instead of appending
            // to this run's records.
            if(serverDevices != null)
                serverDevices = null;
            if(localDevices != null)
                localDevices = null;
            if(txIds != null)
                txIds = null;

            // refreshLayout must already be set through setRefreshLayout by this point.
            if(refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(false);

            // After an API error, querying stays on and no upload starts; otherwise, pending rows
            // are uploaded now.
            if(errorMessage.equals("response exception"))
            {
                int code = Integer.parseInt(errorCode);
                if(code == 401)
                    IchannelUtil.showErrorDialog(activity, String.valueOf(-9));
                else
                    IchannelUtil.showHttpErrorDialog(activity, Integer.parseInt(errorCode));
                queryApiPreferences.setQueryPp(true);
            }
            else
            {
                cleanupTask = new UploadPendingTask();
                cleanupTask.execute();
            }

            // Checks items after the swap, so the empty view reflects the merged list.
            if (items.size() == 0)
                callback.noDataView.setVisibility(View.VISIBLE);
            else
                callback.noDataView.setVisibility(View.GONE);

            // Cleared last, so that reload can start a new pair of tasks.
            syncTask = null;
        }

        @Override
        protected void onCancelled() {
            // Only syncTask is cleared; the shared lists are kept, and reload reuses them while
            // they are still set.
            syncTask = null;
        }
    }

    /**
     * Must be called before the first sync finishes, since SyncDevicesTask.onPostExecute reads
     * this field.
     */
    void setRefreshLayout(SwipeRefreshLayout sl)
    {
        refreshLayout = sl;
    }
}
