/*
 * Adds the single module2 route, an activity under "/module2/MainActivity", to the caller's map;
 * ARouter$$Root$$module2 maps the group name "module2" to this class, whose loadInto supplies that
 * entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.wuxiaolong.module2.MainActivity;

import java.util.Map;

public class ARouter$$Group$$module2 implements IRouteGroup {



    @Override

    public void loadInto(Map<String, RouteMeta> atlas) {



        atlas.put("/module2/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/module2/mainactivity", "module2", null, -1, -2147483648));



    }



}
