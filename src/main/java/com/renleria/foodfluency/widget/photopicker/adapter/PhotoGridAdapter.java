/*
 * Adapter positions include the camera cell when showCamera is set, so photo indexes are shifted
 * by one. Taps on the tick go through check, which asks the OnItemCheckListener to approve the new
 * count before toggling. Taps on the image go to the OnPhotoClickListener, or toggle the tick when
 * no such listener is set. Toggling and clearing change the caller's selectedPaths list in place,
 * so the caller sees the selection without reading it back.
 */
package com.renleria.foodfluency.widget.photopicker.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.photopicker.entity.Photo;
import com.renleria.foodfluency.widget.photopicker.event.OnItemCheckListener;
import com.renleria.foodfluency.widget.photopicker.event.OnPhotoClickListener;
import com.renleria.foodfluency.widget.photopicker.event.Selectable;

import java.io.File;
import java.util.List;

/**
 * The picker's grid: an optional camera cell first, then one square cell per photo with a tick
 * in its corner. The selection is a list of paths shared with the picker, so paths that are not in
 * the grid (such as photos already uploaded) stay selected.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder> implements Selectable {

    private static final int TYPE_CAMERA = 100;
    private static final int TYPE_PHOTO = 101;

    private final RequestManager glide;
    private final List<Photo> photos;
    /**
     * Kept by reference, not copied: toggleSelection and clearSelection change this list directly.
     */
    private final List<String> selectedPaths;
    private final boolean showCamera;
    /**
     * Side of each cell in pixels, used both as the item height and as the size Glide decodes to.
     */
    private final int imageSize;
    private OnItemCheckListener onItemCheckListener;
    private OnPhotoClickListener onPhotoClickListener;
    private View.OnClickListener onCameraClickListener;

    public PhotoGridAdapter(RequestManager glide, List<Photo> photos, List<String> selectedPaths,
                            boolean showCamera, int imageSize) {
        this.glide = glide;
        this.photos = photos;
        this.selectedPaths = selectedPaths;
        this.showCamera = showCamera;
        this.imageSize = imageSize;
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    public void setOnCameraClickListener(View.OnClickListener onCameraClickListener) {
        this.onCameraClickListener = onCameraClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the camera cell, and only while showCamera is true.
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        // For example, 5 photos with the camera shown gives 6 items.
        return photos.size() + (showCamera ? 1 : 0);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the height is forced to imageSize; the width comes from the item layout and the
        // grid.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.__picker_item_photo, parent, false);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = imageSize;
        itemView.setLayoutParams(params);
        PhotoViewHolder holder = new PhotoViewHolder(itemView);
        // The click listener is attached here rather than in onBindViewHolder because camera cells
        // bind no data, and RecyclerView reuses holders only within one view type.
        if (viewType == TYPE_CAMERA) {
            holder.ivPhoto.setVisibility(View.GONE);
            holder.tvCheck.setVisibility(View.GONE);
            holder.tvCamera.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCameraClickListener != null) {
                        onCameraClickListener.onClick(v);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {
        // The camera cell was fully set up in onCreateViewHolder.
        if (getItemViewType(position) == TYPE_CAMERA) {
            return;
        }
        // With the camera shown, position 3 maps to photos index 2.
        final Photo photo = photos.get(showCamera ? position - 1 : position);
        // The photo is cropped and decoded to an imageSize square; dontAnimate stops a fade each
        // time a recycled cell is rebound.
        glide.load(new File(photo.getPath()))
                .centerCrop()
                .override(imageSize, imageSize)
                .dontAnimate()
                .into(holder.ivPhoto);
        holder.tvCheck.setSelected(isSelected(photo));
        holder.tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the cell was bound, because
                // items can move in between.
                check(holder.getAdapterPosition(), photo);
            }
        });
        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (onPhotoClickListener != null) {
                    // The adapter position still counts the camera cell, and showCamera is passed
                    // along so the receiver can remove the offset.
                    onPhotoClickListener.onClick(v, adapterPosition, showCamera);
                } else {
                    check(adapterPosition, photo);
                }
            }
        });
    }

    // The listener is told the count the change would leave, and may refuse it.
    private void check(int position, Photo photo) {
        // The count after the change: with 3 paths selected, tapping an unselected photo gives 4,
        // while tapping a selected one gives 2.
        int count = isSelected(photo) ? getSelectedItemCount() - 1 : getSelectedItemCount() + 1;
        // With no listener set, every tap toggles.
        if (onItemCheckListener == null || onItemCheckListener.onItemCheck(position, photo, count)) {
            toggleSelection(photo);
            // Rebinds every visible cell so the ticks show the new selection.
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isSelected(Photo entity) {
        // Membership is decided by path string, so a path selected before this grid was built also
        // counts.
        return selectedPaths.contains(entity.getPath());
    }

    @Override
    public void toggleSelection(Photo entity) {
        // remove returns false when the path was absent, and only then is it added, so one toggle
        // either drops the path or adds it once.
        if (!selectedPaths.remove(entity.getPath())) {
            selectedPaths.add(entity.getPath());
        }
    }

    @Override
    public void clearSelection() {
        // Empties the shared list but refreshes no cells; the caller has to notify the adapter
        // afterwards.
        selectedPaths.clear();
    }

    @Override
    public int getSelectedItemCount() {
        // Counts every selected path, including ones that are not in the grid.
        return selectedPaths.size();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        TextView tvCheck;
        TextView tvCamera;

        PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.picker_iv_photo);
            tvCheck = (TextView) itemView.findViewById(R.id.picker_tv_check);
            tvCamera = (TextView) itemView.findViewById(R.id.picker_tv_camera);
        }
    }
}
