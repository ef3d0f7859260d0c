/*
 * Persists string values in individual files so they survive process restarts. get() hands out one
 * shared instance per cache folder, and every read, write and removal locks that instance, so a
 * getAsString never sees a put half done. Each key maps to a file named by its MD5, and each write
 * goes to a temporary file that is then renamed into place.
 */
package com.torridex.commonlibrary.utils.cache;

import android.content.Context;

import com.torridex.commonlibrary.utils.EncryptUtil;
import com.torridex.commonlibrary.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Disk cache of strings: one file per key under the app's cache folder ("ACache"). Values stay
 * until they are removed, across restarts. All get() calls for the same folder share one
 * instance, so reads and writes from anywhere in the app are serialised.
 */
public class ACache implements ICache {

    private static final String TAG = "ACache";
    private static final String DIR_NAME = "ACache";
    private static final String CHARSET = "UTF-8";

    /**
     * Keyed by the folder's absolute path and guarded by its own monitor in get(); entries are
     * never removed.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<String, ACache>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * The cache of the app the context belongs to.
     */
    public static ACache get(Context context) {
        // getApplicationContext() can return null for some contexts, and then the given context's
        // own cache folder is used.
        Context appContext = context.getApplicationContext();
        File dir = new File((appContext != null ? appContext : context).getCacheDir(), DIR_NAME);
        synchronized (INSTANCES) {
            String path = dir.getAbsolutePath();
            ACache cache = INSTANCES.get(path);
            if (cache == null) {
                cache = new ACache(dir);
                INSTANCES.put(path, cache);
            }
            return cache;
        }
    }

    @Override
    public synchronized void put(String key, String value) {
        // Storing null means deleting, as ICache requires; remove re-enters this instance's lock,
        // which Java monitors allow.
        if (value == null) {
            remove(key);
            return;
        }
        // The folder is created on the first write; if that fails, the value is dropped and only a
        // log line is written.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            LogUtil.error(TAG, "cannot create " + cacheDir);
            return;
        }
        File file = fileOf(key);
        // Written to a side file first, so a failed write never leaves half a value behind.
        File tmp = new File(cacheDir, file.getName() + ".tmp");
        OutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            out.write(value.getBytes(CHARSET));
            // The stream is closed before the rename so every byte reaches the file, then nulled
            // so the finally block does not close it a second time.
            out.close();
            out = null;
            // renameTo may refuse to replace an existing file on some file systems, so the old
            // file is deleted and the rename is tried once more.
            if (!tmp.renameTo(file)) {
                file.delete();
                if (!tmp.renameTo(file)) {
                    LogUtil.error(TAG, "cannot write " + file);
                }
            }
        } catch (IOException e) {
            LogUtil.error(TAG, "cannot write " + key + ": " + e.getMessage());
        } finally {
            close(out);
            // After a successful rename the temporary file no longer exists and this does nothing;
            // after any failure it clears the leftover.
            tmp.delete();
        }
    }

    @Override
    public synchronized String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized by the file length so it need not grow; the loop still reads
            // until the end of the stream.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream((int) file.length());
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), CHARSET);
        } catch (IOException e) {
            LogUtil.error(TAG, "cannot read " + key + ": " + e.getMessage());
            return null;
        } finally {
            close(in);
        }
    }

    @Override
    public synchronized boolean remove(String key) {
        File file = fileOf(key);
        // Returns false both when there was no file and when the deletion failed.
        return file.exists() && file.delete();
    }

    /**
     * Keys may hold any characters, so the file is named by the key's md5.
     */
    private File fileOf(String key) {
        return new File(cacheDir, EncryptUtil.md5Encode(key, CHARSET));
    }

    /**
     * Errors on close are swallowed so that cleanup in a finally block never replaces the result
     * or the exception of the main work.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // already closed or the stream is gone; nothing more to do
            }
        }
    }
}
