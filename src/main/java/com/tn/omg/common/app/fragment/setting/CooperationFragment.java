/*
 * Collects a merchant cooperation application and posts it to the server. initViews wires the
 * toolbar, two spinners and the click listeners; the spinner callbacks keep the chosen business
 * scope and cooperation value in fields, and the region picker (AddressInitTask) reports back
 * through onResult, which stores selectedRegion. On submit, the checks run in a fixed order, show
 * a message on the first failure, and fill the phone, type and address fields that the request
 * body is built from. When the server returns errcode 0, the first menu item is hidden and a
 * dialog is shown whose button pops the fragment.
 */
package com.tn.omg.common.app.fragment.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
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
import android.widget.AdapterView;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.SpinnerArrayAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.listener.AddressProviceListener;
import com.tn.omg.common.app.view.picker.AddressInitTask;
import com.tn.omg.common.databinding.FragmentCooperationBinding;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.request.CooperationBody;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.T;

public class CooperationFragment extends BaseFragment implements View.OnClickListener, AddressProviceListener {
    /**
     * Set in onCreateView; every other method reaches the views through it, so none of them may
     * run before onCreateView.
     */
    FragmentCooperationBinding binding;
    private String phone; // 商家电话
    /**
     * Detail address, filled by checkAddress just before the request body is built.
     */
    private String address;
    /**
     * Business scope: set from the spinner label, or by checkType from the free-text box; it is
     * null while the last spinner entry is selected until checkType reads that box.
     */
    private String type;
    private String selectedRegion;
    private String storeName;
    /**
     * Value from cooperation_types_int at the same index as the selected cooperation_types entry;
     * checkType rejects "-1".
     */
    private String currentRange;

