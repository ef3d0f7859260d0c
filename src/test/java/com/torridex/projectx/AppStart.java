/*
 * Runs the app end to end against a local StubServer. The server is started once for the class,
 * and its base URL is put into the system property that HttpManager reads; the property is removed
 * when the class ends. The single test launches the splash screen, follows each Intent the app
 * starts through AppHost, and writes a numbered screenshot of every screen it reaches.
 */
package com.torridex.projectx;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.vp.splash.SplashActivity;
import com.torridex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app in its host (README: "Start the app"). The stub server comes up on a
 * free loopback port and the app is pointed at it; Robolectric creates core.App from the
 * manifest and launches the launcher activity; the app is then followed through the screens it
 * opens (SplashActivity, GuiderActivity, and LRDActivity after "login"), with a screenshot of
 * each in target/screens. Not part of the normal test run (its name is not a test name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl reports the one chosen.
        server = StubServer.start(0);
        System.setProperty(HttpManager.API_BASE_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so that later test classes in the same JVM do not inherit this server's address.
        System.clearProperty(HttpManager.API_BASE_PROPERTY);
    }

    @Test
    public void start() throws Exception {
        Activity splash = AppHost.launch(SplashActivity.class, null);
        System.out.println("screen: " + AppHost.screenshot(splash, "1-SplashActivity"));
        // Gives the splash screen up to ten seconds to start its successor.
        Intent next = AppHost.waitForStartedActivity(10000);
        assertNotNull("the splash screen opened nothing", next);
        Activity guide = AppHost.follow(next);
        System.out.println("screen: " + AppHost.screenshot(guide, "2-" + guide.getClass().getSimpleName()));
        View login = guide.findViewById(R.id.bt_splash_login);
        // The third screen is reached only if the second one has the login button; otherwise the
        // test ends after two screenshots.
        if (login != null) {
            login.performClick();
            next = AppHost.waitForStartedActivity(5000);
            assertNotNull("the login button opened nothing", next);
            Activity then = AppHost.follow(next);
            System.out.println("screen: " + AppHost.screenshot(then, "3-" + then.getClass().getSimpleName()));
        }
    }
}
