/*
 * Shows an order confirmation screen for one combo item and submits it as a settlement. The cart
 * passed in the arguments gives the goods and price, while two requests made in initView load the
 * user's point balances and the default shipping address. The user may pay part of the price with
 * one of two mutually exclusive point kinds, each limited by the price and by its own balance.
 * doSubmit validates, saves a new address first when there is no default one, then calls
 * doSettlement, which opens the pay-way screen. The price, entered amounts, balances and chosen
 * address live in fields shared by the watchers, callbacks and submit path, and showData must run
 * before doGetPoint because the point request reads goodsInfo.
 */
package com.tn.omg.common.app.fragment.vipcombo;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.account.ShoppingAddressListFragment;
import com.tn.omg.common.app.fragment.order.ChoosePayWayFragment;
import com.tn.omg.common.app.view.picker.AssetsUtils;
import com.tn.omg.common.app.view.picker.picker.AddressPicker;
import com.tn.omg.common.app.view.picker.picker.OptionPicker;
import com.tn.omg.common.databinding.FragmentSubmitOrderComboBinding;
import com.tn.omg.common.event.ShoppingAddressChangeEvent;
import com.tn.omg.common.event.ShoppingAddressClickEvent;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.combo.CartGoodsInfo;
import com.tn.omg.common.model.combo.CartResult;
import com.tn.omg.common.model.combo.ShopShoppingCartItem;
import com.tn.omg.common.model.combo.ShopShoppingCartSettlementValidate;
import com.tn.omg.common.model.grab.ShippingAddress;
import com.tn.omg.common.model.point.PointForPay;
import com.tn.omg.common.model.point.PointLimit;
import com.tn.omg.common.model.point.SysSetting;
import com.tn.omg.common.model.promotion.GoodsInfo;
import com.tn.omg.common.model.request.AddressEntity;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.NumRangeInputFilter;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.T;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements both listener interfaces so that one onClick dispatches every clickable view by id
 * and one onCheckedChanged serves both point checkboxes.
 */
