/*
 * Compresses pictures and uploads them one at a time on its own HandlerThread, reporting progress
 * through UploadPicsCallBack. start launches the thread and posts startProcess to its looper.
 * compressAll writes each resized JPEG into AppConfig.cacheDir, and uploading begins only when
 * every path produced a file. Each successful reply goes through handleResponse, which deletes
 * that file, advances currentIndex and reports progress before uploadCurrent sends the next file.
 * Errors reach onError and quit the thread, as does the last successful upload.
 */
package com.torridex.projectx.aysnctask;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.torridex.commonlibrary.core.BaseActivity;
import com.torridex.projectx.R;
import com.torridex.projectx.api.UploadPicApi;
import com.torridex.projectx.core.AppConfig;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.http.ZJSJRequestParams;
import com.torridex.projectx.utils.PicUtils;
import com.torridex.projectx.utils.ResourceUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncCompressPicTask extends HandlerThread {

    private final String type;
    private int maxSize = 800;
    /**
     * Index into compressedFiles of the file being uploaded, which also equals the number already
     * uploaded; only handleResponse changes it.
     */
    int currentIndex;
    private BaseActivity activity;
    private List<File> compressedFiles = new ArrayList<File>();
    private ZJSJRequestParams params;
    Handler handler;
    UploadPicsCallBack callBack;
    String[] picPaths;


    public SyncCompressPicTask(String name, BaseActivity activity, ZJSJRequestParams params,
                               UploadPicsCallBack callBack, String[] paths) {
        super(name);
        this.picPaths = paths;
        this.activity = activity;
        this.params = params;
        this.callBack = callBack;
        // type is read once from the params' extra map and echoed in every success callback.
        type = (String) params.getExtraParamsMap().get("type");
    }

    @Override
    public synchronized void start() {
        // The looper exists only after the thread has started, so super.start must come before the
        // Handler is built on getLooper.
        super.start();
        handler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
        // Posting makes compression run on this thread instead of the caller's.
        handler.post(new Runnable() {
            @Override
            public void run() {
                startProcess();
            }
        });
    }

    final void startProcess() {
        // Requires one file per path, e.g. three paths with one failed compression give two files,
        // so compress_failed is reported instead of uploading a partial set.
        if (compressAll() && compressedFiles.size() == picPaths.length) {
            uploadCurrent();
        } else {
            reportError(ResourceUtil.getString2(R.string.compress_failed));
        }
    }

    private boolean compressAll() {
        boolean flag = true;
        try {
            for (int i = 0; i < picPaths.length; i++) {
                picPaths[i] = picPaths[i].replace("file://", "");
                long time = System.currentTimeMillis();
                boolean process = PicUtils.saveDecodedImage(null, picPaths[i], activity, maxSize, maxSize, "image_" + time + ".jpg");
                // The file name must match the one given to saveDecodedImage; an image that fails to
                // compress is left out, and startProcess then reports compress_failed.
                if (process) {
                    compressedFiles.add(new File(AppConfig.cacheDir.getAbsolutePath() + "/image_" + time + ".jpg"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception stops the loop, and startProcess then reports compress_failed without
            // uploading anything.
            flag = false;
        }
        return flag;
    }

    public void uploadCurrent() {
        // Stops once every compressed image has been handled; currentIndex is only advanced in handleResponse.
        if (currentIndex < compressedFiles.size()) {
            try {
                if (compressedFiles.size() > 0) {
                    // Puts the current file under the key file in the shared params before
                    // building the request.
                    params.put("file", compressedFiles.get(currentIndex));
                    UploadPicApi uploadPicApi = new UploadPicApi(params, new HttpListener() {

                        @Override
                        public void onSuccess(String url, String result, int requestCode) {
                            // On a success reply handleResponse has already advanced currentIndex,
                            // so this call sends the next file; once the index reaches the list
                            // size, nothing is sent.
                            handleResponse(result);
                            uploadCurrent();
                        }

                        @Override
                        public void onFailure(String url, String result, int requestCode) {
                            // A transport failure ends the whole batch: later files are not sent
                            // and the looper quits.
                            callBack.onError(ResourceUtil.getString2(R.string.please_check_net));
                            quit();
                        }
                    });
                    uploadPicApi.setForceMultipart(true);
                    uploadPicApi.setJsonPost(false);
                    HttpManager.getInstance().sendSigned(uploadPicApi);
                }
            } catch (FileNotFoundException e) {
                // A compressed file missing when put is called is reported as a compression
                // failure.
                reportError(ResourceUtil.getString2(R.string.compress_failed));
            }
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    final void handleResponse(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String code = json.optString("code");
            if (TextUtils.equals("000", code)) {
                String data = json.optString("data");
                // Deletes the uploaded file and then advances the index, so the callback receives
                // a one-based count, e.g. 1 after the first of three uploads.
                compressedFiles.get(currentIndex).delete();
                currentIndex += 1;
                callBack.onSuccess(data, type, currentIndex);
                // The thread quits after the last file; the following uploadCurrent call finds the
                // index at the list size and sends nothing.
                if (currentIndex == compressedFiles.size()) quit();
            } else {
                // The error text is the code followed directly by the server's errorMessage; a
                // reply without a code is treated as unparsable.
                if (!TextUtils.isEmpty(code)) {
                    String errorMessage = json.optString("errorMessage");
                    reportError(code + errorMessage);
                } else {
                    reportError(ResourceUtil.getString2(R.string.parse_error));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            reportError(ResourceUtil.getString2(R.string.parse_error));
        }
    }

    /**
     * Notifies the callback and then quits the looper, which ends this thread.
     */
    private void reportError(String errorMessage) {
        callBack.onError(errorMessage);
        quit();
    }

    /**
     * curIndex in onSuccess is the number of files uploaded so far, which lets the caller track
     * progress against the total.
     */
    public interface UploadPicsCallBack {
        void onSuccess(String url, String type, int curIndex);

        void onError(String message);
    }

}
