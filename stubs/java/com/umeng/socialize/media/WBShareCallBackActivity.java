// Stand-in for the Umeng share SDK class com.umeng.socialize.media.WBShareCallBackActivity: not
// served by any registry; the base of the app's com.torridex.projectx.WBShareActivity, which the
// Weibo client opens with its answer to a share.
package com.umeng.socialize.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;

/**
 * Takes Weibo's answer to a share and hands it to the share waiting in UMShareAPI, then closes.
 * The answer is the int extra {@link #EXTRA_ERR_CODE}: 0 shared, 1 cancelled, anything else failed.
 * An intent without it is not an answer and changes nothing.
 */
public class WBShareCallBackActivity extends Activity {

    public static final String EXTRA_ERR_CODE = "weibo_resp_err_code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deliver(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        deliver(intent);
        finish();
    }

    /**
     * Reads only this stub's own extra; the Umeng class takes Weibo's answer through the Weibo
     * SDK.
     */
    private void deliver(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return;
        }
        int errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
        int resultCode = errCode == 0 ? RESULT_OK : errCode == 1 ? RESULT_CANCELED : RESULT_FIRST_USER;
        UMShareAPI.get(this).onActivityResult(UMShareAPI.REQUEST_CODE_SHARE, resultCode, intent);
    }
}