public class ComboOrderSubmitFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Set in onCreateView before initView runs; every view read and write in this class goes
     * through it, so nothing here may run before onCreateView.
     */
    FragmentSubmitOrderComboBinding binding;

    //传递的数据
    private CartResult cartResult;
    /**
     * The first cart item of cartResult; doSettlement takes its merchant id and the merchant's
     * delivery id from it.
     */
    private ShopShoppingCartItem shoppingCartItem;
    /**
     * The first goods of that item; its current price is the order total and its id is the only
     * goods sent to settlement.
     */
    private GoodsInfo goodsInfo;

    //默认地址
    private ShippingAddress newAddress;
    //选择地址
    private String name;
    private String phone;
    /**
     * provice stays null until a county is picked in onOptionPicker, which sets it to default
     * province + default city + county; doSubmit rejects an empty value. The two defaults are both
     * the form hint and the lookup keys into data.
     */
    private String provice, defaultProvice = "贵州省";
    private String defaultCity = "遵义市";
    /**
     * Read from the detail field in doSubmit and reused by doSubmitAddr when the new address is
     * saved.
     */
    private String detailAddress;
    /**
     * Sent as the acquiesce flag of a newly saved address; nothing in this class changes it.
     */
    private boolean isDefault = true;

    //金额相关
    private double totalPrice;//总价
    /**
     * Spendable point balance computed in doGetPoint; it stays 0 until that response arrives, so
     * any positive entry in etPoint is cut back until then.
     */
    private double totalOmgMoney;
    /**
     * Null until doGetPoint's response sets it; it caps etPointNoCharge and is checked in
     * doSubmit.
     */
    private BigDecimal totalOmgMoneyNoCharge;
    /**
     * Added to the cumulative amount in showBaseNumHint; this class never assigns it.
     */
    private double enterPrice;//金额
    //支付相关
    private double omg_money;//Omg支付金额
    /**
     * Same role as omg_money but for etPointNoCharge, sent as the no-charge point amount.
     */
    private double omg_moneyNoCharge;//omg支付金额（店铺收益）
    //JSON数据
    private PointForPay pointForPay;
    private PointLimit limit;
    /**
     * Province list read from the city.json asset, filled only when no default address exists;
     * onOptionPicker looks up counties in it.
     */
    ArrayList<AddressPicker.Province> data;

    /**
     * The arguments must hold a Serializable CartResult under the key goods, which initView reads.
     */
    public static ComboOrderSubmitFragment newInstance(Bundle args) {
        ComboOrderSubmitFragment fragment = new ComboOrderSubmitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs here, before the view is returned, so the binding and all listeners exist
        // when the fragment first shows.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_submit_order_combo, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    /**
     * Registers for events, reads the cart, then calls showData before doGetPoint because the
     * point URL needs goodsInfo's reward config id. The progress dialog opened below is closed
     * only by doGetPoint's callbacks.
     */
    private void initView() {
        // Paired with the unregister in onDestroyView; the two subscribers below refresh or
        // replace the address.
        EventBus.getDefault().register(this);//订阅事件
        cartResult = (CartResult) getArguments().getSerializable("goods");
        showData();
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        doGetPoint();
        doGetDefaultAddress();

        binding.button.setOnClickListener(this);
        binding.includeAddress.llAddress.setOnClickListener(this);
        binding.includeAddress.addressAddLayoutProvice.setOnClickListener(this);

        //投入支付监听
        binding.tvPoint.setOnClickListener(this);
        binding.etPoint.setFilters(new InputFilter[]{new NumRangeInputFilter()});
        binding.etPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals: for 12.345 the dot is at index 2 and 6-1-2 = 3 > 2,
                // so the text becomes 12.34. setText fires this watcher again with the shortened
                // text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        binding.etPoint.setText(s);
                        binding.etPoint.setSelection(s.length());
                    }
                }

                // substring(0) is the whole trimmed text, so this matches a lone dot, which is
                // turned into 0. with the caret after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    binding.etPoint.setText(s);
                    binding.etPoint.setSelection(2);
                }

                // Blocks a leading zero before a digit: 05 is cut back to 0, while 0.5 passes
                // because its second character is the dot.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        binding.etPoint.setText(s.subSequence(0, 1));
                        binding.etPoint.setSelection(1);
                        return;
                    }
                }
            }

            // An empty field resets omg_money to 0 and shows the full price. A lone dot is
            // cleared, which re-enters this method as empty. Otherwise the value is parsed, and if
            // it is above the price or above totalOmgMoney, both rounded by getOrderPriceToDouble,
            // the last character is dropped. That setText re-runs the watcher until the value
            // fits: with price 50 and balance 30, typing 35 leaves 3, and then calcAmount runs.
            @Override
            public void afterTextChanged(Editable s) {
                String string = binding.etPoint.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    binding.tvPoint.setText("请输入支付米");
                    binding.etPoint.setCompoundDrawables(null, null, null, null);
                    omg_money = 0;
                    // This branch prints totalPrice as a raw double, not through
                    // MyUtils.getOrderPrice as calcAmount does.
                    binding.tvRealAmount.setText("实付款：¥" + totalPrice);
                } else if (".".equals(s.toString().trim())) {
                    binding.etPoint.setText("");
                } else {
                    binding.tvPoint.setText("");
                    omg_money = Double.parseDouble(string);
                    if (MyUtils.getOrderPriceToDouble(omg_money) > MyUtils.getOrderPriceToDouble(new Double(totalPrice))) {
                        binding.etPoint.setText(string.substring(0, string.length() - 1));
                        binding.etPoint.setSelection(binding.etPoint.getText().toString().length());
                    } else if (MyUtils.getOrderPriceToDouble(omg_money) > MyUtils.getOrderPriceToDouble(totalOmgMoney)) {
                        binding.etPoint.setText(string.substring(0, string.length() - 1));
                        binding.etPoint.setSelection(binding.etPoint.getText().toString().length());
                    } else {
                        calcAmount();
                    }
                }
            }
        });
        binding.tvPointNoCharge.setOnClickListener(this);
        binding.etPointNoCharge.setFilters(new InputFilter[]{new NumRangeInputFilter()});
        // Same trimming and clamping rules as the etPoint watcher, applied to the no-charge field
        // and its own amount.
        binding.etPointNoCharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        binding.etPointNoCharge.setText(s);
                        binding.etPointNoCharge.setSelection(s.length());
                    }
                }

                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    binding.etPointNoCharge.setText(s);
                    binding.etPointNoCharge.setSelection(2);
                }

                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        binding.etPointNoCharge.setText(s.subSequence(0, 1));
                        binding.etPointNoCharge.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = binding.etPointNoCharge.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    binding.tvPointNoCharge.setText("请输入支付米");
                    binding.etPointNoCharge.setCompoundDrawables(null, null, null, null);
                    omg_moneyNoCharge = 0;
                    binding.tvRealAmount.setText("实付款：¥" + totalPrice);
                } else if (".".equals(s.toString().trim())) {
                    binding.etPointNoCharge.setText("");
                } else {
                    binding.tvPointNoCharge.setText("");
                    omg_moneyNoCharge = Double.parseDouble(string);
                    if (MyUtils.getOrderPriceToDouble(omg_moneyNoCharge) > MyUtils.getOrderPriceToDouble(new Double(totalPrice))) {
                        binding.etPointNoCharge.setText(string.substring(0, string.length() - 1));
                        binding.etPointNoCharge.setSelection(binding.etPointNoCharge.getText().toString().length());
                    } else if (MyUtils.getOrderPriceToDouble(omg_moneyNoCharge) > totalOmgMoneyNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue()) {
                        binding.etPointNoCharge.setText(string.substring(0, string.length() - 1));
                        binding.etPointNoCharge.setSelection(binding.etPointNoCharge.getText().toString().length());
                    } else {
                        calcAmount();
                    }
                }
            }
        });

        // Both boxes share onCheckedChanged, which keeps at most one of them checked.
        binding.checkBox3.setOnCheckedChangeListener(this);
        binding.checkBoxNoCharge.setOnCheckedChangeListener(this);

    }

    /**
     * Sets the toolbar, then takes the first cart item and its first goods. get(0) throws if
     * either list is empty, so the cart must hold at least one item with one goods.
     */
    private void showData() {
        binding.includeToolbar.toolbar.setTitle("确认订单");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        shoppingCartItem = cartResult.getCartItems().get(0);
        goodsInfo = shoppingCartItem.getCartGoodsInfos().get(0).getGoodsInfo();
        binding.tvName.setText(goodsInfo.getName());

        // The goods' current price is the whole order total; doSettlement always sends a quantity
        // of 1.
        totalPrice = goodsInfo.getCurrentPrice().doubleValue();
        binding.tvPrice.setText("¥" + goodsInfo.getCurrentPrice());
        binding.tvPriceTotal.setText("¥" + goodsInfo.getCurrentPrice());
        binding.tvRealAmount.setText("实付款：¥" + goodsInfo.getCurrentPrice());
    }

    /**
     * Requests the default address. When errcode is 0 and no address is parsed, it loads the
     * province list, shows the new-address form with the default region as hint and hides the
     * address row; otherwise showAddress fills the row. A non-zero errcode or a failure changes
     * nothing. It runs again on each ShoppingAddressChangeEvent.
     */
    private void doGetDefaultAddress() {
        HttpHelper.getHelper().httpsAppUserGet("api/address/default", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult data) {
                if (data.getErrcode() == 0) {
                    newAddress = JsonUtil.toObject(data.getData(), ShippingAddress.class);
                    if (newAddress == null) {
                        ComboOrderSubmitFragment.this.data = new ArrayList<>();
                        // A read or parse error is only printed, leaving data empty, so the county
                        // picker then offers no options.
                        try {
                            String json = AssetsUtils.readText(_mActivity, "city.json");
                            ComboOrderSubmitFragment.this.data.addAll(JsonUtil.toList(json, AddressPicker.Province.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        binding.includeAddress.addressAddTxtProvice.setHint(defaultProvice + defaultCity);
                        binding.includeAddress.llNoaddress.setVisibility(View.VISIBLE);
                        binding.includeAddress.llAddress.setVisibility(View.GONE);
                    } else {
                        showAddress();
                    }
                }
            }

            @Override
            public void onFailed(int errcode) {

            }
        });
    }

    private void showAddress() {
        // The detail text comes from getDetaileAddress, falling back to getDetailedAddress when
        // that is null; doSubmit builds the submitted address the same way.
        binding.includeAddress.addressAddressTxt.setText(newAddress.getRegion() + (newAddress.getDetaileAddress() == null ? newAddress.getDetailedAddress() : newAddress.getDetaileAddress()));
        binding.includeAddress.addressPersonTxt.setText(newAddress.getConsignee());
        binding.includeAddress.addressPhoneTxt.setText(newAddress.getPhone());
        binding.includeAddress.llNoaddress.setVisibility(View.GONE);
        binding.includeAddress.llAddress.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the saved city and queries the spendable points for that city and the goods' reward
     * config. Both callbacks close the dialog opened in initView, and on success the balances and
     * the reward hint are set.
     */
    private void doGetPoint() {
        City mCity = SPUtil.getObjFromShare("city", City.class);
        // The city id goes in through the %s placeholder, while the reward config id is
        // concatenated into the format string itself.
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/user/pointAccountForPay?cityId=%s&rewardCfgId=" + goodsInfo.getRewardConfigId(), mCity.getId()), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult data) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (data.getErrcode() == 0) {
                    pointForPay = JsonUtil.toObject(data.getData(), PointForPay.class);
                    // All the balance work below runs only when a spendable amount is present;
                    // otherwise totalOmgMoney stays 0, totalOmgMoneyNoCharge stays null and no
                    // hint is shown.
                    if (pointForPay != null && pointForPay.getCanCarryPoint() != null) {
                        // Copies the password flags from the response into the cached user and
                        // saves it.
                        User user = AppContext.getUser_2();
                        user.setHasPwd(pointForPay.getUser().isHasPwd());
                        user.setHasPayPwd(pointForPay.getUser().isHasPayPwd());
                        AppContext.saveUser(user);
                        limit = pointForPay.getPurchaseLimit();
                        // Balance = spendable + non-withdrawable + referral spendable, minus the
                        // four locked or cancelled amounts, with absent parts counting as 0. For
                        // example, 100 + 20 + 10 - (5 + 0 + 3 + 2) = 120.
                        totalOmgMoney = pointForPay.getCanCarryPoint() == null ? 0 : pointForPay.getCanCarryPoint().doubleValue();
                        if (pointForPay.getNotWithdrawPoint() != null) {
                            totalOmgMoney += pointForPay.getNotWithdrawPoint().doubleValue();
                        }
                        if (pointForPay.getRecommendIncomeCanCarryPoint() != null) {
                            totalOmgMoney += pointForPay.getRecommendIncomeCanCarryPoint().doubleValue();
                        }
                        BigDecimal subtractPint = BigDecimal.valueOf(0);
                        if (pointForPay.getLockedPayingCanCarryPoint() != null) {
                            subtractPint = subtractPint.add(pointForPay.getLockedPayingCanCarryPoint());
                        }
                        if (pointForPay.getLockedPayingNotWithdrawPoint() != null) {
                            subtractPint = subtractPint.add(pointForPay.getLockedPayingNotWithdrawPoint());
                        }
                        if (pointForPay.getCancelRewardPoint() != null) {
                            subtractPint = subtractPint.add(pointForPay.getCancelRewardPoint());
                        }
                        if (pointForPay.getLockedPayingRecommendIncomeCanCarryPoint() != null) {
                            subtractPint = subtractPint.add(pointForPay.getLockedPayingRecommendIncomeCanCarryPoint());
                        }
                        totalOmgMoney -= subtractPint.doubleValue();
                        binding.tvTotalMoney.setText("现有" + MyUtils.getOrderPrice(totalOmgMoney) + "米");
                        // The shop-income balance counts a null as 0. At zero the checkbox is
                        // hidden and the locked amount is not subtracted; otherwise the locked
                        // amount is taken off, so 50 - 8 shows 42.00.
                        totalOmgMoneyNoCharge = pointForPay.getCanCarryPointNoCharge() == null ? BigDecimal.valueOf(0) : pointForPay.getCanCarryPointNoCharge();
                        if (totalOmgMoneyNoCharge != null && totalOmgMoneyNoCharge.compareTo(new BigDecimal(0)) == 0) {
                            binding.checkBoxNoCharge.setVisibility(View.GONE);
                        } else {
                            binding.checkBoxNoCharge.setVisibility(View.VISIBLE);
                            if (pointForPay.getLockedPayingCanCarryPointNoCharge() != null) {
                                totalOmgMoneyNoCharge = totalOmgMoneyNoCharge.subtract(pointForPay.getLockedPayingCanCarryPointNoCharge());
                            }
                            binding.tvTotalMoneyNoCharge.setText("现有" + totalOmgMoneyNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN) + "店铺收益米");
                        }
                        // Called only here, once pointForPay is known to be non-null.
                        showBaseNumHint();
                    }
                }
            }

            @Override
            public void onFailed(int errcode) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    /**
     * Threshold t = genBaseThreshold and c = the cumulative plus paying cumulative amounts.
     * Because % binds tighter than +, v is enterPrice + c % t. With t = 100, c = 250 and
     * enterPrice 0, v = 50 < 100, so the second panel shows 100 - 50 = 50 still needed and a
     * reward of t × rate / 100, which is 10 at a rate of 10. When v reaches t, num = floor(v / t)
     * and the first panel shows num × t × rate / 100. The settings and both cumulative amounts
     * must be non-null.
     */
    private void showBaseNumHint() {
        SysSetting sysSetting = pointForPay.getSysSetting();
        BigDecimal canCumulativePointAmount = pointForPay.getCanCumulativePointAmount().add(pointForPay.getPayingCumulativePointAmount());
        double v = enterPrice + canCumulativePointAmount.doubleValue() % sysSetting.getGenBaseThreshold().doubleValue();
        if (v >= sysSetting.getGenBaseThreshold().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue()) {
            binding.llEnterChild.setVisibility(View.VISIBLE);
            binding.llEnterChild2.setVisibility(View.GONE);
            double price = enterPrice + canCumulativePointAmount.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() % sysSetting.getGenBaseThreshold().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
            int num = (int) (price / sysSetting.getGenBaseThreshold().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue());
            L.v(num + "~~" + sysSetting.getGenBaseThreshold().doubleValue() * (sysSetting.getHighestRewardRate().doubleValue() / 100));
            binding.tvHintBottom3.setText(MyUtils.getOrderPrice(num * (sysSetting.getGenBaseThreshold().doubleValue() * (sysSetting.getHighestRewardRate().doubleValue() / 100))) + "元");
        } else {
            binding.llEnterChild.setVisibility(View.GONE);
            binding.llEnterChild2.setVisibility(View.VISIBLE);
            double money = sysSetting.getGenBaseThreshold().doubleValue() - (canCumulativePointAmount.doubleValue() + enterPrice) % sysSetting.getGenBaseThreshold().doubleValue();
            binding.tvHintBottom.setText(MyUtils.getOrderPrice(money) + "元");
            binding.tvHintBottom2.setText(MyUtils.getOrderPrice(sysSetting.getGenBaseThreshold().doubleValue() * (sysSetting.getHighestRewardRate().doubleValue() / 100)) + "元");
        }
    }

    /**
     * Collects the counties of the default province and city from data, shows them in a picker and
     * builds provice from the pick. If nothing matches, the picker is empty. Its trigger lives in
     * the new-address form, which is shown only in the branch that fills data.
     */
    public void onOptionPicker(View view) {
        ArrayList<AddressPicker.County> counties = new ArrayList<>();
        for (AddressPicker.Province province : data) {
            if (province.getAreaName() != null && province.getCities() != null) {
                if (province.getAreaName().equals(defaultProvice)) {
                    List<AddressPicker.City> cities = province.getCities();
                    for (AddressPicker.City city : cities) {
                        if (city.getAreaName().equals(defaultCity)) {
                            // If several entries match, the last one wins.
                            counties = city.getCounties();
                        }
                    }
                }
            }
        }

        ArrayList<String> strings = new ArrayList<>();
        for (AddressPicker.County county : counties) {
            strings.add(county.getAreaName());
        }

        final OptionPicker picker = new OptionPicker(_mActivity, strings);
        picker.setOffset(1);
        picker.setSelectedIndex(0);
        picker.setTextSize(16);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                provice = defaultProvice + defaultCity + option;
                binding.includeAddress.addressAddTxtProvice.setText(provice);
            }
        });
        picker.show();
    }

    /**
     * Dispatches by view id. The submit button hides the keyboard and calls doSubmit. The address
     * row opens the address list, whose choice comes back through ShoppingAddressClickEvent. The
     * region row opens the county picker, and each point label focuses its field and shows the
     * keyboard.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button) {
            InputUtil.hide(_mActivity, binding.button);
            doSubmit();
        } else if (view.getId() == R.id.ll_address) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("JUMP_TO_Adds", true);
            start(ShoppingAddressListFragment.newInstance(bundle));
        } else if (view.getId() == R.id.addressAdd_layout_provice) {
            onOptionPicker(view);
        } else if (view.getId() == R.id.tvPointNoCharge) {
            binding.etPointNoCharge.requestFocus();
            InputUtil.show(_mActivity, binding.etPointNoCharge);
        } else if (view.getId() == R.id.tvPoint) {
            binding.etPoint.requestFocus();
            InputUtil.show(_mActivity, binding.etPoint);
        }
    }

    /**
     * Shows or hides the matching input panel and recalculates. Checking one box unchecks the
     * other, and that setChecked(false) re-enters this method, which hides the other panel and
     * recalculates again. Amounts typed into a hidden field stay in their fields.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (compoundButton == binding.checkBox3) {//omg支付
            binding.llPointParent.setVisibility(b ? View.VISIBLE : View.GONE);
            calcAmount();
            if (b) {
                if (binding.checkBoxNoCharge.isChecked()) {
                    binding.checkBoxNoCharge.setChecked(false);
                }
            }
        } else if (compoundButton == binding.checkBoxNoCharge) {//omg支付（兑换店铺收益）
            binding.llPointNoChargeParent.setVisibility(b ? View.VISIBLE : View.GONE);
            calcAmount();
            if (b) {
                if (binding.checkBox3.isChecked()) {
                    binding.checkBox3.setChecked(false);
                }
            }
        }
    }

    /**
     * Shows price minus the amount of whichever box is checked, for example 50 - 12.5 = 37.5,
     * formatted by getOrderPrice. Since the boxes are exclusive, only one subtraction applies;
     * with neither checked, the full price is shown.
     */
    private void calcAmount() {
        if (binding.checkBoxNoCharge.isChecked() || binding.checkBox3.isChecked()) {
            if (binding.checkBoxNoCharge.isChecked()) {
                binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPrice(new Double(totalPrice) - omg_moneyNoCharge));
            }
            if (binding.checkBox3.isChecked()) {
                binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPrice(new Double(totalPrice) - omg_money));
            }
        } else {
            binding.tvRealAmount.setText("实付款：¥" + MyUtils.getOrderPrice(new Double(totalPrice).doubleValue()));
        }
    }

    /**
     * 提交
     */
    private void doSubmit() {
        // Without a default address, it checks name, phone, region, a detail of 5 to 20 characters
        // and the amounts, then saves the address before settling. With an address, it checks only
        // the amounts and settles at once. Both point amounts are checked against the price and
        // their balances whether or not their box is checked.
        final ShopShoppingCartSettlementValidate validate = new ShopShoppingCartSettlementValidate();
        if (newAddress == null) {
            if (checkName()) {
                if (checkPhone()) {
                    if (TextUtils.isEmpty(provice)) {
                        T.s("请选择地区");
                        return;
                    }
                    detailAddress = binding.includeAddress.addressAddEdtDetail.getText().toString().trim();
                    if (TextUtils.isEmpty(detailAddress)) {
                        T.s("请输入详细地址");
                        return;
                    }
                    if (!(detailAddress.length() >= 5 && detailAddress.length() <= 20)) {
                        T.s("详细地址不能少于5个字，不能超过20个字");
                        return;
                    }
                    //金额验证
                    if (MyUtils.getOrderPriceToDouble(omg_money) > MyUtils.getOrderPriceToDouble(totalPrice)) {
                        Snackbar.make(binding.etPoint, "已超过需要支付的金额¥:" + MyUtils.getOrderPrice(totalPrice), 3000).show();
                        return;
                    } else if (MyUtils.getOrderPriceToDouble(omg_money) > MyUtils.getOrderPriceToDouble(totalOmgMoney)) {
                        Snackbar.make(binding.etPoint, "已超过可用米:" + MyUtils.getOrderPrice(totalOmgMoney), 3000).show();
                        return;
                    } else if (MyUtils.getOrderPriceToDouble(omg_moneyNoCharge) > MyUtils.getOrderPriceToDouble(totalPrice)) {
                        Snackbar.make(binding.etPointNoCharge, "已超过需要支付的金额¥:" + MyUtils.getOrderPrice(totalPrice), 3000).show();
                        return;
                    } else if (totalOmgMoneyNoCharge != null && MyUtils.getOrderPriceToDouble(omg_moneyNoCharge) > totalOmgMoneyNoCharge.doubleValue()) {
                        Snackbar.make(binding.etPointNoCharge, "已超过可用米:" + MyUtils.getOrderPrice(totalOmgMoneyNoCharge.doubleValue()), 3000).show();
                        return;
                    }
                    // name and phone were filled by checkName and checkPhone above; this path sets
                    // no telephone, unlike the address-present path.
                    validate.setAcceptName(name);
                    validate.setAddress(provice + detailAddress);
                    validate.setMobile(phone);
                    InputUtil.hide(_mActivity, binding.button);
                    doSubmitAddr(validate);
                }
            }
        } else {
            //金额验证
            if (MyUtils.getOrderPriceToDouble(omg_money) > MyUtils.getOrderPriceToDouble(totalPrice)) {
                Snackbar.make(binding.etPoint, "已超过需要支付的金额¥:" + MyUtils.getOrderPrice(totalPrice), 3000).show();
                return;
            } else if (MyUtils.getOrderPriceToDouble(omg_money) > MyUtils.getOrderPriceToDouble(totalOmgMoney)) {
                Snackbar.make(binding.etPoint, "已超过可用米:" + MyUtils.getOrderPrice(totalOmgMoney), 3000).show();
                return;
            } else if (MyUtils.getOrderPriceToDouble(omg_moneyNoCharge) > MyUtils.getOrderPriceToDouble(totalPrice)) {
                Snackbar.make(binding.etPointNoCharge, "已超过需要支付的金额¥:" + MyUtils.getOrderPrice(totalPrice), 3000).show();
                return;
            } else if (totalOmgMoneyNoCharge != null && MyUtils.getOrderPriceToDouble(omg_moneyNoCharge) > totalOmgMoneyNoCharge.doubleValue()) {
                Snackbar.make(binding.etPointNoCharge, "已超过可用米:" + MyUtils.getOrderPrice(totalOmgMoneyNoCharge.doubleValue()), 3000).show();
                return;
            }
            validate.setAcceptName(newAddress.getConsignee());
            validate.setAddress(newAddress.getRegion() + (newAddress.getDetaileAddress() == null ? newAddress.getDetailedAddress() : newAddress.getDetaileAddress()));
            validate.setTelphone(newAddress.getPhone());
            validate.setMobile(newAddress.getPhone());
            doSettlement(validate);
        }
    }

    /**
     * Saves the typed address as a new entry, since the id is null, then settles only when errcode
     * is 0. A non-zero errcode closes the dialog and leaves the user on this screen with no
     * message.
     */
    private void doSubmitAddr(final ShopShoppingCartSettlementValidate validate) {
        AddressEntity entity = new AddressEntity();
        entity.setRegion(provice);
        entity.setConsignee(name);
        entity.setAcquiesce(isDefault);
        entity.setDetailedAddress(detailAddress);
        entity.setPhone(phone);
        entity.setId(null);
        ((BaseActivity) _mActivity).showProgressDialog("提交中...");
        HttpHelper.getHelper().httpsAppUserPost("api/address/saveOrUpdate", HeaderHelper.getHeader(), entity, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult data) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (data.getErrcode() == 0) {
                    doSettlement(validate);
                }
            }

            @Override
            public void onFailed(int errcode) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    /**
     * Builds a one-item cart with the goods id, a quantity of 1 and the merchant id. The total is
     * the goods' current price and the delivery id comes from the merchant. Point amounts are
     * added only for a box that is enabled, checked and holds an amount above 0. On success the
     * data is parsed as a long order id, and an id above 0 replaces this fragment with the pay-way
     * screen.
     */
    private void doSettlement(ShopShoppingCartSettlementValidate validate) {
        List<ShopShoppingCartItem> cartItems = new ArrayList<>();
        ShopShoppingCartItem cartItem = new ShopShoppingCartItem();
        CartGoodsInfo cartGoodsInfo = new CartGoodsInfo();
        cartGoodsInfo.setId(goodsInfo.getId());
        cartGoodsInfo.setGoodsNum(1);
        List<CartGoodsInfo> goodsInfos = new ArrayList<>();
        goodsInfos.add(cartGoodsInfo);
        cartItem.setCartGoodsInfos(goodsInfos);
        cartItem.setMerchantId(shoppingCartItem.getMerchantId());
        cartItems.add(cartItem);
        validate.setCartItems(cartItems);
        //相关赋值
        validate.setTotalAmount(goodsInfo.getCurrentPrice());
        //配送方式
        validate.setDistribution(shoppingCartItem.getMerchant().getDelivery().getId());
        if (binding.checkBox3.isEnabled() && binding.checkBox3.isChecked()) {
            if (omg_money > 0) {
                validate.setPoint(BigDecimal.valueOf(omg_money));
            }
        }
        if (binding.checkBoxNoCharge.isEnabled() && binding.checkBoxNoCharge.isChecked()) {
            if (omg_moneyNoCharge > 0) {
                validate.setPointNoCharge(BigDecimal.valueOf(omg_moneyNoCharge));
            }
        }
        HttpHelper.getHelper().httpsAppShopPost("api/shop/shoppingCart/settlement", HeaderHelper.getHeader(), validate, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult data) {
                if (data.getErrcode() == 0) {
                    // Long.parseLong throws NumberFormatException if the data is not a plain
                    // integer.
                    long orderId = Long.parseLong(data.getData());
                    if (orderId > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("orderId", orderId);
                        bundle.putBoolean("mainJumpType", true);
                        startWithPop(ChoosePayWayFragment.newInstance(bundle));
                    }
                }
            }

            @Override
            public void onFailed(int errcode) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    //检测手机号
    private boolean checkPhone() {
        // Trims the phone and requires exactly 11 characters; an empty entry or a 10-character
        // entry shows a toast and returns false.
        phone = binding.includeAddress.addressAddEdtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            T.s("请输入联系方式");
        } else {
            if (phone.length() != 11) {
                T.s("手机号不正确");
                return false;
            }
            return true;
        }
        return false;
    }

    //检测收货人
    private boolean checkName() {
        // Trims the name and requires 2 to 15 characters; empty input shows its own toast and also
        // returns false.
        name = binding.includeAddress.addressAddEdtPerson.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            T.s("请输入收货人");
        } else {
            if (!(name.length() >= 2 && name.length() <= 15)) {
                T.s("收货人在2到15个字符");
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Reloads the default address, which can switch the screen between the new-address form and
     * the address row.
     */
    @Subscribe
    public void onAddressChange(ShoppingAddressChangeEvent event) {
        doGetDefaultAddress();
    }

    /**
     * Uses the picked address directly, so doSubmit then takes the path that skips saving a new
     * address.
     */
    @Subscribe
    public void onAddressClick(ShoppingAddressClickEvent event) {
        newAddress = event.shippingAddress;
        showAddress();
    }

    /**
     * Unregisters before calling super, matching the registration done in initView.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);//取消订阅
        super.onDestroyView();
    }
}
