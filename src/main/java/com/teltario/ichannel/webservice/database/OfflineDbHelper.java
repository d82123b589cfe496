/*
 * Saves the last content for each web service name in a per-account database, one row per name.
 * update replaces the stored content, or inserts a row the first time a name is seen. getData
 * reads the row back by name. One cached helper, created under a lock, holds the only writable
 * handle until releaseDb.
 */
package com.teltario.ichannel.webservice.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.teltario.ichannel.util.IchannelUtil;

public class OfflineDbHelper extends SQLiteOpenHelper {
    private static OfflineDbHelper sDbHelper = null;
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_NAME = "offline_web_service";
    public static final String ID_FIELD = "_id";
    public static final String WS_FIELD = "web_service_name";
    public static final String CONTENT = "content";

    private SQLiteDatabase mDb;

    public OfflineDbHelper(Context ctx) {
        // The file name starts with the account prefix, so each account has its own database.
        super(ctx, IchannelUtil.getAccountPrefix(ctx) + "_offline_ws", null, DATABASE_VERSION);
        mDb = this.getWritableDatabase();
    }

    /**
     * synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized OfflineDbHelper getDb(Context ctx) {
        if (sDbHelper == null)
            sDbHelper = new OfflineDbHelper(ctx);
        return sDbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sqlCreateCmd = "create table " + TABLE_NAME + "("
                + ID_FIELD + " integer primary key autoincrement,"
                + WS_FIELD + " text,"
                + CONTENT + " text"
                + ")";

        db.execSQL(sqlCreateCmd);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No upgrade steps.
    }

    /**
     * Example: the first call for "login" matches nothing and inserts a row. Later calls with
     * "login" as ws_name_where overwrite its content. The result is either a count of updated rows
     * or a new row id.
     */
    public long update(String ws_name, String content, String ws_name_where) {
        ContentValues args = new ContentValues();

        if (ws_name != null)
            args.put(WS_FIELD, ws_name);
        if (content != null)
            args.put(CONTENT, content);

        long ret = mDb.update(TABLE_NAME, args, WS_FIELD + " = ?", new String[]{ws_name_where});
        if (ret == 0) {
            ret = mDb.insert(TABLE_NAME, null, args);
        }
        return ret;
    }

    /**
     * ws_name is bound as an argument. The caller must close the returned cursor.
     */
    public Cursor getData(String ws_name, String sortOrder) {

        return mDb.query(TABLE_NAME, new String[]{ID_FIELD, WS_FIELD, CONTENT},
                WS_FIELD + " = ?", new String[]{ws_name}, null, null, sortOrder);
    }

    public void releaseDb() {
        // After this, any caller still holding this instance has a closed handle. getDb builds a
        // new helper.
        mDb.close();
        sDbHelper = null;
    }
}
