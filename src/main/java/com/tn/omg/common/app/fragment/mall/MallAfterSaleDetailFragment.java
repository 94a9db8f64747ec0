/*
 * Shows the detail of one after-sale request, either a refund (refundTag 1) or a goods return
 * (refundTag 2), from the fragment arguments. initViews reads the arguments, sets up the toolbar
 * and two adapters, and then fetches the record from "api/returns/detail". On success the parsed
 * ReturnedGoods is stored in a field and read in turn by setOrderStatus, setAddress and
 * setOrderInfoList, which fill the status text, the refund amounts, the return address and the
 * info rows. The fragment registers with EventBus while its view exists, and a
 * MallOrdersDetailCloseEvent repeats the whole fetch-and-fill pass. The two buttons either dial
 * customer service after a confirmation dialog or open OrderTrackingNumberFragment with the loaded
 * record.
 */
package com.tn.omg.common.app.fragment.mall;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.mall.MallBlurbAdapter;
import com.tn.omg.common.app.adapter.mall.MallRefundOrdersItemAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentMallAfterSaleDetailBinding;
import com.tn.omg.common.event.mall.MallOrdersDetailCloseEvent;
import com.tn.omg.common.model.mall.MallBlurb;
import com.tn.omg.common.model.mall.OrderItemsBean;
import com.tn.omg.common.model.mall.ReturnedGoods;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.OrderDialogBuilder;
import com.tn.omg.common.utils.SPUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Handles clicks for the customer-service and tracking-number buttons itself, and these two ids
 * are the only ones onClick tells apart.
 */
