/*
 * Stores one address as a JSON string under the "address" key in ACache and reads it back as a
 * BaseAddressB. setData saves the raw text unchanged, and clearCache removes the key.
 */
package com.renleria.foodfluency.model.cache.file;

import android.content.Context;

import com.renleria.foodfluency.model.bean.BaseAddressB;
import com.renleria.foodfluency.model.net.cache.ACache;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

/**
 * Description:城市缓存
 */

public class CityCache {

    /**
     * 存储
     */
    public static void setData(Context context, String data) {
        ACache.get(context).put("address", data);
    }

    /**
     * 取出
     */
    public static BaseAddressB getData(Context context) {
        String res=ACache.get(context).getAsString("address");

        // Returns null when nothing is stored or the stored text is empty; otherwise the text is
        // parsed with GsonUtil.CommonJson.
        return TextUtil.isEmpty(res) ?null: GsonUtil.CommonJson(res, BaseAddressB.class);
    }

    /**
     * 清除
     */
    public static void clearCache(Context context) {
        ACache.get(context).remove("address");
    }
}
