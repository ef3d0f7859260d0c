/*
 * Requests the new-reply list for notes and parses it. getUrl names note/reply/new/list, and
 * parseCommentList turns the body into NewCommentEntity objects. The only constructor is
 * protected.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.entity.NewCommentEntity;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCommentApi extends BaseApi {
    public static final String API_NAME = "NewCommentApi";
    protected NewCommentApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, API_NAME);
    }

    @Override
    public String getUrl() {
        return "https://api.example/capi/" + "note/reply/new/list";
    }

    public List<NewCommentEntity> parseCommentList(String response){
        List<NewCommentEntity> infos=null;
        JSONObject subObject;
        try {
            JSONObject jsonObject=new JSONObject(response);
            // Unlike NoticeListApi, the list is read from the top level of the response, not from
            // a data object.
            subObject=jsonObject;
            if(subObject!=null){
                infos=new ArrayList<NewCommentEntity>();
                // Invalid JSON leaves infos null. A body without list returns an empty list,
                // because infos is created before getJSONArray throws.
                parseJsonArray(subObject.getJSONArray("list"),infos, NewCommentEntity.class);
            }
        } catch (JSONException e) {} catch (Exception e) {
            e.printStackTrace();
        }

        return infos;
    }
}
