/*
 * Hosts SMWebViewFragment under a title bar and passes it the page to show. readIntentExtras reads
 * the address, title and inline HTML from the intent. loadFragment packs the non-empty ones into a
 * JSON string on a FragmentParam and shows the fragment in the content frame, where the fragment
 * parses them. The title bar shows the stored title, which updateTitle can replace.
 */
package com.torridex.projectx.vp.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torridex.commonlibrary.core.FragmentParam;
import com.torridex.projectx.R;
import com.torridex.projectx.core.TitleBaseActivity;
import com.torridex.projectx.widget.TitleHeaderBar;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends TitleBaseActivity{

    private String url;
    private String title;
    private String extraHtml;

    @Override
    protected void initViews() {

    }
    @Override
    protected int getBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public TitleHeaderBar getTitleHeaderBar() {
        return findTitleHeaderBar();
    }

    @Override
    protected void readIntentExtras(Intent intent) {
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        extraHtml = intent.getStringExtra("extra_html");
    }

    @Override
    protected void loadFragment() {
        // Empty or null extras are left out, so the fragment's optString reads them as empty
        // strings.
        FragmentParam fragmentParam = new FragmentParam();
        JSONObject data = new JSONObject();

        try {
            if (!TextUtils.isEmpty(url)) {
                data.put("url",url);
            }
            if (!TextUtils.isEmpty(title)) {
                data.put("title",title);
            }
            if (!TextUtils.isEmpty(extraHtml)) {
                data.put("extra_html",extraHtml);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stored as a string because the fragment casts data to String before parsing it.
        fragmentParam.data = data.toString();


        showFragment(SMWebViewFragment.class, fragmentParam);
    }

    @Override
    protected void refreshTitle() {
        // An empty title leaves the bar's current title in place.
        if (!TextUtils.isEmpty(title)) {
            updateTitle(title);
        }
    }

    @Override
    protected int getContainerId() {
        return R.id.content_frame_content;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Keeps the title so later refreshTitle calls reuse it.
     */
    public void updateTitle(String title) {
        this.title = title;
        setTitle(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
