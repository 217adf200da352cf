/*
 * Keeps the running Application in a static field, sets up the image loader with an unlimited disk
 * cache and initialises the third-party platforms at start. goHome and purchase reopen
 * MainActivity on a given tab.
 */
package com.renleria.foodfluency.app;

import android.app.Application;
import android.content.Intent;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.renleria.foodfluency.ui.activitys.MainActivity;
import com.renleria.foodfluency.utils.ThirdPlatformUtils;

public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this runs.
        instance = this;
        // 图片缓存放在 hlt/Cache，设置页统计并清空它
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .diskCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(this, "hlt/Cache")))
                .build();
        ImageLoader.getInstance().init(config);
        ThirdPlatformUtils.init(this);
        ThirdPlatformUtils.initSocial(this);
        ThirdPlatformUtils.initUmPush(this);
        ThirdPlatformUtils.initBugout(this);
    }

    //回到首页
    public void goHome() {
        go2Main(MainActivity.TAB_HOME);
    }

    //回到采购
    public void purchase() {
        go2Main(MainActivity.TAB_PURCHASE);
    }

    private void go2Main(int tab) {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK is needed to start an activity from an Application context. CLEAR_TOP with
        // SINGLE_TOP closes the screens above an existing MainActivity and reuses it, so the tab
        // extra reaches it as a new intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(MainActivity.EXTRA_TAB, tab);
        startActivity(intent);
    }
}
