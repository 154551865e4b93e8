/*
 * Application subclass that sets up process-wide state in onCreate and exposes it through static
 * fields and getters. onCreate caches display metrics and the instance, then fills AppConfig with
 * the channel, settings key and cache directories. It sizes the image and disk caches from device
 * memory and reads the manifest channel plus the stored channel, user id and update time. It then
 * builds the user-agent bean and finally starts Fresco and Universal Image Loader. The static
 * block tries to load the webp native library before any of this.
 */
package com.soltetia.cartoon.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.facebook.common.soloader.SoLoaderShim;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.soltetia.cartoon.bean.YqUserAgentBean;
import com.soltetia.cartoon.common.image.ImageConfigFactory;
import com.soltetia.cartoon.common.read.ReadSettings;
import com.soltetia.cartoon.common.utils.AppUtils;
import com.soltetia.cartoon.common.utils.MemoryUtils;
import com.soltetia.cartoon.common.utils.StorageUtils;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.storage.DeviceUtils;
import com.soltetia.cartoon.module.storage.PreferenceUtils;
import com.johnny.http.util.FastJsonTools;
import com.johnny.http.util.HttpLog;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public class ManhuarenApplication extends MultiDexApplication {
    /**
     * Set in onCreate; the screen-size getters refill it from the instance if it is null.
     */
    private static DisplayMetrics displayMetrics;
    private static HashMap<String, Fragment> fragmentMap = new HashMap<String, Fragment>();
    private static HashMap<String,Activity> activityMap = new HashMap<String,Activity>();
    /**
     * Per-app heap limit in megabytes, from ActivityManager.getMemoryClass.
     */
    public static int memoryClass;
    private static ManhuarenApplication instance = null;
    /**
     * Default kept if the version lookup in onCreate throws.
     */
    public static String appVersion = "1.0.0.0";
    /**
     * Both sizes are in bytes and computed in onCreate.
     */
    public static long imageCacheSize;//图片缓存大小
    public static long diskCacheSize;//磁盘缓存大小
    /**
     * Sent as the ft field of the user-agent JSON.
     */
    public String appShortName = "mhr";
    public static String channel = "";//渠道号:取自UMENG_CHANNEL，默认是""空串
    public static String savedChannel = "";//首次保存的渠道
    public static String assignUserId = "";//指定正式userId
    public static String updateTime = "";//最后一次升级日期
    public static String userName = "";//登录用户用户名
    public static boolean debugEnabled = false;
    /**
     * 通用的ImageLoader
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Built by initUserAgent; getUserAgentJson resets four of its fields on each call.
     */
    private YqUserAgentBean userAgent;


    static {
        try {
            // Only UnsatisfiedLinkError is caught, so the app still starts when the library cannot
            // be loaded.
            SoLoaderShim.loadLibrary("webp");
        } catch (UnsatisfiedLinkError e) {
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        
        displayMetrics = getResources().getDisplayMetrics();
        instance = this;
        try{
            HttpLog.setDebug(false);
            appVersion = AppUtils.getVersionName(this);
        }catch (Exception e){}

        memoryClass = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryClass();
        AppConfig.channel = AppUtils.getChannel(this);
        AppConfig.settingsKey = ReadSettings.getSettingsKey();
        String cache = StorageUtils.getDiskCacheRoot(this);
        // Falls back to the internal cache directory when no disk cache root is found; either way
        // the path ends with a separator.
        AppConfig.cacheDir = StringUtils.isEmpty(cache) ? getCacheDir().getAbsolutePath() + File.separator : cache + File.separator;
        AppConfig.readBeforehandCacheDir = AppConfig.cacheDir + "/readBeforehandCache";

        long memory = MemoryUtils.getMemorySize(this);
        // One tenth of device memory; for example 2 GiB gives about 204.8 MiB, below the 500 MiB
        // limit, so imageCacheSize is about 61.4 MiB and diskCacheSize about 143.4 MiB, while
        // memory above about 4.9 GiB fixes them at 150 MiB and 350 MiB.
        long cacheSize = memory / 10;
        if (cacheSize > 500 * 1024 * 1024) {//大于500m
            imageCacheSize = 150 * 1024 * 1024;// 150M
            diskCacheSize = 350 * 1024 * 1024;// 350M
        } else {//小于500m
            imageCacheSize = (long) (cacheSize * 0.3f);
            diskCacheSize = cacheSize - imageCacheSize;
        }
        // A zero or negative result, for example when the memory query returns 0, is raised to 2
        // MiB; diskCacheSize has no such floor.
        if (imageCacheSize <= 0) {
            imageCacheSize = 2 * 1024 * 1024;//2M
        }

        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Missing metadata or any lookup exception leaves channel at its empty default.
            if (info != null && info.metaData != null) {
                channel = StringUtils.nullToEmpty(info.metaData.getString("UMENG_CHANNEL"));
            }
        } catch (Exception e) {
            // 异常情况保持channel不变
        }
        //文件有值，以文件中为准，否则缓存第一次
        if(StringUtils.isEmpty(PreferenceUtils.getString("umeng_channel_config"))){
            // An empty stored value is replaced on each launch, so savedChannel keeps the first
            // non-empty channel seen even if the manifest value changes later.
            PreferenceUtils.putString("umeng_channel_config",channel);
        }
        savedChannel = PreferenceUtils.getString("umeng_channel_config");
        assignUserId = PreferenceUtils.getString("assignUserID_config","");
        updateTime = PreferenceUtils.getString("update_time_config","");
        // Runs after appVersion and channel are set because the bean copies them; userName is
        // still empty at this point.
        initUserAgent();//用户user-agent信息

        // Must follow the cache sizing, because initImageLoader reads imageCacheSize.
        Fresco.initialize(this, ImageConfigFactory.create(this));
        initImageLoader(getApplicationContext());
    }

    /**
     * 初始化ImageLoader配置
     *
     * @param context
     */
    public static void initImageLoader(Context context) {
        // LIFO makes the most recently requested image load first; the int cast holds because
        // imageCacheSize is at most 150 MiB.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .writeDebugLogs()
                .memoryCache(new WeakMemoryCache())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCacheSize((int) imageCacheSize)
                .build();
        ImageLoader.getInstance().init(config);
    }

     /**
     * 初始化用户代理信息
     */
    private void initUserAgent(){
        userAgent = new YqUserAgentBean();
        userAgent.setLn(userName);
        // Example values: country CN, language zh, OS as SDK level and release joined by an
        // underscore such as 28_9, and resolution as WIDTHxHEIGHT such as 1080x1920.
        userAgent.setCy(Locale.getDefault().getCountry());//env:CN
        userAgent.setLe(Locale.getDefault().getLanguage());//env:zh
        userAgent.setOv(Build.VERSION.SDK_INT+ "_" + Build.VERSION.RELEASE);
        userAgent.setAv(appVersion);
        userAgent.setDi(DeviceUtils.getDeviceId());
        userAgent.setRn(getScreenWidth() + "x" + getScreenHeight());
        userAgent.setCl(channel);//渠道号
        userAgent.setPt(getPackageName());//包名
        userAgent.setDm(StringUtils.nullToEmpty(Build.MODEL));//机型
    }
    public String getUserAgentJson(){
        // Rebuilds the bean if missing; the fields below are reapplied each time, so later changes
        // to the statics appear in the JSON.
        if(userAgent == null){
            initUserAgent();
        }
        userAgent.setFcl(savedChannel);
        userAgent.setFut(assignUserId);
        userAgent.setLut(updateTime);
        userAgent.setFt(appShortName);
        return FastJsonTools.toJson(userAgent);
    }
    public static ManhuarenApplication getInstance() {
        // Null until onCreate runs, so the static screen helpers that fall back to it need the
        // application created first.
        return instance;
    }

    /**
     * 获取最小屏幕边
     *
     * @return
     */
    public static int getMinScreenSize() {
        int width = getScreenWidth();
        int height = getScreenHeight();
        // Shorter side regardless of orientation, for example 1080 for both 1080x1920 and
        // 1920x1080.
        return width >= height ? height : width;
    }

    public static HashMap<String, Fragment> getFragmentMap() {
        return fragmentMap;
    }
    //获取Activity集合
    public static HashMap<String, Activity> getActivityMap() {
        // Recreated lazily if the field has been set to null.
        if(activityMap==null){
            activityMap = new HashMap<String,Activity>();
        }
        return activityMap;
    }
    public static int getScreenWidth() {
        if (displayMetrics == null) {
            displayMetrics = getInstance().getResources().getDisplayMetrics();
        }
        return displayMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @return
     */
    public static int getScreenHeight() {
        if (displayMetrics == null) {
            displayMetrics = getInstance().getResources().getDisplayMetrics();
        }
        return displayMetrics.heightPixels;
    }

    /**
     * 根据dpi获取分辨率
     */
    public static int dpToPx(int dp) {
        // Scales by densityDpi/160, the baseline density; 10 dp at 480 dpi gives 30 px, and
        // fractions are truncated by the int cast.
        return (int) (displayMetrics.densityDpi / 160f * dp);
    }

    /**
     * 复杂计算结果精度需要float
     *
     * @param dp
     * @return
     */
    public static float dpToPxFloat(int dp) {
        // Returns 0 before the metrics are cached; otherwise it uses the platform conversion
        // without rounding.
        if (displayMetrics == null) {
            return 0.00f;
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }


    public void release() {
    }

    public String getPackage() {
        // Stays null if getPackageName throws.
        String packageName = null;
        try {
            packageName = getPackageName();
        } catch (Exception e) {
        }
        return packageName;
}
}
