/*
 * Maps BuyingProfile entities to rows of one SQLite table through greenDAO's AbstractDao. Each
 * Property's ordinal is the position of its column in createTable, in the cursor reads of
 * readEntity (offset plus ordinal) and, plus one, in the bind index of bindValues, so the four
 * places must stay in the same order. greenDAO calls bindValues to write, readEntity and readKey
 * to read, and updateKeyAfterInsert once an insert has given a row id. The Long id is the key;
 * hasKey and getKey report whether and which key an entity has.
 */
package com.teltario.ichannel.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.teltario.ichannel.greendao.gen.entity.BuyingProfile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO mapping BuyingProfile to the BUYING_PROFILE table; the key is the Long id, which stays null
 * until the row is inserted.
 */
public class BuyingProfileDao extends AbstractDao<BuyingProfile, Long> {

    /**
     * Must match the name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "BUYING_PROFILE";

    /**
     * Properties of entity BuyingProfile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 marked as primary key; its column is "_id", not "ID", as in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PromoterAccount = new Property(1, String.class, "PromoterAccount", false, "PROMOTER_ACCOUNT");
        public final static Property ProductTxId = new Property(2, String.class, "ProductTxId", false, "PRODUCT_TX_ID");
        public final static Property Imei = new Property(3, String.class, "Imei", false, "IMEI");
        public final static Property SerialNo = new Property(4, String.class, "SerialNo", false, "SERIAL_NO");
        public final static Property CheckNo = new Property(5, String.class, "CheckNo", false, "CHECK_NO");
        public final static Property Latitude = new Property(6, String.class, "Latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(7, String.class, "Longitude", false, "LONGITUDE");
        /**
         * BuyerGender and BuyerAge are primitive int, so unlike the other columns they are never
         * null and are declared NOT NULL.
         */
        public final static Property BuyerGender = new Property(8, int.class, "BuyerGender", false, "BUYER_GENDER");
        public final static Property BuyerAge = new Property(9, int.class, "BuyerAge", false, "BUYER_AGE");
        public final static Property ProductInfoMedias = new Property(10, String.class, "ProductInfoMedias", false, "PRODUCT_INFO_MEDIAS");
        public final static Property PurchaseIntentions = new Property(11, String.class, "PurchaseIntentions", false, "PURCHASE_INTENTIONS");
        public final static Property PurchaseOtherReason = new Property(12, String.class, "PurchaseOtherReason", false, "PURCHASE_OTHER_REASON");
        /**
         * Both image properties are byte arrays stored as BLOB columns and bound with bindBlob.
         */
        public final static Property ProductStickerImage = new Property(13, byte[].class, "ProductStickerImage", false, "PRODUCT_STICKER_IMAGE");
        public final static Property ProductAppearanceImage = new Property(14, byte[].class, "ProductAppearanceImage", false, "PRODUCT_APPEARANCE_IMAGE");
        public final static Property Remark = new Property(15, String.class, "Remark", false, "REMARK");
    }

    public BuyingProfileDao(DaoConfig config) {
        super(config);
    }
    
    public BuyingProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table is left as it is, even if its columns differ
        // from this definition.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the cursor positions used in readEntity. Adding a column
        // means adding it at the same ordinal in Properties, both bindValues methods and both
        // readEntity methods.
        db.execSQL("CREATE TABLE " + constraint + "\"BUYING_PROFILE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PROMOTER_ACCOUNT\" TEXT ," + // 1: PromoterAccount
                "\"PRODUCT_TX_ID\" TEXT ," + // 2: ProductTxId
                "\"IMEI\" TEXT ," + // 3: Imei
                "\"SERIAL_NO\" TEXT ," + // 4: SerialNo
                "\"CHECK_NO\" TEXT ," + // 5: CheckNo
                "\"LATITUDE\" TEXT ," + // 6: Latitude
                "\"LONGITUDE\" TEXT ," + // 7: Longitude
                "\"BUYER_GENDER\" INTEGER NOT NULL ," + // 8: BuyerGender
                "\"BUYER_AGE\" INTEGER NOT NULL ," + // 9: BuyerAge
                "\"PRODUCT_INFO_MEDIAS\" TEXT ," + // 10: ProductInfoMedias
                "\"PURCHASE_INTENTIONS\" TEXT ," + // 11: PurchaseIntentions
                "\"PURCHASE_OTHER_REASON\" TEXT ," + // 12: PurchaseOtherReason
                "\"PRODUCT_STICKER_IMAGE\" BLOB ," + // 13: ProductStickerImage
                "\"PRODUCT_APPEARANCE_IMAGE\" BLOB ," + // 14: ProductAppearanceImage
                "\"REMARK\" TEXT);"); // 15: Remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUYING_PROFILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BuyingProfile entity) {
        // Statements are reused between rows, so old values are cleared first. A field that is
        // null is then simply not bound and is written as SQL NULL rather than keeping the
        // previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based, so each property binds at ordinal plus one. For example,
            // Imei (ordinal 3) binds at 4. A null id is left unbound so that AUTOINCREMENT picks
            // the row id on insert.
            stmt.bindLong(1, id);
        }
 
        String promoterAccount = entity.getPromoterAccount();
        if (promoterAccount != null) {
            stmt.bindString(2, promoterAccount);
        }
 
        String productTxId = entity.getProductTxId();
        if (productTxId != null) {
            stmt.bindString(3, productTxId);
        }
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(4, imei);
        }
 
        String serialNo = entity.getSerialNo();
        if (serialNo != null) {
            stmt.bindString(5, serialNo);
        }
 
        String checkNo = entity.getCheckNo();
        if (checkNo != null) {
            stmt.bindString(6, checkNo);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(7, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(8, longitude);
        }
        // No null check is needed because the getters return int. Both values are always bound,
        // which satisfies the NOT NULL columns.
        stmt.bindLong(9, entity.getBuyerGender());
        stmt.bindLong(10, entity.getBuyerAge());
 
        String productInfoMedias = entity.getProductInfoMedias();
        if (productInfoMedias != null) {
            stmt.bindString(11, productInfoMedias);
        }
 
        String purchaseIntentions = entity.getPurchaseIntentions();
        if (purchaseIntentions != null) {
            stmt.bindString(12, purchaseIntentions);
        }
 
        String purchaseOtherReason = entity.getPurchaseOtherReason();
        if (purchaseOtherReason != null) {
            stmt.bindString(13, purchaseOtherReason);
        }
 
        byte[] productStickerImage = entity.getProductStickerImage();
        if (productStickerImage != null) {
            stmt.bindBlob(14, productStickerImage);
        }
 
        byte[] productAppearanceImage = entity.getProductAppearanceImage();
        if (productAppearanceImage != null) {
            stmt.bindBlob(15, productAppearanceImage);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(16, remark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BuyingProfile entity) {
        // Clearing is required here too; otherwise a null field would inherit the value bound for
        // the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String promoterAccount = entity.getPromoterAccount();
        if (promoterAccount != null) {
            stmt.bindString(2, promoterAccount);
        }
 
        String productTxId = entity.getProductTxId();
        if (productTxId != null) {
            stmt.bindString(3, productTxId);
        }
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(4, imei);
        }
 
        String serialNo = entity.getSerialNo();
        if (serialNo != null) {
            stmt.bindString(5, serialNo);
        }
 
        String checkNo = entity.getCheckNo();
        if (checkNo != null) {
            stmt.bindString(6, checkNo);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(7, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(8, longitude);
        }
        stmt.bindLong(9, entity.getBuyerGender());
        stmt.bindLong(10, entity.getBuyerAge());
 
        String productInfoMedias = entity.getProductInfoMedias();
        if (productInfoMedias != null) {
            stmt.bindString(11, productInfoMedias);
        }
 
        String purchaseIntentions = entity.getPurchaseIntentions();
        if (purchaseIntentions != null) {
            stmt.bindString(12, purchaseIntentions);
        }
 
        String purchaseOtherReason = entity.getPurchaseOtherReason();
        if (purchaseOtherReason != null) {
            stmt.bindString(13, purchaseOtherReason);
        }
 
        byte[] productStickerImage = entity.getProductStickerImage();
        if (productStickerImage != null) {
            stmt.bindBlob(14, productStickerImage);
        }
 
        byte[] productAppearanceImage = entity.getProductAppearanceImage();
        if (productAppearanceImage != null) {
            stmt.bindBlob(15, productAppearanceImage);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(16, remark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the start of the entity's columns. offset is nonzero when
        // the entity's columns follow others in a joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BuyingProfile readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the columns starting at offset. With offset 0, Imei comes from
        // cursor column 3 and BuyerAge from column 9. Nullable columns are checked with isNull
        // first, so SQL NULL becomes a Java null instead of a default value.
        BuyingProfile entity = new BuyingProfile(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // PromoterAccount
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ProductTxId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Imei
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // SerialNo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CheckNo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Latitude
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Longitude
            cursor.getInt(offset + 8), // BuyerGender
            cursor.getInt(offset + 9), // BuyerAge
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ProductInfoMedias
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // PurchaseIntentions
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // PurchaseOtherReason
            cursor.isNull(offset + 13) ? null : cursor.getBlob(offset + 13), // ProductStickerImage
            cursor.isNull(offset + 14) ? null : cursor.getBlob(offset + 14), // ProductAppearanceImage
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // Remark
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BuyingProfile entity, int offset) {
        // Overwrites every field of an existing entity from the cursor. This lets a cached
        // instance be refreshed in place instead of being replaced.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPromoterAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductTxId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImei(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSerialNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCheckNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLatitude(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLongitude(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // The int columns are read without an isNull check because the table declares them NOT
        // NULL.
        entity.setBuyerGender(cursor.getInt(offset + 8));
        entity.setBuyerAge(cursor.getInt(offset + 9));
        entity.setProductInfoMedias(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPurchaseIntentions(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPurchaseOtherReason(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProductStickerImage(cursor.isNull(offset + 13) ? null : cursor.getBlob(offset + 13));
        entity.setProductAppearanceImage(cursor.isNull(offset + 14) ? null : cursor.getBlob(offset + 14));
        entity.setRemark(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BuyingProfile entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so later updates and deletes of
        // the same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BuyingProfile entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Entities can be updated in place, which requires the id key to be set.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(BuyingProfile entity) {
        // Unlike getKey, a null entity throws here. An entity read from the table or just inserted
        // always has a key.
        return entity.getId() != null;
    }

}
