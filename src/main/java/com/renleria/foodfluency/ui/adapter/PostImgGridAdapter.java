/*
 * Drives a GridView of pictures chosen for a post, backed by a caller-owned list of paths in which
 * the string "null" marks the add-picture cell. getView shows that marker as an add icon whose
 * click opens the multi-image picker, and each other path as a thumbnail with a clear button.
 * Clearing edits the shared list in place, puts the marker back at the end if it was missing, and
 * refreshes the grid. The list must not be empty, because isHasNullImg reads its last element.
 */
package com.renleria.foodfluency.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.widget.picselect.MultiImageSelector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class PostImgGridAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Used both to inflate rows and, cast to Activity, to start the picker, so opening the picker
     * needs an Activity context.
     */
    private Context mActivity;
    private List<String> mArrayList;
    private GridView mGridView;
    private Fragment mFragment;
    private int mAlbumCode = -1;
    private int mCameraCode = -1;
    public static Uri mPhotoPath;

    /**
     * The list is stored, not copied, so ClearImgListener's removals change the caller's list as
     * well.
     */
    public PostImgGridAdapter(Context fragment, LinkedList<String> strings, Fragment fragment2, GridView gridView) {
        this.mActivity = fragment;
        mArrayList = strings;
        mFragment = fragment2;
        mGridView = gridView;
    }

    public PostImgGridAdapter(Context showImagActivity, List<String> strings, GridView gridView) {
        this.mActivity = showImagActivity;
        mArrayList = strings;
        mGridView = gridView;
    }

    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Falls back to the "null" marker string when no list is set.
        return mArrayList != null ? mArrayList.get(position) : "null";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are inflated only when no recycled view is passed in; a recycled view reuses the
        // ViewHolder kept in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_to_post_img, null);
            holder.mIvImg = (ImageView) convertView.findViewById(R.id.to_post_img_item_img);
            holder.mIvClear = (ImageView) convertView.findViewById(R.id.to_post_img_item_clear);
            convertView.setTag(holder);
            holder.pos = position;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The marker entry becomes the add slot: add icon, click handled by this adapter's onClick
        // to open the picker, and no clear button.
        if (mArrayList.get(position).equals("null")) {
            holder.mIvImg.setTag(R.mipmap.icon_add_img);
            // Clearing the drawable first drops any thumbnail left over from a recycled row.
            holder.mIvImg.setImageDrawable(null);
            holder.mIvImg.setImageResource(R.mipmap.icon_add_img);
            holder.mIvImg.setOnClickListener(this);
            holder.mIvClear.setVisibility(View.GONE);
        } else {
            String imgUrl = mArrayList.get(position);
            if (!TextUtils.isEmpty(imgUrl) && imgUrl.startsWith("/upload")) {
                // server-side paths are not loaded here
                holder.mIvImg.setImageDrawable(null);
            } else {
                ImageLoader.load("file:///"+imgUrl,holder.mIvImg);
            }

            // New listeners are made on every bind so they capture the current position, since
            // recycled views move between positions.
            holder.mIvImg.setOnClickListener(new ShowImgListener(position));
            holder.mIvClear.setVisibility(View.VISIBLE);
            // The clear listener holds the adapter's own list, so its removal shows up on the next
            // getView.
            holder.mIvClear.setOnClickListener(new ClearImgListener(mArrayList, position));
        }
        return convertView;
    }
    @Override
    public void onClick(View v) {
        pickImage1();
    }
    class ViewHolder {

        private ImageView mIvImg, mIvClear;
        private int pos;
    }
    /**
     * 删除图片
     */
    class ClearImgListener implements View.OnClickListener {
        private List<String> mList;
        private int mIndex;

        public ClearImgListener(List<String> list, int index) {
            mList = list;
            mIndex = index;
        }

        @Override
        public void onClick(View v) {
            // Positions no longer in the list are ignored. The marker is appended before the
            // removal so the index still points at the same item and an add slot remains: clearing
            // index 0 of [a,b] gives [a,b,"null"] and then [b,"null"].
            if (mIndex >= 0 && mIndex < mList.size()) {
                if (!isHasNullImg()) {
                    mList.add("null");
                }
                mList.remove(mIndex);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 显示图片
     */
    class ShowImgListener implements View.OnClickListener {
        private int mIndex;

        public ShowImgListener(int index) {
            mIndex = index;
        }

        @Override
        public void onClick(View v) {

        }
    }

    private void showDialog() {
    }


    /**
     * 获取当前系统时间，英文数字，无分隔符
     */
    private String getNowTimeWithNoSeparator() {
        // Fourteen digits with no separators; a time of 14:05:09 ends the string with 140509.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss",
                Locale.CHINA);
        return format.format(new Date());
    }

    private void pickImage1() {

        int maxNum = 9;

        MultiImageSelector selector = MultiImageSelector.create(mActivity);

        selector.showCamera(true);
        selector.count(maxNum);

        selector.multi();

        // The picker gets a copy without the marker string, so the marker never reaches it and the
        // adapter's list stays unchanged.
        List<String> imgs = new ArrayList<String>();
        imgs.addAll(mArrayList);
        if (isHasNullImg()) {
            imgs.remove("null");
        }
        selector.origin((ArrayList<String>) imgs);

        // Starts the picker from the context cast to Activity with request code 4; nothing in this
        // adapter reads the selection, so the list has to be updated elsewhere.
        selector.start((Activity) mActivity, 4);
    }

    private boolean isHasNullImg() {
        // Only the last element is checked, so the marker counts only when it sits at the end; an
        // empty list throws IndexOutOfBoundsException.
        return mArrayList.get(mArrayList.size() - 1).equals("null") ? true : false;
    }
}
