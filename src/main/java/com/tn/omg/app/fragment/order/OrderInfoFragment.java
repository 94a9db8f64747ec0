/*
 * Fetches one order by the orderId argument and fills a detail screen with goods, price, expiry,
 * code, status, merchant data and an order summary list. loadOrderInfo stores the parsed result in
 * orderInfo, and bindOrderInfo, showMerchantDistance, openMerchantRoute, showCallDialog and
 * onClick all read that shared field, which stays null until a fetch succeeds. The order's status
 * code picks the status label, which action buttons are visible and where a tap on the status or
 * on button1 leads. The fetch runs at setup and again each time the fragment is unhidden.
 */
package com.tn.omg.app.fragment.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.order.OrderDetailAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.fragment.celebrity.CelebrityInfoFragment;
import com.tn.omg.app.route.RouteActivity;
import com.tn.omg.model.MyLocation;
import com.tn.omg.model.celebrity.OrderInfo;
import com.tn.omg.model.celebrity.Promotion;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.utils.DateUtils;
import com.tn.omg.utils.ImageLoader;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.LogUtils;
import com.tn.omg.utils.MoneyUtils;
import com.tn.omg.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 订单详情
 */
public class OrderInfoFragment extends XXXFragment {

	public OrderInfoFragment() {
		super(R.layout.fragment_order_info);
	}


	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.nestedScrollView)
	NestedScrollView scrollView;
	@Bind(R.id.imageView)
	ImageView imageView;
	@Bind(R.id.tv_name)
	TextView tv_name;
	@Bind(R.id.tv_sub)
	TextView tv_sub;
	@Bind(R.id.tv_price_now)
	TextView tv_price_now;
	@Bind(R.id.tv_time_end)
	TextView tv_time_end;
	@Bind(R.id.tv_code)
	TextView tv_code;
	@Bind(R.id.tv_status)
	TextView tv_status;
	@Bind(R.id.tv_merchant_name)
	TextView tv_merchant_name;
	@Bind(R.id.tv_merchant_address)
	TextView tv_merchant_address;
	@Bind(R.id.tv_merchant_distance)
	TextView tv_merchant_distance;
	@Bind(R.id.webView)
	WebView webView;
	@Bind(R.id.listView)
	ListView listView;

	/**
	 * Read from the arguments in initData and reused for the request path and for the bundles sent
	 * to the payment and pay-success screens.
	 */
	private long orderId;
	/**
	 * Stays null until the first fetch with errcode 0. A later successful fetch replaces it, while
	 * a failed one keeps the previous value.
	 */
	private OrderInfo orderInfo;


	@Override
	public void initData() {
		// Bundle.getLong yields 0 when "orderId" is absent, so the request would then ask for
		// order 0.
		orderId = getArguments().getLong("orderId");
		loadOrderInfo();
	}


	@Override
	public void initToolbar() {
		toolbar.setTitle("订单详情");
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.onBackPressed();
			}
		});
	}


	/**
	 * When the fragment becomes visible again after being hidden, the order is refetched so the
	 * status, buttons and summary follow the server's latest data.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden){
			loadOrderInfo();
		}
	}

	/**
	 * Does nothing while orderInfo is null. Otherwise the goods, order and merchant objects must
	 * all be non-null, since each is dereferenced without a check.
	 */
	private void bindOrderInfo(){
		if (orderInfo != null){
			ImageLoader.load(imageView, orderInfo.getGoods().getImg());
			tv_name.setText(orderInfo.getGoods().getName());
			tv_sub.setText(orderInfo.getGoods().getSubName());
			tv_price_now.setText("¥" + MoneyUtils.formatMoney(orderInfo.getOrder().getOrderAmount()));
			// expiryDate is taken as epoch milliseconds by new Date and shown only as a yyyy-MM-dd
			// day.
			tv_time_end.setText("有效期至：" + DateUtils.format(new Date(orderInfo.getOrder().getExpiryDate()), "yyyy-MM-dd"));
			// When the order has no QR code, tv_code keeps whatever text it already had.
			if (orderInfo.getOrder().getQrCode() != null){
				tv_code.setText(orderInfo.getOrder().getQrCode().getCode());
			}
			// Status codes drive the screen. 1 (unpaid) hides the paid section and shows button1
			// for payment. 2 shows the paid section and the refund button. 3 and 4 hide all three.
			// 5 shows the paid section and relabels button1 for a repeat order. 6, 7 and 8 show
			// the paid section without either button. A code outside 1–8 leaves the previous label
			// and visibility as they were.
			if (orderInfo.getOrder().getStatus() == 1){
				tv_status.setText("未支付");
				tv_status.setEnabled(true);
				findView(R.id.ll_payed).setVisibility(View.GONE);
				findView(R.id.button1).setVisibility(View.VISIBLE);
				findView(R.id.btn_refund).setVisibility(View.GONE);
				if (orderInfo.getOrder().getQrCode() != null){
					tv_code.setText(orderInfo.getOrder().getQrCode().getCode());
				}
			}else if (orderInfo.getOrder().getStatus() == 2){
				tv_status.setText("待使用");
				tv_status.setEnabled(true);
				findView(R.id.ll_payed).setVisibility(View.VISIBLE);
				findView(R.id.button1).setVisibility(View.GONE);
				findView(R.id.btn_refund).setVisibility(View.VISIBLE);
			}else if (orderInfo.getOrder().getStatus() == 3){
				tv_status.setText("已取消");
				findView(R.id.ll_payed).setVisibility(View.GONE);
				findView(R.id.button1).setVisibility(View.GONE);
				findView(R.id.btn_refund).setVisibility(View.GONE);
			}else if (orderInfo.getOrder().getStatus() == 4){
				tv_status.setText("已作废");
				findView(R.id.ll_payed).setVisibility(View.GONE);
				findView(R.id.button1).setVisibility(View.GONE);
				findView(R.id.btn_refund).setVisibility(View.GONE);
			}else if (orderInfo.getOrder().getStatus() == 5){
				tv_status.setText("已完成");
				findView(R.id.ll_payed).setVisibility(View.VISIBLE);
				findView(R.id.button1).setVisibility(View.VISIBLE);
				findView(R.id.btn_refund).setVisibility(View.GONE);
				((Button)findView(R.id.button1)).setText("再来一单");
			}else if (orderInfo.getOrder().getStatus() == 6){
				tv_status.setText("退款中");
				tv_status.setEnabled(true);
				findView(R.id.ll_payed).setVisibility(View.VISIBLE);
				findView(R.id.button1).setVisibility(View.GONE);
				findView(R.id.btn_refund).setVisibility(View.GONE);
			}else if (orderInfo.getOrder().getStatus() == 7){
				tv_status.setText("已退款");
				tv_status.setEnabled(true);
				findView(R.id.ll_payed).setVisibility(View.VISIBLE);
				findView(R.id.button1).setVisibility(View.GONE);
				findView(R.id.btn_refund).setVisibility(View.GONE);
			}else if (orderInfo.getOrder().getStatus() == 8){
				tv_status.setText("退款失败");
				tv_status.setEnabled(false);
				findView(R.id.ll_payed).setVisibility(View.VISIBLE);
				findView(R.id.button1).setVisibility(View.GONE);
				findView(R.id.btn_refund).setVisibility(View.GONE);
			}

			tv_merchant_name.setText(orderInfo.getMerchant().getName());
			tv_merchant_address.setText(orderInfo.getMerchant().getAddress());
			// Runs after orderInfo is set, because it reads the merchant coordinates from it. It
			// falls back to plain text when the coordinates or the saved location are missing.
			showMerchantDistance();
			webView.loadUrl(orderInfo.getGoods().getDetailUrl());
			// The summary always lists the order number, quantity and total. Phone and pay time
			// are added for every code except 1, the unpaid state, so an order with status 2 gives
			// five rows and one with status 1 gives three.
			List<String> list = new ArrayList<>();
			list.add("        订单号：" + orderInfo.getOrder().getOrderNo());
			if (orderInfo.getOrder().getStatus() != 1){
				list.add("购买手机号：" + AppContext.getUser().getPhone());
				list.add("    付款时间：" + DateUtils.format(new Date(orderInfo.getOrder().getPayTime()), "yyyy-MM-dd HH:mm"));
			}
			list.add("            数量：" + orderInfo.getOrder().getGoodsNums());
			list.add("            总价：" + orderInfo.getOrder().getOrderAmount());

			OrderDetailAdapter adapter = new OrderDetailAdapter(activity, list);
			listView.setAdapter(adapter);
		}

	}

	/**
	 * One handler serves all seven clickable views and dispatches by id. Only the tv_status branch
	 * checks orderInfo for null; button1, btn_refund and fl_goods read it directly, so they need
	 * an order to be loaded first.
	 */
	@OnClick({R.id.button1, R.id.ll_merchant_location, R.id.iv_call, R.id.btn_refund, R.id.tv_status, R.id.button2, R.id.fl_goods })
	public void onClick(View v){
		switch (v.getId()){
			case R.id.tv_status:
				if (orderInfo == null){
					break;
				}
				// A tap on the status opens a screen by code: 1 opens the payment chooser with
				// orderId, 2 the pay-success screen with the goods name, and 6 or 7 the refund
				// info screen with the whole order. Any other code does nothing.
				if (orderInfo.getOrder().getStatus() == 1){
					Bundle payBundle = new Bundle();
					payBundle.putLong("orderId", orderId);
					activity.startFragment(new ChoosePayWayFragment(), payBundle);
				}else if (orderInfo.getOrder().getStatus() == 2){
					Bundle data = new Bundle();
					data.putLong("orderId", orderId);
					data.putString("goodsName", orderInfo.getGoods().getName());
					activity.startFragment(new PaySuccessFragment(), data);
				}else if (orderInfo.getOrder().getStatus() == 6
						|| orderInfo.getOrder().getStatus() == 7){
					Bundle args = new Bundle();
					args.putSerializable("order", orderInfo.getOrder());
					activity.startFragment(new RefundInfoFragment(), args);
				}

				break;
			case R.id.button1:
				// For code 1, button1 pays, just like tapping the status. For code 5 it is the
				// repeat-order button and opens order submission with the goods and the order's
				// activeId passed as promotionId.
				if (orderInfo.getOrder().getStatus() == 1){
					Bundle payBundle = new Bundle();
					payBundle.putLong("orderId", orderId);
					activity.startFragment(new ChoosePayWayFragment(), payBundle);
				}else if (orderInfo.getOrder().getStatus() == 5){
					Bundle data = new Bundle();
					data.putSerializable("goods", orderInfo.getGoods());
					data.putLong("promotionId", orderInfo.getOrder().getActiveId());
					activity.startFragment(new SubmitOrderFragment(), data);
				}
				break;
			case R.id.button2:
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_DIAL);
				// Fills the dialer with the number saved under "serviceTel" in preferences; with
				// ACTION_DIAL the user still has to place the call.
				intent.setData(Uri.parse("tel:" + PreferenceUtils.getString("serviceTel")));
				startActivity(intent);
				break;
			case R.id.ll_merchant_location:
				openMerchantRoute();
				break;
			case R.id.iv_call:
				showCallDialog();
				break;
			case R.id.btn_refund:
				// The refund application receives the whole order object, so the order class must
				// be serializable for this to work.
				Bundle args = new Bundle();
				args.putSerializable("order", orderInfo.getOrder());
				activity.startFragment(new ApplyRefundFragment(), args);
				break;
			case R.id.fl_goods:
				Bundle bundle = new Bundle();
				// The Promotion passed on carries only the merchant name and the order's activeId
				// as its id.
				Promotion promotion = new Promotion();
				promotion.setMerchantName(orderInfo.getMerchant().getName());
				promotion.setId(orderInfo.getOrder().getActiveId());
				bundle.putSerializable("promotion", promotion);
				activity.startFragment(new CelebrityInfoFragment(), bundle);
				break;
		}
	}

	/**
	 * 更新商家与我的距离信息
	 */
	private void showMerchantDistance(){
		// A missing order, merchant or either coordinate shows the merchant-not-located text. A
		// missing saved "location" object shows the you-are-not-located text instead.
		if (orderInfo == null || orderInfo.getMerchant() == null
				|| orderInfo.getMerchant().getLatitude() == null || orderInfo.getMerchant().getLongitude() == null){
			tv_merchant_distance.setText("商家未定位");
			return;
		}
		LatLng merchantLatLng = new LatLng(orderInfo.getMerchant().getLatitude(), orderInfo.getMerchant().getLongitude());
		MyLocation myLocation = PreferenceUtils.getObject("location", MyLocation.class);
		if (myLocation != null){
			LatLng myLatLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
			LogUtils.debug("我的经纬度:" + myLocation.getLatitude() + "," + myLocation.getLongitude() + "," + myLocation.getAddress());
			LogUtils.debug("商家的经纬度:" + orderInfo.getMerchant().getLatitude() + "," + orderInfo.getMerchant().getLongitude());
			// calculateLineDistance returns the straight-line distance in meters as a float. The
			// cast drops the fraction, so 1523.8 becomes 1523 before formatting.
			int distance = (int)AMapUtils.calculateLineDistance(merchantLatLng, myLatLng);
			LogUtils.debug("距离:" + distance);
			tv_merchant_distance.setText("离我" + MoneyUtils.formatDistance(distance));
		}else {
			tv_merchant_distance.setText("您未定位");
		}
	}

	/**
	 * Opens RouteActivity with the merchant's coordinates, name and address as extras. It returns
	 * without doing anything when the order, the merchant or either coordinate is missing, so the
	 * tap then has no effect.
	 */
	private void openMerchantRoute(){
		if (orderInfo == null || orderInfo.getMerchant() == null
				|| orderInfo.getMerchant().getLatitude() == null || orderInfo.getMerchant().getLongitude() == null){
			return;
		}
		LogUtils.info("商家经纬度:" + orderInfo.getMerchant().getLatitude() + " ,  " + orderInfo.getMerchant().getLongitude());
		Intent intent = new Intent();
		intent.putExtra("Latitude", orderInfo.getMerchant().getLatitude());
		intent.putExtra("Longitude", orderInfo.getMerchant().getLongitude());
		intent.putExtra("storeName", orderInfo.getMerchant().getName());
		intent.putExtra("storeAddress", orderInfo.getMerchant().getAddress());
		intent.setClass(activity, RouteActivity.class);
		activity.startActivity(intent);
	}

	private void showCallDialog(){
		if (orderInfo == null || orderInfo.getMerchant() == null){
			return;
		}
		// The landline comes first, then the mobile number, and empty numbers are skipped; if both
		// are empty the list is empty. The list is final so the item listener can index it by
		// which, e.g. which 1 dials the mobile number when both exist.
		final List<String> phones = new ArrayList<>();
		if (!TextUtils.isEmpty(orderInfo.getMerchant().getTelPhone())){
			phones.add(orderInfo.getMerchant().getTelPhone());
		}
		if (!TextUtils.isEmpty(orderInfo.getMerchant().getPhone())){
			phones.add(orderInfo.getMerchant().getPhone());
		}
		// Each number becomes one dialog item, and picking an item fills the dialer with that
		// number through ACTION_DIAL.
		new AlertDialog.Builder(activity).setItems(phones.toArray(new String[phones.size()]), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + phones.get(which)));
				startActivity(intent);
			}
		}).c();
	}

	/**
	 * Shows a progress dialog, then GETs api/order/{orderId} with the user's token (orderId 42
	 * gives "api/order/42"). Both callbacks dismiss the dialog, so it closes whether the request
	 * succeeds or fails.
	 */
	private void loadOrderInfo(){
		activity.showProgressDialog("请稍候...");
		ApiClient.getInstance().get(String.format("api/order/%s", orderId), AppContext.getToken(), new ApiCallback() {
			@Override
			public void onSuccess(ApiResult result) {
				activity.dismissProgressDialog();
				// Only errcode 0 replaces orderInfo and rebinds the screen. Any other errcode,
				// like an HTTP failure, leaves orderInfo and the screen as they were.
				if (result.getErrcode() == 0){
					orderInfo = JsonUtils.fromJson(result.getData(), OrderInfo.class);
					bindOrderInfo();
				}
			}

			@Override
			public void onFailure(int statusCode) {
				activity.dismissProgressDialog();
			}
		});
	}
}
