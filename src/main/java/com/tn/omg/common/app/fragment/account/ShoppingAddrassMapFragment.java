/*
 * A fragment that lets the user pick a shipping location on an AMap map. It centres on a starting
 * point taken from the "address" argument, else a saved location, else a default region. It then
 * lists points of interest within 10 km of the map centre, and each camera move re-runs that
 * search. Typing a keyword fills a second, overlay list from input tips. Choosing a region in the
 * province/city/district picker geocodes it and recentres the map. Picking an entry posts a
 * PoiAddressChangeEvent and pops the fragment, but an entry without a district first opens the
 * picker with isFromAddressClick set, so onResult completes that entry instead of changing the
 * city.
 */
package com.tn.omg.common.app.fragment.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.account.AmapPoiAddressAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.listener.AddressProviceListener;
import com.tn.omg.common.app.view.picker.AddressInitTask;
import com.tn.omg.common.app.view.picker.AssetsUtils;
import com.tn.omg.common.app.view.picker.picker.AddressPicker;
import com.tn.omg.common.databinding.FragmentShoppingaddrMapBinding;
import com.tn.omg.common.event.account.PoiAddressChangeEvent;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.amap.PoiEntity;
import com.tn.omg.common.model.grab.ShippingAddress;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShoppingAddrassMapFragment extends BaseFragment implements AMap.OnMapLoadedListener,
        PoiSearch.OnPoiSearchListener, View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener, AddressProviceListener , LocationSource,
        AMapLocationListener, Inputtips.InputtipsListener{

    /**
     * Search centre and marker position; initViews may replace it at start, and
     * onCameraChangeFinish and onGeocodeSearched replace it later, with doSearch bounding every
     * POI query around it.
     */
    private LatLng latlng = new LatLng(36.061, 103.834);
    /**
     * Created by drawMarkers during init; the camera callbacks and onGeocodeSearched move it and
     * assume it already exists.
     */
    private Marker centerMarker;
    private AMap aMap;
    PoiSearch.Query query;
    PoiSearch poiSearch;
    FragmentShoppingaddrMapBinding binding;
    GeocodeSearch geocoderSearch;
    /**
     * Backs adapter; onPoiSearched clears and refills it on each successful search.
     */
    private List<PoiEntity> poiEntities = new ArrayList<PoiEntity>();
    /**
     * Backs searchAdapter; onGetInputtips clears and refills it on each successful tips reply.
     */
    private List<PoiEntity> poiSearchs = new ArrayList<PoiEntity>();
    AmapPoiAddressAdapter adapter;
    AmapPoiAddressAdapter searchAdapter;
    /**
     * Null until the user types; doSearch also passes it as the POI keyword, so once text is
     * entered, camera-driven searches are filtered by it.
     */
    private String keyword;
    private ShippingAddress address;
    ArrayList<AddressPicker.Province> data;
    /**
     * 默认定位到的城市
     */
    private String defaultProvice = "贵州省";
    /**
     * Fallback city and region, used only when there is neither an address argument nor a saved
     * location.
     */
    private String defaultCity = "遵义市";
    private String defaultRegion = "汇川区";
    /**
     * Region the POI search runs in and that new entries are stamped with; the picker's onResult
     * replaces all three.
     */
    private String currentCity;
    private String currentProvice;
    private String currentRegion;
    /**
     * Entry being chosen; kept while the picker is open so onResult can fill in its district.
     */
    PoiEntity currentPoiEntity;
    private boolean isfirstIn=true;
    private MyLocation myLocation;
    /**
     * True only between clicking an entry without a district and the picker's onResult, where it
     * selects between completing that entry and changing the search city.
     */
    private boolean isFromAddressClick = false;
    /**
     * Set by activate and cleared by deactivate.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * The bundle becomes the arguments as given; initViews reads "address" from it through
     * getArguments(), so a null bundle would fail there.
     */
    public static ShoppingAddrassMapFragment newInstance(Bundle data) {
        Bundle args = data;
        ShoppingAddrassMapFragment fragment = new ShoppingAddrassMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initViews, which reads and wires its views.
        binding=DataBindingUtil.inflate(inflater, R.layout.fragment_shoppingaddr_map, container , false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        /**
         * 直接定位到用户境界设置的地址
         */
        myLocation = SPUtil.getObjFromShare("location" , MyLocation.class);
        address = (ShippingAddress) getArguments().getSerializable("address");
        // The map view gets onCreate before init calls getMap; passing null restores no earlier
        // map state.
        binding.map.onCreate(null);

        // With stored coordinates both strings are parsed as doubles, so a latitude without a
        // parsable longitude throws; without coordinates the address text is geocoded
        // asynchronously and onGeocodeSearched recentres the map later.
        if(address!=null) {
            if (!TextUtils.isEmpty(address.getLatitude())) {
                latlng = new LatLng(Double.parseDouble(address.getLatitude()) ,Double.parseDouble( address.getLongitude()));
            }else {
                geocoderSearch = new GeocodeSearch(_mActivity);
                geocoderSearch.setOnGeocodeSearchListener(this);
                // Prefers getDetaileAddress and falls back to getDetailedAddress only when the
                // former is null; the query is limited to the address's city.
                GeocodeQuery query = new GeocodeQuery(address.getDetaileAddress() == null ? address.getDetailedAddress() : address.getDetaileAddress() , address.getCity());
                geocoderSearch.getFromLocationNameAsyn(query);
            }
            currentCity = address.getCity();
            currentProvice = address.getProvince();
            currentRegion = address.getDistrict();
            L.v(address.getDistrict()+","+address.getRegion());
        }else if(myLocation !=null){
            latlng = new LatLng(myLocation.getLatitude() , myLocation.getLongitude());
            currentCity = myLocation.getCityName();
            currentProvice = myLocation.getProvince();
            currentRegion = myLocation.getDistrict();
        }else {
            currentCity = defaultCity;
            currentProvice = defaultProvice;
            currentRegion = defaultRegion;
        }

        binding.tvCity.setText(currentCity);

        // Runs after latlng is chosen, because setUpMap centres the camera and places the marker
        // at latlng.
        init();
        // A failure to read or parse city.json is only printed and leaves data empty.
        data = new ArrayList<>();
        try {
            String json = AssetsUtils.readText(_mActivity,"city.json");
            data.addAll(JsonUtil.toList(json, AddressPicker.Province.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.tvCity.setOnClickListener(this);
        binding.imageUp.setOnClickListener(this);

        binding.includeToolbar.toolbar.setTitle("选择地址");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        // Entries with a district are posted and the fragment pops; entries without one prompt for
        // it and defer posting to onResult.
        adapter = new AmapPoiAddressAdapter(_mActivity ,poiEntities);
        adapter.setOnItemClickListener(new AmapPoiAddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                currentPoiEntity = poiEntities.get(position);
                if(TextUtils.isEmpty(currentPoiEntity.getDistrict())){
                    isFromAddressClick = true;
                    T.l("请选择所属地区/县");
                    showProvice();
                }else {
                    EventBus.getDefault().post(new PoiAddressChangeEvent(currentPoiEntity));
                    pop();
                }
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.recyclerView.setAdapter(adapter);

        // Every change leaving non-empty text starts a trimmed tips query, while keyword itself is
        // kept untrimmed for doSearch; clearing the field neither hides nor empties the tips list.
        binding.etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyword = binding.etKeyword.getText().toString();
                if(!TextUtils.isEmpty(keyword)){
                    keywordSearch(keyword.trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Tips are limited to the city currently shown in tvCity; replies arrive in onGetInputtips.
     */
    private void keywordSearch(String keyword) {
        InputtipsQuery inputquery = new InputtipsQuery(keyword, binding.tvCity.getText().toString());
        Inputtips inputTips = new Inputtips(_mActivity, inputquery);
        inputTips.setInputtipsListener(this);
        inputquery.setCityLimit(true);
        inputTips.requestInputtipsAsyn();
    }



    /**
     * The city label opens the picker with isFromAddressClick false, so its result changes the
     * search city; the up arrow only hides the tips overlay.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.tvCity) {
            showProvice();
        }else if(v == binding.imageUp){
            binding.rlSearchLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Map setup runs once, guarded by aMap being null, but a POI search starts on every call.
     */
    private void init() {
        if (aMap == null) {
            aMap = binding.map.getMap();
            // While the camera moves the marker follows its target; when it stops, the target
            // becomes latlng and the list is searched again.
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    centerMarker.setPosition(cameraPosition.target);
                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    centerMarker.setPosition(cameraPosition.target);
                    latlng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
                    doSearch();
                }
            });
            aMap.setLocationSource(this);
            aMap.setMyLocationEnabled(true);
            setUpMap();
        }
        doSearch();
    }

    /**
     * Each call builds a new query for page 0 with up to 30 results in currentCity, bounded to a
     * 10,000 m radius around latlng; for example, after a drag ends at (27.7, 106.9) only POIs
     * within 10 km of that point are asked for.
     */
    private void doSearch() {
        query = new PoiSearch.Query(keyword, "", currentCity);//第一个参数表示搜索关键字，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域

        query.setPageSize(30);
        query.setPageNum(0);

        poiSearch = new PoiSearch(_mActivity, query);

        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latlng.latitude, latlng.longitude), 10000));
        poiSearch.searchPOIAsyn();
    }

    /**
     * Zooms to level 13 before centring on latlng, then adds the marker at that same point.
     */
    private void setUpMap() {
        aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
        addMarkersToMap();// 往地图上添加marker
    }



    private void addMarkersToMap() {
        drawMarkers();
    }

    /**
     * 在地图上添加marker
     */
    public void drawMarkers() {
        // The draggable red marker starts at latlng and is kept at the camera target by the camera
        // listener.
        centerMarker = aMap.addMarker(new MarkerOptions()
                .position(latlng)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                .draggable(true));
        centerMarker.showInfoWindow();
    }

    //当amap加载成功之后的回调
    @Override
    public void onMapLoaded() {
        LatLngBounds bounds = new LatLngBounds.Builder().include(latlng).build();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        if (poiResult == null || poiResult.getPois() == null) {
            ((BaseActivity) _mActivity).closeProgressDialog();
            return;
        }
        L.v("sara" ,"onPoiSearched返回数据："+poiResult.getPois());
        ((BaseActivity) _mActivity).closeProgressDialog();
        poiEntities.clear();
        ArrayList<PoiItem> pois = poiResult.getPois();
        for(int j=0;j<pois.size() ;j++){
            PoiItem poi = pois.get(j);
            LatLonPoint point = poi.getLatLonPoint();
            PoiEntity info= new PoiEntity();
            // Each entry takes the province and city of the current search region, not values from
            // the POI.
            info.setName(poi.toString());
            info.setProvince(currentProvice);
            info.setCity(currentCity);
            // An empty area name, or one equal to the city, leaves the district empty so the
            // picker asks for it on selection.
            String region = null;
            if(!TextUtils.isEmpty(poi.getAdName()) && !poi.getAdName().equals(currentCity)) {
                region = poi.getAdName();
            }
            info.setDistrict(region);

            info.setAddress(poi.getSnippet());
            info.setStreet(poi.getBusinessArea());
            // Location is stored as "latitude,longitude"; a point at (27.7, 106.9) gives
            // "27.7,106.9".
            info.setLocation(point.getLatitude() + "," + point.getLongitude());
            poiEntities.add(info);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        L.v("sara" ,poiItem);
    }

    /**
     * 显示省市区点选器
     */
    private void showProvice() {
        if(!TextUtils.isEmpty(currentRegion)){
            new AddressInitTask(getActivity(), this).execute(currentProvice, currentCity , currentRegion);
        }else {
            new AddressInitTask(getActivity(), this).execute("贵州", "遵义市", "汇川区");
        }
    }

    @Override
    public void onResult(String provice, String city, String district) {
        L.v("选择的省市区：" + provice + "," + city+","+district);
        if(isFromAddressClick){
            isFromAddressClick = false;
            currentPoiEntity.setDistrict(district);
            currentPoiEntity.setProvince(provice);
            currentPoiEntity.setCity(city);
            EventBus.getDefault().post(new PoiAddressChangeEvent(currentPoiEntity));
            pop();
        }else {
            binding.tvCity.setText(city);
            currentCity = city;
            currentProvice = provice;
            currentRegion = district;
            // A null district is left out, so province "贵州省", city "遵义市" and district null give
            // "贵州省遵义市".
            String name = provice + city+ (district ==null ?"" : district);
            ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
            geocoderSearch = new GeocodeSearch(_mActivity);
            geocoderSearch.setOnGeocodeSearchListener(this);
            GeocodeQuery query = new GeocodeQuery(name, city);
            geocoderSearch.getFromLocationNameAsyn(query);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null || geocodeResult.getGeocodeAddressList().isEmpty()) {
            ((BaseActivity) _mActivity).closeProgressDialog();
            return;
        }
        L.v("sara", "onGeocodeSearched转码后：" + geocodeResult.getGeocodeQuery().getLocationName());
        // Uses the first geocode result.
        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
        // A query whose name contains "播州区" is given fixed coordinates instead of the geocoded
        // point.
        if(geocodeResult.getGeocodeQuery().getLocationName().contains("播州区")){
            latlng = new LatLng(27.53580, 106.82898);
        }else {
            latlng = new LatLng(geocodeAddress.getLatLonPoint().getLatitude(), geocodeAddress.getLatLonPoint().getLongitude());
        }
        centerMarker.setPosition(latlng);
        // Zooms to level 13 and recentres before searching, matching setUpMap's starting view.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
        doSearch();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        L.v("sara" ,"转码后："+regeocodeResult);
    }


    @Override
    public void onResume() {
        super.onResume();
        binding.map.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        binding.map.onPause();
        deactivate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.map.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        binding.map.onDestroy();
        if(null != mlocationClient){
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mListener != null && aMapLocation != null) {

        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(_mActivity);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        L.v("关键字搜索返回信息："+list);
        if (rCode == 1000) {// 正确返回
            poiSearchs.clear();
            if (searchAdapter != null) {
                searchAdapter.notifyDataSetChanged();
            }
            for(Tip tip : list){
                // The overlay is shown and the adapter created only once a tip arrives, so an
                // empty tip list leaves the overlay as it was.
                binding.rlSearchLayout.setVisibility(View.VISIBLE);
                if(searchAdapter==null){
                    searchAdapter = new AmapPoiAddressAdapter(_mActivity ,poiSearchs);
                    searchAdapter.setOnItemClickListener(new AmapPoiAddressAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            currentPoiEntity = poiSearchs.get(position);
                            if(TextUtils.isEmpty(currentPoiEntity.getDistrict())){
                                isFromAddressClick = true;
                                T.l("请选择所属地区/县");
                                showProvice();
                            }else {
                                EventBus.getDefault().post(new PoiAddressChangeEvent(currentPoiEntity));
                                pop();
                            }
                        }
                    });
                    binding.recyclerViewSearch.setLayoutManager(new LinearLayoutManager(_mActivity));
                    binding.recyclerViewSearch.setAdapter(searchAdapter);
                }
                // Tips without coordinates are skipped, since an entry needs a location string.
                if (tip.getPoint() == null) {
                    continue;
                }
                PoiEntity info= new PoiEntity();
                // Keeps the text after the last "市"; "贵州省遵义市汇川区" gives "汇川区" and "贵州省贵阳市" gives
                // "", while text without "市" is kept whole because lastIndexOf returns -1.
                String district = tip.getDistrict() == null ? "" : tip.getDistrict().substring(tip.getDistrict().lastIndexOf("市")+1 , tip.getDistrict().length());
                L.v(" info--:" + tip + "\n 截取的区；" + district);
                info.setName(tip.getName());
                info.setProvince(currentProvice);
                info.setCity(currentCity);
                // A tip's district is adopted only if it is non-empty and names neither the
                // current city nor the province. Otherwise the district is left empty and the
                // picker asks for it on selection.
                String region = null;
                if(!TextUtils.isEmpty(district)&&!district.contains(currentCity)&&!district.contains(currentProvice)) {
                    region = district;
                }
                info.setDistrict(region);

                info.setAddress(tip.getAddress());
                // Here the street field carries the tip's POI id.
                info.setStreet(tip.getPoiID());
                info.setLocation(tip.getPoint().getLatitude() + "," + tip.getPoint().getLongitude());
                poiSearchs.add(info);
            }
            // Shows the rebuilt list once all tips are processed.
            if (searchAdapter != null) {
                searchAdapter.notifyDataSetChanged();
            }
        }
    }
}
