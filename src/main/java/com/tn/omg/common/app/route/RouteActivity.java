/*
 * Shows one store on an AMap map and hands navigation over to whatever map app handles a geo: URI.
 * onCreate reads the coordinates, name and address from the intent extras and builds the toolbar,
 * the map and a bottom button in code. It then centres the map on the store and adds a marker
 * there. The MapView depends on lifecycle forwarding, so onCreate, onResume, onPause,
 * onSaveInstanceState and onDestroy each pass the call on to it. Tapping the button builds a URI
 * from the same fields and starts a view intent with it.
 */
package com.tn.omg.common.app.route;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.tn.omg.common.R;

import java.io.Serializable;

/**
 * 商家位置与导航：地图上标出商家（"Latitude"、"Longitude"、"storeName"、"storeAddress"），
 * "到这去" 交给手机上的地图应用导航
 */
public class RouteActivity extends AppCompatActivity {

    /**
     * Set in onCreate. Every forwarded lifecycle call after that uses it.
     */
    private MapView mapView;
    private double latitude;
    private double longitude;
    private String storeName;
    private String storeAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Accepts any Number extra, such as Double or Integer. A missing or non-numeric extra
        // becomes 0, which puts the marker at 0,0.
        latitude = toDouble(intent.getSerializableExtra("Latitude"));
        longitude = toDouble(intent.getSerializableExtra("Longitude"));
        storeName = intent.getStringExtra("storeName");
        storeAddress = intent.getStringExtra("storeAddress");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        // Falls back to an empty title when no store name was passed.
        toolbar.setTitle(storeName == null ? "" : storeName);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Converts the 56dp toolbar height to pixels. For example, at density 3 it is 168 px.
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics())));

        FrameLayout content = new FrameLayout(this);
        mapView = new MapView(this);
        content.addView(mapView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Button navigate = new Button(this);
        navigate.setText("到这去");
        navigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNavigation();
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        content.addView(navigate, lp);
        // A height of 0 with weight 1 gives the map area all the space below the toolbar.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // Must run before getMap is used in showStore. The saved state lets the map restore
        // itself.
        mapView.onCreate(savedInstanceState);
        showStore();
    }

    /**
     * 地图移到商家位置并标出商家
     */
    private void showStore() {
        AMap aMap = mapView.getMap();
        // When getMap returns null, no marker is added and the camera keeps its default position.
        if (aMap == null) {
            return;
        }
        LatLng store = new LatLng(latitude, longitude);
        Marker marker = aMap.addMarker(new MarkerOptions().position(store).title(storeName).snippet(storeAddress));
        // Opens the info window with the title and snippet straight away, without waiting for a
        // tap.
        marker.showInfoWindow();
        // Jumps to the store at zoom 16, with no animation.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(store, 16));
    }

    /**
     * geo: URI, e.g. geo:30.5,114.3?q=30.5,114.3(店名), which any installed map app can open.
     */
    static Uri navigationUri(double latitude, double longitude, String name) {
        // The name label is optional. For example, navigationUri(30.5, 114.3, null) gives
        // geo:30.5,114.3?q=30.5,114.3, with nothing after the coordinates.
        String label = name == null ? "" : "(" + name + ")";
        return Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + label);
    }

    private void startNavigation() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, navigationUri(latitude, longitude, storeName)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "请先安装地图应用", Toast.LENGTH_SHORT).show();
        }
    }

    private static double toDouble(Serializable value) {
        // Any non-Number value, such as a String or null, yields 0.
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarded so the map's own state is saved in the same bundle that onCreate later passes
        // back to it.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
