/*
 * Stores product records keyed by imei_sn, each with an upload flag that starts false and is set
 * true after the record is sent. Records can also carry a type, a position, two image BLOBs and a
 * remark. One cached helper with a single writable handle serves every query. add limits each
 * imei_sn to five rows. update writes to a matching row, or inserts a new one when nothing
 * matches. onUpgrade moves a database of any older version up to version 6 by running ALTER steps
 * that fall through. increaseCursorWindowSize uses reflection to enlarge the CursorWindow buffer,
 * so rows with large BLOBs can be read.
 */
package com.teltario.ichannel.webservice.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.teltario.ichannel.util.IchannelUtil;

import java.lang.reflect.Field;

public class DataBaseHelper extends SQLiteOpenHelper {
    /**
     * Cached instance that getDb returns; releaseDb resets it to null.
     */
    private static DataBaseHelper sDbHelper = null;
    /**
     * onCreate builds the version-6 table directly. Raising this value needs a matching new case
     * in onUpgrade.
     */
    private static final int DATABASE_VERSION = 6;//到Ver.6
    public static final String TABLE_NAME = "productlist";
    public static final String ID_FIELD = "_id";
    public static final String IMEI_SN_FIELD = "imei_sn";
    public static final String CHECK_NUMBER_FIELD = "check_number";
    public static final String MODEL_FIELD = "model";
    public static final String LOCATION_FIELD = "location";
    public static final String DATE_FIELD = "date";
    public static final String TIME_FIELD = "time";
    public static final String POINT_FIELD = "point";
    public static final String UPLOAD_FIELD = "upload";
    public static final String TW_TIME_FIELD = "tw_time";
    public static final String TX_ID = "tx_id";
    public static final String TYPE = "type";
    public static final String SN_STATUS_CODE = "sn_status_code";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String PRODUCT_STICKER_IMAGE = "PRODUCT_STICKER_IMAGE";
    public static final String PRODUCT_APPEARANCE_IMAGE = "PRODUCT_APPEARANCE_IMAGE";
    public static final String REMARK = "REMARK";

    /**
     * Each constant is one ALTER statement, named for the version step that runs it in onUpgrade.
     */
    public static final String DB_UPGRADE_2_TO_3 = "ALTER TABLE " +
            TABLE_NAME + " ADD COLUMN " + SN_STATUS_CODE + " TEXT ";
    public static final String DB_UPGRADE_3_TO_4 = "ALTER TABLE " +
            TABLE_NAME + " ADD COLUMN " + TYPE + " INTEGER ";
    public static final String DB_UPGRADE_4_TO_5_1 = "ALTER TABLE " +
            TABLE_NAME + " ADD COLUMN " + LATITUDE + " TEXT ";
    public static final String DB_UPGRADE_4_TO_5_2 = "ALTER TABLE " +
            TABLE_NAME + " ADD COLUMN " + LONGITUDE + " TEXT ";
    public static final String DB_UPGRADE_5_TO_6_1 = "ALTER TABLE " +
            TABLE_NAME + " ADD COLUMN " + PRODUCT_STICKER_IMAGE + " BLOB ";
    public static final String DB_UPGRADE_5_TO_6_2 = "ALTER TABLE " +
            TABLE_NAME + " ADD COLUMN " + PRODUCT_APPEARANCE_IMAGE + " BLOB ";
    public static final String DB_UPGRADE_5_TO_6_3 = "ALTER TABLE " +
            TABLE_NAME + " ADD COLUMN " + REMARK + " TEXT ";
    private SQLiteDatabase mDb;

    public DataBaseHelper(Context ctx) {
        super(ctx, IchannelUtil.getProductsTableName(ctx), null, DATABASE_VERSION);
        // Opening the database here runs onCreate or onUpgrade during construction.
        mDb = this.getWritableDatabase();
    }

    /**
     * Only the context from the first call is used until releaseDb clears the cache.
     */
    public static DataBaseHelper getDb(Context ctx) {
        if (sDbHelper == null)
            sDbHelper = new DataBaseHelper(ctx);
        return sDbHelper;
    }

