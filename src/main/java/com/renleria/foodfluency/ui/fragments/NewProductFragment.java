/*
 * Hosts a NewProductView and hands it, with the context, to a NewProductPresenter created when the
 * view is set up. Lazy loading and hide or show changes take no action here, so nothing in this
 * class starts a data request.
 */
package com.renleria.foodfluency.ui.fragments;

import android.view.LayoutInflater;

import butterknife.BindView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;
import com.renleria.foodfluency.presenter.NewProductPresenter;
import com.renleria.foodfluency.ui.view.NewProductView;

public class NewProductFragment extends BaseFragment {
    @BindView(R.id.newproduct)
    NewProductView mView;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_new_product;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        // mView must already be bound from R.id.newproduct when this runs, since the presenter
        // keeps that view reference.
        mPresenter=new NewProductPresenter(mView,getContext());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

    }

    @Override
    protected void lazyFetchData() {

    }

}
