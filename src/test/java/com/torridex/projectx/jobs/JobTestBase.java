/*
 * Gives the Robolectric job tests one shared stub server and the helpers they use to drive the app
 * against it. startServer creates the server once per JVM and points the app's API base property
 * at it. Before every test, resetState restores the server seed, clears the account cache and
 * resets EventBus and ButterKnife static state; after every test, idleMainLooper drains posted
 * work and closes the launched activities. Tests log in with loginAs, which relies on answerOf to
 * wait for the app's repository callbacks, and they read server state over plain HTTP with
 * serverAnswer, as a second client would. withoutNetwork swaps the API base property for one step
 * and always puts it back.
 */
package com.torridex.projectx.jobs;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.torridex.commonlibrary.utils.cache.ACache;
import com.torridex.projectx.entity.UserEntity;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.repository.user.DaggerUserDSComponent;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Base of the job tests: one stub server for the test run, the app pointed at it, its seed
 * restored and the account cache cleared before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    /** Seed user 小林 (id 1); all seed users have the password {@link #PASSWORD}. */
    protected static final String PHONE = "13800000001";
    /**
     * loginAs always sends this password, so any seed phone number can log in with it.
     */
    protected static final String PASSWORD = "abc123";

    /**
     * Static so that one server outlives each test class; startServer only creates it while it is
     * still null.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            // Port 0 lets the server take any free port; baseUrl then carries the chosen port.
            server = StubServer.start(0);
        }
        // Set for every test class, even when the server is already running, so the app always
        // reads this server's address.
        System.setProperty(HttpManager.API_BASE_PROPERTY, server.baseUrl());
    }

    @Before
    public void resetState() throws Exception {
        // Every test starts from the seed data, whatever the previous test changed on the server.
        server.reset();
        AccountUtils.clearAccountCache();
        // Robolectric keeps static state between tests but empties the main looper: a fresh
        // EventBus (its main-thread poster may hold an event the last test's looper never ran)
        // and ButterKnife's click debouncer on (it is turned back on by a post that may not run).
        java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Clearing the static default instance makes the next EventBus.getDefault() build a new
        // bus.
        bus.set(null, null);
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }

    /**
     * Runs what the last tap posted (ButterKnife re-enables bound clicks through a posted task,
     * which a test that ends right after a tap would otherwise leave behind for the next test), then
     * closes the activities the test launched.
     */
    @After
    public void idleMainLooper() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        com.torridex.projectx.AppHost.closeAll();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Calls the stub server directly with a token, as a second client would; asserts code 000. */
    protected static JsonObject serverAnswer(String tokenId, String route, String... keyValues) {
        JsonObject params = new JsonObject();
        params.addProperty("tokenId", tokenId);
        // Arguments come as key, value pairs, so ("noteId", "1") adds "noteId":"1"; an odd count
        // throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.addProperty(keyValues[i], keyValues[i + 1]);
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + route).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(params.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getAsJsonObject();
                // The whole answer is the assertion message, so a failing code shows everything
                // the server said.
                assertEquals(answer.toString(), "000", answer.get("code").getAsString());
                return answer;
            }
        } catch (IOException e) {
            // Connection and HTTP errors surface as a test failure rather than a checked
            // exception, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** Puts an app (a share client) on the device. */
    protected static void installClient(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registers the package with the shadow package manager, so the app's package lookups find
        // it installed.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The first view under root (root included) of this class, or null. */
    protected static <T extends View> T find(View root, Class<T> cls) {
        // Depth-first, root before children and children in order, so the first match in layout
        // order wins.
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view under root that shows exactly this text, or null. */
    protected static View findText(View view, String label) {
        // contentEquals compares characters with any CharSequence, so styled text matches too; a
        // null label throws NullPointerException.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger drags the list down by half the screen and lets go. */
    protected static void pullDown(View layout) {
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Sixteen moves step 50 px from y=60 to y=810, each with an event time equal to its y, so
        // the finger travels 800 px from the down at y=10 before the up at 900 ms.
        for (int y = 60; y <= 810; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 900, MotionEvent.ACTION_UP, 100, 810, 0));
    }

    /** Runs step with the app pointed at a port where nothing answers, as without network, then back at the server. */
    protected static void withoutNetwork(Runnable step) {
        // Nothing listens on loopback port 1, so every request fails at connect time, as it would
        // with no network.
        System.setProperty(HttpManager.API_BASE_PROPERTY, "http://127.0.0.1:1/capi/");
        try {
            step.run();
        } finally {
            // Runs in finally, so the server address is back even when the step throws or an
            // assertion fails inside it.
            System.setProperty(HttpManager.API_BASE_PROPERTY, server.baseUrl());
        }
    }

    /** The pull-to-refresh layout's load-more footer under a list. */
    protected static TextView footer(ListView list) {
        ListAdapter all = list.getAdapter();
        // The last adapter item is taken as the footer and its first child as the text; on an
        // empty adapter the position would be -1.
        return (TextView) ((ViewGroup) all.getView(all.getCount() - 1, null, list)).getChildAt(0);
    }

    /** Logs in through the app's own user repository and caches the session as LoginPresenter does. */
    protected UserEntity loginAs(String phone) {
        UserEntity user = answerOf("login", callBack ->
                DaggerUserDSComponent.create().getRepository().login(context(), phone, PASSWORD, callBack));
        // Stores the session where the app reads it: in AccountUtils and under the ACache keys tk
        // and login_account.
        AccountUtils.updateUser(user);
        ACache.get(context()).put("tk", user.getTokenId());
        ACache.get(context()).put("login_account", user.getAccount());
        // Confirms that AccountUtils reads the token back before any screen is launched.
        assertNotNull(AccountUtils.getTokenId());
        return user;
    }

    /** Makes a request through one of the app's repositories and waits for its answer; an error fails. */
    protected static <T> T answerOf(String request, Consumer<DefaultPresenterCallBack<T>> call) {
        // The atomic holders let the anonymous callback write values that the wait condition below
        // reads.
        AtomicReference<T> answer = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        call.accept(new DefaultPresenterCallBack<T>() {
            @Override
            public void onSuccess(T data) {
                answer.set(data);
            }

            @Override
            public void onError(String msg) {
                // String.valueOf turns a null message into "null", so an error without a message
                // still ends the wait and fails the assertion below.
                error.set(String.valueOf(msg));
            }
        });
        // The condition and a limit of 10000 go to AppHost.idleUntil; a false result fails with
        // "no <request> answer", for example "no login answer".
        assertTrue("no " + request + " answer", com.torridex.projectx.AppHost.idleUntil(
                () -> answer.get() != null || error.get() != null, 10000));
        assertNull(request + " failed: " + error.get(), error.get());
        return answer.get();
    }
}
