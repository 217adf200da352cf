/*
 * Builds and starts requests to the app's server API, with one static method per endpoint. Each
 * method creates a new HttpAsyncTask from the caller's Context, attaches the caller's
 * PostFormCompleteListener, and calls execute with two strings. The first is the endpoint URL,
 * taken from the URLConfig singleton either as BASE_URL plus a path or from one of its getters.
 * The second is the request body: a JSON string the caller built, a JSON object assembled here
 * from the arguments through GsonUtil, or null or an empty string when no parameters are needed.
 * No state is kept between calls, and every method returns void, so results can reach the caller
 * only through the listener it passes in.
 */
package com.renleria.foodfluency.model.net;

import android.content.Context;

import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class has only static methods and no fields, so a caller needs no instance. Every method
 * repeats the same three steps (new task, set listener, execute), and they differ only in the URL
 * and in how the body is formed.
 */
public class NetUtils {

    /**
     * Requests one page of articles, always ten per page. page is sent as start unchanged, so
     * whether pages count from 0 or 1 is up to the caller. For example, page 2, category 3 and
     * type 0 give start "2", size "10", categoryId "3" and moduleId null.
     */
    public static void getNewsList(HttpAsyncTask.PostFormCompleteListener listener, Context ctx, int page, int category, int type) {
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String, Object> map = new HashMap<>();
        // Numbers are turned into strings with "" +, so the JSON carries "2" rather than the
        // number 2. Most paged methods below follow the same convention.
        map.put("start", "" + page);
        map.put("size", "" + 10);
        // A category of 0 means no category filter: the key is mapped to null instead of to the
        // text "0".
        if (category == 0)
            map.put("categoryId", null);
        else
            map.put("categoryId", "" + category);
        // A type of 0 means no module filter, handled the same way as category.
        if (type == 0)
            map.put("moduleId", null);
        else
            map.put("moduleId", "" + type);
        // The path is appended to BASE_URL with no separator added, so the joining slash must come
        // from BASE_URL itself. The URL is resolved at call time through URLConfig.getInstance().
        task.execute(URLConfig.getInstance().BASE_URL + "information/list", GsonUtil.GsonString(map));
    }

