/*
 * Hosts a MissPriceView and drives it through a MissPricePresenter created in initView. The lazy
 * fetch shows the view's progress and asks the presenter to refresh, and hide/show changes are
 * only logged.
 */
package com.renleria.foodfluency.ui.fragments;

import android.view.LayoutInflater;

import butterknife.BindView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.presenter.MissPricePresenter;
import com.renleria.foodfluency.ui.view.MissPriceView;

public class MissPriceFragment extends BaseFragment {


    @BindView(R.id.misspriceview)
    MissPriceView mView;



    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_miss_price;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        // The presenter is kept in the inherited mPresenter field, so later calls cast it back to
        // MissPricePresenter.
        mPresenter = new MissPricePresenter(mView,getContext());
    }

    @Override
    protected void lazyFetchData() {
            // Progress is shown first so the view has a loading state until the presenter delivers
            // the refresh result.
            mView.showProgress();
            ((MissPricePresenter)mPresenter).onRefresh();

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            // 不在最前端显示
            L.d("MyFragment","Myfragment is  hide");
        }
        else {
            // 重新显示到最前端
            L.d("MyFragment","Myfragment is  visible");
        }
    }


}
