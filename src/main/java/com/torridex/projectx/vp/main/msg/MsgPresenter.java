/*
 * Fetches the message counts for the page and hands them to the view. loadCounts sends a signed
 * request carrying the app token, with this presenter as the listener. onSuccess parses the
 * reply's data object and passes three counts as strings and the notice count as an int to the
 * view. attachView runs at injection and registers this presenter with the view.
 */
package com.torridex.projectx.vp.main.msg;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.projectx.api.PersionMsgApi;
import com.torridex.projectx.core.App;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.http.ZJSJRequestParams;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the message counts for the message page.
 */
public class MsgPresenter implements HttpListener, MsgContact.Presenter {

    MsgContact.View view;

    @Inject
    public MsgPresenter(MsgContact.View view) {
        this.view = view;
    }

    @Inject
    public void attachView() {
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onSuccess(String tag, String responseBody, int statusCode) {
        if (!TextUtils.isEmpty(responseBody)) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                JSONObject data = jsonObject.getJSONObject("data");
                String praiseNum = data.getString("praiseNum");
                String commentNum = data.getString("commentNum");
                String fansNum = data.getString("fansNum");
                // Read as an int because showLetterHint compares it numerically with the stored
                // count.
                int letterNum = data.getInt("noticeStationNum");
                String chatNum = data.getString("chatNum");
                view.updateCounts(praiseNum,commentNum,fansNum);
                view.showLetterHint(letterNum);

            } catch (JSONException e) {
            }
        }
    }

    @Override
    public void onFailure(String tag, String errorMsg, int statusCode) {
    }

    @Override
    public void loadCounts() {
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", App.getInstance().getToken() );
        PersionMsgApi api = new PersionMsgApi(params, this);
        // The result arrives later through onSuccess or onFailure rather than as a return value.
        HttpManager.getInstance().sendSigned(api);
    }
}
