/*
 * Builds and shows a bottom dialog for choosing a day and a time slot, then writes the choice into
 * a TextView. The constructor inflates the layout and fills the wheels through timePickerView and
 * setTimer, wraps that view in a full-width dialog, and shows it. The OK button copies
 * UseCarMain.getTime() into the TextView, and the cancel button only dismisses. Today's slot list
 * offers only the slots from the current hour onward, and its first slot starts at the current
 * time.
 */
package com.renleria.foodfluency.widget.timePicket;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.utils.CalendarUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.ScreenUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class UseCarTimeShow {

	private Context context;
	TextView tv;
	TextView tv_cancel,tv_ok;
	View mainView;
	Dialog seletorDialog;
	private UseCarMain wheelMain;
	List<String> parentList;
	List<String> childList;


	public UseCarTimeShow(Context context,TextView tv) {

		this.context=context;
	    // timePickerView must run before initDialog, since the dialog's content view is mainView.
	    timePickerView();
		initDialog();
		seletorDialog.show();
		// tv is assigned after show, but the OK listener reads it only on click.
		this.tv=tv;
	}


	/**
	 * Builds seven day labels, today plus the next six, each one a date followed by its weekday.
	 * It also builds two slot lists: childList with all five slots for later days, and childList1
	 * for today.
	 */
	private void setTimer(){
		parentList = new ArrayList<>();
		Calendar calendar = CalendarUtils.getInstance();
		String s = CalendarUtils.getSdfDay(calendar) + " " + getDayOfWeek(calendar);
		parentList.add(s);
		for (int i=0;i<6;i++){
			// Advances the same calendar, so each pass adds the next day.
			CalendarUtils.addDay(1,calendar);
			s = CalendarUtils.getSdfDay(calendar) + " " + getDayOfWeek(calendar);
			parentList.add(s);
		}
		childList = new ArrayList<>();
		childList.add("全天(00:00-24:00)");
		childList.add("凌晨(00:00-06:00)");
		childList.add("上午(06:00-12:00)");
		childList.add("下午(12:00-18:00)");
		childList.add("晚上(18:00-24:00)");

		// The current hour picks today's first slot. For example, at 14 the list holds the
		// afternoon slot from the current time to 18:00, plus the evening slot.
		int i = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		List<String> childList1 = new ArrayList<>();
		if (i>=0&&i<6){
			childList1.add("凌晨("+CalendarUtils.getSdfTIme(Calendar.getInstance())+"-06:00)");
			childList1.add("上午(06:00-12:00)");
			childList1.add("下午(12:00-18:00)");
			childList1.add("晚上(18:00-24:00)");

		}else if (i>=6&&i<12){
			childList1.add("上午("+CalendarUtils.getSdfTIme(Calendar.getInstance())+"-12:00)");
			childList1.add("下午(12:00-18:00)");
			childList1.add("晚上(18:00-24:00)");

		}else if (i>=12&&i<18){
			childList1.add("下午("+CalendarUtils.getSdfTIme(Calendar.getInstance())+"-18:00)");
			childList1.add("晚上(18:00-24:00)");

		}else if (i>=18&&i<=24){
			// HOUR_OF_DAY stays within 0 to 23, so this branch covers 18 through 23.
			childList1.add("晚上("+CalendarUtils.getSdfTIme(Calendar.getInstance())+"-24:00)");

		}


		// Needs wheelMain to be set, so setTimer is called only from timePickerView after
		// UseCarMain is created.
		wheelMain.initDateTimePicker(parentList,childList,childList1);
	}


	private String getDayOfWeek(Calendar date) {
		return CalendarUtils.getWeekDay(date.get(Calendar.DAY_OF_WEEK));
	}


	public View timePickerView(){

		mainView=View.inflate(context, R.layout.usecartime, null);
		tv_cancel= (TextView) mainView.findViewById(R.id.tv_cancle);
		tv_ok= (TextView) mainView.findViewById(R.id.tv_select);
		wheelMain=new UseCarMain(mainView,context);
		setTimer();

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				seletorDialog.dismiss();
			}
		});
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv.setText(wheelMain.getTime());
				seletorDialog.dismiss();
			}
		});
		return mainView;

	}
	/**
	 * Returns null, after printing the stack trace, when str does not match "yyyy-MM-dd HH:mm:ss".
	 */
	private Date parse(String str){
		Date date=null;
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			date = sdf.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return date;
	}
	private void initDialog() {
		// The null check means later calls reuse the dialog that was built once.
		if (seletorDialog == null) {

			seletorDialog = new Dialog(context, R.style.time_dialog);
			seletorDialog.setCancelable(true);

			seletorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			seletorDialog.setContentView(mainView);

			Window dialogWindow = seletorDialog.getWindow();

			dialogWindow.setGravity(Gravity.BOTTOM);

			android.view.WindowManager.LayoutParams lp = dialogWindow
					.getAttributes();
			// The window width is set to the screen width so the bottom-anchored dialog spans the
			// screen.
			int screenWidth = ScreenUtil.getInstance(context).getScreenWidth();
			lp.width = screenWidth;
			dialogWindow.setAttributes(lp);// 将属性设置给窗体
		}
	}
}