    /**
     * Fetches the article category list. The body is null because the request carries no
     * parameters.
     */
    public static void getCateogyList(HttpAsyncTask.PostFormCompleteListener listener, Context ctx) {
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().BASE_URL + "information/category/list", null);
    }

    /**
     * Fetches the article module list, again with a null body.
     */
    public static void getModuleList(HttpAsyncTask.PostFormCompleteListener listener, Context ctx) {
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().BASE_URL + "information/module/list", null);
    }

    /**
     * Removes a like from the article with this id, using the information/praise/delete path.
     * Because of the "" + conversion, a String id passes through unchanged, but a null id becomes
     * the four-letter text null rather than a JSON null.
     */
    public static void cancePraise(HttpAsyncTask.PostFormCompleteListener listener, Context ctx, String id) {
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", "" + id);
        task.execute(URLConfig.getInstance().BASE_URL + "information/praise/delete", GsonUtil.GsonString(map));
    }

    /**
     * Removes an article from favourites through information/favorites/cancel. This is separate
     * from cancleCollect further down, which sends both id and type to a URLConfig getter.
     */
    public static void cancelCollect(HttpAsyncTask.PostFormCompleteListener listener, Context ctx, String id) {
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", "" + id);
        task.execute(URLConfig.getInstance().BASE_URL + "information/favorites/cancel", GsonUtil.GsonString(map));
    }

    /**
     * Adds the article to favourites. It sends the same single-key body as cancelCollect, to the
     * favorites path without /cancel.
     */
    public static void collectNews(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String id){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", "" + id);
        task.execute(URLConfig.getInstance().BASE_URL + "information/favorites", GsonUtil.GsonString(map));
    }

    /**
     * Likes an article through information/praise/add. This is the counterpart of cancePraise,
     * with the same {"id": ...} body.
     */
    public static void praise(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String id){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", "" + id);
        task.execute(URLConfig.getInstance().BASE_URL + "information/praise/add", GsonUtil.GsonString(map));
    }

    /**
     * Uses the same endpoint and body keys as getCommentList, but asks for three comments per page
     * instead of ten. For example, page 0 for article "7" sends start "0", size "3", id "7".
     */
    public static void getCommentList1(HttpAsyncTask.PostFormCompleteListener listener, Context ctx,int page,String id) {
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String, Object> map = new HashMap<>();
        map.put("start", "" + page);
        map.put("size", "" + 3);
        map.put("id", "" + id);
        task.execute(URLConfig.getInstance().BASE_URL + "information/comment/list", GsonUtil.GsonString(map));
    }


    /**
     * Requests a page of ten comments for the article with this id.
     */
    public static void getCommentList(HttpAsyncTask.PostFormCompleteListener listener, Context ctx,int page,String id) {
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String, Object> map = new HashMap<>();
        map.put("start", "" + page);
        map.put("size", "" + 10);
        map.put("id", "" + id);
        task.execute(URLConfig.getInstance().BASE_URL + "information/comment/list", GsonUtil.GsonString(map));
    }

    /**
     * Posts only the article id to information/look. The id goes through "" + like the other
     * article methods.
     */
    public static void lookNews(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String id) {
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", "" + id);
        task.execute(URLConfig.getInstance().BASE_URL + "information/look", GsonUtil.GsonString(map));
    }

    /**
     * Requests one page of ten items from information/enterprise, with no filter keys.
     */
    public static void companyTalks(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,int page){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String, Object> map = new HashMap<>();
        map.put("start", "" + page);
        map.put("size", "" + 10);
        task.execute(URLConfig.getInstance().BASE_URL + "information/enterprise", GsonUtil.GsonString(map));
    }

    /**
     * Has the same body shape as companyTalks (start as given, size fixed at 10), sent to the
     * information/hlt path.
     */
    public static void getHltEyes(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,int page){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String, Object> map = new HashMap<>();
        map.put("start", "" + page);
        map.put("size", "" + 10);
        task.execute(URLConfig.getInstance().BASE_URL + "information/hlt", GsonUtil.GsonString(map));
    }

    /**
     * Takes its URL from getPostComment rather than building a BASE_URL path. The comment text
     * goes under content; a null content is sent as the text null because of the "" + conversion.
     */
    public static void postComment(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String id,String content){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", "" + id);
        map.put("content", "" + content);
        task.execute(URLConfig.getInstance().getPostComment(), GsonUtil.GsonString(map));
    }

    /**
     * Unlike the article lists, the page size is chosen by the caller. Both values are still sent
     * as strings, for example start "0" and size "20".
     */
    public static void getHomeList(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,int page,int size){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String, Object> map = new HashMap<>();
        map.put("start", "" + page);
        map.put("size", "" + size);
        task.execute(URLConfig.getInstance().getHomeList(), GsonUtil.GsonString(map));
    }

    /**
     * Asks for the home header data with a null body.
     */
    public static void getHomeHead(HttpAsyncTask.PostFormCompleteListener listener,Context ctx){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().getHomeHead(), null);
    }

    /**
     * Nine methods, from here through getPackageFormat, post to the same getUnit URL and differ
     * only in the type code. The codes are: getCountUnit 1, getPriceUnit 2, getPackageUnit 3,
     * getLevel 4, getTransfer 5, getPayWay 6, getPinPai 7, getPriceWay 8 and getPackageFormat 9.
     */
    public static void getPinPai(HttpAsyncTask.PostFormCompleteListener listener, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        // The map is typed String to String, so the code is stored as the text "7".
        // getMarketSelect, by contrast, puts an int type into its map.
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("type", "7");
        String json = GsonUtil.BeanToGsonStr(parmas);
        httpAsyncTask.execute(URLConfig.getInstance().getUnit(), json);
    }

    /**
     * Same getUnit request, with type code "6".
     */
    public static void getPayWay(HttpAsyncTask.PostFormCompleteListener listener, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("type", "6");
        String json = GsonUtil.BeanToGsonStr(parmas);
        httpAsyncTask.execute(URLConfig.getInstance().getUnit(), json);
    }

    /**
     * Same getUnit request, with type code "5".
     */
    public static void getTransfer(HttpAsyncTask.PostFormCompleteListener listener, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("type", "5");
        String json = GsonUtil.BeanToGsonStr(parmas);
        httpAsyncTask.execute(URLConfig.getInstance().getUnit(), json);
    }

    /**
     * Same getUnit request, with type code "4".
     */
    public static void getLevel(HttpAsyncTask.PostFormCompleteListener listener, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("type", "4");
        String json = GsonUtil.BeanToGsonStr(parmas);
        httpAsyncTask.execute(URLConfig.getInstance().getUnit(), json);
    }

    /**
     * Same getUnit request, with type code "3".
     */
    public static void getPackageUnit(HttpAsyncTask.PostFormCompleteListener listener, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("type", "3");
        String json = GsonUtil.BeanToGsonStr(parmas);
        httpAsyncTask.execute(URLConfig.getInstance().getUnit(), json);
    }

    /**
     * Same getUnit request, with type code "8".
     */
    public static void getPriceWay(HttpAsyncTask.PostFormCompleteListener listener, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("type", "8");
        String json = GsonUtil.BeanToGsonStr(parmas);
        httpAsyncTask.execute(URLConfig.getInstance().getUnit(), json);
    }

    /**
     * Same getUnit request, with type code "1".
     */
    public static void getCountUnit(HttpAsyncTask.PostFormCompleteListener listener, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("type", "1");
        String json = GsonUtil.BeanToGsonStr(parmas);
        httpAsyncTask.execute(URLConfig.getInstance().getUnit(), json);
    }

    /**
     * Same getUnit request, with type code "2".
     */
    public static void getPriceUnit(HttpAsyncTask.PostFormCompleteListener listener, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("type", "2");
        String json = GsonUtil.BeanToGsonStr(parmas);
        httpAsyncTask.execute(URLConfig.getInstance().getUnit(), json);
    }

    /**
     * Same getUnit request, with type code "9". It closes the run of methods that share the
     * getUnit endpoint.
     */
    public static void getPackageFormat(HttpAsyncTask.PostFormCompleteListener listener, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("type", "9");
        String json = GsonUtil.BeanToGsonStr(parmas);
        httpAsyncTask.execute(URLConfig.getInstance().getUnit(), json);
    }

    /**
     * Requests the country and area data from getCountryArea, with a null body.
     */
    public static void requestAddr(HttpAsyncTask.PostFormCompleteListener listener, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getCountryArea(), null);
    }

    /**
     * Requests getCategory with a null body. requestReleaseCategory, just below, uses a separate
     * URL member.
     */
    public static void requestCategory(HttpAsyncTask.PostFormCompleteListener listener, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getCategory(), null);
    }

    //所有一级分类
    public static void requestReleaseCategory(HttpAsyncTask.PostFormCompleteListener listener, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getReleaseCategory(), null);
    }

    /**
     * Forwards a JSON string built by the caller without changing or checking it, so the caller
     * owns the field names and format. These methods take (listener, json, ctx), while later ones
     * such as getIntentDetail take (listener, ctx, json).
     */
    public static void releaseProvide(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getReleaseProvide(), json);
    }

    /**
     * Passes the caller's JSON through to the getReleasePurchase URL, just as releaseProvide does
     * for its own URL.
     */
    public static void releasePurchase(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getReleasePurchase(), json);
    }

    public static void getCompanyInfo(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getCompanyInfo(), "{key:1}");
    }

    /**
     * Passes the caller's JSON to getCompanyType unchanged.
     */
    public static void getCompanyType(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getCompanyType(), json);
    }


    /**
     * Sends the caller's edited company JSON to getEditCompany as given.
     */
    public static void editCompany(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getEditCompany(), json);
    }

    /**
     * The only pass-through method in the class that substitutes a default body.
     */
    public static void getProvideList(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        // When TextUtil.isEmpty judges the argument empty, an empty JSON object is sent instead,
        // so this endpoint always receives a body. The other methods pass such values on exactly
        // as given.
        if (TextUtil.isEmpty(json)) {
            json = "{}";
        }
        httpAsyncTask.execute(URLConfig.getInstance().getProvideList(), json);
    }

    /**
     * Builds {"id": id} in a String map. Unlike the "" + id methods above, a null id stays a null
     * map value here instead of becoming the text null.
     */
    public static void getProvideDetail(HttpAsyncTask.PostFormCompleteListener listener, String id, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        httpAsyncTask.execute(URLConfig.getInstance().getProvideDetail(), GsonUtil.GsonString(params));
    }

    /**
     * Pass-through of the caller's JSON to getSample.
     */
    public static void getSample(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getSample(), json);
    }

    /**
     * Pass-through to getReleaseOpion. The getter's name is used exactly as URLConfig spells it.
     */
    public static void getReleaseOpion(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getReleaseOpion(), json);
    }

    /**
     * Builds the same single-id body as getProvideDetail, for getMarketDetail. getNewMarketDetail,
     * further down, targets a different URL with the same body shape.
     */
    public static void getMarketDetail(HttpAsyncTask.PostFormCompleteListener listener, String id, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        String json = GsonUtil.GsonString(params);
        httpAsyncTask.execute(URLConfig.getInstance().getMarketDetail(), json);
    }

    /**
     * Pass-through of the caller's JSON to getMyPrice.
     */
    public static void getMinePrice(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getMyPrice(), json);
    }

    /**
     * Sends the caller's JSON to getPurchaseDetail. getOfferedPriceDetail, below, uses its own URL
     * for the same kind of body.
     */
    public static void getPurchaseDetail(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getPurchaseDetail(), json);
    }

    //除自己发布的求购以外，其他求购所对应的报价
    public static void getOfferedPriceDetail(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        // Body is forwarded unchanged, so the caller must supply whatever identifies the purchase.
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getOfferedPriceDetail(), json);
    }

    /**
     * Pass-through to getReleasePrice.
     */
    public static void getReleasePrice(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getReleasePrice(), json);
    }

    /**
     * Pass-through to getPriorCompanyList.
     */
    public static void getPriorCompanyList(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getPriorCompanyList(), json);
    }

    /**
     * Uses URLConfig's getComppanyDetail exactly as it is spelled there.
     */
    public static void getCompanyDetail(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getComppanyDetail(), json);
    }

    /**
     * Sends an empty string rather than null as the body. The no-parameter methods in this class
     * use both forms and pass them through unchanged, so keep whichever form a given endpoint
     * already uses.
     */
    public static void getPurchase(HttpAsyncTask.PostFormCompleteListener listener, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getPurchase(), "");
    }

    /**
     * Despite its name, this method posts to getPurchaseHome, not getPurchase.
     */
    public static void getPurchaseList(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getPurchaseHome(), json);
    }

    //我提交的求购
    public static void getMinePurchase(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        // Pass-through of the caller's JSON to getMinePurchase.
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getMinePurchase(), json);
    }

    //我提交的报价
    public static void getPurchasePrice(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        // Pass-through of the caller's JSON to getPurchasePrice.
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getPurchasePrice(), json);
    }

    /**
     * Pass-through to getEnterAuth.
     */
    public static void getEnterAuth(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getEnterAuth(), json);
    }

    /**
     * Posts the caller's JSON to the getCode URL.
     */
    public static void getUserCode(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getCode(), json);
    }

    /**
     * Posts the caller's registration JSON to getRegister as given.
     */
    public static void getRegister(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getRegister(), json);
    }

    /**
     * Posts the caller's JSON to getUpdatePwd unchanged.
     */
    public static void getUpdatePwd(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getUpdatePwd(), json);
    }

    /**
     * Builds the login body here from plain arguments: username and password as given, plus a
     * fixed rememberMe of "1" and a fixed pushId of "android". getFastLogin posts to the same
     * login URL and differs only in sending verficationcode in place of password.
     */
    public static void getLogin(HttpAsyncTask.PostFormCompleteListener listener, String name, String password, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", name);
        map.put("password", password);
        map.put("rememberMe", "1");
        map.put("pushId", "android");
        httpAsyncTask.execute(URLConfig.getInstance().getLogin(), GsonUtil.GsonString(map));
    }

    /**
     * The key verficationcode is sent verbatim, so changing its spelling changes the request body.
     * name and code go into the map as they are, so null values stay null rather than becoming
     * text.
     */
    public static void getFastLogin(HttpAsyncTask.PostFormCompleteListener listener, String name, String code, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", name);
        map.put("verficationcode", code);
        map.put("rememberMe", "1");
        map.put("pushId", "android");
        httpAsyncTask.execute(URLConfig.getInstance().getLogin(), GsonUtil.GsonString(map));
    }

    /**
     * Requests the current user's data with an empty string body.
     */
    public static void getMine(HttpAsyncTask.PostFormCompleteListener listener, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getMine(), "");
    }


    /**
     * Pass-through to getMineOpion.
     */
    public static void getMineOpion(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getMineOpion(), json);
    }

    /**
     * Pass-through to getHistoryPhone.
     */
    public static void getHistoryPhone(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getHistoryPhone(), json);
    }

    /**
     * Pass-through to getTracePrice.
     */
    public static void getTracePrice(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getTracePrice(), json);
    }

    /**
     * Pass-through to getReleaseTransfer.
     */
    public static void getReleaseTransfer(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getReleaseTransfer(), json);
    }

    /**
     * Pass-through to getReleaseBuy.
     */
    public static void getReleaseBuy(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getReleaseBuy(), json);
    }

    /**
     * Pass-through to getReleaseSell.
     */
    public static void getReleaseSell(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getReleaseSell(), json);
    }

    //我发布的服务
    public static void getMyService(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        // Pass-through of the caller's JSON to getMyService.
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getMyService(), json);
    }

    /**
     * Pass-through to getHelpCenter. getHelpDetail, further down, handles single entries.
     */
    public static void getHelpCenter(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getHelpCenter(), json);
    }

    /**
     * Pass-through to getLookService.
     */
    public static void getLookService(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getLookService(), json);
    }

    /**
     * Pass-through of the caller's JSON to getMsgList.
     */
    public static void getMsgList(HttpAsyncTask.PostFormCompleteListener listener, String json, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getMsgList(), json);
    }

    /**
     * Requests the message centre summary with an empty string body.
     */
    public static void getMsgCenter(HttpAsyncTask.PostFormCompleteListener listener, Context ctx) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getMsgCenter(), "");
    }

    /**
     * From here on, most methods take (listener, ctx, json). Because Context and String are
     * different types, swapping them fails to compile rather than sending a wrong body.
     */
    public static void getIntentDetail(HttpAsyncTask.PostFormCompleteListener listener, Context ctx,String json) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        // Uses URLConfig's getIntetionDetail exactly as it is spelled there.
        httpAsyncTask.execute(URLConfig.getInstance().getIntetionDetail(), json);
    }

    /**
     * Pass-through to getNewProduct.
     */
    public static void getNewProduct(HttpAsyncTask.PostFormCompleteListener listener, Context ctx,String json) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getNewProduct(), json);
    }

    /**
     * Pass-through to getNewProductDetail.
     */
    public static void getNewProductDetail(HttpAsyncTask.PostFormCompleteListener listener, Context ctx,String json){
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getNewProductDetail(), json);
    }

    /**
     * Requests user info with an empty string body.
     */
    public static void getUserInfo(HttpAsyncTask.PostFormCompleteListener listener, Context ctx){
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getUserInfo(), "");
    }

    /**
     * Builds its URL from BASE_URL plus information/favorites/list, like the article methods at
     * the top, while getMyCollect below uses a URLConfig getter.
     */
    public static void getMyCollectNews(HttpAsyncTask.PostFormCompleteListener listener, Context ctx,String json){
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().BASE_URL + "information/favorites/list", json);
    }

    /**
     * Pass-through of the caller's JSON to getMyCollect.
     */
    public static void getMyCollect(HttpAsyncTask.PostFormCompleteListener listener, Context ctx,String json){
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getMyCollect(), json);
    }

    /**
     * Sends the caller's search JSON to getSearch unchanged.
     */
    public static void getSearch(HttpAsyncTask.PostFormCompleteListener listener, Context ctx,String json){
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getSearch(), json);
    }

    /**
     * Pass-through to getMySample.
     */
    public static void getMySample(HttpAsyncTask.PostFormCompleteListener listener, Context ctx,String json){
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getMySample(), json);
    }

    /**
     * Uses URLConfig's getPurchasePriceDtail exactly as it is spelled there.
     */
    public static void getPurchasePriceDetail(HttpAsyncTask.PostFormCompleteListener listener, Context ctx,String json){
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getPurchasePriceDtail(), json);
    }

    /**
     * Pass-through to getUpdateInfo.
     */
    public static void getUpdateInfo(HttpAsyncTask.PostFormCompleteListener listener, Context ctx,String json){
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getUpdateInfo(), json);
    }

    /**
     * Pass-through to getSampleDetail.
     */
    public static void getSampleDetail(HttpAsyncTask.PostFormCompleteListener listener, Context ctx,String json){
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getSampleDetail(), json);
    }

    /**
     * Sends id and type as given, for example {"id":"12","type":"2"}. The map is built before the
     * listener is set; the order of these two steps does not matter as long as both come before
     * execute.
     */
    public static void collect(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String id,String type){
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        HashMap<String,String> params = new HashMap<>();
        params.put("id",id);
        params.put("type",type);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getCollect(), GsonUtil.GsonString(params));
    }

    /**
     * Has the same body as collect, sent to getCancelCollect instead. It is separate from
     * cancelCollect near the top, which uses the article favourites path.
     */
    public static void cancleCollect(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String id,String type){
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(ctx);
        HashMap<String,String> params = new HashMap<>();
        params.put("id",id);
        params.put("type",type);
        httpAsyncTask.setPostCompleteListener(listener);
        httpAsyncTask.execute(URLConfig.getInstance().getCancelCollect(), GsonUtil.GsonString(params));
    }

    /**
     * Pass-through to getPlaceHome.
     */
    public static void getPlaceHome(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String json) {
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().getPlaceHome(), json);
    }

    /**
     * Pass-through to getOriginLook.
     */
    public static void getOriginLook(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String json) {
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().getOriginLook(), json);
    }

    /**
     * Pass-through to getOriginMore.
     */
    public static void getOriginMore(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String json) {
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().getOriginMore(), json);
    }

    //反馈
    public static void getFeedBack(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String json){
        // Pass-through of the caller's feedback JSON to getFeedBack.
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().getFeedBack(), json);
    }

    /**
     * Requests getFind with an empty string body.
     */
    public static void getFind(HttpAsyncTask.PostFormCompleteListener listener,Context ctx){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().getFind(), "");
    }

    /**
     * Pass-through to getNews, a URLConfig getter rather than a BASE_URL path.
     */
    public static void getNews(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String json) {
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().getNews(), json);
    }

    /**
     * Pass-through of the caller's JSON to getDelIntention.
     */
    public static void getDelIntention(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String json) {
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().getDelIntention(), json);
    }

    /**
     * Pass-through of the caller's JSON to getDelService.
     */
    public static void getDelService(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String json) {
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().getDelService(), json);
    }

    /**
     * Pass-through to getUpdateProvide.
     */
    public static void getUpdateProvide(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String json){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().getUpdateProvide(), json);
    }

    /**
     * Posts to URLConfig's getUpdatePrice. updatePrice, just below, calls a differently named
     * URLConfig member, updatePrice.
     */
    public static void getUpdatePrice(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String json){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().getUpdatePrice(), json);
    }

    //更新求购
    public static void updatePrice(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String json){
        // Forwards the caller's JSON unchanged to URLConfig.updatePrice().
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().updatePrice(), json);
    }

    /**
     * Pass-through to getNewsDetail.
     */
    public static void getNewsDetail(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String json){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().getNewsDetail(), json);
    }

    /**
     * Pass-through to getCompanyProduct.
     */
    public static void getCompanyProduct(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String json){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().getCompanyProduct(), json);
    }

    /**
     * Pass-through to getHelpDetail.
     */
    public static void getHelpDetail(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String json){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().getHelpDetail(), json);
    }

    //所有标准价格历史
    public static void getEndPrice(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String id){
        // The map is typed String to Object, but only a String is stored, so the body has the same
        // {"id": ...} shape as the String-map methods.
        HashMap<String,Object> params = new HashMap<>();
        params.put("id",id);
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().getEndPrice(), GsonUtil.GsonString(params));
    }

    //元图
    public static void getYuantu(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String id){
        // Builds a single-id body for getYuantu, the same shape as getEndPrice.
        HashMap<String,Object> params = new HashMap<>();
        params.put("id",id);
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().getYuantu(), GsonUtil.GsonString(params));
    }

    public static void delCollect(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String id){
        // Unlike collect and cancleCollect, the type here is always the fixed text "1", so the
        // caller supplies only the id.
        HashMap<String,Object> params = new HashMap<>();
        params.put("id",id);
        params.put("type","1");
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().delCollect(), GsonUtil.GsonString(params));
    }

    public static void cancelPrice(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String id){
        // Sends {"id": id} to URLConfig.cancelPrice().
        HashMap<String,Object> params = new HashMap<>();
        params.put("id",id);
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().cancelPrice(), GsonUtil.GsonString(params));
    }


    public static void delSample(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String id,String type){
        // Sends both id and type exactly as the caller gives them.
        HashMap<String,Object> params = new HashMap<>();
        params.put("id",id);
        params.put("type",type);
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().delSample(), GsonUtil.GsonString(params));
    }

    /**
     * Clears collections with an empty string body.
     */
    public static void emptyCollect(HttpAsyncTask.PostFormCompleteListener listener,Context ctx){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().emptyCollect(),"");
    }

    //获取最新版本信息
    public static void getNewVersion(HttpAsyncTask.PostFormCompleteListener listener,Context ctx){
        // Sends an empty string body to getNewVersion.
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().getNewVersion(),"");
    }

    //获取查看次数剩余次数
    public static void getLookTimes(HttpAsyncTask.PostFormCompleteListener listener,Context ctx){
        // Sends an empty string body to getLookTimes.
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().getLookTimes(),"");
    }

    //修改已读
    public static void getReadMsg(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String id){
        // Marks one message as read by sending {"id": id}.
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String,Object> params = new HashMap<>();
        params.put("id",id);
        task.execute(URLConfig.getInstance().getReadMsg(),GsonUtil.GsonString(params));
    }

    //拨打电话
    public static void callPhone(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String id,String type){
        // Sends id and type as given to getCallPhone.
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String,Object> params = new HashMap<>();
        params.put("id",id);
        params.put("type",type);
        task.execute(URLConfig.getInstance().getCallPhone(),GsonUtil.GsonString(params));
    }

    //获取物流分类信息
    public static void getLogisticsClass(HttpAsyncTask.PostFormCompleteListener listener,Context ctx){
        // Null body: the request carries no parameters.
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().getLogisticsClass(),null);
    }

    //删除信息
    public static void delMsg(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String id){
        // The single id is wrapped in a one-element list, so the body carries an array: an id of
        // "42" gives {"id":["42"]}.
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String,Object> params = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add(id);
        params.put("id",list);
        task.execute(URLConfig.getInstance().getDelMsg(),GsonUtil.GsonString(params));
    }

    /**
     * Sends only the type, as given, to getEmptyMsg.
     */
    public static void emptyMsg(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String type){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String,Object> params = new HashMap<>();
        params.put("type",type);
        task.execute(URLConfig.getInstance().getEmptyMsg(),GsonUtil.GsonString(params));
    }

    /**
     * Requests hot search terms with a null body.
     */
    public static void getHotSearch(HttpAsyncTask.PostFormCompleteListener listener,Context ctx){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().getHotSearch(),null);
    }

    /**
     * The type is the fixed text "7", sent to getAdStart rather than to the getUnit URL used by
     * getPinPai.
     */
    public static void getAdStart(HttpAsyncTask.PostFormCompleteListener listener,Context ctx){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String,Object> params = new HashMap<>();
        params.put("type","7");
        task.execute(URLConfig.getInstance().getAdStart(),GsonUtil.GsonString(params));
    }

    //用户认证信息
    public static void getAuthInfo(HttpAsyncTask.PostFormCompleteListener listener,Context ctx){
        // Null body; only the URL identifies the request.
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().getAuthInfo(),null);
    }

    //检验城市行情首页
    public static void getMarketHome(HttpAsyncTask.PostFormCompleteListener listener,Context ctx){
        // Null body, sent to getMarketHome.
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        task.execute(URLConfig.getInstance().getMarketHome(),null);
    }

    /**
     * Sends {"id": id} to getMarketPlace.
     */
    public static void getMarketPlace(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String id){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String,Object> params = new HashMap<>();
        params.put("id",id);
        task.execute(URLConfig.getInstance().getMarketPlace(),GsonUtil.GsonString(params));
    }

    /**
     * Sends {"id": id} to getMarketCategory.
     */
    public static void getMarketCategory(HttpAsyncTask.PostFormCompleteListener listener, Context ctx,String id){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String,Object> params = new HashMap<>();
        params.put("id",id);
        task.execute(URLConfig.getInstance().getMarketCategory(),GsonUtil.GsonString(params));
    }

    /**
     * Has the same single-id body as getMarketDetail, but posts to getNewMarketDetail.
     */
    public static void getNewMarketDetail(HttpAsyncTask.PostFormCompleteListener listener, Context ctx,String id){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String,Object> params = new HashMap<>();
        params.put("id",id);
        task.execute(URLConfig.getInstance().getNewMarketDetail(),GsonUtil.GsonString(params));
    }

    //根据分类标准产品 或某个地方 获取行情列表
    public static void getMarketCategoryList(HttpAsyncTask.PostFormCompleteListener listener, Context ctx,String id){
        // The one id parameter serves both cases named in the comment above; the body does not say
        // which kind of id it is.
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String,Object> params = new HashMap<>();
        params.put("id",id);
        task.execute(URLConfig.getInstance().getMarketCategoryList(),GsonUtil.GsonString(params));
    }

    /**
     * month and year are sent as the given strings with no padding or range check, so "3" and "03"
     * produce different bodies.
     */
    public static void getMarketHistory(HttpAsyncTask.PostFormCompleteListener listener, Context ctx,String id,String month,String year){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String,Object> params = new HashMap<>();
        params.put("id",id);
        params.put("month",month);
        params.put("year",year);
        task.execute(URLConfig.getInstance().getMarketHistory(),GsonUtil.GsonString(params));
    }

    //获取某个标准产品某天的行情
    public static void getMarketPos(HttpAsyncTask.PostFormCompleteListener listener, Context ctx,String id,String day){
        // day is sent as given, next to the product id.
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String,Object> params = new HashMap<>();
        params.put("id",id);
        params.put("day",day);
        task.execute(URLConfig.getInstance().getMarketPos(),GsonUtil.GsonString(params));
    }

    /**
     * The caller's content is sent under the key comment, not content as in postComment.
     */
    public static void getCorrectMarket(HttpAsyncTask.PostFormCompleteListener listener, Context ctx,String id,String content){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String,Object> params = new HashMap<>();
        params.put("id",id);
        params.put("comment",content);
        task.execute(URLConfig.getInstance().getCorrectMarket(),GsonUtil.GsonString(params));
    }


    /**
     * type is an int placed directly in the map, so it goes out as a JSON number: type 1 gives
     * {"type":1}, whereas getProvideCategory's String type gives {"type":"1"}.
     */
    public static void getMarketSelect(HttpAsyncTask.PostFormCompleteListener listener, Context ctx,int type){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String,Object> params = new HashMap<>();
        params.put("type",type);
        task.execute(URLConfig.getInstance().getMarketSelect(),GsonUtil.GsonString(params));
    }

    /**
     * type is a String here, so the JSON carries it in quotes.
     */
    public static void getProvideCategory(HttpAsyncTask.PostFormCompleteListener listener, Context ctx,String type){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String,Object> params = new HashMap<>();
        params.put("type",type);
        task.execute(URLConfig.getInstance().getProvideCategory(),GsonUtil.GsonString(params));
    }

    /**
     * ids and type keep their numeric types: ids [3, 8] with type 1 give a body holding "type":1
     * and "ids":[3,8]. Key order follows HashMap iteration and is not fixed.
     */
    public static void getUpdateProvideCategory(HttpAsyncTask.PostFormCompleteListener listener, Context ctx,List<Integer> ids,int type){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String,Object> params = new HashMap<>();
        params.put("type",type);
        params.put("ids",ids);
        task.execute(URLConfig.getInstance().getUpdateProvideCategory(),GsonUtil.GsonString(params));
    }

    /**
     * Has the same body layout as getUpdateProvideCategory, sent to getMarketSelectUpdate.
     */
    public static void getUpdateMarketSelect(HttpAsyncTask.PostFormCompleteListener listener, Context ctx,List<Integer> ids,int type){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String,Object> params = new HashMap<>();
        params.put("type",type);
        params.put("ids",ids);
        task.execute(URLConfig.getInstance().getMarketSelectUpdate(),GsonUtil.GsonString(params));
    }


    /**
     * Sends start and size as strings, like getHomeList, to getProvideHome1.
     */
    public static void getProvideHome1(HttpAsyncTask.PostFormCompleteListener listener, Context ctx,int page,int size){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String,Object> params = new HashMap<>();
        params.put("start",""+page);
        params.put("size",""+size);
        task.execute(URLConfig.getInstance().getProvideHome1(),GsonUtil.GsonString(params));
    }

    /**
     * The filters are optional: an empty categoryId or placeId leaves its key out entirely.
     * placeId is sent under originCode. For example, page 1, size 20, an empty categoryId and
     * placeId "45" give start "1", size "20" and originCode "45".
     */
    public static void getSelfSellHome(HttpAsyncTask.PostFormCompleteListener listener, Context ctx,int page,int size,String categoryId,String placeId){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String,Object> params = new HashMap<>();
        params.put("start",""+page);
        params.put("size",""+size);
        if (!TextUtil.isEmpty(categoryId)) {
            params.put("categoryId", categoryId);
        }
        if (!TextUtil.isEmpty(placeId)) {
            params.put("originCode", placeId);
        }
        task.execute(URLConfig.getInstance().getSelfSellHome(),GsonUtil.GsonString(params));
    }

    /**
     * Has the same body rules as getSelfSellHome, including the omission of empty filters and
     * placeId going under originCode, but posts to getSelfBuy.
     */
    public static void getSelfBuy(HttpAsyncTask.PostFormCompleteListener listener, Context ctx,int page,int size,String categoryId,String placeId){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String,Object> params = new HashMap<>();
        params.put("start",""+page);
        params.put("size",""+size);
        if (!TextUtil.isEmpty(categoryId)) {
            params.put("categoryId", categoryId);
        }
        if (!TextUtil.isEmpty(placeId)) {
            params.put("originCode", placeId);
        }
        task.execute(URLConfig.getInstance().getSelfBuy(),GsonUtil.GsonString(params));
    }

    /**
     * Sends {"id": id} to getSelfSellDetail.
     */
    public static void getSelfSellDetail(HttpAsyncTask.PostFormCompleteListener listener,Context ctx,String id){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String,Object> params = new HashMap<>();
        params.put("id",id);
        task.execute(URLConfig.getInstance().getSelfSellDetail(),GsonUtil.GsonString(params));
    }

    /**
     * Sends an empty string body to getSelfSellAd.
     */
    public static void getSelfAds(HttpAsyncTask.PostFormCompleteListener listener,Context ctx){
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String,Object> params = new HashMap<>();
        task.execute(URLConfig.getInstance().getSelfSellAd(),"");
    }

    /**
     * Sends a null body to getAreaWhartf.
     */
    public static void getWhartf(HttpAsyncTask.PostFormCompleteListener listener, Context ctx) {
        HttpAsyncTask task = new HttpAsyncTask(ctx);
        task.setPostCompleteListener(listener);
        HashMap<String, Object> params = new HashMap<>();
        task.execute(URLConfig.getInstance().getAreaWhartf(), null);
    }
}
