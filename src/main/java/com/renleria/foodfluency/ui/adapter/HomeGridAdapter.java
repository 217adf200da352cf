/*
 * Feeds a grid of category cells: up to seven categories followed by one fixed "all categories"
 * cell. Each cell is inflated from item_home_category, with a square icon sized from the screen
 * width. getCount and getView agree on where the extra cell sits.
 */
package com.renleria.foodfluency.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.Category;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.utils.DensityUtils;

import java.util.List;

public class HomeGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<Category> mDatas;

    /**
     * Stores neither argument, so mContext and mDatas stay null and getCount returns 0.
     */
    public HomeGridAdapter(Context context) {

    }

    public HomeGridAdapter(Context context, List<Category> list) {
        this.mContext = context;
        this.mDatas = list;
    }

    @Override
    public int getCount() {
        if (mDatas == null) {
            return 0;
        } else {
            // A list longer than seven gives seven categories plus the all cell, 8 in total. A
            // shorter list shows every item plus that cell, so 3 categories give 4 cells and 0
            // give 1.
            if (mDatas.size() > 7) {
                //只显示8个
                return 8;
            }
            return mDatas.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        return mDatas == null || position == mDatas.size() ? new Category() : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_category, null);
            holder.mIcon = (ImageView) convertView.findViewById(R.id.home_category_item_icon);
            holder.mTvName = (TextView) convertView.findViewById(R.id.home_category_item_name);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.mIcon.getLayoutParams();
            int screenWidth = DensityUtils.getScreenWidth(mContext);
            // Both sides are a quarter of the screen width less 30dp. For example, a 1080px screen
            // at 3x density gives 270 - 90 = 180px.
            params.width = screenWidth / 4 - DensityUtils.dp2px(mContext, 30);
            params.height = screenWidth / 4 - DensityUtils.dp2px(mContext, 30);
            holder.mIcon.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The all cell is the slot after the last item for short lists, or slot 7 when the list is
        // longer, so the eighth category never shows.
        if (position == mDatas.size() || position == 7) {
            holder.mIcon.setImageResource(R.mipmap.icon_category_all);
            holder.mTvName.setText("全部分类");
        } else {
            // mContext is cast to Activity here, so the adapter must be built with an Activity.
            ImageLoader.load((Activity) mContext, mDatas.get(position).getIcon(), holder.mIcon);
            holder.mTvName.setText(mDatas.get(position).getName());
        }
        return convertView;
    }
    class ViewHolder {
        private ImageView mIcon;
        private TextView mTvName;
    }
}
