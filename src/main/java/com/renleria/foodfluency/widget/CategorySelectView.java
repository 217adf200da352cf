/*
 * Two-pane category picker laid out horizontally. On the left is a ListView of parent categories,
 * a quarter of the screen wide. On the right is a vertical column with a header text, a
 * three-column GridView of child entries and a footer text. Every constructor runs init. init
 * measures the screen and then builds the parent pane before the child pane, which makes the list
 * child 0 and the column child 1, the order onMeasure depends on. A tap on a parent row stores
 * mParentSelect, redraws the list and reloads the child data. A tap on a grid cell stores
 * mChildSelect. Both adapters read the shared lists and selection indexes on each bind. The data
 * is fixed text built inside setParentData and setChildsData.
 */
package com.renleria.foodfluency.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class CategorySelectView extends LinearLayout {

    private ListView lv_parent;
    /**
     * A quarter of the screen width in pixels. It is the parent pane's exact width, and the child
     * pane is measured at three times this.
     */
    private int mWidth;
    private List<String> listParent;
    private ParentAdatper parentAdatper;
    /**
     * Index of the highlighted parent row. It starts at 0, so the first row is highlighted before
     * any tap.
     */
    private int mParentSelect;
    /**
     * Full screen height in pixels. Both panes are measured to exactly this height.
     */
    private int mHeight;
    private LinearLayout ll_chid;
    private TextView tv_header;
    private TextView tv_footer;
    private List<String> listChild;
    private View view;
    private ChildAdapter childAdapter;
    private TextView item_view;
    private GridView gv_item;
    /**
     * Index of the highlighted grid cell. It also starts at 0 and is not reset when a different
     * parent is tapped.
     */
    private int mChildSelect;

    public CategorySelectView(Context context) {
        super(context);
        init();
    }

    public CategorySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CategorySelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * mWidth and mHeight must be set before initParent, because the list's LayoutParams use
     * mWidth.
     */
    private void init() {
        ViewGroup.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setOrientation(HORIZONTAL);
        setLayoutParams(params);
        int width = DensityUtils.getScreenWidth(getContext());
        // Integer division drops the remainder: 1080 gives 270, and 1082 also gives 270.
        mWidth = width / 4;
        mHeight = DensityUtils.getScreenHeight(getContext());
        initParent();
        initChilds();

    }

    private ViewGroup.LayoutParams getParentLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return lp;
    }

    private void initParent() {
        lv_parent = new ListView(getContext());
        Log.d("CategorySelectView", "height:" + mHeight);
        LayoutParams params = new LayoutParams(mWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        lv_parent.setLayoutParams(params);
        parentAdatper = new ParentAdatper();
        // Created before setAdapter, because attaching the adapter makes the ListView call
        // getCount, which reads listParent.
        listParent = new ArrayList<>();
        lv_parent.setAdapter(parentAdatper);

        lv_parent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Redrawing the list moves the highlight to the tapped row.
                mParentSelect = position;
                parentAdatper.notifyDataSetChanged();
                String header = "";
                String footer = "";
                List<String> childs = null;
                // setChildsData ignores these empty arguments and loads the same fixed children
                // for every parent. mChildSelect is kept, so the grid highlight stays on the same
                // index.
                setChildsData(header, footer, childs);

            }
        });
        addView(lv_parent);

        //初始化item数据
        setParentData(null);
    }


    private void initChilds() {
        ll_chid = new LinearLayout(getContext());
        ll_chid.setOrientation(VERTICAL);
        // onMeasure measures this pane at exactly 3·mWidth, so the zero width and weight do not
        // decide its size.
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        ll_chid.setLayoutParams(params);
        addView(ll_chid);

        //header
        tv_header = new TextView(getContext());
        tv_header.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ll_chid.addView(tv_header);

        //grid
        gv_item = new GridView(getContext());
        LayoutParams params2 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        gv_item.setLayoutParams(params2);
        childAdapter = new ChildAdapter();
        // Created before setAdapter for the same reason as listParent: the grid reads the count
        // from it right away.
        listChild = new ArrayList<>();
        gv_item.setAdapter(childAdapter);
        // With the five fixed children, the grid shows one row of 3 and one row of 2.
        gv_item.setNumColumns(3);
        gv_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mChildSelect = position;
                childAdapter.notifyDataSetChanged();
            }
        });
        ll_chid.addView(gv_item);

        //footer
        tv_footer = new TextView(getContext());
        tv_footer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ll_chid.addView(tv_footer);
    }

    /**
     * Every visible child is measured exactly: index 0 at mWidth × mHeight, all others at 3·mWidth
     * × mHeight. The measured height is the tallest child height plus its vertical margins, so with
     * both panes visible it is mHeight. The width is the spec size as given.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //按固定的宽高测量子view
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int childCount = getChildCount();
        int width = 0;
        int height = 0;

        //获取padding
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        Log.d("CategorySelectView", "childCount:" + getChildCount());

        //遍历所有子view 取最大高度
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                if (i == 0) {
                    // The cast holds because initParent and initChilds give both children
                    // LinearLayout.LayoutParams. A child added with another LayoutParams type
                    // would throw ClassCastException here. The padding values read above are not
                    // applied to the child sizes.
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    int widthSpec = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
                    int heightSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
                    child.measure(widthSpec, heightSpec);

                    int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                    height = Math.max(height, h);
                } else {
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    // Together with the parent pane, the width is exactly 4·mWidth. On a
                    // 1082-pixel screen that is 1080, leaving 2 pixels unfilled.
                    int widthSpec = MeasureSpec.makeMeasureSpec(mWidth * 3, MeasureSpec.EXACTLY);
                    int heightSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
                    child.measure(widthSpec, heightSpec);

                    int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                    height = Math.max(height, h);
                }
            }

        }
        //自己的宽高
        width = widthSize;
        setMeasuredDimension(width, height);
    }

    /**
     * All three parameters are ignored. The header, footer and five entries are fixed. clear
     * followed by addAll replaces the old entries, so repeated parent taps keep exactly five
     * cells.
     */
    public void setChildsData(String header, String footer, List<String> list) {
        tv_header.setText("全部进口");
        List<String> listdatas = new ArrayList<>();
        listdatas.add("泰国糯米");
        listdatas.add("越南小糯");
        listdatas.add("越南大糯");
        listdatas.add("老挝糯米");
        listdatas.add("缅甸糯米");
        listChild.clear();
        listChild.addAll(listdatas);
        tv_footer.setText("其它进口");


        childAdapter.notifyDataSetChanged();

    }

    /**
     * 构造固定的父级数据，参数list未使用。
     */
    public void setParentData(List<String> list) {
        List<String> listdatas = new ArrayList<>();
        listdatas.add("全部");
        listdatas.add("进口糯米");
        listdatas.add("国产糯米");
        listdatas.add("碎糯米");
        listdatas.add("其他");
        // Entries are appended without clearing, so each call adds five more rows. init calls this
        // once.
        listParent.addAll(listdatas);
        parentAdatper.notifyDataSetChanged();
    }

    private class ParentAdatper extends android.widget.BaseAdapter {
        @Override
        public int getCount() {
            return listParent.size();
        }

        @Override
        public Object getItem(int position) {
            return listParent.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The ViewHolder stored in the row's tag keeps the TextView, so recycled rows skip
         * findViewById. Background and text colour are set in both branches because a recycled row
         * may still carry another position's highlight.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_address, null);
                vh.tv = (TextView) convertView.findViewById(R.id.item_adress);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // Only the row equal to mParentSelect gets the selected background and text colour.
            if (mParentSelect == position) {
                convertView.setBackgroundResource(R.color.cityselectbg);
                vh.tv.setTextColor(getResources().getColor(R.color.textselectcolor));
            } else {
                convertView.setBackgroundResource(R.color.citybg);
                vh.tv.setTextColor(getResources().getColor(R.color.textcolor35));
            }
            vh.tv.setText(listParent.get(position));

            return convertView;
        }

        private class ViewHolder {
            public TextView tv;
        }
    }

    private class ChildAdapter extends android.widget.BaseAdapter {
        @Override
        public int getCount() {
            return listChild.size();
        }

        @Override
        public Object getItem(int position) {
            return listChild.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Same recycling and highlight pattern as ParentAdatper, driven by mChildSelect and
         * listChild.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_address, null);
                vh.tv = (TextView) convertView.findViewById(R.id.item_adress);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            if (mChildSelect == position) {
                convertView.setBackgroundResource(R.color.cityselectbg);
                vh.tv.setTextColor(getResources().getColor(R.color.textselectcolor));
            } else {
                convertView.setBackgroundResource(R.color.citybg);
                vh.tv.setTextColor(getResources().getColor(R.color.textcolor35));
            }
            vh.tv.setText(listChild.get(position));

            return convertView;
        }

        private class ViewHolder {
            public TextView tv;
        }
    }
}
