/*
 * Shows a SellFoodListListView from fragment_sell_food_list, driven by a SellFoodListPresenter
 * stored in mPresenter. When lazyFetchData runs, the view first shows its progress state and then
 * the presenter reloads through onRefresh. Hiding or showing the fragment only writes a log line.
 */
package com.renleria.foodfluency.ui.fragments;

import android.view.LayoutInflater;

import butterknife.BindView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.presenter.SellFoodListPresenter;
import com.renleria.foodfluency.ui.view.SellFoodListListView;

public class SellFoodListFragment extends BaseFragment {

    @BindView(R.id.sellfoodlist)
    SellFoodListListView mView;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sell_food_list;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        mPresenter = new SellFoodListPresenter(mView, getContext());
    }
    @Override
    protected void lazyFetchData() {
        // The cast below works because initView always stores a SellFoodListPresenter in
        // mPresenter, so initView has to run before this.
        mView.showProgress();
        ((SellFoodListPresenter)mPresenter).onRefresh();

    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        if(hidden){
            L.d("MyFragment","Myfragment is  hide");
        }else{
            L.d("MyFragment","Myfragment is  visible");
        }
    }
}
