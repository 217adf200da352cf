/*
 * Shows one help article: onCreate reads the "id" extra and requests the article's details as
 * JSON, showing the progress state while it waits. On success, the response is parsed into a
 * NewsDetailModel; its title fills the header and its HTML content is loaded into the WebView. On
 * failure, the state layout shows the error message. Both callbacks change the views only while
 * mActivie is true, and onDestroy sets it to false.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.model.bean.NewsDetailModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

import java.util.HashMap;

/**
 * 帮助中心详情
 */

public class HelpDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)    TextView tv_title;
    @BindView(R.id.webview)     WebView webView;
    @BindView(R.id.statelayout) StateLayout stateLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_detail);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        // The extra is passed on as it is; if it is missing, the map gets a null value under "id".
        requestData(getIntent().getStringExtra("id"));
    }

    private void requestData(String id){
        stateLayout.showProgressView();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        NetUtils.getHelpDetail(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                if (mActivie){
                    // The content state is shown before parsing, so the title and page are filled
                    // in while the content view is already visible.
                    stateLayout.showContentView();
                    NewsDetailModel model = GsonUtil.CommonJson(res, NewsDetailModel.class);
                    tv_title.setText(model.getTitle());
                    // JavaScript is switched on before the content loads, so scripts inside the
                    // article can run.
                    webView.getSettings().setJavaScriptEnabled(true);
                    // The content is loaded with a null base URL and is read as UTF-8 text, so
                    // every character in it is kept as it is.
                    webView.loadDataWithBaseURL(null, model.getContent(), "text/html", "UTF-8", null);
                }
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                if (mActivie) {
                    stateLayout.showErrorView(msg);
                }
            }
        }, this, GsonUtil.GsonString(params));
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy, so a response that arrives afterwards leaves the views
        // untouched.
        mActivie = false;
        super.onDestroy();
    }
}
