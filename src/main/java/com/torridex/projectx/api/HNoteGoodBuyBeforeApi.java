/*
 * Fetches a paged list of previously bought goods. buildParams assembles the token and paging
 * parameters, getUrl points at goods/trade/list, and parseGoodsList turns the response body into
 * ItemGoodsForBuyedEntity objects.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.core.App;
import com.torridex.projectx.entity.ItemGoodsForBuyedEntity;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.ZJSJRequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H记之前买过的商品列表
 *
 */
public class HNoteGoodBuyBeforeApi extends BaseApi {

    private static final String API_NAME = "HNoteGoodBuyBeforeApi";

    public HNoteGoodBuyBeforeApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, API_NAME);
    }

    /**
     * Reads the current token from the App singleton at call time, so App must be initialized
     * first. pageNo and pageSize are passed through unchecked.
     */
    public ZJSJRequestParams buildParams(int pageNo, int pageSize) {
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", App.getInstance().getToken());
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return params;
    }

    @Override
    public String getUrl() {
        return "https://api.example/capi/" + "goods/trade/list";
    }

    public List<ItemGoodsForBuyedEntity> parseGoodsList(String response) {
        List<ItemGoodsForBuyedEntity> goods = null;
        JSONObject dataObject;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A response without a data object throws here, and the method returns null. If data
            // exists but lacks list, goods is already an empty list when the exception fires, so
            // an empty list is returned.
            dataObject = jsonObject.getJSONObject("data");
            if (dataObject != null) {
                goods = new ArrayList<>();
                parseJsonArray(dataObject.getJSONArray("list"), goods, ItemGoodsForBuyedEntity.class);
            }
        } catch (JSONException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }

        return goods;
    }
}
