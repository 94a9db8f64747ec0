/*
 * Serves as the base for won-prize detail pages: it caches shared views, fetches the prize record
 * from the server and renders the goods, price and merchant section. A subclass must set mView,
 * then call initData, which caches views and starts the request, and bindViews. When the request
 * succeeds, winningInfo is replaced and the overridable showData runs, so subclasses extend it by
 * calling super first. The $ helper caches view lookups by id, and commonListener sends taps on
 * the goods row, merchant location, more-branches row and call icon to the detail, map, merchant
 * list and dialer screens.
 */
package com.tn.omg.common.app.fragment.grab;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.route.RouteActivity;
import com.tn.omg.common.event.OrderStatusChangeEvent;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.grab.ShippingAddress;
import com.tn.omg.common.model.grab.WinningInfo;
import com.tn.omg.common.model.grab.WinningInfoMerchart;
import com.tn.omg.common.model.grab.WinningInfoPrize;
import com.tn.omg.common.model.grab.WinningRecord;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.BitmapUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public abstract class WinningInfoFragment extends BaseFragment {

    /**
     * Filled lazily by $; a lookup that finds nothing stores null, which reads back as missing, so
     * it is retried next time.
     */
    protected SparseArray<View> array;
    /**
     * The root that $ searches; the subclass assigns it before initData.
     */
    public View mView;

    /**
     * Read from the "record" argument; it forms the request path and is passed on to gift and
     * order screens.
     */
    protected long recordId;
    /**
     * Null until the first successful response and replaced on every refetch.
     */
    protected WinningInfo winningInfo;

    /**
     * Set in showData: true for a delivery prize that was not transferred and has no shipping
     * address.
     */
    protected boolean isSubmitAddress = false;
    /**
     * Read from the "jumpToChildMessage" argument and defaults to false.
     */
    protected boolean isListComing = false;
    /**
     * Read once in initData from shared preferences; null means no saved location.
     */
    MyLocation myLocation;

    /**
     * prize, merchart, address and activityId are copied out of winningInfo on each showData.
     */
    protected WinningRecord record;
    protected long activityId;
    protected ShippingAddress address;
    protected WinningInfoMerchart merchart;
    protected WinningInfoPrize prize;

    ImageView imgGoods;
    TextView tvTitle;
    TextView tvSubTitle;
    TextView tvPrice;
    TextView tvCurrentPrice;
    ImageView imgRight;
    TextView tvMerchantName;
    TextView tvMerchantAddress;
    TextView tvMerchantDistance;
    TextView tvMerchantMore;
    LinearLayout llMerchantMore;
    Button btnSubmit;

    public void initData(){
        imgGoods = $(R.id.img_goods);
        tvTitle = $(R.id.tv_title);
        tvSubTitle = $(R.id.tv_subTitle);
        tvPrice = $(R.id.tv_price);
        tvCurrentPrice = $(R.id.tv_currentPrice);
        imgRight = $(R.id.img_right);
        tvMerchantName = $(R.id.tv_merchant_name);
        tvMerchantAddress = $(R.id.tv_merchant_address);
        tvMerchantDistance = $(R.id.tv_merchant_distance);
        tvMerchantMore = $(R.id.tv_merchant_more);
        llMerchantMore = $(R.id.llMerchantMore);
        btnSubmit = $(R.id.btn_submitOrder);

        // Arguments must be present; a missing "record" key reads as 0.
        recordId = getArguments().getLong("record");
        isListComing = getArguments().getBoolean("jumpToChildMessage", false);
        myLocation = SPUtil.getObjFromShare("location", MyLocation.class);
        // The request goes last, after views, ids and location are ready.
        doGetInfo();
    }

    public void bindViews(){
        $(R.id.ll_merchant_location).setOnClickListener(commonListener);
        $(R.id.iv_call).setOnClickListener(commonListener);
    }

    protected void doGetInfo(){
        // Without a saved location, %s formats the nulls as text; for example recordId 42 gives
        // "api/apr/42?lat=null&lng=null".
        HttpHelper.getHelper().httpsGet(String.format("api/apr/%s?lat=%s&lng=%s", recordId,
                myLocation == null? null : myLocation.getLatitude(),
                myLocation == null? null :myLocation.getLongitude()
                ), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // Only errcode 0 replaces the data and redraws; other codes and failures leave the
                // page unchanged.
                if (result.getErrcode() == 0) {
                    winningInfo = JsonUtil.toObject(result.getData(), WinningInfo.class);
                    showData();
                }
            }

            @Override
            public void onFailed(int errCode) {
            }
        });
    }

    public void showData(){
        // The content container is shown only once data has arrived.
        $(R.id.ll_parent).setVisibility(View.VISIBLE);
        prize = winningInfo.getPrizeGoods();
        merchart = winningInfo.getMerchant();
        address = winningInfo.getShippingAddress();
        activityId = winningInfo.getActivity().getId();
        // The goods row becomes tappable with its arrow in every case except a delivery prize that
        // is not transferred, has no shipping address and is not overdue.
        if (prize.isDelivery()) {
            if (winningInfo.isTransfer()) {
                $(R.id.ll_goodsInfo).setOnClickListener(commonListener);
                imgRight.setVisibility(View.VISIBLE);
            } else {
                if (winningInfo.getShippingAddress() == null) {
                    if (winningInfo.getActivity().isOverdue()) {
                        $(R.id.ll_goodsInfo).setOnClickListener(commonListener);
                        imgRight.setVisibility(View.VISIBLE);
                    }
                    isSubmitAddress = true;
                } else {
                    isSubmitAddress = false;
                    $(R.id.ll_goodsInfo).setOnClickListener(commonListener);
                    imgRight.setVisibility(View.VISIBLE);
                }
            }
        } else {
            imgRight.setVisibility(View.VISIBLE);
            $(R.id.ll_goodsInfo).setOnClickListener(commonListener);
        }

        BitmapUtils.downloadImage(imgGoods, prize.getImg());
        tvTitle.setText(prize.getName());
        tvSubTitle.setText(prize.getSubName());
        tvPrice.setText("¥" + MyUtils.getOrderPrice(prize.getPrice()));
        // The strike-through flag is OR-ed into the existing paint flags so the others are kept.
        tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvCurrentPrice.setText("¥" + MyUtils.getOrderPrice(prize.getCurrentPrice()));
        tvMerchantName.setText(merchart.getName());
        tvMerchantAddress.setText(merchart.getAddress());
        // The more-branches row appears only for a count above 1; for example 3 fills the text
        // with "3" and makes the row open the merchant list.
        if (winningInfo.getActivity().getMerchantCount() > 1) {
            llMerchantMore.setVisibility(View.VISIBLE);
            tvMerchantMore.setText(String.format("%s家分店可用此套餐", winningInfo.getActivity().getMerchantCount()));
            llMerchantMore.setOnClickListener(commonListener);
        }
        // Distance is shown only when the merchant has both coordinates; otherwise the distance
        // text is left untouched.
        if (merchart.getLatitude() != null && merchart.getLongitude() != null) {
            LatLng storeLatLng = new LatLng(merchart.getLatitude(), merchart.getLongitude());
            if (myLocation != null) {
                LatLng myLatLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                // AMapUtils returns the straight-line distance in meters, truncated here to an int
                // before MyUtils.getDisNum formats it.
                int dis = (int) AMapUtils.calculateLineDistance(storeLatLng, myLatLng);
                L.v("距离:" + dis);
                tvMerchantDistance.setText("离我" + (MyUtils.getDisNum(dis)));
            } else {
                tvMerchantDistance.setText("您未定位");
            }
        }
    }


    /**
     * One listener shared by every registered view, dispatching on the view id.
     */
    private View.OnClickListener commonListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_goodsInfo) {
                // Uses the activityId stored by the last showData.
                start(GrabDetailFragment.newInstance(activityId));
            } else if (v.getId() == R.id.ll_merchant_location) {
                goToMap();
            } else if (v.getId() == R.id.llMerchantMore) {
                Bundle bm = new Bundle();
                bm.putLong("activityId", winningInfo.getActivity().getId());
                start(MerchantListFragment.newInstance(bm));
            } else if (v.getId() == R.id.iv_call) {
                showPhoneDialog();
            }
        }
    };

    private void showPhoneDialog() {
        // Each merchant number is offered only if non-empty; the chosen entry opens the dialer
        // pre-filled with ACTION_DIAL rather than placing a call.
        final List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(merchart.getPhone()))
            list.add(merchart.getPhone());
        if (!TextUtils.isEmpty(merchart.getTelPhone()))
            list.add(merchart.getTelPhone());
        AlertDialog dialog = new AlertDialog.Builder(_mActivity)
                .setItems(list.toArray(new String[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + list.get(which)));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        Window dialogWindow = dialog.getWindow();
        // A fixed 400 by 200 pixel size is applied before the dialog is shown.
        dialogWindow.setLayout(400, 200);
        dialog.show();
    }

    private void goToMap() {
        // A missing latitude, or one of zero or below, is treated as the merchant not having a
        // location.
        if (merchart.getLatitude() == null || merchart.getLatitude() <= 0) {
            Snackbar.make(tvTitle, "商家未定位", Snackbar.LENGTH_LONG).show();
        } else {
            // Coordinates, store name and address go to RouteActivity as extras.
            Intent intent = new Intent();
            intent.putExtra("Latitude", merchart.getLatitude());
            intent.putExtra("Longitude", merchart.getLongitude());
            intent.putExtra("storeName", merchart.getName());
            intent.putExtra("storeAddress", merchart.getAddress());
            intent.setClass(_mActivity, RouteActivity.class);
            startActivity(intent);
        }
    }

    @SuppressWarnings("unchecked")
    public <A extends View> A $(int id) {
        if (array == null) {
            array = new SparseArray<>();
        }
        View view = array.get(id);
        if (view == null) {
            // Requires mView to be set, so $ works only after the subclass has inflated its
            // layout.
            view = mView.findViewById(id);
            array.put(id, view);
        }
        return (A) view;
    }

    @Subscribe
    public void onOrderStatusChangeEvent(OrderStatusChangeEvent event) {
        doGetInfo();
    }
}
