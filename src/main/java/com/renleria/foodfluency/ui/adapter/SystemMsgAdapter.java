/*
 * Adapter for HltSysMessage rows. getViewType reports each message's source type, which the
 * TYPE_PROVIDE and TYPE_PURCHASE constants name, and every row is built as a SystemMsgHolder.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renleria.foodfluency.model.bean.viewmodel.HltSysMessage;
import com.renleria.foodfluency.ui.viewholder.SystemMsgHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SystemMsgAdapter extends RecyclerArrayAdapter {
    public static final int TYPE_PROVIDE = 5;
    public static final int TYPE_PURCHASE = 6;

    @Override
    public int getViewType(int position) {
        // Every item must be an HltSysMessage, or this cast throws.
        HltSysMessage msg = (HltSysMessage) getItem(position);
        return msg.getSourceType();
    }

    public SystemMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not checked, so provider and purchase messages share one holder class.
        return new SystemMsgHolder(parent);
    }
}
