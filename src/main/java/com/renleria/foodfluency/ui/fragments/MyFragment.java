/*
 * Hosts a MyView whose content is loaded by a MyPresenter only while SPUtils reports the user as
 * logged in. Content is fetched on the lazy first load with a dialog, and fetched again without a
 * dialog each time the fragment is shown after being hidden.
 */
package com.renleria.foodfluency.ui.fragments;

import android.view.LayoutInflater;

import butterknife.BindView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.presenter.MyPresenter;
import com.renleria.foodfluency.ui.view.MyView;
import com.renleria.foodfluency.utils.SPUtils;

public class MyFragment extends BaseFragment {


    @BindView(R.id.myview)
    MyView mView;



    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        mPresenter = new MyPresenter(mView,getContext());
    }

    @Override
    protected void lazyFetchData() {

        // When logged out nothing is requested, so the view keeps whatever layout state it started
        // with.
        if (SPUtils.getIsLogin(getContext())) {
            mView.showDialog();
            ((MyPresenter) mPresenter).getContent(getContext());
            L.d("MyFragment","Myfragment is  visible");
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {//坚挺自己改变 改变数据
        if (hidden) {
            // 不在最前端显示
            L.d("MyFragment","Myfragment is  hide");
        }
        else {
            // The login state is checked again on every show, so logging in elsewhere makes the
            // content load the next time this fragment is shown.
            if ( SPUtils.getIsLogin(getContext())) {
                ((MyPresenter) mPresenter).getContent(getContext());
                // 重新显示到最前端
                L.d("MyFragment", "Myfragment is  visible");
            }
        }
    }


}
