/*
 * Compresses local pictures in the background and then uploads each compressed copy, reporting to
 * an UploadPicsCallBack. doInBackground writes a resized JPEG per path into AppConfig.cacheDir and
 * records it in compressedFiles. onPostExecute, back on the main thread, sends one signed
 * multipart upload per file using the shared params. This object, as the HttpListener for those
 * uploads, turns each server reply into a callback, echoing the type taken from the params' extra
 * map at construction.
 */
package com.torridex.projectx.aysnctask;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.torridex.commonlibrary.core.BaseActivity;
import com.torridex.commonlibrary.utils.LogUtil;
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

public class CompressPicAsyncTask extends AsyncTask<String, Void, Boolean> implements HttpListener {

    private final String type;
    /**
     * Width and height bound, in pixels, passed to saveDecodedImage; setMaxSize only has an effect
     * if called before doInBackground reads it.
     */
    private int maxSize = 800;
    private BaseActivity activity;
    private List<File> compressedFiles = new ArrayList<File>();
    private ZJSJRequestParams params;
    private UploadPicsCallBack callBack;


    public CompressPicAsyncTask(BaseActivity activity, ZJSJRequestParams params, UploadPicsCallBack callBack) {
        super();
        this.activity = activity;
        this.params = params;
        this.callBack = callBack;
        // The cast throws ClassCastException if the extra map holds a non-String under the type
        // key.
        type = (String) params.getExtraParamsMap().get("type");
    }

    public void setMaxSize(int size) {
        this.maxSize = size;
    }


    @Override
    protected void onPreExecute() {
        // Starts with an empty list so that only files compressed in this run are uploaded.
        compressedFiles.clear();
    }

    @Override
    protected Boolean doInBackground(String... picPaths) {
        if (picPaths == null) return false;
        boolean flag = true;
        try {
            for (int i = 0; i < picPaths.length; i++) {
                picPaths[i] = picPaths[i].replace("file://", "");
                // The current millisecond count names the output file as image_<millis>.jpg.
                long time = System.currentTimeMillis();
                boolean process = PicUtils.saveDecodedImage(null , picPaths[i], activity, maxSize, maxSize, "image_" + time + ".jpg");
                // The output path must match the name given to saveDecodedImage inside
                // AppConfig.cacheDir; images that fail to compress are skipped, and the task fails
                // only when none is left.
                if (process) {
                    compressedFiles.add(new File(AppConfig.cacheDir.getAbsolutePath() + "/image_" + time + ".jpg"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        } finally {
            // Returning from finally makes the method always yield flag, which is false only when
            // an exception reached the catch.
            return flag;
        }
    }

    @Override
    protected void onPostExecute(Boolean res) {
        // Uploads start only when compression ended without an exception and produced at least one
        // file; otherwise the callback gets compress_failed.
        if (res && compressedFiles.size() > 0) {
            try {
                if (compressedFiles.size() > 0) {
                    for (int i = 0; i < compressedFiles.size(); i++) {
                        // Puts the current file under the key file in the shared params, then
                        // builds a new request from them.
                        params.put("file", compressedFiles.get(i));
                        UploadPicApi uploadPicApi = new UploadPicApi(params, this);
                        // Forces multipart form encoding and turns JSON posting off, so the file
                        // is sent as a form part; HttpManager signs and sends the request, and the
                        // reply comes back through this object's onSuccess or onFailure.
                        uploadPicApi.setForceMultipart(true);
                        uploadPicApi.setJsonPost(false);
                        HttpManager.getInstance().sendSigned(uploadPicApi);
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                callBack.onError(ResourceUtil.getString2(R.string.compress_failed));
            }
        } else {
            callBack.onError(ResourceUtil.getString2(R.string.compress_failed));
        }
    }

    @Override
    public void onSuccess(String url, String result, int requestCode) {
        try {
            JSONObject json = new JSONObject(result);
            String code = json.optString("code");
            // Code 000 marks success; the data string is passed as the callback's url argument
            // along with type.
            if (TextUtils.equals("000", code)) {
                String data = json.optString("data");
                callBack.onSuccess(data, type);
                // Deletes every compressed file, not only the one this reply belongs to; a failed
                // delete is only logged.
                for (File file : compressedFiles) {
                    if (!file.delete()) {
                        LogUtil.warn("CompressPicAsyncTask", String.format("Couldn't remove compress file in path: %s", file.getAbsolutePath()));
                    };
                }
            } else {
                // A non-empty code is joined directly to the server's errorMessage, e.g. code 101
                // with message X gives 101X; a reply without a code counts as a parse error.
                if (!TextUtils.isEmpty(code)) {
                    String errorMessage = json.optString("errorMessage");
                    callBack.onError(code + errorMessage);
                } else {
                    callBack.onError(ResourceUtil.getString2(R.string.parse_error));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onError(ResourceUtil.getString2(R.string.parse_error));
        }
    }

    @Override
    public void onFailure(String url, String result, int requestCode) {
        // Any transport failure is reported as a network problem, whatever the response text
        // contains.
        callBack.onError(ResourceUtil.getString2(R.string.please_check_net));
    }


    /**
     * onSuccess receives the reply's data string and the type read at construction; onError
     * receives a message string.
     */
    public interface UploadPicsCallBack {
        void onSuccess(String url, String type);

        void onError(String message);
    }
}
