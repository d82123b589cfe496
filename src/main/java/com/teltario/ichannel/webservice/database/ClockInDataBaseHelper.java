/*
 * Keeps clock-in records in one SQLite table named clockin, in a database file whose name comes
 * from IchannelUtil. getDb hands out one cached helper, and its constructor opens a single
 * writable handle. add, update, delete and getData all run through that handle. releaseDb closes
 * the handle and clears the cache, so the next getDb opens a fresh one. The schema is at version
 * 3. onCreate builds the whole table. onUpgrade adds the is_send column for databases older than
 * version 2 and repairs existing rows for those older than version 3.
 */
package com.teltario.ichannel.webservice.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.teltario.ichannel.util.IchannelUtil;

import java.io.UnsupportedEncodingException;

public class ClockInDataBaseHelper extends SQLiteOpenHelper {
    /**
     * Cached instance that getDb returns; releaseDb resets it to null.
     */
    private static ClockInDataBaseHelper sDbHelper = null;
    /**
     * SQLiteOpenHelper compares this value with the stored version and calls onUpgrade when it is
     * higher. Each step in onUpgrade is guarded by its own oldVersion test.
     */
    private static final int DATABASE_VERSION = 3;
    public static final String TABLE_NAME = "clockin";
    public static final String ID_FIELD = "_id";
    public static final String SHOP_ID_FIELD = "shop_id";
    public static final String TYPE_FIELD = "type";
    public static final String TIME_FIELD = "time";
    public static final String DISTANCE_FIELD = "distance";
    public static final String LATITUDE_FIELD = "latitude";
    public static final String LONGITUDE_FIELD = "longitude";
    public static final String TX_ID = "tx_id";
    public static final String STATUS_FIELD = "status";
    public static final String MEMO_FIELD = "memo";
    public static final String IS_SEND = "is_send";

    /**
     * Opened once in the constructor and shared by every method until releaseDb closes it.
     */
    private SQLiteDatabase mDb;

    public ClockInDataBaseHelper(Context ctx) {
        super(ctx, IchannelUtil.getClockInTableName(ctx), null, DATABASE_VERSION);
        // Opening the database here makes onCreate or onUpgrade run during construction, not on
        // first use.
        mDb = this.getWritableDatabase();
    }

