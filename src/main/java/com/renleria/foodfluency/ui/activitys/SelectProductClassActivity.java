/*
 * Lays out text tags in a FlowLayout. Every string in a list becomes its own bordered single-line
 * TextView, appended in list order, and onCreate fills the layout with ten generated labels.
 */
package com.renleria.foodfluency.ui.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectProductClassActivity extends BaseActivity{
    @BindView(R.id.et_tag)
    EditText et_tag;
    @BindView(R.id.fl_tag)
    FlowLayout fl_tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_product);
        unbinder=ButterKnife.bind(this);
        // Builds the ten labels "test0" to "test9", which addTagList then turns into ten tag
        // views.
        List<String>msg=new ArrayList<>();
        for (int i=0;i<10;i++){
            msg.add("test"+i);
        }
        addTagList(msg);
    }

    /**
     * Adds one tag for each list entry in index order. An empty list adds nothing, and duplicate
     * strings each get their own tag.
     */
    public void addTagList(List<String> msg){
        for (int i=0;i<msg.size();i++){
            addTag(msg.get(i));
        }
    }

    /**
     * Each tag is 30dp tall and as wide as its text plus 6dp of padding on each side. The margins
     * are 10dp on the left and right, 5dp on top and 10dp at the bottom. Values are converted to
     * pixels with DensityUtils.dp2px.
     */
    private void addTag(String content) {
        int ranHeight = DensityUtils.dp2px(this,30);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ranHeight);
        lp.setMargins(DensityUtils.dp2px(this,10),DensityUtils.dp2px(this,5),DensityUtils.dp2px(this,10),DensityUtils.dp2px(this,10));
        TextView tv = new TextView(this);
        tv.setPadding(DensityUtils.dp2px(this,6), 0,DensityUtils.dp2px(this,6), 0);
        tv.setTextColor(Color.parseColor("#353535"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        tv.setText(content);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        // setLines(1) keeps every tag exactly one line high, so long text does not make it taller
        // than the fixed 30dp.
        tv.setLines(1);
        tv.setBackgroundResource(R.drawable.rect_radius);
        Log.e("mainActivity", "width:" + tv.getWidth());
        // Passing lp gives the FlowLayout the margins set above, so the spacing between tags comes
        // from these values.
        fl_tag.addView(tv, lp);
    }
}
