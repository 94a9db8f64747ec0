/*
 * Shows the detail page for one won prize that is redeemed in store, building on the shared
 * fetch-and-render flow of its base class. onCreateView inflates the binding and then runs
 * initData, bindViews and initViews in that order, so the base class's view lookups and info
 * request start before the toolbar, ad banner and click handlers are set up. When the request
 * returns, showData first fills the common goods and merchant fields in the base class. It then
 * picks the status banner, the redemption code and QR image, and the pay button state from the
 * order status and pay deadline. A successful gift from the toolbar menu posts a
 * WinningTransferEvent that this fragment receives itself, which refetches the info and redraws
 * the page.
 */
package com.tn.omg.common.app.fragment.grab;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.show.ShowUploadFragment;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.app.popup.GrantDialog;
import com.tn.omg.common.app.view.TimeTextView;
import com.tn.omg.common.databinding.FragmentWinninginfoConsumeBinding;
import com.tn.omg.common.event.WinningTransferEvent;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.grab.WinningRecord;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.AdvertisementOpenUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.ShareDialogUtils;
import com.tn.omg.common.utils.T;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WinningInfoConsumeFragment extends WinningInfoFragment implements View.OnClickListener,AdvertisementOpenListener {

    /**
     * Set in onCreateView before anything else reads it; its root becomes the mView that the base
     * class's $ lookups search.
     */
    FragmentWinninginfoConsumeBinding binding;
    /**
     * Built on the first gift request and reused afterwards, so it keeps the recordId and prize
     * name it was created with.
     */
    private GrantDialog grantDialog;

    /**
     * The bundle is read by initData: a long under "record" and an optional boolean under
     * "jumpToChildMessage".
     */
    public static WinningInfoConsumeFragment newInstance(Bundle bundle) {
        WinningInfoConsumeFragment fragment = new WinningInfoConsumeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_winninginfo_consume, container, false);
        // mView must be assigned before initData, because every $ lookup there searches it.
        mView = binding.getRoot();
        // initData starts the asynchronous info request, so showData runs later in its callback,
        // after initViews has finished.
        initData();
        bindViews();
        initViews();
        return attachToSwipeBack(mView);
    }

    private void initViews() {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists; EventBus also picks up the base class's @Subscribe method, so order status
        // changes trigger a refetch too.
        EventBus.getDefault().register(this);
        // The bottom ad is requested only when a city was saved in shared preferences under
        // "city".
        City city = SPUtil.getObjFromShare("city", City.class);
        if (city != null) {
            getBottomAd(city);
        }
        binding.includeToolbar.toolbar.setTitle("奖品详情");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        // The arrow is made visible here whatever the prize state; showData may later attach a
        // click listener to the goods row.
        imgRight.setVisibility(View.VISIBLE);
        showToolBarRight();
        binding.includeAds.btnToWinninglist.setOnClickListener(this);
        binding.includeCode.btnSubmitOrder.setOnClickListener(this);
        binding.includeAds.adImageView.setAdvertisementOpenListener(this);
    }

    @Override
    public void onClick(View v) {
        L.v("==========onClick=========" + winningInfo.getPrizeGoods().getCurrentPrice());
        if (v.getId() == R.id.btn_to_winninglist) {
            start(WinningListFragment.newInstance());
        } else if (v.getId() == R.id.btn_submitOrder) {
            // Only a prize with a current price above zero has an order to pay; with no order, or
            // status 1, 3 or 4, the submit page opens with the whole WinningInfo and the recordId,
            // and any other status shows a toast instead.
            if (winningInfo.getPrizeGoods().getCurrentPrice() > 0) {
                if (winningInfo.getOrder() == null || winningInfo.getOrder().getStatus() == 3 || winningInfo.getOrder().getStatus() == 4 || winningInfo.getOrder().getStatus() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goods", winningInfo);
                    bundle.putLong("record", recordId);
                    start(SubmitGrabOrderFragment.newInstance(bundle));
                } else {
                    T.l("该抢单超时未支付，已失效");
                }
            }
        }
    }

    private void getBottomAd(City mCity) {
        // The ad area is shown before the request returns; the image inside is shown only on
        // errcode 0 with a non-empty list, and only the first ad is used, while a failure changes
        // nothing further.
        binding.includeAds.llAds.setVisibility(View.VISIBLE);
        String ids = "9";
        // The query carries the city id, the types string and a fixed sysName of "user_app".
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/adv/listByTypes?cityId=%s&types=%s&sysName=%s", mCity.getId(), ids, "user_app"), HeaderHelper.getHeader(),
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            List<Advertisement> banner_ad = JsonUtil.toList(result.getData(), Advertisement.class);
                            if (banner_ad != null && !banner_ad.isEmpty()) {
                                binding.includeAds.adImageView.setVisibility(View.VISIBLE);
                                binding.includeAds.adImageView.setAdvertisement(banner_ad.get(0));
                            }
                        }
                    }

                    @Override
                    public void onFailed(int errCode) {
                    }
                });
    }

    @Override
    public void showData() {
        // The super call must come first: it assigns prize, merchart and address, which
        // showOrderInfo and the menu handler read.
        super.showData();

        // Opened from the list, the button back to the winning list is hidden.
        if (isListComing) {
            binding.includeAds.btnToWinninglist.setVisibility(View.GONE);
        }

        // The checks run in order transferred, received, overdue, so a prize that is both received
        // and overdue shows the received text; each of the three hides the code panel, and
        // otherwise the banner keeps its layout state.
        if (winningInfo.isTransfer()) {
            binding.includeCode.llCode.setVisibility(View.GONE);
            binding.imgStatus.setImageResource(R.drawable.ic_warning);
            binding.tvStatus.setText("该奖品已转增给");
            // This view is looked up through the base class's $ cache rather than the binding.
            TextView tvUser = $(R.id.tv_transfer_user);
            tvUser.setVisibility(View.VISIBLE);
            tvUser.setText("\"" + winningInfo.getTransferDonationUser().getNickName() + "\"");
        } else if (winningInfo.isReceive()) {
            binding.includeCode.llCode.setVisibility(View.GONE);
            binding.tvStatus.setText("已兑换");
        } else if (winningInfo.getActivity().isOverdue()) {
            binding.includeCode.llCode.setVisibility(View.GONE);
            binding.imgStatus.setImageResource(R.drawable.ic_warning);
            binding.tvStatus.setText("已失效");
        }

        // The code and QR image are filled even when the code panel is hidden, so a later branch
        // that shows the panel displays current values.
        binding.includeCode.tvCode.setText(winningInfo.getWinningVerificationCode());
        Glide.with(_mActivity).load(winningInfo.getQrcodePath()).into(binding.includeCode.imgCode);
        // Runs last, so for a priced prize its visibility choices for the code panel and status
        // row override those made above.
        showOrderInfo();
    }

    private void showOrderInfo() {
        // The countdown is hidden first and shown again only in the unpaid-within-deadline branch.
        binding.includeCode.timeTextView.setVisibility(View.GONE);
        if (prize.getCurrentPrice() > 0) {
            btnSubmit.setVisibility(View.VISIBLE);
            if (winningInfo.getOrder() == null || winningInfo.getOrder().getStatus() == 3 || winningInfo.getOrder().getStatus() == 4 || winningInfo.getOrder().getStatus() == 1) {
                // Remaining time is payExpire minus now in milliseconds; for example a deadline
                // 60000 ms ahead gives 60000, so the pay label and countdown appear, while zero or
                // less takes the expired branch.
                if (winningInfo.getPayExpire() - System.currentTimeMillis() > 0) {
                    btnSubmit.setText("支付");

                    binding.includeCode.llCode.setVisibility(View.GONE);
                    binding.llStatus.setVisibility(View.GONE);
                    binding.includeCode.timeTextView.setVisibility(View.VISIBLE);
                    binding.includeCode.timeTextView.setTimes(winningInfo.getPayExpire(), TimeTextView.ORDER);
                    // When the countdown ends, the button is disabled with the expired text and
                    // the timer hidden; the code panel and status row stay hidden, and the
                    // position argument is not used.
                    binding.includeCode.timeTextView.setOnTimeFinishListener(new TimeTextView.OnTimeFinishListener() {
                        @Override
                        public void onTimeFinish(int position) {
                            btnSubmit.setText("该抢单超时未支付，已失效");
                            btnSubmit.setEnabled(false);
                            binding.includeCode.timeTextView.setVisibility(View.GONE);
                        }
                    });
                } else {
                    btnSubmit.setText("该抢单超时未支付，已失效");
                    btnSubmit.setEnabled(false);
                    binding.includeCode.llCode.setVisibility(View.GONE);
                    binding.llStatus.setVisibility(View.GONE);
                }
            } else if (winningInfo.getOrder().getStatus() == 2 || winningInfo.getOrder().getStatus() == 5) {
                binding.includeCode.llCode.setVisibility(View.VISIBLE);
                binding.llStatus.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.GONE);
            } else {
                btnSubmit.setText("该订单已取消");
                btnSubmit.setEnabled(false);
                binding.includeCode.llCode.setVisibility(View.GONE);
                binding.llStatus.setVisibility(View.GONE);
            }
        } else {
            // A prize priced at zero or below never shows the button.
            btnSubmit.setVisibility(View.GONE);
        }
    }

    private void popupwindow() {
        if (grantDialog == null) {
            grantDialog = new GrantDialog(_mActivity, recordId, prize.getName()) {
                @Override
                public void returnListener(boolean isSuccess) {
                    // Only a successful gift posts the event; this fragment's own subscriber then
                    // refetches the info.
                    if (isSuccess) {
                        EventBus.getDefault().post(new WinningTransferEvent());
                    }
                }
            };
            // Requested once, right after construction and before the first show.
            grantDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        grantDialog.show();
    }

    private void showToolBarRight() {
        // Called only from initViews, so the menu items are inflated once per view.
        binding.includeToolbar.toolbar.inflateMenu(R.menu.winninginfo_item);
        binding.includeToolbar.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.winginginfo_show) {
                    Bundle bun = new Bundle();
                    // The record handed to the upload page is built from the latest fetched info,
                    // so its flags match what showData last displayed.
                    WinningRecord record = new WinningRecord();
                    record.setActivityId(winningInfo.getActivity().getId());
                    record.setGoodsId(prize.getId());
                    record.setActivityParticipationRecordId(recordId);
                    record.setActivityTitle(prize.getName());
                    record.setIsTransfer(winningInfo.isTransfer());
                    record.setShipped(winningInfo.isShipped());
                    record.setIsReceive(winningInfo.isReceive());
                    record.setOverdue(winningInfo.getActivity().isOverdue());
                    record.setDelivery(prize.isDelivery());
                    bun.putSerializable("record", record);
                    start(ShowUploadFragment.newInstance(bun));
                } else if (item.getItemId() == R.id.winginginfo_share) {
                    // An empty prize image falls back to a fixed logo image for the share card.
                    String url = winningInfo.getPrizeGoods().getImg();
                    if (TextUtils.isEmpty(url)) {
                        url = "http://images.example/Public/Images/logo.png";
                    }
                    new ShareDialogUtils(_mActivity).showShareDialog("我在天呐抢到商品啦！！！", "我在天呐抢到商品啦！！！"
                            , 0, url, winningInfo.getShareUrl());
                } else if (item.getItemId() == R.id.winginginfo_send) {//赠送
                    // Gifting is refused with the same precedence as the status banner
                    // (transferred, then received, then overdue); only a prize in none of these
                    // states opens the gift dialog.
                    if (winningInfo.isTransfer()) {
                        Snackbar.make(binding.tvStatus,
                                "该奖品已转增给\"" + winningInfo.getTransferDonationUser().getNickName() + "\"", Snackbar.LENGTH_LONG).show();
                    } else if (winningInfo.isReceive()) {
                        Snackbar.make(binding.tvStatus, "该奖品已兑换", Snackbar.LENGTH_LONG).show();
                    } else if (winningInfo.getActivity().isOverdue()) {
                        Snackbar.make(binding.tvStatus, "该奖品已失效", Snackbar.LENGTH_LONG).show();
                    } else {
                        popupwindow();
                    }
                }
                // Every item returns false, including the handled ones.
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the base teardown, pairing the register call in initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onWinningTransfer(WinningTransferEvent event) {
        // Refetching re-runs showData, which resets texts, visibility and listeners from the new
        // data.
        doGetInfo();
    }

    @Override
    public void openWayListener(Context context, Advertisement advertisement) {
        // Ad taps are passed, with the context supplied by the ad view, to AdvertisementOpenUtil.
        AdvertisementOpenUtil.openWay(context, advertisement);
    }
}
