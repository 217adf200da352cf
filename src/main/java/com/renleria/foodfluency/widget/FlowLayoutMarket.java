/*
 * Builds on FlowLayout with tags that each own a view and a MarketBean. addTagView adds a tag's
 * view with 5dp margins; a click on it calls the tag's toggle and passes its bean to this class's
 * own listener. The editable flag decides whether each tag view's iv_state child is shown. It is
 * applied when a tag is added and again to all tags whenever the flag changes.
 */
package com.renleria.foodfluency.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.MarketBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜场标签的流式布局：点击 MarketTagSelect 标签将其置为选中并交给 OnSelectListener。
 * 编辑状态下标签显示选中/添加图标，非编辑状态下隐藏。
 */
public class FlowLayoutMarket extends FlowLayout {
    private final List<MarketTagSelect> tags = new ArrayList<>();
    private boolean isEditable = false;
    /**
     * This listener is separate from FlowLayout's text listener. setOnSelecteListener here takes a
     * different type and sets only this one.
     */
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelected(MarketBean market);
    }

    public FlowLayoutMarket(Context context) {
        super(context);
    }

    public FlowLayoutMarket(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelecteListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setIsEditable(boolean editable) {
        isEditable = editable;
        for (MarketTagSelect tag : tags) {
            showState(tag);
        }
    }

    private void showState(MarketTagSelect tag) {
        View state = tag.getView().findViewById(R.id.iv_state);
        if (state != null) {
            state.setVisibility(isEditable ? VISIBLE : GONE);
        }
    }

    public void addTagView(final MarketTagSelect tag) {
        tags.add(tag);
        // 5dp in pixels, e.g. 5 × density 3.0 = 15px on each side.
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(margin, margin, margin, margin);
        addView(tag.getView(), lp);
        // Runs after the view is added, so a tag added while editable shows its icon at once.
        showState(tag);
        // Replaces the text listener FlowLayout.addView sets.
        tag.getView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tag.toggle();
                if (onSelectListener != null) {
                    onSelectListener.onSelected(tag.getMarketBean());
                }
            }
        });
    }

    /**
     * Un-selects the tag whose bean equals market, after it left the selection.
     */
    public void changeTagState(MarketBean market) {
        for (MarketTagSelect tag : tags) {
            // Matches by equals, so every tag whose bean equals market is unselected, not only the
            // first one.
            if (tag.getMarketBean().equals(market)) {
                tag.unselect();
            }
        }
    }
}
