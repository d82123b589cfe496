/*
 * Runs each load off the main thread. loadData copies the category, then a worker thread fetches
 * the server list, merges the pending local rows, filters and sorts them, and posts the result to
 * the SalesReportView through a main-looper Handler. showLoading(true) is called before the thread
 * starts, and showLoading(false) and showProducts are called after it, so the view's spinner
 * covers the whole load. setCategory only takes effect on the next loadData call.
 */
package salesreport;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.teltario.ichannel.salesrecord.Product;
import com.teltario.ichannel.webservice.api.salserecords.PmtHitRateDetailApi;
import com.teltario.ichannel.webservice.database.DataBaseHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the sales records for the "sales record" tab of SaleInfoActivity: the records known to
 * the server (PmtHitRateDetailApi, which falls back to its cache) plus the locally stored records
 * that are not uploaded yet, newest first, filtered by the chosen product category.
 */
public class SalesReportPresenter {

    private Activity activity;
    private SalesReportView view;
    /**
     * Bound to the main looper, so posted results touch the views on the UI thread.
     */
    private Handler handler;
    /**
     * "All" shows every record. Any other value keeps the records whose product matches it,
     * ignoring case.
     */
    private String category = "All";

    public SalesReportPresenter(Activity activity, SalesReportView view) {
        this.activity = activity;
        this.view = view;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Each call starts a new background load; the result is handed to the view on the main
     * thread.
     */
    public void loadData() {
        view.showLoading(true);
        // Copied into a final local, so a setCategory call during the load does not change this
        // load's filter.
        final String selected = category;
        new Thread(new Runnable() {
            @Override
            public void run() {
                PmtHitRateDetailApi api = new PmtHitRateDetailApi(activity);
                try {
                    // Errors are caught, so the load still finishes and the view still gets a list
                    // and stops its spinner.
                    api.fetch();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied into a new list, so adding local records and sorting leave the API's own
                // list untouched.
                List<Product> records = new ArrayList<>((List<Product>) api.getResult2());
                // A pending local record is listed only while the server list has no record equal
                // to it (see Product.equals).
                for (Product local : loadPendingRecords()) {
                    if (!records.contains(local)) {
                        records.add(local);
                    }
                }
                final List<Product> shown = filterByCategory(records, selected);
                // Sorted by Product's natural ordering. With "All" this sorts the merged list
                // itself; otherwise it sorts the filtered copy.
                Collections.sort(shown);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showLoading(false);
                        view.showProducts(shown);
                    }
                });
            }
        }).start();
    }

    /**
     * Rows of the local sales table whose upload flag is still unset.
     */
    private List<Product> loadPendingRecords() {
        List<Product> pending = new ArrayList<>();
        // The id-descending order given here is replaced by the sort in loadData.
        Cursor cursor = DataBaseHelper.getDb(activity).getData(DataBaseHelper.UPLOAD_FIELD + " = ?",
                new String[]{"0"}, DataBaseHelper.ID_FIELD + " DESC");
        while (cursor.moveToNext()) {
            // Columns are read in the order the Product constructor takes them;
            // getColumnIndexOrThrow throws if a column is missing from the table.
            Product product = new Product(
                    cursor.getString(cursor.getColumnIndexOrThrow(DataBaseHelper.IMEI_SN_FIELD)),
                    cursor.getString(cursor.getColumnIndexOrThrow(DataBaseHelper.CHECK_NUMBER_FIELD)),
                    cursor.getString(cursor.getColumnIndexOrThrow(DataBaseHelper.DATE_FIELD)),
                    cursor.getString(cursor.getColumnIndexOrThrow(DataBaseHelper.TW_TIME_FIELD)),
                    cursor.getString(cursor.getColumnIndexOrThrow(DataBaseHelper.MODEL_FIELD)),
                    cursor.getString(cursor.getColumnIndexOrThrow(DataBaseHelper.SN_STATUS_CODE)),
                    cursor.getString(cursor.getColumnIndexOrThrow(DataBaseHelper.TX_ID)));
            pending.add(product);
        }
        cursor.close();
        return pending;
    }

    private List<Product> filterByCategory(List<Product> records, String category) {
        // The match is exact and case-sensitive, so "all" goes through the filter loop instead.
        if ("All".equals(category)) {
            return records;
        }
        List<Product> filtered = new ArrayList<>();
        for (Product product : records) {
            // equalsIgnoreCase is called on the category, not on the product, so a record whose
            // product is null does not throw and is left out.
            if (category.equalsIgnoreCase(product.getProduct())) {
                filtered.add(product);
            }
        }
        return filtered;
    }
}
