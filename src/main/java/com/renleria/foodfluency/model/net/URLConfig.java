/*
 * Central builder of endpoint addresses: a lazily created singleton whose getters each append a
 * fixed relative path to the shared static BASE_URL at call time. getInstance both creates the
 * instance and re-reads the base, so later getter calls see the property value from the latest
 * getInstance call, unless code has since assigned BASE_URL directly.
 */
package com.renleria.foodfluency.model.net;

/**
 * Addresses of the backend. BASE_URL comes from the system property "foodfluency.base_url"
 * (default http://127.0.0.1:8080/), read again by getInstance so a test can point it at the
 * stand-in server it starts.
 */
public class URLConfig {

    /**
     * Compile-time constant, so it is usable in the static initializer below regardless of field
     * order.
     */
    private static final String BASE_URL_PROPERTY = "foodfluency.base_url";
    /**
     * Public and non-final: a direct assignment holds only until the next getInstance call
     * overwrites it.
     */
    public static String BASE_URL = readBaseUrl();

    /**
     * Created on the first getInstance call and reused afterwards; the private constructor stops
     * other classes from creating one.
     */
    private static URLConfig instance;

    private URLConfig() {
    }

    /**
     * synchronized keeps two threads from both seeing null and creating two instances.
     */
    public static synchronized URLConfig getInstance() {
        if (instance == null) {
            instance = new URLConfig();
        }
        // Re-read on every call, not just the first, so a property set after class loading still
        // takes effect.
        BASE_URL = readBaseUrl();
        return instance;
    }

    private static String readBaseUrl() {
        // When the property is unset, the default loopback base is used.
        String url = System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/");
        // Forces one trailing slash, so the paths below need no leading one: a value ending "api"
        // becomes "api/", and one ending "api/" is kept; a value ending in two slashes keeps both.
        return url.endsWith("/") ? url : url + "/";
    }

    // home and news
    public String getHomeHead() {
        // Every getter below concatenates at call time, so it reflects the current BASE_URL; with
        // the default base, this one ends in home/head.
        return BASE_URL + "home/head";
    }

    public String getHomeList() {
        // The home list lives under information/, not home/.
        return BASE_URL + "information/home/list";
    }

    public String getAdStart() {
        return BASE_URL + "ad/start";
    }

    public String getBanners() {
        return BASE_URL + "home/banner";
    }

    public String getPostComment() {
        return BASE_URL + "information/comment/add";
    }

    public String getNewsDetail() {
        return BASE_URL + "information/detail";
    }

    public String getFind() {
        return BASE_URL + "find/home";
    }

    public String getNews() {
        return BASE_URL + "find/news/list";
    }

    public String getHelpCenter() {
        return BASE_URL + "help/list";
    }

    public String getHelpDetail() {
        return BASE_URL + "help/detail";
    }

    // account
    public String getLogin() {
        // Account paths sit under user/, apart from the version and phone paths further down.
        return BASE_URL + "user/login";
    }

    public String getCode() {
        return BASE_URL + "user/code";
    }

    public String getRegister() {
        return BASE_URL + "user/register";
    }

    public String getUpdatePwd() {
        return BASE_URL + "user/password/update";
    }

    public String getMine() {
        return BASE_URL + "user/mine";
    }

    public String getUserInfo() {
        return BASE_URL + "user/info";
    }

    public String getUpdateInfo() {
        return BASE_URL + "user/info/update";
    }

    public String getFeedBack() {
        return BASE_URL + "user/feedback";
    }

    public String getNewVersion() {
        // The version check lives under system/, outside the user/ group.
        return BASE_URL + "system/version";
    }

    public String getHistoryPhone() {
        return BASE_URL + "phone/history";
    }

    public String getCallPhone() {
        return BASE_URL + "phone/call";
    }

    // files
    public String getUpload() {
        return BASE_URL + "file/upload";
    }

    public String getYuantu() {
        return BASE_URL + "file/original";
    }

    // reference data
    public String getUnit() {
        // Dictionary paths sit under dict/, areas under area/ and categories under category/.
        return BASE_URL + "dict/unit";
    }

    public String getPayWay() {
        return BASE_URL + "dict/payway";
    }

    public String getLogisticsClass() {
        return BASE_URL + "dict/logistics";
    }

    public String getCountryArea() {
        return BASE_URL + "area/list";
    }

    public String getAreaWhartf() {
        return BASE_URL + "area/wharf";
    }

