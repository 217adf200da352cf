/*
 * Yes/no switch made of two text views in a row. Tapping either one sets the isSelected flag, and
 * setCheck styles one view as chosen and the other as not. The flag starts false, so "否" is
 * highlighted first.
 */
package com.renleria.foodfluency.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renleria.foodfluency.R;

public class HltSwitchButton extends LinearLayout {
	private boolean isSelected;
	TextView tv_is;
	TextView tv_no;
	/**
	 * setPadding takes pixels, so the padding is 14px at every density. The text size of 16 is
	 * read as sp by setTextSize.
	 */
	int padding=14;

	int textsize=16;
	public HltSwitchButton(Context context) {
		super(context);
		init();
	}

	public HltSwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	private void init(){
		setOrientation(LinearLayout.HORIZONTAL);

		this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		tv_is=new TextView(getContext());
		tv_is.setPadding(padding,padding,padding,padding);
		tv_is.setText("是");
		tv_is.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		tv_is.setTextSize(textsize);
		tv_is.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isSelected=true;
				setCheck(isSelected);
			}
		});

		tv_no=new TextView(getContext());
		tv_no.setPadding(padding,padding,padding,padding);
		tv_no.setText("否");
		tv_no.setTextSize(textsize);
		tv_no.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		tv_no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isSelected=false;
				setCheck(isSelected);
			}
		});

		this.addView(tv_is);
		this.addView(tv_no);

		setCheck(isSelected);

	}
	/**
	 * Styles the two views with opposite values, so exactly one of them shows the chosen look
	 * after any call.
	 */
	public void setCheck(boolean isSelected){
		this.isSelected=isSelected;
		checked(tv_is,isSelected);
		checked(tv_no,!isSelected);
	}

	@Override
	public boolean isSelected() {
		return isSelected;
	}
	public void checked(TextView tv, boolean isSelected) {
		if (isSelected == true) {
			tv.setBackgroundResource(R.drawable.switch_is);
			tv.setTextColor(getResources().getColor(R.color.background_white));
		} else {
			tv.setBackgroundResource(R.drawable.switch_no);
			tv.setTextColor(getResources().getColor(R.color.textcolor35));
		}
	}
}
