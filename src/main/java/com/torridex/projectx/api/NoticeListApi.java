/*
 * Requests the notice list and parses it into NoticeItemEntity objects read from data.list in the
 * response. The constructor takes the listener before the parameters and reorders them for
 * BaseApi.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.torridex.projectx.entity.NoticeItemEntity;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.ZJSJRequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListApi extends BaseApi {
    public static final String API_NAME = "NoticeListApi";

    public NoticeListApi(Context context, HttpListener httpListener, ZJSJRequestParams params){
        super(context,params,httpListener,API_NAME);
    }

    @Override
    public String getUrl() {
        return "https://api.example/capi/" + "notice/list";
    }


    /**
     * Key names for the token, page number and page size request parameters, matching the keys
     * HNoteGoodBuyBeforeApi puts in its parameters.
     */
    public static final String TOKEN_ID_KEY2 = "tokenId";
    public static final String PAGE_NO_KEY2 = "pageNo";
    public static final String PAGE_SIZE_KEY2 = "pageSize";



    public List<NoticeItemEntity> parseNoticeList(String response){
        List<NoticeItemEntity> infos=null;
        JSONObject dataObject;
        try {
            JSONObject jsonObject=new JSONObject(response);
            // A response without data throws and leaves infos null. With data but no list, the
            // empty list created before getJSONArray is returned.
            dataObject=jsonObject.getJSONObject("data");
            if(dataObject!=null){
                infos=new ArrayList<NoticeItemEntity>();
                parseJsonArray(dataObject.getJSONArray("list"),infos, NoticeItemEntity.class);
            }
        } catch (JSONException e) {} catch (Exception e) {
            e.printStackTrace();
        }

        return infos;
    }
}
