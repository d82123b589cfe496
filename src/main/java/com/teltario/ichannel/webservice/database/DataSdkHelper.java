/*
 * Stores purchase-survey records in a table named data_sdk. Each record holds serial number, user
 * and shop ids, device identifiers, a position, buyer and receiver codes, a purpose, an
 * other-reason text, and a list of intention codes saved as JSON bytes. One cached helper with one
 * writable handle serves add, delete and getData, and releaseDb closes it. Moving from version 1
 * to version 2 rebuilds the table with the current definition and copies every row across.
 */
package com.teltario.ichannel.webservice.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;

import com.teltario.ichannel.util.IchannelUtil;
import com.google.gson.Gson;

import java.util.List;

/**
 * For storing data which related to Data SDK
 */
public class DataSdkHelper extends SQLiteOpenHelper {

    /**
     * Version-1 databases are rebuilt by ModifyCnType in onUpgrade.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * Cached instance that getDb returns; releaseDb resets it to null.
     */
    private static DataSdkHelper sDbHelper = null;

    public static final String TABLE_NAME = "data_sdk";
    public static final String ID_FIELD = "_id";
    public static final String SERIAL_NUMBER_FIELD = "serial_number";
    public static final String USER_ID = "user_id";
    public static final String COMPANY_SHOP_ID = "company_shop_id";
    public static final String IMEI_FIELD = "imei";
    public static final String SN_FIELD = "sn";
    public static final String CHECK_NUMBER_FIELD = "check_number";
    public static final String LOCATION_LATITUDE_FIELD = "location_latitude";
    public static final String LOCATION_LONGITUDE_FIELD = "location_longitude";
    public static final String BUYER_GENDER_FIELD = "buyer_gender";
    public static final String BUYER_AGE_FIELD = "buyer_age";
    public static final String PURPOSE_FIELD = "purpose";
    public static final String RECEIVER_GENDER_FIELD = "receiver_gender";
    public static final String RECEIVER_AGE_FIELD = "receiver_age";
    public static final String PURCHASE_OTHER_REASON_FIELD = "purchase_other_reason";
    public static final String PURCHASE_INTENTION_FIELD = "purchase_intention";

    /**
     * This field initializer runs right after the super constructor returns. The database is
     * therefore opened, and onCreate or onUpgrade run, while the helper is being built.
     */
    private SQLiteDatabase mDb = getWritableDatabase();

    public DataSdkHelper(Context context) {
        // The database file name comes from IchannelUtil.
        super(context, IchannelUtil.getDataSdkTableName(context), null, DATABASE_VERSION);
    }

    /**
     * Only the context from the first call is used until releaseDb clears the cache.
     */
    public static DataSdkHelper getDb(Context ctx) {
        if (sDbHelper == null)
            sDbHelper = new DataSdkHelper(ctx);
        return sDbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // purchase_intention is a blob that holds the JSON bytes made by objectToBlob.
        String sqlCreateCmd = "create table " + TABLE_NAME + "("
                + ID_FIELD + " integer primary key autoincrement,"
                + SERIAL_NUMBER_FIELD + " integer,"
                + USER_ID + " text,"
                + COMPANY_SHOP_ID + " text,"
                + IMEI_FIELD + " text,"
                + SN_FIELD + " text,"
                + CHECK_NUMBER_FIELD + " text,"
                + LOCATION_LATITUDE_FIELD + " text,"
                + LOCATION_LONGITUDE_FIELD + " text,"
                + BUYER_GENDER_FIELD + " integer,"
                + BUYER_AGE_FIELD + " integer,"
                + PURPOSE_FIELD + " integer,"
                + RECEIVER_GENDER_FIELD + " integer,"
                + RECEIVER_AGE_FIELD + " integer,"
                + PURCHASE_OTHER_REASON_FIELD + " text,"
                + PURCHASE_INTENTION_FIELD + " blob"
                + ")";

        db.execSQL(sqlCreateCmd);
    }

