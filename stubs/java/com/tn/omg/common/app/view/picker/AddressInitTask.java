// Stands in for the app's missing com.tn.omg.common.app.view.picker.AddressInitTask (part of the vendored picker
// code, absent from the sources): loads the province/city/county list from assets/city.json off the main thread,
// then opens an AddressPicker on the province, city and county passed to execute (matched by name, "贵州" also
// matches "贵州省") and hands the choice to the listener.
package com.tn.omg.common.app.view.picker;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tn.omg.common.app.listener.AddressProviceListener;
import com.tn.omg.common.app.view.picker.picker.AddressPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * doInBackground keeps up to three non-null names from execute's arguments and parses city.json,
 * where a read or parse failure just gives an empty list. onPostExecute does nothing for a
 * finishing activity and shows a toast for an empty list. Otherwise it opens the picker and passes
 * the chosen area names on, with null for a missing city or county.
 */
public class AddressInitTask extends AsyncTask<String, Void, ArrayList<AddressPicker.Province>> {
    private final Activity activity;
    private final AddressProviceListener listener;
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";

    public AddressInitTask(Activity activity, AddressProviceListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected ArrayList<AddressPicker.Province> doInBackground(String... params) {
        if (params != null) {
            if (params.length > 0 && params[0] != null) selectedProvince = params[0];
            if (params.length > 1 && params[1] != null) selectedCity = params[1];
            if (params.length > 2 && params[2] != null) selectedCounty = params[2];
        }
        ArrayList<AddressPicker.Province> data = new ArrayList<>();
        try {
            String json = AssetsUtils.readText(activity, "city.json");
            List<AddressPicker.Province> provinces = JSON.parseArray(json, AddressPicker.Province.class);
            if (provinces != null) {
                data.addAll(provinces);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected void onPostExecute(ArrayList<AddressPicker.Province> result) {
        if (activity.isFinishing()) {
            return;
        }
        if (result.isEmpty()) {
            Toast.makeText(activity, "数据初始化失败", Toast.LENGTH_SHORT).show();
            return;
        }
        AddressPicker picker = new AddressPicker(activity, result);
        picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(AddressPicker.Province province, AddressPicker.City city, AddressPicker.County county) {
                if (listener != null) {
                    listener.onResult(province.getAreaName(), city == null ? null : city.getAreaName(),
                            county == null ? null : county.getAreaName());
                }
            }
        });
        picker.show();
    }
}
