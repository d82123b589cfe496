/*
 * Keeps device inventory rows in one SQLite table, inventory_list, behind a shared helper. The
 * helper opens the writable database in its constructor and holds that handle until closeDatabase.
 * A status column drives each row's life cycle: batch inserts write 0, single inserts keep the
 * column default 9999, and updates by tx_id overwrite it. deleteInvalid drops every row at 0 or
 * below.
 */
package app.inventory;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.devicelist.InventoryItem;
import com.teltario.ichannel.util.IchannelUtil;

import java.util.ArrayList;
import java.util.List;

public class InventoryDatabase extends SQLiteOpenHelper {

    /**
     * Shared helper; closeDatabase clears it so the next getInstance builds and opens a new one.
     */
    private static InventoryDatabase instance;
    private SQLiteDatabase database;

    public InventoryDatabase(Context context) {
        super(context, IchannelUtil.getInventoryTableName(context), null, 1);
        database = getWritableDatabase();
    }

    /**
     * There is no locking here, and the context from the first call is the one kept; contexts
     * passed on later calls are ignored.
     */
    public static InventoryDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new InventoryDatabase(context);
        }
        return instance;
    }

    /**
     * Items with a positive status are skipped. Returns the row id of the last insert, -1 if
     * that insert failed, or 0 if nothing was inserted.
     */
    public long insertItems(List<InventoryItem> items) {
        database.beginTransaction();
        ContentValues contentValues = new ContentValues();
        long result = 0;
        for (InventoryItem item : items) {
            // The single ContentValues is reused across the loop, so clearing it first keeps the
            // previous item's columns out of this row.
            contentValues.clear();
            // Example: statuses 0, 2, -1 insert the first and third items and skip the second.
            if (item.getStatus() > 0) {
                continue;
            }
            // queryItems reads back these same columns.
            if (item.getImei() != null) {
                contentValues.put("imei", item.getImei());
            }
            if (item.getSn() != null) {
                contentValues.put("sn", item.getSn());
            }
            if (item.getCheckNumber() != null) {
                contentValues.put("check_number", item.getCheckNumber());
            }
            if (item.getModel() != null) {
                contentValues.put("model", item.getModel());
            }
            if (item.getRegisterDate() != null) {
                contentValues.put("local_register_date", item.getRegisterDate());
            }
            if (item.getHqRegisterDate() != null) {
                contentValues.put("hq_register_date", item.getHqRegisterDate());
            }
            if (item.getIsMobile() != null) {
                contentValues.put("is_mobile", item.getIsMobile());
            }
            if (item.getSpec() != null) {
                contentValues.put("spec", item.getSpec());
            }
            if (item.getNote() != null) {
                contentValues.put("note", item.getNote());
            }
            if (item.getActivationDate() != null) {
                contentValues.put("local_activation_date", item.getActivationDate());
            }
            if (item.getTxid() != null) {
                contentValues.put("tx_id", item.getTxid());
            }
            // Any zero or negative input status is stored as 0, so deleteInvalid removes these
            // rows unless updateStatus later raises them.
            contentValues.put("status", 0);
            result = database.insert("inventory_list", null, contentValues);
        }

        database.setTransactionSuccessful();
        database.endTransaction();
        return result;
    }

    /**
     * Writes one row outside any transaction and returns its row id or -1. Null arguments leave
     * NULL columns, while the five columns below get empty strings. Status is left at its default
     * 9999, so deleteInvalid keeps the row.
     */
    public long insertRecord(String imei, String sn, String checkNumber, String registerDate, String hqRegisterDate, String txId) {
        ContentValues contentValues = new ContentValues();
        long result;

        if (imei != null) {
            contentValues.put("imei", imei);
        }
        if (sn != null) {
            contentValues.put("sn", sn);
        }
        if (checkNumber != null) {
            contentValues.put("check_number", checkNumber);
        }
        if (registerDate != null) {
            contentValues.put("local_register_date", registerDate);
        }
        if (hqRegisterDate != null) {
            contentValues.put("hq_register_date", hqRegisterDate);
        }
        if (txId != null) {
            contentValues.put("tx_id", txId);
        }
        contentValues.put("model", "");
        contentValues.put("is_mobile", "");
        contentValues.put("spec", "");
        contentValues.put("note", "");
        contentValues.put("local_activation_date", "");
        result = database.insert("inventory_list", null, contentValues);

        return result;
    }

    /**
     * All deletes share one transaction, but the return is only the last id's count. Example: ids
     * a then b, where a matches 2 rows and b none, removes 2 rows and returns 0.
     */
    public int deleteByTxIds(ArrayList<String> txIds) {
        database.beginTransaction();
        int result = 0;
        for (String txid : txIds) {
            // String.valueOf turns a null id into the text "null", which matches only rows storing
            // that text and never a NULL tx_id.
            result = database.delete(
                    "inventory_list", "tx_id = ?", new String[]{String.valueOf(txid)});
        }

        database.setTransactionSuccessful();
        database.endTransaction();
        return result;
    }

    public int deleteInvalid() {
        return database.delete("inventory_list", "status <= 0", null);
    }

    /**
     * No selection arguments are bound, so any values must already be written into selection, and
     * a null selection returns every row. Column indexes follow the array, with status at 10 and
     * tx_id at 11. The caller must close the cursor.
     */
    public Cursor queryItems(String selection, String orderBy) {
        return database.query("inventory_list",
                new String[]{"imei", "sn", "check_number", "model", "local_register_date", "hq_register_date", "is_mobile", "spec", "note", "local_activation_date", "status", "tx_id"}, selection,
                null, null, null, orderBy);
    }

    public void closeDatabase() {
        database.close();
        instance = null;
    }

    public long updateStatus(int status, String txid) {
        ContentValues contentValues = new ContentValues();
        long result;

        contentValues.put("status", status);

        result = database.update("inventory_list", contentValues, "tx_id = ?", new String[]{String.valueOf(txid)});

        return result;
    }

    /**
     * Sets status to 9999, the column default, so deleteInvalid keeps these rows. The result
     * counts only the last id's rows.
     */
    public long markDeletedByTxIds(ArrayList<String> txIds) {
        database.beginTransaction();
        int result = 0;
        for (String txid : txIds) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("status", 9999);
            result = database.update("inventory_list", contentValues, "tx_id = ?", new String[]{String.valueOf(txid)});
        }

        database.setTransactionSuccessful();
        database.endTransaction();
        return result;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only the implicit rowid identifies a row. Because tx_id is not unique, each tx_id update
        // or delete affects every row sharing that id.
        db.execSQL("create table inventory_list("
                + "imei text," + "sn text," + "check_number text," + "model text,"
                + "local_register_date text," + "hq_register_date text," + "is_mobile text," + "spec text,"
                + "note text," + "local_activation_date text," + "status integer default 9999," + "tx_id text)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
