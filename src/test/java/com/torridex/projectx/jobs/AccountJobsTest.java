package com.torridex.projectx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import com.torridex.projectx.AppHost;
import com.torridex.projectx.R;
import com.torridex.projectx.core.App;
import com.torridex.projectx.vp.lrd.LRDActivity;
import com.torridex.projectx.vp.main.MainActivity;

import org.junit.Test;

/** Jobs J01-J11: start-up, account and session. */
public class AccountJobsTest extends JobTestBase {

    /** J03: phone and password on the login screen lead to MainActivity and a stored token. */
    @Test
    public void loginWithPhoneAndPassword() throws Exception {
        Intent intent = new Intent(context(), LRDActivity.class).putExtra("ToUi", 0);
        LRDActivity activity = AppHost.launch(LRDActivity.class, intent);
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText(PHONE);
        ((EditText) activity.findViewById(R.id.et_login_pwd)).setText(PASSWORD);
        activity.findViewById(R.id.tv_login_login).performClick();
        Intent next = AppHost.waitForStartedActivity(10000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.tokenFor(PHONE), App.getInstance().getToken());
    }
}
