/*
 * Shows a start-up ad for five seconds, then opens the main screen. onCreate reads the ad from the
 * intent, loads its image and starts a countdown that shows the seconds left in tv_time. The
 * countdown's finish callback and the click handlers share isPass: skipping sets it and opens main
 * at once, while the ad-detail clicks set it only if this activity is already finishing.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.model.bean.ProvideAdB;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.utils.JumpUtil;

public class AdActivity extends BaseActivity {

    ProvideAdB ad;
    @BindView(R.id.ll_pass)
    LinearLayout ll_pass;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    private boolean isPass = false;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        unbinder = ButterKnife.bind(this);

        // The launching intent must carry a ProvideAdB under "ad", because the next line
        // dereferences it right away.
        ad = (ProvideAdB) getIntent().getSerializableExtra("ad");
        ImageLoader.loadStartAd(this,ad.getImage(),iv_ad);

        setTimer(5000);
    }

    private void setTimer(long millss) {
        if(timer != null){
            timer.cancel();
            timer.onFinish();
        }
        timer = new CountDownTimer(millss,1000){
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds by integer division, e.g. 3,999 ms left gives 3 and shows "3秒".
                long ss = millisUntilFinished / 1000;
                tv_time.setText(ss+"秒");
            }

            @Override
            public void onFinish() {
                // Skipped when the user already left through the skip button, or through an ad
                // jump that finished this activity, so main is not opened a second time.
                if(!isPass){
                    go2Main();
                }
            }
        };
        timer.start();
    }

    private void go2Main() {
        JumpUtil.go2MainActivity(this);
        finish();
    }

    @OnClick(R.id.ll_pass)
    public void onClickPass(View v){
        isPass = true;
        go2Main();
    }

    @OnClick(R.id.tv_detail)
    public void onClickDetail(View v){
        JumpUtil.go2StartAd(this,ad);
        isPass = isFinishing();
    }
    @OnClick(R.id.iv_ad)
    public void onClickAd(View v){
        JumpUtil.go2StartAd(this,ad);
        isPass = isFinishing();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps the countdown's finish callback from opening main after this
        // activity is destroyed.
        if(timer != null){
            timer.cancel();
            timer=null;
        }
        super.onDestroy();
    }
}
