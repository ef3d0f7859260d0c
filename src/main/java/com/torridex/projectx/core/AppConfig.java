/*
 * Works out each directory once, in static initialisers, from the running App instance. Both roots
 * prefer external app-specific storage and fall back to internal storage. The named folders all
 * sit under the same root.
 */
package com.torridex.projectx.core;

import java.io.File;

/**
 * 应用的存储目录，都在应用自己的存储空间下：外部存储可用时在其应用专属目录中，否则在内部存储。
 * The fields are set when the class is first used, so App.onCreate must have run by then. The
 * directories are not created here; each user calls mkdirs before writing.
 */
public class AppConfig {

    /**
     * 根目录：外部存储的应用专属目录，不可用时为内部的 files 目录
     */
    private static final File ROOT_DIR = rootDir();

    /**
     * 缓存目录：压缩后待上传的图片等，清除缓存时整个清空
     */
    public static final File cacheDir = cacheDir();

    /**
     * 拍照（退款凭证）存放目录
     */
    public static final File CAMERA_DIR = new File(ROOT_DIR, "camera");

    /**
     * 头像照片及裁剪结果存放目录
     */
    public static final File PHOTO_DIR = new File(ROOT_DIR, "photo");

    /**
     * 崩溃日志目录
     */
    public static final File CRASH_LOG_DIR = new File(ROOT_DIR, "crash");

    /**
     * 发帖时拍照和处理后的图片存放目录：即缓存目录，压缩任务（CompressPicAsyncTask、SyncCompressPicTask）从那里取图上传
     */
    public static final File y = cacheDir;

    private static File rootDir() {
        File dir = App.getInstance().getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, hence the internal
        // fallback. The chosen root then stays fixed for the life of the process.
        return dir != null ? dir : App.getInstance().getFilesDir();
    }

    private static File cacheDir() {
        File dir = App.getInstance().getExternalCacheDir();
        // Uses the same fallback rule as rootDir, applied to the cache directories.
        return dir != null ? dir : App.getInstance().getCacheDir();
    }
}
