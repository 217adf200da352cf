package com.renleria.foodfluency.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * 您必须特别配置WXEntryActivity.在您申请的包名根目录下创建wxapi\WXEntryActivity.
 * <br>例如[xxx].[xxxx].xxx 则WXEntryActivity 为[xxx].[xxxx].xxx.wxapi.WXEntryActivity
 * <br>这样回调才可以进入到指定的类下
 */
public class WXEntryActivity extends WXCallbackActivity {
}
