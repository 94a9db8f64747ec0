/*
 * Shows one winning record and lets the winner choose and submit a shipping address, transfer the
 * prize, post a show entry or share it. After the superclass has the record, showWinningInfo picks
 * a layout: transferred, address missing and expired, address missing but still open, or address
 * on record with a received, shipped or expired status. The chosen address is held in
 * shippingAddress2, which is filled from the record, the default-address request or a broadcast,
 * and is read by showAddress and submitAddress. A receiver registered in onAttach reloads the
 * record after a transfer, or displays an address it receives. The toolbar menu is inflated at
 * most once, guarded by menuInitialized.
 */
package com.tn.omg.app.fragment.grab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.fragment.account.ShippingAddrListFragment;
import com.tn.omg.app.fragment.show.ShowUploadFragment;
import com.tn.omg.app.view.AdImageView;
import com.tn.omg.app.view.dialog.ConfirmDialog;
import com.tn.omg.model.Advertisement;
import com.tn.omg.model.City;
import com.tn.omg.model.account.ShippingAddress;
import com.tn.omg.model.account.WinningRecord;
import com.tn.omg.model.grab.GrapAddressBody;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;
import com.tn.omg.utils.ImageLoader;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.PreferenceUtils;
import com.tn.omg.utils.ShareUtils;
import com.tn.omg.utils.ToastUtils;

import java.util.List;

/**
 * 中奖信息页，填写收货地址
 */
