/*
 * Application subclass that, at process start, builds the dependency-injection component,
 * initializes the map SDK, picks a screen class, configures the shared download manager, sets
 * platform-sharing config and installs the crash handler. Afterwards it acts as a static access
 * point: getInstance and getAppComponent hand out the objects set in onCreate. Its instance
 * methods read manifest meta-data, package info, build fields and cached user data. The device ID,
 * version name and version code are computed on first request and then kept in fields for the life
 * of the process.
 */
package com.torridex.projectx.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.torridex.commonlibrary.utils.LogUtil;
import com.torridex.commonlibrary.utils.WindowUtils;
import com.torridex.commonlibrary.utils.cache.ACache;
import com.torridex.commonlibrary.utils.dataprocess.GsonUtil;
import com.torridex.projectx.core.dependenciesinjection.component.AppComponent;
import com.torridex.projectx.core.dependenciesinjection.component.DaggerAppComponent;
import com.torridex.projectx.core.dependenciesinjection.module.AppModule;
import com.torridex.projectx.core.dependenciesinjection.module.CacheModule;
import com.torridex.projectx.downloader.DownloadConfig;
import com.torridex.projectx.downloader.DownloadManager;
import com.torridex.projectx.downloader.IDCreate;
import com.torridex.projectx.entity.UserEntity;
import com.torridex.projectx.utils.ShareUtil;

import java.io.File;
import java.util.UUID;

public class App extends Application {
    private UserEntity user;
    /**
     * Set first thing in onCreate and null before that, so getInstance must not be relied on
     * earlier, for example from a static initializer.
     */
    private static App instance;
    private String placeholderText;
    private int placeholderCount;

    /**
     * Package-private and static; filled in onCreate and returned by getAppComponent, which yields
     * null if called before the Application has been created.
     */
    static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: initScreenType and initDownloader reach the context through
        // getInstance().
        instance = this;
        appComponent =
                DaggerAppComponent.builder()
                        .setCacheModule(new CacheModule(this))
                        .setAppModule(new AppModule(this)).build();
        SDKInitializer.initialize(this);

        initScreenType();
        initDownloader();

        ShareUtil.initPlatformConfig();

