/*
 * Static helpers used across the app: they turn a push message's type and id into the Intent for
 * the matching screen, register the stored phone number with the two push SDKs, and build
 * parent-code lookup maps for address pickers. They also copy request parameter maps, validate
 * nicknames, emoji and mobile numbers, and compact image arrays. Login and authentication gates
 * read the flags kept by SPUtils and show IosAlertDialog prompts. getMsgIntent writes the auth
 * status that isLoginAuth later reads.
 */
package com.renleria.foodfluency.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.AddressB;
import com.renleria.foodfluency.model.bean.BaseAddressB;
import com.renleria.foodfluency.model.bean.ImageBean;
import com.renleria.foodfluency.model.bean.Unit1B;
import com.renleria.foodfluency.model.bean.UnitB;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.ui.activitys.AuthFailedActivity;
import com.renleria.foodfluency.ui.activitys.AuthPassActivity;
import com.renleria.foodfluency.ui.activitys.DirectPurchaseDetailActivity;
import com.renleria.foodfluency.ui.activitys.LoginActivity;
import com.renleria.foodfluency.ui.activitys.MsgCenterActivity;
import com.renleria.foodfluency.ui.activitys.NewsDetail1Activity;
import com.renleria.foodfluency.ui.activitys.OpionListDetailActivity;
import com.renleria.foodfluency.ui.activitys.ProvideDetailActivity;
import com.renleria.foodfluency.ui.activitys.PurchaseDetailActivity;
import com.renleria.foodfluency.ui.activitys.PurchasePriceDetailActivity;
import com.renleria.foodfluency.ui.activitys.SelfSellDetailActivity;
import com.renleria.foodfluency.widget.IosAlertDialog;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DigestUtils {
    /**
     * 根据type跳转到不同的详情页面
     */
    public static Intent getMsgIntent(Context context, String type, String id, String msg) {
        // Starts null so the auth branch can leave it unset; the check after the chain falls back
        // to the message center for that case.
        Intent intent = null;
        Log.e("appdebug","type:"+type+" id:"+id);
        // An empty type opens the message center. Every unmatched type does the same through the
        // final else.
        if(TextUtil.isEmpty(type)){
            intent = new Intent();
            intent.setClass(context, MsgCenterActivity.class);
        }
        else if(type.equals("9")){ //新闻
            if(TextUtil.isEmpty(id)){
                intent = new Intent();
                intent.setClass(context, MsgCenterActivity.class);
            }else{
                intent = new Intent(context, NewsDetail1Activity.class);
                // parseInt throws NumberFormatException on a non-numeric id, for example "abc",
                // and that propagates to the caller. Type 2 below does the same.
                intent.putExtra("id", Integer.parseInt(id));
            }
        }
        else if (type.equals("8")){
            if(TextUtil.isEmpty(id)){
                intent = new Intent();
                intent.setClass(context, MsgCenterActivity.class);
            }else{
                intent = new Intent(context, SelfSellDetailActivity.class);
                intent.putExtra("id",id);
            }
        }
        else if (type.equals("7")){
            // Types 7, 5, 6, 3 and 4 pass id through as a String even when it is empty. Only types
            // 9, 8 and 2 check for an empty id first.
            intent = new Intent(context, DirectPurchaseDetailActivity.class);
            intent.putExtra("id",id);
        }
        else if (type.equals("5")){
            intent = new Intent(context, PurchasePriceDetailActivity.class);
            intent.putExtra("id",id);
        }
        else if (type.equals("6")){
            intent = new Intent(context, OpionListDetailActivity.class);
            // The detail screen also receives type "2" alongside the id.
            intent.putExtra("type", "2");
            intent.putExtra("id", id);
        }
        else if(type.equals("3")){
            intent = new Intent(context, PurchaseDetailActivity.class);
            intent.putExtra("id",id);
        }
        else if(type.equals("4")){
            intent = new Intent(context, ProvideDetailActivity.class);
            intent.putExtra("id",id);
        }
        else if(type.equals("1")){
            // For type 1 the id carries the auth result rather than a record id. An empty id shows
            // the failure screen with msg. Any id other than "1" or "2" leaves intent null.
            if(TextUtil.isEmpty(id)){ //无参数，显示失败原因
                intent = new Intent();
                intent.putExtra("msg",msg);
                intent.setClass(context, AuthFailedActivity.class);
            }
            else if(id.equals("1")){ //成功
                intent = new Intent();
                // The status is saved before the screen opens, so a later isLoginAuth call returns
                // true without a dialog.
                SPUtils.setAuthStatus("1",context);
                intent.setClass(context, AuthPassActivity.class);
            }else if(id.equals("2")){//失败
                intent = new Intent();
                SPUtils.setAuthStatus("2",context);
                intent.putExtra("msg",msg);
                intent.setClass(context, AuthFailedActivity.class);
            }
        }
        else if(type.equals("2")){
            intent = new Intent();
            if(TextUtil.isEmpty(id)){
                intent.setClass(context, MsgCenterActivity.class);
            }else{
                intent.setClass(context,NewsDetail1Activity.class);
                intent.putExtra("id",Integer.parseInt(id));
            }

        }
        else {
            intent = new Intent();
            intent.setClass(context,MsgCenterActivity.class);
        }
        // Reached only when type is "1" and id is neither empty, "1" nor "2". The caller therefore
        // never gets null back.
        if(intent == null){
            intent = new Intent();
            intent.setClass(context,MsgCenterActivity.class);
        }
        return intent;
    }

    /**
     * Shows a progress dialog and asks the server for a number using id and type. On success it
     * parses the response into a String and opens the call screen with it. The dialog is dismissed
     * on both success and error.
     */
    public static void phone(String phone,Context context,String id,String type){
        DialogUtils.showProgressDialog(context);
        NetUtils.callPhone(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String result) {
                DialogUtils.canceDialog();
                String phone = GsonUtil.CommonJson(result,String.class);
                JumpUtil.go2CallActivity(context, phone);
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
            }
        }, context, id, type);
    }

    /**
     * Registers the phone number saved by SPUtils.setPhone as the JPush alias and passes null for
     * the tags. The result code is only logged.
     */
    public static void jpushAddTag(Context context){
        String tag = SPUtils.getPhone(context);
        Set<String> msg = new HashSet<>();
        msg.add(tag);
        JPushInterface.setAliasAndTags(context, tag,null, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                String logs;
                switch (i) {
                    case 0:
                        logs = "Set tag and alias success";
                        L.d("Jpush", logs);
                        break;

                    // Code 6002 is logged at debug level like success. Every other non-zero code
                    // goes to the error log.
                    case 6002:
                        logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                        L.d("Jpush", logs);
                        break;

                    default:
                        logs = "Failed with errorCode = " + i;
                        L.e("Jpush", logs);
                }
            }
        });
    }

    /**
     * onAppStart is called before the stored phone number is sent through the Umeng tag manager's
     * update. The callback ignores the result.
     */
    public static void umAddAlias(Context context){
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.onAppStart();
        String tag = SPUtils.getPhone(context);
        mPushAgent.getTagManager().update(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean b, ITagManager.Result result) {
            }
        },tag);
    }

    /**
     * Fills area1 with top-level code → list of child cities and area2 with city code → list of
     * counties. Empty lists are created first, so an entry whose parent code has no list is
     * dropped. For example, with china code 11 and a city whose parentCode is 11, that city lands
     * in area1.get(11). The maps are not cleared, and a repeated code replaces the earlier list
     * with a fresh empty one.
     */
    public static void setPlace(List<AddressB> china,Map<Integer,List<AddressB>> area1,Map<Integer,List<AddressB>> area2,BaseAddressB data){
        for(int i=0;i<china.size();i++){
            List<AddressB> list = new ArrayList<>();
            area1.put(china.get(i).getCode(),list);
        }
        List<AddressB> city = data.getCity();
        for(int i=0;i<city.size();i++){
            if(area1.get(city.get(i).getParentCode()) != null)
                area1.get(city.get(i).getParentCode()).add(city.get(i));
        }
        for(int i=0;i<city.size();i++){
            List<AddressB> list = new ArrayList<>();
            area2.put(data.getCity().get(i).getCode(),list);
        }
        List<AddressB> county = data.getCounty();
        for(int i=0;i<county.size();i++){
            if(area2.get(county.get(i).getParentCode())!=null)
                area2.get(county.get(i).getParentCode()).add(county.get(i));
        }
    }

    /**
     * Same grouping as setPlace, with two extra top-level entries: "国外" (code 1000) and "热门" (code
     * 2000). Both are inserted at index 0 in turn, so "热门" ends first and "国外" second. Each call
     * adds them again to the caller's china list.
     */
    public static void setOriginPlace(List<AddressB> china,Map<Integer,List<AddressB>> area1,Map<Integer,List<AddressB>> area2,BaseAddressB data){
        AddressB foreign = new AddressB();
        foreign.setName("国外");
        foreign.setCode(1000);
        AddressB hot = new AddressB();
        hot.setName("热门");
        hot.setCode(2000);
        china.add(0,foreign);
        china.add(0,hot);
        for(int i=0;i<china.size();i++){
            List<AddressB> list = new ArrayList<>();
            area1.put(china.get(i).getCode(),list);
        }
        List<AddressB> city = data.getCity();
        // Hot and foreign entries are appended to the city list. Those whose parentCode is 2000 or
        // 1000 are grouped under the added top-level entries.
        city.addAll(data.getHot());
        city.addAll(data.getForeign());
        for(int i=0;i<city.size();i++){
            if(area1.get(city.get(i).getParentCode()) != null)
                area1.get(city.get(i).getParentCode()).add(city.get(i));
        }
        for(int i=0;i<city.size();i++){
            List<AddressB> list = new ArrayList<>();
            area2.put(data.getCity().get(i).getCode(),list);
        }
        List<AddressB> county = data.getCounty();
        for(int i=0;i<county.size();i++){
            if(area2.get(county.get(i).getParentCode())!=null)
                area2.get(county.get(i).getParentCode()).add(county.get(i));
        }
    }

    /**
     * Linear search that returns the id of the first unit whose name equals unitName, or "" when
     * none matches or the list is empty.
     */
    public static String getUnit1BId(String unitName,List<Unit1B> list){
        int index = -1;
        for(int i=0;i<list.size();i++){
            if(list.get(i).getUnitName().equals(unitName)){
                index = i;
                break;
            }
        }
        return index == -1 ? "":list.get(index).getId();
    }

    /**
     * Same as getUnit1BId, but it matches UnitB by getName.
     */
    public static String getUnitBId(String name,List<UnitB> list){
        int index = -1;
        for(int i=0;i<list.size();i++){
            if(list.get(i).getName().equals(name)){
                index = i;
                break;
            }
        }
        return index == -1 ? "":list.get(index).getId();
    }


    /**
     * Copies into newHash only entries whose value is non-null and whose toString is not empty.
     * For example, {"a":"", "b":5, "c":null} copies only "b". A null oldHash does nothing, and
     * existing keys in newHash are overwritten.
     */
    public static void hashEmpty(HashMap<String,Object> newHash,HashMap<String,Object> oldHash){
        if(oldHash != null){
            Iterator<String> iter = oldHash.keySet().iterator();
            while(iter.hasNext()){
                String key = iter.next();
                if(oldHash.get(key) != null )
                    if(!TextUtil.isEmpty(oldHash.get(key).toString())){
                        newHash.put(key,oldHash.get(key));
                }
            }
        }
    }

    /**
     * Copies every entry, null values included, overwriting matching keys in newHash. A null
     * oldHash does nothing.
     */
    public static void hash(HashMap<String,Object> newHash,HashMap<String,Object> oldHash){
        if(oldHash != null){
            Iterator<String> iter = oldHash.keySet().iterator();
            while(iter.hasNext()){
                String key = iter.next();
                newHash.put(key,oldHash.get(key));
            }
        }
    }
    /**
     * 判断昵称是否可用（整体不是单个表情）
     */
    public static boolean isNickName(String mobiles) {
        // matches() needs the whole string to be one character from the listed ranges or one
        // surrogate pair from the two listed blocks. So the method returns false only for such a
        // single-symbol name. Longer text such as "a☀" returns true. A null argument throws from
        // matcher.
        Pattern p = null;
        Matcher m = null;
        boolean b = false;
        p = Pattern
                .compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]");// 验证昵称
        m = p.matcher(mobiles);
        System.out.println(m.matches() + "---");
       b = !m.matches();
        return b;
    }

    /**
     * 检测是否有emojiCharacter
     *
     * @return 一旦含有就返回true
     */
    public static boolean  containsEmoji(String source) {
        // Scans char by char and returns true at the first char that isNotEmojiCharacter rejects.
        // An empty source returns false.
        boolean result = false;
        if(!TextUtil.isEmpty(source)){
            int len = source.length();
            for (int i = 0; i < len; i++) {
                char codePoint = source.charAt(i);
                if (!isNotEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                    result = true;
                    return result;
                }
            }
        }
        return result;
    }
    /**
     * 判断是否不是Emoji
     *
     * @param codePoint 比较的单个字符
     */
    private static boolean isNotEmojiCharacter(char codePoint) {
        // Receives a single UTF-16 char, so a character outside the basic plane arrives as
        // surrogate halves in 0xD800–0xDFFF. These fall outside every accepted range and count as
        // emoji. Control chars such as 0x1 count as emoji too, while tab, line feed and carriage
        // return do not.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }

    /**
     * Accepts exactly 11 digits that start with 1 followed by 3–9. For example, "13812345678"
     * passes while "12812345678" and "1381234567" fail. The result is also printed to stdout.
     */
    public static boolean isMobileNO(String mobiles) {
        Pattern p = null;
        Matcher m = null;
        boolean b = false;
        p = Pattern.compile("^1[3-9]\\d{9}$"); // 验证手机号
        m = p.matcher(mobiles);
        System.out.println(m.matches() + "---");
        b = m.matches();
        return b;
    }


    /**
     * Two passes: the first counts nulls to size the result, the second copies the non-null items
     * in their original order. For example, [a, null, b] becomes [a, b]. An empty array or one
     * that is all nulls returns null rather than an empty array.
     */
    public static ImageBean[] removeArrNull(ImageBean[] arrays){
        ImageBean[] tempArr = null;
        int count = 0;
        for(int i=0;i<arrays.length;i++){
            if(arrays[i]==null){
                count++;
            }
        }
        if(arrays.length-count > 0){
            tempArr = new ImageBean[arrays.length-count];
            int i = 0;
            for(ImageBean s :arrays){
                if(s != null){
                    tempArr[i] = s;
                    i++;
                }
            }
        }
        return tempArr;
    }

    /**
     * Returns true only for a logged-in user whose stored auth status is "1". Every other case
     * returns false at once, while any dialog is shown asynchronously. getAuthStatus defaults to
     * "0", which takes the "not yet authenticated" branch.
     */
    public static boolean isLoginAuth(final Context context){
        boolean flag = false;
        if(SPUtils.getIsLogin(context)){  //已登陆
            String status = SPUtils.getAuthStatus(context);
            if(TextUtil.isEmpty(status) || status.equals("0")){  //未认证
                new IosAlertDialog(context).builder().setCancelable(false)
                        .setTitle(context.getString(R.string.tips))
                        .setMsg("您需要先认证，才能查看信息")
                        .setPositiveButton("去认证", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtil.go2AuthCompany1Activity(context);
                            }
                        })
                        .setNegativeButton("不了，谢谢", null).show();
                return false;
            }
            else if(status.equals("1")){ //已认证
                return true;
            }
            else if(status.equals("2")){  //认证失败
                new IosAlertDialog(context).builder().setCancelable(false)
                        .setTitle(context.getString(R.string.tips))
                        .setMsg("认证没有通过,请重新认证")
                        .setPositiveButton("去认证", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtil.go2AuthCompany1Activity(context);
                            }
                        })
                        .setNegativeButton("不了，谢谢", null).show();
                return false;
            }
            else if(status.equals("3")){  //审核中
                new IosAlertDialog(context).builder().setCancelable(false)
                        .setTitle(context.getString(R.string.tips))
                        .setMsg("认证信息正在审核,请耐心等待")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .show();
                return false;
            }
            // Reached for a status other than empty, "0", "1", "2" or "3": it returns false
            // without showing a dialog.
            return flag;
        }else{
            // The positive button casts context to Activity, so callers must pass an Activity for
            // this button to work.
            new IosAlertDialog(context).builder().setCancelable(false)
                    .setTitle(context.getString(R.string.tips))
                    .setMsg("您需要先登陆")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((Activity)context).startActivity(new Intent(context,LoginActivity.class));
                        }
                    })
                    .setNegativeButton("不了，谢谢", null).show();
            return false;
        }
    }

    /**
     * Returns the stored login flag. When it is false, it also shows a dialog whose button casts
     * context to Activity to open LoginActivity.
     */
    public static boolean isLogin(Context context){
        boolean flag = false;
        if(SPUtils.getIsLogin(context)){  //已登陆
            flag = true;
        }else{
            new IosAlertDialog(context).builder().setCancelable(false)
                    .setTitle(context.getString(R.string.tips))
                    .setMsg("您需要先登陆")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((Activity)context).startActivity(new Intent(context,LoginActivity.class));
                        }
                    })
                    .setNegativeButton("不了，谢谢", null).show();
        }
        return flag;
    }

    /**
     * The MD5 hash is applied twice: the uppercase output of the first MD5Utils.md532Upper call is
     * hashed again the same way.
     */
    public static String getPwd(String pwd){
        String pwdMd = MD5Utils.md532Upper(pwd);
        pwdMd = MD5Utils.md532Upper(pwdMd);
        return pwdMd;
    }
}
