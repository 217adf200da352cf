/*
 * Fragment for outgoing calls. It shows fragment_call_out and builds a CallOutPresenter over the
 * bound CallOutView. lazyFetchData and setUserVisibleHint are empty, so this fragment starts no
 * data request itself.
 */
package com.renleria.foodfluency.ui.fragments;

import android.view.LayoutInflater;

import butterknife.BindView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.presenter.CallOutPresenter;
import com.renleria.foodfluency.ui.view.CallOutView;

public class CallOutFragment extends BaseFragment {
    /**
     * ButterKnife binds this from the layout, so it is set only after view binding.
     */
    @BindView(R.id.calloutview)
    CallOutView mView;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_call_out;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        // The presenter gets the bound view and the context, and it is built once per view
        // creation.
        mPresenter = new CallOutPresenter(mView, getContext());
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
        // The condition has an empty body, so becoming visible triggers nothing here.
        if (isVisibleToUser && getView() != null) {
        }
    }

}
