/*
 * Shows the details of a recharge-package order: it fetches the order by id from the server, then
 * fills in the merchant block, the toolbar menu, the payment lines and the refund and award lines
 * from the result. initViews registers with EventBus, builds location parameters from the saved
 * city, shows a progress dialog and starts doGetOrderInfo. That request's success callback stores
 * orderInfo and calls showData, which goes on to payDetails and orderInfo. Order-status and
 * comment-success events repeat the fetch and redraw the same views. Cancelling runs through a
 * confirm dialog and a cancel request that posts refresh events and pops the screen.
 */
package com.tn.omg.common.app.fragment.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.order.OrderInfoAdapter;
import com.tn.omg.common.app.adapter.promotion.DiscountQuestionAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.alliance.AllianceShopInfoFragment;
import com.tn.omg.common.app.fragment.comment.SubmitCommentFragment;
import com.tn.omg.common.app.fragment.grab.MerchantListFragment;
import com.tn.omg.common.app.fragment.promotion.PromotionMerchantDetailFragment2;
import com.tn.omg.common.app.fragment.recharge.ChoosePayWayFragment;
import com.tn.omg.common.app.fragment.recharge.RechargeRuleDialogFragment;
import com.tn.omg.common.app.route.RouteActivity;
import com.tn.omg.common.databinding.FragmentOrderRechargeBinding;
import com.tn.omg.common.event.CommentSubmitSuccessEvent;
import com.tn.omg.common.event.OrderStatusChangeEvent;
import com.tn.omg.common.event.PaySuccessViewCloseEvent;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.promotion.PromotionRefreshEvent;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.order.OrderInfo;
import com.tn.omg.common.model.promotion.MerchantRechargePay;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.SPUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 充值套餐订单详情
 */
