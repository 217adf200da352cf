/*
 * Hosts a PauseView driven by a PausePresenter built in initView. Lazy loading shows the view's
 * progress state and starts the presenter's refresh. Hide and show changes are only logged.
 */
package com.renleria.foodfluency.ui.fragments;

import android.view.LayoutInflater;

import butterknife.BindView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.presenter.PausePresenter;
import com.renleria.foodfluency.ui.view.PauseView;

public class PauseFragment extends BaseFragment {
    @BindView(R.id.pauseview)
    PauseView mView;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_pause;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        mPresenter=new PausePresenter(mView,getContext());
    }


    @Override
    protected void lazyFetchData() {
        // Progress is shown before the refresh, and the cast expects mPresenter to still hold the
        // PausePresenter created in initView.
        mView.showProgress();
        ((PausePresenter)mPresenter).onRefresh();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Visibility changes write a debug line and leave the list as it is.
        if(hidden) {
            L.d("MyFragment", "Myfragment is  hide");
        }
        else {
            L.d("MyFragment", "Myfragment is  visible");
        }
    }
}