public class MallAfterSaleDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView before initViews runs, and every later view update goes through it, so
     * no fill method may run before inflation.
     */
    FragmentMallAfterSaleDetailBinding binding;

    private String orderNo;
    private String skuId;
    private String productId;
    /**
     * Chooses between the two modes: 1 is a refund and 2 is a goods return. Bundle.getInt returns
     * 0 when the key is absent, and with 0 no mode branch runs, so the status, address and info
     * sections are left as the layout defines them.
     */
    private int refundTag = 0;

    /**
     * Stays null until the first successful response, and each later fetch replaces it; the three
     * fill methods and the tracking-number click all read this one field.
     */
    private ReturnedGoods returnedGoods;

    /**
     * Starts as an empty list so the adapter has something to hold before the response.
     * Reassigning the field later does not reach the adapter, which is why the success path also
     * calls adapter.setData.
     */
    private List<OrderItemsBean> orderItems = new ArrayList<>();
    /**
     * Works like orderItems: setOrderInfoList replaces this reference with a new list and then
     * hands it to blurbAdapter.setData.
     */
    private List<MallBlurb> mallBlurbs = new ArrayList<>();

    private String[] mTitles=null;

    private MallRefundOrdersItemAdapter adapter;
    private MallBlurbAdapter blurbAdapter;

    /**
     * The bundle must not be null, because initViews calls getArguments() without a null check. It
     * should carry "orderNo" and "refundTag", and it may also carry "skuId" and "productId".
     */
    public static MallAfterSaleDetailFragment newInstance(Bundle args) {
        MallAfterSaleDetailFragment fragment = new MallAfterSaleDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container. initViews has to run before
        // the root is returned, because it fills views through binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mall_after_sale_detail, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Registration is paired with the unregister call in onDestroyView, so each create/destroy
        // cycle of the view stays balanced. EventBus throws if the same subscriber registers
        // twice, so moving only one side of the pair would break a recreated view.
        EventBus.getDefault().register(this);
        // The order number is always read, while skuId and productId stay null unless present. The
        // request then leaves them out and asks for the detail of the whole order.
        orderNo = getArguments().getString("orderNo");
        refundTag = getArguments().getInt("refundTag");
        if (getArguments().containsKey("skuId")) {
            skuId = getArguments().getString("skuId");
        }
        if (getArguments().containsKey("productId")) {
            productId = getArguments().getString("productId");
        }
        // The default title matches the refund title, so it also covers any refundTag other than 1
        // or 2. In those cases refundInfoTitle keeps its layout text.
        String title="退款详情";
        if(refundTag==1){
            title="退款详情";
            binding.refundInfoTitle.setText("退款单信息");
        }else if(refundTag==2){
            title="退货详情";
            binding.refundInfoTitle.setText("退货单信息");
        }
        binding.includeToolbar.toolbar.setTitle(title);
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        // The back arrow pops this fragment off the stack instead of finishing the activity.
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });


        //商品列表
        adapter = new MallRefundOrdersItemAdapter(_mActivity, orderItems);
        // The adapter is attached to the still-empty list now, so the recycler has an adapter from
        // the start; product rows appear when the response calls setData.
        binding.productRecycler.setAdapter(adapter);

        //订单信息
        blurbAdapter = new MallBlurbAdapter(_mActivity, mallBlurbs);
        // The info-row adapter is bound to the empty mallBlurbs list, and setOrderInfoList swaps
        // the data in later.
        binding.orderInfoRecycler.setAdapter(blurbAdapter);


        // The request starts only after both adapters exist, because the success callback calls
        // setData on each of them.
        getOrderRefundDetails();


        // Both buttons share this fragment's onClick. Their visibility is decided later in
        // setOrderStatus.
        binding.btnService.setOnClickListener(this);
        binding.btnTrackingNumber.setOnClickListener(this);

    }

    /**
     * 获取退货或退款详情
     */
    private void getOrderRefundDetails() {
        // The query always carries orderNo. skuId and productId are added only when non-empty,
        // which narrows the detail to one item of the order.
        RequestUrlParams params = new RequestUrlParams();
        params.put("orderNo", orderNo);
        if (!TextUtils.isEmpty(skuId)) {
            params.put("skuId", skuId);
        }
        if (!TextUtils.isEmpty(productId)) {
            params.put("productId", productId);
        }
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        HttpHelper.getHelper().httpsMallAppShopGet("api/returns/detail",
                HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        // The dialog is closed first, and then, if the fragment is no longer
                        // attached, the callback stops, because the fill methods use binding and
                        // getResources() and should not run on a detached fragment.
                        if (!isAdded()) {
                            return;
                        }

                        // Only errcode 0 is treated as success. Any other code leaves every
                        // section as it was, with only the dialog dismissed.
                        if (result.getErrcode() == 0) {
                            // If parsing yields null, setAddress and setOrderInfoList are still
                            // called, but both check returnedGoods for null and then do nothing.
                            returnedGoods = JsonUtil.toObject(result.getData(), ReturnedGoods.class);
                            if (returnedGoods != null) {
                                //子订单商品列表
                                orderItems = returnedGoods.getOrderItems();
                                // The product rows are replaced only by a non-empty list, so a
                                // null or empty orderItems in a reload keeps the rows from the
                                // previous load.
                                if (orderItems != null && orderItems.size() > 0) {
                                    adapter.setData(orderItems);
                                }
                                //当前子订单状态
                                setOrderStatus(returnedGoods.getHandleStatus());
                            }

                            //设置收货地址
                            setAddress();
                            //设置订单信息列表
                            setOrderInfoList();

                        }

                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });
    }

    /**
     * 设置退款金额，以及退回的积分、不计积、余额、店长余额或UF
     */
    private void setAmount(BigDecimal refundAmount, BigDecimal refundPoint,
                           BigDecimal refundPointNoCharge, BigDecimal refundPrestoreAmount,
                           BigDecimal refundStorekeeperManagerIncomeBalance, BigDecimal refundExchangePoint) {
        //退款金额
        if (refundAmount != null&&refundAmount.doubleValue() > 0) {
            // The two integral views form a single label/value pair shared by five optional
            // amounts. This branch handles a positive main refund amount: it prints the amount,
            // hides the pair, and shows it again only if some other amount is above zero. Values
            // are compared through doubleValue(), so a value of 0.00 counts as absent.
            binding.tvRefundAmount.setText(String.format("¥ %s", MyUtils.getBigDecimalVal(refundAmount)));
            // The pair is hidden first so that a reload with no secondary amount does not keep a
            // label left over from an earlier load.
            binding.tvIntegralName.setVisibility(View.GONE);
            binding.tvIntegralNumber.setVisibility(View.GONE);

            // 积分
            if (refundPoint != null&&refundPoint.doubleValue() > 0) {
                // Each block below overwrites the same label and value, so the last positive
                // amount in the order point, no-charge point, prestore, storekeeper balance, UF is
                // the one shown. For example, with refundPoint 5 and refundExchangePoint 3 the
                // pair ends up showing the uf_revenue label and "¥ 3".
                binding.tvIntegralName.setVisibility(View.VISIBLE);
                binding.tvIntegralNumber.setVisibility(View.VISIBLE);
                binding.tvIntegralName.setText(AppContext.getContext().getString(R.string.tnPayPoint));
                binding.tvIntegralNumber.setText(String.format("¥ %s", MyUtils.getBigDecimalVal(refundPoint)));
            }

            //            不计积
            if (refundPointNoCharge != null&&refundPointNoCharge.doubleValue() > 0) {
                binding.tvIntegralName.setVisibility(View.VISIBLE);
                binding.tvIntegralNumber.setVisibility(View.VISIBLE);
                binding.tvIntegralName.setText(AppContext.getContext().getString(R.string.tnPayPointNoCharge));
                binding.tvIntegralNumber.setText(String.format("¥ %s", MyUtils.getBigDecimalVal(refundPointNoCharge)));
            }
            //            余额
            if (refundPrestoreAmount != null&&refundPrestoreAmount.doubleValue() > 0) {
                binding.tvIntegralName.setVisibility(View.VISIBLE);
                binding.tvIntegralNumber.setVisibility(View.VISIBLE);
                binding.tvIntegralName.setText(AppContext.getContext().getString(R.string.tnPayPrestoreAmount));
                binding.tvIntegralNumber.setText(String.format("¥ %s", MyUtils.getBigDecimalVal(refundPrestoreAmount)));
            }
//            店长余额
            if (refundStorekeeperManagerIncomeBalance != null&&refundStorekeeperManagerIncomeBalance.doubleValue() > 0) {
                binding.tvIntegralName.setVisibility(View.VISIBLE);
                binding.tvIntegralNumber.setVisibility(View.VISIBLE);
                binding.tvIntegralName.setText(AppContext.getContext().getString(R.string.operator_revenue));
                binding.tvIntegralNumber.setText(String.format("¥ %s", MyUtils.getBigDecimalVal(refundStorekeeperManagerIncomeBalance)));
            }

//            UF
            if (refundExchangePoint != null&&refundExchangePoint.doubleValue() > 0) {
                // This is the last check, so a positive UF amount always wins the shared pair over
                // every earlier one.
                binding.tvIntegralName.setVisibility(View.VISIBLE);
                binding.tvIntegralNumber.setVisibility(View.VISIBLE);
                binding.tvIntegralName.setText(AppContext.getContext().getString(R.string.uf_revenue));
                binding.tvIntegralNumber.setText(String.format("¥ %s", MyUtils.getBigDecimalVal(refundExchangePoint)));
            }
        }else{
            //            积分
            if (refundPoint != null&&refundPoint.doubleValue() > 0) {
                // Here the main amount is null or not positive. The refund amount text becomes "¥
                // 0.00" only when some secondary amount is positive. If none is positive,
                // tvRefundAmount and the pair keep whatever text and visibility they already had.
                binding.tvIntegralName.setVisibility(View.VISIBLE);
                binding.tvIntegralNumber.setVisibility(View.VISIBLE);
                binding.tvIntegralName.setText(AppContext.getContext().getString(R.string.tnPayPoint));
                binding.tvRefundAmount.setText(String.format("¥ %s", "0.00"));
                binding.tvIntegralNumber.setText(String.format("¥ %s", MyUtils.getBigDecimalVal(refundPoint)));
            }

            //            不计积
            if (refundPointNoCharge != null&&refundPointNoCharge.doubleValue() > 0) {
                binding.tvIntegralName.setVisibility(View.VISIBLE);
                binding.tvIntegralNumber.setVisibility(View.VISIBLE);
                binding.tvIntegralName.setText(AppContext.getContext().getString(R.string.tnPayPointNoCharge));
                binding.tvRefundAmount.setText(String.format("¥ %s", "0.00"));
                binding.tvIntegralNumber.setText(String.format("¥ %s", MyUtils.getBigDecimalVal(refundPointNoCharge)));
            }
            //            余额
            if (refundPrestoreAmount != null&&refundPrestoreAmount.doubleValue() > 0) {
                binding.tvIntegralName.setVisibility(View.VISIBLE);
                binding.tvIntegralNumber.setVisibility(View.VISIBLE);
                binding.tvIntegralName.setText(AppContext.getContext().getString(R.string.tnPayPrestoreAmount));
                binding.tvRefundAmount.setText(String.format("¥ %s", "0.00"));
                binding.tvIntegralNumber.setText(String.format("¥ %s", MyUtils.getBigDecimalVal(refundPrestoreAmount)));
            }
//            店长余额
            if (refundStorekeeperManagerIncomeBalance != null&&refundStorekeeperManagerIncomeBalance.doubleValue() > 0) {
                binding.tvIntegralName.setVisibility(View.VISIBLE);
                binding.tvIntegralNumber.setVisibility(View.VISIBLE);
                binding.tvIntegralName.setText(AppContext.getContext().getString(R.string.operator_revenue));
                binding.tvRefundAmount.setText(String.format("¥ %s", "0.00"));
                binding.tvIntegralNumber.setText(String.format("¥ %s", MyUtils.getBigDecimalVal(refundStorekeeperManagerIncomeBalance)));
            }

//            UF
            if (refundExchangePoint != null&&refundExchangePoint.doubleValue() > 0) {
                binding.tvIntegralName.setVisibility(View.VISIBLE);
                binding.tvIntegralNumber.setVisibility(View.VISIBLE);
                binding.tvIntegralName.setText(AppContext.getContext().getString(R.string.uf_revenue));
                binding.tvRefundAmount.setText(String.format("¥ %s", "0.00"));
                binding.tvIntegralNumber.setText(String.format("¥ %s", MyUtils.getBigDecimalVal(refundExchangePoint)));
            }
        }

    }

    /**
     * 设置订单状态
     */
    private void setOrderStatus(int status) {
        // All six amounts are read once here and passed unchanged to setAmount in every branch
        // that fills amounts. For a refund, status 1 changes only the text. Statuses 2 and 6 hide
        // the amount and account layouts but still fill the values into them. Statuses 3 and 8
        // show only the amount layout, and 7 shows both.
        BigDecimal refundAmount = returnedGoods.getRefundAmount();//退款金额,
        BigDecimal refundPoint = returnedGoods.getRefundPoint();//退款积分
        BigDecimal refundPointNoCharge = returnedGoods.getRefundPointNoCharge();//退款不计积
        BigDecimal refundPrestoreAmount = returnedGoods.getRefundPrestoreAmount();//退款余额
        BigDecimal refundStorekeeperManagerIncomeBalance = returnedGoods.getRefundStorekeeperManagerIncomeBalance();//退款店长余额
        BigDecimal refundExchangePoint = returnedGoods.getRefundExchangePoint();//退款UF
        if (refundTag == 1) {
            // Status 1 does not touch either layout, so their visibility comes from the layout
            // file or from an earlier load.
            if (status == 1) {
                binding.tvOrderStatus.setText("退款中：等待平台审核");
            } else if (status == 2) {
                binding.tvOrderStatus.setText("退款中");
                binding.refundAmountLayout.setVisibility(View.GONE);
                binding.backAccountLayout.setVisibility(View.GONE);
                setAmount(refundAmount,  refundPoint,  refundPointNoCharge,  refundPrestoreAmount,
                         refundStorekeeperManagerIncomeBalance,  refundExchangePoint);
            } else if (status == 3) {
                binding.tvOrderStatus.setText("退款结束：平台审核不通过，退款失败");
                binding.refundAmountLayout.setVisibility(View.VISIBLE);
                binding.backAccountLayout.setVisibility(View.GONE);
                setAmount(refundAmount,  refundPoint,  refundPointNoCharge,  refundPrestoreAmount,
                         refundStorekeeperManagerIncomeBalance,  refundExchangePoint);

            } else if (status == 6) {
                binding.tvOrderStatus.setText("退款中");
                binding.refundAmountLayout.setVisibility(View.GONE);
                binding.backAccountLayout.setVisibility(View.GONE);
                setAmount(refundAmount,  refundPoint,  refundPointNoCharge,  refundPrestoreAmount,
                         refundStorekeeperManagerIncomeBalance,  refundExchangePoint);
            } else if (status == 7) {
                binding.tvOrderStatus.setText("退款结束：退款成功");
                binding.refundAmountLayout.setVisibility(View.VISIBLE);
                binding.backAccountLayout.setVisibility(View.VISIBLE);
                setAmount(refundAmount,  refundPoint,  refundPointNoCharge,  refundPrestoreAmount,
                         refundStorekeeperManagerIncomeBalance,  refundExchangePoint);
            } else if (status == 8) {
                binding.tvOrderStatus.setText("退款失败");
                binding.refundAmountLayout.setVisibility(View.VISIBLE);
                binding.backAccountLayout.setVisibility(View.GONE);
                setAmount(refundAmount,  refundPoint,  refundPointNoCharge,  refundPrestoreAmount,
                         refundStorekeeperManagerIncomeBalance,  refundExchangePoint);
            }
            // In refund mode the service button is shown and the tracking-number button is hidden,
            // whatever the status, including codes with no branch above.
            binding.btnService.setVisibility(View.VISIBLE);
            binding.btnTrackingNumber.setVisibility(View.GONE);
        } else if (refundTag == 2) {
            // In return mode the tracking-number button appears only for status 2, the same status
            // for which setAddress shows the address the goods are sent back to.
            binding.btnService.setVisibility(View.VISIBLE);
            // The status text comes from a shared helper keyed by the status code. When the helper
            // returns an empty string, the whole block below is skipped, so no text or amount is
            // set.
            String orderStatus = MyUtils.getOrderRefundDetailStatus(status);
            if(status == 2){
                binding.btnTrackingNumber.setVisibility(View.VISIBLE);
            }else{
                binding.btnTrackingNumber.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(orderStatus)) {
                binding.tvOrderStatus.setText(orderStatus);
                // Status 7 shows both the amount and the account layouts. Statuses 3, 8 and 6 hide
                // them and replace the helper's text with fixed wording. Any other status keeps
                // the helper's text, and the amounts are not filled.
                if (status == 7) {
                    binding.refundAmountLayout.setVisibility(View.VISIBLE);
                    binding.backAccountLayout.setVisibility(View.VISIBLE);
                    setAmount(refundAmount,  refundPoint,  refundPointNoCharge,  refundPrestoreAmount,
                             refundStorekeeperManagerIncomeBalance,  refundExchangePoint);
                } else if (status == 3) {
                    binding.tvOrderStatus.setText("退货结束：平台审核不通过，退货失败");
                    binding.refundAmountLayout.setVisibility(View.GONE);
                    binding.backAccountLayout.setVisibility(View.GONE);
                    setAmount(refundAmount,  refundPoint,  refundPointNoCharge,  refundPrestoreAmount,
                             refundStorekeeperManagerIncomeBalance,  refundExchangePoint);
                } else if (status == 8) {
                    binding.tvOrderStatus.setText("退款失败");
                    binding.refundAmountLayout.setVisibility(View.GONE);
                    binding.backAccountLayout.setVisibility(View.GONE);
                    setAmount(refundAmount,  refundPoint,  refundPointNoCharge,  refundPrestoreAmount,
                             refundStorekeeperManagerIncomeBalance,  refundExchangePoint);
                } else if (status == 6) {
                    binding.tvOrderStatus.setText("退款中");
                    binding.refundAmountLayout.setVisibility(View.GONE);
                    binding.backAccountLayout.setVisibility(View.GONE);
                    setAmount(refundAmount,  refundPoint,  refundPointNoCharge,  refundPrestoreAmount,
                             refundStorekeeperManagerIncomeBalance,  refundExchangePoint);
                }
            }
        }


    }

    /**
     * 收件人地址信息
     */
    private void setAddress() {
        // Only return mode can show the address block; refund mode always hides it. Each text
        // field is written only when its value is non-empty, so a missing value leaves the text
        // from the layout or from an earlier load.
        if (returnedGoods != null) {
            int orderStatus = returnedGoods.getHandleStatus();
            if (refundTag == 1) {
                binding.deliveryAddressLayout.setVisibility(View.GONE);
            } else if (refundTag == 2) {
                // Status 2 uses one set of label prefixes for the address the buyer sends the
                // goods to. Statuses 4 through 8 use a second set of prefixes, and every other
                // status hides the block.
                if (orderStatus == 2) {
                    binding.deliveryAddressLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(returnedGoods.getAdminShipTo())) {
                        binding.tvConsignee.setText("收货人：" + returnedGoods.getAdminShipTo());
                    }
                    if (!TextUtils.isEmpty(returnedGoods.getAdminCellPhone())) {
                        binding.tvPhone.setText("收货人联系电话：" + returnedGoods.getAdminCellPhone());
                    }
                    if (!TextUtils.isEmpty(returnedGoods.getAdminShipAddress())) {
                        binding.tvAddress.setText("商品寄回地址：" + returnedGoods.getAdminShipAddress());
                    }
                } else if (orderStatus == 4 || orderStatus == 5 || orderStatus == 6
                        || orderStatus == 7 || orderStatus == 8) {
                    // Statuses 4 to 8 read the same three admin fields as status 2 and differ only
                    // in the prefixes placed before them.
                    binding.deliveryAddressLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(returnedGoods.getAdminShipTo())) {
                        binding.tvConsignee.setText("收货人：" + returnedGoods.getAdminShipTo());
                    }
                    if (!TextUtils.isEmpty(returnedGoods.getAdminCellPhone())) {
                        binding.tvPhone.setText("收货人电话：" + returnedGoods.getAdminCellPhone());
                    }
                    if (!TextUtils.isEmpty(returnedGoods.getAdminShipAddress())) {
                        binding.tvAddress.setText("平台收货地址：" + returnedGoods.getAdminShipAddress());
                    }
                } else {
                    // Statuses 1, 3 and any code outside 2 to 8 hide the address block.
                    binding.deliveryAddressLayout.setVisibility(View.GONE);
                }

            }
        }
    }


    /**
     * 订单信息
     */
    private void setOrderInfoList() {
        // Each matched branch builds a new list of name/value rows and assigns it to mallBlurbs.
        // Refund statuses 1 or 6 give three rows, 2 or 7 add a finish time, and 3 adds the admin
        // remark. Return statuses 1 or 2 give three rows, 3 or 8 add the remark, 4 to 6 add three
        // shipping rows, and 7 also adds a finish time.
        if (returnedGoods != null) {
            int orderStatus = returnedGoods.getHandleStatus();
            if (refundTag == 1) {
                // Refund status 8, and any unlisted status, matches no branch here, so mallBlurbs
                // keeps its previous contents.
                if (orderStatus == 1 || orderStatus == 6) {
                    mTitles = getResources().getStringArray(R.array.refundWaitingReview);
                    List<MallBlurb> list = new ArrayList<>();
                    MallBlurb bean = new MallBlurb();
                    bean.setName("退款编号：");
                    bean.setValue(returnedGoods.getReturnNo());
                    list.add(bean);
                    MallBlurb bean1 = new MallBlurb();
                    bean1.setName("申请退款时间：");
                    bean1.setValue(DateUtil.getDateTime(returnedGoods.getApplyForTime()));
                    list.add(bean1);
                    MallBlurb bean2 = new MallBlurb();
                    bean2.setName("退款原因：");
                    bean2.setValue(returnedGoods.getReturnReason());
                    list.add(bean2);
                    mallBlurbs = list;
                } else if (orderStatus == 2 || orderStatus == 7) {
                    mTitles = getResources().getStringArray(R.array.refundFinishSuccess);
                    List<MallBlurb> list = new ArrayList<>();
                    MallBlurb bean = new MallBlurb();
                    bean.setName("退款编号：");
                    bean.setValue(returnedGoods.getReturnNo());
                    list.add(bean);
                    MallBlurb bean1 = new MallBlurb();
                    bean1.setName("申请退款时间：");
                    bean1.setValue(DateUtil.getDateTime(returnedGoods.getApplyForTime()));
                    list.add(bean1);
                    MallBlurb bean2 = new MallBlurb();
                    bean2.setName("退款原因：");
                    bean2.setValue(returnedGoods.getReturnReason());
                    list.add(bean2);
                    MallBlurb bean3 = new MallBlurb();
                    bean3.setName("退款完成时间：");
                    bean3.setValue(DateUtil.getDateTime(returnedGoods.getFinishTime()));
                    list.add(bean3);
                    mallBlurbs = list;
                } else if (orderStatus == 3) {
                    mTitles = getResources().getStringArray(R.array.refundFinishFailure);
                    List<MallBlurb> list = new ArrayList<>();
                    MallBlurb bean = new MallBlurb();
                    bean.setName("退款编号：");
                    bean.setValue(returnedGoods.getReturnNo());
                    list.add(bean);
                    MallBlurb bean1 = new MallBlurb();
                    bean1.setName("申请退款时间：");
                    bean1.setValue(DateUtil.getDateTime(returnedGoods.getApplyForTime()));
                    list.add(bean1);
                    MallBlurb bean2 = new MallBlurb();
                    bean2.setName("退款原因：");
                    bean2.setValue(returnedGoods.getReturnReason());
                    list.add(bean2);
                    MallBlurb bean3 = new MallBlurb();
                    bean3.setName("拒绝退款原因：");
                    bean3.setValue(returnedGoods.getAdminRemark());
                    list.add(bean3);
                    mallBlurbs = list;
                }
            } else if (refundTag == 2) {
                // The return-mode rows use their own labels but otherwise follow the same pattern
                // as the refund branches: return number, apply time and reason first, then extra
                // rows that depend on the status.
                if (orderStatus == 1 || orderStatus == 2) {
                    mTitles = getResources().getStringArray(R.array.returnsWaitingReview);
                    List<MallBlurb> list = new ArrayList<>();
                    MallBlurb bean = new MallBlurb();
                    bean.setName("退货单号：");
                    bean.setValue(returnedGoods.getReturnNo());
                    list.add(bean);
                    MallBlurb bean1 = new MallBlurb();
                    bean1.setName("申请退货时间：");
                    bean1.setValue(DateUtil.getDateTime(returnedGoods.getApplyForTime()));
                    list.add(bean1);
                    MallBlurb bean2 = new MallBlurb();
                    bean2.setName("退货原因：");
                    bean2.setValue(returnedGoods.getReturnReason());
                    list.add(bean2);
                    mallBlurbs = list;
                } else if (orderStatus == 3 || orderStatus == 8) {
                    mTitles = getResources().getStringArray(R.array.returnsFinishFailure);
                    List<MallBlurb> list = new ArrayList<>();
                    MallBlurb bean = new MallBlurb();
                    bean.setName("退货单号：");
                    bean.setValue(returnedGoods.getReturnNo());
                    list.add(bean);
                    MallBlurb bean1 = new MallBlurb();
                    bean1.setName("申请退货时间：");
                    bean1.setValue(DateUtil.getDateTime(returnedGoods.getApplyForTime()));
                    list.add(bean1);
                    MallBlurb bean2 = new MallBlurb();
                    bean2.setName("退货原因：");
                    bean2.setValue(returnedGoods.getReturnReason());
                    list.add(bean2);
                    MallBlurb bean3 = new MallBlurb();
                    bean3.setName("拒绝退款原因：");
                    bean3.setValue(returnedGoods.getAdminRemark());
                    list.add(bean3);
                    mallBlurbs = list;
                } else if (orderStatus == 4 || orderStatus == 5 || orderStatus == 6) {
                    mTitles = getResources().getStringArray(R.array.returnsPlatform);
                    List<MallBlurb> list = new ArrayList<>();
                    MallBlurb bean = new MallBlurb();
                    bean.setName("退货单号：");
                    bean.setValue(returnedGoods.getReturnNo());
                    list.add(bean);
                    MallBlurb bean1 = new MallBlurb();
                    bean1.setName("申请退货时间：");
                    bean1.setValue(DateUtil.getDateTime(returnedGoods.getApplyForTime()));
                    list.add(bean1);
                    MallBlurb bean2 = new MallBlurb();
                    bean2.setName("退货原因：");
                    bean2.setValue(returnedGoods.getReturnReason());
                    list.add(bean2);
                    MallBlurb bean3 = new MallBlurb();
                    bean3.setName("买家发货时间：");
                    bean3.setValue(DateUtil.getDateTime( returnedGoods.getUserDeliverTime()));
                    list.add(bean3);
                    MallBlurb bean4 = new MallBlurb();
                    bean4.setName("发货物流公司：");
                    bean4.setValue(returnedGoods.getExpressCompanyName());
                    list.add(bean4);
                    MallBlurb bean5 = new MallBlurb();
                    bean5.setName("发货单号：");
                    bean5.setValue(returnedGoods.getShipOrderNumber());
                    // Only the shipment-number row carries setShow(true), the return number and
                    // type 2; every other row leaves these fields at their defaults.
                    bean5.setShow(true);
                    bean5.setReturnNo(returnedGoods.getReturnNo());
                    bean5.setType(2);
                    list.add(bean5);
                    mallBlurbs = list;
                } else if (orderStatus == 7) {
                    mTitles = getResources().getStringArray(R.array.returnsSuccess);
                    List<MallBlurb> list = new ArrayList<>();
                    MallBlurb bean = new MallBlurb();
                    bean.setName("退货单号：");
                    bean.setValue(returnedGoods.getReturnNo());
                    list.add(bean);
                    MallBlurb bean1 = new MallBlurb();
                    bean1.setName("申请退货时间：");
                    bean1.setValue(DateUtil.getDateTime(returnedGoods.getApplyForTime()));
                    list.add(bean1);
                    MallBlurb bean2 = new MallBlurb();
                    bean2.setName("退货原因：");
                    bean2.setValue(returnedGoods.getReturnReason());
                    list.add(bean2);
                    MallBlurb bean3 = new MallBlurb();
                    bean3.setName("买家发货时间：");
                    bean3.setValue(DateUtil.getDateTime(returnedGoods.getUserDeliverTime()));
                    list.add(bean3);
                    MallBlurb bean4 = new MallBlurb();
                    bean4.setName("发货物流公司：");
                    bean4.setValue(returnedGoods.getExpressCompanyName());
                    list.add(bean4);
                    MallBlurb bean5 = new MallBlurb();
                    bean5.setName("发货单号：");
                    bean5.setValue(returnedGoods.getShipOrderNumber());
                    // The status 7 list repeats the six rows of statuses 4 to 6, including the
                    // flagged shipment-number row, and then adds the finish time as a seventh row.
                    bean5.setShow(true);
                    bean5.setReturnNo(returnedGoods.getReturnNo());
                    bean5.setType(2);
                    list.add(bean5);
                    MallBlurb bean6 = new MallBlurb();
                    bean6.setName("退款完成时间：");
                    bean6.setValue(DateUtil.getDateTime(returnedGoods.getFinishTime()));
                    list.add(bean6);
                    mallBlurbs = list;
                }
            }
            // Whatever mallBlurbs holds is pushed to the adapter. When no branch matched, this
            // re-sends the previous list, or the initial empty list on a first load.
            blurbAdapter.setData(mallBlurbs);

        }

    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id; any id other than the two buttons does nothing.
        int id = v.getId();
        if (id == R.id.btn_service) { //客服电话
            showDialog("是否拨打客服电话");
        } else if (id == R.id.btn_tracking_number) { //单号
            // The tracking screen gets orderTag 1 and the whole loaded record. putSerializable
            // accepts it because ReturnedGoods is passed as a Serializable, and the value is null
            // if no load has succeeded yet.
            Bundle bundle = new Bundle();
            bundle.putInt("orderTag", 1);
            bundle.putSerializable("returnedGoods", returnedGoods);
            nextFragment(OrderTrackingNumberFragment.newInstance(bundle));
        }
    }

    /**
     * 温馨提示对话框
     */
    public void showDialog(String content) {
        // Only the confirm button leads anywhere, calling callService. The cancel listener has an
        // empty body, so any closing of the dialog comes from the builder.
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
     * 拨打客服电话
     */
    private void callService() {
        //用intent启动拨号界面
        Intent intent = new Intent();
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // the app needs no call permission for this.
        intent.setAction(Intent.ACTION_DIAL);
        // The number comes from shared preferences under "OMG_serviceTel" and is joined after the
        // "tel:" scheme.
        intent.setData(Uri.parse("tel:" + SPUtil.getString("OMG_serviceTel")));
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This matches the registration in initViews, so the fragment stops receiving close events
        // once its view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no thread mode given, EventBus uses POSTING and calls this method on the posting
     * thread. Each event repeats the full request, which replaces returnedGoods and fills every
     * section again.
     */
    @Subscribe
    public void onMallOrdersDetailCloseEvent(MallOrdersDetailCloseEvent event) {
        getOrderRefundDetails();
    }
}
