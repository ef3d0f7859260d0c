/*
 * Immutable settings for DownloadManager, copied from a Builder in one step so a config never
 * exists half set. DownloadManager.init reads the thread count for its pool and the context for
 * its main-thread handler. addTask reads the download path and the id creator to fill in tasks.
 */
package com.torridex.projectx.downloader;

import android.content.Context;

/**
 * Settings of the downloader, made once at start by App.initDownloader through the Builder.
 * downloadPath is the folder downloaded files go to; rootPath (the Builder's dbPath) holds the
 * downloader's own database under rootPath/db.
 */
public class DownloadConfig {

    private final Context context;
    private final String downloadPath;
    private final String rootPath;
    private final int threadCount;
    private final IDCreate idCreator;

    private DownloadConfig(Builder builder) {
        this.context = builder.context;
        this.downloadPath = builder.downloadPath;
        this.rootPath = builder.dbPath;
        this.threadCount = builder.threadCount;
        this.idCreator = builder.idCreator;
    }

    public Context getContext() {
        return context;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public String getRootPath() {
        return rootPath;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public IDCreate getIdCreator() {
        return idCreator;
    }

    public static class Builder {

        private Context context;
        private String downloadPath;
        private String dbPath;
        // Downloads run one after another unless more threads are set.
        private int threadCount = 1;
        /**
         * A fresh IDCreate is the default, so addTask can always make an id unless another creator
         * is set.
         */
        private IDCreate idCreator = new IDCreate();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
            return this;
        }

        public Builder setDbPath(String dbPath) {
            this.dbPath = dbPath;
            return this;
        }

        /**
         * Becomes the fixed pool size in DownloadManager.init, where a value below 1 makes
         * Executors.newFixedThreadPool throw.
         */
        public Builder setThreadCount(int threadCount) {
            this.threadCount = threadCount;
            return this;
        }

        public Builder setIdCreator(IDCreate idCreator) {
            this.idCreator = idCreator;
            return this;
        }

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
