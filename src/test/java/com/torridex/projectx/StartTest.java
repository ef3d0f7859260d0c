/*
 * Checks the start path without screenshots. The Application must be an App. The splash screen
 * must start GuiderActivity within ten seconds and be finishing. Following that Intent must give a
 * GuiderActivity.
 */
package com.torridex.projectx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torridex.projectx.core.App;
import com.torridex.projectx.vp.splash.GuiderActivity;
import com.torridex.projectx.vp.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the manifest's Application and launcher activity run and lead to the guide screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsToGuideScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        SplashActivity splash = AppHost.launch(SplashActivity.class, null);
        Intent next = AppHost.waitForStartedActivity(10000);
        assertNotNull(next);
        assertEquals(GuiderActivity.class.getName(), next.getComponent().getClassName());
        // The splash screen closes itself when it hands over to the guide.
        assertTrue(splash.isFinishing());
        assertTrue(AppHost.follow(next) instanceof GuiderActivity);
    }
}
