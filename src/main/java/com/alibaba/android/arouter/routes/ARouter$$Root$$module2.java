/*
 * Maps the group name "module2" to the class ARouter$$Group$$module2, storing the class rather
 * than an instance; its loadInto adds that group's route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module2 implements IRouteRoot {



    @Override

    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {



        routes.put("module2", ARouter$$Group$$module2.class);



    }



}