    public String getCategory() {
        return BASE_URL + "category/list";
    }

    public String getReleaseCategory() {
        return BASE_URL + "category/release";
    }

    public String getHotCategory() {
        return BASE_URL + "category/hot";
    }

    public String getProvideCategory() {
        // Returns category/follow; the matching update path is category/follow/update.
        return BASE_URL + "category/follow";
    }

    public String getUpdateProvideCategory() {
        return BASE_URL + "category/follow/update";
    }

    public String getHotSearch() {
        return BASE_URL + "search/hot";
    }

    public String getSearch() {
        return BASE_URL + "search/list";
    }

    // supply
    public String getProvide() {
        // getProvide maps to provide/home, while getProvideHome1 maps to provide/home/list; the
        // names do not mirror the paths.
        return BASE_URL + "provide/home";
    }

    public String getProvideHome1() {
        return BASE_URL + "provide/home/list";
    }

    public String getHotProvide() {
        return BASE_URL + "provide/hot";
    }

    public String getProvideList() {
        return BASE_URL + "provide/list";
    }

    public String getProvideDetail() {
        return BASE_URL + "provide/detail";
    }

    public String getReleaseProvide() {
        return BASE_URL + "provide/release";
    }

    public String getUpdateProvide() {
        return BASE_URL + "provide/update";
    }

    public String getMyProvide() {
        return BASE_URL + "provide/mine";
    }

    public String getOffShelve() {
        return BASE_URL + "provide/offshelve";
    }

    public String getShelve() {
        return BASE_URL + "provide/shelve";
    }

    public String getDelProvide() {
        return BASE_URL + "provide/delete";
    }

    public String getAGAIN() {
        return BASE_URL + "provide/again";
    }

    public String getUpdatePrice() {
        // Two price paths exist: getUpdatePrice returns provide/price and updatePrice returns
        // provide/price/update; pick by method, not by name similarity.
        return BASE_URL + "provide/price";
    }

    public String updatePrice() {
        return BASE_URL + "provide/price/update";
    }

    public String getLookTimes() {
        return BASE_URL + "provide/looktimes";
    }

    public String getPlaceHome() {
        // Origin pages are under origin/: getPlaceHome returns the home path and getOriginLook the
        // detail path.
        return BASE_URL + "origin/home";
    }

    public String getOriginLook() {
        return BASE_URL + "origin/detail";
    }

    public String getOriginMore() {
        return BASE_URL + "origin/more";
    }

    public String getNewProduct() {
        return BASE_URL + "product/new/list";
    }

    public String getNewProductDetail() {
        return BASE_URL + "product/new/detail";
    }

    // collections
    public String getCollect() {
        // Collection paths all sit under collect/; delete and empty are separate endpoints from
        // cancel.
        return BASE_URL + "collect/add";
    }

    public String getCancelCollect() {
        return BASE_URL + "collect/cancel";
    }

    public String getMyCollect() {
        return BASE_URL + "collect/list";
    }

    public String delCollect() {
        return BASE_URL + "collect/delete";
    }

    public String emptyCollect() {
        return BASE_URL + "collect/empty";
    }

    // purchase and quotes
    public String getPurchase() {
        // Names and paths cross here: getPurchase returns purchase/home, while getPurchaseHome
        // returns purchase/list.
        return BASE_URL + "purchase/home";
    }

    public String getPurchaseHome() {
        return BASE_URL + "purchase/list";
    }

    public String getPurchaseDetail() {
        return BASE_URL + "purchase/detail";
    }

    public String getEndPrice() {
        return BASE_URL + "purchase/end";
    }

    public String getReleasePurchase() {
        return BASE_URL + "purchase/release";
    }

    public String getMinePurchase() {
        return BASE_URL + "purchase/mine";
    }

    public String getPurchasePrice() {
        // The quote list for a purchase sits under purchase/quote/, but releasing quotes and
        // listing one's own quotes use the top-level quote/ paths below.
        return BASE_URL + "purchase/quote/list";
    }

    public String getPurchasePriceDtail() {
        return BASE_URL + "purchase/quote/detail";
    }

    public String getReleasePrice() {
        return BASE_URL + "quote/release";
    }

    public String getMyPrice() {
        return BASE_URL + "quote/mine";
    }

    public String getOfferedPriceDetail() {
        return BASE_URL + "quote/detail";
    }

    public String cancelPrice() {
        return BASE_URL + "quote/cancel";
    }

