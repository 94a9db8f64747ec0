/*
 * Shows a club card's payment QR code, the payment state and the related orders, and regenerates
 * the code on a timer. getData sends cardId plus the batchNo and orderId kept from the last
 * response; showData draws the QR code from cardId and the returned order id and stores those
 * values for the next request. Clearing orderId before getData asks for a fresh code, while
 * keeping it lets the same order's payment result be queried. A Timer fires once per code
 * lifetime, and a main-thread Handler turns each tick into a getData call. onDestroyView cancels
 * the timer.
 */
package com.tn.omg.common.app.fragment.account;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.account.ClubCardQrCodeAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentClubCardQrCodeBinding;
import com.tn.omg.common.model.account.ClubCardQrCodeBean;
import com.tn.omg.common.model.account.ClubCardQrCodeOrdersList;
import com.tn.omg.common.model.account.ClubCardQrCodePayResult;
import com.tn.omg.common.model.account.PayCodeInfo;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.zxing.encoding.EncodingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A single onClick handles all four buttons and tells them apart by view id.
 */
public class ClubCardQrCodeFragment extends BaseFragment implements View.OnClickListener {

    FragmentClubCardQrCodeBinding binding;
    /**
     * Set only from the arguments; it defaults to 0 when the key is absent and is sent on every
     * request.
     */
    private long cardId; // 会员卡id
    private String clubCardNo; // 会员卡号
    /**
     * Filled from the last payCodeInfo response and sent back on later requests; clearing orderId
     * leaves it in place.
     */
    private String batchNo;
    private String merchantName; // 会员卡归属商家名称
    private String smallCoverImg; // 会员卡小图标url
    /**
     * The text encoded in the current QR code, rebuilt whenever a response carries payCodeInfo.
     */
    private String codeValue;

    /**
     * Milliseconds between createTime and payExpireTime of the current code; used as both the
     * delay and the period of the Timer.
     */
    private long time; //每次二维码生成的间隔时间
    private Timer timer;
    /**
     * null means the next getData asks for a new code. A non-null value is sent back, and
     * comparing it with the response id decides whether the timer restarts.
     */
    private Long orderId; //一个orderId唯一一个二维码
    private List<ClubCardQrCodeOrdersList> orders = new ArrayList<>();
    private ClubCardQrCodeAdapter adapter;
    /**
     * Holds the last successfully parsed response, or null after an error code.
     */
    private ClubCardQrCodeBean clubCardQrCodeBean;

