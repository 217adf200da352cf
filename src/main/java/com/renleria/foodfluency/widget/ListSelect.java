/*
 * Shows a list of strings in a dialog pinned to the bottom of the screen at full screen width.
 * Tapping a row passes its text and position to ListSelectListener, then closes the dialog. The
 * constructor builds the dialog before the list, because the list view is found inside the view
 * the dialog inflates.
 */
package com.renleria.foodfluency.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.timeselector.Utils.ScreenUtil;

import java.util.List;

public class ListSelect {
    Context mContext;
    View mView;
    ListView lv;
    ListSelectListener mListener;
    private Dialog seletorDialog;

    List<String> mList;
    public ListSelect(Context context, List<String> list){
        this.mContext=context;
        // This must run before initView, because mView is only inflated here.
        initDialog();
        this.mList=list;
        initView();
    }
    private void initView(){
        lv=(ListView) mView.findViewById(R.id.lv);

        lv.setAdapter(new ArrayAdapter<String>(mContext,
          R.layout.item_textview,
          mList));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A listener must be set before the user picks an item, because it is called
                // without a null check.
                mListener.select(mList.get(i),i);
                seletorDialog.dismiss();
            }
        });

    }
    private void initDialog(){
        // The dialog is built only while the field is null, so a second call reuses the existing
        // one.
        if (seletorDialog == null) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.layout_list_select, null);
            seletorDialog = new Dialog(mContext, R.style.time_dialog);
            seletorDialog.setCancelable(true);// 可以用"返回键"取消
            seletorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            seletorDialog.setContentView(mView);
            Window window = seletorDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);// 设置弹出位置
            WindowManager.LayoutParams lp = window.getAttributes();
            int width = ScreenUtil.getInstance(mContext).getScreenWidth();
            lp.width = (int)width;
            window.setAttributes(lp);
        }
    }
    public void show(){
        seletorDialog.show();
    }
    public void setListSelectListener(ListSelectListener listener){
        this.mListener=listener;
    }
    public interface ListSelectListener{
        void select(String content,int position);
    }
}
