/*
 * Fragment for the buy-food list. It shows fragment_buy_food_list, and initView builds a
 * BuyFoodListPresenter over the bound list view. lazyFetchData shows progress and then asks the
 * presenter to refresh.
 */
package com.renleria.foodfluency.ui.fragments;

import android.view.LayoutInflater;

import butterknife.BindView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.presenter.BuyFoodListPresenter;
import com.renleria.foodfluency.ui.view.BuyFoodListListView;

public class BuyFoodListFragment extends BaseFragment {
    /**
     * ButterKnife fills this from the layout, so it is only usable after the view has been bound.
     */
    @BindView(R.id.buyfoodlist)
    BuyFoodListListView mView;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_buy_food_list;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        // The inherited mPresenter is later cast to BuyFoodListPresenter in lazyFetchData, so it
        // must stay that type.
        mPresenter = new BuyFoodListPresenter(mView, getContext());
    }

    @Override
    protected void lazyFetchData() {
        // Progress is shown before onRefresh, so the loading state is already visible when the
        // refresh starts.
        mView.showProgress();
        ((BuyFoodListPresenter) mPresenter).onRefresh();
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
