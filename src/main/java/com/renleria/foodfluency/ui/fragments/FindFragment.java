/*
 * Hosts a FindView bound from fragment_find and hands it, with the context, to a FindPresenter
 * stored in the base class's mPresenter. No data is fetched here, and onHiddenChanged only logs.
 */
package com.renleria.foodfluency.ui.fragments;

import android.view.LayoutInflater;

import butterknife.BindView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.presenter.FindPresenter;
import com.renleria.foodfluency.ui.view.FindView;

public class FindFragment extends BaseFragment {

    @BindView(R.id.findview)
    FindView mView;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        // mPresenter is declared in the base class; the presenter gets the bound view and the
        // context.
        mPresenter = new FindPresenter(mView, getContext());
    }
    @Override
    protected void lazyFetchData() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            L.d("MyFragment", "Myfragment is  hide");
        } else {
            L.d("MyFragment", "Myfragment is  visible");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && getView() != null) {

        }
    }

}
