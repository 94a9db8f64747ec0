/*
 * Drives the mall's order confirmation screen. It reads the cart shops, goods total and group-buy
 * flags from its arguments, loads or receives a shipping address, and asks the settlement endpoint
 * for freight and the available delivery methods. It then posts the order and hands off to a
 * payment page. Address changes come from the default-address request or from EventBus events, and
 * each one calls getNewFreight, which discards any delivery choice made before. Delivery mode,
 * pickup store, time slot, freight values and the chosen share method live in fields shared by the
 * click handlers, the selection dialog and createOrder, so an order can only be built after a mode
 * is chosen.
 */
package com.tn.omg.common.app.fragment.mall;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.mall.DeliveryMethodAdapter;
import com.tn.omg.common.app.adapter.mall.MallRefundReasonAdapter;
import com.tn.omg.common.app.adapter.mall.MallSubmitOrderAdapter;
import com.tn.omg.common.app.adapter.mall.wholesale.GroupMethodOrderAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.account.ShoppingAddressListFragment;
import com.tn.omg.common.app.fragment.account.UserIdCardListFragment;
import com.tn.omg.common.app.fragment.member.MemberApplyFragment;
import com.tn.omg.common.databinding.FragmentMallSubmitOrderBinding;
import com.tn.omg.common.event.ShoppingAddressClickEvent;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.UserIdCardSelectEvent;
import com.tn.omg.common.event.mall.MallOrdersRefreshEvent;
import com.tn.omg.common.event.mall.MallProductRefreshEvent;
import com.tn.omg.common.event.mall.MallShoppingCartRefreshEvent;
import com.tn.omg.common.event.mall.ShoppingAddressDeleteEvent;
import com.tn.omg.common.event.member.MemberLevelChangeEvent;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.UserIdCard;
import com.tn.omg.common.model.grab.ShippingAddress;
import com.tn.omg.common.model.mall.DeliveryMethods;
import com.tn.omg.common.model.mall.MallOrderDeliveryTime;
import com.tn.omg.common.model.mall.MallOrderStorage;
import com.tn.omg.common.model.mall.MallRefundReason;
import com.tn.omg.common.model.mall.OrderShippingAddress;
import com.tn.omg.common.model.mall.ShoppingCartProducts;
import com.tn.omg.common.model.mall.ShoppingCartShop;
import com.tn.omg.common.model.mall.SubmitOrder;
import com.tn.omg.common.model.mall.SubmitOrderResult;
import com.tn.omg.common.model.mall.wholesale.GroupMethodOrder;
import com.tn.omg.common.model.member.ApplayPrivilegeMemberBody;
import com.tn.omg.common.model.point.PointForPay;
import com.tn.omg.common.model.point.SysSetting;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.ErrorCode;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.ObjectMallHttpResponseHandler;
import com.tn.omg.common.utils.ButtonUtils;
import com.tn.omg.common.utils.ConsumeDialogBuilder;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.KeyboardUtils;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.OrderDialogBuilder;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.mapUtil.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Handles three kinds of click callbacks: View clicks for the fixed controls,
 * DeliveryMethodAdapter row taps through onClick(View,int), and GroupMethodOrderAdapter taps
 * through groupOnClick. setAdapter registers this fragment as the listener of both adapters.
 */
