/*
 * Requests a note's detail from the note/detail endpoint and turns the JSON reply into an
 * HNoteEntity. parseNoteDetail reads the "data" object into the caller's entity. It runs
 * attachPicUrls on the label array before handing that array to setLabelList, so each label
 * already carries its joined imageUrls string and an emptied picList.
 */
package com.torridex.projectx.api;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.entity.apientity.HNoteEntity;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
笔记详情*/
public class GetNodeModifyDitalApi extends BaseApi {

    public static final String TAG = "GetNodeModifyDitalApi";


    public GetNodeModifyDitalApi(RequestParams requestParams, HttpListener httpListener) {
        super(requestParams, httpListener, TAG);
    }

    public GetNodeModifyDitalApi(Context context, RequestParams requestParams, HttpListener httpListener) {
        super(context, requestParams, httpListener, TAG);
    }


    @Override
    public String getUrl() {
        return "http://api.example/capi//note/detail";
    }

    public HNoteEntity parseNoteDetail(String result, HNoteEntity defaultValue) {
        // Null or empty input returns null, not defaultValue.
        if (TextUtils.isEmpty(result)) return null;
        // A missing key stops parsing at that field. Fields set before it keep their values, and
        // defaultValue is still returned.
        try {
            JSONObject dataobject = new JSONObject(result).getJSONObject("data");
            defaultValue.noteId = dataobject.getString("id");
            defaultValue.content = dataobject.getString("content");
            defaultValue.mImgUrl = dataobject.getString("imageUrl");
            JSONArray labelArray = dataobject.getJSONArray("labelList");
            attachPicUrls(labelArray, defaultValue);
            defaultValue.setLabelList(labelArray);
        } catch (JSONException e) {
        }
        return defaultValue;
    }


    // 将每个标签的图片列表合并为以分号分隔的地址串
    private void attachPicUrls(JSONArray labelArray, HNoteEntity mHNoteEntity) {
        if (labelArray == null || labelArray.length() == 0) return;

        // Each label has its own try, so a label without a picList, or with a bad entry, is left
        // unchanged while the others are still processed.
        for (int i = 0; i < labelArray.length(); i++) {
            try {
                JSONObject labelObject = labelArray.getJSONObject(i);
                JSONArray picArray = labelObject.getJSONArray("picList");
                if (picArray == null || picArray.length() == 0) continue;
                int picArrayLength = picArray.length();
                StringBuilder sbPicUrls = new StringBuilder();
                for (int j = 0; j < picArrayLength; j++) {
                    JSONObject picObject = picArray.getJSONObject(j);
                    String picUrl = picObject.getString("imageUrl");
                    sbPicUrls.append(picUrl);
                    // No separator follows the last URL, so the URLs a, b and c become "a;b;c".
                    if (j != picArrayLength - 1) {
                        sbPicUrls.append(";");
                    }
                }
                // This edits the label object inside labelArray itself, which is what setLabelList
                // then receives.
                labelObject.put("imageUrls", sbPicUrls.toString());
                labelObject.put("picList", "");

            } catch (JSONException e) {
            }
        }
    }

}