    public static ClubCardQrCodeFragment newInstance(Bundle bundle) {
        ClubCardQrCodeFragment fragment = new ClubCardQrCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_club_card_qr_code, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Each argument is optional, but getArguments() itself must be non-null; newInstance
        // always supplies a bundle.
        if (getArguments().containsKey("cardId")) {
            cardId = getArguments().getLong("cardId");
        }
        if (getArguments().containsKey("clubCardNo")) {
            clubCardNo = getArguments().getString("clubCardNo");
        }
        if (getArguments().containsKey("merchantName")) {
            merchantName = getArguments().getString("merchantName");
        }
        if (getArguments().containsKey("smallCoverImg")) {
            smallCoverImg = getArguments().getString("smallCoverImg");
        }
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });

        // Loads the card icon at 200x200 px, and the ic_merchant drawable appears if the load
        // fails.
        Glide.with(_mActivity)
                .load(smallCoverImg)
                .error(R.drawable.ic_merchant)
                .override(200,200)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(binding.imgAvatar);

        binding.tvBusinessName.setText(merchantName);
        binding.tvClubCardNumber.setText(clubCardNo);

        // The adapter starts with the empty list; showData later passes it each response's orders
        // through setData.
        adapter = new ClubCardQrCodeAdapter(_mActivity, orders);
        binding.recyclerOrder.setAdapter(adapter);

        // Runs before the click listeners are attached; the response arrives asynchronously
        // through the handler callbacks.
        getData();
        binding.btnSurePay.setOnClickListener(this);
        binding.tvRefresh.setOnClickListener(this);
        binding.btnAnotherList.setOnClickListener(this);
        binding.btnClickRetry.setOnClickListener(this);
    }

    private void getData() {
        // Resets the screen to the loading state before each request. A non-zero errcode shows the
        // failure state, as a failed request does.
        binding.llPayState.setVisibility(View.VISIBLE);
        binding.loading.setVisibility(View.VISIBLE);
        binding.ivState.setVisibility(View.GONE);
        binding.tvState.setVisibility(View.GONE);
        binding.btnSurePay.setVisibility(View.GONE);
        binding.btnAnotherList.setVisibility(View.GONE);
        binding.btnClickRetry.setVisibility(View.GONE);

        RequestUrlParams params = new RequestUrlParams();
        params.put("cardId", cardId);
        // On the first request both batchNo and orderId are unset, so only cardId is sent.
        if (!TextUtils.isEmpty(batchNo)) {
            params.put("batchNo", batchNo);
        }
        if (orderId != null) {
            params.put("orderId", orderId.longValue());
        }
        HttpHelper.getHelper().httpsOrderGet("api/merchantMember/payCodeInfo", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // A non-zero errcode discards the data and goes to the failure branch, as does
                // data that does not parse.
                clubCardQrCodeBean = result.getErrcode() == 0 ? JsonUtil.toObject(result.getData(), ClubCardQrCodeBean.class) : null;
                if (clubCardQrCodeBean != null) {
                    showData(clubCardQrCodeBean);
                } else {
                    // 出错或数据为空，展示失败页面，可点击重试
                    binding.loading.setVisibility(View.GONE);
                    binding.tvState.setVisibility(View.VISIBLE);
                    binding.btnSurePay.setVisibility(View.GONE);
                    binding.btnAnotherList.setVisibility(View.GONE);
                    binding.btnClickRetry.setVisibility(View.VISIBLE);
                    binding.llPayState.setVisibility(View.VISIBLE);
                    binding.ivState.setVisibility(View.VISIBLE);
                    binding.ivState.setBackground(_mActivity.getResources().getDrawable(R.drawable.ic_pay_wrong));
                    // Error code 410004 gets the insufficient-balance text; every other error
                    // shows the generic failure text.
                    if (result.getErrcode() == 410004) {
                        binding.tvState.setText("会员卡余额不足");
                    } else {
                        binding.tvState.setText("获取二维码失败");
                    }
                }
            }

            @Override
            public void onFailed(int status) {
                binding.loading.setVisibility(View.GONE);
                binding.tvState.setVisibility(View.VISIBLE);
                binding.btnSurePay.setVisibility(View.GONE);
                binding.btnAnotherList.setVisibility(View.GONE);
                binding.btnClickRetry.setVisibility(View.VISIBLE);
                binding.llPayState.setVisibility(View.VISIBLE);
                binding.ivState.setVisibility(View.VISIBLE);
                binding.ivState.setBackground(_mActivity.getResources().getDrawable(R.drawable.ic_pay_wrong));
                binding.tvState.setText("获取二维码失败");
            }
        });
    }

    private void showData(ClubCardQrCodeBean bean) {
        // Either part may be null; each one is handled independently below, with the status first
        // and the code second.
        PayCodeInfo payCodeInfo = bean.getPayCodeInfo();
        ClubCardQrCodePayResult payResult = bean.getPayResult();

        if (payResult != null) {
            int state = payResult.getStatus();
            switch (state) {
                // For not-started (1) and in-progress (5) statuses, the confirm button stays
                // visible and a toast is shown, so the user can poll again.
                case 1: //未开始
                    binding.btnSurePay.setVisibility(View.VISIBLE);
                    binding.btnAnotherList.setVisibility(View.GONE);
                    binding.btnClickRetry.setVisibility(View.GONE);
                    binding.llPayState.setVisibility(View.GONE);
                    Toast.makeText(_mActivity, "商家未进行扫码操作!", Toast.LENGTH_SHORT).show();
                    break;
                // Only status 2 shows the another-order button, which requests a fresh code
                // through onClick.
                case 2: //支付成功
                    binding.btnSurePay.setVisibility(View.GONE);
                    binding.btnAnotherList.setVisibility(View.VISIBLE);
                    binding.btnClickRetry.setVisibility(View.GONE);
                    binding.llPayState.setVisibility(View.VISIBLE);
                    binding.loading.setVisibility(View.GONE);
                    binding.ivState.setVisibility(View.VISIBLE);
                    binding.tvState.setVisibility(View.VISIBLE);
                    binding.ivState.setBackground(_mActivity.getResources().getDrawable(R.drawable.ic_pay_success));
                    binding.tvState.setText("支付成功");
                    break;
                case 4: //失败
                    binding.tvState.setVisibility(View.VISIBLE);
                    binding.btnSurePay.setVisibility(View.GONE);
                    binding.btnAnotherList.setVisibility(View.GONE);
                    binding.btnClickRetry.setVisibility(View.VISIBLE);
                    binding.llPayState.setVisibility(View.VISIBLE);
                    binding.loading.setVisibility(View.GONE);
                    binding.ivState.setVisibility(View.VISIBLE);
                    binding.ivState.setBackground(_mActivity.getResources().getDrawable(R.drawable.ic_pay_wrong));
                    binding.tvState.setText("获取二维码失败");
                    break;
                case 5: //支付中
                    binding.btnSurePay.setVisibility(View.VISIBLE);
                    binding.btnAnotherList.setVisibility(View.GONE);
                    binding.btnClickRetry.setVisibility(View.GONE);
                    binding.llPayState.setVisibility(View.GONE);
                    Toast.makeText(_mActivity, "商家正在支付中!", Toast.LENGTH_SHORT).show();
                    break;
                // Any status other than 1, 2, 4 and 5 falls through to this branch and is treated
                // like a pending payment with an error toast.
                default:
                    binding.btnSurePay.setVisibility(View.VISIBLE);
                    binding.btnAnotherList.setVisibility(View.GONE);
                    binding.btnClickRetry.setVisibility(View.GONE);
                    binding.llPayState.setVisibility(View.GONE);
                    Toast.makeText(_mActivity, "查询支付结果错误!", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        if (payCodeInfo != null) {
            // For example, cardId 12 and order id 345 give
            // "app/merchantVIPCardInfo?cardId=12&orderId=345".
            codeValue = "app/merchantVIPCardInfo?cardId="+cardId+"&orderId="+payCodeInfo.getId();
            binding.ivClubCardCode.setImageBitmap(createBitmap(codeValue));

            // Runs after the status switch, so whenever a code is returned the state panel is
            // hidden and the confirm button is shown, whatever the switch set.
            binding.llPayState.setVisibility(View.GONE);
            binding.btnSurePay.setVisibility(View.VISIBLE);
            // For example, a code created at time t that expires at t+60 s gives 60000 ms.
            // Timer.schedule rejects a negative delay or a period of zero or less, so expiry must
            // be later than creation.
            time = payCodeInfo.getPayExpireTime().getTime() - payCodeInfo.getCreateTime().getTime();

            // The timer restarts only when the order id changes. Polling the same order keeps the
            // running timer, so a confirm tap does not push back the next regeneration.
            if (orderId == null || orderId.longValue() != payCodeInfo.getId()) {
                if (timer != null) {
                    timer.cancel();
                }
                refresh();
            }
            // Stored after the comparison above, so that check still sees the previous order id.
            batchNo = payCodeInfo.getBatchNo();
            orderId = payCodeInfo.getId();
        }
        // Replaces the field with the response's list, which may be null; the adapter is only
        // given a non-empty list.
        orders = bean.getOrders();
        if (orders != null && orders.size() > 0) {
            binding.llOrderList.setVisibility(View.VISIBLE);
            adapter.setData(orders);
        } else {
            binding.llOrderList.setVisibility(View.GONE);
        }

    }

    /**
     * 生成二维码
     *
     * @return Bitmap
     */
    public  Bitmap createBitmap(String content) {
        Bitmap qrCodeBitmap = null;
        // An empty content string produces a toast and a null bitmap; otherwise the QR code is
        // encoded at 350x350 px with no logo.
        if (!TextUtils.isEmpty(content)) {
            qrCodeBitmap = EncodingUtils.createQRCode(content, 350, 350, null);
        } else {
            Toast.makeText(_mActivity, "生成二维码内容为空！", Toast.LENGTH_SHORT).show();
        }
        return qrCodeBitmap;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_refresh) {
            // Clearing orderId makes getData request a new code instead of the current order's
            // status.
            orderId = null;
            getData();
        } else if (v.getId() == R.id.btn_sure_pay) {
            // 刷新界面，查询支付结果
            getData();
        } else if (v.getId() == R.id.btn_another_list) {
            orderId = null;
            getData();
        } else if (v.getId() == R.id.btn_click_retry) {
            orderId = null;
            getData();
        }
    }

    /**
     * A no-argument Handler is bound to the looper of the thread that creates it. The TimerTask
     * runs on the Timer's own thread and posts here instead of touching views directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The only message sent is what 0 from the timer; it clears orderId and fetches a new
            // code.
            if (msg.what == 0) {
                //刷新二维码
                orderId = null;
                getData();
            }
        }
    };

    /**
     * 定时器，按二维码有效时长刷新二维码
     */
    public void refresh() {
        // Overwrites the timer field, so showData cancels the old timer before calling this; the
        // first tick comes after one full lifetime.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 0;
                mHandler.sendMessage(message);
            }
        }, time, time);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops further ticks once the views are gone, because handleMessage would otherwise call
        // getData against this binding.
        if (timer != null) {
            timer.cancel();
        }
    }
}