    //Recreate the table with the current column types, copying the existing rows
    private void ModifyCnType(SQLiteDatabase db) {
        // The old table is renamed out of the way, so the new one can take the name data_sdk.
        db.execSQL("ALTER TABLE data_sdk "
                + "RENAME TO tmp");

        // This must stay identical to onCreate, so that upgraded and newly created databases have
        // the same columns and types.
        String sqlCreateCmd = "create table " + TABLE_NAME + "("
                + ID_FIELD + " integer primary key autoincrement,"
                + SERIAL_NUMBER_FIELD + " integer,"
                + USER_ID + " text,"
                + COMPANY_SHOP_ID + " text,"
                + IMEI_FIELD + " text,"
                + SN_FIELD + " text,"
                + CHECK_NUMBER_FIELD + " text,"
                + LOCATION_LATITUDE_FIELD + " text,"
                + LOCATION_LONGITUDE_FIELD + " text,"
                + BUYER_GENDER_FIELD + " integer,"
                + BUYER_AGE_FIELD + " integer,"
                + PURPOSE_FIELD + " integer,"
                + RECEIVER_GENDER_FIELD + " integer,"
                + RECEIVER_AGE_FIELD + " integer,"
                + PURCHASE_OTHER_REASON_FIELD + " text,"
                + PURCHASE_INTENTION_FIELD + " blob"
                + ")";

        db.execSQL(sqlCreateCmd);

        // Copies all 16 columns by name, including _id, so every row keeps its id after the
        // rebuild.
        db.execSQL("INSERT INTO data_sdk(" + ID_FIELD + ", " +
                SERIAL_NUMBER_FIELD + ", " +
                USER_ID + ", " +
                COMPANY_SHOP_ID + ", " +
                IMEI_FIELD + ", " +
                SN_FIELD + ", " +
                CHECK_NUMBER_FIELD + ", " +
                LOCATION_LATITUDE_FIELD + ", " +
                LOCATION_LONGITUDE_FIELD + ", " +
                BUYER_GENDER_FIELD + ", " +
                BUYER_AGE_FIELD + ", " +
                PURPOSE_FIELD + ", " +
                RECEIVER_GENDER_FIELD + ", " +
                RECEIVER_AGE_FIELD + ", " +
                PURCHASE_OTHER_REASON_FIELD + ", " +
                PURCHASE_INTENTION_FIELD +
                ") SELECT " +
                ID_FIELD + ", " +
                SERIAL_NUMBER_FIELD + ", " +
                USER_ID + ", " +
                COMPANY_SHOP_ID + ", " +
                IMEI_FIELD + ", " +
                SN_FIELD + ", " +
                CHECK_NUMBER_FIELD + ", " +
                LOCATION_LATITUDE_FIELD + ", " +
                LOCATION_LONGITUDE_FIELD + ", " +
                BUYER_GENDER_FIELD + ", " +
                BUYER_AGE_FIELD + ", " +
                PURPOSE_FIELD + ", " +
                RECEIVER_GENDER_FIELD + ", " +
                RECEIVER_AGE_FIELD + ", " +
                PURCHASE_OTHER_REASON_FIELD + ", " +
                PURCHASE_INTENTION_FIELD +
                " FROM tmp");

        // Drops the old table only after its rows have been copied.
        db.execSQL("DROP TABLE tmp");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version-1 databases need the rebuild.
        if (oldVersion < 2) {
            ModifyCnType(db);
        }
    }

    /**
     * Ints equal to -1 and null strings are left out, so those columns stay NULL. Returns the new
     * row id, or -1 if the insert fails.
     */
    public long add(int serial_number, String user_id, String company_shop_id,
                    String imei, String sn, String checkNumber,
                    Location location, String location_latitude, String location_longitude,
                    int buyer_gender, int buyer_age, int purpose, int receiver_gender, int receiver_age,
                    String purchase_other_reason, List<Integer> purchase_intention) {
        ContentValues args = new ContentValues();

        if (serial_number != -1)
            args.put(SERIAL_NUMBER_FIELD, serial_number);
        if (user_id != null)
            args.put(USER_ID, user_id);
        if (company_shop_id != null)
            args.put(COMPANY_SHOP_ID, company_shop_id);
        if (imei != null)
            args.put(IMEI_FIELD, imei);
        if (sn != null)
            args.put(SN_FIELD, sn);
        if (checkNumber != null)
            args.put(CHECK_NUMBER_FIELD, checkNumber);
        if (location_latitude != null)
            args.put(LOCATION_LATITUDE_FIELD, location_latitude);
        if (location_longitude != null)
            args.put(LOCATION_LONGITUDE_FIELD, location_longitude);
        if (buyer_gender != -1)
            args.put(BUYER_GENDER_FIELD, buyer_gender);
        if (buyer_age != -1)
            args.put(BUYER_AGE_FIELD, buyer_age);
        if (purpose != -1)
            args.put(PURPOSE_FIELD, purpose);
        if (receiver_gender != -1)
            args.put(RECEIVER_GENDER_FIELD, receiver_gender);
        if (receiver_age != -1)
            args.put(RECEIVER_AGE_FIELD, receiver_age);
        if (purchase_other_reason != null)
            args.put(PURCHASE_OTHER_REASON_FIELD, purchase_other_reason);
        if (purchase_intention != null) {
            // Stores the list as JSON text bytes, not as a serialized Java object.
            args.put(PURCHASE_INTENTION_FIELD, objectToBlob(purchase_intention));
        }

        return mDb.insert(TABLE_NAME, null, args);
    }

    private byte[] objectToBlob(Object obj) {
        // Gson turns a list such as [1, 3] into the text "[1,3]". getBytes then encodes it in the
        // platform default charset, which is UTF-8 on Android, giving 5 bytes.
        return new Gson().toJson(obj).getBytes();
    }

    public int delete(String id) {
        // The id is pasted into the SQL text. Returns the number of rows deleted.
        return mDb.delete(TABLE_NAME, ID_FIELD + " =" + id, null);
    }

    /**
     * selection is raw SQL with no bound arguments. The caller must close the returned cursor.
     */
    public Cursor getData(String selection, String sortOrder) {

        return mDb.query(TABLE_NAME, new String[]{ID_FIELD, SERIAL_NUMBER_FIELD, USER_ID, COMPANY_SHOP_ID,
                        IMEI_FIELD, SN_FIELD, CHECK_NUMBER_FIELD, LOCATION_LATITUDE_FIELD, LOCATION_LONGITUDE_FIELD,
                        BUYER_GENDER_FIELD, BUYER_AGE_FIELD, PURPOSE_FIELD, RECEIVER_GENDER_FIELD, RECEIVER_AGE_FIELD,
                        PURCHASE_OTHER_REASON_FIELD, PURCHASE_INTENTION_FIELD},
                selection, null, null, null, sortOrder);
    }

    public void releaseDb() {
        // After this, any caller still holding this instance has a closed handle. getDb builds a
        // new helper.
        mDb.close();
        sDbHelper = null;
    }
}
