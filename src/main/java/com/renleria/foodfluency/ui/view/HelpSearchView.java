/*
 * Search screen for the help center that records each term and returns it to the list through
 * EventBus. A term entered through the keyboard's search action or the search button is added to
 * mList, the whole list is saved with SPUtils, and a SearchEvent carrying the term is posted
 * before the hosting Activity finishes. Saved terms appear as tags in a FlowLayout, and tapping
 * one posts it without saving it again. Back posts an event with no term so the list clears its
 * search. The view's context must be an Activity, because finish casts it.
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
import com.renleria.foodfluency.model.bean.HelpSearch;
import com.renleria.foodfluency.model.bean.SearchEvent;
import com.renleria.foodfluency.presenter.contract.HelpSearchContract;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.SPUtils;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.ClearEditText;
import com.renleria.foodfluency.widget.FlowLayout;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Function:帮助中心搜索
 */

public class HelpSearchView extends RootView implements HelpSearchContract.View {
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.et_search)
    ClearEditText et_search;

    HelpSearchContract.Presenter mPresenter;

    @BindView(R.id.fl_history)
    FlowLayout fl_histroy;
    /**
     * Search history in saved order: loaded in setHistorySearchView, then appended to on each
     * search and saved in full every time.
     */
    List<String> mList = new ArrayList<>();
    /**
     * Screen width in pixels, used only to size the search field.
     */
    int mInitSearchWidth;

    public HelpSearchView(Context context) {
        super(context);
        init();
    }

    public HelpSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_help_search, this);
        unbinder = ButterKnife.bind(this);
        mActive = true;
        initView();
    }

    private void initView() {
        setHistorySearchView();
        mInitSearchWidth = DensityUtils.getScreenWidth(getContext());
        ViewGroup.LayoutParams lp = et_search.getLayoutParams();
        // Integer math divides first: a 1080 px screen gives 1080 / 3 * 2 - 50 = 670 px for the
        // field.
        lp.width = mInitSearchWidth / 3 * 2 - 50;
        et_search.setLayoutParams(lp);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; returning false lets the editor's default
                // handling run as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty term shows a warning and keeps the screen open.
                    if (TextUtil.isEmpty(et_search.getText().toString())) {
                        ToastUtil.warn(getContext(), "搜索内容不能为空");
                    } else {
                        mList.add(et_search.getText().toString());
                        HelpSearch search = new HelpSearch();
                        search.setSearch(mList);
                        SPUtils.setHelpSearch(getContext(), search);
                        SearchEvent event1 = new SearchEvent();
                        event1.str = et_search.getText().toString();
                        EventBus.getDefault().post(event1);
                        // The event is posted before finishing, so HelpCenterView receives the
                        // term on the main thread.
                        finish();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    private void finish() {
        ((Activity) mContext).finish();
    }

    @OnClick(R.id.tv_clear)
    public void onClickClear(View view) {
        // Clears history in memory, in storage (an empty HelpSearch) and on screen.
        mList.clear();
        SPUtils.setHelpSearch(getContext(), new HelpSearch());
        fl_histroy.removeAll();
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        // An event with no term makes HelpCenterView reset its title and search.
        EventBus.getDefault().post(new SearchEvent());
        finish();
    }

    private void setHistorySearchView() {
        // Tapping a history tag searches for that text without adding it to history.
        fl_histroy.setOnSelecteListener(new FlowLayout.OnSelectListener() {
            @Override
            public void onSelected(String str) {
                SearchEvent event = new SearchEvent();
                event.str = str;
                EventBus.getDefault().post(event);
                finish();
            }
        });
        HelpSearch search = SPUtils.getHelpSearch(getContext());
        // Guards against no saved history, a null list or an empty list before building tags.
        if (search != null && search.getSearch() != null && search.getSearch().size() > 0) {
            mList.addAll(search.getSearch());
            for (int i = 0; i < search.getSearch().size(); i++) {
                addTag(search.getSearch().get(i));
            }
        }

    }


    @OnClick(R.id.bt_search)
    public void onClickSearch(View view) {
        if (TextUtil.isEmpty(et_search.getText().toString())) {
            ToastUtil.warn(getContext(), "搜索内容不能为空");
        } else {
            mList.add(et_search.getText().toString());
            HelpSearch search = new HelpSearch();
            search.setSearch(mList);
            SPUtils.setHelpSearch(getContext(), search);
            SearchEvent event = new SearchEvent();
            event.str = et_search.getText().toString();
            EventBus.getDefault().post(event);
            finish();
        }

    }

    private void addTag(String content) {
        // Each tag is 30dp tall and as wide as its text, with 10dp side margins, 5dp above and
        // 10dp below.
        int ranHeight = DensityUtils.dp2px(getContext(), 30);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ranHeight);
        lp.setMargins(DensityUtils.dp2px(getContext(), 10), DensityUtils.dp2px(getContext(), 5), DensityUtils.dp2px(getContext(), 10), DensityUtils.dp2px(getContext(), 10));
        TextView tv = new TextView(getContext());
        tv.setPadding(DensityUtils.dp2px(getContext(), 6),0,DensityUtils.dp2px(getContext(), 6),0);
        tv.setTextColor(Color.parseColor("#353535"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setText(content);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setLines(1);
        tv.setBackgroundResource(R.drawable.rect_radius);
        Log.e("mainActivity", "width:" + tv.getWidth());
        fl_histroy.addView(tv, lp);


    }

    @Override
    public void setPresenter(HelpSearchContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }
}
