/*
 * Fills a caller-supplied map with the three module1 routes, each keyed by route path and holding
 * a RouteMeta of route type, target class, lowercase path and group "module1";
 * ARouter$$Root$$module1 maps that group name to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.wuxiaolong.module1.MainActivity;
import com.wuxiaolong.module1.Module1Fragment;
import com.wuxiaolong.module1.Module1ServiceImpl;

import java.util.Map;

public class ARouter$$Group$$module1 implements IRouteGroup {



    @Override

    public void loadInto(Map<String, RouteMeta> atlas) {



        // A repeated key replaces the earlier entry, as Map.put does.
        atlas.put("/module1/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/module1/mainactivity", "module1", null, -1, -2147483648));



        atlas.put("/module1/Module1Fragment", RouteMeta.build(RouteType.FRAGMENT, Module1Fragment.class, "/module1/module1fragment", "module1", null, -1, -2147483648));



        atlas.put("/module1/Module1ServiceImpl", RouteMeta.build(RouteType.PROVIDER, Module1ServiceImpl.class, "/module1/module1serviceimpl", "module1", null, -1, -2147483648));



    }



}
