/*
 * Leaves module2's provider table empty: loadInto adds nothing, so the caller's map is returned
 * unchanged.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$module2 implements IProviderGroup {



    @Override

    public void loadInto(Map<String, RouteMeta> providers) {



    }



}
