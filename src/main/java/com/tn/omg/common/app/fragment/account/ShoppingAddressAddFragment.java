/*
 * Lets the user add a new shipping address, or edit or delete the one passed in the arguments
 * under "address", then checks the form and sends it to the server. initViews registers for bus
 * events, fills the form from the passed address, loads the province tree from assets, and wires
 * the toolbar and click handlers. Tapping the region row opens the map fragment, whose
 * PoiAddressChangeEvent fills poiEntity, the region text and the district. submit checks the
 * fields and posts an AddressEntity. A successful save or delete posts ShoppingAddressChangeEvent
 * and closes the screen, and the bus registration is released in onDestroy.
 */
package com.tn.omg.common.app.fragment.account;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.picker.AssetsUtils;
import com.tn.omg.common.app.view.picker.picker.AddressPicker;
import com.tn.omg.common.app.view.picker.picker.OptionPicker;
import com.tn.omg.common.databinding.FragmentShoppingaddrAddBinding;
import com.tn.omg.common.event.ShoppingAddressChangeEvent;
import com.tn.omg.common.event.account.PoiAddressChangeEvent;
import com.tn.omg.common.event.mall.ShoppingAddressDeleteEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.amap.PoiEntity;
import com.tn.omg.common.model.grab.ShippingAddress;
import com.tn.omg.common.model.request.AddressEntity;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShoppingAddressAddFragment extends BaseFragment implements View.OnClickListener {

    FragmentShoppingaddrAddBinding binding;
    /**
     * Address being edited, read from the arguments. Null means the form adds a new address, which
     * decides the title, whether the delete menu appears and the id sent on save.
     */
    private ShippingAddress address;
    private User user;
    private String name;
    private String phone;
    /**
     * Region text that is shown and submitted as the region. It is set from the edited address, a
     * map pick or the option picker, and submit requires it to be non-empty.
     */
    private String provice;
    private String street;
    private String detailAddress;
    /**
     * Required by submit. It is set only from the edited address in showData or from a map pick.
     */
    private String district;
    private boolean isDefault = false;

    /**
     * Province and city that onOptionPicker looks up in data. Only the counties under this pair
     * are offered.
     */
    private String defaultProvice = "贵州省";
    private String defaultCity = "遵义市";

    /**
     * Province tree parsed from the city.json asset. It stays empty if reading or parsing fails,
     * because the exception is only printed.
     */
    ArrayList<AddressPicker.Province> data;
    /**
     * Point chosen on the map fragment. Once set, submit takes province, city, district,
     * coordinates and street from it instead of from address.
     */
    PoiEntity poiEntity;

    public static ShoppingAddressAddFragment newInstance(Bundle bundle) {
        ShoppingAddressAddFragment fragment = new ShoppingAddressAddFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shoppingaddr_add, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Registered first so the map fragment's PoiAddressChangeEvent reaches this instance. It
        // is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        user = AppContext.getUser_2();
        // Assumes an arguments bundle was set. The list fragment passes an empty Bundle when
        // adding, so address is null in that case.
        address = (ShippingAddress) getArguments().getSerializable("address");

        // With no address nothing is filled, and provice and district stay null until a map pick
        // supplies them.
        showData();

        data = new ArrayList<>();

        try {
            String json = AssetsUtils.readText(_mActivity, "city.json");
            data.addAll(JsonUtil.toList(json, AddressPicker.Province.class));
        } catch (Exception e) {
            e.printStackTrace();
        }


        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before popping so it doesn't stay open over the previous
                // screen.
                InputUtil.hide(_mActivity, binding.addressAddEdtDetail);
                pop();
            }
        });
        if (address != null) {
            binding.includeToolbar.toolbar.setTitle("修改收货地址");

            binding.includeToolbar.toolbar.inflateMenu(R.menu.delete);
            binding.includeToolbar.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    AlertDialog dialog = new AlertDialog.Builder(_mActivity)
                            .setMessage("确定删除该收货地址吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ((BaseActivity) _mActivity).showProgressDialog("正在删除中...");
                                    // Deletion is a GET with the id in the query string. Both
                                    // callbacks close the progress dialog opened just above.
                                    HttpHelper.getHelper().httpsAppUserGet(String.format("api/address/del?id=%s", address.getId()), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                                        @Override
                                        public void onSuccess(ApiResult result) {
                                            ((BaseActivity) _mActivity).closeProgressDialog();
                                            // On a non-zero errcode the screen stays open and no
                                            // message is shown.
                                            if (result.getErrcode() == 0) {
                                                EventBus.getDefault().post(new ShoppingAddressChangeEvent());
                                                // Two events are posted: one makes the list reload,
                                                // and the other carries the deleted id for listeners
                                                // that hold that address.
                                                EventBus.getDefault().post(new ShoppingAddressDeleteEvent(address.getId()));
                                                finishFragment();
                                            }
                                        }

                                        @Override
                                        public void onFailed(int status) {
                                            ((BaseActivity) _mActivity).closeProgressDialog();
                                        }
                                    });
                                }
                            })
                            .setNegativeButton("取消", null)
                            .setCancelable(true)
                            .create();

                    dialog.show();
                    // The buttons are looked up only after show(), because their views are not
                    // available before the dialog is shown.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));


                    // Returning false reports the menu click as not consumed. The dialog has
                    // already been shown either way.
                    return false;
                }
            });
        } else {
            binding.includeToolbar.toolbar.setTitle("添加收货地址");
        }
        binding.addressAddLayoutProvice.setOnClickListener(this);
        binding.addressAddBtn.setOnClickListener(this);
    }


    private void showData() {
        if (address != null) {
            binding.addressAddEdtPerson.setText(address.getConsignee());
            binding.addressAddEdtPhone.setText(address.getPhone());
            binding.addressAddTxtProvice.setText(address.getRegion());
            provice = address.getRegion();
            district = address.getDistrict();
            // Prefers getDetaileAddress and falls back to getDetailedAddress when it is null.
            binding.addressAddEdtDetail.setText(address.getDetaileAddress() == null ? address.getDetailedAddress() : address.getDetaileAddress());
            // Copies the stored default flag into the switch. submit reads the switch again, so a
            // user toggle wins.
            if (address.getIsDefault()) {
                isDefault = true;
            } else {
                isDefault = false;
            }
            binding.switchCompat.setChecked(isDefault);
        }

    }


    /**
     * Scans data for the default province, then for its default city, and collects that city's
     * counties. If either name is missing, the picker gets an empty list. Picking a county sets
     * provice to province + city + county joined with no separator. district is not changed, so
     * submit still needs a value from the map pick or the edited address.
     */
    public void onOptionPicker(View view) {
        ArrayList<AddressPicker.County> counties = new ArrayList<>();
        for (AddressPicker.Province province : data) {
            L.e(province);
            L.e(province.getAreaName());
            if (province.getAreaName().equals(defaultProvice)) {
                List<AddressPicker.City> cities = province.getCities();
                for (AddressPicker.City city : cities) {
                    if (city.getAreaName().equals(defaultCity)) {
                        counties = city.getCounties();
                    }
                }
            }
        }

        ArrayList<String> strings = new ArrayList<>();
        for (AddressPicker.County county : counties) {
            strings.add(county.getAreaName());
        }

        OptionPicker picker = new OptionPicker(_mActivity, strings);
        picker.setOffset(1);
        picker.setSelectedIndex(0);
        picker.setTextSize(16);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                provice = defaultProvice + defaultCity + option;
                binding.addressAddTxtProvice.setText(provice);
            }
        });
        picker.show();
    }

    @Override
    public void onClick(View view) {
        // The region row opens the map fragment with the current address. Its result comes back
        // through onPoiAddressChangeEvent rather than a return value.
        if (view.getId() == R.id.addressAdd_layout_provice) {
            InputUtil.hide(_mActivity, binding.addressAddEdtDetail);
            Bundle bundle = new Bundle();
            bundle.putSerializable("address", address);
            start(ShoppingAddrassMapFragment.newInstance(bundle));
        } else if (view.getId() == R.id.addressAdd_btn) {
            InputUtil.hide(_mActivity, binding.addressAddEdtDetail);
            submit(view);
        }
    }

    private void submit(View view) {
        // checkName short-circuits, so only one snackbar appears and the phone is read only after
        // the name passes. Both checks store the trimmed values in name and phone, which are used
        // below.
        if (!checkName() || !checkPhone()) {
            return;
        }
        if (TextUtils.isEmpty(provice)) {
            Snackbar.make(binding.addressAddBtn, "请选择所属省市区", Snackbar.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(district)) {
            Snackbar.make(binding.addressAddBtn, "请选择所属地区/县，再提交地址", Snackbar.LENGTH_LONG).show();
            return;
        }

        detailAddress = binding.addressAddEdtDetail.getText().toString().trim();
        if (TextUtils.isEmpty(detailAddress)) {
            Snackbar.make(binding.addressAddBtn, "请输入详细地址", Snackbar.LENGTH_LONG).show();
            return;
        }

        // The length is measured after trimming. For example, a 4-character entry is rejected, and
        // 5 to 50 characters are accepted.
        if (detailAddress.length() < 5 || detailAddress.length() > 50) {
            Snackbar.make(binding.addressAddBtn, "详细地址在5-50个字符", Snackbar.LENGTH_LONG).show();
            return;
        }

        // The switch is read at submit time, so a toggle made after showData overrides the loaded
        // value.
        isDefault = binding.switchCompat.isChecked();
        InputUtil.hide(_mActivity, binding.addressAddBtn);
        AddressEntity addressEntity = new AddressEntity();
        addressEntity.setRegion(provice);
        addressEntity.setConsignee(name);
        addressEntity.setAcquiesce(isDefault);
        addressEntity.setDetailedAddress(detailAddress);
        addressEntity.setPhone(phone);

        // Location fields come from the picked map point, otherwise from the address being edited
        if (null != poiEntity) {
            addressEntity.setProvince(poiEntity.getProvince());
            addressEntity.setCity(poiEntity.getCity());
            addressEntity.setDistrict(poiEntity.getDistrict());
            // location is split at commas. The first part is stored as latitude and the second as
            // longitude.
            String[] locs = poiEntity.getLocation().split(",");
            addressEntity.setLatitude(locs[0]);
            addressEntity.setLongitude(locs[1]);
            addressEntity.setStreet(poiEntity.getStreet());
        } else {
            addressEntity.setProvince(address.getProvince());
            addressEntity.setCity(address.getCity());
            addressEntity.setDistrict(address.getDistrict());
            addressEntity.setLatitude(address.getLatitude());
            addressEntity.setLongitude(address.getLongitude());
            addressEntity.setStreet(address.getStreet());
        }

        // The id tells saveOrUpdate which address to update. A null id is sent when adding.
        if (address != null) {
            addressEntity.setId(address.getId());
        } else {
            addressEntity.setId(null);
        }
        ((BaseActivity) _mActivity).showProgressDialog("提交中...");
        HttpHelper.getHelper().httpsAppUserPost(String.format("api/address/saveOrUpdate"), HeaderHelper.getHeader(), addressEntity, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                // errcode 0 posts ShoppingAddressChangeEvent so the list fragment reloads, then
                // closes this screen. Other codes leave the form open with its contents.
                if (result.getErrcode() == 0) {
                    EventBus.getDefault().post(new ShoppingAddressChangeEvent());
                    finishFragment();
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    /**
     * Stores the trimmed phone and accepts exactly 11 characters. The content is not checked, so
     * any 11 characters pass. On failure it shows one snackbar and returns false.
     */
    private boolean checkPhone() {
        phone = binding.addressAddEdtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Snackbar.make(binding.addressAddBtn, "请输入联系方式", Snackbar.LENGTH_LONG).show();
        } else if (phone.length() != 11) {
            Snackbar.make(binding.addressAddBtn, "请输入正确的手机号码", Snackbar.LENGTH_LONG).show();
        } else {
            return true;
        }
        return false;
    }

    /**
     * Stores the trimmed name and accepts 2 to 15 characters. For example, a 1-character name is
     * rejected with the length message.
     */
    private boolean checkName() {
        name = binding.addressAddEdtPerson.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Snackbar.make(binding.addressAddBtn, "请输入收货人", Snackbar.LENGTH_LONG).show();
        } else if (name.length() < 2 || name.length() > 15) {
            Snackbar.make(binding.addressAddBtn, "收货人在2到15个字符", Snackbar.LENGTH_LONG).show();
        } else {
            return true;
        }
        return false;
    }


    @Subscribe
    public void onPoiAddressChangeEvent(PoiAddressChangeEvent event) {
        // Receives the map pick. It replaces the region and district, and it overwrites whatever
        // detail text the user had typed with the point's name.
        poiEntity = event.poiEntity;
        // When province and city are equal, the province is dropped so the name isn't repeated.
        // For example, province "X", city "X" and district "D" give "XD" instead of "XXD".
        if (poiEntity.getProvince().equals(poiEntity.getCity())) {
            provice = poiEntity.getCity() + poiEntity.getDistrict();
        } else {
            provice = poiEntity.getProvince() + poiEntity.getCity() + poiEntity.getDistrict();
        }
        district = poiEntity.getDistrict();
        binding.addressAddTxtProvice.setText(provice);
        binding.addressAddEdtDetail.setText(poiEntity.getName());

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the registration made in initViews.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean onBackPressedSupport() {
        InputUtil.hide(_mActivity, binding.addressAddEdtDetail);
        // Pops directly and then still returns whatever the base class reports.
        pop();
        return super.onBackPressedSupport();
    }
}
