/*
 * Answers AMap Inputtips from the latest stub backend's places rather than AMap's servers, and
 * always keeps only places in the query's city, whereas the real SDK restricts to that city only
 * when city limit is set.
 */
package com.tn.omg.stub;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

/**
 * 替身：高德的输入提示（AMap 搜索 SDK 的 Inputtips），它的服务器这里没有。在 robolectric.properties 里登记，
 * 每次运行都用：答的是同一 JVM 里最近启动的替身后端的 places 表里在查询的城市、名字或地址含关键字的地点（同
 * ShadowPoiSearch），每条提示带地点的名字、地址、坐标，区是地点的城市加区（如“遵义市汇川区”）；同 SDK 在主线程回调，
 * 结果码 1000。
 */
@Implements(Inputtips.class)
public class ShadowInputtips {
    private Inputtips.InputtipsListener listener;
    private InputtipsQuery query;

    @Implementation
    protected void __constructor__(Context context, InputtipsQuery query) {
        this.query = query;
    }

    @Implementation
    protected void setInputtipsListener(Inputtips.InputtipsListener l) {
        listener = l;
    }

    @Implementation
    protected void requestInputtipsAsyn() {
        ArrayList<Tip> tips = new ArrayList<>();
        for (JsonObject p : ShadowPoiSearch.named(query.getKeyword())) {
            if (!query.getCity().equals(Store.str(p, "city"))) continue;
            Tip tip = new Tip();
            tip.setID(Store.str(p, "name"));
            tip.setName(Store.str(p, "name"));
            tip.setAddress(Store.str(p, "address"));
            tip.setDistrict(Store.str(p, "city") + Store.str(p, "district"));
            tip.setPostion(ShadowPoiSearch.point(p));
            tips.add(tip);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS));
    }
}
