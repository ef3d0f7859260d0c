/*
 * Requests the praise messages and parses them into NewPriseEntity objects. Like NewFansListApi,
 * its constructor takes the listener before the parameters and reorders them for BaseApi.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.torridex.projectx.entity.NewPriseEntity;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.ZJSJRequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPriseListApi extends BaseApi {
    private static final String API_NAME = "NewPriseListApi";

    public NewPriseListApi(Context context, HttpListener httpListener, ZJSJRequestParams params) {
        super(context, params, httpListener, API_NAME);
    }

    @Override
    public String getUrl() {
        // The endpoint is message/main under the capi base.
        return "https://api.example/capi/" + "message/main";
    }

    public List<NewPriseEntity> parsePriseList(String response) {
        List<NewPriseEntity> priseList = null;
        JSONObject dataObject;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Reads list straight from the response root. Malformed JSON returns null and a
            // missing list returns an empty list; other exceptions are printed, and whatever
            // priseList holds at that point is returned.
            dataObject = jsonObject;
            if (dataObject != null) {
                priseList = new ArrayList<>();
                parseJsonArray(dataObject.getJSONArray("list"), priseList, NewPriseEntity.class);
            }
        } catch (JSONException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }

        return priseList;
    }

}
