/*
 * Base class for fragments that need a single device fix from the AMap location SDK. doLocation
 * replaces any running client with a new one-shot, battery-saving client. Its listener tears that
 * client down on the first result, then either caches a good fix in shared preferences under
 * "location" and hands it to afterLocation, or passes null when the fix failed.
 */
package com.tn.omg.common.app.fragment;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.SPUtil;

public abstract class LocationFragment extends BaseFragment {
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    @Override
    public void onDestroyView() {
        // The listener already stops, destroys and clears the client after its one result, so
        // this only ends a request still pending.
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroyView();
    }

    protected void doLocation() {
        L.v("开始定位了。。。。");
        // Stops the previous request so the old client is shut down before the new one starts.
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        final AMapLocationClient client = new AMapLocationClient(_mActivity);
        locationClient = client;
        locationOption = new AMapLocationClientOption();
        locationOption.setOnceLocation(true);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                client.stopLocation();
                client.onDestroy();
                // The listener holds its own client, so a late callback from a replaced client
                // leaves the field holding the newer one untouched.
                if (locationClient == client) {
                    locationClient = null;
                }
                L.v("定位地址------：" + (loc == null ? " 定位结果：" : loc.toString()));
                // A fix counts only if it is present, has a city and reports success; anything
                // else reaches subclasses as null.
                if (loc != null && loc.getCity() != null && loc.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    SPUtil.saveObjToShare("location", new MyLocation(loc));
                    afterLocation(loc);
                } else {//没有定位信息
                    afterLocation(null);
                }
            }
        });
        locationClient.setLocationOption(locationOption);
        initOption();
        locationClient.startLocation();
    }


    private void initOption() {
        locationOption.setNeedAddress(true);
        String strInterval = "1000";
        if (!TextUtils.isEmpty(strInterval)) {
            locationOption.setInterval(Long.valueOf(strInterval));
        }
        locationOption.setInterval(Long.valueOf(strInterval));
    }

    /**
     * Called once for each finished request; implementations must accept null.
     */
    protected abstract void afterLocation(AMapLocation loc);
}
