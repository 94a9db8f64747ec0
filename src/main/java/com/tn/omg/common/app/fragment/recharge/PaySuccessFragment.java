/*
 * Shows the result of a payment for the order id it is given. It posts that id, plus the Alipay
 * result string when present, to the payInfo endpoint and fills in merchant, amount and time from
 * the reply. A failed or empty reply shows a confirming message, and the toolbar's refresh item
 * queries again. Going back pops this page and posts PaySuccessViewCloseEvent so that the checkout
 * page below closes too. One button opens the order detail page, or login when no user is stored;
 * the other offers the merchant's numbers for dialing once a reply has loaded.
 */
package com.tn.omg.common.app.fragment.recharge;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.order.RechargeOrderInfoFragment;
import com.tn.omg.common.databinding.FragmentMerchantRechargePaySuccessBinding;
import com.tn.omg.common.event.PaySuccessViewCloseEvent;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.order.PayInfoBody;
import com.tn.omg.common.model.order.PayStatus;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果
 */
public class PaySuccessFragment extends BaseFragment implements View.OnClickListener {
    FragmentMerchantRechargePaySuccessBinding binding;
    private long orderId;
    private PayStatus payStatus;
    private Merchant merchant;
    /**
     * Null when the caller put no alipayResult in the arguments, as after a WeChat or zero-amount
     * payment.
     */
    private String payResult;

    public static PaySuccessFragment newInstance(Bundle bundle) {
        PaySuccessFragment paySuccessFragment = new PaySuccessFragment();
        paySuccessFragment.setArguments(bundle);
        return paySuccessFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout
                .fragment_merchant_recharge_pay_success, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        orderId = getArguments().getLong("orderId");
        payResult = getArguments().getString("alipayResult");
        getOrderInfo();
        binding.includeToolbar.toolbar.inflateMenu(R.menu.refresh);
        // Clears the earlier result before querying again, so no stale success or confirming text
        // stays while the request runs.
        binding.includeToolbar.toolbar.getMenu().getItem(0).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                binding.ivResult.setVisibility(View.GONE);
                binding.tvResult.setText("");
                getOrderInfo();
                return false;
            }
        });
        City city = SPUtil.getObjFromShare("city", City.class);
        binding.includeToolbar.toolbar.setTitle("付款结果");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        binding.button1.setOnClickListener(this);
        binding.button2.setOnClickListener(this);
    }


    @Override
    public boolean onBackPressedSupport() {
        goBack();
        // Returning true means the back press is handled by goBack alone.
        return true;
    }

    private void goBack() {
        // The event is posted from the view's message queue, so the pop call below is made first.
        // The checkout page's subscriber then pops itself 30 ms later.
        binding.button2.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new PaySuccessViewCloseEvent());
            }
        },0);
        pop();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button2) { // 查看订单
            // Without a stored user the order detail cannot be opened, so login is pushed instead.
            if (AppContext.getUser_2() == null) {
                start(LoginFragment.newInstance());
            } else {
                Bundle bundle = new Bundle();
                bundle.putLong("orderId", orderId);
                start(RechargeOrderInfoFragment.newInstance(bundle));
            }
        } else if (view.getId() == R.id.button1) {
            showDialog();
        }
    }

    /**
     * 设置UI
     */
    private void showData() {
        binding.llMerchant.setVisibility(View.VISIBLE);
        binding.llBottom.setVisibility(View.VISIBLE);
        binding.ivResult.setVisibility(View.VISIBLE);
        binding.tvResult.setText("支付成功！相关充值卡由商家提供！");
        // Stored for showDialog, which does nothing until a successful reply has set it.
        merchant = payStatus.getMerchant();
        binding.tvName.setText(merchant.getName());
        Glide.with(_mActivity).load(merchant.getCoverImg()).error(R.drawable.ic_merchant).override(200, 200)
                .into(binding.imageLogo);
        binding.tvOrderNo.setText("订单号：" + payStatus.getOrderNo());
        binding.tvOrderAmount.setText("消费：" + payStatus.getRealAmount() + "元");
        // payTime is read as epoch milliseconds and shown to the minute.
        binding.tvTime.setText("时间：" + DateUtil.format(new Date(payStatus.getPayTime()), "yyyy-MM-dd HH:mm"));
    }

    /**
     * 查询订单
     */
    private void getOrderInfo() {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        PayInfoBody body = new PayInfoBody();
        body.setId(orderId);
        // A null result string is sent as it is when no Alipay result was passed.
        body.setAlipayResult(payResult);
        HttpHelper.getHelper().httpsOrderPost("api/pay/payInfo", HeaderHelper.getHeader(), body,
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            payStatus = JsonUtil.toObject(result.getData(), PayStatus.class);
                            // Only a parsed status returns early; any other success path falls
                            // through to the confirming text below.
                            if (payStatus != null) {
                                showData();
                                return;
                            }
                        }
                        // A non-zero errcode or a null status shows "confirming" so the user can
                        // refresh; onFailed shows the same text.
                        binding.ivResult.setVisibility(View.GONE);
                        binding.tvResult.setText("支付结果确认中...");
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        binding.ivResult.setVisibility(View.GONE);
                        binding.tvResult.setText("支付结果确认中...");
                    }
                });
    }

    /**
     * 拨打电话dialog
     */
    private void showDialog() {
        // Empty numbers are skipped, so the dialog lists zero, one or two entries in the order
        // getTelPhone then getPhone.
        if (merchant != null) {
            final List<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(merchant.getTelPhone())) {
                list.add(merchant.getTelPhone());
            }
            if (!TextUtils.isEmpty(merchant.getPhone())) {
                list.add(merchant.getPhone());
            }
            new AlertDialog.Builder(_mActivity).setItems(list.toArray(new String[0]),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_DIAL opens the dialer with the chosen number filled in and
                            // does not place the call.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + list.get(which)));
                            startActivity(intent);
                        }
                    }).show().getWindow().setLayout((int) (DisplayUtils.getScreenWidth() * 0.95),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

}
