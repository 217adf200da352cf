/*
 * Reads and writes per-user flags and account data in the private "system" SharedPreferences,
 * saving each write synchronously with commit. Image beans, search history and help search are
 * held in ACache objects. Market history uses a separate "historyMarket" ACache. Login and auth
 * values set here are read by DigestUtils for its gates.
 */
package com.renleria.foodfluency.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renleria.foodfluency.model.bean.HelpSearch;
import com.renleria.foodfluency.model.bean.HistorySearch;
import com.renleria.foodfluency.model.bean.ImageBean;
import com.renleria.foodfluency.model.net.cache.ACache;

public class SPUtils {
    public static boolean getIsFirst(Context context) {
        SharedPreferences sp = context.getSharedPreferences("system", context.MODE_PRIVATE);
        // Defaults to true when the key has never been written.
        return sp.getBoolean("isFirst", true);
    }

    public static void setIsFirst(Context context, boolean isFrist) {
        SharedPreferences sp = context.getSharedPreferences("system", context.MODE_PRIVATE);
        sp.edit().putBoolean("isFirst", isFrist).commit();
    }

    public static String getPhone(Context context){
        SharedPreferences sp = context.getSharedPreferences("system",context.MODE_PRIVATE);
        return sp.getString("phone","");
    }

    public static void setPhone(Context context,String phone){
        SharedPreferences sp = context.getSharedPreferences("system",context.MODE_PRIVATE);
        sp.edit().putString("phone", phone).commit();
    }

    public static void setCookie(String cookie,Context context){
        SharedPreferences sp = context.getSharedPreferences("system",context.MODE_PRIVATE);
        sp.edit().putString("cookie", cookie).commit();
    }

    /**
     * Stored under "sessionId", the key getSessionId reads.
     */
    public static void setJseesionId(String cookie,Context context){
        SharedPreferences sp = context.getSharedPreferences("system",context.MODE_PRIVATE);
        sp.edit().putString("sessionId", cookie).commit();
    }

    public static void setRememberMe(String cookie,Context context){
        SharedPreferences sp = context.getSharedPreferences("system",context.MODE_PRIVATE);
        sp.edit().putString("remember", cookie).commit();
    }

    public static String getSessionId(Context context){
        SharedPreferences sp = context.getSharedPreferences("system",context.MODE_PRIVATE);
        return sp.getString("sessionId","");
    }

    public static String getRememberMe(Context context){
        SharedPreferences sp = context.getSharedPreferences("system",context.MODE_PRIVATE);
        return sp.getString("remember","");
    }

    public static void setCookie1(String cookie,Context context){
        SharedPreferences sp = context.getSharedPreferences("system",context.MODE_PRIVATE);
        sp.edit().putString("cookie1", cookie).commit();
    }

    public static String getCookie1(Context context){
        SharedPreferences sp = context.getSharedPreferences("system",context.MODE_PRIVATE);
        return sp.getString("cookie1","");
    }

    public static String getCookie(Context context){
        SharedPreferences sp = context.getSharedPreferences("system",context.MODE_PRIVATE);
        return sp.getString("cookie","");
    }

    public static void setIsLogin(boolean flag,Context context){
        SharedPreferences sp = context.getSharedPreferences("system",context.MODE_PRIVATE);
        sp.edit().putBoolean("login", flag).commit();
    }

    public static boolean getIsLogin(Context context){
        SharedPreferences sp = context.getSharedPreferences("system",context.MODE_PRIVATE);
        return sp.getBoolean("login",false);
    }

    public static void setName(String flag,Context context){
        SharedPreferences sp = context.getSharedPreferences("system",context.MODE_PRIVATE);
        sp.edit().putString("name", flag).commit();
    }

    public static String getName(Context context){
        SharedPreferences sp = context.getSharedPreferences("system",context.MODE_PRIVATE);
        return sp.getString("name","");
    }

    public static void setFriendPhone(int flag,Context context){
        SharedPreferences sp = context.getSharedPreferences("system",context.MODE_PRIVATE);
        sp.edit().putInt("friend", flag).commit();
    }

