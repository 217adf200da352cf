/*
 * Shows one row per HltOriginDirect in the list given to the constructor, inflating
 * item_origin_direct_category and filling an image from the element's logo and a text from its
 * name. The list is kept by reference: the caller changes it and then notifies the adapter, and a
 * null list shows as empty. A tap on a row goes to the listener from setOnItemClickListener with
 * the row's position at the moment of the tap.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.viewmodel.HltOriginDirect;
import com.renleria.foodfluency.model.cache.image.ImageLoader;

import java.util.List;

/**
 * Horizontal strip of an origin's categories, a logo and a name each. Holds the caller's list.
 */
public class OriginDirectCategoryAdapter extends RecyclerView.Adapter<OriginDirectCategoryAdapter.ViewHolder> {

    /**
     * Used only to reach a LayoutInflater in onCreateViewHolder.
     */
    private Context mContext;
    private List<HltOriginDirect> mDatas;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public OriginDirectCategoryAdapter(Context context, List<HltOriginDirect> list) {
        this.mContext = context;
        this.mDatas = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_origin_direct_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The element is read once and used for both the image and the text, so both come from the
        // same position.
        HltOriginDirect bean = mDatas.get(position);
        // The image is set on every bind, so a recycled holder does not keep showing the logo of
        // the row it held before.
        ImageLoader.load(bean.getLogo(), holder.iv_logo);
        holder.tv_name.setText(bean.getName());
        // A new listener is set on each bind and replaces the one from the holder's earlier row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken when the tap happens, because rows bound earlier may have
                // moved since they were bound.
                int pos = holder.getAdapterPosition();
                // NO_POSITION (-1) means the row is being removed or is not laid out yet; it is
                // dropped so the listener never gets an index outside the list.
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, which keeps onBindViewHolder from reading it.
        return mDatas == null ? 0 : mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_logo;
        TextView tv_name;

        ViewHolder(View itemView) {
            super(itemView);
            iv_logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
