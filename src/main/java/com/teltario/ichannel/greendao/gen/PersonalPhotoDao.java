/*
 * Maps PersonalPhoto entities to the PERSONAL_PHOTO SQLite table through greenDAO's AbstractDao,
 * keyed by a Long row id. Properties gives each column an ordinal that matches its position in the
 * CREATE TABLE statement and its offset from the start of the entity's columns in a cursor, so the
 * bind and read methods must keep that same order. The sending state passes through
 * PersonalPhoto.SendingStateConverter as text, and both dates are stored as epoch milliseconds. On
 * insert a null id is left unbound so SQLite assigns one, and updateKeyAfterInsert writes it back
 * into the entity.
 */
package com.teltario.ichannel.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.teltario.ichannel.greendao.gen.entity.PersonalPhoto;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PersonalPhotoDao extends AbstractDao<PersonalPhoto, Long> {

    public static final String TABLENAME = "PERSONAL_PHOTO";

    /**
     * Properties of entity PersonalPhoto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only the id property is flagged as primary key; its column is named "_id", while the
         * others use upper-case names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Photo = new Property(1, String.class, "photo", false, "PHOTO");
        public final static Property SendingState = new Property(2, String.class, "sendingState", false, "SENDING_STATE");
        public final static Property UploadDate = new Property(3, java.util.Date.class, "uploadDate", false, "UPLOAD_DATE");
        public final static Property SyncDate = new Property(4, java.util.Date.class, "syncDate", false, "SYNC_DATE");
    }

    /**
     * One converter instance serves both bindValues overloads and both readEntity forms; the
     * converter class has no fields, so sharing it carries no state between calls.
     */
    private final PersonalPhoto.SendingStateConverter sendingStateConverter = new PersonalPhoto.SendingStateConverter();

    public PersonalPhotoDao(DaoConfig config) {
        super(config);
    }
    
    public PersonalPhotoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PERSONAL_PHOTO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PHOTO\" TEXT NOT NULL ," + // 1: photo
                "\"SENDING_STATE\" TEXT NOT NULL ," + // 2: sendingState
                "\"UPLOAD_DATE\" INTEGER NOT NULL ," + // 3: uploadDate
                "\"SYNC_DATE\" INTEGER);"); // 4: syncDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERSONAL_PHOTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PersonalPhoto entity) {
        // A statement may be reused for several entities, so old bindings are cleared first;
        // otherwise a null id or null syncDate would keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the AUTOINCREMENT column receives a new id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getPhoto());
        stmt.bindString(3, sendingStateConverter.convertToDatabaseValue(entity.getSendingState()));
        // Photo, sending state and upload date go to NOT NULL columns; a null upload date throws
        // here from getTime(), and a date 1000 ms past the epoch binds as 1000.
        stmt.bindLong(4, entity.getUploadDate().getTime());
 
        java.util.Date syncDate = entity.getSyncDate();
        if (syncDate != null) {
            stmt.bindLong(5, syncDate.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PersonalPhoto entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getPhoto());
        stmt.bindString(3, sendingStateConverter.convertToDatabaseValue(entity.getSendingState()));
        stmt.bindLong(4, entity.getUploadDate().getTime());
 
        java.util.Date syncDate = entity.getSyncDate();
        if (syncDate != null) {
            stmt.bindLong(5, syncDate.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; column 0 is the id, and NULL
        // yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PersonalPhoto readEntity(Cursor cursor, int offset) {
        // SyncDate is checked with isNull because getLong on a NULL column would give 0, which
        // would turn a missing sync into a Date at the epoch.
        PersonalPhoto entity = new PersonalPhoto(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // photo
            sendingStateConverter.convertToEntityProperty(cursor.getString(offset + 2)), // sendingState
            new java.util.Date(cursor.getLong(offset + 3)), // uploadDate
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // syncDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PersonalPhoto entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhoto(cursor.getString(offset + 1));
        entity.setSendingState(sendingStateConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setUploadDate(new java.util.Date(cursor.getLong(offset + 3)));
        entity.setSyncDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PersonalPhoto entity, long rowId) {
        // rowId is the id SQLite assigned; storing it makes hasKey true and getKey return it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PersonalPhoto entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO issue updates for rows of this entity.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(PersonalPhoto entity) {
        // Unlike getKey, this requires a non-null entity.
        return entity.getId() != null;
    }

}
