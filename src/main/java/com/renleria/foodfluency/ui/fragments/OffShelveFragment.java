/*
 * Hosts an OffShelveView driven by an OffShelvePresenter. The presenter is created in initView
 * around the bound view, and lazy loading shows progress and asks the presenter to refresh. Hide
 * and show changes are only logged.
 */
package com.renleria.foodfluency.ui.fragments;

import android.view.LayoutInflater;

import butterknife.BindView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.presenter.OffShelvePresenter;
import com.renleria.foodfluency.ui.view.OffShelveView;

public class OffShelveFragment extends BaseFragment {
    @BindView(R.id.offshelveview)
    OffShelveView mView;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_offshelve;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        mPresenter=new OffShelvePresenter(mView,getContext());
    }

    @Override
    protected void lazyFetchData() {
        // The cast assumes mPresenter still holds the OffShelvePresenter set in initView; progress
        // is shown before the refresh so that it covers the request.
        mView.showProgress();
        ((OffShelvePresenter)mPresenter).onRefresh();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding or showing the fragment only writes a debug log line; it does not reload data.
        if(hidden) {
            L.d("MyFragment", "Myfragment is  hide");
        }
        else {
            L.d("MyFragment", "Myfragment is  visible");
        }
    }
}
