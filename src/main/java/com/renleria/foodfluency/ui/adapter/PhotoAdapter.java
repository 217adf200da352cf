package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.cache.image.ImageLoader;

import java.util.ArrayList;

/**
 * Grid of picked photos (local paths or addresses). While fewer than MAX_COUNT are picked, the last
 * cell is the add-photo cell, of view type TYPE_ADD; a photo's position is its index in the list.
 * The list is the caller's: it changes it in place and calls notifyDataSetChanged.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;
    public static final int MAX_COUNT = 9;

    private Context mContext;
    private ArrayList<String> photoPaths;

    public PhotoAdapter(Context context, ArrayList<String> photoPaths) {
        mContext = context;
        this.photoPaths = photoPaths;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_photo, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.iv_photo.setImageResource(R.mipmap.icon_add_img);
        } else {
            ImageLoader.load(photoPaths.get(position), holder.iv_photo);
        }
    }

    @Override
    public int getItemCount() {
        int count = photoPaths.size();
        return count < MAX_COUNT ? count + 1 : MAX_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return position == photoPaths.size() && position < MAX_COUNT ? TYPE_ADD : TYPE_PHOTO;
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;

        PhotoViewHolder(View itemView) {
            super(itemView);
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
        }
    }
}
