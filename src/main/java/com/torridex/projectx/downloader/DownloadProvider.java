/*
 * Declares the persistence contract for download records: insert, update and delete one task, look
 * one up by id, and run filtered queries that return one task or many.
 */
package com.torridex.projectx.downloader;

import java.util.List;

/**
 * Storage of the download records. Every change (insert, update, delete) is passed on through
 * notifyTaskChanged, which is how DownloadManager learns of a task's progress.
 */
public interface DownloadProvider {

    void insertTask(DownloadTask task);

    void updateTask(DownloadTask task);

    DownloadTask queryTask(String id);

    void deleteTask(DownloadTask task);

    /**
     * Filter parameters follow the shape of SQLiteDatabase.query, the same shape queryTaskList
     * takes.
     */
    DownloadTask queryFirstTask(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy);

    List<DownloadTask> queryTaskList(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy);

    void notifyTaskChanged(DownloadTask task);

    List<DownloadTask> queryAllTasks();
}