    public static CooperationFragment newInstance() {
        return new CooperationFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_cooperation,container,false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private String[] salesPromotionTypes;
    /**
     * Parallel to cooperationTypes and indexed by spinner position, so both resource arrays must
     * have the same length.
     */
    private String[] cooRangeInts;

    private void initViews() {
        binding.includeToolbar.toolbar.setTitle("我要合作");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.includeToolbar.toolbar.inflateMenu(R.menu.cooperation);
        binding.includeToolbar.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The item id is not checked, so a tap on any item in this menu opens the dialer.
                showCallDialog();
                return false;
            }
        });

        binding.addressLayoutProvice.setOnClickListener(this);
        binding.sellerButton.setOnClickListener(this);

        salesPromotionTypes = getResources().getStringArray(R.array.salesPromotion_types);
        SpinnerArrayAdapter typeAdapter = new SpinnerArrayAdapter(_mActivity,salesPromotionTypes);
        binding.sellerSpinnerRange.setAdapter(typeAdapter);
        binding.sellerSpinnerRange.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The last entry works as a free-text choice: it shows the text box and clears
                // type so checkType takes the typed text. With 5 entries, position 4 takes this
                // branch.
                if (position == (salesPromotionTypes.length - 1)) {
                    binding.edtTypeContent.setVisibility(View.VISIBLE);
                    InputUtil.enterViewShow(_mActivity, binding.edtTypeContent);
                    type = null;
                } else {
                    binding.edtTypeContent.setVisibility(View.GONE);
                    type = binding.sellerSpinnerRange.getSelectedItem().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        cooRangeInts = getResources().getStringArray(R.array.cooperation_types_int);
        cooperationTypes = getResources().getStringArray(R.array.cooperation_types);
        SpinnerArrayAdapter rangeAdapter = new SpinnerArrayAdapter(_mActivity,cooperationTypes);
        binding.spCooperationRange.setAdapter(rangeAdapter);
        binding.spCooperationRange.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Selecting position 2, for example, stores cooRangeInts[2].
                currentRange = cooRangeInts[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it does not place the call. The
     * number stored under "OMG_serviceTel" is used, or the fixed number when that is empty.
     */
    private void showCallDialog() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        if(TextUtils.isEmpty(SPUtil.getString("OMG_serviceTel"))){
            intent.setData(Uri.parse("tel:" + "4009998888"));
        }else{
            intent.setData(Uri.parse("tel:" + SPUtil.getString("OMG_serviceTel")));
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.address_layout_provice) {
            showProvice();
        }else if (v.getId() == R.id.seller_button) {
            // The keyboard is hidden from the detail field before validation and submit.
            InputUtil.hide(_mActivity, binding.addressEdtDetail);
            submit();
        }
    }

    /**
     * The name is checked for emptiness first, then the checks run left to right and stop at the
     * first false, so only one message appears. checkPhone, checkType and checkAddress also store
     * phone, type and address, which the body reads, so they must pass before the body is built.
     */
    private void submit() {
        if (TextUtils.isEmpty(binding.etName.getText())) {
            Snackbar.make(binding.etName,"请输入姓名",Snackbar.LENGTH_LONG).show();
        } else if (checkName() && checkPhone() && checkType() && checkAddress()) {
            ((BaseActivity) _mActivity).showProgressDialog("提交中...");
            // The promotion text is sent as typed and may be empty; no check covers it.
            String salesPromotion = binding.edtSellerContent.getText().toString();
            CooperationBody body = new CooperationBody();
            body.setShopsName(binding.edtSellerName.getText().toString().trim());
            // selectedRegion already holds province, city and area joined without separators, so the
            // detail address is appended directly.
            body.setShopsAddress(selectedRegion+address);
            body.setBusinessScope(type);
            body.setPhone(phone);
            body.setPromotionWay(salesPromotion);
            body.setContact(binding.etName.getText().toString());
            body.setCooperationWay(currentRange);
            // The progress dialog opened above is closed in both callbacks.
            HttpHelper.getHelper().httpsAppUserPost("api/cooperation/add", HeaderHelper.getHeader(),body, new ObjectHttpResponseHandler() {
                @Override
                public void onSuccess(ApiResult result) {
                    ((BaseActivity) _mActivity).closeProgressDialog();
                    // Only errcode 0 counts as success; other codes just close the progress dialog
                    // with no message here.
                    if (result.getErrcode() == 0) {
                        showDialog();
                        // After a successful submit, the first toolbar item is hidden.
                        binding.includeToolbar.toolbar.getMenu().getItem(0).setVisible(false);
                    }

                }

                @Override
                public void onFailed(int status) {
                    ((BaseActivity) _mActivity).closeProgressDialog();
                }
            });

        }
    }

    private void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(_mActivity)
                .setTitle("提交信息成功")
                .setMessage("我们会在最短的时间联系您！")
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pop();
                    }
                })
                .setCancelable(true)
                .create();
        dialog.show();
        // The buttons are tinted after show(), because AlertDialog creates its buttons only once
        // it is shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity,R.color.colorPrimary));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
    }

    private void showProvice() {
        // The picker is seeded with the location saved under "location". Without one, a fixed
        // default province, city and district are used after a failure message. AddressInitTask
        // calls onResult on this fragment.
        MyLocation location = SPUtil.getObjFromShare("location", MyLocation.class);
        if (location != null) {
            String provice = location.getProvince();
            String city = location.getCityName();
            String region = location.getRegion();
            new AddressInitTask(getActivity(), this).execute(new String[]{provice, city, region});
        } else {
            Snackbar.make(binding.etName,"定位失败",Snackbar.LENGTH_LONG).show();
            new AddressInitTask(getActivity(), this).execute(new String[]{"贵州","遵义市","汇川区"});
        }
    }

    @Override
    public void onResult(String provice, String city, String area) {
        // A null area becomes empty; province "A", city "B" and area null give "AB".
        String address = provice + city + (area != null ? area : "");
        binding.addressTxtProvice.setText(address);
        // selectedRegion stores the whole joined region string. checkAddress tests only that it
        // is non-empty.
        this.selectedRegion=address;
    }

    /**
     * Returns true, so the only name check is the emptiness test in submit.
     */
    private boolean checkName() {
        return true;
    }
    private String[] cooperationTypes;
    /**
     * When the text box is visible, its trimmed text replaces type. Empty input is rejected, and
     * so is any length outside 2..10: 1 character fails, 10 passes, 11 fails. The spinner label
     * also passes through this length check. A value containing "请选择" is rejected, as is a
     * cooperation value of "-1". flag becomes true only when all of these pass.
     */
    private boolean checkType() {
        boolean flag = false;
        if (binding.edtTypeContent.getVisibility() == View.VISIBLE) {
            type = binding.edtTypeContent.getText().toString().trim();
        }
        if (TextUtils.isEmpty(type)) {
            Snackbar.make(binding.etName,"请选择或输入经营范围",Snackbar.LENGTH_LONG).show();
            flag = false;
        }else if(type.length()<2||type.length()>10){
            Snackbar.make(binding.etName,"经营范围不能少于2个字，不能超过10个字",Snackbar.LENGTH_LONG).show();
        } else {
            if (type == null && TextUtils.isEmpty(binding.edtTypeContent.getText())) {
                Snackbar.make(binding.etName,"请选择行业",Snackbar.LENGTH_LONG).show();
            } else {
                if (type == null) {
                    type = binding.edtTypeContent.getText().toString().trim();
                }
                if (type.contains("请选择")) {
                    T.l("请选择行业");
                } else if(currentRange.equals("-1")){
                    T.l("请选择合作方式");
                } else {
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * A region must be chosen before the detail address is read. The detail address must be 5 to
     * 60 characters inclusive: 4 fails, 60 passes.
     */
    private boolean checkAddress() {
        boolean flag = false;
        if (TextUtils.isEmpty(selectedRegion)) {
            Snackbar.make(binding.etName,"请选择地区",Snackbar.LENGTH_LONG).show();
        } else {
            // Not trimmed, so spaces count toward the 5..60 length.
            address = binding.addressEdtDetail.getText().toString();
            if (TextUtils.isEmpty(address)) {
                Snackbar.make(binding.etName,"请输入详细地址",Snackbar.LENGTH_LONG).show();
            } else {
                if(address.length()<5||address.length()>60){
                    Snackbar.make(binding.etName,"详细地址不能少于5个字，不能超过60个字",Snackbar.LENGTH_LONG).show();
                }else{
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * The number is trimmed and only has to be non-empty; there is no format check.
     */
    private boolean checkPhone() {
        boolean flag = false;
        phone = binding.edtSellerPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Snackbar.make(binding.etName,"请输入商家电话",Snackbar.LENGTH_LONG).show();
        } else {
            flag = true;
        }
        return flag;
    }
}
