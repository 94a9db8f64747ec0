/*
 * Base for prize detail screens. A subclass passes its layout to the constructor. initData reads
 * the record id and notification flag from the arguments and requests the record. On success the
 * callback stores it and calls showWinningInfo, which subclasses extend. showWinningInfo fills the
 * goods and merchant views and decides whether the goods row opens the activity screen. One click
 * listener sends the merchant location row, call icon and goods row to the route screen, a phone
 * picker or GrabInfoFragment.
 */
package com.tn.omg.app.fragment.grab;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.route.RouteActivity;
import com.tn.omg.model.MyLocation;
import com.tn.omg.model.account.ShippingAddress;
import com.tn.omg.model.account.WinningRecord;
import com.tn.omg.model.grab.WinningInfo;
import com.tn.omg.model.grab.WinningInfoMerchart;
import com.tn.omg.model.grab.WinningInfoPrize;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;
import com.tn.omg.utils.ImageLoader;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.LogUtils;
import com.tn.omg.utils.MoneyUtils;
import com.tn.omg.utils.PreferenceUtils;
import com.tn.omg.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽象类  奖品详情
 */

public abstract class WinningInfoFragment extends XXXFragment {


    @Bind(R.id.img_goods)
    ImageView imgGoods;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_subTitle)
    TextView tvSubTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.tv_merchant_name)
    TextView tvMerchantName;
    @Bind(R.id.tv_merchant_address)
    TextView tvMerchantAddress;
    @Bind(R.id.tv_merchant_distance)
    TextView tvMerchantDistance;

    /**
     * Set from the response in loadWinningInfo and null until the first successful load.
     */
    protected WinningInfo winningInfo;
    /**
     * prize, merchant, shippingAddress and activityId are copied from winningInfo in
     * showWinningInfo, so they are only valid after a load.
     */
    protected WinningInfoPrize prize;
    protected WinningInfoMerchart merchant;
    protected ShippingAddress shippingAddress;
    protected WinningRecord winningRecord;
    /**
     * Read from the record argument in initData and sent as the id in the detail request.
     */
    protected long recordId;
    protected long activityId;

    /**
     * Set by showWinningInfo for physical prizes that are not transferred: true when the record
     * has no shipping address.
     */
    protected boolean addressMissing = false;
    protected boolean jumpToChildMsg = false;  //通知跳转

    public WinningInfoFragment(@LayoutRes int layoutResID) {
        super(layoutResID);
    }

    @Override
    public void initData() {

        // Arguments must be supplied. A missing record key reads as 0, and that id is then
        // requested.
        recordId = getArguments().getLong("record");

        jumpToChildMsg = getArguments().getBoolean("jumpToChildMsg", false);

        // The request is asynchronous, so views are only touched in its success callback.
        loadWinningInfo();
    }

    @Override
    public void initView() {
        // Both rows share the same listener, which switches on the view id.
        findView(R.id.ll_merchant_location).setOnClickListener(clickListener);
        findView(R.id.iv_call).setOnClickListener(clickListener);
    }

    protected void loadWinningInfo() {
        // %s turns the long id into text, so record 42 requests id=42.
        ApiClient.getInstance().get(String.format("detail@ActivityParticipateAction.action?id=%s", recordId), AppContext.getToken(), new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                // Only errcode 0 counts as success. Other codes and failures leave the screen
                // unchanged, with ll_parent as the layout set it.
                if (result.getErrcode() == 0) {
                    winningInfo = JsonUtils.parseObject(result.getData(), WinningInfo.class);
                    showWinningInfo();
                }
            }

            @Override
            public void onFailure(int errcode) {

            }
        });
    }

    public void showWinningInfo() {
        // The content container is made visible only once data is present.
        findView(R.id.ll_parent).setVisibility(View.VISIBLE);

        prize = winningInfo.getPrizeGoods();
        merchant = winningInfo.getMerchant();
        shippingAddress = winningInfo.getShippingAddress();
        activityId = winningInfo.getActivity().getId();

        // The goods row gets the listener and arrow when the prize is not physical, or physical
        // and transferred, or physical with an address, or physical with no address and an overdue
        // activity. A physical, untransferred prize with no address and a live activity gets
        // neither.
        if (prize.isDelivery()) {
            //实物
            if (winningInfo.isTransfer()) {
                findView(R.id.ll_goodsInfo).setOnClickListener(clickListener);
                imgRight.setVisibility(View.VISIBLE);
            } else {
                if (winningInfo.getShippingAddress() == null) {
                    if (winningInfo.getActivity().isOverdue()) {
                        findView(R.id.ll_goodsInfo).setOnClickListener(clickListener);
                        imgRight.setVisibility(View.VISIBLE);
                    }
                    // Set even when the row was made clickable for an overdue activity.
                    addressMissing = true;
                } else {
                    addressMissing = false;
                    findView(R.id.ll_goodsInfo).setOnClickListener(clickListener);
                    imgRight.setVisibility(View.VISIBLE);
                }
            }
        } else {
            //非实物
            imgRight.setVisibility(View.VISIBLE);
            findView(R.id.ll_goodsInfo).setOnClickListener(clickListener);
        }

        ImageLoader.display(imgGoods, prize.getImg());
        tvTitle.setText(prize.getName());
        tvSubTitle.setText(prize.getSubName());
        // Puts a currency sign in front of the price formatted by MoneyUtils.
        tvPrice.setText("\u00a5" + MoneyUtils.formatPrice(prize.getPrice()));
        // The strike-through flag is added to the existing paint flags.
        tvPrice.getPaint().setFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        tvMerchantName.setText(merchant.getName());
        tvMerchantAddress.setText(merchant.getAddress());

        // The distance is only set when the merchant has both coordinates. Otherwise
        // tv_merchant_distance keeps its layout text.
        if (merchant.getLatitude() != null && merchant.getLongitude() != null) {
            LatLng latLng = new LatLng(merchant.getLatitude(), merchant.getLongitude());
            MyLocation myLocation = PreferenceUtils.getObject("location", MyLocation.class);
            if (myLocation != null) {
                // The straight-line distance is cut to an int, so 1234.9 becomes 1234 before
                // MoneyUtils formats it.
                int distance = (int) AMapUtils.calculateLineDistance(latLng, new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
                LogUtils.log("距离:" + distance);
                tvMerchantDistance.setText("离我" + MoneyUtils.formatDistance(distance));
            } else {
                tvMerchantDistance.setText("您未定位");
            }
        }
    }

    /**
     * ll_goodsInfo only reaches this listener when showWinningInfo attached it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_merchant_location:
                    //打开查看路线
                    openMerchantRoute();
                    break;
                case R.id.iv_call:
                    //商户电话
                    showMerchantPhoneDialog();
                    break;
                case R.id.ll_goodsInfo:
                    Bundle bundle = new Bundle();
                    // activityId is the value stored by the most recent showWinningInfo.
                    bundle.putLong("activityId", activityId);
                    activity2.startFragment(new GrabInfoFragment(), bundle);
                    break;
            }
        }
    };

    /**
     * 显示商户电话弹出框
     */
    private void showMerchantPhoneDialog() {
        // Collects the non-empty phone and telPhone values, so the list has zero, one or two
        // entries.
        final List<String> phones = new ArrayList<>();
        if (!TextUtils.isEmpty(merchant.getPhone())) {
            phones.add(merchant.getPhone());
        }
        if (!TextUtils.isEmpty(merchant.getTelPhone())) {
            phones.add(merchant.getTelPhone());
        }

        AlertDialog dialog = new AlertDialog.Builder(activity2)
                .setItems(phones.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int position) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        // position indexes phones directly, which is valid because the items shown
                        // were built from the same list.
                        intent.setData(Uri.parse("tel:" + phones.get(position)));
                        startActivity(intent);
                    }
                }).create();
        // The window is set to 400 by 200 after show, which resets the window layout.
        dialog.show();
        dialog.getWindow().setLayout(400, 200);
    }

    /**
     * 打开商户路线
     */
    private void openMerchantRoute() {
        // A null, zero or negative latitude counts as unlocated. The longitude is not checked.
        if (merchant.getLatitude() == null || merchant.getLatitude() <= 0) {
            ToastUtils.show("商家未定位");
        } else {
            //跳转到地图主页(路线规划)
            Intent intent = new Intent();
            // Coordinates, name and address are passed to RouteActivity as extras under these
            // keys.
            intent.putExtra("Latitude", merchant.getLatitude());
            intent.putExtra("Longitude", merchant.getLongitude());
            intent.putExtra("storeName", merchant.getName());
            intent.putExtra("storeAddress", merchant.getAddress());
            intent.setClass(activity2, RouteActivity.class);
            activity2.startActivity(intent);
        }
    }

}