    // company
    public String getEnterAuth() {
        // Company paths all start with company/; authentication has its own auth and auth/info
        // pair.
        return BASE_URL + "company/auth";
    }

    public String getAuthInfo() {
        return BASE_URL + "company/auth/info";
    }

    public String getCompanyInfo() {
        return BASE_URL + "company/info";
    }

    public String getCompanyType() {
        return BASE_URL + "company/type";
    }

    public String getEditCompany() {
        return BASE_URL + "company/update";
    }

    public String getPriorCompanyList() {
        return BASE_URL + "company/prior/list";
    }

    public String getComppanyDetail() {
        return BASE_URL + "company/detail";
    }

    public String getCompanyProduct() {
        return BASE_URL + "company/product";
    }

    // market
    public String getMarketHome() {
        // Market paths share the market/ prefix; place views have a list path and a separate
        // detail path under market/place.
        return BASE_URL + "market/home";
    }

    public String getMarketPlace() {
        return BASE_URL + "market/place";
    }

    public String getMarketCategory() {
        return BASE_URL + "market/category";
    }

    public String getMarketCategoryList() {
        return BASE_URL + "market/category/list";
    }

    public String getMarketDetail() {
        return BASE_URL + "market/detail";
    }

    public String getNewMarketDetail() {
        // getNewMarketDetail returns market/place/detail, a child of the path getMarketPlace
        // returns.
        return BASE_URL + "market/place/detail";
    }

    public String getMarketHistory() {
        return BASE_URL + "market/history";
    }

    public String getMarketPos() {
        // Returns market/trend, the only trend path here.
        return BASE_URL + "market/trend";
    }

    public String getCorrectMarket() {
        return BASE_URL + "market/correct";
    }

    public String getMarketSelect() {
        // Followed markets are read with market/follow and changed with market/follow/update.
        return BASE_URL + "market/follow";
    }

    public String getMarketSelectUpdate() {
        return BASE_URL + "market/follow/update";
    }

    public String getCountryMarket() {
        return BASE_URL + "market/country";
    }

    public String getTracePrice() {
        return BASE_URL + "market/trace";
    }

    // messages
    public String getMsgCenter() {
        // Message paths share message/; read, delete and empty are separate actions.
        return BASE_URL + "message/center";
    }

    public String getMsgList() {
        return BASE_URL + "message/list";
    }

    public String getReadMsg() {
        return BASE_URL + "message/read";
    }

    public String getDelMsg() {
        return BASE_URL + "message/delete";
    }

    public String getEmptyMsg() {
        return BASE_URL + "message/empty";
    }

    // services, samples, intentions
    public String getReleaseTransfer() {
        // Service releases are split by kind under service/: transfer, buy and sell each have
        // their own path.
        return BASE_URL + "service/transfer/release";
    }

    public String getReleaseBuy() {
        return BASE_URL + "service/buy/release";
    }

    public String getReleaseSell() {
        return BASE_URL + "service/sell/release";
    }

    public String getMyService() {
        return BASE_URL + "service/mine";
    }

    public String getLookService() {
        return BASE_URL + "service/detail";
    }

    public String getDelService() {
        return BASE_URL + "service/delete";
    }

    public String getSelfSellHome() {
        // Self-sell has list, ad and detail paths; self-buy has a single home path.
        return BASE_URL + "self/sell/list";
    }

    public String getSelfSellAd() {
        return BASE_URL + "self/sell/ad";
    }

    public String getSelfSellDetail() {
        return BASE_URL + "self/sell/detail";
    }

    public String getSelfBuy() {
        return BASE_URL + "self/buy/home";
    }

    public String getSample() {
        // Returns sample/apply; sample details use getSampleDetail instead.
        return BASE_URL + "sample/apply";
    }

    public String getMySample() {
        return BASE_URL + "sample/mine";
    }

    public String getSampleDetail() {
        return BASE_URL + "sample/detail";
    }

    public String delSample() {
        return BASE_URL + "sample/delete";
    }

    public String getReleaseOpion() {
        // Intention paths share intention/: release, mine, detail and delete.
        return BASE_URL + "intention/release";
    }

    public String getMineOpion() {
        return BASE_URL + "intention/mine";
    }

    public String getIntetionDetail() {
        return BASE_URL + "intention/detail";
    }

    public String getDelIntention() {
        // A new endpoint added anywhere in the class follows the same pattern: BASE_URL plus a
        // relative path without a leading slash.
        return BASE_URL + "intention/delete";
    }
}
