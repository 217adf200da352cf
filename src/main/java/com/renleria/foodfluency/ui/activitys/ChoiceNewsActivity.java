/*
 * Shows a tabbed pager of news lists, with one tab per column tag from the FindModel passed in the
 * intent. onCreate reads the model and the starting index, styles the scrolling tab strip, and
 * joins it to the ViewPager through an IndicatorViewPager. That pager's adapter, MyAdapter, reads
 * list_tag for the tab count, the tab labels and the id handed to each NewsFragment. list_tag must
 * be filled before setAdapter, because the adapter sizes itself from it.
 */
package com.renleria.foodfluency.ui.activitys;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.model.bean.TagBean;
import com.renleria.foodfluency.model.bean.viewmodel.FindModel;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.ui.fragments.NewsFragment;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.indicator.IndicatorViewPager;
import com.renleria.foodfluency.widget.indicator.ScrollIndicatorView;
import com.renleria.foodfluency.widget.indicator.slidebar.ColorBar;
import com.renleria.foodfluency.widget.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class ChoiceNewsActivity extends BaseActivity {
    private IndicatorViewPager indicatorViewPager;
    List<View> mList;
    FindModel model;
    /**
     * Column tags in display order; index i here is both tab i and page i.
     */
    List<TagBean> list_tag = new ArrayList<>();
    int selected;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_news);
        ViewColor.setColor(this,getResources().getColor(R.color.main_color));
        ViewPager viewPager = (ViewPager) super.findViewById(R.id.moretab_viewPager);
        unbinder = ButterKnife.bind(this);
        Intent intent =getIntent();
        // The caller must put a FindModel under "model"; if the extra is missing, model is null
        // and the getColumn call below throws.
        model  = (FindModel) intent.getSerializableExtra("model");
        list_tag.addAll(model.getColumn());
        // Starting tab index, defaulting to 0; it is applied only after the adapter is set, so the
        // pager has pages to select.
        selected = intent.getIntExtra("selected",0);
        L.d("selected","selected:"+selected);

        ScrollIndicatorView scrollIndicatorView = (ScrollIndicatorView) super.findViewById(R.id.moretab_indicator);
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(0xFF177F5E, 0xFF353535).setSize(15, 14));
        scrollIndicatorView.setScrollBar(new ColorBar(this, 0xFF177F5E, 4));
        // Keeps two pages on each side of the current one alive, so nearby fragments are not
        // recreated when swiping back and forth.
        viewPager.setOffscreenPageLimit(2);

        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        indicatorViewPager.setAdapter(new MyAdapter());
        indicatorViewPager.setCurrentItem(selected,true);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View v){
        finish();
    }
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter() {
            super(ChoiceNewsActivity.this.getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return list_tag.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused and only a missing one is inflated; the cast below
            // requires the root of tab_top to be a TextView.
            if (convertView == null) {
                convertView = ChoiceNewsActivity.this.getLayoutInflater().inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(list_tag.get(position).getName());
            // Tab width is the measured text width times 1.3 plus 8dp. For example, 100px of text
            // on a 2x-density screen gives 130 + 16 = 146px.
            int witdh = getTextWidth(textView);

            int padding = DensityUtils.dp2px(getApplicationContext(),8);
            textView.setWidth((int)(witdh*1.3f)+padding);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Every page gets a fresh NewsFragment whose only argument is the tag id, stored under
            // "id".
            NewsFragment yearFragment = new NewsFragment();
            Bundle a = new Bundle();
            String id = list_tag.get(position).getId();
            a.putString("id", list_tag.get(position).getId());
            yearFragment.setArguments(a);
            return yearFragment;
        }
        private int getTextWidth(TextView textView) {
            int iRet = 0;
            if (textView != null) {
                Rect bounds = new Rect();
                String str = textView.getText().toString();
                Paint paint = textView.getPaint();
                paint.getTextBounds(str, 0, str.length(), bounds);

                // left + width equals the right edge of the text bounds measured from the drawing
                // origin, so any leading offset is included in the width.
                iRet = bounds.left + bounds.width();
            }
            return iRet;
        }
        /**
         * POSITION_NONE marks every existing page as gone when the pager rechecks positions after
         * a data change, so pages are rebuilt rather than kept.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

}
