/*
 * Shows the outcome of a payment. It posts the orderId and alipayResult arguments to
 * api/pay/payInfo and shows the returned PayStatus as a result message with either one verify code
 * or a list of codes. A refresh menu item clears the result views and asks again, and a saved
 * city, if there is one, loads a bottom advertisement. The toolbar back arrow, the back key and a
 * PaySuccessViewCloseEvent all go through goBack, which pops the fragment and then posts
 * PaySuccessEvent. The main button leads to login, a prize record screen or order details,
 * depending on the user and payStatus.
 */
package com.tn.omg.common.app.fragment.order;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.order.PaySuccessCodeAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.grab.WinningInfoAddressFragment;
import com.tn.omg.common.app.fragment.grab.WinningInfoConsumeFragment;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.constants.Constants;
import com.tn.omg.common.databinding.FragmentPaySuccessBinding;
import com.tn.omg.common.event.PaySuccessEvent;
import com.tn.omg.common.event.PaySuccessViewCloseEvent;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.order.PayInfoBody;
import com.tn.omg.common.model.order.PayStatus;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.AdvertisementOpenUtil;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PaySuccessFragment extends BaseFragment implements View.OnClickListener,
        AdvertisementOpenListener {

    FragmentPaySuccessBinding binding;
    private long orderId;
    /**
     * Last parsed payInfo response. It stays null until a request succeeds with errcode 0 and
     * parsable data, and it is read by showData and onClick.
     */
    private PayStatus payStatus;
    /**
     * Raw "alipayResult" argument, sent back to the server with each payInfo request.
     */
    private String payResult;

   public static PaySuccessFragment newInstance(Bundle bundle) {
        PaySuccessFragment fragment = new PaySuccessFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pay_success, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        EventBus.getDefault().register(this);
        // getLong returns 0 when the bundle lacks "orderId", and that 0 is then sent as the order
        // id.
        orderId = getArguments().getLong("orderId");
        String goodsName = getArguments().getString("goodsName");
        payResult = getArguments().getString("alipayResult");
        getOrderInfo();

        binding.includeToolbar.toolbar.inflateMenu(R.menu.refresh);
        // Refresh resets the result views to an empty state before asking again, so after a failed
        // request they stay empty. Returning false leaves the click unconsumed.
        binding.includeToolbar.toolbar.getMenu().getItem(0).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                binding.ivResult.setVisibility(View.GONE);
                binding.tvResult.setText("");
                binding.recycler.setAdapter(null);
                binding.llCode.setVisibility(View.GONE);
                getOrderInfo();
                return false;
            }
        });

        //获取底部广告
        City mCity = SPUtil.getObjFromShare("city", City.class);
        // The ad is only requested when a City was saved under "city"; otherwise the ad view keeps
        // the visibility it has in the layout.
        if (mCity != null) {
            getBottomAd(mCity);
        }

        binding.includeToolbar.toolbar.setTitle("付款结果");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        binding.tvName.setText(goodsName);
        binding.button.setOnClickListener(this);

        binding.adImageView.setAdvertisementOpenListener(this);
    }

    @Override
    public boolean onBackPressedSupport() {
        // The back key is always consumed here, so leaving the screen this way also fires
        // PaySuccessEvent.
        goBack();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPaySuccessViewCloseEvent(PaySuccessViewCloseEvent event) {
        // The close event is turned into a posted runnable, so goBack runs on the UI thread in a
        // later loop turn rather than inside EventBus delivery.
        binding.button.postDelayed(new Runnable() {
            @Override
            public void run() {
                goBack();
            }
        }, 0);
    }

    private void goBack() {
        // The event is queued with zero delay and pop() runs first, so subscribers only receive
        // PaySuccessEvent after pop() has returned.
        binding.recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new PaySuccessEvent());
            }
        }, 0);
        pop();
    }

    @Override
    public void onClick(View view) {
        // A logged-out user is sent to login first. Otherwise a GRAB payment opens the prize
        // record screen through a StartFragmentEvent: the address form when isDelivery is true,
        // the consume form otherwise. Anything else opens order details for orderId, including a
        // null payStatus while the request is still pending.
        if (view.getId() == R.id.button) {
            //跳转至订单详情，提示登录
            if(AppContext.getUser_2()==null){
                start(LoginFragment.newInstance());
            }else{
                //跳至兑奖详情
                if(payStatus!=null&&payStatus.getBusinessType()== Constants.BusinessType.GRAB.intValue()){
                    Bundle bundle = new Bundle();
                    bundle.putLong("record", payStatus.getAprId());
                    bundle.putBoolean("jumpToChildMessage", true);
                    if (payStatus.isDelivery()) {
                        EventBus.getDefault().post(new StartFragmentEvent(WinningInfoAddressFragment.newInstance(bundle)));
                    } else {
                        EventBus.getDefault().post(new StartFragmentEvent(WinningInfoConsumeFragment.newInstance(bundle)));
                    }
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putLong("orderId", orderId);
                    start(OrderInfoFragment.newInstance(bundle));
                }
            }

        }
    }

    private void showData() {
        // Requires a non-null payStatus; getOrderInfo only calls this after checking. The code
        // views are first set up from qrCodes, and then PAY and GRAB hide them again, so only
        // other business types keep showing codes.
        binding.ivResult.setVisibility(View.VISIBLE);
        binding.tvResult.setText("付款成功，请到店使用");
        binding.llCode.setVisibility(View.VISIBLE);

        //设置二维码
        Glide.with(_mActivity).load(payStatus.getQrCode()).into(binding.ivCode);
        // With no qrCodes list, the single code box shows verifyCode. Otherwise each entry goes to
        // a PaySuccessCodeAdapter in the non-scrolling recycler and the single box is hidden.
        if (payStatus.getQrCodes() == null || payStatus.getQrCodes().isEmpty()) {
            binding.rlCode.setVisibility(View.VISIBLE);
            binding.recycler.setVisibility(View.GONE);

            binding.tvCode.setText(payStatus.getVerifyCode());
        } else {
            PaySuccessCodeAdapter adapter = new PaySuccessCodeAdapter(_mActivity, payStatus.getQrCodes());
            binding.recycler.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recycler.setAdapter(adapter);
            binding.recycler.setNestedScrollingEnabled(false);

            binding.rlCode.setVisibility(View.GONE);
            binding.recycler.setVisibility(View.VISIBLE);
        }

        //支付
        if(payStatus.getBusinessType()== Constants.BusinessType.PAY.intValue()){
            binding.llCode.setVisibility(View.GONE);
            binding.rlCode.setVisibility(View.GONE);
            binding.recycler.setVisibility(View.GONE);
            binding.tvResult.setText("付款成功，欢迎下次再来");

            // For PAY the button text depends on isPayAutoVerify, but onClick does not read this
            // flag and opens order details either way.
            if (!payStatus.isPayAutoVerify()) {
                binding.button.setText("确认收货");
            } else {
                binding.button.setText("查看订单详情");
            }
        }
        //兑奖
        else if(payStatus.getBusinessType()== Constants.BusinessType.GRAB.intValue()){
            binding.llCode.setVisibility(View.GONE);
            binding.rlCode.setVisibility(View.GONE);
            binding.recycler.setVisibility(View.GONE);
            binding.tvResult.setText("付款成功，欢迎下次再来");
        }

        // Hides the soft keyboard one second after the data is shown, using the button as the view
        // for the call.
        binding.button.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputUtil.hide(_mActivity, binding.button);
            }
        }, 1000);
    }

    /**
     * Shows a progress dialog that both callbacks close. Only errcode 0 with parsable data shows
     * the result. Any other reply shows the pending text and clears the code views, and a
     * transport failure leaves the views as they were.
     */
    private void getOrderInfo() {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        PayInfoBody bodys=new PayInfoBody();
        bodys.setId(orderId);
        bodys.setAlipayResult(payResult);
        HttpHelper.getHelper().httpsOrderPost("api/pay/payInfo", HeaderHelper.getHeader(), bodys
                , new ObjectHttpResponseHandler() {

                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            payStatus = JsonUtil.toObject(result.getData(), PayStatus.class);

                            // A reply with errcode 0 whose data parses to null is treated the same
                            // as an error reply.
                            if (payStatus != null) {
                                showData();
                            } else {
                                binding.ivResult.setVisibility(View.GONE);
                                binding.tvResult.setText("支付结果确认中...");
                                binding.llCode.setVisibility(View.GONE);
                                binding.recycler.setAdapter(null);
                            }
                        } else {
                            binding.ivResult.setVisibility(View.GONE);
                            binding.tvResult.setText("支付结果确认中...");
                            binding.llCode.setVisibility(View.GONE);
                            binding.recycler.setAdapter(null);
                        }
                    }

                    @Override
                    public void onFailed(int statusCode) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });

    }

    private void getBottomAd(City mCity) {
        // Requests ad type "9" for the saved city's id, with sysName user_app, all in the query
        // string. Only the first returned ad is shown; an error, an empty list or a failure leaves
        // the ad view as it was.
        String types = "9";
        String addKey = String.format("api/adv/listByTypes?cityId=%s&types=%s&sysName=%s", mCity.getId(), types, "user_app");
        HttpHelper.getHelper().httpsAppUserGet(addKey, HeaderHelper.getHeader()
                , new ObjectHttpResponseHandler() {

                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            List<Advertisement> banner_adList = JsonUtil.toList(result.getData(), Advertisement.class);
                            if (banner_adList != null && !banner_adList.isEmpty()) {
                                binding.adImageView.setVisibility(View.VISIBLE);
                                binding.adImageView.setAdvertisement(banner_adList.get(0));
                            }
                        }
                    }

                    @Override
                    public void onFailed(int statusCode) {

                    }
                });
    }

    @Override
    public void openWayListener(Context mContext, Advertisement attach) {
        AdvertisementOpenUtil.openWay(mContext, attach);
    }
}
