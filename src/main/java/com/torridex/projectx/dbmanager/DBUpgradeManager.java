/*
 * Holds the schema version constant and the upgrade hook that ReleaseOpenHelper calls; the hook
 * only logs the version pair, for example "1 --- 2".
 */
package com.torridex.projectx.dbmanager;

import android.database.sqlite.SQLiteDatabase;

import com.torridex.commonlibrary.utils.LogUtil;

public class DBUpgradeManager {

	public static final int VERSION = 1;

	public static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtil.log("upgrade", oldVersion + " --- " + newVersion);
	}

	private static void dropAllTables(SQLiteDatabase db) {
	}

}
