/*
 * Lets the user pick a region by drilling through up to three levels of grids, or with one tap on
 * the hot list, then posts an AddrEvent and finishes the host activity. The data comes from
 * CityCache, or else from a network request whose raw response is cached. setData() splits it into
 * a top-level list plus the maps area1 and area2. Each level is an AreaAdapter on stackList, with
 * its title in stackListName; pushStack() and popStack() keep the two lists in step. The stack
 * depth decides which map supplies children. mActive stops network callbacks from touching views
 * after onDestroy.
 */
package com.renleria.foodfluency.ui.activitys.other;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;
import com.renleria.foodfluency.model.bean.AddressB;
import com.renleria.foodfluency.model.bean.BaseAddressB;
import com.renleria.foodfluency.model.bean.event.AddrEvent;
import com.renleria.foodfluency.model.cache.file.CityCache;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.ExpandGridView;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectAreaFragment extends BaseFragment {


    @BindView(R.id.gv_hot)
    ExpandGridView gv_hot;
    /**
     * Hot regions shown in gv_hot. A hot click reads this list by position.
     */
    private List<AddressB> hostList = new ArrayList<>();
    //显示的父列表
    ArrayList<AreaAdapter> stackList = new ArrayList<>();
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.gv_area)
    ExpandGridView gv_area;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    ArrayList<String> stackListName = new ArrayList<>();

    /**
     * Children looked up by the clicked item's code: area1 at depth one, area2 at depth two.
     */
    private Map<Integer, List<AddressB>> area1, area2;
    private List<AddressB> china;

    private boolean mActive = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_select_area;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        initView();
        mActive = true;
    }

    @Override
    protected void lazyFetchData() {
        if (CityCache.getData(getContext()) != null) {
            stateLayout.showContentView();
            BaseAddressB data = CityCache.getData(getContext());
            setData(data);
        } else {
            requestAddr();
        }
    }

    private void requestAddr() {
        NetUtils.requestAddr(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // Skips both callbacks once onDestroy has run.
                if (mActive) {
                    stateLayout.showContentView();
                    BaseAddressB data = GsonUtil.CommonJson(res, BaseAddressB.class);
                    // On a parse failure it returns before caching, so the bad response is not
                    // stored.
                    if (data == null) {
                        return;
                    }
                    // The raw response is cached, so the next lazyFetchData() reads it instead of
                    // calling the network.
                    CityCache.setData(getContext(), res);
                    setData(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (mActive) {
                    stateLayout.showErrorView(msg);
                    ToastUtil.warn(getContext(), "获取地址失败");
                }

            }
        }, getContext());
    }

    private void setData(BaseAddressB data) {
        // setPlace receives this copy. this.china keeps data's own list, and that is the list
        // removeHot() changes.
        List<AddressB> china = new ArrayList<>();

        china.addAll(data.getChina());

        Map<Integer, List<AddressB>> area1 = new HashMap<>();
        Map<Integer, List<AddressB>> area2 = new HashMap<>();

        DigestUtils.setPlace(china, area1, area2, data);
        this.china = data.getChina();
        this.area1 = area1;
        this.area2 = area2;

        List<AddressB> list = this.area1.get(2000);

        if (data.getHot() != null && data.getHot().size() > 0) {
            hostList.addAll(data.getHot());
        }
        // Drops the code-2000 entry before the list becomes the root level.
        removeHot(this.china);
        pushStack(this.china, "全国");

        AreaAdapter areaAdapter = new AreaAdapter(hostList);
        gv_hot.setAdapter(areaAdapter);
    }

    /**
     * Removes only the first entry with code 2000. If there is none, the list is unchanged.
     */
    private void removeHot(List<AddressB> list) {
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getCode() == 2000){
                position = i;
                break;
            }
        }
        if(position != -1){
            list.remove(position);
        }
    }

    private void setCategoryTitleName() {
        StringBuilder sb = new StringBuilder();
        // Joins the level titles with "-". For example, [全国, A, B] gives "全国-A-B", and an empty
        // stack gives "".
        for (int i = 0; i <= stackListName.size() - 2; i++) {
            sb.append(stackListName.get(i) + "-");
        }
        if (stackListName.size() - 1 >= 0) {
            sb.append(stackListName.get(stackListName.size() - 1));
        }
        tv_name.setText(sb.toString());
    }

    public void initView() {
        stateLayout.showProgressView();
        gv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final List<AddressB> parentList = getStackTop();
                Log.d("SelectArea", "click item:");
                // If no level has been pushed yet (data not loaded), the click does nothing.
                if (parentList == null || parentList.size() <= 0) {
                    return;
                }
                Log.d("SelectArea", "parentList Size" + parentList.size());
                String name = parentList.get(position).getName();

                List<AddressB> childList = getChildList(parentList, position);
                // If the item has children, the user goes one level deeper and its name is
                // recorded. Otherwise this is the final pick.
                if (childList != null && childList.size() > 0) {
                    pushStack(childList, name);
                    resName.add(name);
                } else {//走的是最后一级，进行刷新
                    // The leaf's name is added before getName() reads resName.
                    resName.add(parentList.get(position).getName());
                    AddrEvent event = new AddrEvent();
                    event.requestID = 10;
                    event.code = parentList.get(position).getCode() + "";
                    event.name = getName();
                    EventBus.getDefault().post(event);

                    getActivity().finish();
                }


            }
        });
        gv_hot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AddrEvent event = new AddrEvent();
                event.requestID = 10;
                // Hot picks post directly and leave the level stack untouched.
                event.code = hostList.get(position).getCode() + "";
                event.name = hostList.get(position).getName();
                EventBus.getDefault().post(event);
                getActivity().finish();
            }
        });
    }

    /**
     * Names picked so far, one per drill-down, with no entry for the root level.
     */
    ArrayList<String> resName = new ArrayList<>();

    /**
     * Builds the event name from the picked names and drops a last name starting with "全". For
     * example, [A] gives "A", [A, 全B] gives "A", [A, B, 全C] gives "AB" and [A, B, C] gives "ABC".
     * Any other size, or [A, B], falls back to "地区".
     */
    private String getName() {
        if (resName.size() == 1) {
            return resName.get(0);
        } else if (resName.size() == 2 && resName.get(1).startsWith("全")) {
            return resName.get(0);
        } else if (resName.size() == 3) {
            if (resName.get(2).startsWith("全")) {
                return resName.get(0) + resName.get(1);
            } else {
                return resName.get(0) + resName.get(1) + resName.get(2);
            }
        } else {
            return "地区";
        }
    }

    private void pushStack(List<AddressB> list, String name) {
        stackListName.add(name);
        AreaAdapter adapter = new AreaAdapter(list);
        stackList.add(adapter);
        gv_area.setAdapter(adapter);
        setCategoryTitleName();
    }

    /**
     * The root level is never popped, because the stack must keep at least one adapter.
     */
    private void popStack() {
        if (resName.size() >= 1) {
            resName.remove(resName.size() - 1);
        }
        int position;
        if ((position = stackList.size() - 1) > 0) {
            stackList.remove(stackList.size() - 1);
            stackListName.remove(stackListName.size() - 1);
            AreaAdapter adapter = stackList.get(stackList.size() - 1);
            gv_area.setAdapter(adapter);
            setCategoryTitleName();
        }
    }

    private List<AddressB> getStackTop() {
        if (stackList.size() > 0) {
            return stackList.get(stackList.size() - 1).getData();
        } else {
            return null;
        }
    }


    /**
     * At depth three or deeper, and for codes missing from a map, this returns null, which makes
     * the click final.
     */
    private List<AddressB> getChildList(List<AddressB> parentList, int position) {
        Log.d("SelectArea", "stackList size:" + stackList.size());
        if (stackList.size() == 1) {
            Log.d("SelectAreaFragment", "area1 code:" + parentList.get(position).getCode());
            return area1.get(parentList.get(position).getCode());
        } else if (stackList.size() == 2) {
            Log.d("SelectAreaFragment", "area2 code:" + parentList.get(position).getCode());
            return area2.get(parentList.get(position).getCode());
        }
        return null;
    }

    @OnClick(R.id.tv_back)
    public void onClickBack(View v) {
        popStack();
    }

    /**
     * Holds the list by reference. getData() lets the click handlers index the same list the grid
     * shows.
     */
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


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder ;
            // Inflates only when there is no recycled row, and stores the TextView in a tag so
            // reused rows skip findViewById.
            if (convertView == null)
            {
                holder = new Holder();
                convertView = ViewUtils.inflate(getContext(), R.layout.item_select_category);
                holder.tv = (TextView) convertView
                        .findViewById(R.id.tv);
                convertView.setTag(holder);
            } else
            {
                holder = (Holder) convertView.getTag();
            }
            holder.tv.setText(list.get(position).getName());
            return convertView;
        }

        class Holder {
            public TextView tv;
        }
    }


    @Override
    public void onDestroy() {
        // Cleared before super so that late network callbacks are skipped.
        mActive = false;
        super.onDestroy();
    }
}