    /**
     * Uses reflection to overwrite CursorWindow's private static sCursorWindowSize with 20 × 1024
     * × 1024 = 20,971,520 bytes. The new size affects only windows created afterwards. If the
     * field cannot be found or set, the exception is printed and the size stays as it was.
     */
    public static void increaseCursorWindowSize() {
        try {
            Field field = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            field.setAccessible(true);
            field.set(null, 20 * 1024 * 1024); // the 2nd parameter is bytes of fixed size
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Full version-6 schema. SQLite stores the boolean upload column as an integer 0 or 1.
        String sqlCreateCmd = "create table " + TABLE_NAME + "("
                + ID_FIELD + " integer primary key autoincrement,"
                + IMEI_SN_FIELD + " text,"
                + CHECK_NUMBER_FIELD + " text,"
                + MODEL_FIELD + " text,"
                + LOCATION_FIELD + " text,"
                + DATE_FIELD + " text,"
                + TIME_FIELD + " text,"
                + POINT_FIELD + " integer,"
                + UPLOAD_FIELD + " boolean,"
                + TW_TIME_FIELD + " text,"
                + TX_ID + " text,"
                + SN_STATUS_CODE + " text,"
                + TYPE + " integer,"
                + LATITUDE + " text,"
                + LONGITUDE + " text,"
                + PRODUCT_STICKER_IMAGE + " BLOB,"
                + PRODUCT_APPEARANCE_IMAGE + " BLOB,"
                + REMARK + " TEXT"
                + ")";

        db.execSQL(sqlCreateCmd);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        // Row repair runs only for version-1 databases, and it runs before any column is added.
        if (oldVersion < 2)
            initDefaultValue(db);
        // each step falls through to the later ones
        switch (oldVersion) {
            // Case 1 falls into case 2, so a version-1 database gets every ALTER. For example,
            // oldVersion 4 runs the two 4→5 statements and then the three 5→6 statements, which is
            // five in all.
            case 1:
            case 2:
                db.execSQL(DB_UPGRADE_2_TO_3);
            case 3:
                db.execSQL(DB_UPGRADE_3_TO_4);
            case 4:
                db.execSQL(DB_UPGRADE_4_TO_5_1);
                db.execSQL(DB_UPGRADE_4_TO_5_2);
            case 5:
                db.execSQL(DB_UPGRADE_5_TO_6_1);
                db.execSQL(DB_UPGRADE_5_TO_6_2);
                db.execSQL(DB_UPGRADE_5_TO_6_3);
            // Version 6, or any version not listed, needs no change.
            default:
                break;
        }
    }

    /**
     * Walks every row in _id order and either deletes it or gives it a tx_id. It never does both
     * to the same row.
     */
    private void initDefaultValue(SQLiteDatabase db) {
        Cursor cursor = db.query(TABLE_NAME, new String[]{ID_FIELD,
                        IMEI_SN_FIELD, TX_ID}, null, null, null, null,
                ID_FIELD + " ASC");
        try {
            String id, sn, tx_id;
            while (cursor.moveToNext()) {
                id = cursor.getString(cursor.getColumnIndex(ID_FIELD));
                sn = cursor.getString(cursor.getColumnIndex(IMEI_SN_FIELD));
                tx_id = cursor.getString(cursor.getColumnIndex(TX_ID));

                // The else-if means a deleted row is never given a tx_id. For example, an sn of
                // "12345" is deleted. A 15-character sn with a null tx_id gets a new dashless
                // UUID.
                if (!(sn != null && sn.length() >= 10)) {
                    // delete data with imei_sn_field contains sn whose length less than 10
                    db.delete(TABLE_NAME, ID_FIELD + " =" + id, null);
                } else if (!(tx_id != null && tx_id.length() >= 20)) {
                    ContentValues args = new ContentValues();
                    args.put(DataBaseHelper.TX_ID, IchannelUtil.generateUuidNoDashes());
                    db.update(TABLE_NAME, args, ID_FIELD + " =" + id, null);
                }
            }
        } finally {
            // Runs even if a delete or update throws, so the cursor is always released.
            cursor.close();
        }
    }

    /**
     * Null strings and ints equal to -1 are left out. snStatusCode, latitude and longitude are
     * written even when null. The method returns the new row id, -1 if the insert fails, or -2 if
     * the five-row limit is reached.
     */
    public long add(String imei_sn, String check_number, String model, String location, String date, String time,
                    int point, String tw_time, String tx_id, String snStatusCode, int type,
                    String latitude, String longitude, byte[] productStickerImage,
                    byte[] productAppearanceImage, String remark) {
        ContentValues args = new ContentValues();

        if (imei_sn != null)
            args.put(IMEI_SN_FIELD, imei_sn);
        if (check_number != null)
            args.put(CHECK_NUMBER_FIELD, check_number);
        if (model != null)
            args.put(MODEL_FIELD, model);
        if (location != null)
            args.put(LOCATION_FIELD, location);
        if (date != null)
            args.put(DATE_FIELD, date);
        if (time != null)
            args.put(TIME_FIELD, time);
        if (point != -1)
            args.put(POINT_FIELD, point);
        if (tw_time != null)
            args.put(TW_TIME_FIELD, tw_time);
        if (tx_id != null)
            args.put(TX_ID, tx_id);
        if (type != -1)
            args.put(TYPE, type);
        // Every new row starts as not uploaded.
        args.put(UPLOAD_FIELD, false);
        args.put(SN_STATUS_CODE, snStatusCode);
        args.put(LATITUDE, latitude);
        args.put(LONGITUDE, longitude);
        if (productStickerImage != null)
            args.put(PRODUCT_STICKER_IMAGE, productStickerImage);
        if (productAppearanceImage != null)
            args.put(PRODUCT_APPEARANCE_IMAGE, productAppearanceImage);
        if (remark != null)
            args.put(REMARK, remark);

        // Counts the rows that already share this imei_sn. The cursor is closed before the insert
        // runs.
        Cursor cursor = getData(IMEI_SN_FIELD + " = ?",
                new String[] {imei_sn}, ID_FIELD + " DESC");
        int count = cursor.getCount();
        cursor.close();

        // With 4 existing rows the fifth is inserted. With 5 or more, -2 is returned, which is
        // kept apart from insert's own -1 failure code.
        if (count < 5) {
            return mDb.insert(TABLE_NAME, null, args);
        } else {
            return -2; // this imei_sn already has 5 entries
        }
    }

    /**
     * Marks one row, found by _id, as uploaded. Returns the number of rows changed.
     */
    public int setUploaded(int id) {
        ContentValues args = new ContentValues();
        args.put(UPLOAD_FIELD, true);
        return mDb.update(TABLE_NAME, args, ID_FIELD + "=" + id, null);
    }

    /**
     * Matches rows by imei_sn and date, and writes those same two values back along with upload =
     * true. Returns the number of rows changed.
     */
    public int setUploaded(String ImeiSn, String CheckNumber, String date) {
        ContentValues args = new ContentValues();

        if (ImeiSn != null)
            args.put(IMEI_SN_FIELD, ImeiSn);
        if (date != null)
            args.put(DATE_FIELD, date);

        args.put(UPLOAD_FIELD, true);

        return mDb.update(TABLE_NAME, args, IMEI_SN_FIELD + "=? AND " + DATE_FIELD + "=?",
                new String[]{ImeiSn, date});
    }

    /**
     * According to TxId to set this entry's "upload" value.
     *
     * @param txId
     * @param uploadStatus - 0(not upload) and 1(is uploaded).
     * @return
     */
    public int updateUploadStatusByTxId(String txId, int uploadStatus) {
        // A null txId returns 0 without touching the database.
        if (null == txId) return 0;
        ContentValues args = new ContentValues();
        // Only 1 means uploaded. Any other value, such as 0 or 2, stores false.
        args.put(UPLOAD_FIELD, uploadStatus == 1);
        return mDb.update(TABLE_NAME, args, TX_ID + "=?",
                new String[]{txId});
    }

    /**
     * whereClause must hold exactly one ?, which is bound to imei_sn. The result is either a count
     * of updated rows or, when nothing matched, the new row id from the insert, or -1 if that
     * insert fails.
     */
    public long update(String imei_sn, String check_number, String model, String location, String date, String time,
                       int point, String tw_time, String tx_id, String whereClause) {
        ContentValues args = new ContentValues();

        if (imei_sn != null)
            args.put(IMEI_SN_FIELD, imei_sn);
        if (check_number != null)
            args.put(CHECK_NUMBER_FIELD, check_number);
        if (model != null)
            args.put(MODEL_FIELD, model);
        if (location != null)
            args.put(LOCATION_FIELD, location);
        if (date != null)
            args.put(DATE_FIELD, date);
        if (time != null)
            args.put(TIME_FIELD, time);
        if (point != -1)
            args.put(POINT_FIELD, point);
        if (tw_time != null)
            args.put(TW_TIME_FIELD, tw_time);
        if (tx_id != null)
            args.put(TX_ID, tx_id);

        // Any row written by this method goes back to not uploaded.
        args.put(UPLOAD_FIELD, false);

        long ret = mDb.update(TABLE_NAME, args, whereClause, new String[]{imei_sn});
        // When no row matched, the same values are inserted as a new row.
        if (ret == 0) {
            ret = mDb.insert(TABLE_NAME, null, args);
        }
        return ret;
    }

    public int delete(String id) {
        // The id is pasted into the SQL text.
        return mDb.delete(TABLE_NAME, ID_FIELD + " =" + id, null);
    }

    public int delete(String field, String id) {
        // The column name is pasted into the SQL; only the value is bound as an argument.
        return mDb.delete(TABLE_NAME, field + "=?", new String[]{id});
    }

    public int getCount(String imei_sn) {
        // A null imei_sn returns 0 without querying.
        if (imei_sn == null)
            return 0;

        Cursor cursor = getData(IMEI_SN_FIELD + " = ?",
                new String[] {imei_sn}, null);

        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns every column, including both image BLOBs. Reading large rows may need
     * increaseCursorWindowSize first.
     */
    public Cursor getData(String selection, String[] selectionArgs, String sortOrder) {

        return mDb.query(TABLE_NAME, new String[]{ID_FIELD, IMEI_SN_FIELD,
                        CHECK_NUMBER_FIELD, MODEL_FIELD, LOCATION_FIELD, DATE_FIELD,
                        TIME_FIELD, POINT_FIELD, UPLOAD_FIELD, TW_TIME_FIELD, TX_ID,
                        SN_STATUS_CODE, TYPE, LATITUDE, LONGITUDE,
                        PRODUCT_STICKER_IMAGE, PRODUCT_APPEARANCE_IMAGE, REMARK},
                selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * The caller picks the columns, for example leaving out the BLOBs.
     */
    public Cursor getData(String[] columns, String selection, String[] selectionArgs, String sortOrder) {
        return mDb.query(TABLE_NAME, columns, selection, selectionArgs, null, null, sortOrder);
    }

    public void releaseDb() {
        // After this, any caller still holding this instance has a closed handle. getDb builds a
        // new helper.
        mDb.close();
        sDbHelper = null;
    }

}
