/*
 * Opens the app's screens from anywhere: each method builds an explicit Intent for one target
 * Activity, attaches the extras that screen reads, and calls startActivity on the given Context.
 * Many entry points first ask DigestUtils.isLogin or DigestUtils.isLoginAuth and return quietly
 * when the answer is false. The publishing entry points also read SPUtils.getFirendPhone and show
 * a ToastUtil warning instead of navigating when it returns 1 or 2. go2Ad and go2StartAd map an
 * advertisement bean's numeric content type onto these routes: the first calls the other methods,
 * and the second builds the intents itself so it can stack them above MainActivity. Extra keys
 * such as "id", "name", "product" and "type" are the contract with the receiving screens, so they
 * must match what each screen reads.
 */
package com.renleria.foodfluency.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.bean.ProvideAdB;
import com.renleria.foodfluency.model.bean.params.ProvideParams;
import com.renleria.foodfluency.model.bean.viewmodel.FindModel;
import com.renleria.foodfluency.ui.activitys.AboutHltActivity;
import com.renleria.foodfluency.ui.activitys.AuthCheckingActivity;
import com.renleria.foodfluency.ui.activitys.AuthFailedActivity;
import com.renleria.foodfluency.ui.activitys.AuthPassActivity;
import com.renleria.foodfluency.ui.activitys.BusinessMsgActivity;
import com.renleria.foodfluency.ui.activitys.BuyFoodIntroActivity;
import com.renleria.foodfluency.ui.activitys.BuyFoodrDetailActivity;
import com.renleria.foodfluency.ui.activitys.CategoryMarketActivity;
import com.renleria.foodfluency.ui.activitys.CategorySelectActivity;
import com.renleria.foodfluency.ui.activitys.ChangePwdActivity;
import com.renleria.foodfluency.ui.activitys.ChoiceNewsActivity;
import com.renleria.foodfluency.ui.activitys.CitySelectActivity;
import com.renleria.foodfluency.ui.activitys.CommentListActivity;
import com.renleria.foodfluency.ui.activitys.CompanyAuth1Activity;
import com.renleria.foodfluency.ui.activitys.CompanyDetailActivity;
import com.renleria.foodfluency.ui.activitys.CompanyProductActivity;
import com.renleria.foodfluency.ui.activitys.CorrectMarketActivity;
import com.renleria.foodfluency.ui.activitys.CotactServiceActivity;
import com.renleria.foodfluency.ui.activitys.DirectPurchaseDetailActivity;
import com.renleria.foodfluency.ui.activitys.EditCompanyActivity;
import com.renleria.foodfluency.ui.activitys.FeedBackActivity;
import com.renleria.foodfluency.ui.activitys.ForgetPwdActivity;
import com.renleria.foodfluency.ui.activitys.HelpCenterActivity;
import com.renleria.foodfluency.ui.activitys.HelpDetailActivity;
import com.renleria.foodfluency.ui.activitys.HelpSearchActivity;
import com.renleria.foodfluency.ui.activitys.HistoryMarketActivity;
import com.renleria.foodfluency.ui.activitys.HistoryPhoneActivity;
import com.renleria.foodfluency.ui.activitys.LoginActivity;
import com.renleria.foodfluency.ui.activitys.MainActivity;
import com.renleria.foodfluency.ui.activitys.MarketActivity;
import com.renleria.foodfluency.ui.activitys.MarketDetailActivity;
import com.renleria.foodfluency.ui.activitys.MarketSelectActivity;
import com.renleria.foodfluency.ui.activitys.MineCollectActivity;
import com.renleria.foodfluency.ui.activitys.MoreChoiceActivity;
import com.renleria.foodfluency.ui.activitys.MsgCenterActivity;
import com.renleria.foodfluency.ui.activitys.MyNewProductActivity;
import com.renleria.foodfluency.ui.activitys.MyOpionActivity;
import com.renleria.foodfluency.ui.activitys.MyPriceActivity;
import com.renleria.foodfluency.ui.activitys.MyProvideActivity;
import com.renleria.foodfluency.ui.activitys.MyPurchaseActivity;
import com.renleria.foodfluency.ui.activitys.MySampleActivity;
import com.renleria.foodfluency.ui.activitys.MyServiceListActivity;
import com.renleria.foodfluency.ui.activitys.NewProductDetailActivity;
import com.renleria.foodfluency.ui.activitys.NewsDetail1Activity;
import com.renleria.foodfluency.ui.activitys.NickNameActivity;
import com.renleria.foodfluency.ui.activitys.OfferMsgActivity;
import com.renleria.foodfluency.ui.activitys.OfferedPriceDetailActivity;
import com.renleria.foodfluency.ui.activitys.OpionListDetailActivity;
import com.renleria.foodfluency.ui.activitys.OriginDirectDetailActivity;
import com.renleria.foodfluency.ui.activitys.OriginDirectMoreActivity;
import com.renleria.foodfluency.ui.activitys.PersonInfoActivity;
import com.renleria.foodfluency.ui.activitys.PlaceMarketActivity;
import com.renleria.foodfluency.ui.activitys.PlaceMarketDetailActivity;
import com.renleria.foodfluency.ui.activitys.PlaceProvideActivity;
import com.renleria.foodfluency.ui.activitys.PriceStorageActivity;
import com.renleria.foodfluency.ui.activitys.PriorCompanyActivity;
import com.renleria.foodfluency.ui.activitys.ProvideCategorySelectActivity;
import com.renleria.foodfluency.ui.activitys.ProvideDetailActivity;
import com.renleria.foodfluency.ui.activitys.ProvideHomeActivity;
import com.renleria.foodfluency.ui.activitys.ProvideHomeSearchActivity;
import com.renleria.foodfluency.ui.activitys.ProvideManageActivity;
import com.renleria.foodfluency.ui.activitys.PurchaseCategorySelectActivity;
import com.renleria.foodfluency.ui.activitys.PurchaseDetailActivity;
import com.renleria.foodfluency.ui.activitys.PurchaseHomeActivity;
import com.renleria.foodfluency.ui.activitys.PurchasePriceActivity;
import com.renleria.foodfluency.ui.activitys.PurchasePriceDetailActivity;
import com.renleria.foodfluency.ui.activitys.RegisterActivity;
import com.renleria.foodfluency.ui.activitys.ReleaseBuyFoodActivity;
import com.renleria.foodfluency.ui.activitys.ReleaseCategorySelectActivity;
import com.renleria.foodfluency.ui.activitys.ReleaseOpionActivity;
import com.renleria.foodfluency.ui.activitys.ReleasePriceActivity;
import com.renleria.foodfluency.ui.activitys.ReleaseProvideNewActivity;
import com.renleria.foodfluency.ui.activitys.ReleasePurchaseActivity;
import com.renleria.foodfluency.ui.activitys.ReleaseSellFoodActivity;
import com.renleria.foodfluency.ui.activitys.ReleaseTransferActivity;
import com.renleria.foodfluency.ui.activitys.SampleActivity;
import com.renleria.foodfluency.ui.activitys.SampleDetailActivity;
import com.renleria.foodfluency.ui.activitys.SearchResActivity;
import com.renleria.foodfluency.ui.activitys.SelfBuyActivity;
import com.renleria.foodfluency.ui.activitys.SelfSellActivity;
import com.renleria.foodfluency.ui.activitys.SelfSellDetailActivity;
import com.renleria.foodfluency.ui.activitys.SellFoodDetailActivity;
import com.renleria.foodfluency.ui.activitys.SellFoodIntroActivity;
import com.renleria.foodfluency.ui.activitys.SettingActivity;
import com.renleria.foodfluency.ui.activitys.SystemMsgActivity;
import com.renleria.foodfluency.ui.activitys.TracePriceActivity;
import com.renleria.foodfluency.ui.activitys.TransferDetailActivity;
import com.renleria.foodfluency.ui.activitys.TransferIntroActivity;
import com.renleria.foodfluency.ui.activitys.TransparentActivity;
import com.renleria.foodfluency.ui.activitys.WebViewActivity;
import com.renleria.foodfluency.ui.activitys.other.SelectCategoryActivity;
import com.renleria.foodfluency.ui.activitys.other.SelectPlaceActivity;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

