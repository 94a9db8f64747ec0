/*
 * Loads one order from the server by the "orderId" argument, renders it, and lets the user act on
 * it. initViews registers with EventBus, builds the city-based request params, and calls
 * doGetOrderInfo. A response with errcode 0 replaces orderInfo and runs showData. showData calls
 * qrcodes, initPackageDetails, showRefunds and orderInfo() in that order, because later steps read
 * the intoAwardAmount and refund totals that earlier steps set. Cancelling and confirming receipt
 * go through dialogs to network calls that post OrderStatusChangeEvent, which this fragment also
 * receives and answers with a reload. The EventBus registration lasts from initViews until
 * onDestroyView.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.dishes.DishesDetailsAdapter;
import com.tn.omg.common.app.adapter.order.OrderCodeAdapter;
import com.tn.omg.common.app.adapter.order.OrderInfoAdapter;
import com.tn.omg.common.app.adapter.order.RefundListAdapter;
import com.tn.omg.common.app.adapter.promotion.DiscountQuestionAdapter;
import com.tn.omg.common.app.adapter.promotion.PackageDetailsAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.alliance.AllianceShopInfoFragment;
import com.tn.omg.common.app.fragment.comment.SubmitCommentFragment;
import com.tn.omg.common.app.fragment.dishes.DishesMainFragment;
import com.tn.omg.common.app.fragment.favorablepay.DiscountPayLimitDialogFragment;
import com.tn.omg.common.app.fragment.grab.GrabDetailFragment;
import com.tn.omg.common.app.fragment.grab.MerchantListFragment;
import com.tn.omg.common.app.fragment.promotion.PromotionGoodsDetailFragment;
import com.tn.omg.common.app.fragment.promotion.PromotionMerchantDetailFragment2;
import com.tn.omg.common.app.route.RouteActivity;
import com.tn.omg.common.databinding.FragmentOrderInfoBinding;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.event.CommentSubmitSuccessEvent;
import com.tn.omg.common.event.OrderStatusChangeEvent;
import com.tn.omg.common.event.PaySuccessViewCloseEvent;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.promotion.PromotionRefreshEvent;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.dishes.DishesOrder;
import com.tn.omg.common.model.order.OrderInfo;
import com.tn.omg.common.model.order.OrderValidate;
import com.tn.omg.common.model.order.QrCode;
import com.tn.omg.common.model.order.RefundMentDoc;
import com.tn.omg.common.model.promotion.FavorablePay;
import com.tn.omg.common.model.promotion.SelectDetailType;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.T;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderInfoFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Data-binding root for fragment_order_info; every view update in this class goes through it,
     * so it must be inflated before initViews runs.
     */
    FragmentOrderInfoBinding binding;
    /**
     * Menu captured when a status menu (cancel or comment) is inflated; later renders use it to
     * clear or hide that menu after the order's status changes on reload.
     */
    private Menu toolbarMenu;
    /**
     * Stays null until the first response with errcode 0; every render helper except showData's
     * own guard assumes it and its order are non-null.
     */
    private OrderInfo orderInfo;
    /**
     * Built once in initViews from the stored city and reused unchanged by every doGetOrderInfo
     * call, including reloads triggered by events.
     */
    private RequestUrlParams params;
    /**
     * The dish counters below are reset and recomputed by each dishesDetails call, so a reload
     * never adds to stale totals.
     */
    private int totalDishesNum;//菜品总数
    private double totalDishesPrice;//菜品总价格
    private int extraNum;//超出的菜品总份数
    /**
     * Also overwritten by promotionDetail and favorablePayDetails with their own derivations; only
     * the method for the current order type decides its value.
     */
    private double enterPrice;//进入折返份数的价格
    private long orderId;
    private double extraPrice;//超出部分的价格
    private int enterNum;//进入折返的菜品总份数
    /**
     * Award amount shown on screen; qrcodes resets and recomputes it on every render before
     * initPackageDetails and orderInfo() read it.
     */
    private BigDecimal intoAwardAmount = new BigDecimal(0);
    /**
     * Refund totals reset to zero and re-summed by showRefunds on each render, then read by
     * orderInfo() for the right-hand list.
     */
    private BigDecimal refundIntoAwardAmount = new BigDecimal(0);
    private BigDecimal refundAmount = BigDecimal.valueOf(0);
    private BigDecimal refundPoint = BigDecimal.valueOf(0);
    private BigDecimal refundBalance = BigDecimal.valueOf(0);
    private BigDecimal refundPointNoCharge = BigDecimal.valueOf(0);
    private BigDecimal refundStorekeeperManagerIncomeBalance = BigDecimal.valueOf(0);


    /**
     * The args bundle should carry a long under "orderId"; initViews reads it, and Bundle.getLong
     * yields 0 when the key is absent.
     */
    public static OrderInfoFragment newInstance(Bundle args) {
        OrderInfoFragment fragment = new OrderInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout and wires views before the root is returned; initViews also starts
        // the network load, so the first render happens asynchronously after this returns.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_info, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    /**
     * Must run exactly once per view creation, because the EventBus registration here is paired
     * with the single unregister in onDestroyView.
     */
    private void initViews() {
        EventBus.getDefault().register(this);
        orderId = getArguments().getLong("orderId");

        // Assumes a City object was stored under "city"; its id, latitude and longitude go into
        // every order request. A null latitude or longitude is sent as an empty string.
        City city = SPUtil.getObjFromShare("city", City.class);
        params = new RequestUrlParams();
        params.put("cityId", city.getId());
        params.put("lat", city.getLatitude() == null ? "" : city.getLatitude() + "");
        params.put("lng", city.getLongitude() == null ? "" : city.getLongitude() + "");

        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        doGetOrderInfo();

        binding.includeToolbar.toolbar.setTitle("订单详情");

        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        // Only these four views get the click listener up front; ivCall, llMerchantLocation,
        // llMerchantMore and tvLimit get it later in the render helpers, so their onClick branches
        // can fire only after a successful load.
        binding.flGoods.setOnClickListener(this);
        binding.btnRefund.setOnClickListener(this);
        binding.button1.setOnClickListener(this);
        binding.button2.setOnClickListener(this);
    }

    /**
     * Posts PaySuccessViewCloseEvent before popping so listeners elsewhere can close their
     * pay-success screens; returning true marks the back press as handled.
     */
    @Override
    public boolean onBackPressedSupport() {
        EventBus.getDefault().post(new PaySuccessViewCloseEvent());
        pop();
        return true;
    }

    /**
     * Dispatches on view id. Most branches read orderInfo, and the views that trigger them are
     * either wired only after data arrives or are expected to be tapped after the first load.
     */
    @Override
    public void onClick(View v) {
        // The goods area leads to a page chosen first by the order's or merchant's sys value and
        // then by order type. A missing order or merchant does nothing.
        if (v.getId() == R.id.fl_goods) {
            if (orderInfo.getOrder() == null || orderInfo.getMerchant() == null) {
                return;
            }

            // The alliance shop page opens when either the order or the merchant is marked
            // merchant_alliance, and only while the merchant status equals 2.
            if (orderInfo.getOrder().getSys().equals("merchant_alliance") || orderInfo.getMerchant().getSys().equals("merchant_alliance")) {
                if (orderInfo.getMerchant().getStatus() != 2) {
                    return;
                }

                Bundle args = new Bundle();
                args.putLong("merchantId", orderInfo.getMerchant().getId());
                EventBus.getDefault().post(new StartFragmentEvent(AllianceShopInfoFragment.newInstance(args)));
            } else if (orderInfo.getOrder().getSys().equals("user_shop")) {
                if (orderInfo.getMerchant().getStatus() != 2) {
                    return;
                }
                if (orderInfo.getOrder().getType() == 3) {
                    return;
                }

                Bundle args = new Bundle();
                WebPageType s = new WebPageType();
                s.setTitle(WebViewPageType.Shop.title);
                s.setUrl(Urls.HEAD_URL_H5 + Urls.HEAD_URL_H5_SHOP + "shop?id=" + orderInfo.getMerchant().getId() + "&flagShip=" + false);
                args.putSerializable("webPageType", s);

                EventBus.getDefault().post(new StartFragmentEvent(ShopWebViewFragment.newInstance(args)));
            } else {
                // Other systems branch by order type. Types 0 and 4 start the goods detail
                // directly with start(). Types 5, 8 and 10 post a StartFragmentEvent. Type 9 does
                // nothing, and any other type falls back to the merchant detail page.
                if (orderInfo.getOrder().getType() == 0 || orderInfo.getOrder().getType() == 4) {
                    Bundle bf = new Bundle();
                    bf.putLong("promotionId", orderInfo.getOrder().getActiveId());
                    bf.putLong("merchantId", orderInfo.getMerchant().getId());
                    start(PromotionGoodsDetailFragment.newInstance(bf));
                } else if (orderInfo.getOrder().getType() == 5) {
                    Bundle args = new Bundle();
                    args.putLong("merchantId", orderInfo.getMerchant().getId());
                    EventBus.getDefault().post(new StartFragmentEvent(DishesMainFragment.newInstance(args)));
                } else if (orderInfo.getOrder().getType() == 8) {//抢购
                    EventBus.getDefault().post(new StartFragmentEvent(GrabDetailFragment.newInstance(orderInfo.getOrder().getActiveId())));
                } else if (orderInfo.getOrder().getType() == 10) {
                    // Unlike the fallback branch below, type 10 also requires merchant status 2
                    // before opening the merchant page.
                    if (orderInfo.getMerchant().getStatus() != 2) {
                        return;
                    }
                    Bundle args = new Bundle();
                    args.putLong("merchantId", orderInfo.getMerchant().getId());
                    EventBus.getDefault().post(new StartFragmentEvent(PromotionMerchantDetailFragment2.newInstance(args)));
                } else if (orderInfo.getOrder().getType() == 9) {
                    return;
                } else {
                    Bundle args = new Bundle();
                    args.putLong("merchantId", orderInfo.getMerchant().getId());
                    EventBus.getDefault().post(new StartFragmentEvent(PromotionMerchantDetailFragment2.newInstance(args)));
                }
            }
        } else if (v.getId() == R.id.iv_call) {
            showDialog();
        } else if (v.getId() == R.id.ll_merchant_location) {
            goToMap();
        } else if (v.getId() == R.id.llMerchantMore) {
            Bundle args = new Bundle();
            args.putLong("promotionId", orderInfo.getOrder().getActiveId());
            start(MerchantListFragment.newInstance(args));
        } else if (v.getId() == R.id.btn_refund) {//退款
            Bundle args = new Bundle();
            args.putSerializable("order", orderInfo.getOrder());
            start(ApplyRefundFragment.newInstance(args));
        } else if (v.getId() == R.id.button1) {
            if (orderInfo != null) {
                if (orderInfo.getOrder().getStatus() == 1) {//重新付款
                    Bundle args = new Bundle();
                    args.putLong("orderId", orderId);
                    start(ChoosePayWayFragment.newInstance(args));
                } else if (orderInfo.getOrder().getStatus() == 5) {//再来一单
                    Bundle args = new Bundle();
                    args.putSerializable("goods", orderInfo.getGoods());
                    args.putLong("promotionId", orderInfo.getOrder().getActiveId());
                    args.putLong("merchantId", orderInfo.getMerchant().getId());
                    start(SubmitOrderFragment.newInstance(args));
                }
                if (orderInfo.getOrder().getStatus() == 2 && orderInfo.getOrder().getSys().equals("user_shop")) {
                    showConfirmTipDialog();
                }
            }

        } else if (v.getId() == R.id.button2) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call. The number comes from the stored "OMG_serviceTel", and a fixed number is
            // used when that value is empty.
            Intent callIntent = new Intent();
            callIntent.setAction(Intent.ACTION_DIAL);
            if (TextUtils.isEmpty(SPUtil.getString("OMG_serviceTel"))) {
                callIntent.setData(Uri.parse("tel:4000000000"));
            } else {
                callIntent.setData(Uri.parse("tel:" + SPUtil.getString("OMG_serviceTel")));
            }
            startActivity(callIntent);
        } else if (v.getId() == R.id.tvLimit) {
            // tvLimit gets its listener only in favorablePayDetails, so this branch is reachable
            // only for type 3 orders.
            DiscountPayLimitDialogFragment.newInstance(orderInfo.getOrder().getFpRule(), orderInfo.getMerchant()).show(getFragmentManager(), "DiscountPayLimitDialogFragment");
        }
    }
    /**
     * Members whose level is 0 get the shorter tip without the sentence about the order entering
     * 折返. Confirming shows progress and calls doShopFpConfirmOrder, whose callbacks close it.
     */
    private void showConfirmTipDialog() {
        String tip = "确认收货后，订单将进入折返，即时起将无法退款。";
        if(AppContext.getUser_2().getMemberLevel() == 0){
            tip = "确认收货后，即时起将无法退款。";
        }
        AlertDialog dialog = new AlertDialog.Builder(_mActivity)
                .setTitle("温馨提示")
                .setMessage(tip)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
                        doShopFpConfirmOrder();
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(true)
                .create();
        dialog.show();
        // Button colours are set after show() because an AlertDialog creates its buttons only when
        // shown; before that, getButton returns null.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity,R.color.member_gold_pay));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity,R.color.member_gold_pay));
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * Renders the whole order; it runs after every successful load, so each view state it sets
     * must be set on every path or it can carry over from the previous render.
     */
    private void showData() {
        if (orderInfo == null ) return;

        // The header comes from the merchant's cover and name for types 5 and 3, and from the
        // order's own image and name for types 8 and 10 and the default. Types 9 and 12 hide the
        // goods area entirely.
        if (orderInfo.getOrder().getType() == 5) {
            Glide.with(_mActivity).load(orderInfo.getMerchant().getCoverImg())
                    .override(200, 200)
                    .into(binding.imageView);
            binding.tvName.setText(orderInfo.getMerchant().getName());
        } else if (orderInfo.getOrder().getType() == 3) {
            Glide.with(_mActivity).load(orderInfo.getMerchant().getCoverImg())
                    .override(200, 200)
                    .into(binding.imageView);
            binding.tvName.setText(orderInfo.getMerchant().getName());
            binding.llTop.setVisibility(View.GONE);
            // Type 3 user_shop orders lose the arrow because onClick returns early for type 3 in
            // the user_shop branch.
            if (orderInfo.getOrder().getSys().equals("user_shop")) {
                binding.imgRight.setVisibility(View.GONE);
            }
        } else if (orderInfo.getOrder().getType() == 8) {
            Glide.with(_mActivity).load(orderInfo.getOrder().getOrderImg())
                    .override(200, 200)
                    .into(binding.imageView);
            binding.tvName.setText(orderInfo.getOrder().getOrderName());
            binding.tvSub.setText("");
            binding.llTop.setVisibility(View.GONE);
        } else if (orderInfo.getOrder().getType() == 10) {
            Glide.with(_mActivity).load(orderInfo.getOrder().getOrderImg())
                    .override(200, 200)
                    .into(binding.imageView);
            binding.tvName.setText(orderInfo.getOrder().getOrderName());
            binding.tvSub.setText("");
            binding.llTop.setVisibility(View.GONE);
        } else if (orderInfo.getOrder().getType() == 9) {
            binding.flGoods.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.GONE);
        } else if (orderInfo.getOrder().getType() == 12) {
            binding.flGoods.setVisibility(View.GONE);
            binding.llTop.setVisibility(View.GONE);
        } else {
            Glide.with(_mActivity).load(orderInfo.getOrder().getOrderImg())
                    .override(200, 200)
                    .into(binding.imageView);
            binding.tvName.setText(orderInfo.getOrder().getOrderName());
            binding.tvSub.setText("");
        }

        // Total paid is the sum of cash, point, point-no-charge and balance plus the optional
        // storekeeper balance, with null counting as 0. For example 20 + 5 + 0 + 3 + null gives
        // 28. orderInfo() and favorablePayDetails repeat this sum, so all three must stay in step.
        double amount = orderInfo.getOrder().getRealAmount() + orderInfo.getOrder().getPayPoint() + orderInfo.getOrder().getPayPointNoCharge();
        amount += orderInfo.getOrder().getPayBalance();
        amount += orderInfo.getOrder().getPayStorekeeperManagerIncomeBalance() == null ? 0 : orderInfo.getOrder().getPayStorekeeperManagerIncomeBalance().doubleValue();

        binding.tvPriceNow.setText(String.format("¥%s", MyUtils.getOrderPrice(amount)));
        // A merchant whose status isn't 2 can't be opened from fl_goods in most branches, so the
        // arrow that suggests it can is hidden.
        if (orderInfo.getMerchant() != null && orderInfo.getMerchant().getStatus() != 2) {
            binding.imgRight.setVisibility(View.GONE);
        }

        if (orderInfo.getMerchant() != null) {
            binding.includeShopInfo.tvMerchantName.setText(orderInfo.getMerchant().getName());
            binding.includeShopInfo.tvMerchantAddress.setText(orderInfo.getMerchant().getAddress());
            // A merchant without a distance shows the 尚未定位 text instead of a formatted distance.
            if(orderInfo.getMerchant().getDistance()!=null){
                binding.includeShopInfo.tvMerchantDistance.setText(String.format("离我%s", MyUtils.getDisNum(orderInfo.getMerchant().getDistance().doubleValue())));
            }else{
                binding.includeShopInfo.tvMerchantDistance.setText("尚未定位");
            }

        } else {
            binding.includeShopInfo.llMerchant.setVisibility(View.GONE);
        }
        // Above one branch, the more-branches row becomes visible and clickable. A count of 3
        // reads "3家分店可用此套餐", and tapping it opens MerchantListFragment for the order's activity
        // id.
        if(orderInfo.getMerchantCount()>1){
            binding.includeShopInfo.llMerchantMore.setVisibility(View.VISIBLE);
            binding.includeShopInfo.tvMerchantMore.setText(String.format("%s家分店可用此套餐", orderInfo.getMerchantCount()));
            binding.includeShopInfo.llMerchantMore.setOnClickListener(this);
        }

        binding.includeShopInfo.ivCall.setOnClickListener(this);
        binding.includeShopInfo.llMerchantLocation.setOnClickListener(this);

        // An expiry of 0 hides the line; any other value is taken as epoch milliseconds and
        // formatted to the minute.
        if (orderInfo.getOrder().getExpiryDate() == 0) {
            binding.tvTimeEnd.setVisibility(View.GONE);
        } else {
            binding.tvTimeEnd.setText(String.format("有效期至：%s", DateUtil.format(new Date(orderInfo.getOrder().getExpiryDate()), "yyyy-MM-dd HH:mm")));
        }

        // Type 8 orders are excluded, so even when unpaid they get none of this branch's views or
        // cancel menu.
        if (orderInfo.getOrder().getStatus() == 1 && orderInfo.getOrder().getType() != 8) {//待支付
            binding.llPayed.setVisibility(View.GONE);
            binding.button1.setVisibility(View.VISIBLE);
            binding.btnRefund.setVisibility(View.GONE);
            // The menu is inflated only when none is visible yet, so repeated reloads don't stack
            // duplicate cancel items. The click listener returns false after handling the cancel
            // item.
            if (binding.includeToolbar.toolbar.getMenu() == null || !binding.includeToolbar.toolbar.getMenu().hasVisibleItems()) {
                binding.includeToolbar.toolbar.inflateMenu(R.menu.cancel);
                toolbarMenu = binding.includeToolbar.toolbar.getMenu();
                binding.includeToolbar.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.action_cancel) {
                            showCancelDialog();
                        }
                        return false;
                    }


                });
            }


        } else if (orderInfo.getOrder().getStatus() == 2) {//已支付
            binding.llPayed.setVisibility(View.VISIBLE);
            binding.button1.setVisibility(View.GONE);
            binding.btnRefund.setVisibility(View.VISIBLE);
            // After a pay-and-reload, the cancel menu captured in toolbarMenu is cleared so a paid
            // order can't be cancelled from the toolbar.
            if (toolbarMenu != null) {
                toolbarMenu.clear();
            }

        } else if (orderInfo.getOrder().getStatus() == 3) {
            binding.llPayed.setVisibility(View.GONE);
            binding.button1.setVisibility(View.GONE);
            binding.btnRefund.setVisibility(View.GONE);

        } else if (orderInfo.getOrder().getStatus() == 4) {
            binding.llPayed.setVisibility(View.GONE);
            binding.button1.setVisibility(View.GONE);
            binding.btnRefund.setVisibility(View.GONE);

        } else if (orderInfo.getOrder().getStatus() == 5) {//已完成
            // Type 9 completed orders skip the paid section; all other completed orders show it
            // and drop the refund button.
            if (orderInfo.getOrder().getType() == 9) {
                binding.llPayed.setVisibility(View.GONE);
            } else {
                binding.llPayed.setVisibility(View.VISIBLE);
            }
            binding.btnRefund.setVisibility(View.GONE);
            // Uncommented orders get the comment menu, guarded the same way against double
            // inflation. Once CommentSubmitSuccessEvent triggers a reload, the else branch hides
            // the first menu item instead of removing it.
            if (!orderInfo.getOrder().isCommented()) {
                if (binding.includeToolbar.toolbar.getMenu() == null || !binding.includeToolbar.toolbar.getMenu().hasVisibleItems()) {
                    binding.includeToolbar.toolbar.inflateMenu(R.menu.comment);
                    toolbarMenu = binding.includeToolbar.toolbar.getMenu();
                    binding.includeToolbar.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == R.id.action_comment) {
                                Bundle args = new Bundle();
                                args.putSerializable("order", orderInfo.getOrder());
                                args.putLong("merchantId", orderInfo.getMerchant().getId());
                                EventBus.getDefault().post(new StartFragmentEvent(SubmitCommentFragment.newInstance(args)));
                            }
                            return false;
                        }

                    });
                }
            } else {
                if (toolbarMenu != null) {
                    binding.includeToolbar.toolbar.getMenu().getItem(0).setVisible(false);
                }
            }
            // Re-order is offered only for types outside 5, 3, 4, 2, 10 and 9, and never for
            // merchant_alliance merchants. qrcodes runs afterwards and may still change button1
            // for user_shop orders.
            if (orderInfo.getOrder().getType() != 5 && orderInfo.getOrder().getType() != 3 && orderInfo.getOrder().getType() != 4
                    && orderInfo.getOrder().getType() != 2 && orderInfo.getOrder().getType() != 10 && orderInfo.getOrder().getType() != 9) {
                if (orderInfo.getMerchant().getSys().equals("merchant_alliance")) {
                    binding.button1.setVisibility(View.GONE);
                } else {
                    binding.button1.setVisibility(View.VISIBLE);
                    binding.button1.setText("再来一单");
                }
            } else {
                binding.button1.setVisibility(View.GONE);
            }
        } else if (orderInfo.getOrder().getStatus() == 6) {
            binding.llPayed.setVisibility(View.VISIBLE);
            binding.button1.setVisibility(View.GONE);
            binding.btnRefund.setVisibility(View.GONE);

        } else if (orderInfo.getOrder().getStatus() == 7) {
            binding.llPayed.setVisibility(View.VISIBLE);
            binding.button1.setVisibility(View.GONE);
            binding.btnRefund.setVisibility(View.GONE);
            // For status 7, the refund list appears only for type 10 orders outside user_shop that
            // have at least one refund; showRefunds later may set up the same recycler for
            // user_shop and app type 3 orders.
            if (orderInfo.getOrder().getRefunds() != null && orderInfo.getOrder().getRefunds().size() > 0 && orderInfo.getOrder().getType() == 10
                    && !orderInfo.getOrder().getSys().equals("user_shop")) {
                RefundListAdapter refundListAdapter = new RefundListAdapter(_mActivity, orderInfo.getOrder().getRefunds());
                binding.refundOfflineRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));
                binding.refundOfflineRecycler.setAdapter(refundListAdapter);
                binding.refundOfflineRecycler.setNestedScrollingEnabled(false);
                binding.refundOfflineRecycler.setVisibility(View.VISIBLE);
            } else {
                binding.refundOfflineRecycler.setVisibility(View.GONE);
            }
        } else if (orderInfo.getOrder().getStatus() == 8) {
            binding.llPayed.setVisibility(View.VISIBLE);
            binding.button1.setVisibility(View.GONE);
            binding.btnRefund.setVisibility(View.GONE);
        }
        // Order matters. qrcodes computes intoAwardAmount, which initPackageDetails and
        // orderInfo() display. showRefunds computes the refund totals that orderInfo() lists, so
        // it must come before orderInfo().
        qrcodes();


        initPackageDetails();

        // The question grid always shows the discount_question string array in three columns; the
        // adapter also receives the current orderInfo.
        List<String> listString = Arrays.asList(_mActivity.getResources().getStringArray(R.array.discount_question));
        DiscountQuestionAdapter discountQuestionAdapter = new DiscountQuestionAdapter(_mActivity, listString);
        discountQuestionAdapter.setOrderInfo(orderInfo);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 3));
        binding.recyclerView.setAdapter(discountQuestionAdapter);

        showRefunds();
        orderInfo();


    }

    /**
     * The totals are reset first so a reload sums only the current refunds. Refunds whose status
     * is 2 (the status qrcodes labels 退款失败) are left out. Amounts 10 and 5, where the 5 has status
     * 2, give refundAmount 10.
     */
    private void showRefunds() {
        refundIntoAwardAmount = BigDecimal.valueOf(0);
        refundAmount = BigDecimal.valueOf(0);
        refundPoint = BigDecimal.valueOf(0);
        refundPointNoCharge = BigDecimal.valueOf(0);
        refundBalance = BigDecimal.valueOf(0);
        refundStorekeeperManagerIncomeBalance = BigDecimal.valueOf(0);
        if (orderInfo.getOrder().getRefunds() != null && orderInfo.getOrder().getRefunds().size() > 0) {
            for (RefundMentDoc refundMentDoc : orderInfo.getOrder().getRefunds()) {
                if (refundMentDoc.getStatus() != 2) {
                    refundIntoAwardAmount = refundIntoAwardAmount.add(refundMentDoc.getRefundIntoAwardAmount());
                    refundAmount = refundAmount.add(refundMentDoc.getAmount());
                    refundPoint = refundPoint.add(refundMentDoc.getPoint());
                    refundPointNoCharge = refundPointNoCharge.add(refundMentDoc.getPointNoCharge());
                    refundBalance = refundBalance.add(refundMentDoc.getBalance());
                    refundStorekeeperManagerIncomeBalance = refundStorekeeperManagerIncomeBalance.add(refundMentDoc.getStorekeeperManagerIncomeBalance());

                }
            }
        }
        // The full refund list is shown for user_shop orders and for app orders of type 3, but
        // only when the order type is 10 or 3.
        if (orderInfo.getOrder().getSys().equals("user_shop") || (orderInfo.getOrder().getSys().equals("app") && orderInfo.getOrder().getType() == 3)) {
            if (orderInfo.getOrder().getType() == 10 || orderInfo.getOrder().getType() == 3) {
                RefundListAdapter refundListAdapter = new RefundListAdapter(_mActivity, orderInfo.getOrder().getRefunds());
                binding.refundOfflineRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));
                binding.refundOfflineRecycler.setAdapter(refundListAdapter);
                binding.refundOfflineRecycler.setNestedScrollingEnabled(false);
                binding.refundOfflineRecycler.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same status-2 check showData applies to the arrow, packaged as a helper.
     */
    private void showRightImg() {
        if (orderInfo.getMerchant().getStatus() != 2) {
            binding.imgRight.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the two info lists. The left one always starts with the order number. Phone and pay
     * time are added once the status isn't 1, completion time only for status 5, and quantity
     * except for types 5, 3 and 10, followed by the total and each non-zero payment source.
     */
    private void orderInfo() {
        List<String> dataList = new ArrayList<>();
        dataList.add("订单号：" + orderInfo.getOrder().getOrderNo());
        if (orderInfo.getOrder().getStatus() != 1) {
            dataList.add("购买手机号：" + AppContext.getUser_2().getPhone());
            dataList.add("付款时间：" + DateUtil.format(new Date(orderInfo.getOrder().getPayTime()), "yyyy-MM-dd HH:mm"));
        }

        if (orderInfo.getOrder().getStatus() == 5) {
            dataList.add("完成时间：" + DateUtil.format(new Date(orderInfo.getOrder().getCompletionTime()), "yyyy-MM-dd HH:mm"));
        }
        if (orderInfo.getOrder().getType() != 5 && orderInfo.getOrder().getType() != 3 && orderInfo.getOrder().getType() != 10)
            dataList.add("数量：" + orderInfo.getOrder().getGoodsNums());

        //合计
        double total = orderInfo.getOrder().getRealAmount() + orderInfo.getOrder().getPayPoint() + orderInfo.getOrder().getPayPointNoCharge();
        total += orderInfo.getOrder().getPayBalance();
        total += orderInfo.getOrder().getPayStorekeeperManagerIncomeBalance() == null ? 0 : orderInfo.getOrder().getPayStorekeeperManagerIncomeBalance().doubleValue();
        dataList.add("总价：¥" + MyUtils.getOrderPrice(total));
        if (orderInfo.getOrder().getRealAmount() > 0.0) {
            dataList.add("现金支付：¥" + MyUtils.getOrderPrice(orderInfo.getOrder().getRealAmount()));
        }

        //收益余额
        if (orderInfo.getOrder().getPayPoint() > 0.0) {
            dataList.add("收益余额支付：¥" + MyUtils.getOrderPrice(orderInfo.getOrder().getPayPoint()));
        }
        //合伙人收益余额
        if (orderInfo.getOrder().getPayPointNoCharge() > 0.0) {
            dataList.add("合伙人收益余额支付：¥" + MyUtils.getOrderPrice(orderInfo.getOrder().getPayPointNoCharge()));
        }

        //充值余额
        if (orderInfo.getOrder().getPayBalance() > 0.0) {
            dataList.add("充值余额支付：¥" + MyUtils.getOrderPrice(orderInfo.getOrder().getPayBalance()));
        }

        //运营商收益余额
        if (orderInfo.getOrder().getPayStorekeeperManagerIncomeBalance() != null) {
            // BigDecimal.compareTo returns -1, 0 or 1, so == 1 means strictly greater than zero;
            // zero and negative values add no line.
            if (orderInfo.getOrder().getPayStorekeeperManagerIncomeBalance().compareTo(BigDecimal.valueOf(0)) == 1) {
                dataList.add("运营商收益余额支付：¥" + MyUtils.getBigDecimalVal(orderInfo.getOrder().getPayStorekeeperManagerIncomeBalance()));
            }
        }

        // Meal count is added only when present and positive, and the remark only when non-empty.
        if (orderInfo.getOrder().getMealsNum() != null && orderInfo.getOrder().getMealsNum() > 0) {
            dataList.add("就餐人数：" + orderInfo.getOrder().getMealsNum() + "人");
        }
        String remark = orderInfo.getOrder().getRemark();
        if (remark != null && !TextUtils.isEmpty(remark))
            dataList.add("备注：" + remark);

        // The left list is built with false and the right list with true as the adapter's last
        // argument; both lists are non-focusable so they don't take focus from the scroll view.
        OrderInfoAdapter orderInfoAdapter = new OrderInfoAdapter(_mActivity, dataList, false);
        binding.listView.setFocusable(false);
        binding.listView.setAdapter(orderInfoAdapter);

        //退款及进入折返金额
        List<String> dataList2 = new ArrayList<>();
        //收益余额
        if (refundPoint.compareTo(BigDecimal.valueOf(0)) == 1) {
            // Each refund total is shown with two decimals rounded down, so 3.456 becomes 3.45,
            // and only when it is above zero.
            dataList2.add("退款收益余额：¥" + refundPoint.setScale(2, BigDecimal.ROUND_DOWN));
        }
        //合伙人收益余额
        if (refundPointNoCharge.compareTo(new BigDecimal(0)) == 1) {
            dataList2.add("退款合伙人收益余额：¥" + refundPointNoCharge.setScale(2, BigDecimal.ROUND_DOWN));
        }
        //现金
        if (refundAmount.compareTo(BigDecimal.valueOf(0.0)) == 1) {
            dataList2.add("　退款现金：¥" + refundAmount.setScale(2, BigDecimal.ROUND_DOWN));
        }
        //充值余额
        if (refundBalance.compareTo(BigDecimal.valueOf(0)) == 1) {
            dataList2.add("退款充值余额：¥" + refundBalance.setScale(2, BigDecimal.ROUND_DOWN));
        }
        //运营商收益余额
        if (refundStorekeeperManagerIncomeBalance.compareTo(BigDecimal.valueOf(0)) == 1) {
            dataList2.add("退款运营商收益余额：¥" + refundStorekeeperManagerIncomeBalance.setScale(2, BigDecimal.ROUND_DOWN));
        }

        // getIntoRoyaltyAmount() is read only when intoAwardAmount is zero; null counts as 0.
        if (intoAwardAmount.compareTo(BigDecimal.valueOf(0)) != 0|| orderInfo.getOrder().getIntoRoyaltyAmount() == null || orderInfo.getOrder().getIntoRoyaltyAmount().compareTo(BigDecimal.valueOf(0)) != 1) {
            // The shown value is intoAwardAmount minus the absolute refunded award, rounded
            // half-down to two places and then printed as a double. For example 10.00 - 2.50
            // prints "7.5", because doubleValue drops the trailing zero.
            dataList2.add("进入折返金额：¥" + (intoAwardAmount.subtract(refundIntoAwardAmount.abs()).setScale(2, BigDecimal.ROUND_HALF_DOWN)).doubleValue());
        }

        OrderInfoAdapter orderInfo2Adapter = new OrderInfoAdapter(_mActivity, dataList2, true);
        binding.listViewRight.setFocusable(false);
        binding.listViewRight.setAdapter(orderInfo2Adapter);
    }

    /**
     * Works out the code section and intoAwardAmount from one of three sources: a list of codes, a
     * single code, or neither. It then sets the code, paid and button1 views, which can override
     * what showData set for the status.
     */
    private void qrcodes() {
        intoAwardAmount = new BigDecimal(0);
        // Several codes: every non-null code award is summed. Codes without a refund document are
        // listed one by one, and codes sharing a refund document id collapse into one entry.
        if ((orderInfo.getOrder().getQrCodes() != null && !orderInfo.getOrder().getQrCodes().isEmpty())) {
            List<QrCode> qrCodes = new ArrayList<>();
            LongSparseArray<QrCode> qrCodeLongSparseArray = new LongSparseArray<>();

            for (QrCode t : orderInfo.getOrder().getQrCodes()) {
                if (t.getIntoAwardAmount() != null)
                    intoAwardAmount = intoAwardAmount.add(t.getIntoAwardAmount());

                if (t.getRefundMentDoc() == null) {
                    qrCodes.add(t);
                    continue;
                }

                // The first code seen for a refund id stands for the group, and its refund
                // document's codes string collects every member. Codes A and B under refund 7 end
                // up as one entry whose codes read "A\nB" after formatting.
                if (qrCodeLongSparseArray.get(t.getRefundMentDoc().getId()) == null) {
                    t.getRefundMentDoc().setCodes(MyUtils.formatCode(t.getCode()));
                    qrCodeLongSparseArray.put(t.getRefundMentDoc().getId(), t);
                } else {
                    String codes = qrCodeLongSparseArray.get(t.getRefundMentDoc().getId()).getRefundMentDoc().getCodes();
                    codes += "\n" + MyUtils.formatCode(t.getCode());
                    qrCodeLongSparseArray.get(t.getRefundMentDoc().getId()).getRefundMentDoc().setCodes(codes);
                }

            }

            // Grouped entries come after the unrefunded codes. LongSparseArray keeps keys sorted,
            // so groups appear in ascending refund-id order.
            for (int i = 0; i < qrCodeLongSparseArray.size(); i++) {
                qrCodes.add(qrCodeLongSparseArray.valueAt(i));
            }

            OrderCodeAdapter orderCodeAdapter = new OrderCodeAdapter(_mActivity, qrCodes,orderInfo.getOrder().getPayStatus(),orderInfo.getOrder().getType());
            binding.recycler.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recycler.setAdapter(orderCodeAdapter);
            binding.recycler.setNestedScrollingEnabled(false);
            binding.llCodeDishes.setVisibility(View.GONE);
        } else if (orderInfo.getOrder().getQrCode() != null) {
            binding.recycler.setVisibility(View.GONE);

            final QrCode t = orderInfo.getOrder().getQrCode();

            binding.tvCode.setText(MyUtils.formatCode(t.getCode()));

            if (t.getIntoAwardAmount() != null) {
                intoAwardAmount = t.getIntoAwardAmount();
            }

            if (t.getRefundMentDoc() == null) {
                if (!t.isUsed()) {
                    binding.tvStatus.setText("未消费");
                    // tvStatus is disabled for plain used or unused states and enabled only for
                    // the refund states below.
                    binding.tvStatus.setEnabled(false);
                } else {
                    binding.tvStatus.setText("已消费");
                    binding.tvStatus.setEnabled(false);
                }
                binding.root2.setVisibility(View.GONE);
                binding.imgRightQrcode.setVisibility(View.GONE);
            } else {
                binding.root2.setVisibility(View.VISIBLE);
                binding.root2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle args = new Bundle();
                        args.putLong("refundId", t.getRefundMentDoc().getId());
                        args.putDouble("refundAmount", t.getAmount());
                        EventBus.getDefault().post(new StartFragmentEvent(RefundInfoFragment.newInstance(args)));
                    }
                });

                // Refund status 1 reads 退款中, 3 reads 已退款, and 2 reads 退款失败. Any other value leaves
                // tvStatus with whatever text the layout or a previous render gave it.
                if (t.getRefundMentDoc().getStatus() == 1) {
                    binding.tvStatus.setText("退款中");
                    binding.tvStatus.setEnabled(true);
                } else if (t.getRefundMentDoc().getStatus() == 3) {
                    binding.tvStatus.setText("已退款");
                    binding.tvStatus.setEnabled(true);

                } else if (t.getRefundMentDoc().getStatus() == 2) {
                    binding.tvStatus.setText("退款失败");
                    binding.tvStatus.setEnabled(true);

                }
            }
        } else {
            // With no codes at all, the order-level award is used. new BigDecimal(double) keeps
            // the exact binary value, and the two-place rounding applied when it is displayed
            // removes the long tail.
            intoAwardAmount = new BigDecimal(orderInfo.getOrder().getIntoAwardAmount());
        }

        // The QR image appears only for status 2 with a single code; type 3 orders in that state
        // also hide the refund row.
        if (orderInfo.getOrder().getStatus() == 2 && orderInfo.getOrder().getQrCode() != null) {//已支付的订单显示二维码
            binding.llCode.setVisibility(View.VISIBLE);
            Glide.with(_mActivity).load(orderInfo.getOrder().getQrCode().getImg())
                    .into(binding.ivCode);
            if(orderInfo.getOrder().getType()==3){
                binding.llRefund.setVisibility(View.GONE);
            }
        } else {
            binding.llCode.setVisibility(View.GONE);
        }
        // Runs after showData's status handling and wins over it. user_shop orders never show the
        // paid or code sections, and for status 2 button1 becomes 确认收货, which onClick routes to
        // showConfirmTipDialog.
        if(orderInfo.getOrder().getSys().equals("user_shop")){
            binding.llPayed.setVisibility(View.GONE);
            binding.llCode.setVisibility(View.GONE);

            if(orderInfo.getOrder().getStatus() == 2){
                binding.button1.setVisibility(View.VISIBLE);
                binding.button1.setText("确认收货");
            }
        }else if(orderInfo.getOrder().getSys().equals("app") ){
            if(orderInfo.getOrder().getType()==3){
                binding.llPayed.setVisibility(View.GONE);
                binding.llCode.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Only a null latitude is treated as not located and gets a Snackbar; otherwise both
     * coordinates and the store name and address are handed to RouteActivity.
     */
    private void goToMap() {
        L.d("商家经纬度:" + orderInfo.getMerchant().getLatitude() + " ,  " + orderInfo.getMerchant().getLongitude());
        if (orderInfo.getMerchant().getLatitude() == null) {
            Snackbar.make(binding.nestedScrollView, "商家未定位", Snackbar.LENGTH_LONG).show();
        } else {
            Intent i = new Intent();
            i.putExtra("Latitude", orderInfo.getMerchant().getLatitude());
            i.putExtra("Longitude", orderInfo.getMerchant().getLongitude());
            i.putExtra("storeName", orderInfo.getMerchant().getName());
            i.putExtra("storeAddress", orderInfo.getMerchant().getAddress());
            i.setClass(_mActivity, RouteActivity.class);
            startActivity(i);
        }
    }

    /**
     * Lists the landline first and then the mobile, skipping empty ones; picking an entry opens
     * the dialer with that number. The window is widened after show() to 95% of the screen, so a
     * 1080 px screen gives 1026 px.
     */
    private void showDialog() {
        final List<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(orderInfo.getMerchant().getTelPhone()))
            list.add(orderInfo.getMerchant().getTelPhone());
        if (!TextUtils.isEmpty(orderInfo.getMerchant().getPhone()))
            list.add(orderInfo.getMerchant().getPhone());
        AlertDialog alertDialog = new AlertDialog.Builder(_mActivity)
                .setItems(list.toArray(new String[]{}), new DialogInterface.OnClickListener() {//这里是List<String>转String[]数组的方法
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + list.get(which)));
                        startActivity(intent);
                    }
                })
                .show();
        alertDialog.getWindow().setLayout((int) (DisplayUtils.getScreenWidth() * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Chooses the detail section by order type. Type 5 is dishes, 3 is the discounted payment
     * breakdown, and 0, 4 and 2 are promotion packages. Types 8, 10 and all others hide the detail
     * views, and type 10 also hides the code and paid sections.
     */
    private void initPackageDetails() {
        if (orderInfo.getOrder().getType() == 5) {
            dishesDetails();
        } else if (orderInfo.getOrder().getType() == 3) {
            favorablePayDetails();
        } else if (orderInfo.getOrder().getType() == 8) {
            binding.webViewGoodsDetails.setVisibility(View.GONE);
            binding.llOrderHint.setVisibility(View.GONE);
            binding.llDishesAmout.setVisibility(View.GONE);
            binding.llDishesHint.setVisibility(View.GONE);
            binding.tvDetailTitle.setVisibility(View.GONE);
        } else if (orderInfo.getOrder().getType() == 0 || orderInfo.getOrder().getType() == 4 || orderInfo.getOrder().getType() == 2) {
            promotionDetail();
        } else if (orderInfo.getOrder().getType() == 10) {
            binding.llCode.setVisibility(View.GONE);
            binding.llPayed.setVisibility(View.GONE);
            binding.webViewGoodsDetails.setVisibility(View.GONE);
            binding.llOrderHint.setVisibility(View.GONE);
            binding.llDishesAmout.setVisibility(View.GONE);
            binding.llDishesHint.setVisibility(View.GONE);
            binding.tvDetailTitle.setVisibility(View.GONE);

            if (orderInfo.getOrder().getStatus() == 7) {
            }
        } else {
            binding.webViewGoodsDetails.setVisibility(View.GONE);
            binding.llOrderHint.setVisibility(View.GONE);
            binding.llDishesAmout.setVisibility(View.GONE);
            binding.llDishesHint.setVisibility(View.GONE);
            binding.tvDetailTitle.setVisibility(View.GONE);
        }

    }


    /**
     * Shows the package breakdown and the split between portions inside and beyond
     * rewardPaNumThreshold. The entered price shown on screen is intoAwardAmount, not the locally
     * computed enterPrice.
     */
    private void promotionDetail() {
        binding.llDishesAmout.setVisibility(View.GONE);
        binding.llDishesHint.setVisibility(View.GONE);
        // With price 30, 5 goods and a threshold of 3, the extra shown is 30 × 2 = 60 and
        // enterPrice becomes 30 × 3 = 90. At or under the threshold, enterPrice is the order
        // amount and both hint rows are hidden.
        if (orderInfo.getOrder().getGoodsNums() > orderInfo.getOrder().getRewardPaNumThreshold()) {
            binding.llOrderHint2.setVisibility(View.VISIBLE);
            binding.llOrderHint3.setVisibility(View.VISIBLE);
            binding.tvOrderHintNum.setText("" + orderInfo.getOrder().getRewardPaNumThreshold());

            binding.tvOrderExtraPrice.setText("¥" + MyUtils.getOrderPrice(orderInfo.getGoods().getCurrentPrice().doubleValue() *
                    (orderInfo.getOrder().getGoodsNums() - orderInfo.getOrder().getRewardPaNumThreshold())));
            enterPrice = orderInfo.getGoods().getCurrentPrice().doubleValue() * orderInfo.getOrder().getRewardPaNumThreshold();
        } else {
            enterPrice = orderInfo.getOrder().getOrderAmount();
            binding.llOrderHint2.setVisibility(View.GONE);
            binding.llOrderHint3.setVisibility(View.GONE);
        }

        binding.tvOrderEnterPrice.setText("¥" + MyUtils.getOrderPrice(intoAwardAmount.doubleValue()));

        List<SelectDetailType> selectDetailTypes = orderInfo.getGoods().getSelectDetailTypes();
        // Only the first type decides. A null or empty list, a null first entry, or a first entry
        // without a type falls back to the web detail page.
        if (selectDetailTypes == null || selectDetailTypes.isEmpty() || selectDetailTypes.get(0) == null || selectDetailTypes.get(0).getDetailType() == null) {
            binding.webViewGoodsDetails.setVisibility(View.VISIBLE);
            binding.recyclerDetails.setVisibility(View.GONE);
            binding.webViewGoodsDetails.loadUrl(orderInfo.getGoods().getDetailUrl());
        } else {
            binding.webViewGoodsDetails.setVisibility(View.GONE);
            binding.recyclerDetails.setVisibility(View.VISIBLE);
            List<SelectDetailType.GoodsSelectDetails> goodsSelectDetailsListAll = new ArrayList<>();
            //将所有数据放在一个list中
            for (SelectDetailType sdt : selectDetailTypes) {
                // Types without a detail type or without items are skipped, so they get neither a
                // header nor rows.
                if (sdt.getDetailType() == null || sdt.getGoodsSelectDetails() == null || sdt.getGoodsSelectDetails().isEmpty())
                    continue;
                // 每个套餐类型先放一个类型标题项，再放它的明细
                SelectDetailType.GoodsSelectDetails t = new SelectDetailType().new GoodsSelectDetails();
                t.setType(true);
                t.setTypeName(sdt.getDetailType().getName());
                t.setTypeSelectWay(sdt.getSelectWay());
                t.setTypeChildCount(sdt.getGoodsSelectDetails().size());
                goodsSelectDetailsListAll.add(t);

                // The type's omgVip flag is copied onto each item, so the adapter can read it per
                // row without looking up the parent type.
                for (SelectDetailType.GoodsSelectDetails gsd : sdt.getGoodsSelectDetails()) {
                    gsd.setOmgVip(sdt.getDetailType().isOmgVip());
                }
                goodsSelectDetailsListAll.addAll(sdt.getGoodsSelectDetails());
            }

            // A non-empty detail complement is appended as a final row marked as a remark rather
            // than a type header.
            if (!TextUtils.isEmpty(orderInfo.getGoods().getDetailComplement())) {
                SelectDetailType.GoodsSelectDetails remark = new SelectDetailType().new GoodsSelectDetails();
                remark.setType(false);
                remark.setRemark(true);
                remark.setTypeName(orderInfo.getGoods().getDetailComplement());
                goodsSelectDetailsListAll.add(remark);
            }
            PackageDetailsAdapter packageDetailsAdapter = new PackageDetailsAdapter(_mActivity, goodsSelectDetailsListAll);
            // The adapter gets the goods' price and its current price so rows can show both.
            packageDetailsAdapter.setPrice(orderInfo.getGoods().getPrice(), orderInfo.getGoods().getCurrentPrice().doubleValue());
            binding.recyclerDetails.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerDetails.setAdapter(packageDetailsAdapter);
            binding.recyclerDetails.setNestedScrollingEnabled(false);
        }


    }

    /**
     * Totals all dishes, counts how many dishes (not portions) go over the per-dish threshold D,
     * and picks the portions that fit under both D and the order-wide threshold T into enterNum
     * and enterPrice. Unit price is amount divided by num.
     */
    private void dishesDetails() {
        binding.webViewGoodsDetails.setVisibility(View.GONE);
        binding.llOrderHint.setVisibility(View.GONE);
        DishesDetailsAdapter dishesDetailsAdapter = new DishesDetailsAdapter(_mActivity, orderInfo.getOrder().getOrderDishesList());
        dishesDetailsAdapter.setLimit(orderInfo.getOrder());
        binding.recyclerDetails.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.recyclerDetails.setAdapter(dishesDetailsAdapter);
        totalDishesNum = 0;
        totalDishesPrice = 0;
        extraNum = 0;
        enterPrice = 0;
        extraPrice = 0;
        enterNum = 0;
        // Example with T=5 and D=2. Dish A (3 portions, 30) adds 2 portions for 20. Dish B (1, 8)
        // adds 1 for 8. Dish C (4, 40) adds 2 for 20, since 3 ≤ 5−2. That gives enterNum 5,
        // enterPrice 48, extraNum 2 (A and C), extraPrice 10+20=30, and totals of 8 portions and
        // 78.
        for (int i = 0; i < orderInfo.getOrder().getOrderDishesList().size(); i++) {
            DishesOrder dishesOrder = orderInfo.getOrder().getOrderDishesList().get(i);
            totalDishesNum += dishesOrder.getNum();
            totalDishesPrice += dishesOrder.getAmount();
            if (dishesOrder.getNum() > orderInfo.getOrder().getRewardDishesNumThreshold()) {
                extraNum++;
                double surplus = dishesOrder.getNum() - orderInfo.getOrder().getRewardDishesNumThreshold();
                extraPrice += ((dishesOrder.getAmount() / dishesOrder.getNum()) * surplus);
            }

            // Once enterNum reaches T, the else branch below adds T − enterNum, which is zero, so
            // later dishes add nothing to the entered totals.
            if (enterNum <= orderInfo.getOrder().getRewardTotalNumThreshold()) {
                if (enterNum + dishesOrder.getNum() <= orderInfo.getOrder().getRewardTotalNumThreshold()) {
                    if (dishesOrder.getNum() <= orderInfo.getOrder().getRewardDishesNumThreshold()) {
                        enterNum += dishesOrder.getNum();
                        enterPrice += dishesOrder.getAmount();
                    } else {
                        enterNum += orderInfo.getOrder().getRewardDishesNumThreshold();
                        enterPrice += ((dishesOrder.getAmount() / dishesOrder.getNum()) * orderInfo.getOrder().getRewardDishesNumThreshold());
                    }
                } else {
                    // When a full D portions still fit under T, D is added; otherwise only the
                    // remaining room up to T is taken.
                    if (enterNum <= orderInfo.getOrder().getRewardTotalNumThreshold() - orderInfo.getOrder().getRewardDishesNumThreshold()) {
                        enterNum += orderInfo.getOrder().getRewardDishesNumThreshold();
                        enterPrice += (dishesOrder.getAmount() / dishesOrder.getNum()) * orderInfo.getOrder().getRewardDishesNumThreshold();
                    } else {
                        int num = orderInfo.getOrder().getRewardTotalNumThreshold() - enterNum;
                        enterNum += num;
                        enterPrice += (dishesOrder.getAmount() / dishesOrder.getNum()) * (num);
                    }
                }
            }
        }


        binding.tvTotalNum.setText("" + totalDishesNum);
        binding.tvPriceTotal.setText("合计：¥" + MyUtils.getOrderPrice(totalDishesPrice));

        binding.llDishesAmout.setVisibility(View.VISIBLE);
        // In the example, enterNum 5 ≥ T and 8 − 5 > 0, so the total-cap hint is shown with
        // threshold 5 and 3 extra portions. Otherwise the per-dish hint appears when any dish went
        // over D, or all hints are hidden.
        if (enterNum >= orderInfo.getOrder().getRewardTotalNumThreshold() && totalDishesNum - orderInfo.getOrder().getRewardTotalNumThreshold() > 0) {
            binding.llHint3.setVisibility(View.GONE);
            binding.tvHintNum.setText("" + orderInfo.getOrder().getRewardTotalNumThreshold());
            binding.tvExtraNum.setText("" + (totalDishesNum - orderInfo.getOrder().getRewardTotalNumThreshold()));
            binding.tvEnterPrice.setText("¥" + MyUtils.getOrderPrice(intoAwardAmount.doubleValue()));
        } else {
            if (extraNum > 0) {
                binding.llHint.setVisibility(View.GONE);
                binding.tvEnterPrice.setText("¥" + MyUtils.getOrderPrice(intoAwardAmount.doubleValue()));
                binding.tvHintNum3.setText("" + orderInfo.getOrder().getRewardDishesNumThreshold());
                binding.tvExtraNum3.setText("" + extraNum);
                // The extra price here is everything not entered, total minus enterPrice, not the
                // per-dish extraPrice computed above.
                binding.tvExtraPrice.setText("¥" + MyUtils.getOrderPrice(totalDishesPrice - enterPrice));
            } else {
                binding.llHint2.setVisibility(View.GONE);
                binding.llHint.setVisibility(View.GONE);
                binding.llHint3.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Breaks down a type 3 discounted payment. It covers the discount label, original price,
     * unfavorable amount, paid total, and the part above the award limit. It also wires tvLimit,
     * whose tap opens DiscountPayLimitDialogFragment with the order's rule and merchant.
     */
    private void favorablePayDetails() {
        binding.llFpayAmout.setVisibility(View.VISIBLE);
        FavorablePay favorablePay = orderInfo.getOrder().getOrderFp();
        if (favorablePay != null) {
            StringBuffer sb;
            // Type 1 builds the full-reduction text. A positive threshold reads "每满X减Y元", plus a
            // cap when one exists. A zero threshold reads as a first-order reduction. A null or
            // negative threshold hides the discount row but still fills the amount text.
            if (favorablePay.getType() == 1) {//满减
                sb = new StringBuffer();
                if (favorablePay.getFullReductionPrice() != null && favorablePay.getFullReductionPrice().compareTo(new BigDecimal(0)) == 1) {
                    sb.append("每满" + MyUtils.getBigDecimalVal(favorablePay.getFullReductionPrice()) + "减" + MyUtils.getBigDecimalVal(favorablePay.getFullReductionAmount()) + "元");
                    if (favorablePay.getHighestReduceAmount() != null)
                        sb.append("最高减" + MyUtils.getBigDecimalVal(favorablePay.getHighestReduceAmount()) + "元");
                    binding.llDiscount.setVisibility(View.VISIBLE);
                } else if (favorablePay.getFullReductionPrice() != null && favorablePay.getFullReductionPrice().compareTo(new BigDecimal(0)) == 0) {
                    sb.append("首单立减" + MyUtils.getBigDecimalVal(favorablePay.getFullReductionAmount()));
                    binding.llDiscount.setVisibility(View.VISIBLE);
                } else {
                    binding.llDiscount.setVisibility(View.GONE);
                }
                binding.tvDiscountName.setText(sb.toString());
                binding.tvDiscount.setText(String.format("- ¥ %s", MyUtils.getBigDecimalVal(favorablePay.getFavourableAmount())));
            } else if (favorablePay.getType() == 0) {//折扣
                // For type 0, a discount that is null, 0 or 100 hides the row. Otherwise the value
                // is divided by 100, multiplied by ten and rounded half-down to two places for the
                // 折 label.
                if (orderInfo.getOrder().getDiscount() == null || orderInfo.getOrder().getDiscount() == 0 || orderInfo.getOrder().getDiscount() == 100) {
                    binding.llDiscount.setVisibility(View.GONE);
                } else {
                    double discount = orderInfo.getOrder().getDiscount() / 100;
                    binding.tvDiscountName.setText(orderInfo.getOrder().getOrderName() + String.format("  %s折", new BigDecimal(discount * 10).setScale(2, BigDecimal.ROUND_HALF_DOWN)));
                    binding.tvDiscount.setText(String.format("- ¥ %s", MyUtils.getBigDecimalVal(favorablePay.getFavourableAmount())));
                }

            }
        }

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("订单原价:¥" + orderInfo.getOrder().getOrderAmount());
        if (orderInfo.getOrder().getUnFavorableAmount() > 0) {
            // The unfavorable amount is called 不优惠 when a positive royalty exists and the order's
            // award amount is 0, and 不折返 in every other case.
            if(orderInfo.getOrder().getIntoRoyaltyAmount() != null && orderInfo.getOrder().getIntoRoyaltyAmount().compareTo(BigDecimal.valueOf(0))==1&&orderInfo.getOrder().getIntoAwardAmount()==0){
                stringBuffer.append("\n不优惠金额:¥" + orderInfo.getOrder().getUnFavorableAmount());
            }else{
                stringBuffer.append("\n不折返金额:¥" + orderInfo.getOrder().getUnFavorableAmount());
            }
        }
        binding.tvFpOrderInfo.setText(stringBuffer.toString());
        double amount = orderInfo.getOrder().getRealAmount() + orderInfo.getOrder().getPayPoint() + orderInfo.getOrder().getPayPointNoCharge();
        amount += orderInfo.getOrder().getPayBalance();
        amount += orderInfo.getOrder().getPayStorekeeperManagerIncomeBalance() == null ? 0 : orderInfo.getOrder().getPayStorekeeperManagerIncomeBalance().doubleValue();
        binding.tvFppriceTotal.setText("合计:¥" + MyUtils.getOrderPrice(amount) + "\n");

        binding.tvLimit.setOnClickListener(this);

        // Example: payable 500 with 100 unfavorable gives 400. With a limit of 300, the limit
        // shows as ¥300.00 and 100 is shown as the part above it. Without a limit, or at or under
        // it, the hint is hidden.
        enterPrice = orderInfo.getOrder().getPayableAmount() - orderInfo.getOrder().getUnFavorableAmount();

        if (orderInfo.getOrder().getLimitIntoAwardAmount() != null && enterPrice > orderInfo.getOrder().getLimitIntoAwardAmount().doubleValue()) {
            binding.tvHighestRewardRate.setText("¥" + orderInfo.getOrder().getLimitIntoAwardAmount().setScale(2, BigDecimal.ROUND_HALF_DOWN));
            binding.tvExtraPriceFp.setText("¥" + MyUtils.getOrderPrice(enterPrice - orderInfo.getOrder().getLimitIntoAwardAmount().doubleValue()));
            binding.llHintFp.setVisibility(View.VISIBLE);
        } else {
            binding.llHintFp.setVisibility(View.GONE);
        }

        binding.webViewGoodsDetails.setVisibility(View.GONE);
        binding.llOrderHint.setVisibility(View.GONE);
        binding.llDishesAmout.setVisibility(View.GONE);
        binding.llDishesHint.setVisibility(View.GONE);

    }

    /**
     * GETs api/order/{orderId} with the stored city params. Both callbacks close the progress
     * dialog. Only errcode 0 replaces orderInfo and re-renders, so other errcodes and failures
     * leave the previous data on screen.
     */
    private void doGetOrderInfo() {

        HttpHelper.getHelper().httpsOrderGet(String.format("api/order/%s", orderId)
                , HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    orderInfo = JsonUtil.toObject(result.getData(), OrderInfo.class);
                    showData();
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();

            }
        });
    }


    /**
     * Any OrderStatusChangeEvent, including those this fragment posts itself after cancelling or
     * confirming, triggers a full reload.
     */
    @Subscribe
    public void onOrderStatusChangeEvent(OrderStatusChangeEvent event) {
        doGetOrderInfo();
    }

    /**
     * Reloading after a comment lets the status 5 branch of showData hide the comment menu item.
     */
    @Subscribe
    public void onCommentSubmitSuccessEvent(CommentSubmitSuccessEvent event) {
        doGetOrderInfo();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super so events posted while the view is being torn down don't reach
        // a fragment whose binding is going away.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Called from the cancel dialog, which has already shown the progress dialog; both callbacks
     * close it. A non-zero errcode returns without popping, so the page stays open unchanged.
     */
    private void cancelOrder() {
        HttpHelper.getHelper().httpsOrderGet(String.format("api/order/user/cancel/%s", orderInfo.getOrder().getId()), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() != 0) {
                    return;
                }
                // 刷新活动信息和订单信息
                if (orderInfo.getOrder().getType() == 4 || orderInfo.getOrder().getType() == 2)
                    EventBus.getDefault().post(new PromotionRefreshEvent());
                // Only errcode 0 gets here. This fragment is itself
                // subscribed, so this post also starts a reload here just before pop(). Types 4
                // and 2 first post a promotion refresh.
                EventBus.getDefault().post(new OrderStatusChangeEvent());
                pop();
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    /**
     * POSTs an OrderValidate holding only the order id. Errcode 0 posts OrderStatusChangeEvent,
     * which reloads this page through its own subscriber. Errcode 208139 calls T.l with the 该订单已确认
     * text and reloads directly. Other errcodes only close the dialog.
     */
    private void doShopFpConfirmOrder() {
        OrderValidate orderValidate = new OrderValidate();
        orderValidate.setOrderId(orderInfo.getOrder().getId());
        HttpHelper.getHelper().httpsAppShopPost("api/shop/order/fpConfirm", HeaderHelper.getHeader()
                , orderValidate, new ObjectHttpResponseHandler() {

                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            EventBus.getDefault().post(new OrderStatusChangeEvent());
                        }else if (result.getErrcode() == 208139) {
                            T.l("该订单已确认");
                            doGetOrderInfo();
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });
    }



    /**
     * Reachable only from the toolbar cancel item, which showData inflates for status 1 orders
     * other than type 8. Confirming shows progress before cancelOrder runs, and the button colours
     * are set after show() as in showConfirmTipDialog.
     */
    private void showCancelDialog() {

        AlertDialog dialog = new AlertDialog.Builder(_mActivity)
                .setMessage("确定取消该订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
                        cancelOrder();
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(true)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity,R.color.member_gold_pay));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity,R.color.member_gold_pay));
    }
}
