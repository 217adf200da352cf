/*
 * Lists HltSysMessage items, reporting each message's source type as the row's view type, while
 * one OfferMsgHolder is built whatever that type is.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renleria.foodfluency.model.bean.viewmodel.HltSysMessage;
import com.renleria.foodfluency.ui.viewholder.OfferMsgHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class OfferMsgAdapter extends RecyclerArrayAdapter {
    /**
     * Named source-type values; nothing in this class compares against them.
     */
    public static final int TYPE_PROVIDE=5;
    public static final int TYPE_PURCHASE=6;

    public OfferMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // Every item is cast to HltSysMessage, so an item of another type throws
        // ClassCastException when its view type is asked for.
        HltSysMessage msg= (HltSysMessage) getItem(position);
        return msg.getSourceType();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OfferMsgHolder(parent);
    }
}
