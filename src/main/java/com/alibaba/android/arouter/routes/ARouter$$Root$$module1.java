/*
 * Maps the group name "module1" to the class ARouter$$Group$$module1, storing the class rather
 * than an instance; its loadInto adds that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module1 implements IRouteRoot {



    @Override

    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {



        routes.put("module1", ARouter$$Group$$module1.class);



    }



}