    /**
     * Only the context from the first call is used; later contexts are ignored until releaseDb
     * clears the cache.
     */
    public static ClockInDataBaseHelper getDb(Context ctx) {
        if (sDbHelper == null)
            sDbHelper = new ClockInDataBaseHelper(ctx);
        return sDbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sqlCreateCmd = "create table " + TABLE_NAME + "("
                + ID_FIELD + " integer primary key autoincrement,"
                + SHOP_ID_FIELD + " text,"
                + TYPE_FIELD + " text,"
                + TIME_FIELD + " text,"
                + DISTANCE_FIELD + " text,"
                + LATITUDE_FIELD + " text,"
                + LONGITUDE_FIELD + " text,"
                + TX_ID + " text,"
                + STATUS_FIELD + " text,"
                + MEMO_FIELD + " text,"
                + IS_SEND + " INTEGER DEFAULT 0"
                + ")";

        db.execSQL(sqlCreateCmd);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        // The two checks are independent ifs. A version-1 database therefore gets both the new
        // column and the row repair, in that order.
        if (oldVersion < 2) {
        //add with is_send column
            addIsSendColume(db);
        }
        if( oldVersion < 3){
            initDefaultValue(db);
        }
    }
    private void addIsSendColume(SQLiteDatabase db){
        // DEFAULT 0 gives every existing row is_send = 0.
        String Commond = "ALTER TABLE clockin ADD COLUMN is_send INTEGER DEFAULT 0";
        db.execSQL(Commond);
    }
    private void initDefaultValue(SQLiteDatabase db) {
            // Reads every row in ascending _id order. Each fix below is a separate update on that
            // row.
            Cursor cursor = db.query(TABLE_NAME, new String[]{ID_FIELD,
                            TYPE_FIELD, TX_ID, MEMO_FIELD}, null, null, null, null,
                    ID_FIELD + " ASC");
        try {
            String id;
            String type;
            String txId;
            String memo;
            while (cursor.moveToNext()) {
                id = cursor.getString(cursor.getColumnIndex(ID_FIELD));
                type = cursor.getString(cursor.getColumnIndex(TYPE_FIELD));
                txId = cursor.getString(cursor.getColumnIndex(TX_ID));
                memo = cursor.getString(cursor.getColumnIndex(ClockInDataBaseHelper.MEMO_FIELD));

                // A null or empty type becomes "I".
                if (type == null || type.length() == 0) {
                    ContentValues args = new ContentValues();
                    args.put(ClockInDataBaseHelper.TYPE_FIELD, "I");
                    db.update(TABLE_NAME, args, ID_FIELD + " =" + id, null);
                }
                // A tx_id that is null or shorter than 20 characters is replaced by a new dashless
                // UUID.
                if (txId == null || txId.length() < 20) {
                    ContentValues args = new ContentValues();
                    args.put(ClockInDataBaseHelper.TX_ID, IchannelUtil.generateUuidNoDashes());
                    db.update(TABLE_NAME, args, ID_FIELD + " =" + id, null);
                }
                // The limit is counted in UTF-8 bytes, but the cut is made in characters. For
                // example, 100 three-byte characters make 300 bytes, which is over 250, so the
                // memo is cut to 70 characters, or 210 bytes.
                if (memo != null && memo.getBytes("UTF-8").length > 250) {
                    ContentValues args = new ContentValues();
                    args.put(ClockInDataBaseHelper.MEMO_FIELD, memo.substring(0, 70));
                    db.update(TABLE_NAME, args, ID_FIELD + " =" + id, null);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } finally {
            // Runs even if an update throws, so the cursor is always released.
            cursor.close();
        }
    }

    /**
     * Null strings and is_send == -1 are left out, so those columns take their defaults: NULL, or
     * 0 for is_send. Returns the new row id, or -1 if the insert fails.
     */
    public long add(String shop_id, String type, String time, String distance,
                    String latitude, String longtitude, String tx_id, String status,int is_send, String memo) {
        ContentValues args = new ContentValues();

        if (shop_id != null)
            args.put(SHOP_ID_FIELD, shop_id);
        if (type != null)
            args.put(TYPE_FIELD, type);
        if (time != null)
            args.put(TIME_FIELD, time);
        if (distance != null)
            args.put(DISTANCE_FIELD, distance);
        if (latitude != null)
            args.put(LATITUDE_FIELD, latitude);
        if (longtitude != null)
            args.put(LONGITUDE_FIELD, longtitude);
        if (tx_id != null)
            args.put(TX_ID, tx_id);
        if (status != null)
            args.put(STATUS_FIELD, status);
        if (is_send != -1)
            args.put(IS_SEND, is_send);
        if (memo != null)
            args.put(MEMO_FIELD, memo);
        return mDb.insert(TABLE_NAME, null, args);
    }

    /**
     * whereClause is used as raw SQL with no bound arguments. Only the non-null fields, plus
     * is_send when it is not -1, are written. Returns the number of rows changed.
     */
    public long update(String s_id, String type, String time, String distance, String latitude, String longitude, String tx_id, String status,String memo,int is_send, String whereClause) {
        ContentValues args = new ContentValues();

        if (s_id != null)
            args.put(SHOP_ID_FIELD, s_id);
        if (type != null)
            args.put(TYPE_FIELD, type);
        if (time != null)
            args.put(TIME_FIELD, time);
        if (distance != null)
            args.put(DISTANCE_FIELD, distance);
        if (latitude != null)
            args.put(LATITUDE_FIELD, latitude);
        if (longitude != null)
            args.put(LONGITUDE_FIELD, longitude);
        if (tx_id != null)
            args.put(TX_ID, tx_id);
        if (status != null)
            args.put(STATUS_FIELD, status);
        if (is_send != -1)
            args.put(IS_SEND, is_send);
        if (memo != null)
            args.put(MEMO_FIELD, memo);

        return mDb.update(TABLE_NAME, args, whereClause , null);
    }

    public int delete(String id) {
        // The id is pasted into the SQL text. Returns the number of rows deleted.
        return mDb.delete(TABLE_NAME, ID_FIELD + " =" + id, null);
    }

    /**
     * selection is raw SQL with no bound arguments. The caller must close the returned cursor.
     */
    public Cursor getData(String selection, String sortOrder) {

        return mDb.query(TABLE_NAME, new String[]{ID_FIELD, SHOP_ID_FIELD, TYPE_FIELD, TIME_FIELD,
                        DISTANCE_FIELD, LATITUDE_FIELD, LONGITUDE_FIELD, TX_ID, STATUS_FIELD, MEMO_FIELD,IS_SEND},
                selection, null, null, null, sortOrder);
    }

    public void releaseDb() {
        // After this, any caller still holding this instance has a closed handle. getDb builds a
        // new helper.
        mDb.close();
        sDbHelper = null;
    }
}
