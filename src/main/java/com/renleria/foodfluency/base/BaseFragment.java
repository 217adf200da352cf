package com.renleria.foodfluency.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments. It inflates getLayoutResource, binds the views, calls initView, and runs
 * lazyFetchData once for the view, the first time the fragment is really on screen: a pager's
 * current page, or the fragment a host has shown. Subclasses override setUserVisibleHint and
 * onHiddenChanged without calling super, so this is judged from the fragment's state (resumed,
 * not hidden, the pager's primary item, which pager adapters mark through setMenuVisibility) and
 * from its view being shown, checked on resume, on menu visibility and after each layout of
 * the window (a host's show makes the view visible again).
 */
public abstract class BaseFragment extends Fragment {

    protected BasePresenter mPresenter;
    protected Context mContext;
    protected boolean mActive;

    private Unbinder unbinder;
    private View mRootView;
    private boolean mFetched;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            checkFirstShow();
        }
    };

    protected abstract int getLayoutResource();

    protected void initView(LayoutInflater inflater) {
    }

    protected void lazyFetchData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        mFetched = false;
        mActive = true;
        initView(inflater);
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkFirstShow();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            checkFirstShow();
        }
    }

    private void checkFirstShow() {
        if (mFetched || mRootView == null || !isResumed() || isHidden() || !isMenuVisible()
                || !getUserVisibleHint() || !mRootView.isShown()) {
            return;
        }
        mFetched = true;
        removeListeners();
        lazyFetchData();
    }

    private void removeListeners() {
        ViewTreeObserver observer = mRootView.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public void onDestroyView() {
        mActive = false;
        if (mRootView != null) {
            removeListeners();
            mRootView = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
