package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.utils.ViewColor;

/**
 * 网页: shows the "title" extra and loads the "url" extra. A system message passes its text as
 * "url", so anything that is not a web address is shown as content: HTML as it is, plain text
 * escaped with its line breaks kept.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        tv_title.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        load(getIntent().getStringExtra("url"));
    }

    private void load(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String trimmed = url.trim();
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://") || trimmed.startsWith("file://")) {
            webView.loadUrl(trimmed);
        } else if (trimmed.matches("(?s).*<[a-zA-Z/!][^>]*>.*")) {
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else {
            String html = TextUtils.htmlEncode(url).replace("\n", "<br/>");
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
