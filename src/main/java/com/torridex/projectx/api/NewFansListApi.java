/*
 * Requests the fans notice list and parses it into NewFansEntitiy objects. The constructor takes
 * the listener before the parameters and reorders them for the BaseApi call.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.torridex.projectx.entity.NewFansEntitiy;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.ZJSJRequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewFansListApi extends BaseApi {

    private static final String API_NAME = "NewFansListApi";

    public NewFansListApi(Context context, HttpListener httpListener, ZJSJRequestParams params) {
        super(context, params, httpListener, API_NAME);
    }

    @Override
    public String getUrl() {
        // Uses the same notice/list path as NoticeListApi.
        return "https://api.example/capi/" + "notice/list";
    }

    public List<NewFansEntitiy> parseFansList(String response) {
        List<NewFansEntitiy> fansList = null;
        JSONObject dataObject;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The list is taken from the top level of the response. A body that is not JSON yields
            // null, and one without list yields an empty list.
            dataObject = jsonObject;
            if (dataObject != null) {
                fansList = new ArrayList<>();
                parseJsonArray(dataObject.getJSONArray("list"), fansList, NewFansEntitiy.class);
            }
        } catch (JSONException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fansList;
    }

}
