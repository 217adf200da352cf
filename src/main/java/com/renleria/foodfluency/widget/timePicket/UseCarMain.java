/*
 * Drives a two-wheel picker inside a given view: a day wheel, and a time-slot wheel whose item
 * list depends on which day is selected. initDateTimePicker must be called before getTime, because
 * it stores the three lists and finds both wheels. Change listeners copy each wheel's new position
 * into parentIndex and childIndex. getTime reads those two indexes back into the day and slot
 * strings and joins them with a space.
 */
package com.renleria.foodfluency.widget.timePicket;

import android.content.Context;
import android.view.View;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.wheelview.OnWheelChangedListener;
import com.renleria.foodfluency.widget.wheelview.WheelView;
import com.renleria.foodfluency.widget.wheelview.my.TextWheelAdapter;

import java.util.List;

public class UseCarMain {
	private View view;
	private WheelView wv_year;
	private WheelView wv_month;
	Context context;
	/**
	 * Index of the selected day. Index 0 pairs with childList1, and every other day pairs with
	 * childList.
	 */
	int parentIndex=0;
	int childIndex=0;
	List<String> parentList;
	List<String> childList;
	List<String> childList1;


	public UseCarMain(View view,Context context) {
		super();
		this.view = view;
		this.context=context;
	}

	/**
	 * 初始化日期和时段两个滚轮
	 */
	public void initDateTimePicker(List<String> parentList,final List<String> chlidList, final List<String> childList1) {

		this.parentList=parentList;
		this.childList=chlidList;
		this.childList1=childList1;


		wv_year = (WheelView) view.findViewById(R.id.year);
		wv_month = (WheelView) view.findViewById(R.id.month);

		wv_year.setViewAdapter(new TextWheelAdapter(context,parentList));
		wv_year.setCyclic(false);
		wv_year.setCurrentItem(0);
		final OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
			@Override
			public void onChanged(com.renleria.foodfluency.widget.wheelview.WheelView wheel, int oldValue, int newValue) {
				parentIndex=newValue;
				// The first day gets childList1 and later days get childList. The slot wheel is
				// moved back to its first item so that its position fits the new list.
				if (newValue==0){
					wv_month.setViewAdapter(new TextWheelAdapter(context,childList1));
					wv_month.setCurrentItem(0);
				}else {
					wv_month.setViewAdapter(new TextWheelAdapter(context,chlidList));
					wv_month.setCurrentItem(0);
				}
			}
		};
		wv_year.addChangingListener(wheelListener_year);

		// Starts with childList1 to match the day wheel's initial item 0.
		wv_month.setViewAdapter(new TextWheelAdapter(context,childList1));
		wv_month.setCyclic(false);
		wv_month.setCurrentItem(0);
		final OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
			@Override
			public void onChanged(com.renleria.foodfluency.widget.wheelview.WheelView wheel, int oldValue, int newValue) {
				childIndex=newValue;
			}
		};
		wv_month.addChangingListener(wheelListener_month);

	}

	public String getTime(){
		String parent,child;
		// Picks the slot list the same way the day listener does. For example, parentIndex 2 with
		// childIndex 1 gives parentList[2] + " " + childList[1].
		if (parentIndex == 0) {
			parent = parentList.get(parentIndex);
			child = childList1.get(childIndex);
		} else {
			parent = parentList.get(parentIndex);
			child = childList.get(childIndex);
		}

		return parent+ " " +child;
	}

}
