/*
 * Holds ARouter path strings. The first segment of each path (`/module1`, `/module2`) is the route
 * group.
 */
package com.tn.omg.common.router;

/**
 * 存储所有路由存放完整path
 */
public final class RouterConstants {

    //模块1的路由

    public static final String MODULE1_MAIN_ACTIVITY = "/module1/MainActivity";
    /**
     * Lookups must pass exactly this string to reach the fragment route.
     */
    public static final String MODULE1_MODULE1_FRAGMENT = "/module1/Module1Fragment";
    /**
     * 存放向外提供的服务(Provider)
     */
    public static final String MODULE1_SERVICE_IMPL = "/module1/Module1ServiceImpl";

    //模块2的路由
    public static final String MODULE2_MAIN_ACTIVITY = "/module2/MainActivity";

}
