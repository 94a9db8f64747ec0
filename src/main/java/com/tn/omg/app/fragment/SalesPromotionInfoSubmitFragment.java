/*
 * Collects a merchant's name, phone, region, detail address, business type and promotion text,
 * validates them and posts them as a CooperationBody. Any arguments bundle switches the form into
 * the cooperation mode, which also asks for a contact name and posts to the cooperation action
 * instead of the promotion registration action. The spinner listener keeps businessScope in step
 * with the selected type, and the address picker fills province through onProvinceSelected. submit
 * runs the check methods in order, each of which caches the value that is later copied into the
 * body. A successful reply shows a dialog whose button pops the fragment.
 */
package com.tn.omg.app.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v7.app.e;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.callback.AddressPickCallback;
import com.tn.omg.app.view.picker.AddressPickerTask;
import com.tn.omg.model.MyLocation;
import com.tn.omg.model.request.CooperationBody;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.utils.ToastUtils;
import com.tn.omg.utils.PreferenceUtils;

/**
 * 我要促销前的信息提交页面
 */
public class SalesPromotionInfoSubmitFragment extends XXXFragment implements AddressPickCallback {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.edt_seller_name)
    EditText edtSellerName;
    @Bind(R.id.edt_seller_phone)
    EditText edtSellerPhone;
    @Bind(R.id.address_txt_provice)
    TextView addressTxtProvince;
    @Bind(R.id.address_edt_detail)
    EditText addressEdtDetail;
    @Bind(R.id.seller_spinner_range)
    Spinner sellerSpinnerRange;
    @Bind(R.id.edt_seller_content)
    EditText edtSellerContent;

    /**
     * Values cached for the request body: province comes from the picker callback, detailAddress
     * and sellerPhone are written by their check methods, and businessScope by the spinner
     * listener and submit.
     */
    private String sellerName;
    private String sellerPhone;
    private String province;
    private String detailAddress;
    /**
     * Null means the last spinner entry, the custom type, is selected and the text field must
     * supply the scope; otherwise it holds the selected item's text.
     */
    private String businessScope;
    /**
     * Set by initData and read by initView and submit to choose the title, the contact field, the
     * extra name check and the endpoint.
     */
    private boolean isCooperation = false;
    @Bind(R.id.edt_type_content)
    EditText edt_type_content;
    @Bind(R.id.et_name)
    EditText et_name;

    public SalesPromotionInfoSubmitFragment() {
        super(R.layout.fragment_salepromotioninfosubmit);
    }

    @Override
    public void initData() {
        // Only whether a bundle exists matters; its contents are not read here, so even an empty
        // Bundle turns on cooperation mode.
        if (getArguments() != null) isCooperation = true;
        // The spinner position is compared with this array's length, so the spinner's entries must
        // line up with this array, and its last entry is treated as the custom type.
        final String[] typeNames = getResources().getStringArray(R.array.salesPromotion_types);
        sellerSpinnerRange.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With five type names, position 4 shows the custom text field and clears
                // businessScope; positions 0 to 3 hide it and copy the selected item's text.
                if (position == typeNames.length - 1) {
                    edt_type_content.setVisibility(View.VISIBLE);
                    businessScope = null;
                } else {
                    edt_type_content.setVisibility(View.GONE);
                    businessScope = sellerSpinnerRange.getSelectedItem().toString();
                }

            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void initView() {
        // Reads isCooperation, so initData has to have run first; otherwise the promotion title is
        // shown and the name field is hidden.
        if (isCooperation) {
            toolbar.setTitle("广告合作");
            findView(R.id.til_name).setVisibility(View.VISIBLE);
        } else {
            toolbar.setTitle("我要促销");
            findView(R.id.til_name).setVisibility(View.GONE);
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.popFragment();
            }
        });
        toolbar.a(R.menu.ok);   // 添加菜单
        // 设置菜单点击监听
        toolbar.setOnMenuItemClickListener(new Toolbar.c() {
            @Override
            public boolean a(MenuItem item) {
                // The item passed in is not checked, so any menu item dials the number stored
                // under serviceTel; ACTION_DIAL opens the dialer with the number filled in rather
                // than placing the call.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + PreferenceUtils.getString("serviceTel")));
                startActivity(intent);
                return false;
            }
        });
    }

    /**
     * Any id other than these two falls through the switch and does nothing.
     */
    @OnClick({R.id.address_layout_provice, R.id.seller_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_layout_provice:
                pickAddress();
                break;
            case R.id.seller_button:
                submit();
                break;
        }
    }

    private void submit() {
        // The contact name is required only in cooperation mode, and the type is missing only when
        // the custom entry is chosen with an empty text field; these two problems show a Snackbar,
        // while the check methods below report through toasts.
        if (isCooperation && TextUtils.isEmpty(et_name.getText())) {
            Snackbar.a(toolbar, "请输入姓名", Snackbar.LENGTH_LONG).c();
        } else if (businessScope == null && TextUtils.isEmpty(edt_type_content.getText())) {
            Snackbar.a(toolbar, "请选择类型", Snackbar.LENGTH_LONG).c();
        } else {
            // A null scope or a visible type field means the custom entry is selected, so its text
            // is read again on every submit. Whitespace-only text trims to "" and is then rejected
            // by checkBusinessScope as empty.
            if (businessScope == null || edt_type_content.getVisibility() == View.VISIBLE) {
                businessScope = edt_type_content.getText().toString().trim();
            }
            // The && chain stops at the first failing check, so only one toast appears; for
            // example, a valid name with the phone "12345" stops at checkPhone, and checkAddress
            // does not run or refresh detailAddress.
            if (checkSellerName() && checkPhone() && checkAddress() && checkBusinessScope()) {
                // Both callbacks of each request hide the progress again, whether the call
                // succeeds or fails.
                activity2.showProgress("提交中...");
                String content = edtSellerContent.getText().toString();
                CooperationBody body = new CooperationBody();
                body.setShopsName(edtSellerName.getText().toString().trim());
                // The region and the detail address are joined with no separator, so region "A"
                // and detail "B" are sent as "AB".
                body.setShopsAddr(province + detailAddress);
                body.setBusinessScope(businessScope);
                // The phone is the trimmed value cached by checkPhone, while the shop name is read
                // from its field again here.
                body.setPhone(sellerPhone);
                // The promotion text is sent untrimmed and may be empty; none of the checks look
                // at it.
                body.setPromotionWay(content);
                // Only cooperation requests carry the contact name and go to the cooperation
                // action; promotion requests go to the registration action without it.
                if (isCooperation) {
                    body.setContact(et_name.getText().toString().trim());
                    ApiClient.getInstance().post("cooperation@AdvertisementAction.action", AppContext.getToken(), body, new ApiCallback() {
                        @Override
                        public void onSuccess(ApiResult result) {
                            activity2.hideProgress();
                            // Only errcode 0 counts as success; any other code just hides the
                            // progress and shows nothing. After success the first toolbar menu
                            // item is hidden.
                            if (result.getErrcode() == 0) {
                                showSuccessDialog();
                                toolbar.getMenu().getItem(0).setVisible(false);
                            }
                        }

                        @Override
                        public void onFailure(int code) {
                            // A failed request hides the progress and leaves the form as it was,
                            // with no message.
                            activity2.hideProgress();
                        }
                    });
                } else {
                    ApiClient.getInstance().post("save@PromotionRegistAction.action", AppContext.getToken(), body, new ApiCallback() {
                        @Override
                        public void onSuccess(ApiResult result) {
                            activity2.hideProgress();
                            if (result.getErrcode() == 0) {
                                showSuccessDialog();
                                toolbar.getMenu().getItem(0).setVisible(false);
                            }
                        }

                        @Override
                        public void onFailure(int code) {
                            activity2.hideProgress();
                        }
                    });
                }

            }
        }
    }

    /**
     * The listener given together with the button text pops this fragment, so after a successful
     * submit the user leaves the form from this dialog.
     */
    private void showSuccessDialog() {
        e.a builder = new e.a(activity2);
        builder.a("提交信息成功");
        builder.b("我们会在最短的时间联系您！");
        builder.a("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity2.popFragment();
            }
        });
        builder.a(true);
        builder.b().show();
    }

    /**
     * Starts the picker at the saved location's province, city and region; with no saved location
     * it shows a toast and uses a fixed province, city and district. This fragment is passed as
     * the callback, so the chosen text arrives in onProvinceSelected.
     */
    private void pickAddress() {
        MyLocation location = PreferenceUtils.getObject("location", MyLocation.class);
        if (location != null) {
            String province = location.getProvince();
            String city = location.getCityName();
            String district = location.getRegion();
            new AddressPickerTask(getActivity(), this).execute(new String[]{province, city, district});
        } else {
            ToastUtils.showLong("定位失败");
            new AddressPickerTask(getActivity(), this).execute(new String[]{"贵州", "遵义市", "汇川区"});
        }
    }

    @Override
    public void onProvinceSelected(String address) {
        // The label and the province field both take the whole picked string; checkAddress only
        // tests that it is non-empty.
        addressTxtProvince.setText(address);
        province = address;
    }

    /**
     * The length limit is inclusive from 2 to 10 chars: a 1-char or 11-char scope fails and a
     * 2-char scope passes.
     */
    private boolean checkBusinessScope() {
        if (TextUtils.isEmpty(businessScope)) {
            ToastUtils.showShort("请选择或输入经营范围");
            return false;
        } else if (businessScope.length() < 2 || businessScope.length() > 10) {
            ToastUtils.showShort("经营范围不能少于2个字，不能超过10个字");
            return false;
        } else {
            return true;
        }

    }

    private boolean checkAddress() {
        if (TextUtils.isEmpty(province)) {
            ToastUtils.showShort("请选择地区");
            return false;
        }
        // The detail text is cached before it is checked and is not trimmed, so spaces count
        // toward the 5 to 60 limit: "  ab " is 5 chars and passes.
        detailAddress = addressEdtDetail.getText().toString();
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.showShort("请输入详细地址");
            return false;
        } else if (detailAddress.length() < 5 || detailAddress.length() > 60) {
            ToastUtils.showShort("详细地址不能少于5个字，不能超过60个字");
            return false;
        } else {
            return true;
        }
    }

    private boolean checkPhone() {
        // A hyphen anywhere in the trimmed text sends it to the landline pattern; any other number
        // is tested against the mobile pattern.
        sellerPhone = edtSellerPhone.getText().toString().trim();
        if (TextUtils.isEmpty(sellerPhone)) {
            ToastUtils.showShort("请输入商家电话");
            return false;
        } else {
            if (sellerPhone.contains("-")) {
                // String.matches needs the whole text to match: an optional "(ddd)" or "(dddd)", a
                // "ddd-" or "dddd-" prefix, or one whitespace char, then 7 to 14 digits. Because
                // this branch needs a hyphen, only the hyphen prefix can match; "0851-1234567"
                // passes and "0851-123-4567" fails.
                String validatePattern = "(\\(\\d{3,4}\\)|\\d{3,4}-|\\s)?\\d{7,14}";
                if (!sellerPhone.matches(validatePattern)) {
                    ToastUtils.showShort("请输入正确的固定电话");
                    return false;
                }
            } else {
                // An optional 0, 86 or 17951 prefix, then one of the listed two-digit starts and 8
                // more digits, giving an 11-digit core: "13812345678" and "8613812345678" pass,
                // while "15412345678" fails because 154 is not listed.
                String num = "^(0|86|17951)?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$";
                if (!sellerPhone.matches(num)) {
                    ToastUtils.showShort("请输入正确的手机号码");
                    return false;
                }
            }

        }
        return true;
    }

    private boolean checkSellerName() {
        // The trimmed name must be 1 to 20 chars; the request body reads the name field again
        // rather than this cached value.
        sellerName = edtSellerName.getText().toString().trim();
        if (TextUtils.isEmpty(sellerName)) {
            ToastUtils.showShort("请输入商家信息");
            return false;
        } else if (sellerName.length() > 20) {
            ToastUtils.showShort("商家名称不能超过20字符");
            return false;
        } else {
            return true;
        }

    }

}
