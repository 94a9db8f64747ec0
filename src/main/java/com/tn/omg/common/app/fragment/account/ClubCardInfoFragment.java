/*
 * Shows one club card fetched by id from "api/merchant/userAccount": balance, card number,
 * merchant cover and name. The id and merchant name come from the arguments; the name titles the
 * toolbar, falling back to a default. Initial load, pull-to-refresh and the empty-state tap all go
 * through doGetData. The parsed ClubCardInfo is kept in cardInfo, which the click handler reads to
 * open the expense calendar, merchant page or QR code screen, so those links do nothing until a
 * load succeeds.
 */
package com.tn.omg.common.app.fragment.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.app.fragment.alliance.AllianceShopInfoFragment;
import com.tn.omg.common.databinding.FragmentClubCardInfoBinding;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.account.ClubCardInfo;
import com.tn.omg.common.model.account.ExpenseCalendarMerchant;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.MyUtils;

/**
 * 会员卡详情
 */
public class ClubCardInfoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    FragmentClubCardInfoBinding binding;

    /**
     * Null until a load succeeds, replaced on each refresh; every click that needs card data
     * checks it first.
     */
    private ClubCardInfo cardInfo;

    /**
     * Stays 0 when the "id" argument is missing and is still sent in the request.
     */
    private long id;
    private String merchantName;

    public static ClubCardInfoFragment newInstance(Bundle args) {
        ClubCardInfoFragment fragment = new ClubCardInfoFragment();
        // Stored as given; initViews calls getArguments().containsKey, so callers must pass a
        // non-null bundle.
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_club_card_info, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        if (getArguments().containsKey("id")) {
            id = getArguments().getLong("id");
        }
        if (getArguments().containsKey("merchantName")) {
            merchantName = getArguments().getString("merchantName");
        }
        // A missing or empty name falls back to the default title.
        if (TextUtils.isEmpty(merchantName)) {
            merchantName = "会员卡";
        }

        binding.includeToolbar.toolbar.setTitle(merchantName);
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        // The first load starts before the refresh listener is attached; doGetData turns on the
        // spinner itself.
        doGetData();

        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        // Tapping the empty view retries through the same path as a pull-to-refresh.
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        binding.ivCode.setOnClickListener(this);
        binding.tvExpenseCalendar.setOnClickListener(this);
        binding.tvMerchantsHomepage.setOnClickListener(this);
        binding.tvPlatformStatement.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // doGetData also sets this, so every entry point shows the spinner while loading.
        binding.swipeRefreshLayout.setRefreshing(true);
        doGetData();
    }

    private void doGetData() {
        binding.swipeRefreshLayout.setRefreshing(true);
        RequestUrlParams urlParams = new RequestUrlParams();
        urlParams.put("id", id);
        HttpHelper.getHelper().httpsAppUserGet("api/merchant/userAccount", HeaderHelper.getHeader(), urlParams, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // The content view is shown first and replaced by the empty view only when parsing
                // yields null; a nonzero errcode leaves the content view with whatever was shown
                // before.
                if (binding.stateLayout != null) {
                    binding.stateLayout.showContentView();
                }
                binding.swipeRefreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    cardInfo = JsonUtil.toObject(result.getData(), ClubCardInfo.class);
                    if (cardInfo != null) {
                        showData(cardInfo);
                    } else {
                        showHint("暂无数据！");
                    }
                }
            }

            @Override
            public void onFailed(int status) {
                binding.swipeRefreshLayout.setRefreshing(false);
                // Failure shows a retry hint in the empty view, whose tap action reloads.
                showHint("加载失败，请轻触屏幕重试！");
            }
        });
    }

    private void showData(ClubCardInfo cardInfo) {
        // Each field is written only when present, so a missing value keeps the previous text.
        if (cardInfo.getBalance() != null) {
            binding.tvBalanceValue.setText(MyUtils.getBigDecimalVal(cardInfo.getBalance()));
        }
        if (!TextUtils.isEmpty(cardInfo.getClubCardNo())) {
            binding.tvCardValue.setText(cardInfo.getClubCardNo());
        }
        ExpenseCalendarMerchant merchant = cardInfo.getMerchant();
        if (merchant != null) {
            // Loads the cover at 200x200, caches the source on disk and shows ic_merchant if the
            // load fails.
            Glide.with(_mActivity).load(merchant.getSmallCoverImg()).error(R.drawable.ic_merchant).override(200, 200)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(binding.imgAvatar);
            if (!TextUtils.isEmpty(merchant.getMerchantName())) {
                binding.tvBusinessName.setText(merchant.getMerchantName());
            }
        }
    }

    private void showHint(String str) {
        if (binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(str);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_expense_calendar) {
            if (cardInfo != null) { //消费日历
                Bundle args = new Bundle();
                args.putLong("cardId", cardInfo.getId());
                nextFragment(ExpenseCalendarFragment.newInstance(args));
            }
        } else if (view.getId() == R.id.tv_merchants_homepage) {
            if (cardInfo != null && cardInfo.getMerchant() != null) {  //商家主页
                Bundle args = new Bundle();
                args.putLong("merchantId", cardInfo.getMerchant().getId());
                nextFragment(AllianceShopInfoFragment.newInstance(args));
            }
        } else if (view.getId() == R.id.tv_platform_statement) {  //平台声明
            Bundle args = new Bundle();
            WebPageType webPageType = new WebPageType();
            webPageType.setTitle(WebViewPageType.MERCHANT_MEMBER.title);
            // The enum id is turned into a String by concatenation because setId takes a String.
            webPageType.setId(WebViewPageType.MERCHANT_MEMBER.id + "");
            args.putSerializable("webPageType", webPageType);
            start(WebViewFragment.newInstance(args));
        } else if (view.getId() == R.id.iv_code) {   //会员卡二维码
            // The QR screen opens only for a loaded card whose balance is strictly above zero; a
            // balance of 0.00 or a null card shows the insufficient-balance toast.
            if (cardInfo != null && cardInfo.getBalance() != null && cardInfo.getBalance().doubleValue() > 0) {
                Bundle args = new Bundle();
                args.putLong("cardId", cardInfo.getId());
                args.putString("clubCardNo", cardInfo.getClubCardNo());
                ExpenseCalendarMerchant merchant = cardInfo.getMerchant();
                // Merchant name and cover are added only when the card has a merchant; cardId and
                // clubCardNo are always passed.
                if (merchant != null) {
                    args.putString("merchantName", merchant.getMerchantName());
                    args.putString("smallCoverImg", merchant.getSmallCoverImg());
                }
                nextFragment(ClubCardQrCodeFragment.newInstance(args));
            } else {
                Toast.makeText(_mActivity, "会员卡余额不足!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
