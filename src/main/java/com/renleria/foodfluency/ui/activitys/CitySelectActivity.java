/*
 * Lets the user pick a place from a CitySelectView and reports the choice over the EventBus.
 * Address data comes from CityCache when present; otherwise it comes from a network request whose
 * raw response is cached before use. setData turns the data into province, district and street
 * lists, using the origin variant when the request id is ORIGIN. Picking an entry posts an
 * AddrEvent carrying the caller's id, the code and the name, then closes the screen, so callers
 * tell replies apart by the id they passed in.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.model.bean.AddressB;
import com.renleria.foodfluency.model.bean.BaseAddressB;
import com.renleria.foodfluency.model.bean.event.AddrEvent;
import com.renleria.foodfluency.model.cache.file.CityCache;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.city_select.CitySelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CitySelectActivity extends BaseActivity {
    /**
     * Values a caller passes as the "id" extra; each one comes back unchanged as
     * AddrEvent.requestID.
     */
    public static int ORIGIN = 1;
    public static int DELIVERY = 2;
    public static int SAMPLE = 3;
    @BindView(R.id.cityselectview)
    CitySelectView citySelectView;
    int id;
    /**
     * Set in onDestroy so that a network response arriving later does not fill the view of a
     * finished screen.
     */
    private boolean isFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        // A missing id defaults to 1, which equals ORIGIN and therefore selects the origin lists.
        id = getIntent().getIntExtra("id", 1);
        if (CityCache.getData(this) != null) {
            setData(CityCache.getData(this));
        } else {
            requestAddr();
        }

        citySelectView.setSelectedListener(new CitySelectView.SelectedListener() {
            @Override
            public void onSelected(String name, String parentCode, String thirdCode) {
                // Two fixed label words are removed from the name before it is sent, and the code
                // posted is parentCode.
                name = name.replace("国外", "");
                name = name.replace("热门", "");
                AddrEvent event = new AddrEvent();
                event.requestID = id;
                event.code = parentCode;
                event.name = name;
                EventBus.getDefault().post(event);
                finish();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        finish();
    }

    private void setData(BaseAddressB data) {
        // Both variants are built on every call, each into its own list and maps so the two fills
        // share no state; id then decides which one reaches the view.
        List<AddressB> city1 = new ArrayList();
        city1.addAll(data.getChina());
        Map<Integer, List<AddressB>> districtList = new HashMap<>();
        Map<Integer, List<AddressB>> streetList = new HashMap<>();
        DigestUtils.setPlace(city1, districtList, streetList, data);
        List<AddressB> city2 = new ArrayList();
        city2.addAll(data.getChina());
        Map<Integer, List<AddressB>> districtList2 = new HashMap<>();
        Map<Integer, List<AddressB>> streetList2 = new HashMap<>();
        DigestUtils.setOriginPlace(city2, districtList2, streetList2, data);
        if (!isFinish) {
            if (id == ORIGIN) {
                if (city2 != null && districtList2 != null && streetList2 != null) {
                    citySelectView.setProvinceList(city2, districtList2, streetList2);
                }
            } else {
                if (city1 != null && districtList != null && streetList != null) {
                    citySelectView.setProvinceList(city1, districtList, streetList);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        isFinish = true;
        super.onDestroy();
    }

    private void requestAddr() {
        DialogUtils.showProgressDialog(this);
        NetUtils.requestAddr(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                DialogUtils.canceDialog();
                BaseAddressB data = GsonUtil.CommonJson(res, BaseAddressB.class);
                // When parsing yields null, nothing is cached or shown, and the progress dialog
                // has already been closed above.
                if (data == null) {
                    return;
                }
                // The raw response is cached so the next visit reads CityCache and skips the
                // request.
                CityCache.setData(CitySelectActivity.this, res);
                setData(data);
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                ToastUtil.warn(CitySelectActivity.this, "获取地址失败");
            }
        }, this);

    }
}
