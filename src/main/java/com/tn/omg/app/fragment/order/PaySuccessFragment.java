/*
 * Shows the outcome of a payment. initData posts the orderId and payResult arguments to
 * api/order/payInfo, and handleResult turns the reply into either a paid state with a verification
 * code and QR image, or a pending-confirmation state. The toolbar's refresh item clears the result
 * views and posts again. If a city is stored in preferences, an advertisement for it is fetched
 * and shown in adImageView. The button opens the order's details, or login when there is no user.
 */
package com.tn.omg.app.fragment.order;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.fragment.account.LoginFragment;
import com.tn.omg.app.view.AdImageView;
import com.tn.omg.model.Advertisement;
import com.tn.omg.model.City;
import com.tn.omg.model.order.PayStatus;
import com.tn.omg.model.request.PayInfoBody;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;
import com.tn.omg.utils.ImageLoader;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.PreferenceUtils;

import java.util.List;

public class PaySuccessFragment extends XXXFragment {

    /**
     * Sent in the payInfo body and passed on to OrderInfoFragment.
     */
    private long orderId;

    private String goodsName;

    /**
     * Sent unchanged as the alipayResult of the request body.
     */
    private String payResult;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_result)
    ImageView iv_result;
    @Bind(R.id.tv_result)
    TextView tv_result;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.iv_code)
    ImageView iv_code;

    public PaySuccessFragment() {
        super(R.layout.fragment_pay_success);
    }

    @Override
    public void initData() {
        orderId = getArguments().getLong("orderId");
        goodsName = getArguments().getString("goodsName");
        payResult = getArguments().getString("payResult");
        // submitPayInfo touches views only in its callback, through handleResult.
        submitPayInfo();

        // With no stored city, no advertisement is requested and adImageView is left alone.
        City city = PreferenceUtils.get("city", City.class);
        if (city != null) {
            loadAdvertisement(city);
        }
    }

    @Override
    public void initView() {
        toolbar.setTitle("付款结果");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity2.onBackPressed();
            }
        });
        toolbar.inflateMenu(R.menu.refresh);
        // The listener goes on the first item of the inflated refresh menu.
        toolbar.getMenu().getItem(0).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Clears the previous result and code before posting again, so the old values are
                // not shown while the new request runs.
                iv_result.setVisibility(View.GONE);
                tv_result.setText("");
                tv_code.setText("");
                findView(R.id.ll_code).setVisibility(View.GONE);
                submitPayInfo();
                return false;
            }
        });
        tv_name.setText(goodsName);
    }

    @OnClick(R.id.button)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                // With no logged-in user the button opens only LoginFragment. Otherwise it opens
                // OrderInfoFragment with this orderId.
                if (AppContext.getUser() == null) {
                    activity2.addFragment(new LoginFragment(), null);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putLong("orderId", orderId);
                activity2.addFragment(new OrderInfoFragment(), bundle);
                break;
        }
    }

    /**
     * The paid state needs both errcode 0 and data that parses to a PayStatus. Any other reply
     * falls through to the pending message with the code area hidden.
     */
    private void handleResult(ApiResult result) {
        if (result.getErrcode() == 0) {
            PayStatus payStatus = JsonUtils.fromJson(result.getData(), PayStatus.class);
            if (payStatus != null) {
                iv_result.setVisibility(View.VISIBLE);
                tv_result.setText("付款成功，请到店使用");
                tv_code.setText(payStatus.getVerifyCode());
                findView(R.id.ll_code).setVisibility(View.VISIBLE);
                // Loads the QR image from the PayStatus qrCode value into iv_code.
                ImageLoader.load(iv_code, payStatus.getQrCode());
                return;
            }
        }
        iv_result.setVisibility(View.GONE);
        tv_result.setText("支付结果确认中...");
        tv_code.setText("");
        findView(R.id.ll_code).setVisibility(View.GONE);
    }

    /**
     * A network error only hides the loading indicator. The views keep what they showed, which
     * after a refresh is the cleared state.
     */
    private void submitPayInfo() {
        activity2.showLoading("请稍候...");
        PayInfoBody payBody = new PayInfoBody();
        payBody.setId(orderId);
        payBody.setAlipayResult(payResult);
        ApiClient.getInstance().post("api/order/payInfo", AppContext.getToken(), payBody, new ApiCallback() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                activity2.hideLoading();
                handleResult(apiResult);
            }

            @Override
            public void onError(int errcode) {
                activity2.hideLoading();
            }
        });
    }

    private void loadAdvertisement(City city) {
        ApiClient.getInstance().get("list@AdvertisementAction.action?cityId=" + city.getId() + "&type=9", AppContext.getToken(), new ApiCallback() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                if (apiResult.getErrcode() == 0) {
                    List<Advertisement> advertisements = JsonUtils.fromJsonList(apiResult.getData(), Advertisement.class);
                    // Only the first advertisement is shown. A null or empty list leaves the view
                    // untouched.
                    if (advertisements != null && !advertisements.isEmpty()) {
                        AdImageView adImageView = (AdImageView) findView(R.id.adImageView);
                        adImageView.setVisibility(View.VISIBLE);
                        adImageView.bind(activity2, advertisements.get(0));
                    }
                }
            }

            // Failures are ignored, so the advertisement view stays as it was.
            @Override
            public void onError(int errcode) {
            }
        });
    }
}
