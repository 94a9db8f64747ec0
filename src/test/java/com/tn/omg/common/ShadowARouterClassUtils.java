package com.tn.omg.common;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * The host's part of ARouter.init on a JVM: ARouter finds its route tables by scanning the APK's dex
 * files, which a JVM has none of. This shadow lists the compiled classes of the package from the class
 * path instead, so the app's own ARouter.init call finds the same route tables. Each test is a new
 * process of the app: ARouter's static state is dropped, so AppContext.onCreate initialises it again with
 * that test's application.
 */
@Implements(ClassUtils.class)
public class ShadowARouterClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> classNames = new HashSet<>();
        String path = packageName.replace('.', '/');
        Enumeration<URL> folders = ShadowARouterClassUtils.class.getClassLoader().getResources(path);
        while (folders.hasMoreElements()) {
            URL folder = folders.nextElement();
            if (!"file".equals(folder.getProtocol())) {
                continue;
            }
            String[] files = new File(folder.toURI()).list();
            for (String file : files == null ? new String[0] : files) {
                if (file.endsWith(".class")) {
                    classNames.add(packageName + "." + file.substring(0, file.length() - ".class".length()));
                }
            }
        }
        return classNames;
    }

    @Resetter
    public static void reset() throws Exception {
        for (String name : new String[]{"com.alibaba.android.arouter.launcher.ARouter",
                "com.alibaba.android.arouter.launcher._ARouter"}) {
            Field hasInit = Class.forName(name).getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.set(null, false);
        }
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
    }
}
