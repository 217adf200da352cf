/*
 * Shows a PurchaseEndView from fragment_purchase_end, driven by a PurchaseEndPresenter stored in
 * mPresenter. When lazyFetchData runs, the view first shows its progress state and then the
 * presenter reloads through onRefresh. Hiding or showing the fragment only writes a log line.
 */
package com.renleria.foodfluency.ui.fragments;

import android.view.LayoutInflater;

import butterknife.BindView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.presenter.PurchaseEndPresenter;
import com.renleria.foodfluency.ui.view.PurchaseEndView;

public class PurchaseEndFragment extends BaseFragment {

    @BindView(R.id.purchaseendview)
    PurchaseEndView mView;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_purchase_end;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        mPresenter = new PurchaseEndPresenter(mView, getContext());
    }

    @Override
    protected void lazyFetchData() {
        // The cast below works because initView always stores a PurchaseEndPresenter in
        // mPresenter, so initView has to run before this.
        mView.showProgress();
        ((PurchaseEndPresenter)mPresenter).onRefresh();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            L.d("MyFragment", "Myfragment is  hide");
        } else {
            L.d("MyFragment", "Myfragment is  visible");
        }
    }

}
