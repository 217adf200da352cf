/*
 * Shows a swipeable intro pager and then opens MainActivity; the intro is marked as seen as soon
 * as the screen is created. The enter button appears only on the third page. Tapping it, or
 * scrolling past the last page, starts MainActivity and finishes this activity, so pressing back
 * does not return here.
 */
package com.renleria.foodfluency.ui.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.utils.SPUtils;
import com.renleria.foodfluency.widget.viewflow.ImageAdapter;
import com.renleria.foodfluency.widget.viewflow.ViewFlow;

public class GuideActivity extends BaseActivity implements ViewFlow.ScrollLastOneListener {
	private ViewFlow viewFlow;
	ImageView iv_enter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		// Stored before any page is shown, so false is saved even if the user leaves this screen
		// early.
		SPUtils.setIsFirst(this, false);

		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		ImageAdapter adapter = new ImageAdapter(this);

		viewFlow.setAdapter(adapter, 0);
		viewFlow.setScrollLastOneListener(this);
		viewFlow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {

			@Override
			public void onSwitched(View view, int position) {
				setPosition(position);
			}
		});

		iv_enter = (ImageView) findViewById(R.id.iv_enter);
		iv_enter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GuideActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
		});

		setPosition(0);
	}

	private void setPosition(int position){
		// Positions other than 0, 1 and 2 leave the button's visibility as it was.
		switch (position){
			case 0:
				iv_enter.setVisibility(View.GONE);
				break;
			case 1:
				iv_enter.setVisibility(View.GONE);
				break;
			case 2:
				iv_enter.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Passed on so the pager also receives the new configuration.
		viewFlow.onConfigurationChanged(newConfig);
	}

	@Override
	public void onScrollLastOne() {
		Intent intent = new Intent(GuideActivity.this,MainActivity.class);
		startActivity(intent);
		finish();
	}
}