public class MallSubmitOrderFragment extends BaseFragment implements View.OnClickListener,
        DeliveryMethodAdapter.ButtonOnClickListener, GroupMethodOrderAdapter.GroupButtonOnClickListener {
    FragmentMallSubmitOrderBinding binding;
    /**
     * Latest settlement response parsed in freightResult. The delivery-method tap handler reads
     * its amount and writes the chosen freight back into it. Method rows are only filled from a
     * parsed response, so it is set before any row can be tapped.
     */
    SubmitOrder orderFreight;
    private MallSubmitOrderAdapter adapter;
    private DeliveryMethodAdapter deliveryMethodAdapter;
    private GroupMethodOrderAdapter groupMethodOrderAdapter;
    /**
     * Pickup stores for cityId from getStorage; positions match the rows built in
     * showDeliveryDialog.
     */
    private List<MallOrderStorage> orderStorage = new ArrayList<>();
    /**
     * Same-city time slots from getDeliveryTime; positions match the rows built in
     * showDeliveryDialog.
     */
    private List<MallOrderDeliveryTime> deliveryTimes = new ArrayList<>();
    /**
     * Display text of the chosen pickup store, built as name(address). showDeliveryDialog matches
     * rows against this exact string, and freightResult clears it on every new settlement.
     */
    private String storageName = null;
    /**
     * Chosen same-city slot text, with its id in shipToTimeId; both are sent only with same-city
     * orders.
     */
    private String shipToTime = null;
    private int shipToTimeId;
    /**
     * Current shipping address. It is null until the default address loads or one is picked, and
     * createOrder refuses to build an order while it is null.
     */
    private ShippingAddress newAddress;
    /**
     * 1 while the delivery-method list is expanded, 0 while collapsed; setCompoundDrawables turns
     * the arrow down for 1.
     */
    private int deliveryMethodTag = 0;
    /**
     * Switches copied from the settlement response; a value of 1 makes freightResult add the
     * matching delivery option.
     */
    private int showSelf;
    private int showCity;
    private int showExpress;
    /**
     * City id returned by settlement for the current address, used only to look up pickup stores.
     */
    private int cityId;
    /**
     * Express and same-city freight. freightResult fills both from the same response freight, and
     * a tap on a method row can overwrite them with that row's freight.
     */
    private double freightExpress;
    private double freightCity;
    /**
     * Goods total plus the freight of the chosen mode, recomputed asynchronously by
     * setShopCartTotalViewData and passed to submitOrder for the upgrade comparison.
     */
    private BigDecimal totalMoney;
    /**
     * Sum of quantity times price over first-shop items with a positive reward rate;
     * memberLevelChange and doGetPoint use it for the rebate hint.
     */
    private double turnTotalMoney;
    private int ufCoinTag = 0;
    private List<DeliveryMethods> deliveryMethodsList = new ArrayList<>();
    private List<GroupMethodOrder> groupMethodsList = new ArrayList<>();
    private PointForPay pointForPay;
    /**
     * City saved in shared preferences; doGetPoint and createOrder read its id.
     */
    private City mCity;
    private User user;
    /**
     * Share method chosen in groupOnClick: 0 until one is tapped, otherwise the tapped option's
     * tag (1 or 2 as built in freightResult).
     */
    private int showActivityShare = 0;
    /**
     * 1 while the share method list is expanded, 0 while collapsed.
     */
    private int showActivityShareTag = 0;
    /**
     * Reward config id of the last first-shop item with a positive reward rate, sent to the point
     * account query.
     */
    private int tnRewardId = 0;
    private int storesId;
    /**
     * Chosen delivery mode label; null or empty means none chosen. Totals, dialogs and createOrder
     * all compare it against the three fixed labels built in freightResult, so those labels must
     * stay identical everywhere.
     */
    private String shippingModeName;
    /**
     * Goods total passed in by the caller; shown as the goods amount and sent as the order amount.
     */
    private double mTotalMoney;
    /**
     * True when the user joins an existing group buy; the share method section is then hidden and
     * not required.
     */
    private boolean isParticipation;
    private int groupPersonsNum;
    private int buyType;
    private double amount;
    private List<ShoppingCartShop> shoppingCartShops = new ArrayList<>();
    /**
     * Address parts copied in showAddress and sent in both the settlement and create requests;
     * latLng is longitude first, then latitude.
     */
    private String latLng, province, city, region;
    private String shippingRegion;
    /**
     * Set in initViews from the first shop's items. Any mix of exchange-point and other items
     * leaves canUFCoin false, and only all exchange-point items set it true; canUFCoin is passed
     * on to the payment page.
     */
    private boolean hasUseExchangePoint;
    private boolean hasTNPay;
    private boolean canUFCoin;

    /**
     * Arguments may carry ShoppingCartShops, groupPersonsNum, mTotalMoney, buyType and
     * isParticipation, which initViews reads. getNewFreight and createOrder read the first shop,
     * so a cart list with at least one shop is needed before those requests run.
     */
    public static MallSubmitOrderFragment newInstance(Bundle args) {
        MallSubmitOrderFragment fragment = new MallSubmitOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews runs before the view is returned, so the EventBus registration and the first
        // address or freight request start during view creation.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mall_submit_order, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        EventBus.getDefault().register(this);
        mCity = SPUtil.getObjFromShare("city", City.class);
        binding.includeToolbar.toolbar.setTitle("确认订单");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        // An item with supplier type 1 in any shop sets isSupplier and shows the ID card row. The
        // outer check stops scanning once one is found, and createOrder then requires a selected
        // ID card.
        if (getArguments().containsKey("ShoppingCartShops")) {
            shoppingCartShops = (List<ShoppingCartShop>) getArguments().getSerializable("ShoppingCartShops");
            L.e("购物车数据：" + new Gson().toJson(shoppingCartShops));
            for (ShoppingCartShop shoppingCartShop : shoppingCartShops) {
                if (isSupplier) {
                    break;
                }
                for (ShoppingCartProducts products : shoppingCartShop.getGoods_list()) {
                    if (products.getProductSupplierType() == 1) {
                        isSupplier = true;
                        binding.rlIdCardLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }
        // Absent keys leave the defaults: 0, 0.0, 0 and false.
        if (getArguments().containsKey("groupPersonsNum")) {
            groupPersonsNum = getArguments().getInt("groupPersonsNum");
        }
        if (getArguments().containsKey("mTotalMoney")) {
            mTotalMoney = getArguments().getDouble("mTotalMoney");
        }
        if (getArguments().containsKey("buyType")) {
            buyType = getArguments().getInt("buyType");
        }
        if (getArguments().containsKey("isParticipation")) {
            isParticipation = getArguments().getBoolean("isParticipation");
            L.e("获取到的isParticipation = " + isParticipation);
        } else {
            L.e("不存在isParticipation = " + isParticipation);
        }
        // The goods amount is shown at once from the argument; freight and the paid amount follow
        // after settlement.
        binding.tvAmountValue.setText("¥ " + getMoneyFormat(mTotalMoney));
        //判断该订单商品是否支持使用置换米
        if (shoppingCartShops != null && shoppingCartShops.size() > 0) {
            // Only the first shop's goods are scanned. Example: quantity 2 at sku price 19.999 and
            // quantity 1 at product price 5, both with positive reward rates, give 2 x 20.00 + 1 x
            // 5.00 = 45.00 after rounding to two places.
            turnTotalMoney = 0;
            ufCoinTag = 0;
            List<ShoppingCartProducts> goods_list = shoppingCartShops.get(0).getGoods_list();
            if (goods_list != null && goods_list.size() > 0) {
                for (ShoppingCartProducts products : goods_list) {
                    if (products.getUseExchangePoint() == 1) {
                        hasUseExchangePoint = true;
                    } else {
                        hasTNPay = true;
                    }
                    //查找订单中是否有需要进入返还的商品
                    if (products.getTnRewardRate() != null && products.getTnRewardRate().compareTo(BigDecimal.ZERO) == 1) {
                        tnRewardId = products.getTnRewardId();
                        int tempNumber = products.getQuantity();
                        double tempPrice = 0;
                        if (products.getSkuSalePrice() != null) {
                            tempPrice = products.getSkuSalePrice().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                        } else if (products.getProductSalePrice() != null) {
                            tempPrice = products.getProductSalePrice().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                        }
                        turnTotalMoney += tempNumber * tempPrice;
                    }
                }
            }
        }
        // Three cases. With no exchange-point items the tip is hidden. With mixed items a tip says
        // exchange points can't be used. With all exchange-point items they are allowed, with a
        // tip that such payment earns no rebate.
        if (!hasUseExchangePoint) {
            binding.tvUfConsumerTips.setVisibility(View.GONE);
            canUFCoin = false;
        } else {
            binding.tvUfConsumerTips.setVisibility(View.VISIBLE);
            if (hasTNPay) {
                canUFCoin = false;
                binding.tvUfConsumerTips.setText("该订单中含有不支持置换米的商品，暂不能使用置换米支付");
            } else {
                canUFCoin = true;
                binding.tvUfConsumerTips.setText("该订单支持置换米使用，但使用置换米支付时不进入折返");
            }
        }
        // These calls need the flags and turnTotalMoney computed above. memberLevelChange comes
        // after setAdapter because the freight result it triggers pushes data into the adapters.
        setShopCartTotalViewData();
        setAdapter();
        memberLevelChange();

        binding.llErrorAddress.setOnClickListener(this);
        binding.llNoAddress.setOnClickListener(this);
        binding.orderAddressLayout.setOnClickListener(this);
        binding.ivErrorAddress.setOnClickListener(this);
        binding.tvExpress.setOnClickListener(this);
        binding.tvCity.setOnClickListener(this);
        binding.tvTake.setOnClickListener(this);
        binding.llDelivery.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
        binding.tvDeliveryMethod.setOnClickListener(this);
        binding.deliveryMethodLayoutError.setOnClickListener(this);
        binding.tvUpgrade.setOnClickListener(this);
        binding.tvNoSupportShipHint.setOnClickListener(this);
        binding.tvGroupMethod.setOnClickListener(this);
        binding.rlIdCardLayout.setOnClickListener(this);
        binding.tvIdCardAddTip.setOnClickListener(this);
        // Paired with KeyboardUtils.reset(false) in onDestroy.
        KeyboardUtils.assistActivity(_mActivity);
        KeyboardUtils.reset(true);
    }

    /**
     * Reloads the user and re-evaluates the rebate hint, then refreshes freight for the current
     * address or loads the default one. It runs at start and on every MemberLevelChangeEvent, so a
     * level change also re-requests settlement.
     */
    private void memberLevelChange() {
        user = AppContext.getUser_2();
        if (user != null) {
            // Level 0 users never see the rebate hint. Others see it only when some item earns a
            // reward, and doGetPoint then fills its text or hides it again.
            if (user.getMemberLevel() == 0) {
                binding.tvConsumerTipsSubmit.setVisibility(View.GONE);
            } else if (turnTotalMoney > 0) {
                doGetPoint();
                binding.tvConsumerTipsSubmit.setVisibility(View.VISIBLE);
            } else {
                binding.tvConsumerTipsSubmit.setVisibility(View.GONE);
            }
        }
        if (newAddress != null) {
            getNewFreight();
        } else {
            doGetDefaultAddress();
        }
    }

    /**
     * Loads the default address behind a progress dialog. On success with data, showAddress fills
     * the view and requests freight. An empty result shows the add-address panel, and a failed
     * request shows the retry panel, whose tap calls this method again. Non-zero errcodes change
     * no panel.
     */
    private void doGetDefaultAddress() {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        HttpHelper.getHelper().httpsAppUserGet("api/address/default", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    newAddress = JsonUtil.toObject(result.getData(), ShippingAddress.class);
                    if (newAddress == null) {
                        binding.llNoAddress.setVisibility(View.VISIBLE);
                        binding.llErrorAddress.setVisibility(View.GONE);
                        binding.orderAddressLayout.setVisibility(View.GONE);
                        // Clearing the mode also resets the totals to the goods amount alone.
                        setShippingModeName(null);
                    } else {
                        showAddress();
                    }
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                binding.llNoAddress.setVisibility(View.GONE);
                binding.llErrorAddress.setVisibility(View.VISIBLE);
                binding.orderAddressLayout.setVisibility(View.GONE);
                setShippingModeName(null);
            }
        });
    }

    /**
     * Every mode change made through here recomputes totals. The delivery-method tap sets the
     * field directly and calls setShopCartTotalViewData itself.
     */
    private void setShippingModeName(String name) {
        this.shippingModeName = name;
        setShopCartTotalViewData();
    }

    // 获取自提商店
    private void getStorage() {
        // Uses cityId from the latest settlement, which is why freightResult calls it after
        // setting cityId. The pickup button shows only when at least one store comes back, and it
        // is hidden on failure.
        HttpHelper.getHelper().httpsMallAppShopGet(String.format("api/stores/getByCity?cityId=%s", cityId), HeaderHelper.getHeader(), null, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    orderStorage = JsonUtil.toList(result.getData(), MallOrderStorage.class);
                    if (orderStorage != null && orderStorage.size() > 0) {
                        binding.tvTake.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvTake.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(int status) {
                binding.tvTake.setVisibility(View.GONE);
            }
        });
    }

    // 获取配送时间
    private void getDeliveryTime() {
        // Fetched whenever same-city delivery is enabled. A failed request keeps the previous
        // list, which may be empty, and showDeliveryDialog then shows no rows.
        HttpHelper.getHelper().httpsMallAppShopGet("api/cityshippingtime/getAll", HeaderHelper.getHeader(), null, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    deliveryTimes = JsonUtil.toList(result.getData(), MallOrderDeliveryTime.class);
                }
            }

            @Override
            public void onFailed(int status) {
            }
        });
    }

    /**
     * Copies the address parts used by later requests, switches the panels to the address card and
     * asks for freight. Called after the default address loads and whenever an address is picked
     * from the list.
     */
    private void showAddress() {
        latLng = newAddress.getLongitude() + "," + newAddress.getLatitude();
        province = newAddress.getProvince();
        city = newAddress.getCity();
        region = newAddress.getDistrict();
        shippingRegion = newAddress.getRegion();
        binding.llNoAddress.setVisibility(View.GONE);
        binding.llErrorAddress.setVisibility(View.GONE);
        binding.orderAddressLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(newAddress.getConsignee())) {
            binding.tvAddressee.setText(newAddress.getConsignee());
        }
        if (!TextUtils.isEmpty(newAddress.getPhone())) {
            binding.tvAddressPhone.setText(newAddress.getPhone());
        }
        // The shown address is region, then street or nothing, then the detailed address. When
        // getDetaileAddress is null the other getter is used, the same fallback the requests use.
        binding.tvAddress.setText(newAddress.getRegion() + (newAddress.getStreet() == null ? "" : newAddress.getStreet())
                + (newAddress.getDetaileAddress() == null ? newAddress.getDetailedAddress() : newAddress.getDetaileAddress()));
        //获取新地址的运费
        getNewFreight();
    }

    /**
     * The delivery and group adapters start on empty lists, and freightResult later swaps in new
     * lists through setData. This fragment is each adapter's listener, so their taps reach
     * onClick(View,int) and groupOnClick.
     */
    private void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        adapter = new MallSubmitOrderAdapter(_mActivity, shoppingCartShops);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        deliveryMethodAdapter = new DeliveryMethodAdapter(_mActivity, deliveryMethodsList);
        binding.deliveryMethodListView.setAdapter(deliveryMethodAdapter);
        deliveryMethodAdapter.setOnclickListener(this);

        groupMethodOrderAdapter = new GroupMethodOrderAdapter(_mActivity, groupMethodsList);
        binding.groupMethodListView.setAdapter(groupMethodOrderAdapter);
        groupMethodOrderAdapter.setOnclickListener(this);
    }

    /**
     * Posts to a Handler bound to the calling thread's looper, so the total is computed on a later
     * pass of that queue after the current click or callback finishes; totalMoney lags until then.
     * Example: goods 99.50 with express freight 10 gives totalMoney 109.50 and shows ¥ 10.00 as
     * freight. A name matching none of the three labels leaves totalMoney and the freight label
     * unchanged.
     */
    private void setShopCartTotalViewData() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                double value;
                if (!TextUtils.isEmpty(shippingModeName)) {
                    if (shippingModeName.equals("快递配送")) {
                        value = mTotalMoney + freightExpress;
                        totalMoney = new BigDecimal(value);
                        binding.tvFreightValue.setText("¥ " + getMoneyFormat(freightExpress));
                    } else if (shippingModeName.equals("同城配送")) {
                        value = mTotalMoney + freightCity;
                        totalMoney = new BigDecimal(value);
                        binding.tvFreightValue.setText("¥ " + getMoneyFormat(freightCity));
                    } else if (shippingModeName.equals("自提")) {
                        value = mTotalMoney;
                        totalMoney = new BigDecimal(value);
                        // Pickup and the no-mode case show the literal 0.0 rather than the
                        // two-decimal format.
                        binding.tvFreightValue.setText("¥ " + 0.0);
                    }
                } else {
                    value = mTotalMoney;
                    totalMoney = new BigDecimal(value);
                    binding.tvFreightValue.setText("¥ " + 0.0);
                }
            }
        });
    }

    /**
     * Two decimals in the default locale; for example 5 becomes 5.00 and 12.5 becomes 12.50.
     */
    private String getMoneyFormat(double totalMoney) {
        return String.format("%.2f", totalMoney);
    }

    /**
     * Dispatches clicks on the fixed controls registered in initViews. The no-address panel opens
     * the address list with comeTag 1, the address card or its icon opens it without, and the
     * retry panel reloads the default address.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_no_address) {
            //跳转到地址列表
            Bundle bundle = new Bundle();
            bundle.putBoolean("JUMP_TO_Adds", true);
            bundle.putInt("comeTag", 1);
            start(ShoppingAddressListFragment.newInstance(bundle));
        } else if (id == R.id.ll_error_address) {
            doGetDefaultAddress();
        } else if (id == R.id.order_address_layout || id == R.id.iv_error_address) {
            Bundle bundle1 = new Bundle();
            bundle1.putBoolean("JUMP_TO_Adds", true);
            start(ShoppingAddressListFragment.newInstance(bundle1));
        } else if (id == R.id.ll_delivery) {
            // Tapping the delivery detail row reopens the store or slot dialog only when a mode is
            // chosen.
            if (!TextUtils.isEmpty(shippingModeName)) {
                showDeliveryDialog();
            }
        } else if (id == R.id.tv_submit) {
            // Double taps are filtered. Level 3 and above create the order directly, while lower
            // levels first fetch the level 3 membership terms in getMemberApplayInfo.
            if (!ButtonUtils.isFastDoubleClick(R.id.tv_submit)) {
                if (user.getMemberLevel() >= 3) {
                    createOrder();
                } else {
                    getMemberApplayInfo();
                }
            }
        } else if (id == R.id.tv_delivery_method) {
            // Toggles the method list, or leads to the address list through a dialog when there is
            // no address. When opening with no methods, the list stays hidden and the
            // contact-service hint shows. The upgrade button shows only for users below level 3.
            if (newAddress != null) {
                if (deliveryMethodTag == 0) {
                    deliveryMethodTag = 1;
                    if (deliveryMethodsList != null && deliveryMethodsList.size() > 0) {
                        binding.deliveryMethodListView.setVisibility(View.VISIBLE);
                        binding.tvNoSupportShipHint.setVisibility(View.GONE);
                        if (user != null) {
                            if (user.getMemberLevel() >= 3) {
                                binding.tvUpgrade.setVisibility(View.GONE);
                            } else {
                                binding.tvUpgrade.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // 如果当前不支持任何配送方式则显示联系客服的提示
                        binding.deliveryMethodListView.setVisibility(View.GONE);
                        binding.tvUpgrade.setVisibility(View.GONE);
                        binding.tvNoSupportShipHint.setVisibility(View.VISIBLE);
                    }
                } else {
                    deliveryMethodTag = 0;
                    binding.deliveryMethodListView.setVisibility(View.GONE);
                    binding.tvUpgrade.setVisibility(View.GONE);
                    binding.tvNoSupportShipHint.setVisibility(View.GONE);
                }
                setCompoundDrawables();
            } else {
                new OrderDialogBuilder(_mActivity)
                        .title("提示\n您必须添加一个配送地址才能选择该配送方式")
                        .message("点击确认跳转到地址列表选择物流地址信息")
                        .cancelText("取消")
                        .sureText("确认")
                        .setCancelable(false)
                        .setCancelOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setSureOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("JUMP_TO_Adds", true);
                                start(ShoppingAddressListFragment.newInstance(bundle));
                            }
                        })
                        .build()
                        .show();
            }
        } else if (id == R.id.delivery_method_layout_error) {
            // Retry panel shown after a failed settlement; tapping re-requests freight.
            getNewFreight();
        } else if (id == R.id.tv_upgrade) {
            // Without a logged-in user the login page opens; otherwise the membership apply page
            // opens with mainJumpType 3.
            if (AppContext.getUser_2() == null) {
                nextFragment(LoginFragment.newInstance());
            } else {
                Bundle bundle2 = new Bundle();
                bundle2.putInt("mainJumpType", 3);
                start(MemberApplyFragment.newInstance(bundle2));
            }
        } else if (id == R.id.tv_no_support_ship_hint) {
            showDialog("是否拨打客服电话");
        } else if (id == R.id.tv_group_method) {
            // Toggles the share method list the same way deliveryMethodTag toggles the delivery
            // list.
            if (showActivityShareTag == 0) {
                showActivityShareTag = 1;
                binding.groupMethodListView.setVisibility(View.VISIBLE);
            } else {
                showActivityShareTag = 0;
                binding.groupMethodListView.setVisibility(View.GONE);
            }
            setGroupMethodsDrawables();
        } else if (id == binding.rlIdCardLayout.getId()) {
            Bundle bundleIdCard = new Bundle();
            bundleIdCard.putBoolean("isSelect", true);
            bundleIdCard.putString("receiverName", newAddress == null ? "" : newAddress.getConsignee());
            EventBus.getDefault().post(new StartFragmentEvent(UserIdCardListFragment.newInstance(bundleIdCard)));
        } else if (id == binding.tvIdCardAddTip.getId()) {
            // Privacy note dialog whose single confirm button only closes it.
            new OrderDialogBuilder(_mActivity).title("隐私说明")
                    .message("请放心，悦购平台尽全力保护您的 隐私信息安全，您的信息仅用于过 海关清关，不做其他用途。")
                    .sureText("确认")
                    .setCancelable(false)
                    .setSureOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .build()
                    .show();
        }
    }

    //拨打客服电话确认弹窗
    public void showDialog(String content) {
        // Confirm dialog that outside touches can't dismiss; only the dial button acts, through
        // callService.
        new OrderDialogBuilder(_mActivity)
                .title("温馨提示")
                .message(content)
                .cancelText("取消")
                .sureText("拨打")
                .setCancelable(false)
                .setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callService();
                    }
                })
                .build()
                .show();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user, so no call permission is needed. The number comes from shared preferences under
     * OMG_serviceTel.
     */
    private void callService() {
        //用intent启动拨打电话
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + SPUtil.getString("OMG_serviceTel")));
        startActivity(intent);
    }

    @Subscribe
    public void onAddressClick(ShoppingAddressClickEvent event) {
        // A picked address goes through showAddress, which re-requests freight and so clears any
        // earlier delivery choice.
        newAddress = event.shippingAddress;
        showAddress();
    }

    @Subscribe
    public void onShoppingAddressDeleteEvent(ShoppingAddressDeleteEvent event) {
        //只有所删除地址是当前选择的订单地址才执行重新获取默认地址的操作
        if (newAddress != null && event.id.equals(newAddress.getId())) {
            // Falls back to the default address, which repaints the panels and re-requests
            // freight.
            doGetDefaultAddress();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration from initViews; a recreated view registers again there, keeping
        // the two paired.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Bottom dialog listing pickup stores or same-city time slots, reusing the refund reason
     * layout and adapter; only those two labels fill it. When nothing was chosen before, the first
     * row is preselected and written to the fields, so closing right away still keeps a choice.
     * Row taps update the fields at once, and close and confirm both apply the choice and dismiss.
     */
    private void showDeliveryDialog() {
        int size = 0;
        if (shippingModeName.equals("自提")) {
            size = orderStorage.size();
        } else if (shippingModeName.equals("同城配送")) {
            size = deliveryTimes.size();
        }
        final Dialog mDialog = new Dialog(_mActivity, R.style.BottomDialog);
        View dialogView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_refund_reason, null);

        mDialog.setContentView(dialogView);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dialogView.getLayoutParams();

        params.width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dp2px(16);
        params.bottomMargin = DisplayUtils.dp2px(8);
        // Row count only drives the height: two or more rows take half the screen height, fewer
        // take 35 percent. Example: on a 1920px tall screen three stores give 960px and one store
        // gives 672px. Width is the screen width less 16dp.
        if (size >= 2) {
            params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.5);
        }
        if (size < 2) {
            params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.35);
        }

        dialogView.setLayoutParams(params);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        mDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);  //添加动画
        // The dialog is shown before its rows are filled; the adapter's setData below refreshes
        // it.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
        RecyclerView recyclerView = dialogView.findViewById(R.id.reason_recycler);
        ImageView iv_close = dialogView.findViewById(R.id.iv_close);
        TextView sure = dialogView.findViewById(R.id.tv_sure);
        TextView reason_title = dialogView.findViewById(R.id.reason_title);
        final List<MallRefundReason> refundReasons = new ArrayList<>();
        MallRefundReasonAdapter reasonAdapter = new MallRefundReasonAdapter(_mActivity, refundReasons);
        recyclerView.setAdapter(reasonAdapter);

        if (shippingModeName.equals("自提")) {
            reason_title.setText("自提仓库");
            if (refundReasons != null) {
                refundReasons.clear();
            }
            if (orderStorage != null && orderStorage.size() > 0) {
                for (MallOrderStorage storage : orderStorage) {
                    MallRefundReason reason = new MallRefundReason();
                    String value = storage.getStoreName() + "(" + storage.getAddress() + ")";
                    reason.setReason(value);
                    // Selection is restored by comparing display text, so two stores with the same
                    // name and address would both appear selected.
                    if (storageName != null && storageName.equals(value)) {
                        reason.setSelect(true);
                    } else {
                        reason.setSelect(false);
                    }
                    refundReasons.add(reason);
                }
                // The first store, with its id, becomes the default choice when none was chosen.
                if (storageName == null) {
                    refundReasons.get(0).setSelect(true);
                    storageName = orderStorage.get(0).getStoreName() + "(" + orderStorage.get(0).getAddress() + ")";
                    storesId = orderStorage.get(0).getId();
                }
                reasonAdapter.setData(refundReasons);
            }
        } else if (shippingModeName.equals("同城配送")) {
            reason_title.setText("配送时间");
            if (refundReasons != null) {
                refundReasons.clear();
            }
            if (deliveryTimes != null && deliveryTimes.size() > 0) {
                for (MallOrderDeliveryTime time : deliveryTimes) {
                    MallRefundReason reason = new MallRefundReason();
                    String value = time.getTimeQuantum();
                    reason.setReason(value);
                    if (shipToTime != null && shipToTime.equals(value)) {
                        reason.setSelect(true);
                    } else {
                        reason.setSelect(false);
                    }
                    refundReasons.add(reason);
                }
                // The first slot, with its id, becomes the default choice when none was chosen.
                if (shipToTime == null) {
                    refundReasons.get(0).setSelect(true);
                    shipToTime = deliveryTimes.get(0).getTimeQuantum();
                    shipToTimeId = deliveryTimes.get(0).getId();
                }
                reasonAdapter.setData(refundReasons);
            }
        }

        // Positions index straight into orderStorage or deliveryTimes, which holds because the
        // rows were built in list order.
        reasonAdapter.setOnclickListener(new MallRefundReasonAdapter.ButtonOnClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (shippingModeName.equals("自提")) {
                    storageName = orderStorage.get(position).getStoreName() + "(" + orderStorage.get(position).getAddress() + ")";
                    storesId = orderStorage.get(position).getId();
                } else if (shippingModeName.equals("同城配送")) {
                    shipToTime = deliveryTimes.get(position).getTimeQuantum();
                    shipToTimeId = deliveryTimes.get(position).getId();
                }
            }
        });
        // The close icon behaves exactly like the confirm button below. An empty choice keeps the
        // dialog open and shows a toast.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shippingModeName.equals("自提")) {
                    if (!TextUtils.isEmpty(storageName)) {
                        setStorageName();
                        mDialog.dismiss();
                    } else {
                        ToastUtil.show(_mActivity, "请选择自提仓库！");
                    }
                } else if (shippingModeName.equals("同城配送")) {
                    if (!TextUtils.isEmpty(shipToTime)) {
                        setShipToTime();
                        mDialog.dismiss();
                    } else {
                        ToastUtil.show(_mActivity, "请选择配送时间！");
                    }
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shippingModeName.equals("自提")) {
                    if (!TextUtils.isEmpty(storageName)) {
                        setStorageName();
                        mDialog.dismiss();
                    } else {
                        ToastUtil.show(_mActivity, "请选择自提仓库！");
                    }
                } else if (shippingModeName.equals("同城配送")) {
                    if (!TextUtils.isEmpty(shipToTime)) {
                        setShipToTime();
                        mDialog.dismiss();
                    } else {
                        ToastUtil.show(_mActivity, "请选择配送时间！");
                    }
                }
            }
        });
    }

    /**
     * Shows the chosen store on the delivery row, collapses the method list and recomputes totals.
     */
    private void setStorageName() {
        binding.tvDeliveryName.setText("自提仓库：");
        binding.tvDeliveryValue.setText(storageName);
        binding.llDelivery.setVisibility(View.VISIBLE);
        binding.tvDeliveryMethod.setText(shippingModeName);
        setShopCartTotalViewData();
        deliveryMethodTag = 0;
        binding.deliveryMethodListView.setVisibility(View.GONE);
        binding.tvUpgrade.setVisibility(View.GONE);
        setCompoundDrawables();
    }

    /**
     * Works like setStorageName for the time slot. Totals are not recomputed here because choosing
     * a slot does not change freight.
     */
    private void setShipToTime() {
        binding.tvDeliveryName.setText("配送时间：");
        binding.tvDeliveryValue.setText(shipToTime);
        binding.llDelivery.setVisibility(View.VISIBLE);
        binding.tvDeliveryMethod.setText(shippingModeName);
        setCompoundDrawables();
        deliveryMethodTag = 0;
        binding.deliveryMethodListView.setVisibility(View.GONE);
        binding.tvUpgrade.setVisibility(View.GONE);
    }

    //获取运费
    private void getNewFreight() {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        // Needs newAddress and at least one cart shop. It sends the first shop's goods and the
        // address to settlement, with groupPersonsNum set on the first item of the list handed to
        // the request.
        SubmitOrder submitOrder = new SubmitOrder();
        OrderShippingAddress shippingAddress = new OrderShippingAddress();
        submitOrder.setCartsViewsList(shoppingCartShops.get(0).getGoods_list());
        submitOrder.getCartsViewsList().get(0).setGroupPersonsNum(groupPersonsNum);

        shippingAddress.setAddress(newAddress.getDetaileAddress() == null ? newAddress.getDetailedAddress() : newAddress.getDetaileAddress());

        shippingAddress.setShipoTo(newAddress.getConsignee());
        shippingAddress.setCellPhone(newAddress.getPhone());
        shippingAddress.setProvince(province);
        shippingAddress.setCity(city);
        shippingAddress.setRegion(region);
        shippingAddress.setLatLng(latLng);
        submitOrder.setShippingAddressView(shippingAddress);
        // Success closes the progress dialog and delegates to freightResult. Failure shows the
        // retry panel instead of the method section.
        HttpHelper.getHelper().httpsMallAppShopPostObject1("api/shoppingcarts/settlement", HeaderHelper.getHeader(), submitOrder, new ObjectMallHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                freightResult(result);
            }

            @Override
            public void onFailed(int status) {
                binding.deliveryMethodLayout.setVisibility(View.GONE);
                binding.deliveryMethodLayoutError.setVisibility(View.VISIBLE);
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    /**
     * On errcode 0, rebuilds delivery options in the fixed order express, same-city, pickup. It
     * then resets every earlier delivery choice, rebuilds the share options and shows the paid
     * amount. Any other code shows the retry panel and hides the share section. The listed
     * group-buy codes also show a dialog that closes the page on confirm, while other codes show
     * nothing more.
     */
    private void freightResult(ApiResult result) {
        if (result.getErrcode() == 0) {
            binding.deliveryMethodLayout.setVisibility(View.VISIBLE);
            binding.deliveryMethodLayoutError.setVisibility(View.GONE);
            orderFreight = (SubmitOrder) JsonUtil.JSONToObject(result.getData(), SubmitOrder.class);
            if (orderFreight != null) {
                OrderShippingAddress shippingAddressView = orderFreight.getShippingAddressView();
                String noSupportShipHint = orderFreight.getNoSupportShipHint();
                int newCityId = shippingAddressView.getCityId();


                deliveryMethodsList = new ArrayList<DeliveryMethods>();
                showSelf = orderFreight.getShowSelf();
                showCity = orderFreight.getShowCity();
                showExpress = orderFreight.getShowExpress();
                cityId = newCityId;
                DeliveryMethods deliveryMethods;
                // Express and same-city both carry the single freight from the response and copy
                // it into freightExpress and freightCity.
                if (showExpress == 1) {// 快递配送开关开
                    deliveryMethods = new DeliveryMethods();
                    deliveryMethods.setShippingModeName("快递配送");
                    deliveryMethods.setFreight(orderFreight.getFreight());
                    deliveryMethods.setDistance(0);
                    deliveryMethods.setMemberExpressFreeAmount(orderFreight.getMemberExpressFreeAmount());
                    deliveryMethods.setShopOwnerExpressFreeAmount(orderFreight.getShopOwnerExpressFreeAmount());
                    deliveryMethods.setSelect(false);
                    deliveryMethodsList.add(deliveryMethods);
                    // 得到运费
                    freightExpress = orderFreight.getFreight().doubleValue();
                }
                if (showCity == 1) {// 同城配送开关开
                    deliveryMethods = new DeliveryMethods();
                    deliveryMethods.setShippingModeName("同城配送");
                    deliveryMethods.setFreight(orderFreight.getFreight());
                    deliveryMethods.setDistance(orderFreight.getDistance());
                    deliveryMethods.setFreeDistance(orderFreight.getFreeDistance());
                    deliveryMethods.setMemberExpressFreeAmount(orderFreight.getMemberExpressFreeAmount());
                    deliveryMethods.setShopOwnerExpressFreeAmount(orderFreight.getShopOwnerExpressFreeAmount());
                    deliveryMethods.setSelect(false);
                    deliveryMethodsList.add(deliveryMethods);
                    // Enabling same-city also fetches time slots, and enabling pickup fetches
                    // stores for the new cityId. Both load in the background after this method
                    // returns.
                    getDeliveryTime();
                    freightCity = orderFreight.getFreight().doubleValue();
                }
                if (showSelf == 1) {// 自提开关开
                    deliveryMethods = new DeliveryMethods();
                    deliveryMethods.setShippingModeName("自提");
                    deliveryMethods.setFreight(new BigDecimal(0));
                    deliveryMethods.setDistance(0);
                    deliveryMethods.setSelect(false);
                    deliveryMethodsList.add(deliveryMethods);
                    getStorage();
                }
                // Resets the shown mode, totals and saved store and slot, so after any address
                // change the user must pick a mode again.
                binding.tvDeliveryMethod.setText("请选择配送方式");
                setShippingModeName(null);
                storageName = null;
                shipToTime = null;
                binding.llDelivery.setVisibility(View.GONE);
                binding.tvUpgrade.setVisibility(View.GONE);
                if (deliveryMethodsList != null && deliveryMethodsList.size() > 0) {
                    deliveryMethodAdapter.setData(deliveryMethodsList);
                    deliveryMethodTag = 0;
                    binding.deliveryMethodListView.setVisibility(View.GONE);
                    binding.tvNoSupportShipHint.setVisibility(View.GONE);
                } else {
                    // With no methods, a server hint is shown with the arrow pointing down;
                    // without a hint nothing is shown.
                    if (!TextUtils.isEmpty(noSupportShipHint)) {
                        deliveryMethodTag = 1;
                        binding.tvNoSupportShipHint.setVisibility(View.VISIBLE);
                        binding.tvNoSupportShipHint.setText(noSupportShipHint);
                    }
                }
                setCompoundDrawables();

                //拼团分享方式
                groupMethodsList = new ArrayList<>();
                if (orderFreight.getShowActivityShare() == 1) {
                    GroupMethodOrder groupMethodOrder = new GroupMethodOrder();
                    groupMethodOrder.setContent("分享给下级赚钱");
                    groupMethodOrder.setHint("只能分享给下级");
                    groupMethodOrder.setTag(1);
                    groupMethodsList.add(groupMethodOrder);
                } else if (orderFreight.getShowActivityShare() == 2) {
                    GroupMethodOrder groupMethodOrder = new GroupMethodOrder();
                    groupMethodOrder.setContent("分享给好友省钱");
                    groupMethodOrder.setHint("可以分享给任何人");
                    groupMethodOrder.setTag(2);
                    groupMethodsList.add(groupMethodOrder);
                } else if (orderFreight.getShowActivityShare() == 3) {
                    GroupMethodOrder groupMethodOrder = new GroupMethodOrder();
                    groupMethodOrder.setContent("分享给下级赚钱");
                    groupMethodOrder.setHint("只能分享给下级");
                    groupMethodOrder.setTag(1);
                    groupMethodsList.add(groupMethodOrder);

                    GroupMethodOrder groupMethodOrder2 = new GroupMethodOrder();
                    groupMethodOrder2.setContent("分享给好友省钱");
                    groupMethodOrder2.setHint("可以分享给任何人");
                    groupMethodOrder2.setTag(2);
                    groupMethodsList.add(groupMethodOrder2);
                }
                if (isParticipation) {
                    binding.llGroupOrder.setVisibility(View.GONE);
                } else {
                    if (groupMethodsList != null && groupMethodsList.size() > 0) {
                        groupMethodOrderAdapter.setData(groupMethodsList);
                        binding.llGroupOrder.setVisibility(View.VISIBLE);
                    } else {
                        binding.llGroupOrder.setVisibility(View.GONE);
                    }
                }
            }
            // Before any delivery choice the paid amount is the response amount; the method tap
            // handler later adds the freight.
            binding.tvAmountPaidValue.setText("¥ " + getMoneyFormat(orderFreight.getAmount().doubleValue()));
        } else {
            binding.deliveryMethodLayout.setVisibility(View.GONE);
            binding.deliveryMethodLayoutError.setVisibility(View.VISIBLE);
            binding.llGroupOrder.setVisibility(View.GONE);

            switch (result.getErrcode()) {
                case 501013:
                    showErrorHintDialog("您的手速太快了!您已参加过该拼团,无法重复参与.(快去看一下其他的拼团吧)", true);
                    break;
                case 503001:
                    showErrorHintDialog("您的手速慢了!拼团活动已结束。(快去看一下其他的拼团活动吧)", true);
                    break;
                case 503002:
                    showErrorHintDialog("您的手速太快了!拼团活动还未开始.(快去看一下其他的拼团活动吧)", true);
                    break;
                case 503003:
                    showErrorHintDialog("您的手速慢了!拼团活动已结束。(快去看一下其他的拼团活动吧)", true);
                    break;
                case 503004:
                    showErrorHintDialog("无开团权限!该拼团活动您目前的权限暂时无法参加.(快去看一下其他的拼团活动吧)", true);
                    break;
                case 503005:
                    showErrorHintDialog("无参团权限!", "该拼团只能是发起者的下级参加.(快去叫你的推荐人一起拼团吧)", true);
                    break;
                case 504001:
                    showErrorHintDialog("您的手速慢了!该拼团已经结束了.(快去看一下其他的拼团吧)", true);
                    break;
                case 504002:
                    showErrorHintDialog("您的手速慢了!该拼团已经成功了.(快去看一下其他的拼团吧)", true);
                    break;
                case 504003:
                    showErrorHintDialog("您的手速慢了!该拼团已经结束了.(快去看一下其他的拼团吧)", true);
                    break;
                case 504004:
                    showErrorHintDialog("您的手速慢了!该拼团商品已经售罄了.(快去看一下其他的拼团商品吧)", true);
                    break;
            }
        }
    }

    /**
     * Called with the current total and the level 3 recharge amount. Users at level 1 or 2 whose
     * total reaches that amount see an upgrade prompt: declining places the order anyway, and
     * accepting opens the apply page without ordering. Example: a total of 600 against 500
     * prompts, 400 does not. Other cases order directly, and a null total or amount shows a
     * failure toast.
     */
    private void submitOrder(BigDecimal totalMoney, BigDecimal rechargeAmount) {
        L.e("用户支付金额totalMoney=" + totalMoney + "---------------rechargeAmount=" + rechargeAmount);
        L.e("用户身份登记" + AppContext.getUser_2().getMemberLevel());
        if (rechargeAmount != null && totalMoney != null) {
            if (totalMoney.doubleValue() >= rechargeAmount.doubleValue() && AppContext.getUser_2() != null &&
                        (AppContext.getUser_2().getMemberLevel() == 2 ||
                                    AppContext.getUser_2().getMemberLevel() == 1)) {
                //下单时对消费者进行引导升级
                new ConsumeDialogBuilder(_mActivity)
                        .message(String.format(AppContext.getContext().getResources().getString(R.string.consume_hint), MyUtils.getBigDecimalVal(rechargeAmount)))
                        .cancelText("取消")
                        .sureText("去升级")
                        .setCancelable(true)
                        .setCancelOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                createOrder();
                            }
                        })
                        .setSureOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("mainJumpType", 3);
                                start(MemberApplyFragment.newInstance(bundle));
                            }
                        })
                        .build()
                        .show();
            } else {
                createOrder();
            }
        } else {
            L.e("获取doGetApplyMember报错2");
            ToastUtil.show(_mActivity, "创建订单失败！");
        }
    }

    //下单返回结果处理
    private void submitOrderApiResult(ApiResult result) {
        // Parsed before the code is checked because failure codes also use it to find the product
        // name.
        SubmitOrderResult orderResult = JsonUtil.toObject(result.getData(), SubmitOrderResult.class);
        //下单成功返回的结果
        if (result.getErrcode() == 0) {
            if (orderResult != null) {
                //刷新购物车内容
                EventBus.getDefault().post(new MallShoppingCartRefreshEvent());

                String sellerId = orderResult.getSellerId();
                String tnOrderNo = orderResult.getTnOrderNo();
                Bundle bundle = new Bundle();
                // The group-buy flag is set whenever share options were offered, and canUFCoin
                // travels on so the payment page knows whether exchange points are allowed.
                if (groupMethodsList != null && groupMethodsList.size() > 0) {
                    bundle.putBoolean("groupBooking", true);
                }
                bundle.putString("orderId", tnOrderNo);
                // sellerId must parse as a long; Long.valueOf throws on null or non-numeric text.
                bundle.putLong("merchantId", Long.valueOf(sellerId));
                bundle.putBoolean("mainJumpType", true);
                bundle.putBoolean("canUFCoin", canUFCoin);
                EventBus.getDefault().post(new MallOrdersRefreshEvent(0));
                EventBus.getDefault().post(new MallProductRefreshEvent());
                // Refresh events for cart, orders and products go out before this page is replaced
                // by the payment page.
                nextFragmentWithPop(MallChoosePayWayPointFragment.newInstance(bundle));
            } else {
                ToastUtil.show(_mActivity, "订单号错误！");
            }
        } else if (result.getErrcode() == 502004) {
            // Product codes show a message only when the failing item is found in the cart;
            // otherwise no dialog appears.
            if (!TextUtils.isEmpty(getProductName(orderResult))) {
                String hint = "您购买的" + getProductName(orderResult) + "库存不足！";
                showErrorHintDialog(hint, true);
            }
        } else if (result.getErrcode() == 502003) {
            if (!TextUtils.isEmpty(getProductName(orderResult))) {
                String hint = "您购买的" + getProductName(orderResult) + "库存不足！";
                showErrorHintDialog(hint, true);
            }
        } else if (result.getErrcode() == 502002) {
            if (!TextUtils.isEmpty(getProductName(orderResult))) {
                String hint = "您购买的" + getProductName(orderResult) + "规格不存在！";
                showErrorHintDialog(hint, true);
            }
        } else if (result.getErrcode() == 502001) {
            if (!TextUtils.isEmpty(getProductName(orderResult))) {
                String hint = "您购买的" + getProductName(orderResult) + "商品己下架！";
                showErrorHintDialog(hint, true);
            }
        } else if (result.getErrcode() == 502000) {
            if (!TextUtils.isEmpty(getProductName(orderResult))) {
                String hint = "您购买的" + getProductName(orderResult) + "商品不存在！";
                showErrorHintDialog(hint, true);
            }
        } else if (result.getErrcode() == 501004) {
            String hint = "您填写的自提信息有误！";
            showErrorHintDialog(hint, false);
        } else if (result.getErrcode() == 501003) {
            String hint = "您填写的快递信息有误！";
            showErrorHintDialog(hint, false);
        } else if (result.getErrcode() == 501002) {
            String hint = "收货地址信息不能为空！";
            showErrorHintDialog(hint, false);
        } else if (result.getErrcode() == 501001) {
            String hint = "订单商品信息不能为空！";
            showErrorHintDialog(hint, false);
        } else if (result.getErrcode() == 501000) {
            String hint = "订单信息不能为空！";
            showErrorHintDialog(hint, false);
        } else if (result.getErrcode() == 502005) {
            if (!TextUtils.isEmpty(getProductName(orderResult))) {
                String hint = "您购买的" + getProductName(orderResult) + "商品己超过限购数量！";
                showErrorHintDialog(hint, true);
            }
        } else if (result.getErrcode() == 501013) {
            showErrorHintDialog("您的手速太快了!您已参加过该拼团,无法重复参与.(快去看一下其他的拼团吧)", true);
        } else if (result.getErrcode() == 503003 || result.getErrcode() == 503001) {
            showErrorHintDialog("您的手速慢了!拼团活动已结束。(快去看一下其他的拼团活动吧)", true);
        } else if (result.getErrcode() == 503002) {
            showErrorHintDialog("您的手速太快了!拼团活动还未开始.(快去看一下其他的拼团活动吧)", true);
        } else if (result.getErrcode() == 503004) {
            showErrorHintDialog("无开团权限!该拼团活动您目前的权限暂时无法参加.(快去看一下其他的拼团活动吧)", true);
        } else if (result.getErrcode() == 503005) {
            showErrorHintDialog("无参团权限!", "该拼团只能是发起者的下级参加.(快去叫你的推荐人一起拼团吧)", true);
        } else if (result.getErrcode() == 504003 || result.getErrcode() == 504001) {
            showErrorHintDialog("您的手速慢了!该拼团已经结束了.(快去看一下其他的拼团吧)", true);
        } else if (result.getErrcode() == 504002) {
            showErrorHintDialog("您的手速慢了!该拼团已经成功了.(快去看一下其他的拼团吧)", true);
        } else if (result.getErrcode() == 504004) {
            showErrorHintDialog("您的手速慢了!该拼团商品已经售罄了.(快去看一下其他的拼团商品吧)", true);
        } else if (result.getErrcode() != 0) {
            // Fallback for other codes. A message in ErrorCode.codeList is shown unless the code
            // also has an unShowCodeList entry, in which case nothing shows. A code with neither
            // entry, or code 1 without an unShow entry, shows the server's errmsg.
            if ((1 != result.getErrcode() && !TextUtils.isEmpty(ErrorCode.codeList.get(result.getErrcode()))) || !TextUtils.isEmpty(ErrorCode.unShowCodeList.get(result.getErrcode()))) {
                if (ErrorCode.unShowCodeList.get(result.getErrcode()) == null) {
                    String hint = ErrorCode.codeList.get(result.getErrcode());
                    showErrorHintDialog(hint, false);
                }
            } else {
                String hint = result.getErrmsg();
                showErrorHintDialog(hint, false);
            }
        }

    }

    /**
     * Looks up the failing item in the first shop. With a sku id it matches by sku and gives
     * name(attribute); otherwise it matches by product id and gives the plain name. If several
     * items match, the last one wins, and no match or a null result returns null.
     */
    private String getProductName(SubmitOrderResult result) {
        String productName = null;
        if (result != null) {
            String skuId = result.getSkuId();
            List<ShoppingCartProducts> goodsList = shoppingCartShops.get(0).getGoods_list();
            if (goodsList != null && goodsList.size() > 0) {
                if (!TextUtils.isEmpty(skuId)) {
                    for (ShoppingCartProducts products : goodsList) {
                        if (skuId.equals(products.getSkuId())) {
                            productName = products.getProductName() + "(" + products.getSkuAttrValue() + ")";
                        }
                    }
                } else {
                    int productId = result.getProductId();
                    for (ShoppingCartProducts products : goodsList) {
                        if (productId == products.getProductId()) {
                            productName = products.getProductName();
                        }
                    }
                }
            }
        }
        return productName;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard still attached to the remark field.
        InputUtil.hide(_mActivity, binding.etRemark);
        KeyboardUtils.reset(false);
    }

    /**
     * Tap on a delivery method row. Pickup and same-city show the saved store or slot, or open the
     * dialog when none is saved, while express hides the detail row. The paid amount is the
     * settlement amount plus the chosen freight: amount 100 with express freight 8 shows 108, and
     * pickup adds 0. The chosen freight is also stored back into orderFreight.
     */
    @Override
    public void onClick(View view, int position) {
        if (deliveryMethodsList.get(position).getShippingModeName().equals("自提")) {
            shippingModeName = "自提";
            if (!TextUtils.isEmpty(storageName)) {
                binding.llDelivery.setVisibility(View.VISIBLE);
                binding.tvDeliveryName.setText("自提仓库：");
                binding.tvDeliveryValue.setText(storageName);
            } else {
                showDeliveryDialog();
            }
        } else if (deliveryMethodsList.get(position).getShippingModeName().equals("同城配送")) {
            shippingModeName = "同城配送";
            if (!TextUtils.isEmpty(shipToTime)) {
                binding.llDelivery.setVisibility(View.VISIBLE);
                binding.tvDeliveryName.setText("配送时间：");
                binding.tvDeliveryValue.setText(shipToTime);
                // Same-city freight is taken from the row only when a slot was already chosen;
                // otherwise the value set in freightResult stays.
                freightCity = deliveryMethodsList.get(position).getFreight().doubleValue();
            } else {
                showDeliveryDialog();
            }
        } else if (deliveryMethodsList.get(position).getShippingModeName().equals("快递配送")) {
            shippingModeName = "快递配送";
            freightExpress = deliveryMethodsList.get(position).getFreight().doubleValue();
            binding.llDelivery.setVisibility(View.GONE);
        }
        // The field was set directly above, so totals are recomputed explicitly here.
        setShopCartTotalViewData();
        binding.tvDeliveryMethod.setText(shippingModeName);
        deliveryMethodTag = 0;
        binding.deliveryMethodListView.setVisibility(View.GONE);
        binding.tvUpgrade.setVisibility(View.GONE);
        double modeFreight = "快递配送".equals(shippingModeName) ? freightExpress
                : "同城配送".equals(shippingModeName) ? freightCity : 0;
        binding.tvAmountPaidValue.setText("¥ " + MyUtils.getBigDecimalVal(
                new BigDecimal(orderFreight.getAmount().doubleValue())
                        .add(new BigDecimal(modeFreight))));
        orderFreight.setFreight(new BigDecimal(modeFreight));
        setCompoundDrawables();
    }

    /**
     * Right-pointing arrow while the delivery list is collapsed, down arrow while it is expanded.
     */
    private void setCompoundDrawables() {
        Drawable right = ContextCompat.getDrawable(_mActivity, R.drawable.ic_right_deltoid);
        if (deliveryMethodTag == 1) {
            right = ContextCompat.getDrawable(_mActivity, R.drawable.ic_arrow_down);
        }
        binding.tvDeliveryMethod.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
    }

    /**
     * Same arrow rule for the share method list, driven by showActivityShareTag.
     */
    private void setGroupMethodsDrawables() {
        Drawable right = ContextCompat.getDrawable(_mActivity, R.drawable.ic_right_deltoid);
        if (showActivityShareTag == 1) {
            right = ContextCompat.getDrawable(_mActivity, R.drawable.ic_arrow_down);
        }
        binding.tvGroupMethod.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
    }

    @Subscribe
    public void onMemberLevelChangeEvent(MemberLevelChangeEvent event) {
        // Re-reads the user, refreshes the rebate hint and re-requests freight whenever the member
        // level changes.
        memberLevelChange();
    }

    /**
     * Fetches the point account for the saved city and reward config id, then writes the rebate
     * hint in whole threshold blocks. Example with threshold 100, rate 5 and 250 accumulated: an
     * order of 30 gives 30 + 250 mod 100 = 80, below one block, so the hint asks for 100 - (280
     * mod 100) = 20 more to earn 5. An order of 120 gives 170, one block, earning 1 x 100 x 5 /
     * 100 = 5.
     */
    private void doGetPoint() {
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/user/pointAccountForPay?cityId=%s&rewardCfgId=" + tnRewardId, mCity.getId()), HeaderHelper.getHeader(),
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            pointForPay = JsonUtil.toObject(result.getData(), PointForPay.class);
                            if (pointForPay != null) {
                                SysSetting sysSetting = pointForPay.getSysSetting();
                                // The accumulated amount is what can still accumulate plus what is
                                // being paid.
                                BigDecimal canCumulativePointAmount = pointForPay.getCanCumulativePointAmount()
                                        .add(pointForPay.getPayingCumulativePointAmount());
                                BigDecimal subsidyRatio = sysSetting.getHighestRewardRate();
                                // A missing or non-positive highest rate hides the hint. A failed
                                // request leaves the hint as memberLevelChange set it.
                                if (subsidyRatio != null && subsidyRatio.compareTo(BigDecimal.ZERO) == 1) {
                                    binding.tvConsumerTipsSubmit.setVisibility(View.VISIBLE);
                                    double radix = turnTotalMoney + canCumulativePointAmount.doubleValue()
                                            % sysSetting.getGenBaseThreshold().doubleValue();
                                    if (radix >= sysSetting.getGenBaseThreshold().doubleValue()) {
                                        double price = turnTotalMoney + canCumulativePointAmount.doubleValue()
                                                % sysSetting.getGenBaseThreshold().doubleValue();
                                        int num = (int) (price / sysSetting.getGenBaseThreshold().doubleValue());
                                        binding.tvConsumerTipsSubmit
                                                .setText(String.format("支付后可获得%s元折返",
                                                        MyUtils.getOrderPrice(num * (sysSetting
                                                                .getGenBaseThreshold().doubleValue()
                                                                * (subsidyRatio.doubleValue() / 100)))));
                                    } else {
                                        double money = sysSetting.getGenBaseThreshold().doubleValue()
                                                - (canCumulativePointAmount.doubleValue() + turnTotalMoney)
                                                % sysSetting.getGenBaseThreshold().doubleValue();
                                        binding.tvConsumerTipsSubmit
                                                .setText(String.format("再消费%s元，可获得%s元折返",
                                                        MyUtils.getOrderPrice(money),
                                                        MyUtils.getOrderPrice(sysSetting.getGenBaseThreshold().doubleValue()
                                                                * (subsidyRatio.doubleValue() / 100))));
                                    }

                                } else {
                                    binding.tvConsumerTipsSubmit.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int status) {

                    }
                });
    }

    /**
     * Fetches the level 3 membership terms and passes the current total and their recharge amount
     * to submitOrder. Code 208809 shows a failure toast, while other codes and failed requests
     * only close the progress dialog.
     */
    private void getMemberApplayInfo() {
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/member/apply?level=%s", 3)
                , HeaderHelper.getHeader(true),
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        L.e("获取doGetApplyMember" + result);
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            ApplayPrivilegeMemberBody memberBody = JsonUtil.toObject(result.getData(),
                                    ApplayPrivilegeMemberBody.class);
                            if (memberBody != null) {
                                //用户当前支付金额大于等于该会员升级的标准给消费者提示
                                submitOrder(totalMoney,memberBody.getRechargeAmount());
                            }
                        } else if (result.getErrcode() == 208809) {
                            L.e("获取doGetApplyMember报错1");
                            ToastUtil.show(_mActivity, "创建订单失败！");
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });
    }

    /**
     * Checks in order for an address, then an ID card when supplier goods are present, then a
     * delivery mode, then a share method when share options exist and the user isn't joining an
     * existing group. The first missing item shows a prompt and stops. Otherwise it builds and
     * posts the order, and submitOrderApiResult handles the reply.
     */
    private void createOrder() {
        if (newAddress == null) {
            new OrderDialogBuilder(_mActivity)
                    .title("提示")
                    .message("请点击确认跳转到地址列表选择物流地址信息")
                    .cancelText("取消")
                    .sureText("确认")
                    .setCancelable(false)
                    .setCancelOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setSureOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("JUMP_TO_Adds", true);
                            start(ShoppingAddressListFragment.newInstance(bundle));
                        }
                    })
                    .build()
                    .show();
        } else if (isSupplier && userIdCard == null) {
            new OrderDialogBuilder(_mActivity)
                    .title("提示")
                    .message("请点击确认跳转到身份证选择列表选择对应的身份证信息")
                    .cancelText("取消")
                    .sureText("确认")
                    .setCancelable(false)
                    .setCancelOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setSureOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundleIdCard = new Bundle();
                            bundleIdCard.putBoolean("isSelect", true);
                            bundleIdCard.putString("receiverName", newAddress == null ? "" : newAddress.getConsignee());
                            EventBus.getDefault().post(new StartFragmentEvent(UserIdCardListFragment.newInstance(bundleIdCard)));
                        }
                    })
                    .build()
                    .show();
        } else if (TextUtils.isEmpty(shippingModeName)) {
            new OrderDialogBuilder(_mActivity)
                    .title("提示")
                    .message("请选择配送方式后再重试")
                    .sureText("确认")
                    .setCancelable(false)
                    .setSureOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .build()
                    .show();
        } else if (!TextUtils.isEmpty(shippingModeName)) {
            // showActivityShare stays 0 until groupOnClick stores a tag.
            if (!isParticipation && groupMethodsList != null && groupMethodsList.size() > 0 && showActivityShare == 0) {
                ToastUtil.show(_mActivity, "请选择拼团分享方式！");
            } else {
                SubmitOrder submitOrder = new SubmitOrder();
                OrderShippingAddress shippingAddress = new OrderShippingAddress();
                submitOrder.setCartsViewsList(shoppingCartShops.get(0).getGoods_list());
                shippingAddress.setShippingModeName(shippingModeName);
                // The amount is the goods total only. Freight goes separately per mode, with the
                // slot for same-city and the store id for pickup.
                submitOrder.setAmount(mTotalMoney);
                submitOrder.setSource(1);
                submitOrder.setBuyType(buyType);
                submitOrder.setShowActivityShare(showActivityShare);
                String remark = binding.etRemark.getText().toString().trim();
                shippingAddress.setAddress(newAddress.getDetaileAddress() == null ? newAddress.getDetailedAddress() : newAddress.getDetaileAddress());
                shippingAddress.setShipoTo(newAddress.getConsignee());
                shippingAddress.setCellPhone(newAddress.getPhone());
                shippingAddress.setStreet(newAddress.getStreet());
                shippingAddress.setProvince(province);
                shippingAddress.setCity(city);
                shippingAddress.setRegion(region);
                shippingAddress.setShippingRegion(shippingRegion);
                shippingAddress.setLatLng(latLng);
                if (!TextUtils.isEmpty(remark)) {
                    submitOrder.setUserRemark(remark);
                }
                if (shippingModeName.equals("快递配送")) {
                    submitOrder.setFreight(new BigDecimal(freightExpress));
                } else if (shippingModeName.equals("同城配送")) {
                    submitOrder.setFreight(new BigDecimal(freightCity));
                    shippingAddress.setShipToTimeId(shipToTimeId);
                    shippingAddress.setShipToTime(shipToTime);
                } else if (shippingModeName.equals("自提")) {
                    shippingAddress.setStoresId(storesId);
                    submitOrder.setFreight(new BigDecimal(0.0));
                }
                submitOrder.setShippingAddressView(shippingAddress);
                // The city id here is the saved city, not the settlement cityId, and a userCardId
                // of 0 means no card.
                submitOrder.setCityId(mCity.getId());
                submitOrder.setUserCardId(userIdCard != null ? userIdCard.getId() : 0);
                ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
                HttpHelper.getHelper().httpsMallAppShopPostObject1("api/order/create", HeaderHelper.getHeader(), submitOrder, new ObjectMallHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        submitOrderApiResult(result);
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });
            }
        } else {
            ToastUtil.show(_mActivity, "请选择配送方式！");
        }
    }

    /**
     * Stores the tapped option's tag as the share method and collapses the list; createOrder sends
     * it as showActivityShare.
     */
    @Override
    public void groupOnClick(View view, GroupMethodOrder groupMethodOrder) {
        showActivityShare = groupMethodOrder.getTag();
        showActivityShareTag = 0;
        binding.groupMethodListView.setVisibility(View.GONE);
        setGroupMethodsDrawables();
    }

    /**
     * Notice that can't be cancelled; when isClose is true, confirming also pops this page.
     */
    private void showErrorHintDialog(String hint, final boolean isClose) {
        new OrderDialogBuilder(_mActivity)
                .title("温馨提示")
                .message(hint)
                .sureText("确定")
                .setCancelable(false)
                .setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isClose) {
                            pop();
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * Same as the notice above but with a caller-supplied title.
     */
    private void showErrorHintDialog(String title, String hint, final boolean isClose) {
        new OrderDialogBuilder(_mActivity)
                .title(title)
                .message(hint)
                .sureText("确定")
                .setCancelable(false)
                .setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isClose) {
                            pop();
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * ID card chosen through userIdCardSelect; createOrder requires it when isSupplier is set.
     */
    UserIdCard userIdCard;
    private boolean isSupplier;//是否含有第三方商品

    /**
     * Shows the chosen card. Status 3 shows the uploaded text and, for numbers longer than 10
     * characters, the first 2 characters, eleven asterisks, then the 4 characters before the last.
     * An 18 character number shows characters 0-1 and 13-16. Other statuses show the review text,
     * and a null card changes nothing on screen but still clears userIdCard.
     */
    @Subscribe
    public void userIdCardSelect(UserIdCardSelectEvent event) {
        userIdCard = event.userIdCard;
        if (userIdCard != null) {
            if (userIdCard.getVerifyStatus() == 3) {
                binding.tvIdCardInfoTip.setText("身份证已上传");
                binding.tvIdCardInfoTip.setVisibility(View.VISIBLE);
                binding.tvIdCardInfo.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(userIdCard.getIdCardNo()) && userIdCard.getIdCardNo().length() > 10) {
                    binding.tvIdCardInfo.setText(userIdCard.getIdCardNo().substring(0, 2) +
                            "***********" +
                            userIdCard.getIdCardNo().substring(userIdCard.getIdCardNo().length() - 5, userIdCard.getIdCardNo().length() - 1));
                } else {
                    binding.tvIdCardInfo.setText(userIdCard.getIdCardNo() == null ? "" : userIdCard.getIdCardNo());
                }
            } else {
                binding.tvIdCardInfoTip.setVisibility(View.GONE);
                binding.tvIdCardInfo.setVisibility(View.VISIBLE);
                binding.tvIdCardInfo.setText("身份证正在审核中！");
            }
        }
    }
}
