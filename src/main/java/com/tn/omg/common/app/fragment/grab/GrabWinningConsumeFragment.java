/*
 * Shows a won grab prize of the consumable kind: the base class fetches the winning record and
 * fills the shared goods header, and this subclass adds the verification code and QR code, a
 * payment countdown, a bottom ad and a toolbar menu for uploading a show entry, sharing and
 * transferring the prize. onCreateView must run initData, bindViews and initViews in that order,
 * since initViews and showData use fields and views set by the earlier steps. Refreshes always go
 * through doGetInfo then showData, triggered by EventBus events while the fragment is registered
 * between initViews and onDestroyView.
 */
package com.tn.omg.common.app.fragment.grab;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.show.ShowUploadFragment;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.app.popup.GrantDialog;
import com.tn.omg.common.app.view.TimeTextView;
import com.tn.omg.common.databinding.FragmentGrabwinningConsumeBinding;
import com.tn.omg.common.event.WinningTransferEvent;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.grab.WinningRecord;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.AdvertisementOpenUtil;
import com.tn.omg.common.utils.BitmapUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.ShareDialogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 抢单消费中奖 使用
 *
 * 未消费：显示二维码
 */
public class GrabWinningConsumeFragment extends GrabWinningResultFragment implements View.OnClickListener, AdvertisementOpenListener {

    /**
     * Data-binding object for this layout; the toolbar, ads and code include blocks are reached
     * through it, while the base class finds shared views by id on the same root.
     */
    FragmentGrabwinningConsumeBinding binding;//仅限当前fragment使用的控件
    /**
     * Created on the first transfer request and reused afterwards, so later shows keep the prize
     * name captured when it was built.
     */
    private GrantDialog grantDialog;

    /**
     * The arguments must carry the winning record id under the key "record"; initData reads it
     * with getLong, which gives 0 when the key is absent.
     */
    public static GrabWinningConsumeFragment newInstance(Bundle data) {
        GrabWinningConsumeFragment fragment = new GrabWinningConsumeFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mView must be set before bindViews, because the base class's $ lookup searches inside
        // mView.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_grabwinning_consume, container, false);
        mView = binding.getRoot();
        // initData starts the record request; its response reaches showData, which relies on the
        // views bound in bindViews.
        initData();
        bindViews();
        initViews();
        return attachToSwipeBack(mView);
    }

    private void initViews() {
        // Registering here also subscribes the inherited onOrderStatusChangeEvent, since EventBus
        // collects subscriber methods from superclasses; onDestroyView removes the registration.
        EventBus.getDefault().register(this);

        binding.includeToolbar.toolbar.setTitle("奖品详情");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        imgRight.setVisibility(View.VISIBLE);
        // Relies on the toolbar field already bound by bindViews.
        showToolBarRight();
        //获取底部广告条
        if (city != null) {
            getBottomAd(city);
        }
        binding.includeAds.btnToWinninglist.setOnClickListener(this);
        binding.includeCode.btnSubmitOrder.setOnClickListener(this);
        binding.includeAds.adImageView.setAdvertisementOpenListener(this);
    }

    private void getBottomAd(City mCity) {
        binding.includeAds.llAds.setVisibility(View.VISIBLE);
//type、9-底部
        String ids = "9";
        // Asks only for advertisement type 9, which the comment above marks as the bottom slot,
        // for the current city.
        String url = String.format("api/adv/listByTypes?cityId=%s&types=%s&sysName=%s", city.getId(), ids, "user_app");
        HttpHelper.getHelper().httpsAppUserGet(url, HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    // Only the first returned ad is displayed; an empty list leaves adImageView's
                    // visibility untouched.
                    List<Advertisement> banner_adList = JsonUtil.toList(result.getData(), Advertisement.class);
                    if (banner_adList != null && !banner_adList.isEmpty()) {
                        binding.includeAds.adImageView.setVisibility(View.VISIBLE);
                        binding.includeAds.adImageView.setAdvertisement(banner_adList.get(0));
                    }
                }
            }

