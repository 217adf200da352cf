// Stand-in for the Umeng share SDK's platform list: the platforms the app's share boards offer.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QZONE,
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE,
    MORE
}
