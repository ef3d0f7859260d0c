package com.torridex.projectx.jobs;

import android.content.Context;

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

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Base of the job tests: one stub server for the test run, the app pointed at it, its seed
 * restored and the account cache cleared before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    /** Seed user 小林 (id 1); all seed users have the password {@link #PASSWORD}. */
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "abc123";

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty(HttpManager.API_BASE_PROPERTY, server.baseUrl());
    }

    @Before
    public void resetState() throws Exception {
        server.reset();
        AccountUtils.clearAccountCache();
        // Robolectric keeps static state between tests but empties the main looper: a fresh
        // EventBus (its main-thread poster may hold an event the last test's looper never ran)
        // and ButterKnife's click debouncer on (it is turned back on by a post that may not run).
        java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }

    /**
     * Runs what the last tap posted (ButterKnife re-enables bound clicks through a posted task,
     * which a test that ends right after a tap would otherwise leave behind for the next test).
     */
    @After
    public void idleMainLooper() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in through the app's own user repository and caches the session as LoginPresenter does. */
    protected UserEntity loginAs(String phone) {
        final AtomicReference<UserEntity> user = new AtomicReference<>();
        DaggerUserDSComponent.create().getRepository().login(context(), phone, PASSWORD,
                new DefaultPresenterCallBack<UserEntity>() {
                    @Override
                    public void onSuccess(UserEntity data) {
                        user.set(data);
                    }

                    @Override
                    public void onError(String msg) {
                        throw new AssertionError("login failed: " + msg);
                    }
                });
        assertTrue("no login answer", com.torridex.projectx.AppHost.idleUntil(() -> user.get() != null, 10000));
        AccountUtils.updateUser(user.get());
        ACache.get(context()).put("tk", user.get().getTokenId());
        ACache.get(context()).put("login_account", user.get().getAccount());
        assertNotNull(AccountUtils.getTokenId());
        return user.get();
    }
}
