/*
 * Keeps a local SQLite store of upload rows in task_upload, each holding a date, task number,
 * transaction id and either a photo or a comment, grouped by batch id and batch size. A legacy
 * desc_upload table held text comments; the version 3 upgrade copies them into task_upload and
 * drops it. Callers get one shared helper through getDb, whose constructor opens a writable handle
 * that every insert, query and delete method uses. releaseDb closes that handle and clears the
 * shared instance, so the next getDb opens it again. onUpgrade applies, in order, each schema step
 * above the stored version.
 */
package com.teltario.ichannel.webservice.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.teltario.ichannel.util.IchannelUtil;

import java.util.HashMap;
import java.util.Iterator;

public class TaskUploadDbHelper extends SQLiteOpenHelper {

    /**
     * Shared instance handed out by getDb; null before the first call and again after releaseDb.
     */
    private static TaskUploadDbHelper sDbHelper;
    public static final String ID_FIELD = "_id";
    public static final String TABLE_NAME = "task_upload";
    public static final String DESC_TABLE_NAME = "desc_upload";
    public static final String DATE = "date";
    public static final String TASK_NO = "task_no";
    public static final String PHOTO = "photo";
    public static final String COMMENT = "comment";
    public static final String TX_ID = "tx_id";
    public static final String BATCH_ID = "batch_id";
    public static final String BATCH_COMMENT = "batch_comment";
    public static final String BATCH_SIZE = "batch_size";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the old number on existing installs,
     * so each new step must be added there.
     */
    private static final int DATABASE_VERSION = 3;
    /**
     * Opened once in the constructor and used by every data method; only releaseDb closes it.
     */
    private SQLiteDatabase mDb;

    public TaskUploadDbHelper(Context context){
        super(context, IchannelUtil.getTaskTableName(context), null, DATABASE_VERSION);
        // Opening here runs onCreate or onUpgrade at once on the calling thread, so building the
        // helper can perform the whole migration.
        mDb = getWritableDatabase();
    }

    /**
     * Builds the helper on first use; a context passed after that is ignored until releaseDb
     * clears the instance.
     */
    public static TaskUploadDbHelper getDb(Context context) {
        if (sDbHelper == null) {
            sDbHelper = new TaskUploadDbHelper(context);
        }
        return sDbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Fresh installs get the version 3 layout directly, batch columns included, so onUpgrade
        // never runs for them.
        String sql = "create table " + TABLE_NAME + "("
                + ID_FIELD + " integer primary key autoincrement,"
                + DATE + " text,"
                + TASK_NO + " text,"
                + PHOTO + " text,"
                + TX_ID + " text,"
                + BATCH_ID + " text,"
                + BATCH_SIZE + " integer,"
                + BATCH_COMMENT + " text" + ")";
        db.execSQL(sql);
    }

    /**
     * Builds task_upload with only id, date, task_no, photo and tx_id, without the three batch
     * columns.
     */
    void createPhotoDb(SQLiteDatabase db) {
        String sql = "create table " + TABLE_NAME + "("
                + ID_FIELD + " integer primary key autoincrement,"
                + DATE + " text,"
                + TASK_NO + " text,"
                + PHOTO + " text,"
                + TX_ID + " text" + ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Order matters: desc_upload must exist before UpgradeToV3 merges it. From version 1 this
        // creates an empty desc_upload, the version 3 step copies nothing from it and then drops
        // it.
        if(oldVersion < 2) {
            createDesDb(db);
        }

        if (oldVersion < 3) {
            UpgradeToV3(db);
        }

    }
    void createDesDb(SQLiteDatabase db) {
        String sql = "create table " + DESC_TABLE_NAME + "("
                + ID_FIELD + " integer primary key autoincrement,"
                + DATE + " text,"
                + TASK_NO + " text,"
                + COMMENT + " text,"
                + TX_ID + " text" + ")";
        db.execSQL(sql);
    }

