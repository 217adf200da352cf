/*
 * Shows a news detail chosen by a string "id" extra. The id is wrapped in a one-key map,
 * serialized by GsonUtil to JSON such as {"id":"7"}, and posted through getNewsDetail. The reply
 * parses into NewsDetailModel: its title fills the header, falling back to a fixed label when
 * empty, and its content is rendered in the WebView. The progress dialog closes as soon as any
 * reply or error arrives, before rendering. The mActivie flag, cleared in onDestroy, stops a late
 * reply from touching the views.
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
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.HashMap;

public class NewsDetailActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));

        requestData(getIntent().getStringExtra("id"));

    }

    private void requestData(String id){
        DialogUtils.showProgressDialog(this);

        HashMap<String,String> params = new HashMap<>();
        params.put("id",id);
        NetUtils.getNewsDetail(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String s) {
                DialogUtils.canceDialog();
                // The dialog is already closed above, so an empty body simply leaves the page
                // blank.
                if(!TextUtil.isEmpty(s)){
                    if(mActivie){
                        NewsDetailModel model = GsonUtil.CommonJson(s, NewsDetailModel.class);
                        if(model != null){
                            if(tv_title != null){
                                if(TextUtil.isEmpty(model.getTitle())){
                                    tv_title.setText("资讯详情");
                                }else {
                                    tv_title.setText(model.getTitle());
                                }
                            }
                            webView.getSettings().setJavaScriptEnabled(true);
                            if (TextUtil.isEmpty(model.getContent())) {
                                // Empty content shows a fixed error message instead.
                                webView.loadData("获取咨询详情错误", "text/html; charset=UTF-8", null);
                            } else {
                                // Content is rendered as given, with no base URL.
                                webView.loadDataWithBaseURL(null, model.getContent(), "text/html", "UTF-8", null);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                DialogUtils.canceDialog();
            }
        },this, GsonUtil.GsonString(params));
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view){
        finish();
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared before super.onDestroy. A reply arriving after that still closes the
        // dialog, because canceDialog runs before the check, but it no longer parses the reply or
        // touches the views.
        mActivie = false;
        super.onDestroy();
    }
}
