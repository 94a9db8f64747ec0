/*
 * Shows a form that creates a shipping address or edits an existing one. An address passed in the
 * arguments switches it to edit mode, which fills in the fields and adds a delete menu; without
 * one the form starts empty. initData loads region data from the city.json asset on a background
 * thread, and showRegionPicker lists only the counties of the fixed default province and city.
 * submitAddress checks the inputs, builds the request body and posts it. A successful save and a
 * successful delete both send the shipping-address update broadcast and go back.
 */
package com.tn.omg.app.fragment.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.view.ksw.SwitchButton;
import com.tn.omg.app.view.picker.AssetUtil;
import com.tn.omg.app.view.picker.picker.AddressPicker;
import com.tn.omg.app.view.picker.picker.ListPicker;
import com.tn.omg.model.account.ShippingAddress;
import com.tn.omg.model.account.User;
import com.tn.omg.model.request.AddressBody;
import com.tn.omg.model.request.AddressEntity;
import com.tn.omg.model.request.IdBody;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.utils.KeyboardUtils;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.LogUtils;
import com.tn.omg.utils.ToastUtils;
import com.tn.omg.utils.MessageUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShippingAddrAddFragment extends XXXFragment{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.addressAdd_edt_person)
    EditText addressAddEdtPerson;
    @Bind(R.id.addressAdd_edt_phone)
    EditText addressAddEdtPhone;
    @Bind(R.id.addressAdd_txt_provice)
    TextView addressAddTxtProvice;
    @Bind(R.id.addressAdd_edt_detail)
    EditText addressAddEdtDetail;
    @Bind(R.id.addressAdd_default)
    SwitchButton switchButton;

    //绑定的Model
    private ShippingAddress address;

    /**
     * The loader thread replaces it as a whole, not in place, and volatile lets the UI thread see
     * the finished list; until then it is the empty initial list.
     */
    volatile ArrayList<AddressPicker.Province> provinces = new ArrayList<>();

    private User user;
    /**
     * consignee and phone are set as side effects of validateConsignee and validatePhone, and
     * submitAddress reads them afterwards.
     */
    private String consignee;
    private String phone;
    private boolean isDefault = false;
    /**
     * Filled only by fillForm from the existing address or by the picker; submitAddress rejects
     * the form while it is empty.
     */
    private String region;
    private String detailedAddress;

    /**
     * The picker only offers counties of this province and city, which also form the start of
     * every picked region and the field's hint.
     */
    private String defaultProvince = "贵州省";
    private String defaultCity = "遵义市";

    public ShippingAddrAddFragment(){
        super(R.layout.fragment_shippingaddradd);
    }

    @Override
    public void initData() {
        addressAddTxtProvice.setHint(defaultProvince + defaultCity);
        user = AppContext.getUser();
        // A null address here means add mode; initView and submitAddress branch on the same field.
        address = (ShippingAddress) getArguments().getSerializable("address");
        fillForm();

        // Parsing runs off the UI thread. A read or parse error leaves an empty list, and the list
        // is assigned only once at the end, so readers never see it half filled.
        new Thread() {
            @Override
            public void run() {
                ArrayList<AddressPicker.Province> list = new ArrayList<>();
                try {
                    String provinceJson = AssetUtil.readAssetText(activity, "city.json");
                    list.addAll(JsonUtils.parseArray(provinceJson, AddressPicker.Province.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                provinces = list;
            }
        }.start();
    }

    @Override
    public void initView() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goBack();
            }
        });
        // Delete is offered only when an existing address was passed in.
        if(address != null) {
            toolbar.setTitle("修改收货地址");
            toolbar.inflateMenu(R.menu.delete);
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("确定删除该收货地址吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The address id goes in the query string. Only errcode 0 counts as
                            // success; any other result just dismisses the overlay and leaves the
                            // screen open.
                            activity.showLoading("正在删除中...");
                            // 请求数据
                            ApiClient.getInstance().get(String.format("del@ShippingAddressAction.action?id=%s", address.getId()), AppContext.getToken(), new ApiCallback() {
                                @Override
                                public void onResponse(ApiResult result) {
                                    activity.dismissLoading();
                                    // 解析返回结果
                                    if (result.getErrcode() == 0) {
                                        ToastUtils.showToast("删除成功");
                                        Intent intent = new Intent("com.tn.omg.notice.SHIPPINGADDR_UPDATE_STATUS");
                                        activity.sendBroadcast(intent);
                                        activity.goBack();
                                    }
                                }

                                @Override
                                public void onError(int errcode) {
                                    activity.dismissLoading();
                                }
                            });
                        }
                    });
                    builder.setNegativeButton("取消", null);
                    builder.setCancelable(true);
                    AlertDialog ad = builder.create();
                    ad.show();
                    // Returning false reports the menu click as not consumed by this listener.
                    return false;
                }
            });
        }else{
            toolbar.setTitle("添加收货地址");
        }
    }

    private void fillForm() {
        if(address != null) {
            addressAddEdtPerson.setText(address.getConsignee());
            addressAddEdtPhone.setText(address.getPhone());
            addressAddTxtProvice.setText(address.getRegion());
            region = address.getRegion();
            addressAddEdtDetail.setText(address.getDetailedAddress());
            // isDefault copies the stored flag to the switch; submitAddress reads the switch
            // again, so the user's toggle is what gets saved.
            if(address.getIsDefault()){
                isDefault = true;
            }else{
                isDefault = false;
            }
            switchButton.setChecked(isDefault);
        }
    }

    /**
     * If the background load has not finished, provinces is still empty and the picker lists
     * nothing. Otherwise it takes the counties of the city matching defaultCity inside
     * defaultProvince.
     */
    public void showRegionPicker(View v) {
        ArrayList<AddressPicker.County> counties = new ArrayList<>();
        for (AddressPicker.Province province : provinces) {
            LogUtils.e(province);
            LogUtils.e(province.getAreaName());
            if(province.getAreaName().equals(defaultProvince)){
                for (AddressPicker.City c : province.getCities()) {
                    if(c.getAreaName().equals(defaultCity)){
                        counties = c.getCounties();
                    }
                }
            }
        }

        ArrayList<String> ss = new ArrayList<>();
        for (AddressPicker.County county : counties) {
            ss.add(county.getAreaName());
        }

        ListPicker picker = new ListPicker(activity, ss);
        picker.setOffset(1);
        picker.setSelectedIndex(0);
        picker.setTextSize(16);
        picker.setOnPickListener(new ListPicker.OnPickListener() {
            @Override
            public void onPicked(final String county) {
                // The region is a plain concatenation with no separators: the default province,
                // the default city, then the chosen county name.
                region = defaultProvince + defaultCity + county;
                addressAddTxtProvice.setText(region);
            }
        });

        picker.show();
    }

    @OnClick({R.id.addressAdd_layout_provice, R.id.addressAdd_btn})
    public void onClick(View v){
        // The view binder routes both ids to this method.
        switch (v.getId()){
            case R.id.addressAdd_layout_provice://所在地区
                showRegionPicker(v);
                break;
            case R.id.addressAdd_btn:
                submitAddress(v);
                break;
        }
    }

    /*
    *  提交保存收货地址
    * */
    private void submitAddress(View view) {
        // Checks run in order and stop at the first failure with a message; the two validators
        // also store the trimmed consignee and phone used below.
        if(!validateConsignee()) return;
        if(!validatePhone()) return;
        if(TextUtils.isEmpty(region)){
            MessageUtils.show("请选择地区");
            return;
        }
        detailedAddress = addressAddEdtDetail.getText().toString().trim();
        if(TextUtils.isEmpty(detailedAddress)){
            MessageUtils.show("请输入详细地址");
            return;
        }
        // Length is counted after trimming: 4 characters is rejected, 5 to 20 pass, and 21 is
        // rejected.
        if(detailedAddress.length() < 5 || detailedAddress.length() > 20){
            MessageUtils.show("详细地址不能少于5个字，不能超过20个字");
            return;
        }

        // Read from the switch at submit time, replacing the value fillForm set.
        isDefault = switchButton.isChecked();

        // 隐藏软键盘
        KeyboardUtils.hideSoftInput(activity, activity.getCurrentFocus());

        // This local shadows the address field, so this.address below refers to the existing
        // record.
        AddressEntity address = new AddressEntity();
        AddressBody body = new AddressBody();
        address.setRegion(region);
        address.setConsignee(consignee);
        address.setIsDefault(isDefault);
        address.setDetailedAddress(detailedAddress);
        address.setPhone(phone);
        // A null id asks for a new record; an existing id updates that record.
        if(this.address != null){
            address.setId(this.address.getId());
        }else{
            address.setId(null);
        }

        // 回填用户信息
        IdBody ownerUser = new IdBody();
        // Uses the user captured in initData; the address is saved under that user's id.
        ownerUser.setId(user.getId());
        address.setOwnerUser(ownerUser);
        body.setBean(address);

        activity.showLoading("提交中...");
        ApiClient.getInstance().post("saveOrUpdate@ShippingAddressAction.action", AppContext.getToken(), body, new ApiCallback() {
            @Override
            public void onResponse(ApiResult result) {
                activity.dismissLoading();
                // Only errcode 0 counts as success: it broadcasts the update so listeners reload,
                // then leaves the form. Other results only dismiss the overlay.
                if(result.getErrcode() == 0){
                    ToastUtils.showToast("提交成功");
                    Intent intent = new Intent("com.tn.omg.notice.SHIPPINGADDR_UPDATE_STATUS");
                    activity.sendBroadcast(intent);
                    activity.goBack();
                }
            }

            @Override
            public void onError(int errcode) {
                activity.dismissLoading();
            }
        });
    }

    /**
     * Trims the input into phone and accepts it only if the whole string matches the pattern.
     */
    private boolean validatePhone(){
        phone = addressAddEdtPhone.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            MessageUtils.show("请输入联系方式");
            return false;
        }
        // The pattern allows an optional prefix of 0, 86 or 17951. Next comes a three-digit start
        // from 130-139, 145, 147, 150-153, 155-159, 176-178 or 180-189, then exactly 8 digits, so
        // 11 digits in all after the prefix. A number starting 154 fails because 4 is excluded
        // after 15.
        Pattern phonePattern = Pattern.compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$");
        Matcher matcher = phonePattern.matcher(phone);
        boolean isMatch = matcher.matches();
        if(!isMatch){
            MessageUtils.show("手机号不正确");
            return false;
        }
        return true;
    }

    /**
     * Trims the input into consignee; length must be 2 to 15 characters, so 1 or 16 characters
     * fail.
     */
    private boolean validateConsignee(){
        consignee = addressAddEdtPerson.getText().toString().trim();
        if(TextUtils.isEmpty(consignee)){
            MessageUtils.show("请输入收货人");
            return false;
        }
        if(consignee.length() < 2 || consignee.length() > 15){
            MessageUtils.show("收货人在2到15个字符");
            return false;
        }
        return true;
    }

}
