/*
 * Shows a ProvideViewNew from fragment_provide and builds a ProvideNewPresenter from that bound
 * view and the context, stored in the base class's mPresenter; the fragment overrides neither
 * lazyFetchData nor any visibility callback.
 */
package com.renleria.foodfluency.ui.fragments;

import android.view.LayoutInflater;

import butterknife.BindView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;
import com.renleria.foodfluency.presenter.ProvideNewPresenter;
import com.renleria.foodfluency.ui.view.ProvideViewNew;

public class ProvideFragment extends BaseFragment {

    @BindView(R.id.provideview)
    ProvideViewNew mView;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_provide;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        mPresenter = new ProvideNewPresenter(mView,getContext());
    }
}
