package com.tn.omg.common;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import java.util.HashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ARouter.init（AppContext.onCreate）在 APK 的 dex 中查找路由表类，JVM 上没有 dex。
 * 这里直接返回 com.alibaba.android.arouter.routes 中已编译的路由表类名。
 * 用法：@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
 */
@Implements(ClassUtils.class)
public class ShadowARouterClassUtils {

    private static final String[] ROUTES = {
            "ARouter$$Root$$module1", "ARouter$$Root$$module2",
            "ARouter$$Providers$$module1", "ARouter$$Providers$$module2",
            "ARouter$$Group$$module1", "ARouter$$Group$$module2"};

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) {
        Set<String> classNames = new HashSet<>();
        for (String route : ROUTES) {
            String className = packageName + "." + route;
            try {
                Class.forName(className);
                classNames.add(className);
            } catch (ClassNotFoundException | LinkageError e) {
                // 未编译进来的模块没有路由表
            }
        }
        return classNames;
    }
}