            // Network failures are ignored, so the page simply shows no ad.
            @Override
            public void onFailed(int status) {

            }
        });
    }

    @Override
    public void showData() {
        // super.showData must run first: it sets prize from winningInfo, and the price check below
        // reads prize.
        super.showData();
        //未消费
        binding.includeAds.btnToWinninglist.setVisibility(View.GONE);//查看中奖列表消失
        binding.includeCode.llCode.setVisibility(View.VISIBLE);//显示二维码界面
        //设置二维码验证码信息
        binding.includeCode.tvCode.setText(winningInfo.getWinningVerificationCode());//验证码
        BitmapUtils.downloadImage(binding.includeCode.imgCode, winningInfo.getQrcodePath());//二维码

        binding.includeCode.timeTextView.setVisibility(View.GONE);//倒计时
        //服务类 相关
        if (prize.getCurrentPrice() > 0) {
            // Only priced prizes get the submit button; orders that are absent or in status 1, 3
            // or 4 take the payment path, status 2 or 5 shows the QR code, and any other status is
            // shown as cancelled.
            submitBtn.setVisibility(View.VISIBLE);
            //付款中 未消费
            if (winningInfo.getOrder() == null || winningInfo.getOrder().getStatus() == 3 || winningInfo.getOrder().getStatus() == 4 || winningInfo.getOrder().getStatus() == 1) {
                //付款时间 是否超时
                if (winningInfo.getPayExpire() - System.currentTimeMillis() > 0) {
                    //未付款
                    submitBtn.setText("支付");
                    // For example, with getPayExpire 600000 ms after the current time the
                    // difference is positive, so the button reads pay and the QR code is replaced
                    // by a countdown to that instant.
                    binding.includeCode.llCode.setVisibility(View.GONE);//隐藏二维码界面
                    binding.includeCode.timeTextView.setVisibility(View.VISIBLE);//倒计时
                    binding.includeCode.timeTextView.setTimes(winningInfo.getPayExpire(), TimeTextView.ORDER);
                    // When the countdown ends the button becomes a disabled expiry notice,
                    // matching the else branch below without a refetch.
                    binding.includeCode.timeTextView.setOnTimeFinishListener(new TimeTextView.OnTimeFinishListener() {
                        @Override
                        public void onTimeFinish(int position) {
                            submitBtn.setText("该抢单超时未支付，已失效");
                            submitBtn.setEnabled(false);
                            binding.includeCode.timeTextView.setVisibility(View.GONE);//倒计时
                        }
                    });
                } else {
                    // The deadline had already passed at load time: the button stays visible but
                    // disabled, so onClick gets no taps from it.
                    submitBtn.setText("该抢单超时未支付，已失效");
                    submitBtn.setEnabled(false);
                    binding.includeCode.llCode.setVisibility(View.GONE);//隐藏二维码界面
                }
            } else if (winningInfo.getOrder().getStatus() == 2 || winningInfo.getOrder().getStatus() == 5) {
                //未消费
                binding.includeCode.llCode.setVisibility(View.VISIBLE);//显示二维码界面
                // Paid orders need no further action, so only the QR code remains.
                submitBtn.setVisibility(View.GONE);
            } else {
                // Any other status is displayed as a cancelled order.
                submitBtn.setText("该订单已取消");
                submitBtn.setEnabled(false);
                binding.includeCode.llCode.setVisibility(View.GONE);//隐藏二维码界面
            }
        } else {
            // Free prizes have no payment step; the QR code made visible above stays shown.
            submitBtn.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View view) {
        L.v("onclick--------" + view + "," + winningInfo.getPrizeGoods().getCurrentPrice());
        if (view.getId() == R.id.btn_to_winninglist) {
            start(WinningListFragment.newInstance());
        } else if (view.getId() == R.id.btn_submitOrder) {
            //点击提交订单
            if (winningInfo.getPrizeGoods().getCurrentPrice() > 0) {
                // Repeats the payment-path status test from showData; taps with other statuses
                // only show an expiry toast.
                if (winningInfo.getOrder() == null || winningInfo.getOrder().getStatus() == 3 || winningInfo.getOrder().getStatus() == 4 || winningInfo.getOrder().getStatus() == 1) {
                    Bundle bundle = new Bundle();
                    // The submit screen receives the whole WinningInfo under "goods" and the
                    // record id under "record".
                    bundle.putSerializable("goods", winningInfo);
                    bundle.putLong("record", recordId);
                    start(SubmitGrabOrderFragment.newInstance(bundle));
                } else {
                    com.tn.omg.common.utils.T.l("该抢单超时未支付，已失效");
                }
            }
        }
    }

    //仅限当前页面的 popupwindow

    /**
     * 转让
     */
    private void popupwindow() {
        if (grantDialog == null) {
            // The dialog calls returnListener with the transfer outcome; only a successful
            // transfer posts WinningTransferEvent, which onWinningTransfer turns into a refetch.
            grantDialog = new GrantDialog(_mActivity, recordId, prize.getName()) {
                @Override
                public void returnListener(boolean pass) {
                    if (pass) {
                        //转让成功后通知刷新
                        EventBus.getDefault().post(new WinningTransferEvent());
                    }
                }
            };
            // Applied once at creation, before the dialog is first shown.
            grantDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        grantDialog.show();
    }

    /**
     * 显示 右上角
     */
    private void showToolBarRight() {
        // The item handling below reads winningInfo and prize as set by the latest showData.
        toolbar.inflateMenu(R.menu.winninginfo_item);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.winginginfo_show) {//晒单
                    Bundle bundle = new Bundle();
                    WinningRecord record = new WinningRecord();
                    // Builds a WinningRecord from the loaded details for the upload screen, which
                    // receives it under "record".
                    record.setActivityId(winningInfo.getActivity().getId());
                    record.setGoodsId(prize.getId());
                    record.setActivityParticipationRecordId(recordId);
                    record.setActivityTitle(prize.getName());
                    record.setIsTransfer(winningInfo.isTransfer());
                    record.setShipped(winningInfo.isShipped());
                    record.setIsReceive(winningInfo.isReceive());
                    record.setOverdue(winningInfo.getActivity().isOverdue());
                    record.setDelivery(prize.isDelivery());

                    bundle.putSerializable("record", record);
                    start(ShowUploadFragment.newInstance(bundle));
                } else if (item.getItemId() == R.id.winginginfo_share) {//分享
                    ShareDialogUtils dialogUtils = new ShareDialogUtils(_mActivity);
                    dialogUtils.showShareDialog("我在星果抢到商品啦！！！", "我在星果得到奖品啦！！！", 0, winningInfo.getPrizeGoods().getImg(), winningInfo.getShareUrl());
                } else if (item.getItemId() == R.id.winginginfo_send) {//转送

                    // Checks run in the order transferred, received, overdue, so a transferred
                    // prize always reports its recipient even when also overdue; only when none
                    // apply is the transfer dialog opened.
                    if (winningInfo.isTransfer()) {
                        Snackbar.make(binding.includeToolbar.toolbar, "该奖品已转增给\"" + winningInfo.getTransferDonationUser().getNickName() + "\"", Snackbar.LENGTH_LONG).show();
                    } else if (winningInfo.isReceive()) {
                        Snackbar.make(binding.includeToolbar.toolbar, "该奖品已兑换", Snackbar.LENGTH_LONG).show();
                    } else if (winningInfo.getActivity().isOverdue()) {
                        Snackbar.make(binding.includeToolbar.toolbar, "该奖品已失效", Snackbar.LENGTH_LONG).show();
                    } else {
                        popupwindow();
                    }
                }
                // Returning false reports the menu click as not consumed.
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down so events no longer reach doGetInfo and
        // showData for this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onWinningTransfer(WinningTransferEvent event) {
        // Refetches the record so the page reflects a transfer made through the dialog.
        doGetInfo();
    }

    @Override
    public void openWayListener(Context context, Advertisement advertisement) {
        // Ad taps from adImageView are handed to the shared opener with the tapped advertisement.
        AdvertisementOpenUtil.openWay(context, advertisement);
    }
}