public class WinningInfoAddressFragment extends WinningInfoFragment {


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.address_address_txt)
    TextView addressAddressTxt;
    @Bind(R.id.address_person_txt)
    TextView addressPersonTxt;
    @Bind(R.id.img_addess_right)
    ImageView imgAddessRight;
    @Bind(R.id.img_address_add)
    ImageView imgAddressAdd;
    @Bind(R.id.address_phone_txt)
    TextView address_phone_txt;
    @Bind(R.id.ll_goodsInfo)
    LinearLayout llGoodsInfo;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    @Bind(R.id.ll_noaddress)
    LinearLayout llNoaddress;
    @Bind(R.id.ll_address_parent)
    LinearLayout ll_address_parent;
    @Bind(R.id.img_status)
    ImageView imgStatus;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.ll_status)
    LinearLayout llStatus;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.img_code)
    ImageView imgCode;
    @Bind(R.id.ll_code)
    LinearLayout llCode;
    @Bind(R.id.adImageView)
    AdImageView adImageView;
    @Bind(R.id.ll_ads)
    LinearLayout llAds;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.btn_to_winninglist)
    Button btn_to_winninglist;
    /**
     * City read from preferences in initData; loadAds puts its id into the ad request.
     */
    City city;
    private ConfirmDialog confirmDialog;
    /**
     * Address the screen shows and submitAddress sends. It stays null until the record, the
     * default-address call or a SHIPPINGADDR broadcast supplies one.
     */
    private ShippingAddress shippingAddress2;
    /**
     * Created once in onAttach and reused if the fragment attaches again.
     */
    private AddressReceiver addressReceiver;

    public WinningInfoAddressFragment() {
        super(R.layout.fragment_winninginfo_address);
    }

    @Override
    public void initData() {
        super.initData();
        city = PreferenceUtils.getObject("city", City.class);
    }

    @Override
    public void initView() {
        super.initView();
        toolbar.setTitle("奖品详情");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        // Tapping the navigation arrow hands control to activity2.goBack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.goBack();
            }
        });
    }

    /**
     * 加载并显示广告图
     */
    private void loadAds() {
        // The ad strip is made visible before the request, but the image inside it appears only
        // once a non-empty list comes back; after a nonzero errcode, an error or an empty list,
        // the strip stays visible with no image.
        llAds.setVisibility(View.VISIBLE);
        //加载广告banner
        final String url = "list@AdvertisementAction.action?cityId=" + city.getId() + "&type=9";
        ApiClient.getInstance().get(url, AppContext.getToken(), new ApiCallback() {
            @Override
            public void onResponse(ApiResult result) {
                if (result.getErrcode() == 0) {
                    List<Advertisement> list = JsonUtils.parseList(result.getData(), Advertisement.class);
                    if (list != null && !list.isEmpty()) {
                        adImageView.setVisibility(View.VISIBLE);
                        // Only the first advertisement is shown; any later entries in the list are
                        // dropped.
                        adImageView.setAdvertisement(activity2, list.get(0));
                    }
                }
            }

            @Override
            public void onError(int errorCode) {

            }
        });

    }

    @Override
    public void showWinningInfo() {
        // The superclass fills in the shared prize details first; the branches below then set
        // visibility for each state.
        super.showWinningInfo();
        // When jumpToChildMsg is set, the button that opens the winning list is hidden.
        if (jumpToChildMsg) {
            btn_to_winninglist.setVisibility(View.GONE);
        }
        // Transfer is checked before every other state, so a transferred prize hides the address,
        // code and submit button even if it was also shipped. The recipient's nickname is shown
        // wrapped in double quotes.
        if (winningInfo.isTransfer()) {
            llCode.setVisibility(View.GONE);
            ll_address_parent.setVisibility(View.GONE);
            imgStatus.setImageResource(R.drawable.ic_warning);
            tvStatus.setText("该奖品已转增给");
            //赠送给**
            TextView tv_transfer_user = (TextView) findView(R.id.tv_transfer_user);
            tv_transfer_user.setVisibility(View.VISIBLE);
            tv_transfer_user.setText("\"" + winningInfo.getTransferDonationUser().getNickName() + "\"");
            llStatus.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.GONE);
            loadAds();
            // initToolbarMenu is called in every final state except an open prize with no address,
            // so the menu stays absent in that state.
            initToolbarMenu();
        } else {
            // With addressMissing set, the expiry of the prize's activity decides between a
            // dead-end expired view and the address picker.
            if (addressMissing) {
                // 如果没有收货地址，检查奖品是否已过期
                if (winningInfo.getActivity().isOverdue()) {
                    // 已过期
                    llStatus.setVisibility(View.VISIBLE);
                    imgStatus.setImageResource(R.drawable.ic_warning);
                    tvStatus.setText("已失效");
                    btn_submit.setVisibility(View.GONE);
                    llCode.setVisibility(View.GONE);
                    ll_address_parent.setVisibility(View.GONE);
                    loadAds();
                    initToolbarMenu();
                } else {
                    // The default address arrives asynchronously, so shippingAddress2 may still be
                    // null here; a quick tap on submit then only shows the add-address toast.
                    loadDefaultAddress();
                    llStatus.setVisibility(View.GONE);
                    llCode.setVisibility(View.GONE);
                    llAds.setVisibility(View.GONE);
                }
            } else {
                // An address is already on record, so it is shown read-only: the arrow, submit
                // button and three hint lines are hidden, and the verification code row is shown.
                initToolbarMenu();
                imgAddessRight.setVisibility(View.GONE);
                btn_submit.setVisibility(View.GONE);
                llNoaddress.setVisibility(View.GONE);
                llAddress.setVisibility(View.VISIBLE);

                final TextView tv_info1 = (TextView) findView(R.id.tv_info1);
                tv_info1.setVisibility(View.GONE);
                final TextView tv_info2 = (TextView) findView(R.id.tv_info2);
                tv_info2.setVisibility(View.GONE);
                final TextView tv_info3 = (TextView) findView(R.id.tv_info3);
                tv_info3.setVisibility(View.GONE);
                llStatus.setVisibility(View.GONE);
                llCode.setVisibility(View.VISIBLE);

                // The record's own address replaces any earlier choice before showAddress reads
                // it.
                shippingAddress2 = winningInfo.getShippingAddress();
                showAddress();
                loadAds();

                // The states are checked in the order received, shipped, expired, so a received
                // prize shows only the received status even if its activity has since expired.
                if (winningInfo.isReceive()) {
                    //已收货
                    llStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("已收货");
                    btn_submit.setVisibility(View.GONE);
                    llCode.setVisibility(View.GONE);
                } else if (winningInfo.isShipped()) {
                    //已发货
                    llStatus.setVisibility(View.VISIBLE);
                    // Shipped keeps the verification code row visible, unlike the received and
                    // expired states.
                    tvStatus.setText("已发货");
                } else if (winningInfo.getActivity().isOverdue()) {
                    // 已过期
                    llStatus.setVisibility(View.VISIBLE);
                    imgStatus.setImageResource(R.drawable.ic_warning);
                    tvStatus.setText("已失效");
                    btn_submit.setVisibility(View.GONE);
                    llCode.setVisibility(View.GONE);
                    ll_address_parent.setVisibility(View.GONE);
                }
            }
        }
        // The code and QR image are set in every state, including those whose code row was hidden
        // above.
        tvCode.setText(winningInfo.getWinningVerificationCode());
        ImageLoader.display(imgCode, winningInfo.getQrcodePath());


    }

    /**
     * 加载默认收货地址
     */
    private void loadDefaultAddress() {
        final String url = "defaultAddr@ShippingAddressAction.action";
        ApiClient.getInstance().get(url, AppContext.getToken(), new ApiCallback() {
            @Override
            public void onResponse(ApiResult result) {
                // A nonzero errcode or a network error changes nothing; a zero errcode whose data
                // parses to null switches to the add-address row.
                if (result.getErrcode() == 0) {
                    shippingAddress2 = JsonUtils.parseObject(result.getData(), ShippingAddress.class);
                    if (shippingAddress2 == null) {
                        llNoaddress.setVisibility(View.VISIBLE);
                        llAddress.setVisibility(View.GONE);
                    } else {
                        showAddress();
                    }
                }
            }

            @Override
            public void onError(int errorCode) {

            }
        });

    }

    /**
     * 将地址显示在界面上
     */
    private void showAddress() {
        // Region and detailed address are joined with no separator, so region "X" and detail "Y"
        // display as "XY"; shippingAddress2 must be non-null when this runs.
        addressAddressTxt.setText(shippingAddress2.getRegion()+shippingAddress2.getDetailedAddress());
        addressPersonTxt.setText(shippingAddress2.getConsignee());
        address_phone_txt.setText(shippingAddress2.getPhone());
        llNoaddress.setVisibility(View.GONE);
        llAddress.setVisibility(View.VISIBLE);
    }


    /**
     * A new Bundle is built on every click, but only the two address cases put anything in it.
     */
    @OnClick({R.id.btn_submit, R.id.ll_address, R.id.ll_noaddress, R.id.btn_to_winninglist})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_submit:
                submitAddress();
                break;
            case R.id.ll_address:
                // The filled address row opens the address list only while addressMissing holds;
                // once an address is on record the row does nothing when tapped.
                if (addressMissing) {
                    bundle.putBoolean("JUMP_TO_Adds", true);
                    activity2.startFragment(new ShippingAddrListFragment(), bundle);
                }
                break;
            case R.id.ll_noaddress:
                // The add-address row opens the same list with the same JUMP_TO_Adds flag, without
                // the addressMissing check.
                bundle.putBoolean("JUMP_TO_Adds", true);
                activity2.startFragment(new ShippingAddrListFragment(), bundle);
                break;
            case R.id.btn_to_winninglist:
                // Passes null instead of a bundle, so the list opens with no arguments.
                activity2.startFragment(new WinningListFragment(),null);
                break;
        }
    }

    /**
     * 提交收货地址
     */
    private void submitAddress() {
        // With no address chosen nothing is sent, and the toast asks the user to add one.
        if (shippingAddress2 == null) {
            ToastUtils.show("请添加收货地址");
        } else {
            // The loading overlay is dismissed on success, on a nonzero errcode and on an error,
            // so every path through the callback clears it.
            activity2.showLoading("提交中...");
            GrapAddressBody body = new GrapAddressBody();
            // The request body pairs this winning record's id with the chosen address id.
            body.setId(winningInfo.getId());
            body.setShippingAddrId(shippingAddress2.getId());
            final String url = "saveShippingAddr@ActivityParticipateAction.action";
            ApiClient.getInstance().post(url, AppContext.getToken(), body, new ApiCallback() {
                @Override
                public void onResponse(ApiResult result) {
                    activity2.dismissLoading();
                    // On success the record is reloaded through loadWinningInfo; on failure the
                    // current address stays in place and a retry toast is shown.
                    if (result.getErrcode() == 0) {
                        // 重新加载中奖信息
                        loadWinningInfo();
                    } else {
                        ToastUtils.show("提交失败，请重试");
                    }
                }

                @Override
                public void onError(int errorCode) {
                    activity2.dismissLoading();
                    ToastUtils.show("提交失败，请重试");
                }
            });
        }
    }

    /**
     * 展示转增dialog
     */
    private void showTransferDialog() {
        // The dialog is built once and reused, so it keeps the recordId and prize name that were
        // current when it first opened.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(activity2, recordId, prize.getName()) {
                @Override
                public void onResult(boolean donation) {
                    // A confirmed transfer is sent as a TRANSFER broadcast, which this fragment's
                    // own AddressReceiver turns into a record reload.
                    if (donation) {
                        // 发送转增通知
                        Intent intent = new Intent("com.tn.omg.grab.TRANSFER");
                        activity2.sendBroadcast(intent);
                    }
                }
            };
        }
        confirmDialog.show();
    }

    /**
     * Guards initToolbarMenu so that repeated showWinningInfo calls do not inflate the menu items
     * a second time.
     */
    private boolean menuInitialized = false;

    private void initToolbarMenu() {
        if (!menuInitialized) {
            menuInitialized = true;
            toolbar.inflateMenu(R.menu.winninginfo_item);
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.winginginfo_send:
                            // Transfer is refused in the same priority order as the status line,
                            // with transferred first; the dialog opens only when none of the four
                            // states holds.
                            if (winningInfo.isTransfer()) {
                                ToastUtils.show("该奖品已转增给\"" + winningInfo.getTransferDonationUser().getNickName() + "\"");
                            } else if (winningInfo.isReceive()) {
                                ToastUtils.show("该奖品已收货");
                            } else if (winningInfo.isShipped()) {
                                ToastUtils.show("该奖品已发货");
                            } else if (winningInfo.getActivity().isOverdue()) {
                                ToastUtils.show("该奖品已失效");
                            } else {
                                showTransferDialog();
                            }
                            break;
                        case R.id.winginginfo_show:
                            Bundle bundle = new Bundle();
                            // A snapshot of the current record's ids and state flags, passed to
                            // ShowUploadFragment under the key "record".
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
                            bundle.putSerializable("record", record);
                            activity2.startFragment(new ShowUploadFragment(), bundle);
                            break;
                        case R.id.winginginfo_share:
                            ShareUtils shareUtils = new ShareUtils(activity2);
                            // Shares the prize image and the record's share link using a fixed
                            // title and text.
                            shareUtils.share("星橙", "我在星橙得到奖品啦！！！", winningInfo.getPrizeGoods().getImg(),winningInfo.getShareUrl());
                            break;
                    }
                    // Returns false for every item, including the three that were handled.
                    return false;
                }
            });

        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The receiver object is reused across attaches, but a new IntentFilter is built and
        // registered each time.
        if (addressReceiver == null) {
            addressReceiver = new AddressReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tn.omg.grab.TRANSFER");
        intentFilter.addAction("com.tn.omg.grab.SHIPPINGADDR");
        // Not exported, so only this app's own broadcasts reach the receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            // The RECEIVER_NOT_EXPORTED flag is passed only from API 33, where it exists; older
            // versions use the two-argument overload.
            context.registerReceiver(addressReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(addressReceiver, intentFilter);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters only when onAttach has created a receiver.
        if (addressReceiver != null) {
            activity2.unregisterReceiver(addressReceiver);
        }
    }

    /**
     * An inner class, so it can call loadWinningInfo and set shippingAddress2 on the enclosing
     * fragment directly.
     */
    private class AddressReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Comparing from the literal side means an intent with a null action matches neither
            // branch and is ignored.
            if ("com.tn.omg.grab.TRANSFER".equals(intent.getAction())) {
                // 转增后需重新加载中奖信息
                loadWinningInfo();
            } else if ("com.tn.omg.grab.SHIPPINGADDR".equals(intent.getAction())) {
                // 新的收货地址
                shippingAddress2 = (ShippingAddress) intent.getSerializableExtra("address");
                // The address taken from the "address" extra is displayed at once and is the one
                // submitAddress will send.
                showAddress();
            }
        }
    }
}
