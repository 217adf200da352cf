/*
 * Shows one news item chosen by the int "id" extra. It loads the article into a WebView together
 * with the title, time, view count and comment count, and lists comments with a footer that opens
 * the full comment list. It also lets the user toggle a favourite and share the article.
 * mFavorites is shared state: the article response sets it, the favourite callbacks flip it, and
 * the favourite click handler reads it to choose between adding and removing. mAdapter is created
 * only in initRecyclerView, which runs after both requests have started, so the comment callback
 * must arrive after onCreate has returned.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.model.bean.CommentBean;
import com.renleria.foodfluency.model.bean.NewsBean;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.ui.adapter.CommentAdapter;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.NewsHtmlProcessor;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

/**
 * The activity passes itself as the share callback, so it implements the share listener; all four
 * callbacks at the end of the class do nothing.
 */
public class NewsDetail1Activity extends BaseActivity implements UMShareListener {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.iv_collect)
    ImageView iv_collect;

    @BindView(R.id.tv_looktime) TextView tv_looktime;
    @BindView(R.id.rv_comment)
    RecyclerView rv_comment;
    @BindView(R.id.tv_count) TextView tv_count;
    String mImgUrl;
    /**
     * shareUrl, title and shareContent are filled from the article response; share() replaces an
     * empty url or title with defaults before use.
     */
    String shareUrl;
    String title;
    String shareContent;

    /**
     * The article id, or 0 when the extra is missing. It is sent as a string to the article,
     * favourite and comment requests and passed to the comment list screen.
     */
    int mId;
    /**
     * 0 means not favourited and any other value means favourited; the favourite callbacks write
     * only 1 and 0.
     */
    int mFavorites;

    CommentAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mId = getIntent().getIntExtra("id",0);
        setContentView(R.layout.activity_news_detail1);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        // Views are bound before any request starts, so the callbacks find the bound fields set.
        unbinder = ButterKnife.bind(this);

        requestData();
        requestComment();
        initRecyclerView();

        collect();
    }

    private void collect() {
        // The click does nothing unless DigestUtils.isLogin returns true. It adds or removes the
        // favourite depending on mFavorites, which changes only once the server answers.
        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DigestUtils.isLogin(NewsDetail1Activity.this)){
                    if(mFavorites == 0){
                        requestCollect();
                    }else {
                        cancelCollect();
                    }
                }
            }
        });
    }

    /**
     * 收藏
     */
    private void requestCollect() {
        NetUtils.collectNews(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String s) {
                // The flag and icon change only on success; on error both stay as they were, so
                // the next tap sends the same request again.
                mFavorites = 1;
                // Guards against the view field having been cleared before the reply arrives.
                if(iv_collect != null)
                    iv_collect.setImageResource(R.mipmap.ic_shoucang_red);
            }

            @Override
            public void onError(String error) {
                if(NewsDetail1Activity.this != null){
                    ToastUtil.error(NewsDetail1Activity.this,"收藏失败");
                }

            }
        },this,""+mId);
    }

    /**
     * 取消收藏
     */
    private void cancelCollect() {
        NetUtils.cancelCollect(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String s) {
                // Mirrors requestCollect: on success the flag returns to 0 and the icon to gray,
                // and on error nothing changes.
                mFavorites = 0;
                if(iv_collect != null)
                    iv_collect.setImageResource(R.mipmap.ic_shoucang_gray);
            }

            @Override
            public void onError(String error) {
                if(NewsDetail1Activity.this != null){
                    ToastUtil.error(NewsDetail1Activity.this,"取消收藏失败");
                }
            }
        },this,"" + mId);
    }

    private void initRecyclerView() {
        rv_comment.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mAdapter = new CommentAdapter(this);
        rv_comment.setAdapter(mAdapter);

        // With a null parent, the layout_* attributes on the footer's root element are not
        // applied.
        View foot = LayoutInflater.from(this).inflate(R.layout.layout_more_comment,null);

        mAdapter.addFooterView(foot);

        foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer opens the full comment list without the login check that
                // onClickComment makes.
                JumpUtil.go2CommentList(NewsDetail1Activity.this,mId);
            }
        });
    }

    private void initWebView() {
    }

    private void requestData() {
        // The dialog is closed on an empty or unparseable body, on error, or when the WebView
        // reaches 100% progress.
        DialogUtils.showProgressDialog(this);
        NetUtils.lookNews(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String s) {
                // Responses are dropped when isExit() returns true or the activity is finishing;
                // these branches skip canceDialog.
                if(!isExit()){
                    if(NewsDetail1Activity.this != null && !NewsDetail1Activity.this.isFinishing()){
                        if(TextUtils.isEmpty(s)){
                            DialogUtils.canceDialog();
                            ToastUtil.info(getApplicationContext(),"获取资讯信息失败");
                        }else {


                            // A body that does not parse into a NewsBean is treated like an empty
                            // body.
                            NewsBean news = GsonUtil.CommonJson(s, NewsBean.class);
                            if(news == null){
                                DialogUtils.canceDialog();
                                ToastUtil.info(getApplicationContext(),"获取资讯信息失败");
                                return;
                            }
                            // The title view shows a single space for a null title, while the
                            // title field keeps null, so share() falls back to its default title.
                            tv_title.setText(news.getTitle() == null ? " " : news.getTitle());
                            title = news.getTitle();

                            tv_time.setText(news.getUpdateTime());
                            // A look time of 25, for example, shows as "25人阅读".
                            tv_looktime.setText(news.getLookTime()+"人阅读");

                            mImgUrl = news.getImageUrl();

                            shareUrl = news.getShareUrl();
                            shareContent = news.getShareContent();


                            // The WebView is configured only after a body parses. JavaScript and
                            // DOM storage are enabled for the article HTML, and the wide viewport
                            // allows pinch zoom with the on-screen zoom buttons hidden.
                            webView.getSettings().setJavaScriptEnabled(true);
                            webView.setWebViewClient(new WebViewClient() {// 覆盖url,防止点击url后跳转系统浏览器
                            });

                            webView.getSettings().setDisplayZoomControls(false);
                            webView.getSettings().setBuiltInZoomControls(true);
                            webView.getSettings().setDomStorageEnabled(true);
                            webView.getSettings().setUseWideViewPort(true);
                            webView.setWebChromeClient(new WebChromeClient() {
                                @Override
                                public void onProgressChanged(WebView view, int newProgress) {
                                    super.onProgressChanged(view, newProgress);
                                    // This is the success path's only canceDialog, so the dialog
                                    // stays up until the page has fully rendered, including the
                                    // fixed message shown for empty content.
                                    if(newProgress >= 100){
                                        DialogUtils.canceDialog();
                                    }
                                }
                            });
                            // The content is loaded with a null base URL and is read as UTF-8
                            // text, so every character in it is kept as it is.
                            if (TextUtil.isEmpty(news.getContent())) {
                                webView.loadDataWithBaseURL(null, "获取咨询详情错误", "text/html", "UTF-8", null);
                            } else {
                                webView.loadDataWithBaseURL(null, NewsHtmlProcessor.getProcessedNewsContentNewVersion(NewsDetail1Activity.this,news.getContent()), "text/html", "UTF-8", null);
                            }


                            // The flag and the icon are set from the same value, so the click
                            // handler's choice matches what the user sees.
                            mFavorites = news.getFavorites();
                            setFavorites(news.getFavorites());

                            // A count of 12, for example, shows as "12+".
                            tv_count.setText(news.getCommentCount()+"+");

                        }

                    }

                }

            }

            @Override
            public void onError(String error) {
                // A failed request closes the dialog and leaves every view as it was in the
                // layout.
                DialogUtils.canceDialog();
                ToastUtil.info(getApplicationContext(),"获取资讯信息失败");
            }
        },this, mId+"");
    }

    private void setFavorites(int favorites) {
        if(favorites == 0){
            iv_collect.setImageResource(R.mipmap.ic_shoucang_gray);
        }else {
            iv_collect.setImageResource(R.mipmap.ic_shoucang_red);
        }
    }

    @OnClick(R.id.iv_back)
    public void onCLickback(){
        finish();
    }

    @OnClick(R.id.iv_share)
    public void onClickShare(){
        share();
    }

    /**
     * Defaults are written back into shareUrl and title, so later shares reuse them; a null
     * shareContent is passed as it is. The share card always uses a bundled drawable as its image.
     * The panel offers QZone, QQ, WeChat, WeChat Moments and More.
     */
    private void share() {

        L.d("FirstView","share........");
        if(TextUtil.isEmpty(shareUrl)){
            shareUrl = "http://www.news-share.example";
        }
        if(TextUtil.isEmpty(title)){
            title = "资讯信息分享";
        }
        ShareAction shareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.QZONE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.MORE)
                .withMedia(new UMWeb(shareUrl, title, shareContent, new UMImage(this, R.drawable.ic_share_defalut)))
                .setCallback(this);
        shareAction.open();

    }

    @OnClick(R.id.tv_comment)
    public void onClickComment(){
        // Opening the list from this button needs a login, unlike tv_comment_no and the footer.
        if(DigestUtils.isLogin(this)){
            JumpUtil.go2CommentList(this,mId);
        }
    }

    @OnClick(R.id.tv_comment_no)
    public void onClickCommentNo(){
        JumpUtil.go2CommentList(this,mId);
    }

    private void requestComment() {

        // Page 0 of the comments is requested. An empty body leaves the adapter unchanged, errors
        // are ignored, and a parsed list replaces the adapter's data.
        NetUtils.getCommentList1(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String s) {
                if(!isExit()){
                    if(TextUtil.isEmpty(s)){
                        return;
                    }
                    List<CommentBean> list = GsonUtil.Common4JList(s,CommentBean.class);
                    mAdapter.setNewData(list);
                }
            }

            @Override
            public void onError(String error) {

            }
        },this,0,""+mId);


    }

    /**
     * The share callbacks take no action, so share success, failure and cancellation are not shown
     * to the user.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
