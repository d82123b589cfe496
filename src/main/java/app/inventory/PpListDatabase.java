/*
 * Persists PpRecord rows in the SQLite table pp_list, using the same twelve-column layout and
 * status rules as the inventory store. One shared helper opens the writable database when it is
 * built and reuses that handle in every method until closeDatabase. Batch inserts store status 0,
 * single-record inserts take the default 9999, and updates by tx_id overwrite it. deleteInvalid
 * clears rows at 0 or below.
 */
package app.inventory;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.devices.PpRecord;
import com.teltario.ichannel.util.IchannelUtil;

import java.util.ArrayList;
import java.util.List;

public class PpListDatabase extends SQLiteOpenHelper {

    private static PpListDatabase instance;
    private SQLiteDatabase database;

    public PpListDatabase(Context context) {
        // The version is fixed at 1, so onCreate builds the table once, when the file named for
        // this context is first created.
        super(context, IchannelUtil.getPpTableName(context), null, 1);
        // Opening eagerly means onCreate has run before any method touches pp_list.
        database = getWritableDatabase();
    }

    public static PpListDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new PpListDatabase(context);
        }
        return instance;
    }

    /**
     * Records with a positive status are skipped. Returns the last insert's row id, -1 if it
     * failed, or 0 if nothing was inserted.
     */
    public long insertItems(List<PpRecord> items) {
        // All inserts share one transaction and commit together at endTransaction.
        database.beginTransaction();
        ContentValues contentValues = new ContentValues();
        long result = 0;
        for (PpRecord item : items) {
            contentValues.clear();
            // Example: records with statuses 0, 0, 3 insert two rows and return the second row's
            // id, because the skipped third leaves result unchanged.
            if (item.getStatus() > 0) {
                continue;
            }
            // queryItems reads these columns back.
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
            if (item.getTxId() != null) {
                contentValues.put("tx_id", item.getTxId());
            }
            // Status is forced to 0 rather than copied from the record, so deleteInvalid later
            // removes these rows unless updateStatus raises them.
            contentValues.put("status", 0);
            result = database.insert("pp_list", null, contentValues);
        }

        database.setTransactionSuccessful();
        database.endTransaction();
        return result;
    }

    /**
     * Inserts one row without a transaction and returns its row id, or -1 on failure. Status is
     * not set, so the row takes the default 9999 and deleteInvalid leaves it in place.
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
        // These five columns get empty strings rather than NULL.
        contentValues.put("model", "");
        contentValues.put("is_mobile", "");
        contentValues.put("spec", "");
        contentValues.put("note", "");
        contentValues.put("local_activation_date", "");
        result = database.insert("pp_list", null, contentValues);

        return result;
    }

    /**
     * All deletes share one transaction, but the return is only the final id's count, so an empty
     * list or an unmatched last id gives 0.
     */
    public int deleteByTxIds(ArrayList<String> txIds) {
        database.beginTransaction();
        int result = 0;
        for (String txid : txIds) {
            result = database.delete(
                    "pp_list", "tx_id = ?", new String[]{String.valueOf(txid)});
        }

        database.setTransactionSuccessful();
        database.endTransaction();
        return result;
    }

    /**
     * Matches rows from insertItems whose status was never raised.
     */
    public int deleteInvalid() {
        return database.delete("pp_list", "status <= 0", null);
    }

    /**
     * Values must be inlined in selection, since no arguments are bound. The caller owns the
     * returned cursor and must close it.
     */
    public Cursor queryItems(String selection, String orderBy) {
        return database.query("pp_list",
                new String[]{"imei", "sn", "check_number", "model", "local_register_date", "hq_register_date", "is_mobile", "spec", "note", "local_activation_date", "status", "tx_id"}, selection,
                null, null, null, orderBy);
    }

    /**
     * Clearing instance makes the next getInstance create and open a new helper, while this
     * object's handle stays closed.
     */
    public void closeDatabase() {
        database.close();
        instance = null;
    }

    /**
     * Returns how many rows carrying txid changed, or 0 if none match. A null txid is bound as the
     * text "null".
     */
    public long updateStatus(int status, String txid) {
        ContentValues contentValues = new ContentValues();
        long result;

        contentValues.put("status", status);

        result = database.update("pp_list", contentValues, "tx_id = ?", new String[]{String.valueOf(txid)});

        return result;
    }

    /**
     * Puts each id's rows back at the default 9999, so deleteInvalid keeps them. The result counts
     * only the last id's rows.
     */
    public long markDeletedByTxIds(ArrayList<String> txIds) {
        database.beginTransaction();
        int result = 0;
        for (String txid : txIds) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("status", 9999);
            result = database.update("pp_list", contentValues, "tx_id = ?", new String[]{String.valueOf(txid)});
        }

        database.setTransactionSuccessful();
        database.endTransaction();
        return result;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table pp_list("
                + "imei text," + "sn text," + "check_number text," + "model text,"
                + "local_register_date text," + "hq_register_date text," + "is_mobile text," + "spec text,"
                + "note text," + "local_activation_date text," + "status integer default 9999," + "tx_id text)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
