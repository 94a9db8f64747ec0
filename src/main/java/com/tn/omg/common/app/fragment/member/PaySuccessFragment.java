/*
 * Shows the result of a member purchase payment. It reads the order id, the level ("typeId") and
 * the Alipay result string from its arguments, posts them to the pay info endpoint, and on a
 * parsed status stores the new level on the cached user, broadcasts MemberLevelChangeEvent and
 * reveals a level-specific result view. The refresh icon repeats the query, and the buttons open
 * the balance account or QR code screens. Leaving by the back key or the right image posts
 * PaySuccessViewCloseEvent, so subscribed member screens pop themselves after this one.
 */
package com.tn.omg.common.app.fragment.member;

import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.account.MyQrCodeFragment;
import com.tn.omg.common.app.fragment.point.total.BalanceAccountFragment;
import com.tn.omg.common.databinding.FragmentMemberPaySuccessBinding;
import com.tn.omg.common.event.PaySuccessViewCloseEvent;
import com.tn.omg.common.event.member.MemberLevelChangeEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.member.UserAudit;
import com.tn.omg.common.model.order.PayInfoBody;
import com.tn.omg.common.model.order.PayStatus;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.T;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessFragment extends BaseFragment implements View.OnClickListener {

    FragmentMemberPaySuccessBinding binding;
    private long orderId;
    private String payResult;
    private int memberLevel;
    private PayStatus payStatus;

    public static PaySuccessFragment newInstance(Bundle bundle) {
        PaySuccessFragment fragment = new PaySuccessFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_member_pay_success, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Keys missing from the arguments fall back to Bundle defaults: 0 for orderId and
        // memberLevel, and null for payResult.
        orderId = getArguments().getLong("orderId");
        memberLevel = getArguments().getInt("typeId");
        payResult = getArguments().getString("alipayResult");
        getOrderInfo();
        binding.imgRight.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        binding.textView.setOnClickListener(this);
        binding.ivRefresh.setOnClickListener(this);
        binding.imgRight.setOnClickListener(this);
    }

    /**
     * Can run several times through ivRefresh. Each call shows the dialog, and both callbacks
     * close it.
     */
    private void getOrderInfo() {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        PayInfoBody payInfoBody = new PayInfoBody();
        payInfoBody.setId(orderId);
        payInfoBody.setAlipayResult(payResult);
        HttpHelper.getHelper().httpsOrderPost("api/pay/payInfo",
                                              HeaderHelper.getHeader(), payInfoBody, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            payStatus = JsonUtil.toObject(result.getData(), PayStatus.class);
                            // A nonzero errcode only shows a toast, and a null status shows
                            // nothing. In both cases framelayout stays hidden until a later query
                            // succeeds.
                            if (payStatus != null) {
                                showData();
                            }
                        } else {
                            T.l("支付结果确认中...");
                        }

                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });

    }

    private void showData() {
        // Saves the new level on the cached user and broadcasts the change before updating the UI.
        // This repeats on every successful refresh. A level other than 2 or 3 is still saved and
        // framelayout is revealed, but no level-specific views are set.
        User user = AppContext.getUser_2();
        user.setMemberLevel(memberLevel);
        SPUtil.saveObjToShare("user", user);
        EventBus.getDefault().post(new MemberLevelChangeEvent());

        if (memberLevel == 2) {
            binding.imageView.setImageResource(R.drawable.bg_member_pay2);
            binding.button.setText("查看余额");
            binding.textView.setVisibility(View.GONE);
        } else if (memberLevel == 3) {
            binding.imageView.setImageResource(R.drawable.bg_member_pay1);
            binding.button.setText("推荐好友 帮他省钱 >");
            binding.textView.setVisibility(View.VISIBLE);
            binding.textView.getPaint().setFlags(binding.textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
            binding.textView.getPaint().setAntiAlias(true);//抗锯齿
        }
        binding.framelayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.button) {
            if (memberLevel == 2) {
                Bundle bundle = new Bundle();
                UserAudit finance = payStatus.getUserAudit();
                // The amount passed is the pre-deposit plus the gift amount from the audit; for
                // example, 1000 + 200 passes 1200.0.
                bundle.putDouble("point", finance.getPreDepositAmount().add(
                        finance.getGiveAmount()).doubleValue());
                nextFragment(BalanceAccountFragment.newInstance(bundle));
            } else if (memberLevel == 3) {
                // For level 3 the main button opens the QR code screen, while the underlined
                // textView leads to the balance account.
                start(MyQrCodeFragment.newInstance());
            }
        } else if (view == binding.textView) {
            Bundle bundle = new Bundle();
            UserAudit finance = payStatus.getUserAudit();
            bundle.putDouble("point", finance.getPreDepositAmount().add(
                    finance.getGiveAmount()).doubleValue());
            nextFragment(BalanceAccountFragment.newInstance(bundle));
        } else if (view == binding.imgRight) {
            goBack();
        } else if (view == binding.ivRefresh) {
            getOrderInfo();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        goBack();
        return true;
    }

    private void goBack() {
        // The event is posted before this screen pops. Subscribers wait 20 ms or 150 ms, so this
        // screen's 1 ms pop runs first.
        EventBus.getDefault().post(new PaySuccessViewCloseEvent());
        binding.button.postDelayed(new Runnable() {
            @Override
            public void run() {
                pop();
            }
        }, 1);
    }
}
