/*
 * Answers AMap PoiSearch from the latest stub backend's places table rather than AMap's servers,
 * and never filters by the query's city or category as the real service can.
 */
package com.tn.omg.stub;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * 替身：高德的地点搜索（AMap 搜索 SDK 的 PoiSearch），它的服务器这里没有。在 robolectric.properties 里登记，
 * 每次运行都用：答的是同一 JVM 里最近启动的替身后端的 places 表（种子：name, city, address, district, latitude,
 * longitude）里的地点，周边搜索取搜索中心周围范围内的，关键字搜索取名字或地址含关键字的；同 SDK 在主线程回调，
 * 结果码 1000。
 */
@Implements(PoiSearch.class)
public class ShadowPoiSearch {
    private PoiSearch.OnPoiSearchListener listener;
    private PoiSearch.Query query;
    private PoiSearch.SearchBound bound;

    @Implementation
    protected void __constructor__(Context context, PoiSearch.Query query) {
        this.query = query;
    }

    @Implementation
    protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener l) {
        listener = l;
    }

    @Implementation
    protected void setBound(PoiSearch.SearchBound bound) {
        this.bound = bound;
    }

    @Implementation
    protected void searchPOIAsyn() {
        ArrayList<PoiItem> pois = new ArrayList<>();
        for (JsonObject p : named(query.getQueryString())) {
            LatLonPoint point = point(p);
            boolean near = bound == null || AccountApi.distance(bound.getCenter().getLatitude(), bound.getCenter().getLongitude(),
                    point.getLatitude(), point.getLongitude()) <= bound.getRange();
            if (near) {
                PoiItem poi = new PoiItem(Store.str(p, "name"), point, Store.str(p, "name"), Store.str(p, "address"));
                poi.setAdName(Store.str(p, "district"));
                pois.add(poi);
            }
        }
        // All matches go on one page with page count 1, whatever page the query asks for, while
        // the real service returns at most the page size per page.
        PoiResult result = PoiResult.createPagedResult(query, bound, new ArrayList<>(), new ArrayList<>(), query.getPageSize(), 1, pois);
        new Handler(Looper.getMainLooper()).post(() -> listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }

    /** 最近启动的替身后端的地点里名字或地址含关键字的（没有关键字时全部）；输入提示的替身 ShadowInputtips 也用 */
    static List<JsonObject> named(String keyword) {
        return StubServer.latest.where("places", p -> keyword == null || keyword.isEmpty()
                || (Store.str(p, "name") + Store.str(p, "address")).contains(keyword));
    }

    /** 地点的坐标 */
    static LatLonPoint point(JsonObject p) {
        return new LatLonPoint(Double.parseDouble(Store.str(p, "latitude")), Double.parseDouble(Store.str(p, "longitude")));
    }
}
