/*
 * Opens the greenDAO database file named by the caller, with tables created on first open.
 */
package com.teltario.ichannel.greendao.gen;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the per-account greenDAO database; the tables are created on first open.
 */
public class DbOpenHelper extends DaoMaster.OpenHelper {

    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * Keeps the stored rows: only tables that do not exist yet are created.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // With ifNotExists true, existing tables keep their old columns; only tables that are new
        // appear.
        DaoMaster.createAllTables(db, true);
    }
}
