/*
 * Lets the signed-in user change their residence address. Tapping the region row runs
 * AddressInitTask, which reports the chosen region back through onResult. The user then types a
 * detail line. doUpdateAddress checks both, posts region+detail for the user's id, and on errcode
 * 0 updates the cached user and closes the fragment. The picker starts from the saved location, or
 * from a fixed default when none is stored.
 */
package com.tn.omg.common.app.fragment.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.listener.AddressProviceListener;
import com.tn.omg.common.app.view.picker.AddressInitTask;
import com.tn.omg.common.databinding.FragmentUpdateAddressBinding;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.request.AddressModul;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.SPUtil;

/**
 * 修改居住地
 */
public class UpdateAddressFragment extends BaseFragment implements View.OnClickListener, AddressProviceListener {


    FragmentUpdateAddressBinding binding;
    /**
     * Null until onResult runs, and doUpdateAddress refuses to submit while it is empty.
     */
    private String selectedRegion;
    /**
     * Kept as a field so the success callback rebuilds the same address that was sent.
     */
    private String detail;
    /**
     * Read in initViews, which calls getAddress on it at once, so a signed-in user must exist
     * before this fragment is shown.
     */
    private User user;

    public static UpdateAddressFragment newInstance() {
        return new UpdateAddressFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_address,container,false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
       user = AppContext.getUser_2();
        binding.tvOldAddress.setText("原居住地址：" + (user.getAddress() != null ? user.getAddress() : ""));

        binding.includeToolbar.toolbar.setTitle("修改居住地址");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        binding.addressLayoutProvice.setOnClickListener(this);
        binding.button.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.address_layout_provice) {
            showProvice();
        }else if (v.getId() == R.id.button) {
            InputUtil.hide(_mActivity,v);
            doUpdateAddress();
        }
    }


    /**
     * Seeds the picker with the saved province, city and region when a location is stored,
     * otherwise with the built-in default.
     */
    private void showProvice() {
        MyLocation myLocation = SPUtil.getObjFromShare("location", MyLocation.class);
        if (myLocation != null) {
            String provice = myLocation.getProvince();
            String city = myLocation.getCityName();
            String region = myLocation.getRegion();
            // Arguments go in as province, city, region, and the result arrives through onResult
            // because this fragment is the listener.
            new AddressInitTask(getActivity(), this).execute(provice, city, region);
        }else {
            new AddressInitTask(getActivity(), this).execute("贵州", "遵义市", "汇川区");
        }
    }

    @Override
    public void onResult(String province, String city, String area) {
        // area may be null and is then replaced with an empty string. selectedRegion holds the
        // whole combined region string.
        String address = province + city + (area == null? "" : area);
        binding.addressTxtProvice.setText(address);
        this.selectedRegion = address;
    }

    // 提交修正地址
    private void doUpdateAddress() {
        if (TextUtils.isEmpty(selectedRegion)) {
            Snackbar.make(binding.button,"请选择地区",Snackbar.LENGTH_LONG).show();
            return;
        }
        // Detail is read only at submit time and trimmed before its length is checked.
        detail = binding.etValue.getText().toString().trim();
        if (TextUtils.isEmpty(detail)) {
            Snackbar.make(binding.button,"请输入详细地址",Snackbar.LENGTH_LONG).show();
            return;
        }
        // Allowed length is 5 to 20 characters inclusive; e.g. 4 is rejected and 20 is accepted.
        if (detail.length() < 5 || detail.length() > 20) {
            Snackbar.make(binding.button,"详细地址不能少于5个字，不能超过20个字",Snackbar.LENGTH_LONG).show();
            return;
        }
        AddressModul addressModul = new AddressModul();
        addressModul.setUid(user.getId());
        // Region and detail are joined with no separator, the same string later stored locally on
        // success.
        addressModul.setAddress(selectedRegion + detail);
        HttpHelper.getHelper().post("updateUserAddr@UserAction.action", HeaderHelper.getHeader(), addressModul, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                if (apiResult.getErrcode() == 0) {
                    // The cached user is updated only after the server accepts, so a failed
                    // request leaves the old address in place.
                    user.setAddress(selectedRegion + detail);
                    AppContext.saveUser(user);
                    finishFragment();
                }
            }

            // A failed request shows nothing and keeps the fragment open.
            @Override
            public void onFailed(int errorCode) {

            }
        });
    }
}
