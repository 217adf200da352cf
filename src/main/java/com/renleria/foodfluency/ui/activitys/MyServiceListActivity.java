/*
 * Lists the user's service orders under three tabs, one fragment per kind of service. onCreate
 * binds the back handler, fills mList, styles the indicator and then attaches an adapter that
 * reads mList and names from the activity. The tab at index i shows names[i] over mList.get(i), so
 * both must keep the same order, and mList must be filled before setAdapter.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.ui.fragments.BuyFoodListFragment;
import com.renleria.foodfluency.ui.fragments.SellFoodListFragment;
import com.renleria.foodfluency.ui.fragments.TransferListFragment;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.indicator.IndicatorViewPager;
import com.renleria.foodfluency.widget.indicator.ScrollIndicatorView;
import com.renleria.foodfluency.widget.indicator.slidebar.ColorBar;
import com.renleria.foodfluency.widget.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的服务
 */

public class MyServiceListActivity extends BaseActivity {
	List<Fragment> mList;
	/**
	 * Titles are matched to fragments by index, so they follow the order of initFragments.
	 */
	String[] names = {"物流服务", "委托买粮", "委托卖粮"};
	private IndicatorViewPager indicatorViewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_service);
		// The pager is found before binding; neither call depends on the other, since the layout
		// is already set.
		ViewPager viewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
		unbinder = ButterKnife.bind(this);
		ViewColor.setColor(this, getResources().getColor(R.color.main_color));
		initFragments();

		ScrollIndicatorView scrollIndicatorView = (ScrollIndicatorView) findViewById(R.id.moretab_indicator);

		float unSelectSize = 14;
		float selectSize = 15;

		int selectColor = 0xFF177F5E;
		int unSelectColor = 0xFF353535;
		// Tab text goes from size 14 and opaque dark grey to size 15 and opaque green as a tab
		// becomes selected.
		scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));

		scrollIndicatorView.setScrollBar(new ColorBar(this, 0xFF177F5E, 4));

		// A limit of 2 keeps all three pages alive, whichever tab is current.
		viewPager.setOffscreenPageLimit(2);
		indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);

		indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
	}

	@OnClick(R.id.iv_back)
	public void onClickBack(View View) {
		finish();
	}

	private void initFragments() {
		mList = new ArrayList<>();
		mList.add(new TransferListFragment());
		mList.add(new BuyFoodListFragment());
		mList.add(new SellFoodListFragment());
	}

	/**
	 * Supplies the indicator with the tab views and the page fragments, both taken from the
	 * activity's fields.
	 */
	private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {


		public MyAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			// A tab_top view is inflated only when none is offered for reuse, and it is then cast
			// to TextView.
			if (convertView == null) {
				convertView = LayoutInflater.from(MyServiceListActivity.this).inflate(R.layout.tab_top, container, false);
			}
			TextView textView = (TextView) convertView;
			textView.setText(names[position % names.length]);
			int padding = DensityUtils.dp2px(MyServiceListActivity.this, 10);
			textView.setPadding(padding, 0, padding, 0);
			return convertView;
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			return mList.get(position);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE forces every page to be rebuilt after notifyDataSetChanged.
			return PagerAdapter.POSITION_NONE;
		}
	}

}
