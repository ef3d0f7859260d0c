/*
 * Listener contract with one callback per download lifecycle event, from waiting through start,
 * progress, pause and resume to an end state.
 */
package com.torridex.projectx.downloader;

/**
 * Callbacks of one download, called on the main thread by DownloadManager as the task's record
 * changes.
 */
public interface DownloadTaskListener {

    void onDownloadWaiting(DownloadTask task);

    void onDownloadStart(DownloadTask task);

    /**
     * The byte counts arrive as arguments alongside the task itself.
     */
    void onDownloadProgress(DownloadTask task, long currentBytes, long totalBytes);

    void onDownloadPaused(DownloadTask task);

    void onDownloadResumed(DownloadTask task);

    void onDownloadComplete(DownloadTask task);

    void onDownloadFailed(DownloadTask task);

    void onDownloadCancelled(DownloadTask task);

    void onDownloadDeleted(DownloadTask task);
}
