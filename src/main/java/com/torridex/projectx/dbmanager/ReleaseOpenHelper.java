/*
 * Opens "app-database" through greenDAO's OpenHelper. On a version change it logs through
 * DBUpgradeManager, then calls createAllTables with ifNotExists true, so existing tables and rows
 * are kept and only missing tables are added.
 */
package com.torridex.projectx.dbmanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.torridex.greendao.dao.DaoMaster;

public class ReleaseOpenHelper extends DaoMaster.OpenHelper {

    public ReleaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DBUpgradeManager.upgrade(db,oldVersion,newVersion);
        DaoMaster.createAllTables(db, true);
    }
}
