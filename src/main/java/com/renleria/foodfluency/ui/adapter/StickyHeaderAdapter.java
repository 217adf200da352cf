/*
 * Supplies the header for StickyHeaderDecoration. getHeaderId returns the same id for every
 * position, so the whole list shares one header, inflated from item_menu_selfsell. Binding wires
 * the header's place and category areas to JumpUtil navigation through the Context kept at
 * construction. HeaderHolder resolves the header's child views once, so binding does no lookups.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.StickyHeaderDecoration;

public class StickyHeaderAdapter implements StickyHeaderDecoration.IStickyHeaderAdapter<StickyHeaderAdapter.HeaderHolder> {

    private LayoutInflater mInflater;
    /**
     * Kept for the click handlers set in onBindHeaderViewHolder, which need a Context to navigate.
     */
    private Context mContext;

    public StickyHeaderAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public long getHeaderId(int position) {
        // A constant id puts every position under one header group, so the decoration reuses a
        // single header instead of starting new sections.
        return 1;
    }

    @Override
    public StickyHeaderAdapter.HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and the view is not added
        // to it here.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_selfsell, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(StickyHeaderAdapter.HeaderHolder viewholder, int position) {
        // Listeners are set on every bind and replace any earlier ones, so rebinding never stacks
        // handlers.
        viewholder.ll_menu_place.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2NewSelectPlace(mContext);
            }
        });
        viewholder.ll_menu_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2NewSelectCateogry(mContext);
            }
        });
    }

    /**
     * Holds the header's views, found by id once when the holder is created.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_menu_category;
        public LinearLayout ll_menu_place;
        TextView tv_menu_category;
        TextView tv_menu_place;

        public HeaderHolder(View itemView) {
            super(itemView);
            ll_menu_category = (LinearLayout) itemView.findViewById(R.id.ll_menu_category);
            ll_menu_place = (LinearLayout) itemView.findViewById(R.id.ll_menu_place);
            tv_menu_category = (TextView) itemView.findViewById(R.id.tv_menu_category);
            tv_menu_place = (TextView) itemView.findViewById(R.id.tv_menu_place);
        }
    }
}