    private void UpgradeToV3(SQLiteDatabase db) {
        /** In version 3, an extra metadata need to be added to support batch
         * upload of photos.
         */
        db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + BATCH_ID
                + " TEXT DEFAULT 0");
        // With the batch_id default of '0' added just above, every existing row also gets
        // batch_size 1, so each older photo counts as a batch of one.
        db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + BATCH_SIZE
                + " INTEGER DEFAULT 1");
        db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + BATCH_COMMENT
                + " TEXT");

        // Picks the rows just defaulted to '0' and gives each its own random id, so no two older
        // rows share a batch.
        Cursor cursor = db.query(TABLE_NAME, new String[] { ID_FIELD },
                BATCH_ID + " = 0", null, null, null, null);
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                int id = cursor.getInt(cursor.getColumnIndex(ID_FIELD));
                ContentValues values = new ContentValues();
                values.put(BATCH_ID, IchannelUtil.generateUuidNoDashes());
                db.update(TABLE_NAME, values, ID_FIELD + " =? ",
                        new String[] { String.valueOf(id) });
                cursor.moveToNext();
            }
        }

        // Runs only after the new columns exist, because the merged rows write batch_id,
        // batch_size and batch_comment.
        mergeDb(db);
    }

    /**
     * Copies every desc_upload row into task_upload as a comment row: photo stays null, batch_size
     * is 0, a fresh batch id is assigned and the comment moves to batch_comment. The table is then
     * dropped.
     */
    private void mergeDb(SQLiteDatabase db) {
        Cursor cursor = db.query(DESC_TABLE_NAME, new String[] { ID_FIELD, DATE, TASK_NO, COMMENT, TX_ID }, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                String date, taskNo, comment, txId;
                date = cursor.getString(cursor.getColumnIndex(DATE));
                comment = cursor.getString(cursor.getColumnIndex(COMMENT));
                taskNo = cursor.getString(cursor.getColumnIndex(TASK_NO));
                txId = cursor.getString(cursor.getColumnIndex(TX_ID));

                if (comment != null) {
                    try {
                        int commentNumbs = comment.getBytes("UTF-8").length;
                        // Comments of 250 UTF-8 bytes or more are cut to their first 70
                        // characters; e.g. 100 three-byte characters are 300 bytes, so 70
                        // characters (210 bytes) are kept. Any exception here is printed and the
                        // comment stays as read.
                        if (commentNumbs >= 250) {
                            comment = comment.substring(0, 70);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                ContentValues values = new ContentValues();
                // Null values are left out of the insert, so those columns stay NULL.
                if (date != null) {
                    values.put(DATE, date);
                }
                if (taskNo != null) {
                    values.put(TASK_NO, taskNo);
                }
                if (txId != null) {
                    values.put(TX_ID, txId);
                }

                values.put(BATCH_ID, IchannelUtil.generateUuidNoDashes());
                values.put(BATCH_SIZE, 0);
                if (comment != null) {
                    values.put(BATCH_COMMENT, comment);
                }

                db.insert(TABLE_NAME, null, values);

                cursor.moveToNext();
            }
        }

        // After this, desc_upload exists again only if createDesDb runs; onCreate never makes it.
        db.execSQL("DROP TABLE IF EXISTS " + DESC_TABLE_NAME);
    }

    /**
     * Closes the shared handle and clears sDbHelper; this object must not be used afterwards, and
     * getDb builds a new one.
     */
    public void releaseDb() {
        mDb.close();
        sDbHelper = null;
    }

    /**
     * Null arguments are left out, so their columns stay NULL or take the column default;
     * batchSize is always written. Returns the new row id, or -1 if the insert fails.
     */
    public long add(String date, String taskNo, String photo, String txId,
            String batchId, String batchComment, int batchSize) {
        ContentValues values = new ContentValues();

        if (date != null) {
            values.put(DATE, date);
        }
        if (taskNo != null) {
            values.put(TASK_NO, taskNo);
        }
        if (photo != null) {
            values.put(PHOTO, photo);
        }
        if (txId != null) {
            values.put(TX_ID, txId);
        }
        if (batchId != null) {
            values.put(BATCH_ID, batchId);
        }
        if (batchComment != null) {
            values.put(BATCH_COMMENT, batchComment);
        }
        values.put(BATCH_SIZE, batchSize);

        return mDb.insert(TABLE_NAME, null, values);
    }

    /**
     * Writes to desc_upload with the same null skipping and returns the row id or -1.
     */
    public long addDescRecord(String date, String taskNo, String comment, String txId) {
        ContentValues values = new ContentValues();

        if (date != null) {
            values.put(DATE, date);
        }
        if (taskNo != null) {
            values.put(TASK_NO, taskNo);
        }
        if (comment != null) {
            values.put(COMMENT, comment);
        }
        if (txId != null) {
            values.put(TX_ID, txId);
        }
        return mDb.insert(DESC_TABLE_NAME, null, values);
    }

    /**
     * Counts the rows of any table by fetching only _id; the cursor is closed before returning.
     */
    public int getCount(String table) {
        int ret = 0;
        Cursor cursor = mDb.query(table, new String[]{ID_FIELD},  null, null, null, null, null);
        ret = cursor.getCount();
        cursor.close();
        return ret;
    }

    /**
     * Returns every task_upload row with all eight columns; the caller owns the cursor and must
     * close it.
     */
    public Cursor getData() {
        return mDb.query(TABLE_NAME, new String[]{ID_FIELD, DATE, TASK_NO, PHOTO, TX_ID,
                BATCH_ID, BATCH_COMMENT, BATCH_SIZE},
                null, null, null, null, null);
    }

    /**
     * Passes the arguments straight to query; null means all columns, no filter and default order.
     */
    public Cursor getData(String[] field, String where, String[] selectionArgs, String sortBy) {
        return mDb.query(TABLE_NAME, field, where, selectionArgs, null, null, sortBy);
    }

    /**
     * Each map key is used as a column name of the given table; entries with null values are
     * skipped.
     */
    public long add(String table, HashMap<String, String> data) {
        ContentValues values = new ContentValues();
        Iterator<String> items = data.keySet().iterator();
        while (items.hasNext()) {
            String key = items.next();
            String value = data.get(key);
            if (value != null) {
                values.put(key, value);
            }
        }
        return mDb.insert(table, null, values);
    }

    public int delete(String table, String id) {
        // Appends id as text, e.g. "_id =7", so id must be a row number; returns how many rows
        // were deleted.
        return mDb.delete(table, ID_FIELD + " =" + id, null);
    }

    public int delete(String table, String txIdField, int txId) {
        // Wraps the int in quotes, e.g. txId 42 gives tx_id='42', so it matches a value stored as
        // text.
        return mDb.delete(table, txIdField + "=\'" + txId + "\'", null);
    }
}
