/*
 * Builds a filter bar: a row of equal-width tabs over a content area, where tapping a tab drops
 * down that tab's panel over a tinted mask. The constructor builds three children in order: the
 * tab row, a 1dp underline and a container. setDropDownMenu must then be called once to fill the
 * tabs and stack content, mask and panels inside that container. The tab row alternates tab and
 * divider, so tabs sit at even child indexes. current_tab_position stores that even child index,
 * or -1 when no panel is open, and each method divides it by 2 to reach the matching entry in the
 * lists and panels.
 */
package com.renleria.foodfluency.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部选项弹出自定义筛选界面
 */
public class DropDownMenu extends LinearLayout {
    /**
     * Holds a tab-row child index, not a tab index. Example: with three tabs the row is tab,
     * divider, tab, divider, tab, so the second tab is 2 here and 2 / 2 = 1 in the lists.
     */
    private int current_tab_position = -1;//当前tab位置
    private int dividerColor = 0xFFcccccc;
    private int textSelectedColor = 0xFF177F5E;
    private int textUnselectedColor = 0xFF838383;
    private int maskColor = 0x88888888;
    private int menuTextSize = 12;
    private int menuSelectedIcon;
    private int menuUnselectedIcon;

    private LinearLayout tabMenuView;//上方tab
    private FrameLayout containerView;
    /**
     * The three lists are filled in tab order by addCustomTab, so one index reaches the name,
     * detail and arrow of the same tab.
     */
    List<TextView> tbNameList;//tab名称
    List<TextView> tbDetailList;//tab实际值
    List<ImageView> ivArrowList;//tab箭头
    /**
     * Holds one panel per tab at the tab's index, so child i / 2 belongs to the tab at row child
     * i.
     */
    private FrameLayout popupMenuViews;//弹出导航内容
    private View maskView;//蒙板
    private int mHeight;//屏幕高度

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);

        //为DropDownMenu添加自定义属性
        int underlineColor = 0xFFcccccc;
        int menuBackgroundColor = 0xffffffff;

        // Attributes are read by position in the styleable array, so indexes 0 to 8 must follow
        // the order of the DropDownMenu attribute declaration. Each missing attribute keeps the
        // default passed in.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        underlineColor = a.getColor(0, underlineColor);
        dividerColor = a.getColor(1, dividerColor);
        textSelectedColor = a.getColor(2, textSelectedColor);
        textUnselectedColor = a.getColor(3, textUnselectedColor);
        menuBackgroundColor = a.getColor(4, menuBackgroundColor);
        maskColor = a.getColor(5, maskColor);
        menuTextSize = a.getDimensionPixelSize(6, menuTextSize);
        menuSelectedIcon = a.getResourceId(7, menuSelectedIcon);
        menuUnselectedIcon = a.getResourceId(8, menuUnselectedIcon);
        a.recycle();
        //初始化tabMenuView并添加到DropDownMenu
        tabMenuView = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tabMenuView.setOrientation(LinearLayout.HORIZONTAL);
        tabMenuView.setBackgroundColor(menuBackgroundColor);
        tabMenuView.setLayoutParams(params);
        // The fixed indexes 0, 1 and 2 keep the tab row on top, then the underline, then the
        // container that fills the rest.
        addView(tabMenuView, 0);


        //为tabMenuView添加下划线
        View underLine = new View(getContext());
        underLine.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpTpPx(1)));
        underLine.setBackgroundColor(underlineColor);
        addView(underLine, 1);

        //初始化containerView并将其添加到DropDownMenu
        containerView = new FrameLayout(context);
        containerView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(containerView, 2);
        tbNameList = new ArrayList<>();
        tbDetailList = new ArrayList<>();
        ivArrowList = new ArrayList<>();
        // The screen height is read here but is not used by the shown methods.
        mHeight = DensityUtils.getScreenHeight(getContext());
    }

    /**
     * 初始化DropDownMenu.
     * @param tabTexts
     * @param popupViews
     * @param contentView
     */
    public void setDropDownMenu(List<String> detailTitleList, @NonNull List<String> tabTexts, @NonNull
    List<View> popupViews, @NonNull View contentView, List<Boolean> haseFullScreenList, boolean isVisibleDetail) {
        // Only tabTexts, popupViews and haseFullScreenList are compared. detailTitleList is
        // indexed for every tab in addCustomTab, so it needs at least tabTexts.size() entries.
        if (tabTexts.size() != popupViews.size() || popupViews.size() != haseFullScreenList.size()) {
            throw new IllegalArgumentException("params not match, tabTexts.size() should be equal popupViews.size()");
        }
        for (int i = 0; i < tabTexts.size(); i++) {
            addCustomTab(detailTitleList, tabTexts, i, isVisibleDetail);
        }

        // The container is a FrameLayout, so later children draw on top: content at 0, mask at 1,
        // panels at 2. The mask can then dim the content while the panel shows above it.
        containerView.addView(contentView, 0);

        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        // Tapping the dimmed area outside a panel closes the menu the same way as tapping the open
        // tab again.
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCustomMenu();
            }
        });
        containerView.addView(maskView, 1);
        maskView.setVisibility(GONE);

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        popupMenuViews.setVisibility(GONE);
        containerView.addView(popupMenuViews, 2);

        for (int i = 0; i < popupViews.size(); i++) {
            // A full-screen panel fills the container. Otherwise the panel is only as tall as its
            // content, which leaves the mask visible below it.
            if (haseFullScreenList.get(i) == true) {
                popupViews.get(i).setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                  .MATCH_PARENT));
                popupMenuViews.addView(popupViews.get(i), i);
            } else {
                popupViews.get(i).setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                  .WRAP_CONTENT));
                popupMenuViews.addView(popupViews.get(i), i);
            }
        }
    }

    /**
     * 更改当前tab楼层值
     * @param text
     */
    public void setCurTabDetaiText(String text) {
        //若当前有选中的tab则更新其楼层值
        if (current_tab_position == -1) {
        } else {
            tbDetailList.get(current_tab_position / 2).setText(text);
        }
    }

    /**
     * 顶部tba点击时的监听
     * @param target
     */
    private void switchCustomMenu(View target) {
        System.out.println(current_tab_position);

        // Steps by 2 so only tabs are visited and dividers are skipped. Every tab other than the
        // target is reset and its panel hidden on each click, so only one panel is visible at a
        // time.
        for (int i = 0; i < tabMenuView.getChildCount(); i = i + 2) {
            //若点击tab为当前tab
            if (target == tabMenuView.getChildAt(i)) {
                //若点击的是当前已选中的tab，界面变为未选中状态
                if (current_tab_position == i) {
                    // A second tap on the open tab closes everything and sets the position back to
                    // -1.
                    closeCustomMenu();
                } else {
                    //若当前tab不是被选中状态，需要变选中
                    if (current_tab_position == -1) {
                        //若没有弹出的导航界面，则显示导航
                        popupMenuViews.setVisibility(View.VISIBLE);
                        popupMenuViews.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));
                        maskView.setVisibility(View.VISIBLE);
                        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
                        popupMenuViews.getChildAt(i / 2).setVisibility(View.VISIBLE);
                    } else {
                        //若已有弹出的导航界面，则显示导航界面
                        popupMenuViews.getChildAt(i / 2).setVisibility(View.VISIBLE);
                    }
                    current_tab_position = i;
                    //TextView 设置为被选中的样式
                    TextView tv = tbNameList.get(current_tab_position / 2);
                    ImageView iv = ivArrowList.get(current_tab_position / 2);
                    tv.setTextColor(textSelectedColor);
                    iv.setImageResource(menuSelectedIcon);
                    if (mListener != null) {
                        // The listener gets the tab index, not the row child index.
                        mListener.tabSelected(current_tab_position / 2);
                    }
                }

            } else {
                //将其他tab设为未激活状态
                TextView tv = tbNameList.get(i / 2);
                ImageView iv = ivArrowList.get(i / 2);
                tv.setTextColor(textUnselectedColor);
                iv.setImageResource(menuUnselectedIcon);
                popupMenuViews.getChildAt(i / 2).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 增加顶部tab
     * @param detailList
     * @param tabTexts
     * @param i
     * @param isDetailVisible
     */
    private void addCustomTab(List<String> detailList, List<String> tabTexts, int i, boolean isDetailVisible) {
        Log.d("DropDownMenu","addCustomTab");
        View tab = LayoutInflater.from(getContext()).inflate(R.layout.view_tab, null);
        TextView tabName = (TextView) tab.findViewById(R.id.tv_tab_name);
        tabName.setText(tabTexts.get(i));
        tbNameList.add(tabName);
        TextView tabDetail = (TextView) tab.findViewById(R.id.tv_tab_detail);
        tabDetail.setVisibility(isDetailVisible ? View.VISIBLE : View.GONE);
        tabDetail.setText(detailList.get(i));
        tbDetailList.add(tabDetail);
        ImageView iv = (ImageView) tab.findViewById(R.id.iv_arrow);
        ivArrowList.add(iv);
        // A width of 0 with weight 1 makes every tab take an equal share of the row's width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        tab.setLayoutParams(params);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCustomMenu(v);
            }
        });
        tabMenuView.addView(tab);
        Log.d("DropDownMenu","size:" + tabMenuView.getChildCount());

        // A divider follows every tab except the last, which keeps tabs at even indexes and
        // dividers at odd ones.
        if (i < tabTexts.size() - 1) {
            View view = new View(getContext());
            // Example: 0.5dp at density 2.0 becomes 1.0 + 0.5 = 1.5, which truncates to 1px.
            view.setLayoutParams(new LinearLayout.LayoutParams(dpTpPx(0.5f), LinearLayout.LayoutParams
              .MATCH_PARENT));
            view.setBackgroundColor(dividerColor);
            tabMenuView.addView(view);
        }
    }

    /**
     * Sets the name text of the currently selected tab, converting the child index to the tab index.
     */
    public void setTabText(String text) {

        //若当前有选中的tab则更新其文字
        if (current_tab_position == -1) {
        } else {
            // Does nothing when no panel is open.
            tbNameList.get(current_tab_position / 2).setText(text);
        }
    }

    public void setTabClickable(boolean clickable) {

        // Only tabs change clickability. Dividers at odd indexes are never clickable.
        for (int i = 0; i < tabMenuView.getChildCount(); i = i + 2) {
            tabMenuView.getChildAt(i).setClickable(clickable);
        }

    }

    /**
     * Safe to call when nothing is open, because it then returns without changing anything. It
     * hides the panel container as a whole and leaves the open panel's own visibility set. The
     * next open hides the other panels in its loop.
     */
    public void closeCustomMenu() {
        if (current_tab_position == -1) {
        } else {

            TextView tv = tbNameList.get(current_tab_position / 2);
            ImageView iv = ivArrowList.get(current_tab_position / 2);
            tv.setTextColor(textUnselectedColor);
            iv.setImageResource(menuUnselectedIcon);
            popupMenuViews.setVisibility(View.GONE);
            popupMenuViews.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));
            maskView.setVisibility(GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
            current_tab_position = -1;
        }
    }

    /**
     * A panel is open whenever a tab position is recorded.
     */
    public boolean isShowing() {
        return current_tab_position != -1;
    }

    /**
     * DropDownMenu中tab选中的回调接口
     */
    public interface TabSelctedListener {
        public void tabSelected(int position);
    }

    /**
     * May stay null, because tab clicks check it before calling.
     */
    TabSelctedListener mListener;

    public void setTabSelecteListener(TabSelctedListener listener) {
        this.mListener = listener;
    }

    /**
     * 切换菜单
     * @param target
     */
    private void switchMenu(View target) {
        System.out.println(current_tab_position);
        for (int i = 0; i < tabMenuView.getChildCount(); i = i + 2) {
            if (target == tabMenuView.getChildAt(i)) {
                if (current_tab_position != i) {
                    //若当前tab不是被选中状态，需要变选中
                    if (current_tab_position == -1) {
                        //若没有弹出的导航界面，则显示导航
                        popupMenuViews.setVisibility(View.VISIBLE);
                        popupMenuViews.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));
                        maskView.setVisibility(View.VISIBLE);
                        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
                        popupMenuViews.getChildAt(i / 2).setVisibility(View.VISIBLE);
                    } else {
                        //若已有弹出的导航界面，则显示导航界面
                        popupMenuViews.getChildAt(i / 2).setVisibility(View.VISIBLE);
                    }
                    current_tab_position = i;
                    //TextView 设置为被选中的样式
                    ((TextView) tabMenuView.getChildAt(i)).setTextColor(textSelectedColor);
                    ((TextView) tabMenuView.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null,
                      getResources().getDrawable(menuSelectedIcon), null);
                }

            } else {
                //将其他tab设为未激活状态
                ((TextView) tabMenuView.getChildAt(i)).setTextColor(textUnselectedColor);
                ((TextView) tabMenuView.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null,
                  getResources().getDrawable(menuUnselectedIcon), null);
                popupMenuViews.getChildAt(i / 2).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel for positive values. Example: 1dp
     * at density 1.5 gives 1.5 + 0.5 = 2.0, which is 2px.
     */
    public int dpTpPx(float dpVal) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, dm) + 0.5);
    }
}
