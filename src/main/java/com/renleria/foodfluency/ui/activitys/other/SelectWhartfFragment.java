/*
 * Shows the import wharves fetched from the server in a grid and reports the one the user taps.
 * initView shows the progress state, attaches an adapter over mList and sets the click handler;
 * lazyFetchData then starts the request, whose result is appended to mList and displayed. A tap
 * posts an AddrEvent with the wharf's code and name and finishes the hosting activity. mActive
 * guards the network callbacks so replies arriving after onDestroy do not touch views.
 */
package com.renleria.foodfluency.ui.activitys.other;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;
import com.renleria.foodfluency.model.bean.AddressB;
import com.renleria.foodfluency.model.bean.event.AddrEvent;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.ExpandGridView;
import com.renleria.foodfluency.widget.statelayout.StateLayout;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectWhartfFragment extends BaseFragment {
    @BindView(R.id.gv_whartf)
    ExpandGridView gv_whartf;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * The adapter shares mList, so appending to mList and notifying the adapter refreshes the
     * grid.
     */
    AreaAdapter mAdapter;
    /**
     * True from the end of initView until onDestroy; both network callbacks return early while it
     * is false.
     */
    private boolean mActive = false;
    List<AddressB> mList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_select_whartf;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        stateLayout.showProgressView();
        mAdapter = new AreaAdapter(mList);
        gv_whartf.setAdapter(mAdapter);
        tv_name.setText("进口码头");

        gv_whartf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //码头选择
                AddrEvent addrEvent = new AddrEvent();
                addrEvent.requestID = 10;//码头的requestID为10
                // Appending "" turns the code into a String whatever type getCode returns.
                addrEvent.code = mList.get(position).getCode() + "";
                addrEvent.name = mList.get(position).getName();
                EventBus.getDefault().post(addrEvent);
                // Finishes the hosting activity, not only this page, so a choice here ends the
                // whole place picker.
                getActivity().finish();
            }
        });

        mActive = true;
    }

    @Override
    protected void lazyFetchData() {
        requestWhartf();
    }

    private void requestWhartf() {
        NetUtils.getWhartf(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String result) {
                if (!mActive) return;
                // An empty body is shown as the empty state without attempting to parse it.
                if (TextUtil.isEmpty(result)) {
                    stateLayout.showEmptyView();
                    return;
                }
                List<AddressB> res = GsonUtil.Common4JList(result, AddressB.class);
                // A null parse result and an empty list both lead to the empty state.
                if (res == null || res.size() == 0) {
                    stateLayout.showEmptyView();
                } else {
                    stateLayout.showContentView();
                    // Appends into the list the adapter holds, then notifies so the grid redraws
                    // with the new rows.
                    mList.addAll(res);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (!mActive) return;
                stateLayout.showErrorView(errorMsg);
            }
        },getContext());
    }

    class AreaAdapter extends BaseAdapter {
        private List<AddressB> list;

        AreaAdapter(List<AddressB> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        public List<AddressB> getData() {
            return list;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycled rows keep their Holder in the view tag, so inflating and findViewById run only
         * for new rows.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = ViewUtils.inflate(getContext(), R.layout.item_select_category);
                holder.tv = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.tv.setText(list.get(position).getName());
            return convertView;
        }

        class Holder {
            TextView tv;
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy so any request still in flight finds mActive false and
        // leaves the views alone.
        mActive = false;
        super.onDestroy();
    }
}