public class RechargeOrderInfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Assigned in onCreateView before initViews runs; every view update in this class goes through
     * it.
     */
    FragmentOrderRechargeBinding binding;
    /**
     * Null until the first successful fetch, and replaced whole on each later fetch, so handlers
     * read the current order at click time.
     */
    private OrderInfo orderInfo;
    /**
     * Read from the "orderId" argument; used in the fetch URL and passed on to the pay screen.
     */
    private long orderId;
    /**
     * Holds cityId, lat and lng, built once in initViews and reused on every refetch.
     */
    private RequestUrlParams params;

    private int totalDishesNum;
    private double totalDishesPrice;
    /**
     * Set when this fragment inflates a toolbar menu; later status branches clear it or hide its
     * first item.
     */
    private Menu menu;
    /**
     * Filled by payDetails from the order's orderMrp.
     */
    MerchantRechargePay rechargePay;
    /**
     * 进入折返金额
     */
    private BigDecimal intoAwardAmount = new BigDecimal(0);
    /**
     * 退款进入折返金额
     */
    private BigDecimal refundIntoAwardAmount = new BigDecimal(0);
    private int enterNum;
    private int extraNum;
    private double enterPrice;
    private double extraPrice;


    /**
     * 退款现金金额
     */
    private BigDecimal refundAmount = BigDecimal.valueOf(0);
    /**
     * 退款收益余额
     */
    private BigDecimal refundPoint = BigDecimal.valueOf(0);
    /**
     * 退款充值余额
     */
    private BigDecimal refundBalance = BigDecimal.valueOf(0);
    /**
     * 退款合伙人收益余额
     */
    private BigDecimal refundPointNoCharge = BigDecimal.valueOf(0);
    /**
     * 退款运营商收益余额
     */
    private BigDecimal refundStorekeeperManagerIncomeBalance = BigDecimal.valueOf(0);


    /**
     * The bundle must carry "orderId" as a long; Bundle.getLong returns 0 when the key is missing.
     */
    public static RechargeOrderInfoFragment newInstance(Bundle bundle) {
        RechargeOrderInfoFragment fragment = new RechargeOrderInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the root is wrapped by
        // attachToSwipeBack before it is returned.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_recharge, container, false);
        // Runs after binding is set, since it attaches listeners to views in the binding.
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, and this pairing keeps a recreated view from doing that.
        EventBus.getDefault().register(this);
        orderId = getArguments().getLong("orderId");
        // Assumes a city has been saved in preferences, because its id is read directly.
        City city = SPUtil.getObjFromShare("city", City.class);
        params = new RequestUrlParams();
        params.put("cityId", city.getId());
        // Missing coordinates are sent as empty strings rather than being left out.
        params.put("lat", city.getLatitude() == null ? "" : "" + city.getLatitude());
        params.put("lng", city.getLongitude() == null ? "" : "" + city.getLongitude());
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        // The request is asynchronous, so the toolbar and listener setup below runs before any
        // order data arrives.
        doGetOrderInfo();
        binding.includeToolbar.toolbar.setTitle("订单详情");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressedSupport so the toolbar arrow also posts the close
                // event.
                onBackPressedSupport();
            }
        });
        binding.flGoods.setOnClickListener(this);
        binding.button1.setOnClickListener(this);
        binding.button2.setOnClickListener(this);
        binding.tvRule.setOnClickListener(this);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Posted before pop; returning true tells the caller that the back press was handled here.
        EventBus.getDefault().post(new PaySuccessViewCloseEvent());
        pop();
        return true;
    }

    @Override
    public void onClick(View v) {
        // The goods row opens a merchant page. Alliance orders go to the alliance shop page, and
        // only when the merchant status is 2; all other orders go to the promotion merchant
        // detail.
        if (v.getId() == R.id.fl_goods) {
            if (orderInfo == null || orderInfo.getOrder() == null || orderInfo.getMerchant() == null) {
                return;
            }
            // The alliance page is used when either the order or the merchant is marked
            // merchant_alliance.
            if (orderInfo.getOrder().getSys().equals("merchant_alliance") || orderInfo.getMerchant().getSys().equals("merchant_alliance")) {
                // For alliance merchants whose status is not 2, the tap does nothing.
                if (orderInfo.getMerchant().getStatus() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("merchantId", orderInfo.getMerchant().getId());
                    EventBus.getDefault().post(new StartFragmentEvent(AllianceShopInfoFragment.newInstance(bundle)));
                }
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putLong("merchantId", orderInfo.getMerchant().getId());
            EventBus.getDefault().post(new StartFragmentEvent(PromotionMerchantDetailFragment2.newInstance(bundle)));
        } else if (v.getId() == R.id.iv_call) {// 拨打电话
            showDialog();
        } else if (v.getId() == R.id.ll_merchant_location) {//去导航
            goToMap();
        } else if (v.getId() == R.id.llMerchantMore) {
            // This listener is attached only when merchantCount is above 1, so it passes the
            // order's activeId as promotionId to list the other branches.
            Bundle bm = new Bundle();
            bm.putLong("promotionId", orderInfo.getOrder().getActiveId());
            start(MerchantListFragment.newInstance(bm));
        } else if (v.getId() == R.id.button1) {//支付
            // Payment opens the pay-way screen only for status 1 orders, passing orderId and the
            // merchant.
            if (orderInfo != null && orderInfo.getOrder().getStatus() == 1) {
                Bundle bundle = new Bundle();
                bundle.putLong("orderId", orderId);
                bundle.putSerializable("merchant", orderInfo.getMerchant());
                start(ChoosePayWayFragment.newInstance(bundle));
            }
        } else if (v.getId() == R.id.button2) {
            // ACTION_DIAL opens the dialer with the number filled in but places no call; a saved
            // service number is used first, and the fixed fallback number only when none is saved.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.DIAL");
            if (TextUtils.isEmpty(SPUtil.getString("OMG_serviceTel"))) {
                intent.setData(Uri.parse("tel:" + "4000000000"));
            } else {
                intent.setData(Uri.parse("tel:" + SPUtil.getString("OMG_serviceTel")));
            }
            startActivity(intent);
        } else if (v.getId() == R.id.tvRule) {
            if (orderInfo == null) {
                return;
            }
            // Shows the rule text carried by the order's orderMrp in a dialog; the tap is ignored
            // before the order loads.
            RechargeRuleDialogFragment.newInstance(orderInfo.getOrder().getOrderMrp().getRule()).show(getFragmentManager(), "RechargeRuleDialogFragment");
        }
    }

    /**
     * Does nothing while orderInfo is null; otherwise fills every section from scratch, so it can
     * run again after each refetch.
     */
    private void showData() {
        if (orderInfo != null) {
            // Has to be set before orderInfo() runs, because that method computes the award line
            // from this field.
            intoAwardAmount = (BigDecimal.valueOf(orderInfo.getOrder().getIntoAwardAmount()));
            Glide.with(_mActivity)
                    .load(orderInfo.getMerchant().getCoverImg())
                    .override(200, 200)
                    .into(binding.imageView);
            binding.tvName.setText(orderInfo.getMerchant().getName());
            // The arrow is hidden for user_shop orders. No code path makes it visible again, so it
            // stays hidden across refetches.
            if (orderInfo.getOrder().getSys().equals("user_shop")) {
                binding.imgRight.setVisibility(View.GONE);
            }
            // The price is the sum of five payment parts, with a null manager-income part counted
            // as 0. For example, cash 10 + income 5 + partner income 0 + balance 20 + null gives
            // 35, which goes through getOrderPrice.
            binding.tvPriceNow.setText(String.format("¥%s", MyUtils.getOrderPrice((orderInfo.getOrder().getRealAmount() + orderInfo.getOrder().getPayPoint() + orderInfo.getOrder().getPayPointNoCharge() + orderInfo.getOrder().getPayBalance()
                    + (orderInfo.getOrder().getPayStorekeeperManagerIncomeBalance() == null ? 0 : orderInfo.getOrder().getPayStorekeeperManagerIncomeBalance().doubleValue())
            ))));

            // The arrow is also hidden when the merchant status is anything other than 2.
            if (orderInfo.getMerchant() != null && orderInfo.getMerchant().getStatus() != 2) {
                binding.imgRight.setVisibility(View.GONE);
            }
            // 商家信息
            if (orderInfo.getMerchant() != null) {
                binding.includeShopInfo.tvMerchantName.setText(orderInfo.getMerchant().getName());
                binding.includeShopInfo.tvMerchantAddress.setText(orderInfo.getMerchant().getAddress());
                // A null distance shows "尚未定位" in place of a distance.
                if (orderInfo.getMerchant().getDistance() != null) {
                    binding.includeShopInfo.tvMerchantDistance.setText(String.format("离我%s", MyUtils.getDisNum(orderInfo.getMerchant().getDistance().doubleValue())));
                } else {
                    binding.includeShopInfo.tvMerchantDistance.setText("尚未定位");
                }
            } else {
                binding.includeShopInfo.llMerchant.setVisibility(View.GONE);
            }
            // For example, a count of 3 shows "3家分店可用此套餐" and makes the row clickable.
            if (orderInfo.getMerchantCount() > 1) {
                binding.includeShopInfo.llMerchantMore.setVisibility(View.VISIBLE);
                binding.includeShopInfo.tvMerchantMore.setText(String.format("%s家分店可用此套餐", orderInfo.getMerchantCount()));
                binding.includeShopInfo.llMerchantMore.setOnClickListener(this);
            }
            // The call and navigation handlers read the merchant from orderInfo when clicked, so
            // after a refetch they use the fresh data.
            binding.includeShopInfo.ivCall.setOnClickListener(this);
            binding.includeShopInfo.llMerchantLocation.setOnClickListener(this);

            // 底部按钮列表
            if (orderInfo.getOrder().getStatus() == 1 && orderInfo.getOrder().getType() != 8) {
                // Unpaid orders (status 1) other than type 8 show the pay button and a cancel menu
                // item.
                binding.button1.setVisibility(View.VISIBLE);
                // A menu is inflated only when the toolbar has no visible items, so a refetch does
                // not add duplicate items.
                if (binding.includeToolbar.toolbar.getMenu() == null || !binding.includeToolbar.toolbar.getMenu().hasVisibleItems()) {
                    binding.includeToolbar.toolbar.inflateMenu(R.menu.cancel);
                    menu = binding.includeToolbar.toolbar.getMenu();
                    binding.includeToolbar.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == R.id.action_cancel) {
                                showCancelDialog();
                            }
                            // Returning false does not consume the click; the cancel dialog has
                            // already been shown at this point.
                            return false;
                        }
                    });
                }
            } else if (orderInfo.getOrder().getStatus() == 2) {
                // Once paid (status 2), the pay button is hidden and any inflated menu is cleared,
                // which removes the cancel item.
                binding.button1.setVisibility(View.GONE);
                if (menu != null) {
                    menu.clear();
                }
            } else if (orderInfo.getOrder().getStatus() == 3) {
                binding.button1.setVisibility(View.GONE);
            } else if (orderInfo.getOrder().getStatus() == 4) {
                binding.button1.setVisibility(View.GONE);
            } else if (orderInfo.getOrder().getStatus() == 5) {
                // Completed orders (status 5) that have no comment get a comment item, which opens
                // the comment screen with the order and merchant id.
                if (!orderInfo.getOrder().isCommented()) {
                    if (binding.includeToolbar.toolbar.getMenu() == null || !binding.includeToolbar.toolbar.getMenu().hasVisibleItems()) {
                        binding.includeToolbar.toolbar.inflateMenu(R.menu.comment);
                        menu = binding.includeToolbar.toolbar.getMenu();
                        binding.includeToolbar.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                if (item.getItemId() == R.id.action_comment) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("order", orderInfo.getOrder());
                                    bundle.putLong("merchantId", orderInfo.getMerchant().getId());
                                    EventBus.getDefault().post(new StartFragmentEvent(SubmitCommentFragment.newInstance(bundle)));
                                }
                                return false;
                            }
                        });
                    }
                } else {
                    if (menu != null) {
                        // Runs when the order has been commented on. The guard holds only if this
                        // fragment inflated a menu earlier, for example before a comment was
                        // submitted and the refetch that followed it.
                        binding.includeToolbar.toolbar.getMenu().getItem(0).setVisible(false);
                    }
                }
                // Status 3 and 4 orders also hide the pay button, but their menus are left as they
                // were.
                binding.button1.setVisibility(View.GONE);
            }
            //支付详情
            payDetails();
            //常见问题
            List<String> stringList = Arrays.asList(_mActivity.getResources().getStringArray(R.array.discount_question));
            // The common-question grid has three columns, and the adapter is given the order.
            DiscountQuestionAdapter adapter = new DiscountQuestionAdapter(_mActivity, stringList);
            adapter.setOrderInfo(orderInfo);
            binding.recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 3));
            binding.recyclerView.setAdapter(adapter);
            //订单信息
            orderInfo();
        }
    }

    /**
     * Hides the arrow image unless the merchant status is 2.
     */
    private void showRightImg() {
        if (orderInfo.getMerchant().getStatus() != 2) {
            binding.imgRight.setVisibility(View.GONE);
        }
    }


    /**
     * Builds two lists: the plain order details, and the highlighted refund and award lines.
     */
    private void orderInfo() {
        List<String> stringList = new ArrayList<>();
        stringList.add("订单号：" + orderInfo.getOrder().getOrderNo());
        // Unpaid orders leave out the buyer phone and the pay time; payTime is treated as epoch
        // milliseconds.
        if (orderInfo.getOrder().getStatus() != 1) {
            stringList.add("购买手机号：" + AppContext.getUser_2().getPhone());
            stringList.add("付款时间：" + DateUtil.format(new Date(orderInfo.getOrder().getPayTime()), "yyyy-MM-dd HH:mm"));
        }
        // The completion time appears only for status 5 orders.
        if (orderInfo.getOrder().getStatus() == 5) {
            stringList.add("完成时间：" + DateUtil.format(new Date(orderInfo.getOrder().getCompletionTime()), "yyyy-MM-dd HH:mm"));
        }
        stringList.add("总价：¥" + MyUtils.getOrderPrice((orderInfo.getOrder().getRealAmount() + orderInfo.getOrder().getPayPoint() + orderInfo.getOrder().getPayPointNoCharge() + orderInfo.getOrder().getPayBalance()
                + (orderInfo.getOrder().getPayStorekeeperManagerIncomeBalance() == null ? 0 : orderInfo.getOrder().getPayStorekeeperManagerIncomeBalance().doubleValue())
        )));
        // Each payment source gets its own line only when its amount is above zero.
        if (orderInfo.getOrder().getRealAmount() > 0) {
            stringList.add("现金支付：¥" + MyUtils.getOrderPrice(orderInfo.getOrder().getRealAmount()));
        }
        if (orderInfo.getOrder().getPayPoint() > 0) {
            stringList.add("收益余额支付：¥" + MyUtils.getOrderPrice(orderInfo.getOrder().getPayPoint()));

        }
        if (orderInfo.getOrder().getPayPointNoCharge() > 0) {
            stringList.add("合伙人收益余额支付：¥" + MyUtils.getOrderPrice(orderInfo.getOrder().getPayPointNoCharge()));
        }
        if (orderInfo.getOrder().getPayBalance() > 0) {
            stringList.add("充值余额支付：¥" + MyUtils.getOrderPrice(orderInfo.getOrder().getPayBalance()));
        }
        // compareTo returning 1 means strictly greater than zero; a null amount is skipped.
        if (orderInfo.getOrder().getPayStorekeeperManagerIncomeBalance() != null && orderInfo.getOrder().getPayStorekeeperManagerIncomeBalance().compareTo(BigDecimal.valueOf(0)) == 1) {
            stringList.add("运营商收益余额支付：¥" + MyUtils.getBigDecimalVal(orderInfo.getOrder().getPayStorekeeperManagerIncomeBalance()));
        }
        if (orderInfo.getOrder().getMealsNum() != null && orderInfo.getOrder().getMealsNum() > 0) {
            stringList.add("就餐人数：" + orderInfo.getOrder().getMealsNum() + "人");
        }

        String remark = orderInfo.getOrder().getRemark();
        // A null remark or an empty remark adds no line.
        if (remark != null && !TextUtils.isEmpty(remark)) {
            stringList.add("备注：" + remark);
        }
        // The third argument is false here and true for the highlighted list below.
        OrderInfoAdapter adapter = new OrderInfoAdapter(_mActivity, stringList, false);
        // Makes the list non-focusable, so it does not take focus.
        binding.listView.setFocusable(false);
        binding.listView.setAdapter(adapter);
        List<String> stringListRed = new ArrayList<>();
        //退款收益余额
        if (refundPoint.compareTo(BigDecimal.valueOf(0)) == 1) {
            // ROUND_DOWN truncates to two places, so 1.239 shows as 1.23.
            stringListRed.add("退款收益余额：¥" + refundPoint.setScale(2, BigDecimal.ROUND_DOWN));
        }
        //退款合伙人收益余额
        if (refundPointNoCharge.compareTo(new BigDecimal(0)) == 1) {
            stringListRed.add("退款合伙人收益余额：¥" + refundPointNoCharge.setScale(2, BigDecimal.ROUND_DOWN));
        }
        //退款现金
        if (refundAmount.compareTo(BigDecimal.valueOf(0.00)) == 1) {
            stringListRed.add("　退款现金：¥" + refundAmount.setScale(2, BigDecimal.ROUND_DOWN));
        }
        //退款充值余额
        if (refundBalance.compareTo(BigDecimal.valueOf(0)) == 1) {
            stringListRed.add("退款充值余额：¥" + refundBalance.setScale(2, BigDecimal.ROUND_DOWN));
        }
        //退款运营商收益余额
        if (refundStorekeeperManagerIncomeBalance.compareTo(BigDecimal.valueOf(0)) == 1) {
            stringListRed.add("退款运营商收益余额：¥" + refundStorekeeperManagerIncomeBalance.setScale(2, BigDecimal.ROUND_DOWN));
        }

        //进入折返金额
        if (intoAwardAmount.compareTo(BigDecimal.valueOf(0)) != 0
                || orderInfo.getOrder().getIntoRoyaltyAmount() == null
                || orderInfo.getOrder().getIntoRoyaltyAmount().compareTo(BigDecimal.valueOf(0)) != 1) {
            // Hidden only when the award amount is zero and the royalty is positive. The value is
            // the award minus the absolute refund award, rounded HALF_DOWN to two places and then
            // turned into a double, so 12.345 − 2 gives 10.34, and 5.00 prints as 5.0.
            stringListRed.add("进入折返金额：¥" + intoAwardAmount.subtract(refundIntoAwardAmount.abs()).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue());

        }

        // The true flag marks this list as the highlighted one.
        OrderInfoAdapter adapter2 = new OrderInfoAdapter(_mActivity, stringListRed, true);
        binding.listViewRight.setFocusable(false);
        binding.listViewRight.setAdapter(adapter2);

    }


    /**
     * Only the latitude is checked before navigating; without it a snackbar appears instead of the
     * route screen.
     */
    private void goToMap() {
        L.d("商家经纬度:" + orderInfo.getMerchant().getLatitude() + " ,  " + orderInfo.getMerchant().getLongitude());
        if (orderInfo.getMerchant().getLatitude() == null) {
            Snackbar.make(binding.nestedScrollView, "商家未定位", Snackbar.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent();
            // These extras carry the coordinates, name and address that RouteActivity receives.
            intent.putExtra("Latitude", orderInfo.getMerchant().getLatitude());
            intent.putExtra("Longitude", orderInfo.getMerchant().getLongitude());
            intent.putExtra("storeName", orderInfo.getMerchant().getName());
            intent.putExtra("storeAddress", orderInfo.getMerchant().getAddress());
            intent.setClass(_mActivity, RouteActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Lists up to two numbers, the landline first and then the mobile; numbers that are empty are
     * left out, so the dialog can end up with no items.
     */
    private void showDialog() {
        final List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(orderInfo.getMerchant().getTelPhone())) {
            list.add(orderInfo.getMerchant().getTelPhone());
        }
        if (!TextUtils.isEmpty(orderInfo.getMerchant().getPhone())) {
            list.add(orderInfo.getMerchant().getPhone());
        }
        AlertDialog.Builder singleSelect = new AlertDialog.Builder(_mActivity).setItems(list.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.DIAL");
                // which is an index into list, in the same order the numbers were added.
                intent.setData(Uri.parse("tel:" + list.get(which)));
                startActivity(intent);
            }
        });
        AlertDialog dialog = singleSelect.show();
        // The width is set after show(), because the window is sized here to 95% of the screen
        // width.
        dialog.getWindow().setLayout((int) (DisplayUtils.getScreenWidth() * 0.95), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void payDetails() {
        // The package amount is shown both as the order total and as the sum.
        rechargePay = orderInfo.getOrder().getOrderMrp();
        binding.tvName2.setText(rechargePay.getName());
        binding.tvOrderAmount.setText("订单总价：¥" + rechargePay.getAmount());
        binding.tvFppriceTotal.setText("合计：¥" + rechargePay.getAmount());

    }

    /**
     * Sends a GET request to api/order/{orderId} with the location params. A non-zero errcode
     * leaves the screen unchanged apart from closing the dialog.
     */
    private void doGetOrderInfo() {
        HttpHelper.getHelper().httpsOrderGet(String.format("api/order/%s", orderId),
                HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult api) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (api.getErrcode() == 0) {
                            // Replaces the whole order before showData redraws from it.
                            orderInfo = JsonUtil.toObject(api.getData(), OrderInfo.class);
                            showData();
                        }
                    }

                    @Override
                    public void onFailed(int errCode) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });
    }

    /**
     * Any order status change triggers a refetch, so the buttons and menu follow the new status.
     */
    @Subscribe
    public void onOrderStatusChangeEvent(OrderStatusChangeEvent event) {
        doGetOrderInfo();
    }


    /**
     * After a comment is submitted, the refetch lets the status 5 branch hide the comment item.
     */
    @Subscribe
    public void onCommentSubmitSuccessEvent(CommentSubmitSuccessEvent event) {
        doGetOrderInfo();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super, which mirrors the registration done in initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Cancels using the id carried by the loaded order, not the orderId argument, so it needs
     * orderInfo to be loaded.
     */
    private void cancelOrder() {
        HttpHelper.getHelper()
                .httpsOrderGet(String.format("api/order/user/cancel/%s", orderInfo.getOrder().getId()), HeaderHelper.getHeader()
                        , new ObjectHttpResponseHandler() {
                            @Override
                            public void onSuccess(ApiResult api) {
                                ((BaseActivity) _mActivity).closeProgressDialog();
                                // On a server error the screen stays as it is and no message is
                                // shown.
                                if (api.getErrcode() != 0) {
                                    return;
                                }
                                // Order types 4 and 2 also post PromotionRefreshEvent.
                                if (orderInfo.getOrder().getType() == 4
                                        || orderInfo.getOrder().getType() == 2
                                        ) {
                                    EventBus.getDefault().post(new PromotionRefreshEvent());
                                }
                                // This fragment is still registered, so its own subscriber gets
                                // this event and starts a refetch before pop closes the screen.
                                EventBus.getDefault().post(new OrderStatusChangeEvent());
                                pop();
                            }

                            @Override
                            public void onFailed(int errCode) {
                                ((BaseActivity) _mActivity).closeProgressDialog();
                            }
                        });
    }

    /**
     * Confirming shows a progress dialog before cancelOrder; that dialog is closed in both of the
     * request's callbacks.
     */
    private void showCancelDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(_mActivity).setMessage("确定取消该订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
                        cancelOrder();
                    }
                }).setNegativeButton("取消", null)
                .setCancelable(true)
                .create();
        alertDialog.show();
        // getButton is called after show(), since the dialog's buttons exist only once it has been
        // shown.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
    }
}
