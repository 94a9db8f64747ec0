package com.tn.omg.common.constants;

/**
 * 系统常量：运行环境
 */
public class SystemConstants {

    /**
     * 环境标识，由 Urls.initUrls 和 L.initLevel 读取：0-> 线下测试；-1-> 线下公用服；-2->本地；
     * -4->外部测试环境；-5->线上测试环境；-6->群接口；-3、9 及其他 -> 线上
     */
    public static int MODE = 9;

    /**
     * 推送别名和标签的前缀：测试环境为 "TEST_"，线上为空串。由 Urls.initUrls 随环境设置。
     */
    public static String SYSTEM_KEY = "";

    /**
     * 是否开发/测试环境：线上环境只有 -3 和 9
     */
    public static boolean isDev() {
        return MODE != -3 && MODE != 9;
    }
}
