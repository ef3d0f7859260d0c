/*
 * Runs each added task on a fixed thread pool. addTask fills in a missing name, path and id,
 * resets the task to waiting and stores its record. download then streams the URL to the file,
 * writing the record as it starts, at most every 300ms while reading, and once at the end. init
 * must run before addTask, since the pool, the handler and the config all come from it.
 */
package com.torridex.projectx.downloader;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Downloads files over HTTP with configuration.getThreadCount() worker threads (one in this app,
 * so downloads run one after another). Each task is recorded through the provider; every record
 * change comes back through notifyTaskChanged and is passed to the task's listener on the main
 * thread.
 */
public class DownloadManager {

    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;
    private static final int BUFFER_SIZE = 8192;
    // A running task's record is written at most this often, and at its end.
    private static final long PROGRESS_INTERVAL_MS = 300;

    /**
     * Created lazily under the class lock in getInstance, so one manager serves the whole process.
     */
    private static DownloadManager instance;

    private DownloadConfig configuration;

    private DownloadProvider provider;

    private ExecutorService executor;

    private Handler handler;

    /**
     * Keyed by task id. The map is concurrent because addTask puts entries on the caller's thread,
     * while record changes made during a download arrive from pool threads.
     */
    private final Map<String, DownloadTaskListener> listeners = new ConcurrentHashMap<>();

    private DownloadManager() {
    }

    public synchronized static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Called once at start. The database is opened on first use (getProvider), not here.
     */
    public synchronized void init(DownloadConfig configuration) {
        this.configuration = configuration;
        // The pool size comes from the config; with one thread, each task's Future waits until the
        // tasks before it are done.
        this.executor = Executors.newFixedThreadPool(configuration.getThreadCount());
        // Bound to the main looper, so listener calls posted in notifyTaskChanged run on the UI
        // thread.
        this.handler = new Handler(configuration.getContext().getMainLooper());
    }

    public DownloadConfig getConfiguration() {
        return configuration;
    }

    /**
     * Synchronized so two threads calling at once still share one provider.
     */
    private synchronized DownloadProvider getProvider() {
        if (provider == null) {
            provider = SqlLiteDownloadProvider.getInstance(this);
        }
        return provider;
    }

    /**
     * Queues a download of task.getUrl(). Without a savePath the file goes to the download folder
     * under task.getName() (or the URL's last segment); without an id the IDCreate of the
     * configuration makes one. The returned Future gives the task once it has finished or failed.
     */
    public Future<DownloadTask> addTask(final DownloadTask task, DownloadTaskListener listener) {
        if (TextUtils.isEmpty(task.getName())) {
            // Takes the URL path's last segment; a path ending in /files/report.pdf gives
            // report.pdf, and any query is not part of it.
            task.setName(Uri.parse(task.getUrl()).getLastPathSegment());
        }
        if (TextUtils.isEmpty(task.getSavePath())) {
            task.setSavePath(new File(configuration.getDownloadPath(), task.getName()).getAbsolutePath());
        }
        if (TextUtils.isEmpty(task.getId())) {
            task.setId(configuration.getIdCreator().createId(task));
        }
        if (listener != null) {
            listeners.put(task.getId(), listener);
        }
        // Progress, sizes and end time are reset so a re-added task starts from scratch and its
        // listener sees a clean waiting state.
        task.setStatus(DownloadTask.STATUS_WAITING);
        task.setFinishedSize(0);
        task.setTotalSize(0);
        task.setBeginTime(now());
        task.setEndTime(null);
        // A record with this id stays from an earlier download of the same file: it is reused.
        if (getProvider().queryTask(task.getId()) == null) {
            getProvider().insertTask(task);
        } else {
            getProvider().updateTask(task);
        }
        // The worker uses this same task object, so the caller sees its fields change while it
        // runs, and the Future returns that same object.
        return executor.submit(new Callable<DownloadTask>() {
            @Override
            public DownloadTask call() {
                download(task);
                return task;
            }
        });
    }

    private void download(DownloadTask task) {
        File target = new File(task.getSavePath());
        HttpURLConnection connection = null;
        InputStream input = null;
        OutputStream output = null;
        try {
            // Missing folders are made before any network use, so a folder that cannot be created
            // fails the task at once.
            if (!target.getParentFile().isDirectory() && !target.getParentFile().mkdirs()) {
                throw new IOException("cannot create folder " + target.getParent());
            }
            task.setStatus(DownloadTask.STATUS_DOWNLOADING);
            // This write happens while the finished size is still 0, which is what makes
            // notifyTaskChanged report onDownloadStart.
            getProvider().updateTask(task);

            connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setInstanceFollowRedirects(true);
            // getResponseCode sends the request. Redirects are followed first, so the code is that
            // of the final response.
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + task.getUrl());
            }
            // An unknown length (-1) is stored as 0 until the end, so progress reports show a
            // total of 0 until then.
            task.setTotalSize(connection.getContentLengthLong() > 0 ? connection.getContentLengthLong() : 0);
            task.setMimeType(connection.getContentType());

