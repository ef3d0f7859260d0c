/*
 * Stores download task records and a table of area rows in one SQLite file, db/download.db under
 * the manager's root path, through a single shared instance. The constructor opens the file or
 * creates it and its folder, then runs CREATE TABLE IF NOT EXISTS for both tables, so every later
 * call can rely on both tables existing. Task writes go through buildTaskValues and reads through
 * cursorToTask. Each task insert, update or delete then passes the task to the manager's
 * notifyTaskChanged. Area rows are written with compiled INSERT statements inside transactions and
 * read back through cursorToAreaInfo.
 */
package com.torridex.projectx.downloader;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.zisj.districtpicker.AreaInfoBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SqlLiteDownloadProvider implements DownloadProvider {

    /**
     * Opened once in the constructor and shared by every query and write of this instance.
     */
    private SQLiteDatabase database;

    /**
     * Built on the first getInstance call and returned by every later call.
     */
    private static SqlLiteDownloadProvider instance;

    /**
     * Supplies the root path for the database file and receives task change notifications.
     */
    private DownloadManager downloadManager;

    private static final int BATCH_SIZE = 1000;

    /**
     * Used by the task schema, by every task query and by every task write.
     */
    private String taskTableName = "tb_download";

    /**
     * Used by the area schema, by the compiled INSERT text and by every area query and write.
     */
    private String areaTableName = "area_table";

    private SqlLiteDownloadProvider(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
        // Given root R, the file is R/db/download.db.
        File databaseFile = new File(downloadManager.getConfiguration().getRootPath() + File.separator + "db", "download.db");
        // An existing file is opened read-write as it is, and the tables are still ensured below.
        if (databaseFile.exists()) {
            database = SQLiteDatabase.openDatabase(databaseFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        }
        else {
            // On first run the db folder may be absent, and createNewFile throws an IOException
            // when the parent folder does not exist.
            if (!databaseFile.getParentFile().isDirectory()) {
                databaseFile.getParentFile().mkdirs();
            }
            try {
                databaseFile.createNewFile();
                database = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
            }
            catch (IOException e) {
                e.printStackTrace();
                // Turns the failure into an unchecked error, so construction, and with it
                // getInstance, fails instead of leaving database null.
                throw new IllegalAccessError("cannot create database file of path: " + databaseFile.getAbsolutePath());
            }
        }
        // With IF NOT EXISTS, existing rows survive. An existing table also keeps its old columns,
        // even if the definitions below change.
        createTaskTable();
        createAreaTable();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. The manager argument
     * matters only on that first call.
     */
    public synchronized static SqlLiteDownloadProvider getInstance(DownloadManager downloadManager) {
        if (instance == null) {
            instance = new SqlLiteDownloadProvider(downloadManager);
        }
        return instance;
    }

    /**
     * _id is a text primary key, so insertTask with an id that is already stored does not add a
     * row. Android's insert reports this by returning -1 instead of throwing. _inform defaults to
     * 0.
     */
    private void createTaskTable() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("CREATE TABLE IF NOT EXISTS ").append(taskTableName);
        stringBuffer.append("(");
        stringBuffer.append("`").append("_id").append("` VARCHAR PRIMARY KEY,");
        stringBuffer.append("`").append("_username").append("` VARCHAR,");
        stringBuffer.append("`").append("_url").append("` VARCHAR,");
        stringBuffer.append("`").append("_mimetype").append("` VARCHAR,");
        stringBuffer.append("`").append("_savepath").append("` VARCHAR,");
        stringBuffer.append("`").append("_name").append("` VARCHAR,");
        stringBuffer.append("`").append("_finishedsize").append("` LONG,");
        stringBuffer.append("`").append("_totalsize").append("` LONG,");
        stringBuffer.append("`").append("_type").append("` int,");

        stringBuffer.append("`").append("_pictype").append("` VARCHAR,");
        stringBuffer.append("`").append("_picquantity").append("` VARCHAR,");
        stringBuffer.append("`").append("_picsize").append("` int,");
        stringBuffer.append("`").append("_goodsno").append("` VARCHAR,");
        stringBuffer.append("`").append("_picurl").append("` VARCHAR,");

        // CURRENT_TIMESTAMP fills _begin with UTC text of the form YYYY-MM-DD HH:MM:SS. This
        // happens only when an insert omits the column, which buildTaskValues does when the task's
        // begin time is empty.
        stringBuffer.append("`").append("_begin").append("` TimeStamp NOT NULL DEFAULT CURRENT_TIMESTAMP,");
        stringBuffer.append("`").append("_end").append("` TimeStamp,");
        stringBuffer.append("`").append("_inform").append("` int DEFAULT 0,");

        stringBuffer.append("`").append("_status").append("` int");

        stringBuffer.append(")");

        database.execSQL(stringBuffer.toString());

    }

    /**
     * _id is the primary key with ON CONFLICT REPLACE. An insert with an id that is already stored
     * therefore deletes the old row and writes the new one, so insertArea and insertAreas
     * overwrite instead of failing.
     */
    private void createAreaTable() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("CREATE TABLE IF NOT EXISTS ").append(areaTableName);
        stringBuffer.append("(");
        stringBuffer.append("`").append("_id").append("` INT ,");
        stringBuffer.append("`").append("_name").append("` VARCHAR,");
        stringBuffer.append("`").append("_parentid").append("` INT,");
        stringBuffer.append("`").append("_sort").append("` VARCHAR,");
        stringBuffer.append("`").append("_type").append("` VARCHAR,");

        stringBuffer.append("  CONSTRAINT [] PRIMARY KEY ([_id]) ON CONFLICT REPLACE");

        stringBuffer.append(")");

        database.execSQL(stringBuffer.toString());

    }

    @Override
    public void insertTask(DownloadTask task) {
        // Listeners are notified whether or not a row was stored. A repeated id leaves the
        // existing row unchanged.
        ContentValues contentValues = this.buildTaskValues(task);
        database.insert(taskTableName, null, contentValues);
        this.notifyTaskChanged(task);
    }

    @Override
    public void updateTask(DownloadTask task) {
        // Overwrites every column that buildTaskValues puts. Optional columns left out because
        // they are empty keep their stored values, e.g. an empty picUrl keeps the old _picurl.
        ContentValues contentValues = this.buildTaskValues(task);
        database.update(taskTableName, contentValues, "_id=?", new String[] { task.getId() });
        this.notifyTaskChanged(task);
    }

    @Override
    public DownloadTask queryTask(String id) {
        DownloadTask task = null;
        // A null or empty id returns null without querying.
        if (!TextUtils.isEmpty(id)) {
            Cursor cursor = database.query(taskTableName, null, "_id=?", new String[] { id }, null, null, null);
            // _id is unique, so at most one row matches.
            if (cursor.moveToNext()) {
                task =  cursorToTask(cursor);
            }
            cursor.close();
        }
        return task;
    }

    @Override
    public void deleteTask(DownloadTask task) {
        // Listeners are notified even when no row had this id.
        database.delete(taskTableName, "_id=?", new String[] { task.getId() });
        this.notifyTaskChanged(task);
    }

    @Override
    public DownloadTask queryFirstTask(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        Cursor cursor = database.query(taskTableName, columns, selection, selectionArgs, groupBy, having, orderBy);
        DownloadTask downloadTask = null;
        if (cursor.moveToNext()) {
            downloadTask = cursorToTask(cursor);
        }
        cursor.close();
        return downloadTask;
    }


    @Override
    public List<DownloadTask> queryTaskList(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        List<DownloadTask> taskList = new ArrayList<>();
        Cursor cursor = database.query(taskTableName, columns, selection, selectionArgs, groupBy, having, orderBy);
        while (cursor.moveToNext()) {
            taskList.add(cursorToTask(cursor));
        }
        cursor.close();
        return taskList;
    }

    @Override
    public void notifyTaskChanged(DownloadTask task) {
        downloadManager.notifyTaskChanged(task);
    }

    @Override
    public List<DownloadTask> queryAllTasks() {
        List<DownloadTask> taskList = new ArrayList<>();
        Cursor cursor = database.query(taskTableName, null, null, null, null, null, "_status");
        while (cursor.moveToNext()) {
            DownloadTask task = cursorToTask(cursor);
            taskList.add(task);
        }
        cursor.close();
        return taskList;
    }

    /**
     * Required columns are always put, so a null from a text getter writes NULL. Optional text
     * columns are put only when non-empty, and _picsize only when it is positive. An omitted
     * column takes its default on insert (NULL, or CURRENT_TIMESTAMP for _begin) and keeps its
     * stored value on update.
     */
    private ContentValues buildTaskValues(DownloadTask task) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", task.getId());
        contentValues.put("_username", task.getUsername());
        contentValues.put("_url", task.getUrl());
        contentValues.put("_mimetype", task.getMimeType());
        contentValues.put("_savepath", task.getSavePath());
        contentValues.put("_finishedsize", task.getFinishedSize());
        contentValues.put("_totalsize", task.getTotalSize());
        contentValues.put("_name", task.getName());
        contentValues.put("_status", task.getStatus());
        contentValues.put("_type", task.getType());

        if (!TextUtils.isEmpty(task.getEndTime())) {
            contentValues.put("_end", task.getEndTime());
        }
        if (!TextUtils.isEmpty(task.getBeginTime())) {
            contentValues.put("_begin", task.getBeginTime());
        }
        if (!TextUtils.isEmpty(task.getPicType())) {
            contentValues.put("_pictype", task.getPicType());
        }
        if (!TextUtils.isEmpty(task.getPicQuantity())) {
            contentValues.put("_picquantity", task.getPicQuantity());
        }
        // A size of 0 or less counts as unset, e.g. 0 is not written at all.
        if (task.getPicSize() > 0) {
            contentValues.put("_picsize", task.getPicSize());
        }

        if (!TextUtils.isEmpty(task.getGoodsNo())) {
            contentValues.put("_goodsno", task.getGoodsNo());
        }
        if (!TextUtils.isEmpty(task.getPicUrl())) {
            contentValues.put("_picurl", task.getPicUrl());
        }
        // Always written, so the column default of 0 is overridden by the task's value.
        contentValues.put("_inform", task.getInform());

        return contentValues;
    }

    /**
     * Reads the row the cursor is already on, so callers move it first with moveToNext. Columns
     * are looked up by name, so their order in the cursor does not matter.
     */
    private DownloadTask cursorToTask(Cursor cursor) {
        DownloadTask task = new DownloadTask();
        task.setId(cursor.getString(cursor.getColumnIndex("_id")));
        task.setName(cursor.getString(cursor.getColumnIndex("_name")));
        task.setUsername(cursor.getString(cursor.getColumnIndex("_username")));
        task.setUrl(cursor.getString(cursor.getColumnIndex("_url")));
        task.setMimeType(cursor.getString(cursor.getColumnIndex("_mimetype")));
        task.setSavePath(cursor.getString(cursor.getColumnIndex("_savepath")));
        task.setFinishedSize(cursor.getLong(cursor.getColumnIndex("_finishedsize")));
        task.setTotalSize(cursor.getLong(cursor.getColumnIndex("_totalsize")));
        task.setStatus(cursor.getInt(cursor.getColumnIndex("_status")));
        task.setType(cursor.getInt(cursor.getColumnIndex("_type")));
        task.setEndTime(cursor.getString(cursor.getColumnIndex("_end")));
        task.setBeginTime(cursor.getString(cursor.getColumnIndex("_begin")));

        task.setPicType(cursor.getString(cursor.getColumnIndex("_pictype")));
        task.setPicQuantity(cursor.getString(cursor.getColumnIndex("_picquantity")));
        task.setGoodsNo(cursor.getString(cursor.getColumnIndex("_goodsno")));
        task.setPicSize(cursor.getInt(cursor.getColumnIndex("_picsize")));
        task.setPicUrl(cursor.getString(cursor.getColumnIndex("_picurl")));
        task.setInform(cursor.getInt(cursor.getColumnIndex("_inform")));

        return task;
    }

    /**
     * Reads the current area row by column name. The cursor must already be positioned and must
     * contain all five columns.
     */
    private AreaInfoBean cursorToAreaInfo(Cursor cursor) {
        AreaInfoBean areaInfo = new AreaInfoBean();
        areaInfo.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        areaInfo.setName(cursor.getString(cursor.getColumnIndex("_name")));
        areaInfo.setParentId(cursor.getInt(cursor.getColumnIndex("_parentid")));
        areaInfo.setSort(cursor.getString(cursor.getColumnIndex("_sort")));
        areaInfo.setType(cursor.getString(cursor.getColumnIndex("_type")));
        return areaInfo;
    }

    /**
     * Ids are bound as text, and the INT column affinity turns numeric text back into integers.
     * Lookups of the form _id=? with String.valueOf(id) therefore still match. Name, sort and type
     * must be non-null, because bindString rejects null.
     */
    public void insertArea(AreaInfoBean areaInfo) {

        String sql = "INSERT INTO " + areaTableName + "(_id,_parentid,_name,_sort,_type) VALUES (?, ?, ?, ?, ?)";

        database.beginTransaction();

        SQLiteStatement upDateStatement = database.compileStatement(sql);

        upDateStatement.bindString(1, String.valueOf(areaInfo.getId()));
        upDateStatement.bindString(2, String.valueOf(areaInfo.getParentId()));
        upDateStatement.bindString(3, areaInfo.getName());
        upDateStatement.bindString(4, areaInfo.getSort());
        upDateStatement.bindString(5, areaInfo.getType());

        upDateStatement.execute();
        upDateStatement.clearBindings();
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Runs one compiled statement per area inside one transaction. The list is therefore committed
     * as a whole, or not at all if any execute throws, and finally ends the transaction in both
     * cases. An empty list commits nothing.
     */
    public void insertAreas(List<AreaInfoBean> areaInfos) {
        String sql = "INSERT INTO " + areaTableName + "(_id,_parentid,_name,_sort,_type) VALUES (?, ?, ?, ?, ?)";
        // Compiled once, before the loop, and rebound for each row.
        SQLiteStatement upDateStatement = database.compileStatement(sql);

        //开启事务
        database.beginTransaction();
        try {
            for (int i = 0; i < areaInfos.size(); i++) {
                upDateStatement.bindString(1, String.valueOf(areaInfos.get(i).getId()));
                upDateStatement.bindString(2, String.valueOf(areaInfos.get(i).getParentId()));
                upDateStatement.bindString(3, areaInfos.get(i).getName());
                upDateStatement.bindString(4, areaInfos.get(i).getSort());
                upDateStatement.bindString(5, areaInfos.get(i).getType());
                upDateStatement.execute();
                upDateStatement.clearBindings();
            }

            // Reached only after every row has executed. Without this call, endTransaction rolls
            // the rows back.
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }

    /**
     * Rewrites all five columns of the row whose _id matches. No row is added when none matches.
     */
    public void updateArea(AreaInfoBean areaInfo) {
        ContentValues contentValues = this.buildAreaValues(areaInfo);
        database.update(areaTableName, contentValues, "_id=?", new String[] { String.valueOf(areaInfo.getId()) });
    }

    public void deleteArea(AreaInfoBean areaInfo) {
        database.delete(areaTableName, "_id=?", new String[] { String.valueOf(areaInfo.getId()) });
    }

    public void clearAreas() {
        // A null where clause deletes every area row.
        database.delete(areaTableName, null, null);
    }

    /**
     * columns must be null or include all five area columns read by cursorToAreaInfo. Returns an
     * empty list when nothing matches.
     */
    public List<AreaInfoBean> queryAreas(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        List<AreaInfoBean> areaInfos = new ArrayList<>();
        Cursor cursor = database.query(areaTableName, columns, selection, selectionArgs, groupBy, having, orderBy);
        while (cursor.moveToNext()) {
            AreaInfoBean areaInfo = cursorToAreaInfo(cursor);
            areaInfos.add(areaInfo);
        }
        cursor.close();
        return areaInfos;
    }

    /**
     * count(*) always returns one row, named "count(*)" in the cursor, so an empty table yields 0.
     */
    public int countAreas() {
        Cursor cursor = database.query(areaTableName, new String[] { "count(*)" }, null, null, null, null, null);
        int num = 0;
        if (cursor.moveToNext()) {
            num = cursor.getInt(cursor.getColumnIndex("count(*)"));
        }
        cursor.close();
        return num;
    }

    /**
     * Unlike the INSERT path, this puts ids as integers and accepts null text values.
     */
    private ContentValues buildAreaValues(AreaInfoBean areaInfo) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", areaInfo.getId());
        contentValues.put("_name", areaInfo.getName());
        contentValues.put("_parentid", areaInfo.getParentId());
        contentValues.put("_sort", areaInfo.getSort());
        contentValues.put("_type", areaInfo.getType());
        return contentValues;
    }
}