    public static int getFirendPhone(Context context){
        SharedPreferences sp = context.getSharedPreferences("system",context.MODE_PRIVATE);
        // Defaults to 0 when the key has never been written.
        return sp.getInt("friend",0);
    }

    public static void setAuthStatus(String flag,Context context){
        SharedPreferences sp = context.getSharedPreferences("system",context.MODE_PRIVATE);
        sp.edit().putString("auth", flag).commit();
    }

    public static String getAuthStatus(Context context){
        SharedPreferences sp = context.getSharedPreferences("system",context.MODE_PRIVATE);
        // Defaults to "0", which DigestUtils.isLoginAuth treats as not yet authenticated.
        return sp.getString("auth","0");
    }

    public static void setLicenseImg(String img,Context context){
        SharedPreferences sp = context.getSharedPreferences("system",context.MODE_PRIVATE);
        sp.edit().putString("licenseImage", img).commit();
    }

    public static void setLicenseImgBean(ImageBean bean,Context context){
        // The ImageBean goes into ACache under "license", separate from the "licenseImage" string
        // kept in SharedPreferences.
        ACache.get(context).put("license",bean);
    }

    public static ImageBean getLicenseImgBean(Context context){
        return (ImageBean) ACache.get(context).getAsObject("license");
    }

    public static String getLicenseImg(Context context){
        SharedPreferences sp = context.getSharedPreferences("system",context.MODE_PRIVATE);
        return sp.getString("licenseImage","");
    }

    public static void setIdCardImg(String img,Context context){
        SharedPreferences sp = context.getSharedPreferences("system",context.MODE_PRIVATE);
        sp.edit().putString("idCardImage", img).commit();
    }
    public static void setIdCardImgBean(ImageBean bean,Context context){
        // "idCardImage" is used as a key in both ACache and SharedPreferences, but they are
        // separate stores and do not overwrite each other.
        ACache.get(context).put("idCardImage",bean);
    }

    public static ImageBean getIdCardImgBean(Context context){
       return (ImageBean) ACache.get(context).getAsObject("idCardImage");
    }

    public static String getIdCardImg(Context context){
        SharedPreferences sp = context.getSharedPreferences("system",context.MODE_PRIVATE);
        return sp.getString("idCardImage","");
    }

    public static void setShouquan(String img,Context context){
        SharedPreferences sp = context.getSharedPreferences("system",context.MODE_PRIVATE);
        sp.edit().putString("toGrantImage", img).commit();
    }

    public static String getShouquan(Context context){
        SharedPreferences sp = context.getSharedPreferences("system",context.MODE_PRIVATE);
        return sp.getString("toGrantImage","");
    }

    public static void setShouquanBean(ImageBean bean,Context context){  //使用acache保存
        ACache.get(context).put("toGrantImage", bean);
    }

    public static ImageBean getShouquanBean(Context context){
        return (ImageBean) ACache.get(context).getAsObject("toGrantImage");
    }

    public static void setHistorySearch(Context context,HistorySearch search){
        ACache cache = ACache.get(context);
        cache.put("search",search);
    }

    public static HistorySearch getHistorySearch(Context context){
        ACache cache = ACache.get(context);
        return (HistorySearch) cache.getAsObject("search");
    }

    public static void setHelpSearch(Context context,HelpSearch search){
        ACache cache = ACache.get(context);
        cache.put("help",search);
    }

    public static HelpSearch getHelpSearch(Context context){
        ACache cache = ACache.get(context);
        return (HelpSearch) cache.getAsObject("help");
    }

    public static void setHistoryMarketCache(Context context,String key,String string){
        // Uses its own "historyMarket" cache, so clearHistoryMarket wipes only these entries and
        // leaves the default ACache untouched.
        ACache.get(context, "historyMarket").put(key,string);
    }

    public static String getHistoryMarket(Context context,String key){
        return ACache.get(context, "historyMarket").getAsString(key);
    }

    public static void clearHistoryMarket(Context context){
        ACache.get(context, "historyMarket").clear();
    }
}
