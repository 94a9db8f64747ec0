/*
 * Lets the signed-in user replace their residence address with a picked area plus typed detail
 * text. Tapping the area row starts an AddressPickerTask seeded from the stored location, and the
 * task reports back through onAreaSelected into province. Tapping the button validates province
 * and the detail text, then posts them to the server. Only when the server answers with errcode 0
 * are the cached user updated and the screen closed.
 */
package com.tn.omg.app.fragment.account;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.listener.AddressPickCallback;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.view.picker.AddressPickerTask;
import com.tn.omg.model.MyLocation;
import com.tn.omg.model.account.AddressModul;
import com.tn.omg.model.account.User;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;
import com.tn.omg.utils.KeyboardUtils;
import com.tn.omg.utils.MessageUtils;
import com.tn.omg.utils.PreferenceUtils;

public class UpdateAddressFragment extends XXXFragment implements AddressPickCallback {

    @Bind(R.id.toolbar)

    Toolbar toolbar;

    @Bind(R.id.address_txt_provice)

    TextView addressTxtProvice;

    @Bind(R.id.et_value)

    EditText etValue;

    @Bind(R.id.tv_oldAddress)

    TextView tv_oldAddress;

    private User user;

    /**
     * Holds the full area text from the picker, not only a province. It is null until
     * onAreaSelected runs, and submitAddress treats that as nothing picked.
     */
    private String province;

    private String detailAddress;

    public UpdateAddressFragment() {

        super(R.layout.fragment_update_address);
    }

    @Override
    public void initData() {

        user = AppContext.getUser();
        // Shows the current address after a label prefix. user must be non-null here.
        tv_oldAddress.setText("原居住地址："+user.getAddress());
    }

    @Override
    public void setupToolbar() {

        toolbar.setTitle("修改居住地址");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.goBack();
            }
        });

    }

    @OnClick({R.id.address_layout_provice, R.id.button})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.button:
                KeyboardUtils.hideSoftInput(activity2, v);
                submitAddress();
                break;
            case R.id.address_layout_provice:
                pickArea();
                break;
            default:
                break;
        }
    }

    private void pickArea() {

        // With no saved location, the picker starts from a fixed default province, city and
        // district instead.
        MyLocation myLocation = PreferenceUtils.getObject("location", MyLocation.class);
        if (myLocation != null) {
            String province = myLocation.getProvince();
            String city = myLocation.getCityName();
            String district = myLocation.getRegion();
            AddressPickerTask task = new AddressPickerTask(getActivity(), this);
            task.execute(province, city, district);
        } else {
            AddressPickerTask task = new AddressPickerTask(getActivity(), this);
            task.execute("贵州", "遵义市", "汇川区");
        }
    }

    @Override
    public void onAreaSelected(String area) {

        addressTxtProvice.setText(area);
        // The area is kept as-is and later joined directly to the detail text, with no separator.
        province = area;
    }

    private void submitAddress() {

        if (TextUtils.isEmpty(province)) {
            MessageUtils.showToast("请选择地区");
            return;
        }

        // The text is trimmed before both checks, so surrounding spaces count toward neither
        // emptiness nor length.
        detailAddress = etValue.getText().toString().trim();
        if (TextUtils.isEmpty(detailAddress)) {
            MessageUtils.showToast("请输入详细地址");
            return;
        }

        // Length is counted in chars after trimming, and 5 to 20 inclusive passes. For example, 4
        // or 21 characters are rejected.
        if (detailAddress.length() < 5 || detailAddress.length() > 20) {
            MessageUtils.showToast("详细地址不能少于5个字，不能超过20个字");
            return;
        }

        // 发送地址
        AddressModul addressModul = new AddressModul();
        addressModul.setUid(user.getId());
        // This is the same area-plus-detail string that is written to the cached user on success.
        addressModul.setAddress(province + detailAddress);

        ApiClient.getInstance().request("updateUserAddr@UserAction.action", AppContext.getToken(), addressModul, new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {

                // On a non-zero errcode or a network failure, nothing is shown and the screen
                // stays open, so the user can submit again.
                if (result.getErrcode() == 0) {
                    user.setAddress(province + detailAddress);
                    AppContext.setUser(user);
                    activity2.goBack();
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }


}
