/*
 * A three-level address picker built from side-by-side lists. At first the province list fills the
 * width; tapping a province shrinks it to a third and slides in a city list two thirds wide.
 * Tapping a city shrinks that list too and adds an area list a third wide. setProvinceList
 * supplies the data, and its two maps give each parent's child list, keyed by the parent's code.
 * The click handlers share the chosen names, codes and highlighted indexes through fields. The
 * listener fires with the joined text whenever a chosen province or city has no children, and on
 * every area tap.
 */
package com.renleria.foodfluency.widget.city_select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.AddressB;
import com.renleria.foodfluency.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CitySelectView extends LinearLayout {
    /**
     * Province rows read by ProvinceAdapter; setProvinceList clears and refills this same list so
     * the adapter, which reads it on each call, sees the new rows.
     */
    private List<AddressB> china;
    /**
     * City lists keyed by province code; read in the province click handler.
     */
    private Map<Integer, List<AddressB>> area1;
    /**
     * Area lists keyed by city code; read in the city click handler.
     */
    private Map<Integer, List<AddressB>> area2;
    ProvinceAdapter provinceAdapter;
    private int yijiCode;
    ListView lv_province;
    private int erjiCode;
    List<AddressB> cityList;
    private String erji;
    private int sanjiCode;
    private String sanji;
    /**
     * Name of the tapped province, reused by the city and area handlers when they build the joined
     * text.
     */
    private String yiji;
    CityAdapter cityAdapter;
    ListView lv_city;
    ListView lv_area;
    List<AddressB> areaList;
    AreaAdapter areaAdapter;
    /**
     * One third of the screen width; the lists are sized to three, two or one times this value.
     */
    int mWidth;
    /**
     * Highlighted row per list, -1 meaning none; each adapter compares its position against its
     * index in getView.
     */
    int mProvinceSelect = -1;
    int mCitySelect = -1;
    int mAreaSelect = -1;
    int mHeight;


    public CitySelectView(Context context) {
        super(context);
        init();
    }

    public CitySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CitySelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setSelectedListener(SelectedListener listener) {
        mListener = listener;
    }

    /**
     * Called from the click handlers without a null check, so it must be set before the user taps
     * a row.
     */
    SelectedListener mListener;

    /**
     * Fills its parent and lays children out horizontally. It computes mWidth before building the
     * province list, because that list's width depends on it.
     */
    private void init() {
        LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        setBackgroundResource(R.color.background_white);
        setOrientation(HORIZONTAL);
        int scrreenWeight = DensityUtils.getScreenWidth(getContext());
        mHeight = DensityUtils.getScreenHeight(getContext());
        // Example: a 1080 px wide screen gives mWidth 360, so the province list starts 1080 wide
        // and the city list 720 wide.
        mWidth = scrreenWeight / 3;
        initProvince();
    }

    /**
     * Replaces the province rows and keeps both maps by reference; the click handlers read the
     * maps unchecked, so call this before any tap.
     */
    public void setProvinceList(List<AddressB> list,Map<Integer,List<AddressB>> aList,Map<Integer,List<AddressB>> bList) {
        china.clear();
        china.addAll(list);
        area1 = aList;
        area2 = bList;
        provinceAdapter.notifyDataSetChanged();
    }

    /**
     * text is the space-joined path, code is the deepest chosen code as a string, and name is that
     * level's display name.
     */
    public interface SelectedListener {
        void onSelected(String text, String code, String name);
    }

    private LayoutParams getLayoutParamsWidth(int width) {
        LayoutParams params = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        return params;
    }

    private LayoutParams getWeightLayoutParams() {
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        return params;
    }

    private void initProvince() {
        lv_province = new ListView(getContext());
        lv_province.setDividerHeight(1);
        lv_province.setBackgroundResource(R.color.background_white);
        lv_province.setLayoutParams(getLayoutParamsWidth(mWidth*3));
        lv_province.setVerticalScrollBarEnabled(false);
        china = new ArrayList<AddressB>();
        provinceAdapter = new ProvinceAdapter();
        lv_province.setAdapter(provinceAdapter);
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	// The parent background changes so the area beside the narrowed lists matches the
            	// city list colour.
            	setBackgroundResource(R.color.citybg);
                mProvinceSelect = position;
                provinceAdapter.notifyDataSetChanged();
                // Shrinks to one third, leaving the remaining two thirds for the city list added
                // by initCity.
                lv_province.setLayoutParams(getLayoutParamsWidth(mWidth));
                mCitySelect = -1;
                yiji = china.get(position).getName();
                yijiCode = china.get(position).getCode();
                // A province with no cities ends the selection here, so the listener gets the
                // province as both text and name.
                if (area1.get(china.get(position).getCode()) == null ||
                		area1.get(china.get(position).getCode()).size() == 0) {
                	mListener.onSelected(yiji, yijiCode+"", yiji);
				}
                // Still runs when the map has no entry; a null list simply shows an empty city
                // list.
                initCity(area1.get(china.get(position).getCode()),china.get(position).getName());
            }
        });
        if (lv_province != null) {
            removeView(lv_province);
        }
        this.addView(lv_province);

    }

    /**
     * The first call creates the city list and inserts it at child index 1, right of the
     * provinces. Later calls reuse it, swap its rows and restore its two-thirds width. Both paths
     * replay the slide-in animation.
     */
    private void initCity(List<AddressB> list,String parentName) {
        if (lv_city == null) {
            lv_city = new ListView(getContext());
            lv_city.setDividerHeight(1);
            lv_city.setBackgroundResource(R.color.citybg);
            lv_city.setVerticalScrollBarEnabled(false);
            lv_city.setLayoutParams(getLayoutParamsWidth(mWidth*2));
            lv_city.setDivider(null);
            cityList = new ArrayList<AddressB>();
            if (list != null && list.size() > 0) {
                cityList.addAll(list);
            }
            cityAdapter = new CityAdapter();
            lv_city.setAdapter(cityAdapter);
            lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                	mCitySelect = position;
                	mAreaSelect = -1;
                	setBackgroundResource(R.color.cityselectbg);
                	lv_city.setLayoutParams(getLayoutParamsWidth(mWidth));
                	cityAdapter.notifyDataSetChanged();
                	StringBuilder sb = new StringBuilder();
                	erjiCode = cityList.get(position).getCode();
                	// A city whose parent code equals its own code times 100 stands for the
                	// province itself. Example: code 1100 with parent code 110000 makes erji the
                	// province name, so the text is just that name.
                	if(erjiCode*100 == cityList.get(position).getParentCode()){
                		erji = yiji;
                		sb.append(yiji);
                	}else{
                		erji = cityList.get(position).getName();
                		sb.append(yiji + " " + erji);
                	}
                	// A city with no areas ends the selection; the listener gets the path built so
                	// far.
                	if(area2.get(cityList.get(position).getCode()) == null ||
                			area2.get(cityList.get(position).getCode()).size() == 0){
                		mListener.onSelected(sb.toString(), erjiCode+"", erji);
                	}
                	initArea(area2.get(cityList.get(position).getCode()),cityList.get(position).getName());
                }
            });
            // Index 1 keeps the city list between the province list and the later area list.
            this.addView(lv_city, 1);
        }else{
        	cityList.clear();
        	// A previous city tap narrowed this list to one third, so a new province restores it
        	// to two thirds.
        	lv_city.setLayoutParams(getLayoutParamsWidth(mWidth*2));
        	if (list != null && list.size() > 0) {
        		cityList.addAll(list);
			}
        	cityAdapter.notifyDataSetChanged();
        	// Clears any running animation so the one started below replays from its start.
        	lv_city.clearAnimation();
        }
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.dd_address_in);
        lv_city.startAnimation(animation); 
    }

    /**
     * Same create-or-reuse pattern as initCity, at child index 2 with one-third width. A null list
     * leaves the area list empty.
     */
    private void initArea(List<AddressB> list,String parentName) {
    	if (lv_area == null) {
			lv_area = new ListView(getContext());
			lv_area.setDividerHeight(1);
			lv_area.setBackgroundResource(R.color.cityselectbg);
			lv_area.setVerticalScrollBarEnabled(false);
			lv_area.setLayoutParams(getLayoutParamsWidth(mWidth));
			lv_area.setDivider(null);
			areaList = new ArrayList<AddressB>();
			if (list != null) {
				areaList.addAll(list);
			}
			areaAdapter = new AreaAdapter();
			lv_area.setAdapter(areaAdapter);
			lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Only the area adapter's highlight changes here; the listener is always
					// called, since areas are the last level.
					mAreaSelect = position;
					StringBuilder sb = new StringBuilder();
					sanjiCode = areaList.get(position).getCode();
					// Same rule as the city check, with factor 10. Example: code 11001 with parent
					// code 110010 gives sanji as the city name and text "province city". The other
					// branch puts two spaces after the province name.
					if(sanjiCode*10 == areaList.get(position).getParentCode()){
						sanji = erji;
						sb.append(yiji  + " " + erji);
					}else{
						sanji = areaList.get(position).getName();
						sb.append(yiji  + "  " + erji + " " + sanji);
					}
					mListener.onSelected(sb.toString(), sanjiCode+"", sanji);
					areaAdapter.notifyDataSetChanged();
				}
			});
			// Index 2 requires the city list to already be a child; this holds because initArea is
			// only called from the city click handler, after initCity ran.
			this.addView(lv_area, 2);
			lv_area.setLayoutParams(getLayoutParamsWidth(mWidth));
		}else{
			areaList.clear();
			if (list != null) {
				areaList.addAll(list);
			}
			lv_area.setLayoutParams(getLayoutParamsWidth(mWidth));
			areaAdapter.notifyDataSetChanged();
			lv_area.clearAnimation();
		}
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.dd_address_in);
		lv_area.startAnimation(animation); 
    }

    /**
     * Rows come from china; the highlighted row uses the city list's background colour, so it
     * looks joined to the list on its right.
     */
    private class ProvinceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return china.size();
        }

        @Override
        public Object getItem(int position) {
            return china.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // The ViewHolder caches the TextView so recycled rows skip findViewById.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_address, null);
                holder.tv = (TextView) convertView.findViewById(R.id.item_adress);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every row resets both background and text colour, because a recycled view may carry
            // an earlier highlight.
            if (mProvinceSelect == position) {
                convertView.setBackgroundResource(R.color.citybg);
                holder.tv.setTextColor(getResources().getColor(R.color.textselectcolor));
            } else {
                convertView.setBackgroundResource(R.color.background_white);
                holder.tv.setTextColor(getResources().getColor(R.color.textcolor35));
            }

            holder.tv.setText(china.get(position).getName());
            return convertView;
        }

        private class ViewHolder {
            public TextView tv;
        }
    }

    /**
     * Rows come from cityList; the highlighted row uses the area list's background colour,
     * matching the list to its right.
     */
    private class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cityList.size();
        }

        @Override
        public Object getItem(int position) {
            return cityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_address, null);
                holder.tv = (TextView) convertView.findViewById(R.id.item_adress);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Unhighlighted rows use citybg, the city list's own background.
            if (mCitySelect == position) {
                convertView.setBackgroundResource(R.color.cityselectbg);
                holder.tv.setTextColor(getResources().getColor(R.color.textselectcolor));
            } else {
                convertView.setBackgroundResource(R.color.citybg);
                holder.tv.setTextColor(getResources().getColor(R.color.textcolor35));
            }
            holder.tv.setText(cityList.get(position).getName());
            return convertView;
        }

        private class ViewHolder {
            public TextView tv;
        }
    }
    
    /**
     * Rows come from areaList; the highlighted row uses areaselectbg, while the other rows keep
     * the list's cityselectbg background.
     */
    private class AreaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return areaList.size();
        }

        @Override
        public Object getItem(int position) {
            return areaList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_address, null);
                holder.tv = (TextView) convertView.findViewById(R.id.item_adress);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // mAreaSelect is reset only by a city tap, so after a new province is chosen the index
            // can still point at a row of the area list.
            if (mAreaSelect == position) {
                convertView.setBackgroundResource(R.color.areaselectbg);
                holder.tv.setTextColor(getResources().getColor(R.color.textselectcolor));
            } else {
                convertView.setBackgroundResource(R.color.cityselectbg);
                holder.tv.setTextColor(getResources().getColor(R.color.textcolor35));
            }
            holder.tv.setText(areaList.get(position).getName());
            return convertView;
        }

        private class ViewHolder {
            public TextView tv;
        }
    }

}
