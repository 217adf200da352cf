/*
 * Entry screen. On first launch it opens GuideActivity and closes. Otherwise it clears the city
 * cache and asks for start-up ads: the first ad, if any, is passed to AdActivity, and an empty,
 * unparsable or failed reply opens MainActivity after 1.5 seconds. finish is called on each path
 * so the splash is never left on the back stack.
 */
package com.renleria.foodfluency.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.model.bean.ProvideAdB;
import com.renleria.foodfluency.model.cache.file.CityCache;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.utils.SPUtils;

import java.util.List;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // First-run users skip the ad request and the city-cache reset entirely.
        if (SPUtils.getIsFirst(this)) {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
        } else {
            requestData();
        }
    }

    private void requestData() {
        CityCache.clearCache(this);
        NetUtils.getAdStart(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<ProvideAdB> list = GsonUtil.Common4JList(res, ProvideAdB.class);
                // A null or empty ad list falls through to the delayed main screen.
                if (list == null || list.size() == 0) {
                    go2Main();
                    return;
                }
                Intent intent = new Intent(SplashActivity.this, AdActivity.class);
                // Only the first ad is passed on, under the "ad" extra.
                intent.putExtra("ad", list.get(0));
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(String msg) {
                go2Main();
            }
        }, this);
    }

    private void go2Main() {
        // The 1500 ms delay keeps the splash visible before MainActivity opens; finish runs inside
        // the delayed task, not right away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }, 1500);
    }
}