            input = connection.getInputStream();
            output = new FileOutputStream(target);
            byte[] buffer = new byte[BUFFER_SIZE];
            long finished = 0;
            long lastWrite = System.currentTimeMillis();
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
                finished += read;
                task.setFinishedSize(finished);
                // Throttles database writes, since each write also reaches the listener as a
                // progress call. On a fast link many buffers go by between writes.
                if (System.currentTimeMillis() - lastWrite >= PROGRESS_INTERVAL_MS) {
                    lastWrite = System.currentTimeMillis();
                    getProvider().updateTask(task);
                }
            }
            output.flush();
            // Without a Content-Length the size is known only now.
            task.setTotalSize(finished);
            task.setStatus(DownloadTask.STATUS_FINISHED);
        } catch (IOException e) {
            e.printStackTrace();
            task.setStatus(DownloadTask.STATUS_FAILED);
        } finally {
            closeQuietly(input);
            closeQuietly(output);
            if (connection != null) {
                connection.disconnect();
            }
        }
        // The file is deleted only after the streams are closed in finally, so a partly written
        // file does not stay behind.
        if (task.getStatus() == DownloadTask.STATUS_FAILED) {
            target.delete();
        }
        task.setEndTime(now());
        // The last record write. Through notifyTaskChanged it produces onDownloadComplete or
        // onDownloadFailed and drops the listener.
        getProvider().updateTask(task);
    }

    /**
     * Called by the provider after each change of a task's record. Passes the change to the
     * task's listener on the main thread; a finished or failed task's listener is dropped.
     */
    public void notifyTaskChanged(DownloadTask task) {
        final DownloadTaskListener listener = listeners.get(task.getId());
        if (listener == null) {
            return;
        }
        // A copy, so the listener sees this state even if the worker goes on meanwhile.
        final DownloadTask state = copy(task);
        // The listener captured above still gets this final call after it is removed from the map.
        if (state.getStatus() == DownloadTask.STATUS_FINISHED || state.getStatus() == DownloadTask.STATUS_FAILED) {
            listeners.remove(task.getId());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                switch (state.getStatus()) {
                    case DownloadTask.STATUS_WAITING:
                        listener.onDownloadWaiting(state);
                        break;
                    case DownloadTask.STATUS_DOWNLOADING:
                        // A downloading state with 0 bytes is the first write in download, made
                        // before any data arrives, so it reads as the start. Later writes carry
                        // bytes and read as progress.
                        if (state.getFinishedSize() == 0) {
                            listener.onDownloadStart(state);
                        } else {
                            listener.onDownloadProgress(state, state.getFinishedSize(), state.getTotalSize());
                        }
                        break;
                    case DownloadTask.STATUS_FINISHED:
                        listener.onDownloadComplete(state);
                        break;
                    case DownloadTask.STATUS_FAILED:
                        listener.onDownloadFailed(state);
                        break;
                }
            }
        });
    }

    /**
     * Copies field by field, so a field added to DownloadTask must also be added here, or
     * listeners will see its default value.
     */
    private static DownloadTask copy(DownloadTask task) {
        DownloadTask copy = new DownloadTask();
        copy.setId(task.getId());
        copy.setUsername(task.getUsername());
        copy.setUrl(task.getUrl());
        copy.setMimeType(task.getMimeType());
        copy.setSavePath(task.getSavePath());
        copy.setName(task.getName());
        copy.setFinishedSize(task.getFinishedSize());
        copy.setTotalSize(task.getTotalSize());
        copy.setType(task.getType());
        copy.setBeginTime(task.getBeginTime());
        copy.setEndTime(task.getEndTime());
        copy.setStatus(task.getStatus());
        return copy;
    }

    /**
     * A new formatter is made per call because SimpleDateFormat keeps mutable state, and this runs
     * on pool threads as well.
     */
    private static String now() {
        // The form SQLite's CURRENT_TIMESTAMP default uses for _begin.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * Close failures are logged and ignored, so one stream's failure neither stops the other from
     * closing nor changes the task's result.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