/**
 * Holds only static methods and no fields, so nothing is kept between calls; each call reads login
 * state and stored preferences at the moment it runs.
 */
public class JumpUtil {

    /**
     * Passes the category name under "name" and the category id under "id", both as Strings;
     * go2PurchaseHomeActivity uses the same pair of keys for its own screen.
     */
    public static void go2ProvideHomeActivity(Context context, String categoryName, String categoryId) {
        Intent intent = new Intent(context, ProvideHomeActivity.class);
        intent.putExtra("name", categoryName);
        intent.putExtra("id", categoryId);
        context.startActivity(intent);
    }

    /**
     * Carries only a String "id" and runs no login check, so go2Ad type 14 reaches this screen
     * whatever the login state.
     */
    public static void go2DirectPurchaseDetail(Context context, String id) {
        Intent intent = new Intent(context, DirectPurchaseDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void go2ProvideCategory(Context context) {
        Intent intent = new Intent(context, ProvideCategorySelectActivity.class);
        context.startActivity(intent);
    }

    /**
     * Navigates only when DigestUtils.isLoginAuth returns true; on false this method starts
     * nothing and shows nothing itself.
     */
    public static void go2ProvideManageActivity(Context context) {
        if (DigestUtils.isLoginAuth(context)) {
            Intent intent = new Intent(context, ProvideManageActivity.class);
            context.startActivity(intent);
        }
    }

    // 自营销售
    public static void go2SelfSellActivity(Context context) {
        Intent intent = new Intent(context, SelfSellActivity.class);
        context.startActivity(intent);
    }

    // 自营求购
    public static void go2SelfBuyActivity(Context context) {
        Intent intent = new Intent(context, SelfBuyActivity.class);
        context.startActivity(intent);
    }

    // 采购品类
    public static void go2PucharseCategorySelectActivity(Context context) {
        // Guarded by isLogin rather than isLoginAuth; the two are separate checks, and swapping
        // one for the other changes who can open this screen.
        if (DigestUtils.isLogin(context)) {
            Intent intent = new Intent(context, PurchaseCategorySelectActivity.class);
            context.startActivity(intent);
        }
    }

    // 自营销售详情
    public static void go2SelfSellDetailActivity(Context context, String id, Product product) {
        // go2Ad type 13 passes null for product, so the receiving screen can get a null Product
        // alongside the String id.
        Intent intent = new Intent(context, SelfSellDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("product", product);
        context.startActivity(intent);
    }

    // 选择分类
    public static void go2NewSelectCateogry(Context context) {
        // Both pickers in the other package, this one and go2NewSelectPlace, require isLoginAuth
        // before opening.
        if (DigestUtils.isLoginAuth(context)) {
            Intent intent = new Intent(context, SelectCategoryActivity.class);
            context.startActivity(intent);
        }
    }

    // 选择地区
    public static void go2NewSelectPlace(Context context) {
        if (DigestUtils.isLoginAuth(context)) {
            Intent intent = new Intent(context, SelectPlaceActivity.class);
            context.startActivity(intent);
        }
    }

    public static void go2PriorCompanyActivity(Context context) {
        Intent intent = new Intent(context, PriorCompanyActivity.class);
        context.startActivity(intent);
    }


    /**
     * Requires an Activity context, because the cast after startActivity throws ClassCastException
     * for any other Context. overridePendingTransition applies the fade to the transition just
     * requested, so it has to stay directly after startActivity.
     */
    public static void go2ProvideHomeSearchActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ProvideHomeSearchActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.umeng_socialize_fade_in, R.anim.umeng_socialize_fade_out);
    }

    public static void go2MyProvideActivity(Context context) {
        if (DigestUtils.isLoginAuth(context)) {
            Intent intent = new Intent(context, MyProvideActivity.class);
            context.startActivity(intent);
        }
    }

    public static void go2CountryMarketActivity(Context context) {
        Intent intent = new Intent(context, MarketActivity.class);
        context.startActivity(intent);
    }

    /**
     * Uses isLogin, not isLoginAuth, as the only gate.
     */
    public static void go2TracePriceActivty(Context context) {
        if (DigestUtils.isLogin(context)) {
            Intent intent = new Intent(context, TracePriceActivity.class);
            context.startActivity(intent);
        }
    }


    // 发布供应
    public static void go2ReleaseProvideActivity(Context context) {
        // SPUtils.getFirendPhone is read again in each branch and is checked before login. A value
        // of 1 shows the friendphone warning, 2 shows the complete_isno warning, and only another
        // value goes on to isLoginAuth. For example, a stored 2 produces the second toast and
        // never starts ReleaseProvideNewActivity.
        if (SPUtils.getFirendPhone(context) == 1) {
            ToastUtil.warn(context, context.getString(R.string.friendphone));
        } else if (SPUtils.getFirendPhone(context) == 2) {
            ToastUtil.warn(context, context.getString(R.string.complete_isno));
        } else if (DigestUtils.isLoginAuth(context)) {
            Intent intent = new Intent(context, ReleaseProvideNewActivity.class);
            // The analytics event is logged only after every check has passed, so it counts
            // navigations that actually start the screen rather than taps.
            TdUtils.onEvent(context, "发布供应", "发布供应");
            context.startActivity(intent);
        }
    }

    // 修改密码
    public static void go2ChangePwd(Context context) {
        if (DigestUtils.isLogin(context)) {
            Intent intent = new Intent(context, ChangePwdActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Puts the given id under "id". Unlike the no-argument overload, no isLoginAuth check follows
     * the two phone-status branches, so any other status value opens the screen directly.
     */
    public static void go2ReleaseProvideActivity(Context context, String id) {
        if (SPUtils.getFirendPhone(context) == 1) {
            ToastUtil.warn(context, context.getString(R.string.friendphone));
        } else if (SPUtils.getFirendPhone(context) == 2) {
            ToastUtil.warn(context, context.getString(R.string.complete_isno));
        } else {
            Intent intent = new Intent(context, ReleaseProvideNewActivity.class);
            TdUtils.onEvent(context, "发布供应", "发布供应");
            intent.putExtra("id", id);
            context.startActivity(intent);
        }
    }

    /**
     * ProvideParams has to fit one of Intent.putExtra's object overloads, such as Serializable or
     * Parcelable, for this call to compile.
     */
    public static void go2MoreChoiceActivity(Context context, ProvideParams params) {
        Intent intent = new Intent(context, MoreChoiceActivity.class);
        intent.putExtra("params", params);
        context.startActivity(intent);
    }

    /**
     * Forwards the same params type under the same "params" key that go2MoreChoiceActivity uses.
     */
    public static void go2PriceStorageActivity(Context context, ProvideParams params) {
        Intent intent = new Intent(context, PriceStorageActivity.class);
        intent.putExtra("params", params);
        context.startActivity(intent);
    }


    /**
     * go2Ad type 3 also comes through here with a null product, and this isLoginAuth check is the
     * only gate on that advertisement route.
     */
    public static void go2ProvideDetailActivity(Context context, String id, Product product) {
        if (DigestUtils.isLoginAuth(context)) {
            Intent intent = new Intent(context, ProvideDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("product", product);
            context.startActivity(intent);
        }
    }


    /**
     * The event is logged before navigation and regardless of it, since no check guards this
     * screen.
     */
    public static void go2MyPriceActivity(Context context) {
        TdUtils.onEvent(context, "我的报价", "我的报价");
        Intent intent = new Intent(context, MyPriceActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts PurchaseDetailActivity with no extras, whereas go2PurchaseDetail opens the same
     * Activity with String "id" and "type" extras after an isLoginAuth check.
     */
    public static void go2PuchaseDetailActivity(Context context) {
        Intent intent = new Intent(context, PurchaseDetailActivity.class);
        context.startActivity(intent);
    }

    public static void go2MyPurchaseActivity(Context context) {
        if (DigestUtils.isLoginAuth(context)) {
            TdUtils.onEvent(context, "我的采购", "我的采购");
            Intent intent = new Intent(context, MyPurchaseActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Only status 1 blocks here. A status of 2 is not tested and falls through to isLoginAuth,
     * unlike go2ReleasePurchaseActivity.
     */
    public static void go2ReleasePriceActivit(Context context, String id) {
        if (SPUtils.getFirendPhone(context) == 1) {
            ToastUtil.warn(context, context.getString(R.string.friendphone));
        } else if (DigestUtils.isLoginAuth(context)) {
            Intent intent = new Intent(context, ReleasePriceActivity.class);
            intent.putExtra("id", id);
            context.startActivity(intent);
        }
    }

    /**
     * Runs no login check, while go2PurchasePriceDetailActivity just below requires isLoginAuth
     * before passing its id.
     */
    public static void go2PurchasePriceActivity(Context context, String id) {
        Intent intent = new Intent(context, PurchasePriceActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void go2PurchasePriceDetailActivity(Context context, String id) {
        if (DigestUtils.isLoginAuth(context)) {
            Intent intent = new Intent(context, PurchasePriceDetailActivity.class);
            intent.putExtra("id", id);
            context.startActivity(intent);
        }
    }

    /**
     * Uses the same three-step gate as the no-argument go2ReleaseProvideActivity: status 1, then
     * status 2, then isLoginAuth. Only then is the event logged and the screen started.
     */
    public static void go2ReleasePurchaseActivity(Context context) {
        if (SPUtils.getFirendPhone(context) == 1) {
            ToastUtil.warn(context, context.getString(R.string.friendphone));
        } else if (SPUtils.getFirendPhone(context) == 2) {
            ToastUtil.warn(context, context.getString(R.string.complete_isno));
        } else if (DigestUtils.isLoginAuth(context)) {
            TdUtils.onEvent(context, "发布采购", "发布采购");
            Intent intent = new Intent(context, ReleasePurchaseActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Passes the FindModel under "model" and an int under "selected"; FindModel has to fit one of
     * putExtra's object overloads.
     */
    public static void go2ChoiceNewsActivity(Context context, FindModel model, int selected) {
        Intent intent = new Intent(context, ChoiceNewsActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("selected", selected);
        context.startActivity(intent);
    }


    public static void go2SearchResActivity(Context context, String content) {
        Intent intent = new Intent(context, SearchResActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }


    // 发布转让
    public static void go2ReleaseTransferActivity(Context context) {

        // The transfer, buy and sell publishing entries test only status 1, so status 2 falls
        // through to isLoginAuth. go2StartAd types 9 and 10 test both 1 and 2 for the buy and sell
        // screens, so the two paths gate these screens differently.
        if (SPUtils.getFirendPhone(context) == 1) {
            ToastUtil.warn(context, context.getString(R.string.friendphone));
        } else if (DigestUtils.isLoginAuth(context)) {
            Intent intent = new Intent(context, ReleaseTransferActivity.class);
            context.startActivity(intent);
        }
    }

    // 发布求购
    public static void go2ReleaseBuyFoodActivity(Context context) {

        if (SPUtils.getFirendPhone(context) == 1) {
            ToastUtil.warn(context, context.getString(R.string.friendphone));
        } else if (DigestUtils.isLoginAuth(context)) {
            Intent intent = new Intent(context, ReleaseBuyFoodActivity.class);
            context.startActivity(intent);
        }
    }

    // 发布出售
    public static void go2ReleaseSellFoodActivity(Context context) {

        if (SPUtils.getFirendPhone(context) == 1) {
            ToastUtil.warn(context, context.getString(R.string.friendphone));
        } else if (DigestUtils.isLoginAuth(context)) {
            Intent intent = new Intent(context, ReleaseSellFoodActivity.class);
            context.startActivity(intent);
        }
    }


    // 转让须知
    public static void go2TransferIntroActivity(Context context) {

        // Even the notice screens for transfer, buy and sell require isLoginAuth to pass.
        if (DigestUtils.isLoginAuth(context)) {
            Intent intent = new Intent(context, TransferIntroActivity.class);
            context.startActivity(intent);
        }
    }

    // 求购须知
    public static void go2BuyFoodIntroActivity(Context context) {

        if (DigestUtils.isLoginAuth(context)) {
            Intent intent = new Intent(context, BuyFoodIntroActivity.class);
            context.startActivity(intent);
        }
    }

    // 出售须知
    public static void go2SellFoodIntroActivity(Context context) {

        if (DigestUtils.isLoginAuth(context)) {
            Intent intent = new Intent(context, SellFoodIntroActivity.class);
            context.startActivity(intent);
        }
    }


    // 登陆
    public static void go2LoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }


    // 注册
    public static void go2RegisterActivity(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    // 忘记密码
    public static void go2ForgetPwdActivity(Context context) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    // 我的意向
    public static void go2MyOpionActivity(Context context) {
        Intent intent = new Intent(context, MyOpionActivity.class);
        context.startActivity(intent);
    }

    // 我的服务
    public static void go2MyServiceActivity(Context context) {
        Intent intent = new Intent(context, MyServiceListActivity.class);
        context.startActivity(intent);
    }

    // 跳转网页
    public static void go2WebViewActivity(Context context, String title, String url) {
        // Both values are Strings, under "title" and "url"; go2Ad type 1 calls this with a fixed
        // title and the advertisement's url.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    // 企业认证 基础信息
    public static void go2AuthCompany1Activity(Context context) {
        Intent intent = new Intent(context, CompanyAuth1Activity.class);
        context.startActivity(intent);
    }

    // 公司产品
    public static void go2CompanyProductActivity(Context context, String id, String title) {
        // Gated by isLoginAuth; the intent carries only the company id, under "id".
        if (DigestUtils.isLoginAuth(context)) {
            Intent intent = new Intent(context, CompanyProductActivity.class);
            intent.putExtra("id", id);
            context.startActivity(intent);
        }
    }

    // 关于
    public static void go2About(Context context) {
        Intent intent = new Intent(context, AboutHltActivity.class);
        context.startActivity(intent);
    }


    // 诊断行情
    public static void go2CorrectMarketActivity(Context context, String id) {
        Intent intent = new Intent(context, CorrectMarketActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    // 详情
    public static void go2OpionListDetailActivity(Context context) {
        Intent intent = new Intent(context, OpionListDetailActivity.class);
        context.startActivity(intent);
    }

    //城市选择
    public static void go2CitySelectActivity(Context context, int reuestId) {
        // The int goes under "id", unlike most routes here where "id" holds a String, so the
        // receiving screen has to read it as an int.
        Intent intent = new Intent(context, CitySelectActivity.class);
        intent.putExtra("id", reuestId);
        context.startActivity(intent);
    }

    //品类选择
    public static void go2CategorySelect(Context context) {
        Intent intent = new Intent(context, CategorySelectActivity.class);
        context.startActivity(intent);
    }

    //发布品类选择
    public static void go2ReleaseCategory(Context context) {
        Intent intent = new Intent(context, ReleaseCategorySelectActivity.class);
        context.startActivity(intent);
    }

    // 编辑公司信息
    public static void go2EditCompanyActivity(Context context) {
        // Status 1 shows the warning; otherwise isLogin, not isLoginAuth, decides whether the edit
        // screen opens.
        if (SPUtils.getFirendPhone(context) == 1) {
            ToastUtil.warn(context, context.getString(R.string.friendphone));
        } else if (DigestUtils.isLogin(context)) {
            Intent intent = new Intent(context, EditCompanyActivity.class);
            context.startActivity(intent);
        }
    }

    // 样品申请
    public static void go2SampleActivity(Context context, Product product, String id, String type) {
        // Status 1 shows the warning. Otherwise isLoginAuth must pass before the Product, "id" and
        // "type" extras are sent.
        if (SPUtils.getFirendPhone(context) == 1) {
            ToastUtil.warn(context, context.getString(R.string.friendphone));
        } else if (DigestUtils.isLoginAuth(context)) {
            Intent intent = new Intent(context, SampleActivity.class);
            intent.putExtra("product", product);
            intent.putExtra("id", id);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }

    /**
     * The extra keys are the same strings as the parameter names, so renaming a key on either side
     * breaks the screen's lookup.
     */
    public static void go2OpionActivity(Context context, String biaoti, String id, String fenlei) {
        if (SPUtils.getFirendPhone(context) == 1) {
            ToastUtil.warn(context, context.getString(R.string.friendphone));
        } else if (DigestUtils.isLoginAuth(context)) {
            Intent intent = new Intent(context, ReleaseOpionActivity.class);
            intent.putExtra("biaoti", biaoti);
            intent.putExtra("id", id);
            intent.putExtra("fenlei", fenlei);
            context.startActivity(intent);
        }
    }

    // 历史行情页面
    public static void go2MarketHitoryActivity(Context context, String id) {
        Intent intent = new Intent(context, HistoryMarketActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    // 行情详情页面
    public static void go2MarketDetailActivity(Context context, String id, String title) {
        // go2Ad type 4 reaches this after its own isLogin check, so on that path both isLogin and
        // isLoginAuth must return true.
        if (DigestUtils.isLoginAuth(context)) {
            Intent intent = new Intent(context, MarketDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }
    }

    // 行情选择页面
    public static void go2MarketSelectActivity(Context context, int type) {
        // "type" is stored with the int overload of putExtra, so the screen has to read it as an
        // int.
        if (DigestUtils.isLoginAuth(context)) {
            Intent intent = new Intent(context, MarketSelectActivity.class);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }

    public static void go2MainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    // 采购详情
    public static void go2PurchaseDetail(Context context, String id, String type) {
        // Both "id" and "type" are Strings; go2Ad type 2 and go2StartAd type 2 both send "1" as
        // the type.
        if (DigestUtils.isLoginAuth(context)) {
            Intent intent = new Intent(context, PurchaseDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }

    // 报价详情
    public static void go2OfferPriceDetail(Context context, String id) {
        if (DigestUtils.isLoginAuth(context)) {
            Intent intent = new Intent(context, OfferedPriceDetailActivity.class);
            intent.putExtra("id", id);
            context.startActivity(intent);
        }
    }

    public static void go2OriginDirectDetail(Context context, String id) {
        Intent intent = new Intent(context, OriginDirectDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    // 样品详情
    public static void go2SampleDetail(Context context, String id, Product product, String type) {
        Intent intent = new Intent(context, SampleDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("product", product);
        context.startActivity(intent);
    }

    /**
     * Here "id" is an int; go2NewDetailActivity reaches the same screen by first parsing a String.
     */
    public static void go2NewsDetail1(Context context, int id) {
        Intent intent = new Intent(context, NewsDetail1Activity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Passes an int "id", the same type go2NewsDetail1 uses.
     */
    public static void go2CommentList(Context context, int id) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    // 公司详情页面
    public static void go2CompanyDetailActivity(Context context, String id) {
        // The auth check runs before the empty-id check, so a user who fails it never sees the
        // "暂无该公司信息" toast.
        if (DigestUtils.isLoginAuth(context)) {

            if (TextUtil.isEmpty(id)) {
                ToastUtil.warn(context, "暂无该公司信息");
                // Returning early keeps an empty id from ever reaching CompanyDetailActivity.
                return;
            }

            Intent intent = new Intent(context, CompanyDetailActivity.class);
            intent.putExtra("id", id);
            context.startActivity(intent);
        }
    }

    // 采购首页
    public static void go2PurchaseHomeActivity(Context context, String categoryName, String categoryId) {
        Intent intent = new Intent(context, PurchaseHomeActivity.class);
        intent.putExtra("name", categoryName);
        intent.putExtra("id", categoryId);
        context.startActivity(intent);
    }

    /**
     * Uses the isLogin gate, the same as go2ChangePwd and go2MsgCenter.
     */
    public static void go2PersonInfo(Context context) {
        if (DigestUtils.isLogin(context)) {
            Intent intent = new Intent(context, PersonInfoActivity.class);
            context.startActivity(intent);

        }

    }

    public static void go2PlaceProvideActivity(Context context) {
        Intent intent = new Intent(context, PlaceProvideActivity.class);
        context.startActivity(intent);
    }

    public static void go2CollectActivity(Context context) {
        if (DigestUtils.isLoginAuth(context)) {
            Intent intent = new Intent(context, MineCollectActivity.class);
            context.startActivity(intent);
        }
    }

    public static void go2MySampleActivity(Context context) {
        Intent intent = new Intent(context, MySampleActivity.class);
        context.startActivity(intent);
    }

    public static void go2BusinessMsgActivity(Context context) {
        Intent intent = new Intent(context, BusinessMsgActivity.class);
        context.startActivity(intent);
    }

    public static void go2OfferMsgActivity(Context context) {
        Intent intent = new Intent(context, OfferMsgActivity.class);
        context.startActivity(intent);
    }

    public static void go2SystemMSgActivity(Context context) {
        Intent intent = new Intent(context, SystemMsgActivity.class);
        context.startActivity(intent);
    }

    public static void go2FeedBack(Context context) {

        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    public static void go2Setting(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    public static void go2TransferDetail(Context context, String id) {
        Intent intent = new Intent(context, TransferDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void goSellFoodDetail(Context context, String id) {
        Intent intent = new Intent(context, SellFoodDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void go2NewProductDetail(Context context, String id) {
        Intent intent = new Intent(context, NewProductDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void go2BuyFoodDetail(Context context, String id) {
        Intent intent = new Intent(context, BuyFoodrDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Needs isLoginAuth; "id" is a String.
     */
    public static void go2PlaceMarketActivity(Context context, String id) {
        if (DigestUtils.isLoginAuth(context)) {
            Intent intent = new Intent(context, PlaceMarketActivity.class);
            intent.putExtra("id", id);
            context.startActivity(intent);
        }
    }

    /**
     * "id" is a String and "type" an int, each stored with its own putExtra overload.
     */
    public static void go2CategoryMarketActivity(Context context, String id, int type) {
        if (DigestUtils.isLoginAuth(context)) {
            Intent intent = new Intent(context, CategoryMarketActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }


    /**
     * go2Ad type 12 adds its own isLoginAuth check before calling this; a direct call has no
     * check.
     */
    public static void go2OriginDirectMore(Context context, String id) {
        Intent intent = new Intent(context, OriginDirectMoreActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void go2MsgCenter(Context context) {
        if (DigestUtils.isLogin(context)) {
            Intent intent = new Intent(context, MsgCenterActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the same Activity as go2OpionListDetailActivity, which starts it without "type" or
     * "id".
     */
    public static void go2OpionListDetail(Context context, String type, String id) {
        Intent intent = new Intent(context, OpionListDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void go2MoreNewProduct(Context context) {
        Intent intent = new Intent(context, MyNewProductActivity.class);
        context.startActivity(intent);
    }

    /**
     * Has the same Activity-context requirement and the same fade transition as
     * go2ProvideHomeSearchActivity.
     */
    public static void go2TransparentActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TransparentActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.umeng_socialize_fade_in, R.anim.umeng_socialize_fade_out);
    }

    public static void go2AuthPassActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AuthPassActivity.class);
        context.startActivity(intent);
    }

    /**
     * "msg" carries the caller's text to the failure screen unchanged.
     */
    public static void go2AuthFailedActiivity(Context context, String msg) {
        Intent intent = new Intent();
        intent.setClass(context, AuthFailedActivity.class);
        intent.putExtra("msg", msg);
        context.startActivity(intent);
    }

    public static void go2AuthCheckingActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AuthCheckingActivity.class);
        context.startActivity(intent);
    }

    public static void go2HelpCenter(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HelpCenterActivity.class);
        context.startActivity(intent);
    }

    public static void go2HelpSearch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HelpSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Setting the extra before setClass works, because the extras and the target component are
     * independent parts of the Intent.
     */
    public static void go2NickNameActivity(Context context, String name) {
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.setClass(context, NickNameActivity.class);
        context.startActivity(intent);
    }

    /**
     * Dispatches an advertisement by content type 1 to 17; any other value falls through every
     * branch and nothing happens. Most branches forward getContentId() + "" as a String to a
     * method above, so that method's own checks also apply. For example, type 3 with content id 57
     * calls go2ProvideDetailActivity(context, "57", null), which opens only if isLoginAuth passes.
     * bean must not be null, since getContentType() is called on it first.
     */
    public static void go2Ad(Context context, ProvideAdB bean) {

        if (bean.getContentType() == 1) {
            go2WebViewActivity(context, "外部链接", bean.getUrl());
        } else if (bean.getContentType() == 2) {
            // isLoginAuth is checked here and then again inside go2PurchaseDetail; the type is
            // always "1" on this route.
            if (DigestUtils.isLoginAuth(context)) {
                go2PurchaseDetail(context, bean.getContentId() + "", "1");

            }
        } else if (bean.getContentType() == 3) {
            // No check is added here; the isLoginAuth inside go2ProvideDetailActivity is the only
            // gate, whereas go2StartAd checks type 3 itself.
            go2ProvideDetailActivity(context, bean.getContentId() + "", null);
        } else if (bean.getContentType() == 4) {
            // isLogin is checked here and isLoginAuth inside go2MarketDetailActivity, so both must
            // pass; the title is fixed to "行情信息".
            if (DigestUtils.isLogin(context)) {
                go2MarketDetailActivity(context, bean.getContentId() + "", "行情信息");
            }

        } else if (bean.getContentType() == 5) {
            go2CompanyDetailActivity(context, bean.getContentId() + "");
        } else if (bean.getContentType() == 6) {
            // Module 2 adds an isLogin gate, and every other module id opens the news detail
            // without one. go2NewDetailActivity uses Integer.parseInt, so a non-numeric id throws
            // NumberFormatException.
            if (bean.getModuleId() == 2) {
                if (DigestUtils.isLogin(context)) {
                    go2NewDetailActivity(context, bean.getContentId() + "");
                }
            } else {
                go2NewDetailActivity(context, bean.getContentId() + "");
            }

        } else if (bean.getContentType() == 7) {
            if (DigestUtils.isLogin(context)) {
                go2OriginDirectDetail(context, bean.getContentId() + "");
            }
        } else if (bean.getContentType() == 8) {
            if (DigestUtils.isLogin(context)) {
                go2NewProductDetail(context, bean.getContentId() + "");
            }
        } else if (bean.getContentType() == 9) {
            // Types 9 to 11 go through the publishing entry points, so their phone-status warnings
            // and isLoginAuth apply; the content id is not used.
            go2ReleaseBuyFoodActivity(context);
        } else if (bean.getContentType() == 10) {
            go2ReleaseSellFoodActivity(context);
        } else if (bean.getContentType() == 11) {
            go2ReleaseTransferActivity(context);
        } else if (bean.getContentType() == 12) {
            if (DigestUtils.isLoginAuth(context)) {
                go2OriginDirectMore(context, bean.getContentId() + "");
            }


        } else if (bean.getContentType() == 13) {
            // Passes a null Product, so the detail screen gets only the id.
            go2SelfSellDetailActivity(context, bean.getContentId() + "", null);
        } else if (bean.getContentType() == 14) {
            go2DirectPurchaseDetail(context, bean.getContentId() + "");
        } else if (bean.getContentType() == 15) {
            go2NewDetailActivity(context, bean.getContentId() + "");
        }

        else if (bean.getContentType() == 16) {
            // Opens the news only when SPUtils.getPhone returns a non-empty string; an empty or
            // null value goes to the else branch.
            if (!TextUtils.isEmpty(SPUtils.getPhone(context))) {
                go2NewDetailActivity(context, bean.getContentId() + "");
            } else {
                // The boolean result is discarded; the call is made only for whatever isLoginAuth
                // does besides returning a value.
                DigestUtils.isLoginAuth(context);
            }

        }
        else if (bean.getContentType() == 17) {
            go2NewDetailActivity(context, bean.getContentId() + "");
        }
    }

    // 启动广告：在主页之上打开广告目标页，并关闭当前页面
    public static void go2StartAd(Context context, ProvideAdB bean) {
        // MainActivity is the base intent: after startActivities below, pressing back from the
        // advertised screen returns to the main screen rather than to this one.
        Intent intent1 = new Intent(context, MainActivity.class);
        // Stays null whenever a check fails, a warning is shown or the content type is outside 1
        // to 17; the guard before launching tests exactly this.
        Intent intent = null;
        if (bean.getContentType() == 1) {
            intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("title", "外部链接");
            intent.putExtra("url", bean.getUrl());
        } else if (bean.getContentType() == 2) {
            if (DigestUtils.isLoginAuth(context)) {
                intent = new Intent(context, PurchaseDetailActivity.class);
                intent.putExtra("id", bean.getContentId() + "");
                intent.putExtra("type", "1");
            }
        } else if (bean.getContentType() == 3) {
            if (DigestUtils.isLoginAuth(context)) {
                intent = new Intent(context, ProvideDetailActivity.class);
                intent.putExtra("id", bean.getContentId() + "");
                // The cast selects the Product overload of putExtra; a bare null would be
                // ambiguous among the object overloads and would not compile.
                intent.putExtra("product", (Product) null);
            }
        } else if (bean.getContentType() == 4) {
            if (DigestUtils.isLogin(context)) {
                intent = new Intent(context, MarketDetailActivity.class);
                intent.putExtra("id", bean.getContentId() + "");
                intent.putExtra("title", "行情信息");
            }

        } else if (bean.getContentType() == 5) {
            if (DigestUtils.isLoginAuth(context)) {
                // Returning here skips both the launch and finish(), so the current Activity stays
                // open showing the toast.
                if (TextUtil.isEmpty(bean.getContentId() + "")) {
                    ToastUtil.warn(context, "暂无该公司信息");
                    return;
                }
                intent = new Intent(context, CompanyDetailActivity.class);
                intent.putExtra("id", bean.getContentId() + "");
            }

        } else if (bean.getContentType() == 6) {
            // Compact form of go2Ad's module test: module ids other than 2 open directly, and
            // module 2 needs isLogin. The raw getContentId() value goes under "id" instead of an
            // int parsed from a String.
            if (bean.getModuleId() != 2 || DigestUtils.isLogin(context)) {
                intent = new Intent(context, NewsDetail1Activity.class);
                intent.putExtra("id", bean.getContentId());
            }

        } else if (bean.getContentType() == 7) {
            if (DigestUtils.isLogin(context)) {
                intent = new Intent(context, OriginDirectDetailActivity.class);
                intent.putExtra("id", bean.getContentId() + "");
            }
        } else if (bean.getContentType() == 8) {
            if (DigestUtils.isLogin(context)) {
                intent = new Intent(context, NewProductDetailActivity.class);
                intent.putExtra("id", bean.getContentId() + "");
            }
        } else if (bean.getContentType() == 9) {
            // Types 9 and 10 warn on status 1 and on status 2 before reaching isLoginAuth, while
            // type 11 below warns only on 1. After a warning, intent stays null, so nothing
            // launches and the Activity is not finished.
            if (SPUtils.getFirendPhone(context) == 1) {
                ToastUtil.warn(context, context.getString(R.string.friendphone));
            } else if (SPUtils.getFirendPhone(context) == 2) {
                ToastUtil.warn(context, context.getString(R.string.complete_isno));
            } else{
                if (DigestUtils.isLoginAuth(context)) {
                    intent = new Intent(context, ReleaseBuyFoodActivity.class);
                }
            }
        } else if (bean.getContentType() == 10) {
            if (SPUtils.getFirendPhone(context) == 1) {
                ToastUtil.warn(context, context.getString(R.string.friendphone));
            } else if (SPUtils.getFirendPhone(context) == 2) {
                ToastUtil.warn(context, context.getString(R.string.complete_isno));
            } else{
                if (DigestUtils.isLoginAuth(context)) {
                    intent = new Intent(context, ReleaseSellFoodActivity.class);
                }
            }
        } else if (bean.getContentType() == 11) {
            if (SPUtils.getFirendPhone(context) == 1) {
                ToastUtil.warn(context, context.getString(R.string.friendphone));
            }else{
                if (DigestUtils.isLoginAuth(context)) {
                    intent = new Intent(context, ReleaseTransferActivity.class);
                }
            }
        } else if (bean.getContentType() == 12) {
            if (DigestUtils.isLoginAuth(context)) {
                intent = new Intent(context, OriginDirectMoreActivity.class);
                intent.putExtra("id", bean.getContentId() + "");
            }


        } else if (bean.getContentType() == 13) {
            // Types 1, 13, 14, 15 and 17 have no check, so they always produce an intent.
            intent = new Intent(context, SelfSellDetailActivity.class);
            intent.putExtra("id", bean.getContentId() + "");
        } else if (bean.getContentType() == 14) {
            intent = new Intent(context, DirectPurchaseDetailActivity.class);
            intent.putExtra("id", bean.getContentId() + "");
        } else if (bean.getContentType() == 15) {
            intent = new Intent(context, NewsDetail1Activity.class);
            intent.putExtra("id", bean.getContentId());
        }

        else if (bean.getContentType() == 16) {
            if (!TextUtils.isEmpty(SPUtils.getPhone(context))) {
                intent = new Intent(context, NewsDetail1Activity.class);
                intent.putExtra("id", bean.getContentId());
            } else {
                DigestUtils.isLoginAuth(context);
            }

        }
        else if (bean.getContentType() == 17) {
            intent = new Intent(context, NewsDetail1Activity.class);
            intent.putExtra("id", bean.getContentId());
        }
        // When no target was built, neither startActivities nor finish() runs, so the current
        // Activity stays on screen.
        if (intent == null) return;
        Intent[] intents = {intent1, intent};
        // Starts both intents at once in array order, MainActivity first and the target on top,
        // then finish() removes the current screen, which again requires an Activity context. For
        // example, type 7 with content id 12 and isLogin true launches [MainActivity,
        // OriginDirectDetailActivity with "id" "12"].
        context.startActivities(intents);
        ((Activity) context).finish();

    }

    /**
     * Gated by isLoginAuth; opens PlaceMarketDetailActivity with a String "id".
     */
    public static void go2NewMarketDetailActivity(Context context, String id) {
        if (DigestUtils.isLoginAuth(context)) {
            Intent intent = new Intent(context, PlaceMarketDetailActivity.class);
            intent.putExtra("id", id);
            context.startActivity(intent);
        }
    }

    /**
     * Converts the String id to an int before storing it. For example, "305" becomes 305, so
     * NewsDetail1Activity receives an int "id", the same type go2NewsDetail1 sends. An empty or
     * non-numeric string makes Integer.parseInt throw NumberFormatException before any screen
     * starts.
     */
    public static void go2NewDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, NewsDetail1Activity.class);
        intent.putExtra("id", Integer.parseInt(id));
        context.startActivity(intent);
    }

    public static void go2HelpDetail(Context context, String id) {
        Intent intent = new Intent(context, HelpDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void go2CallActivity(Context context, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed. The phone string is appended after "tel:" as given.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    public static void go2HistoryPhone(Context context) {
        if (DigestUtils.isLoginAuth(context)) {
            Intent intent = new Intent(context, HistoryPhoneActivity.class);
            context.startActivity(intent);
        }
    }

    public static void go2CallPhone(Context context) {
        // Uses the same dialer route, with the number taken from the company_phone string
        // resource.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + context.getString(R.string.company_phone)));
        context.startActivity(intent);
    }

    // 联系客服
    public static void go2ContactServiceActvity(Context context) {
        // Opens the contact screen with no login check.
        Intent intent = new Intent(context, CotactServiceActivity.class);
        context.startActivity(intent);
    }
}
