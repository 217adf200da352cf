/*
 * Shows a PriorComRView from fragment_prior_com_r and gives it to a new PriorComRPresenter, which
 * is stored in the base class's mPresenter. The fragment starts no request itself: lazyFetchData
 * is empty and the visibility callbacks do not reload. mView comes from the @BindView field and
 * must be bound before initView builds the presenter.
 */
package com.renleria.foodfluency.ui.fragments;

import android.view.LayoutInflater;

import butterknife.BindView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.presenter.PriorComRPresenter;
import com.renleria.foodfluency.ui.view.PriorComRView;

public class PriorComRFragment extends BaseFragment {

    @BindView(R.id.priorcomrview)
    PriorComRView mView;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_prior_com_r;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        mPresenter = new PriorComRPresenter(mView);
    }

    @Override
    protected void lazyFetchData() {
    }
    /**
     * Only logs whether the fragment was hidden or shown, under the MyFragment tag.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if(hidden){
            L.d("MyFragment","Myfragment is  hide");
        }else{
            L.d("MyFragment","Myfragment is  visible");
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(isVisibleToUser&&getView()!=null){
        }
    }
}
