/*
 * Binds one market group, showing its name and a grid of child categories drawn as tags. Each
 * tag's text color and icon follow the child's status. Tapping a child whose status is 0 sets it
 * to 1 on the model object, redraws the grid and reports that child to the CategoryChangeListener
 * passed to the constructor. The grid's adapter keeps the same child list the click handler
 * changes, so the redraw shows the new state.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.MarketBean;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.widget.ExpandGridView;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.listener.CategoryChangeListener;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryAllHolder extends BaseViewHolder<MarketBean> {
    TextView tv_name=$(R.id.tv_name);
    ExpandGridView gv_category=$(R.id.gv_category);
    CategoryChangeListener mListener;
    public CategoryAllHolder(ViewGroup parent,CategoryChangeListener listener) {
        super(parent, R.layout.item_category_all);
        // The spacing is converted from 15 dp to pixels once per holder and stays for every group
        // bound to it.
        gv_category.setHorizontalSpacing(DensityUtils.dp2px(getContext(),15));
        gv_category.setVerticalSpacing(DensityUtils.dp2px(getContext(),15));
        mListener=listener;
    }

    @Override
    public void setData(final MarketBean data) {
        if(!TextUtil.isEmpty(data.getName())){
            tv_name.setText(data.getName());
        }else{
            tv_name.setText("");
        }
      // A fresh adapter is made on each bind. The final local lets the click listener notify the
      // adapter of the group currently bound.
      final   CategoryAdapter adapter=new CategoryAdapter(data.getChilds());
        gv_category.setAdapter(adapter);
        gv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only status 0 is acted on, so tapping the same child again sends nothing.
                // Nothing here sets a child back to 0.
                if(data.getChilds().get(position).getStatus()==0){
                    data.getChilds().get(position).setStatus(1);
                    adapter.notifyDataSetChanged();
                    mListener.changeCategory(data.getChilds().get(position));
                }
            }
        });
    }

    private class CategoryAdapter extends BaseAdapter{
        private List<MarketBean> mList;
        public CategoryAdapter(List<MarketBean> list) {
            // A null or empty list is replaced by a new empty list, so getCount returns 0. A
            // non-empty list is kept by reference, which is how status changes from setData reach
            // getView.
            if(list!=null&&list.size()>0){
                mList=list;
            }else{
                mList=new ArrayList<>();
            }
        }
        @Override
        public int getCount() {
            return mList.size();
        }
        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder=null;
            // A tag view and its Holder are created only when there is no convertView. Otherwise
            // the cached Holder is read back from the tag.
            if(convertView==null){
                convertView= LayoutInflater.from(getContext()).inflate(R.layout.layout_category_tag,null);
                holder=new Holder();
                holder.iv_state=(ImageView) convertView.findViewById(R.id.iv_state);
                holder.tv_content=(TextView) convertView.findViewById(R.id.tv_content);
                convertView.setTag(holder);

            }else{
                holder=(Holder) convertView.getTag();
            }
            MarketBean bean=mList.get(position);
            if(!TextUtil.isEmpty(bean.getName())){
                holder.tv_content.setText(bean.getName());
            }
            // Status 1 gets the selected color and icon. Any other value is drawn unselected.
            if(bean.getStatus()==1){
                select(holder.tv_content,holder.iv_state);
            }else{
                unselect(holder.tv_content,holder.iv_state);
            }
            return convertView;
        }
        public void select(TextView tv_content,ImageView iv_state){
            tv_content.setTextColor(getContext().getResources().getColor(R.color.text_83));
            iv_state.setImageResource(R.mipmap.ic_market_selected);
        }

        public void unselect(TextView tv_content,ImageView iv_state){
            tv_content.setTextColor(getContext().getResources().getColor(R.color.textcolor35));
            iv_state.setImageResource(R.mipmap.ic_market_add);
        }
        private class Holder{
            public TextView tv_content;
            public ImageView iv_state;
        }
    }
}
