/*
 * Opens the product detail screen by binding its NewProductDetailView and creating a
 * NewProductDetailPresenter from that view, the activity and the "id" string extra of the
 * launching intent. When the intent has no "id" extra, getStringExtra returns null and the
 * presenter receives null as its id.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.NewProductDetailPresenter;
import com.renleria.foodfluency.ui.view.NewProductDetailView;
import com.renleria.foodfluency.utils.ViewColor;

//新版商品详情页
public class NewProductDetailActivity extends BaseActivity{
    @BindView(R.id.newproductdetail)
    NewProductDetailView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_product_detail);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        mPresenter=new NewProductDetailPresenter(mView,this,getIntent().getStringExtra("id"));
    }
}
