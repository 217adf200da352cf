/*
 * Hosts an OfferingPriceView and wraps it in an OfferingPricePresenter created in initView. Lazy
 * loading does nothing here, and hide or show changes are only logged. The visibility-hint
 * override takes no action, so no data request starts from this class.
 */
package com.renleria.foodfluency.ui.fragments;

import android.view.LayoutInflater;

import butterknife.BindView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.presenter.OfferingPricePresenter;
import com.renleria.foodfluency.ui.view.OfferingPriceView;

public class OfferingPriceFragment extends BaseFragment {
    @BindView(R.id.offeringpriceview)
    OfferingPriceView mView;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_offering_price;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        // The presenter receives the view bound from R.id.offeringpriceview, so binding must have
        // happened before this call.
        mPresenter=new OfferingPricePresenter(mView,getContext());
    }


    @Override
    protected void lazyFetchData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding or showing only logs the new state; the presenter is not asked to reload.
        if(hidden) {
            L.d("MyFragment", "Myfragment is  hide");
        }
        else {
            L.d("MyFragment", "Myfragment is  visible");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (getView() != null) {

            }
        }
    }
}
