/*
 * Shows a list of HltSysMessage items and picks a row holder from each item's source type. Type 3
 * and any unrecognised type get PurchasMsgHolder, and type 4 gets ProvideMsgHolder.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renleria.foodfluency.model.bean.viewmodel.HltSysMessage;
import com.renleria.foodfluency.ui.viewholder.ProvideMsgHolder;
import com.renleria.foodfluency.ui.viewholder.PurchasMsgHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class BusinessMsgAdapter extends RecyclerArrayAdapter {

    /**
     * These values are compared with getSourceType(), so they must equal the source type numbers
     * the messages carry.
     */
    public static final int TYPE_PURCHASE = 3;
    public static final int TYPE_PROVIDE = 4;


    public BusinessMsgAdapter(Context context) {
        super(context);
    }


    @Override
    public int getViewType(int position) {
        // Each item is cast to HltSysMessage, so the list must hold only that type. Its source
        // type becomes the view type that OnCreateViewHolder switches on.
        HltSysMessage msg = (HltSysMessage) getItem(position);
        return msg.getSourceType();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<HltSysMessage> holder = null;
        switch (viewType) {
            case TYPE_PURCHASE:
                holder = new PurchasMsgHolder(parent);
                break;
            case TYPE_PROVIDE:
                holder = new ProvideMsgHolder(parent);
                break;
            default:
                holder = new PurchasMsgHolder(parent);
                break;
        }
        return holder;
    }

}
