package com.tn.omg.common;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * The host's part of ARouter.init on a JVM: ARouter finds its route tables by scanning the APK's dex
 * files, which a JVM has none of. This shadow lists the compiled classes of the package from the class
 * path instead, so the app's own ARouter.init call finds the same route tables.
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
}
