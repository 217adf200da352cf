/*
 * Hosts an OfferedPriceView driven by an OfferedPricePresenter built in initView from the bound
 * view and the context. Lazy loading shows the view's progress state and then starts the
 * presenter's refresh. Hide and show changes only write debug log lines.
 */
package com.renleria.foodfluency.ui.fragments;

import android.view.LayoutInflater;

import butterknife.BindView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.presenter.OfferedPricePresenter;
import com.renleria.foodfluency.ui.view.OfferedPriceView;

public class OfferedPriceFragment extends BaseFragment {
    @BindView(R.id.offeredpriceview)
    OfferedPriceView mView;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_offered_price;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        // isInit is reset here and declared below, but nothing else in this class reads it.
        isInit=false;
        mPresenter=new OfferedPricePresenter(mView,getContext());
    }
    private boolean isInit=false;
    @Override
    protected void lazyFetchData() {
        // The cast relies on initView having stored an OfferedPricePresenter in mPresenter before
        // this lazy load runs.
        mView.showProgress();
        ((OfferedPricePresenter)mPresenter).onRefresh();
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        // Visibility changes are logged only and do not trigger a refresh.
        if(hidden) {
            L.d("MyFragment", "Myfragment is  hide");
        }
        else {
            L.d("MyFragment", "Myfragment is  visible");
        }
    }
}
