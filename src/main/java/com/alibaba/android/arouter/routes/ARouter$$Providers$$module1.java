/*
 * Maps a fully qualified service name to a provider RouteMeta for Module1ServiceImpl, the same
 * class that ARouter$$Group$$module1 also registers by route path under group "module1".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.wuxiaolong.module1.Module1ServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$module1 implements IProviderGroup {



    @Override

    public void loadInto(Map<String, RouteMeta> providers) {



        providers.put("com.tn.omg.common.router.Module1Service", RouteMeta.build(RouteType.PROVIDER, Module1ServiceImpl.class, "/module1/Module1ServiceImpl", "module1", null, -1, -2147483648));



    }



}
