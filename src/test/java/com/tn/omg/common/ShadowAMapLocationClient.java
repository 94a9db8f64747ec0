package com.tn.omg.common;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The host's part of locating: a JVM has no location hardware nor the AMap positioning service. The
 * device's position is set by the test ({@link #setCity}); its fix carries the province and district
 * read from the address, as a device's does. The app's own AMapLocationClient calls then deliver it to
 * the listener on the main looper, as the SDK does. With no position set, the client
 * reports a failed fix (AMap's error code 12, ERROR_CODE_FAILURE_LOCATION_PERMISSION).
 */
@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {
    private static AMapLocation position;

    private AMapLocationListener listener;
    private boolean started;

    /** The device is in this city, at this point; the province is the address up to "省", the district the part after "市". */
    public static void setCity(String city, double latitude, double longitude, String address) {
        AMapLocation loc = new AMapLocation("lbs");
        loc.setCity(city);
        loc.setLatitude(latitude);
        loc.setLongitude(longitude);
        loc.setAddress(address);
        loc.setProvince(address.substring(0, address.indexOf("省") + 1));
        loc.setDistrict(address.substring(address.indexOf("市") + 1));
        loc.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        position = loc;
    }

    @Resetter
    public static void reset() {
        position = null;
    }

    @Implementation
    protected void __constructor__(android.content.Context context) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener l) {
        listener = l;
    }

    @Implementation
    protected void setLocationOption(com.amap.api.location.AMapLocationClientOption option) {
    }

    @Implementation
    protected void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started || listener == null) {
                return;
            }
            AMapLocation loc;
            if (position != null) {
                loc = new AMapLocation(position);
                loc.setCity(position.getCity());
                loc.setAddress(position.getAddress());
                loc.setProvince(position.getProvince());
                loc.setDistrict(position.getDistrict());
                loc.setErrorCode(AMapLocation.LOCATION_SUCCESS);
            } else {
                loc = new AMapLocation("lbs");
                loc.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            }
            listener.onLocationChanged(loc);
        });
    }

    @Implementation
    protected void stopLocation() {
        started = false;
    }

    @Implementation
    protected boolean isStarted() {
        return started;
    }

    @Implementation
    protected void onDestroy() {
        started = false;
        listener = null;
    }
}
