/*
 * Hosts a FirstView from fragment_first, creates a FirstPresenter for it in initView, and asks
 * that presenter to refresh when the base class calls lazyFetchData.
 */
package com.renleria.foodfluency.ui.fragments;

import android.view.LayoutInflater;

import butterknife.BindView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;
import com.renleria.foodfluency.presenter.FirstPresenter;
import com.renleria.foodfluency.ui.view.FirstView;

public class FirstFragment extends BaseFragment {
    @BindView(R.id.firstview)
    FirstView mView;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_first;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        mPresenter=new FirstPresenter(mView,getContext());
    }
    /**
     * The cast depends on initView having stored a FirstPresenter in mPresenter before this runs.
     */
    @Override
    protected void lazyFetchData() {
        ((FirstPresenter)mPresenter).onRefresh();
    }
}
