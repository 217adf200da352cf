/*
 * Builds the search screen as a custom view. It inflates its layout, binds widgets with Butter
 * Knife, and fills two flow layouts with tappable tags: one from the search history read through
 * SPUtils, and one from the hot-search list a presenter passes to setHotSearch. Every search path
 * ends in goSearchRes: the keyboard search action, the search button, and a tap on either tag set.
 * goSearchRes appends the term to mList, saves that whole list as the history, opens the results
 * screen and finishes the hosting Activity. mList is loaded from storage before any search can
 * append to it, and it is emptied together with storage on clear.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.HistorySearch;
import com.renleria.foodfluency.model.bean.SearchEvent;
import com.renleria.foodfluency.model.bean.UnitB;
import com.renleria.foodfluency.presenter.contract.ProvideHomeSearchContract;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.SPUtils;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.ClearEditText;
import com.renleria.foodfluency.widget.FlowLayout;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProvideHomeSearchView extends RootView implements ProvideHomeSearchContract.View{

    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.fl_history)
    FlowLayout fl_histroy;
    @BindView(R.id.fl_hot)
    FlowLayout fl_hot;
    /**
     * Screen width in pixels from DensityUtils; it is read only to size the search box in
     * initView.
     */
    int mInitSearchWidth;
    ProvideHomeSearchContract.Presenter mPresenter;
    /**
     * In-memory copy of the search history. goSearchRes saves this whole list, so it must already
     * hold the stored entries or they would be overwritten.
     */
    List<String> mList = new ArrayList<>();

    public ProvideHomeSearchView(Context context) {
        super(context);
        init();
    }

    public ProvideHomeSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    /**
     * Shared by both constructors. Butter Knife binding must happen before initView, because
     * initView reads the bound widgets.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_provide_home_search, this);
        unbinder = ButterKnife.bind(this);
        mActive = true;
        initView();
    }

    private void initView() {
        // The loading dialog stays up until setHotSearch or showError hides it.
        showDialog();
        setHistorySearchView();
        mInitSearchWidth = DensityUtils.getScreenWidth(getContext());
        ViewGroup.LayoutParams lp = et_search.getLayoutParams();
        // Uses integer arithmetic: on a 1080 px wide screen, 1080/3*2-50 = 720-50 = 670 px.
        lp.width=mInitSearchWidth/3*2-50;
        et_search.setLayoutParams(lp);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH: //用户动作
                        if (TextUtil.isEmpty(et_search.getText().toString())) {
                            ToastUtil.warn(getContext(), "搜索内容不能为空");
                        } else {
                            goSearchRes(et_search.getText().toString());
                        }
                        break;
                }
                // Returning false leaves the editor action unconsumed, so the keyboard's default
                // handling still runs after the search starts.
                return false;
            }
        });
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void setHotSearch(List<UnitB> list) {
        // The dialog is hidden before the active check, so it is dismissed even when the view is
        // no longer active.
        hideDiaog();
        if(!mActive)return;
        if(list!=null && list.size()>0){
            for(int i=0;i<list.size();i++) {
                addTag(list.get(i).getName(), fl_hot);
            }
            // The listener is attached only when the list has entries; each tag shows an item's
            // name, and tapping it searches that name.
            fl_hot.setOnSelecteListener(new FlowLayout.OnSelectListener() {
                @Override
                public void onSelected(String res) {
                    goSearchRes(res);
                }
            });
        }
    }
    /**
     * Assumes the view was inflated with an Activity context; otherwise the cast fails.
     */
    private void finish(){
        ((Activity)mContext).finish();
    }
    @OnClick(R.id.tv_clear)public void onClickClear(View view){
        // Memory, storage (overwritten with an empty HistorySearch) and the displayed tags are
        // cleared together, so they stay in step.
        mList.clear();
        SPUtils.setHistorySearch(getContext(),new HistorySearch());
        fl_histroy.removeAll();
    }
    @OnClick(R.id.iv_back)public void onClickBack(View view){
        finish();
    }
    private void goSearchRes(String res){
        // Terms are appended without a duplicate check, so searching the same term twice stores
        // it, and later shows it, twice.
        mList.add(res);
        HistorySearch bean = new HistorySearch();
        bean.setSearch(mList);
        SPUtils.setHistorySearch(getContext(),bean);
        // The results screen is started before this screen finishes.
        JumpUtil.go2SearchResActivity(getContext(),res);
        finish();
    }
    private void setHistorySearchView() {
        fl_histroy.setOnSelecteListener(new FlowLayout.OnSelectListener() {
            @Override
            public void onSelected(String res) {
                goSearchRes(res);
            }
        });
        // A null bean, a null list or an empty list leaves both mList and the history tags empty.
        HistorySearch bean = SPUtils.getHistorySearch(getContext());
        if(bean!=null && bean.getSearch()!=null && bean.getSearch().size()>0){
            // Stored terms go into mList so that later searches extend the saved history instead
            // of replacing it.
            mList.addAll(bean.getSearch());
            for(int i=0;i<bean.getSearch().size();i++) {
                addTag(bean.getSearch().get(i), fl_histroy);
            }
        }
    }
    @OnClick(R.id.bt_search)public void onClickSearch(View view){
        if(TextUtil.isEmpty(et_search.getText().toString())){
            ToastUtil.warn(getContext(),"搜索内容不能为空");
        }else{
            goSearchRes(et_search.getText().toString());
        }
    }
    private void addTag(String text, FlowLayout mfl) {
        // Each tag is 30 dp tall with wrap-content width, margins of 10 dp left, 5 dp top, 10 dp
        // right and 10 dp bottom, and 6 dp horizontal text padding.
        int ranHeight = DensityUtils.dp2px(getContext(),30);
        ViewGroup.MarginLayoutParams lparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ranHeight);
        lparams.setMargins(DensityUtils.dp2px(getContext(),10), DensityUtils.dp2px(getContext(),5), DensityUtils.dp2px(getContext(),10), DensityUtils.dp2px(getContext(),10));

        TextView textView = new TextView(getContext());
        textView.setPadding(DensityUtils.dp2px(getContext(),6), 0, DensityUtils.dp2px(getContext(),6), 0);
        textView.setTextColor(Color.parseColor("#353535"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLines(1);

        textView.setBackgroundResource(R.drawable.rect_radius);

        Log.e("mainActivity", "width:" + textView.getWidth());

        mfl.addView(textView, lparams);
    }

    @Override
    public void setPresenter(ProvideHomeSearchContract.Presenter pr) {
        mPresenter = StringUtils.checkNotNull(pr);
    }

    @Override
    public void showError(String msg) {
        // Only dismisses the loading dialog; the message is not displayed.
        hideDiaog();
    }

    @Override
    protected void onDetachedFromWindow() {
        isShutDown=false;
        super.onDetachedFromWindow();
        // Posts a SearchEvent on the default EventBus after detaching, so subscribers hear that
        // this view has left the window.
        EventBus.getDefault().post(new SearchEvent());
    }
}
