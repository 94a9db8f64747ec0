// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng share SDK, not served by any registry): the share and
// third-party login platforms the app names, each with a display name.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    WEIXIN_FAVORITE("微信收藏"),
    QQ("QQ"),
    QZONE("QQ空间"),
    SINA("新浪微博"),
    ALIPAY("支付宝");

    private final String name;

    SHARE_MEDIA(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