        // onCreate runs on the main thread, so register binds the crash handler to that thread.
        CrashHandler.getInstance().register();
        LogUtil.debug("App", "build type:release flavor:cbaidu");
    }

    private void initDownloader() {
        DownloadManager downloadManager = DownloadManager.getInstance();
        DownloadConfig.Builder builder = new DownloadConfig.Builder(this.getInstance());
        // When external storage is "mounted", downloads go to "<external root>/projectX".
        // Otherwise they go to "<app data folder>/projectX" (/data/data/<package> on a phone).
        String fileDir = "mounted".equals(Environment.getExternalStorageState())?Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "projectX": getApplicationInfo().dataDir + File.separator + "projectX";
        // The database path is always the internal "<app data folder>/projectX", whatever the
        // storage state.
        String dbPath = getApplicationInfo().dataDir + File.separator + "projectX";
        LogUtil.debug("downloadpatch",fileDir);
        File downloadDir = new File(fileDir);
        // The exception is thrown only when the path is not a directory, does not exist and mkdirs
        // fails. An existing path, even a plain file, passes straight to the configuration branch.
        if (!downloadDir.isDirectory() && !downloadDir.exists() && !downloadDir.mkdirs()) {
            throw new IllegalAccessError(" cannot create download folder");
        } else {
            builder.setDownloadPath(fileDir);
            builder.setDbPath(dbPath);
            builder.setThreadCount(1);
            builder.setIdCreator(new IDCreate());
            downloadManager.init(builder.build());
        }
    }

    private void initScreenType() {
        float width =  WindowUtils.getScreenWidth(this.getInstance());
        // For example, a width of 720 gives "1", while 1080 and 1440 give "2".
        if (width < 1080){
            screenType = "1";
        }else {
            screenType = "2";
        }
    }

    public static AppComponent getAppComponent() {

        return appComponent;
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Throws a RuntimeException from getMetaData when the manifest has no CHANNEL entry.
     */
    public String getChannel() {
        return getMetaData("CHANNEL");
    }

    /**
     * Looks up one application meta-data entry and returns its toString(), so a numeric entry such
     * as 123 comes back as "123". A missing or null entry and a failed package lookup both end in
     * an unchecked RuntimeException, so callers never get a null to test.
     */
    private String getMetaData(String metaName) {
        PackageManager pm = this.getApplicationContext()
                .getPackageManager();
        ApplicationInfo appInfo;
        try {
            appInfo = pm.getApplicationInfo(this.getApplicationContext()
                    .getPackageName(), PackageManager.GET_META_DATA);

            Object value = null;
            if (appInfo != null && appInfo.metaData != null) {
                value = appInfo.metaData.get(metaName);
            }

            if (value == null) {
                throw new RuntimeException(
                        "The name '"
                                + metaName
                                + "' is not defined in the manifest file's meta data.");
            }

            return value.toString();

        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(
                    "Could not read the name in the manifest file.", e);
        }
    }


    /**
     * @return The unique ID of a specific device.
     */
    public String getUuid() {
        // Computed on the first call and kept in cachedUuid for the rest of the process. It is not
        // stored anywhere, so a new process runs generateUuid again; in the random fallback branch
        // that yields a different value.
        if (cachedUuid == null) {
            cachedUuid = generateUuid();
        }
        return cachedUuid;
    }

    private String generateUuid() {
        final TelephonyManager tm = (TelephonyManager) this.getBaseContext()
                .getSystemService(Context.TELEPHONY_SERVICE);

        final String tmDevice, tmSerial, androidId;
        tmDevice = tm.getDeviceId();
        tmSerial = tm.getSimSerialNumber();
        androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        String randomUUID;
        if (!TextUtils.isEmpty(androidId)) {
            // The int hash widens to long with sign extension, so a negative hash fills the upper
            // 32 bits with ones.
            long mostBits = androidId.hashCode();
            // int shift by 32 leaves the hash unchanged
            long leastBits = tmDevice == null ? 0 : tmDevice.hashCode() << 32;
            // A null SIM serial contributes the constant 100, and OR-ing a sign-extended negative
            // hash sets every upper bit. For example, a null device ID and a null serial give
            // leastBits = 100.
            leastBits |= tmSerial == null ? 100 : tmSerial.hashCode();


            final UUID deviceUuid = new UUID(mostBits, leastBits);
            randomUUID = deviceUuid.toString();
        } else {
            // Without an ANDROID_ID the result is random on every generation.
            randomUUID = UUID.randomUUID().toString();
        }
        LogUtil.debug("debug", "uuid=" + randomUUID);
        return randomUUID;
    }

    /**
     * Instance cache for getVersionName. It stays null when the package lookup fails, so the next
     * call tries again.
     */
    public String cachedVersionName;

    public String getVersionName() {
        if (cachedVersionName == null) {
            final PackageManager pm = getPackageManager();
            try {
                cachedVersionName = pm.getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return cachedVersionName;
    }


    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }


    public String getManufacturer() {
        return Build.MANUFACTURER.toLowerCase();
    }

    public String getBuilderTag(){

        return getMetaData("BuilderTAG");
    }

    /**
     * Static, unlike cachedVersionName; it holds versionCode as text, so 42 becomes "42". It stays
     * null after a failed lookup, so the lookup repeats on the next call.
     */
    private static String cachedVersionCode;

    public String getVersionCode() {
        if (cachedVersionCode == null) {
            final PackageManager pm = getPackageManager();
            try {
                cachedVersionCode = pm.getPackageInfo(getPackageName(), 0).versionCode + "";

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return cachedVersionCode;
    }

    /**
     * Set only by initScreenType during onCreate, and null before that.
     */
    public String screenType;
    public String getScreenType() {
        return screenType;
    }

    /**
     * Updates memory only; the "ui" cache entry that getCurrentUser reads is not written here.
     */
    public void setUser(UserEntity user) {
        this.user = user;

    }

    /**
     * 获取用户信息
     * Not named getUser: Context.getUser() already exists and returns a UserHandle.
     */
    public UserEntity getCurrentUser() {
        // Once a user is held in memory, later changes to the "ui" cache entry are not seen until
        // setUser replaces it.
        if (user != null) {
            return user;
        }
        // The "ui" entry holds the user as JSON. An empty or missing entry leaves user null, so
        // the method returns null and reads the cache again on the next call.
        String userStr = ACache.get(this).getAsString("ui");
        if (!TextUtils.isEmpty(userStr)) {
            user = GsonUtil.fromJson(userStr, UserEntity.class);
        }

        return user;
    }

    public String getToken() {
        // Read from ACache on every call; no copy is kept in memory.
        return ACache.get(this).getAsString("tk");
    }

    public String getLoginAccount() {
        return ACache.get(this).getAsString("login_account");
    }

    /**
     * Backing field for getUuid; null until its first call.
     */
    public String cachedUuid;


}
