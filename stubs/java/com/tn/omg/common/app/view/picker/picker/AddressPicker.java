// Stands in for the app's missing com.tn.omg.common.app.view.picker.picker.AddressPicker (vendored picker code,
// absent from the sources): the province/city/county entries of assets/city.json, and a dialog with three linked
// wheels (NumberPickers) that hands the chosen province, city and county (null when a city has none) to the
// listener.
package com.tn.omg.common.app.view.picker.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Province, City and County are filled through setters when city.json is parsed, and a null list
 * becomes an empty one. show does nothing for an empty province list. Otherwise it builds three
 * wheels and sets the province from its start name. fillCities then fills the city wheel and, from
 * the city now showing, the county wheel. Turning the province wheel refills cities and counties
 * from their first entries, and turning the city wheel refills counties. A wheel with no entries
 * shows one blank, disabled entry. indexOf tries an exact match, then a prefix match, and
 * otherwise gives 0, so "广" against "广东省" and "广西" picks index 0. A null or empty name also gives
 * 0. On 确定 with a listener set, the wheels' values are read back, with null for the city when the
 * province has none and null for the county when the city has none.
 */
public class AddressPicker {

    public static class County {
        private String areaName;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }

    public static class City {
        private String areaName;
        private ArrayList<County> counties = new ArrayList<>();

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public ArrayList<County> getCounties() {
            return counties;
        }

        public void setCounties(ArrayList<County> counties) {
            this.counties = counties == null ? new ArrayList<County>() : counties;
        }
    }

    public static class Province {
        private String areaName;
        private List<City> cities = new ArrayList<>();

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public List<City> getCities() {
            return cities;
        }

        public void setCities(List<City> cities) {
            this.cities = cities == null ? new ArrayList<City>() : cities;
        }
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity activity;
    private final List<Province> provinces;
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, List<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    /** Names to start on; a name also matches an entry that begins with it ("贵州" matches "贵州省"). */
    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (provinces.isEmpty()) {
            return;
        }
        final NumberPicker provinceWheel = wheel();
        final NumberPicker cityWheel = wheel();
        final NumberPicker countyWheel = wheel();

        String[] provinceNames = new String[provinces.size()];
        for (int i = 0; i < provinceNames.length; i++) {
            provinceNames[i] = provinces.get(i).getAreaName();
        }
        fill(provinceWheel, provinceNames, indexOf(provinceNames, selectedProvince));
        fillCities(cityWheel, countyWheel, provinces.get(provinceWheel.getValue()), selectedCity, selectedCounty);

        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(cityWheel, countyWheel, provinces.get(newVal), null, null);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                List<City> cities = provinces.get(provinceWheel.getValue()).getCities();
                fillCounties(countyWheel, cities.isEmpty() ? null : cities.get(newVal), null);
            }
        });

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        layout.addView(provinceWheel, params);
        layout.addView(cityWheel, new LinearLayout.LayoutParams(params));
        layout.addView(countyWheel, new LinearLayout.LayoutParams(params));

        new AlertDialog.Builder(activity)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener == null) {
                            return;
                        }
                        Province province = provinces.get(provinceWheel.getValue());
                        List<City> cities = province.getCities();
                        City city = cities.isEmpty() ? null : cities.get(cityWheel.getValue());
                        County county = city == null || city.getCounties().isEmpty()
                                ? null : city.getCounties().get(countyWheel.getValue());
                        listener.onAddressPicked(province, city, county);
                    }
                })
                .show();
    }

    private NumberPicker wheel() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    private void fillCities(NumberPicker cityWheel, NumberPicker countyWheel, Province province, String city, String county) {
        List<City> cities = province.getCities();
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getAreaName();
        }
        fill(cityWheel, names, indexOf(names, city));
        fillCounties(countyWheel, cities.isEmpty() ? null : cities.get(cityWheel.getValue()), county);
    }

    private void fillCounties(NumberPicker countyWheel, City city, String county) {
        List<County> counties = city == null ? new ArrayList<County>() : city.getCounties();
        String[] names = new String[counties.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = counties.get(i).getAreaName();
        }
        fill(countyWheel, names, indexOf(names, county));
    }

    /** An empty list shows one blank, disabled entry. */
    private static void fill(NumberPicker wheel, String[] names, int index) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        if (names.length == 0) {
            wheel.setMaxValue(0);
            wheel.setDisplayedValues(new String[]{""});
            wheel.setEnabled(false);
        } else {
            wheel.setMaxValue(names.length - 1);
            wheel.setDisplayedValues(names);
            wheel.setEnabled(true);
        }
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(index);
    }

    private static int indexOf(String[] names, String name) {
        if (name == null || name.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < names.length; i++) {
            if (name.equals(names[i])) {
                return i;
            }
        }
        for (int i = 0; i < names.length; i++) {
            if (names[i] != null && names[i].startsWith(name)) {
                return i;
            }
        }
        return 0;
    }
}
