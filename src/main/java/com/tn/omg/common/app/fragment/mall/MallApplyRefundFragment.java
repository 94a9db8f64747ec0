/*
 * Drives the screen on which a buyer asks for a refund or return on a mall order. The arguments
 * supply the order, a numberTag that picks the case (whole order, return order, single-item
 * return) and a refundType that picks the wording. initViews shows the cash and secondary-balance
 * amounts, computed locally from the order's paid-minus-refunded figures or, for a single item,
 * fetched from the server. The user picks a reason in a bottom dialog and adds up to three
 * compressed images, which live in the static Bimp lists that several callbacks share. On submit,
 * images go to OSS on a background thread, and the form is posted only after one
 * UploadImageSuccessEvent per file has arrived.
 */
package com.tn.omg.common.app.fragment.mall;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.ImagePresenter;
import com.pizidea.imagepicker.UilImagePresenter;
import com.pizidea.imagepicker.bean.ImageItem;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.activity.PhotoDelActivity;
import com.tn.omg.common.app.adapter.mall.MallRefundOrdersItemAdapter;
import com.tn.omg.common.app.adapter.mall.MallRefundReasonAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.imagePager.ImagesGridActivity;
import com.tn.omg.common.databinding.FragmentMallApplyRefundBinding;
import com.tn.omg.common.event.UploadImageFailedEvent;
import com.tn.omg.common.event.UploadImageSuccessEvent;
import com.tn.omg.common.event.mall.MallOrdersDetailCloseEvent;
import com.tn.omg.common.event.mall.MallOrdersRefreshEvent;
import com.tn.omg.common.model.mall.ApplyRefundInfo;
import com.tn.omg.common.model.mall.MallOrderInfo;
import com.tn.omg.common.model.mall.MallRefundReason;
import com.tn.omg.common.model.mall.OrderItemsBean;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.oss.PutObjectSamples;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.KeyboardUtils;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.OrderDialogBuilder;
import com.tn.omg.common.utils.T;
import com.tn.omg.common.utils.mapUtil.ToastUtil;
import com.tn.omg.common.utils.picUtils.Bimp;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.Luban;

/**
 * Acts as its own click, grid item and image-picker listener, so the picker callbacks below arrive
 * here once initViews has registered this instance.
 */
public class MallApplyRefundFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AndroidImagePicker.OnPictureTakeCompleteListener, AndroidImagePicker.OnImagePickCompleteListener {
    /**
     * Inflated in onCreateView; every view lookup in this class goes through it, so nothing may
     * touch it before onCreateView runs.
     */
    FragmentMallApplyRefundBinding binding;
    private MallRefundOrdersItemAdapter adapter;
    /**
     * Grid adapter for the attached images; it is refilled from Bimp.imageList whenever that list
     * changes or the screen resumes.
     */
    SelectAdapter mAdapter;

    /**
     * Replaced by the order's own item list in initViews; the numberTag 2 and 3 paths use only its
     * first element.
     */
    private List<OrderItemsBean> orderItems = new ArrayList<>();
    private MallOrderInfo orderInfo;
    /**
     * 1 means the whole order (orderRefund endpoint, freight shown), 2 a return order and 3 a
     * single-item return (applyReturns endpoint, posted with the first item's id).
     */
    private int numberTag = 0;
    /**
     * 1 or 2 chooses the refund or return wording for the title, reason label and validation
     * toast; any other value keeps the refund wording.
     */
    private int refundType = 0;
    private List<MallRefundReason> refundReasons = new ArrayList<>();
    private String[] mTitles = null;
    /**
     * Stays null until a reason row is tapped in the dialog; upload refuses to submit while it is
     * empty.
     */
    private String refundReason = null;
    private MallRefundReasonAdapter reasonAdapter;
    ImagePresenter presenter = new UilImagePresenter();
    /**
     * Object keys created for this submit, in the same order as Bimp.files; doUpload builds the
     * certificate URLs from these keys.
     */
    private List<String> upload_imgUrl = new ArrayList<>();
    /**
     * Paths reported by success events; only its size matters, as the count that triggers doUpload
     * once it reaches Bimp.files.size().
     */
    private List<String> uploadUrls = new ArrayList<>();
    /**
     * Rebuilt on every submit that has images, then handed to each background put.
     */
    private OSS oss;
    private ApplyRefundInfo applyRefundInfo;
    /**
     * Also used as the prefix of the success message, so the dialog repeats the toolbar wording.
     */
    String title ;
    /**
     * Request code passed to requestPermissions and checked again in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_CAMERA_PERMISSIONS = 123;

    public MallApplyRefundFragment() {
    }

    /**
     * Callers must put "MallOrderInfo", "numberTag" and "refundType" in the bundle, since
     * initViews reads all three from the arguments.
     */
    public static MallApplyRefundFragment newInstance(Bundle bundle) {
        MallApplyRefundFragment fragment = new MallApplyRefundFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initViews, which writes to it throughout.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mall_apply_refund, container, false);
        initViews();
        // The fragment's root is wrapped for swipe-back before it is returned, so the caller gets
        // the wrapper, not the bare layout.
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Registration here pairs with unregister in onDestroyView, so each created view gets
        // exactly one subscription for the upload events.
        EventBus.getDefault().register(this);
        orderInfo = (MallOrderInfo) getArguments().getSerializable("MallOrderInfo");
        numberTag = getArguments().getInt("numberTag");
        refundType = getArguments().getInt("refundType");
        // Default title for any refundType other than 1 or 2; in that case the reason label keeps
        // whatever text the layout sets.
        title = "申请退款";
        if (refundType == 1) {
            title = "申请退款";
            binding.tvRefundReasonTitle.setText("退款原因");
        } else if (refundType == 2) {
            title = "申请退货";
            binding.tvRefundReasonTitle.setText("退货原因");
        }
        binding.includeToolbar.toolbar.setTitle(title);
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        // With a null order, the amount views and the first-item lookups are skipped, and only the
        // reason, image and submit wiring below runs.
        if (orderInfo != null) {
            orderItems = orderInfo.getOrderItems();
            adapter = new MallRefundOrdersItemAdapter(_mActivity, orderItems);
            binding.recyclerView.setAdapter(adapter);
            // Each price is rounded to two places with ROUND_HALF_DOWN, then multiplied as a
            // double: a price of 12.345 becomes 12.34 (an exact half goes down), and quantity 2
            // adds 24.68. Every item must have a non-null sale price.
            double itemAmount = 0;
            if (orderItems != null && orderItems.size() > 0) {
                for (OrderItemsBean orderItem : orderItems) {
                    BigDecimal bigDecimaldouble = orderItem.getSalePrice().setScale(2, BigDecimal.ROUND_HALF_DOWN);
                    double doubleValue = bigDecimaldouble.doubleValue();
                    itemAmount = itemAmount + (orderItem.getQuantity() * doubleValue);
                }
            }
            // A missing freight counts as zero in every comparison below.
            BigDecimal freight = orderInfo.getFreight();
            double freightAmout = 0;
            if (freight != null) {
                freightAmout = orderInfo.getFreight().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
            }

            BigDecimal orderTotal = orderInfo.getOrderTotal();
            BigDecimal tnRealAmount = orderInfo.getTnRealAmount();
            BigDecimal tnPayPoint = orderInfo.getTnPayPoint();
            BigDecimal tnPayPointNoCharge = orderInfo.getTnPayPointNoCharge();
            BigDecimal tnPayPrestoreAmount = orderInfo.getTnPayPrestoreAmount();
            BigDecimal tnPayStorekeeperManagerIncomeBalance = orderInfo.getTnPayStorekeeperManagerIncomeBalance();
            BigDecimal tnPayExchangePoint = orderInfo.getTnPayExchangePoint();
            BigDecimal refundPoint = orderInfo.getRefundPoint();
            BigDecimal refundPointNoCharge = orderInfo.getRefundPointNoCharge();
            BigDecimal refundAmount = orderInfo.getRefundAmount();
            BigDecimal refundPrestoreAmount = orderInfo.getRefundPrestoreAmount();
            BigDecimal refundPointStorekeeperManagerIncomeBalance = orderInfo.getRefundPointStorekeeperManagerIncomeBalance();
            BigDecimal refundExchangePoint = orderInfo.getRefundExchangePoint();
            //可消费米实际值
            double tnPayPointdouble = 0;
            if (tnPayPoint != null) {
                if (refundPoint != null) {
                    double tnPayPointdoubles = tnPayPoint.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                    double refundPointdouble = refundPoint.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                    tnPayPointdouble = tnPayPointdoubles - refundPointdouble;
                } else {
                    tnPayPointdouble = tnPayPoint.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                }
            }
            //悠全米实际值
            double tnPayPointNoChargedouble = 0;
            if (tnPayPointNoCharge != null) {
                if (refundPointNoCharge != null) {
                    double tnPayPointNoChargedoubles = tnPayPointNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                    double refundPointNoChargedouble = refundPointNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                    tnPayPointNoChargedouble = tnPayPointNoChargedoubles - refundPointNoChargedouble;
                } else {
                    tnPayPointNoChargedouble = tnPayPointNoCharge.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                }
            }
            //充值余额实际值
            double tnPayPrestoreAmountdouble = 0;
            if (tnPayPrestoreAmount != null) {
                if (refundPrestoreAmount != null) {
                    double tnPayPrestoreAmountdoubles = tnPayPrestoreAmount.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                    double refundPrestoreAmountdouble = refundPrestoreAmount.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                    tnPayPrestoreAmountdouble = tnPayPrestoreAmountdoubles - refundPrestoreAmountdouble;
                } else {
                    tnPayPrestoreAmountdouble = tnPayPrestoreAmount.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                }
            }
            //店长收益实际值
            double tnPayStorekeeperManagerIncomeBalancedouble = 0;
            if (tnPayStorekeeperManagerIncomeBalance != null) {
                if (refundPointStorekeeperManagerIncomeBalance != null) {
                    double tnPayStorekeeperManagerIncomeBalancedoubles = tnPayStorekeeperManagerIncomeBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                    double refundPointStorekeeperManagerIncomeBalancedouble = refundPointStorekeeperManagerIncomeBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                    tnPayStorekeeperManagerIncomeBalancedouble = tnPayStorekeeperManagerIncomeBalancedoubles - refundPointStorekeeperManagerIncomeBalancedouble;
                } else {
                    tnPayStorekeeperManagerIncomeBalancedouble = tnPayStorekeeperManagerIncomeBalance.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                }
            }
            //转运值实际值
            double tnPayExchangePointdouble = 0;
            if (tnPayExchangePoint != null) {
                if (refundExchangePoint != null) {
                    double tnPayExchangePointdoubles = tnPayExchangePoint.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                    double refundExchangePointdouble = refundExchangePoint.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                    tnPayExchangePointdouble = tnPayExchangePointdoubles - refundExchangePointdouble;
                } else {
                    tnPayExchangePointdouble = tnPayExchangePoint.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                }
            }
            //已退金额支付总额实际值
            double payTotalAmountdouble = 0;

            if (tnRealAmount != null) {
                if (refundAmount != null) {
                    double payTotalAmountdoubles = tnRealAmount.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                    double refundAmountdouble = refundAmount.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                    payTotalAmountdouble = payTotalAmountdoubles - refundAmountdouble;
                } else {
                    payTotalAmountdouble = tnRealAmount.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                }
            }
            // Whole-order refund: freight is shown and is taken from whichever pot the cash or
            // secondary balance leaves after earlier refunds.
            if (numberTag == 1) {
                //整个订单退款
                binding.freightLayout.setVisibility(View.VISIBLE);
                double refundFreight = freightAmout;
                // The double is joined directly, so 8 shows as "¥ 8.0"; some branches below
                // overwrite this with the two-decimal form.
                binding.tvFreightAmount.setText("¥ " + refundFreight);
                // No cash was paid. The first secondary channel with a non-zero payment supplies
                // the label, and the amount shown is its remainder minus freight: tnPayPoint 100
                // with no refund and freight 8 shows 92.00 while cash shows 0.0. The first three
                // channels are tested with != 0, the last two with > 0.
                if (tnRealAmount == null || tnRealAmount.doubleValue() == 0) {
                    if (tnPayPoint != null && tnPayPoint.doubleValue() != 0) {
                        tnPayPointdouble = tnPayPointdouble - refundFreight;
                        binding.tvRefundAmount.setText("¥ 0.0");
                        binding.tvIntegralName.setText("可消费米");
                        binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(tnPayPointdouble));
                    } else if (tnPayPointNoCharge != null && tnPayPointNoCharge.doubleValue() != 0) {
                        tnPayPointNoChargedouble = tnPayPointNoChargedouble - refundFreight;
                        binding.tvRefundAmount.setText("¥ 0.0");
                        binding.tvIntegralName.setText("悠全米");
                        binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(tnPayPointNoChargedouble));
                    } else if (tnPayPrestoreAmount != null && tnPayPrestoreAmount.doubleValue() != 0) {
                        tnPayPrestoreAmountdouble = tnPayPrestoreAmountdouble - refundFreight;
                        binding.tvRefundAmount.setText("¥ 0.0");
                        binding.tvIntegralName.setText("充值余额");
                        binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(tnPayPrestoreAmountdouble));
                    } else if (tnPayStorekeeperManagerIncomeBalance != null&&tnPayStorekeeperManagerIncomeBalance.doubleValue() > 0) {
                        tnPayStorekeeperManagerIncomeBalancedouble = tnPayStorekeeperManagerIncomeBalancedouble - refundFreight;
                        binding.tvRefundAmount.setText("¥ 0.0");
                        binding.tvIntegralName.setText(AppContext.getContext().getString(R.string.operator_revenue));
                        binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(tnPayStorekeeperManagerIncomeBalancedouble));
                    } else if (tnPayExchangePoint != null && tnPayExchangePoint.doubleValue() > 0) {
                        tnPayExchangePointdouble = tnPayExchangePointdouble - refundFreight;
                        binding.tvRefundAmount.setText("¥ 0.0");
                        binding.tvIntegralName.setText(AppContext.getContext().getString(R.string.uf_revenue));
                        binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(tnPayExchangePointdouble));
                    }
                } else {
                    // Freight comes out of the remaining cash first. Item total 100, cash 60,
                    // freight 10 leaves cash 50, so the gap is 50 > 0: cash shows 50.00 and the
                    // secondary channel shows 50.00.
                    if (payTotalAmountdouble > refundFreight) {
                        payTotalAmountdouble = payTotalAmountdouble - refundFreight;
                        double dintegral = itemAmount - payTotalAmountdouble;
                        //判断是否超过余额加积分
                        if (dintegral > 0) {
                            binding.tvRefundAmount.setText("¥ " + getMoneyFormat(payTotalAmountdouble));
                            if (tnPayPoint != null && tnPayPoint.doubleValue() != 0) {
                                binding.tvIntegralName.setText("可消费米");
                                binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(dintegral));
                            } else if (tnPayPointNoCharge != null && tnPayPointNoCharge.doubleValue() != 0) {
                                binding.tvIntegralName.setText("悠全米");
                                binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(dintegral));
                            } else if (tnPayPrestoreAmount != null && tnPayPrestoreAmount.doubleValue() != 0) {
                                binding.tvIntegralName.setText("充值余额");
                                binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(dintegral));
                            } else if (tnPayStorekeeperManagerIncomeBalance != null&&tnPayStorekeeperManagerIncomeBalance.doubleValue() > 0) {
                                binding.tvIntegralName.setText(AppContext.getContext().getString(R.string.operator_revenue));
                                binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(dintegral));
                            } else if (tnPayExchangePoint != null&&tnPayExchangePoint.doubleValue() > 0) {
                                binding.tvIntegralName.setText(AppContext.getContext().getString(R.string.uf_revenue));
                                binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(dintegral));
                            }
                        } else {
                            //超过则显示退款金额，物流，额外转为利分
                            binding.tvRefundAmount.setText("¥ " + getMoneyFormat(itemAmount));
                            // Reached when cash after freight already covers the item total, e.g.
                            // cash 120, freight 10, items 100 gives a gap of -10: cash shows the
                            // item total 100.00, and no secondary label or value is written.
                            binding.tvFreightAmount.setText("¥" + getMoneyFormat(refundFreight));
                        }
                    } else {
                        // Cash no larger than freight: the whole remaining cash is shown and the
                        // gap is measured against the unreduced cash, e.g. cash 5, freight 10,
                        // items 100 shows 5.00 cash and 95.00 in the secondary channel.
                        binding.tvRefundAmount.setText("¥ " + getMoneyFormat(payTotalAmountdouble));
                        binding.tvFreightAmount.setText("¥" + getMoneyFormat(refundFreight));
                        double dintegral = itemAmount - payTotalAmountdouble;
                        if (tnPayPoint != null && tnPayPoint.doubleValue() != 0) {
                            binding.tvIntegralName.setText("可消费米");
                            binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(dintegral));
                        } else if (tnPayPointNoCharge != null && tnPayPointNoCharge.doubleValue() != 0) {
                            binding.tvIntegralName.setText("悠全米");
                            binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(dintegral));
                        } else if (tnPayPrestoreAmount != null && tnPayPrestoreAmount.doubleValue() != 0) {
                            binding.tvIntegralName.setText("充值余额");
                            binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(dintegral));
                        } else if (tnPayStorekeeperManagerIncomeBalance != null&&tnPayStorekeeperManagerIncomeBalance.doubleValue() > 0) {
                            binding.tvIntegralName.setText(AppContext.getContext().getString(R.string.operator_revenue));
                            binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(dintegral));
                        } else if (tnPayExchangePoint != null&&tnPayExchangePoint.doubleValue() > 0) {
                            binding.tvIntegralName.setText(AppContext.getContext().getString(R.string.uf_revenue));
                            binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(dintegral));
                        }
                    }
                }

            } else if (numberTag == 2 || numberTag == 3) {
                if (numberTag == 2) {
                    //退货单
                    binding.freightLayout.setVisibility(View.GONE);
                    // Return order with no cash paid: the first paying secondary channel shows the
                    // full item total, and no freight is subtracted because freight is hidden
                    // here.
                    if (tnRealAmount == null || tnRealAmount.doubleValue() == 0) {
                        if (tnPayPoint != null && tnPayPoint.doubleValue() != 0) {
                            binding.tvRefundAmount.setText("¥ 0.0");
                            binding.tvIntegralName.setText("可消费米");
                            binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(itemAmount));
                        } else if (tnPayPointNoCharge != null && tnPayPointNoCharge.doubleValue() != 0) {
                            binding.tvRefundAmount.setText("¥ 0.0");
                            binding.tvIntegralName.setText("悠全米");
                            binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(itemAmount));
                        } else if (tnPayPrestoreAmount != null && tnPayPrestoreAmount.doubleValue() != 0) {
                            binding.tvRefundAmount.setText("¥ 0.0");
                            binding.tvIntegralName.setText("充值余额");
                            binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(itemAmount));
                        } else if (tnPayStorekeeperManagerIncomeBalance != null&&tnPayStorekeeperManagerIncomeBalance.doubleValue() != 0) {
                            binding.tvRefundAmount.setText("¥ 0.0");
                            binding.tvIntegralName.setText(AppContext.getContext().getString(R.string.operator_revenue));
                            binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(itemAmount));
                        } else if (tnPayExchangePoint != null&&tnPayExchangePoint.doubleValue() != 0) {
                            binding.tvRefundAmount.setText("¥ 0.0");
                            binding.tvIntegralName.setText(AppContext.getContext().getString(R.string.uf_revenue));
                            binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(itemAmount));
                        }
                    } else {
                        // Same split as the whole-order case, except freight, although hidden, is
                        // still subtracted from the remaining cash before the gap is measured.
                        if (payTotalAmountdouble > freightAmout) {
                            payTotalAmountdouble = payTotalAmountdouble - freightAmout;
                            double dintegral = itemAmount - payTotalAmountdouble;
                            //判断是否超过余额加积分
                            if (dintegral > 0) {
                                binding.tvRefundAmount.setText("¥ " + getMoneyFormat(payTotalAmountdouble));
                                if (tnPayPoint != null && tnPayPoint.doubleValue() != 0) {
                                    binding.tvIntegralName.setText("可消费米");
                                    binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(dintegral));
                                } else if (tnPayPointNoCharge != null && tnPayPointNoCharge.doubleValue() != 0) {
                                    binding.tvIntegralName.setText("悠全米");
                                    binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(dintegral));
                                } else if (tnPayPrestoreAmount != null && tnPayPrestoreAmount.doubleValue() != 0) {
                                    binding.tvIntegralName.setText("充值余额");
                                    binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(dintegral));
                                } else if (tnPayStorekeeperManagerIncomeBalance != null&&tnPayStorekeeperManagerIncomeBalance.doubleValue() > 0) {
                                    binding.tvIntegralName.setText(AppContext.getContext().getString(R.string.operator_revenue));
                                    binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(dintegral));
                                } else if (tnPayExchangePoint != null&&tnPayExchangePoint.doubleValue() > 0) {
                                    binding.tvIntegralName.setText(AppContext.getContext().getString(R.string.uf_revenue));
                                    binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(dintegral));
                                }
                            } else {
                                // Only the cash view is set here, so the secondary views keep
                                // their layout text.
                                binding.tvRefundAmount.setText("¥ " + getMoneyFormat(itemAmount));
                            }
                        } else {
                            // Unlike the whole-order case, no freight text is written, because the
                            // freight row is hidden for this tag.
                            binding.tvRefundAmount.setText("¥ " + getMoneyFormat(payTotalAmountdouble));
                            double dintegral = itemAmount - payTotalAmountdouble;
                            if (tnPayPoint != null && tnPayPoint.doubleValue() != 0) {
                                binding.tvIntegralName.setText("可消费米");
                                binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(dintegral));
                            } else if (tnPayPointNoCharge != null && tnPayPointNoCharge.doubleValue() != 0) {
                                binding.tvIntegralName.setText("悠全米");
                                binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(dintegral));
                            } else if (tnPayPrestoreAmount != null && tnPayPrestoreAmount.doubleValue() != 0) {
                                binding.tvIntegralName.setText("充值余额");
                                binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(dintegral));
                            } else if (tnPayStorekeeperManagerIncomeBalance != null&&tnPayStorekeeperManagerIncomeBalance.doubleValue() > 0) {
                                binding.tvIntegralName.setText(AppContext.getContext().getString(R.string.operator_revenue));
                                binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(dintegral));
                            } else if (tnPayExchangePoint != null&&tnPayExchangePoint.doubleValue() > 0) {
                                binding.tvIntegralName.setText(AppContext.getContext().getString(R.string.uf_revenue));
                                binding.tvIntegralNumber.setText("¥ " + getMoneyFormat(dintegral));
                            }
                        }
                    }
                }
                // Single-item amounts are not computed locally; the server's figures arrive later
                // through getFreight and setApplyRefundInfo.
                if (numberTag == 3) {
                    //单件退货
                    getFreight();
                }

            }
        }
        // Set up whether or not an order was passed, so the reason picker and image grid work in
        // every case.
        binding.refundReasonLayout.setOnClickListener(this);
        setRefundReasons();
        mAdapter = new SelectAdapter(_mActivity);
        binding.gridAddPics.setAdapter(mAdapter);
        // Grid taps go to onItemClick, which tells the add tile apart from an existing image by
        // position.
        binding.gridAddPics.setOnItemClickListener(this);
         /*清空已选图片，包括压缩后的图片*/
        Bimp.imageList.clear();
        // These clears, together with the imageList clear just above, start each screen with no
        // images; the three Bimp lists must stay the same length because index i in files is
        // uploaded under key i.
        Bimp.drr.clear();
        Bimp.files.clear();
        // Picker results reach onPictureTakeComplete and onImagePickComplete through these
        // listeners, which onDestroy removes.
        AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
        AndroidImagePicker.getInstance().setOnImagePickCompleteListener(this);
        binding.tvSubmit.setOnClickListener(this);
        // Keyboard adjustment is switched on here and reset to false in onDestroy.
        KeyboardUtils.assistActivity(_mActivity);
        KeyboardUtils.reset(true);
    }

    /**
     * Always two decimals, using the default locale's format: 92.0 gives "92.00" and -3 gives
     * "-3.00". A locale with a decimal comma would print "92,00".
     */
    private String getMoneyFormat(double money) {
        return String.format("%.2f", money);
    }

    /**
     * Asks the server for the single-item refund split of the first order item, so orderItems must
     * hold at least one entry.
     */
    private void getFreight() {
        RequestUrlParams params = new RequestUrlParams();
        params.put("orderNo", orderInfo.getOrderNo());
        params.put("productId", orderItems.get(0).getProductId());
        if (!TextUtils.isEmpty(orderItems.get(0).getSkuId())) {
            params.put("skuId", orderItems.get(0).getSkuId());
        }
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        // The progress dialog is closed in both callbacks; a non-zero errcode leaves the views
        // unchanged with no message.
        HttpHelper.getHelper().httpsMallAppShopGet("api/returns/refundFreightCompute", HeaderHelper.getHeader(),
                params, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            // The parsed result is kept in the field as well as shown.
                            applyRefundInfo = JsonUtil.toObject(result.getData(), ApplyRefundInfo.class);
                            setApplyRefundInfo(applyRefundInfo);
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        // On a network failure the freight row is hidden, and the amount views
                        // keep whatever the layout set.
                        binding.freightLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Each positive channel overwrites the label and value written by the one before it, so the
     * last positive channel in this order wins. The local calculation above does the opposite and
     * keeps the first match.
     */
    private void setApplyRefundInfo(ApplyRefundInfo info) {
        if (info != null) {
            if (info.getRefundAmout() != null) {
                binding.tvRefundAmount.setText("¥ " + MyUtils.getBigDecimalVal(info.getRefundAmout()));
            }
            if (info.getRefundFreight() != null) {
                // Freight is shown only when the server returns a value; otherwise the row keeps
                // its layout visibility.
                binding.freightLayout.setVisibility(View.VISIBLE);
                binding.tvFreightAmount.setText("¥ " + MyUtils.getBigDecimalVal(info.getRefundFreight()));
            }
            if (info.getRefundPoint() != null && info.getRefundPoint().doubleValue() > 0) {
                binding.tvIntegralName.setText("可消费米");
                binding.tvIntegralNumber.setText("¥ " + MyUtils.getBigDecimalVal(info.getRefundPoint()));
            }
            if (info.getRefundNoChargePoint() != null && info.getRefundNoChargePoint().doubleValue() > 0) {
                binding.tvIntegralName.setText("悠全米");
                binding.tvIntegralNumber.setText("¥ " + MyUtils.getBigDecimalVal(info.getRefundNoChargePoint()));
            }
            if (info.getRefundPrestore() != null && info.getRefundPrestore().doubleValue() > 0) {
                binding.tvIntegralName.setText("充值余额");
                binding.tvIntegralNumber.setText("¥ " + MyUtils.getBigDecimalVal(info.getRefundPrestore()));
            }
            if (info.getRefundStorekeeperManagerIncomeBalance() != null&&info.getRefundStorekeeperManagerIncomeBalance().doubleValue() > 0) {
                binding.tvIntegralName.setText(AppContext.getContext().getString(R.string.operator_revenue));
                binding.tvIntegralNumber.setText("¥ " + MyUtils.getBigDecimalVal(info.getRefundStorekeeperManagerIncomeBalance()));
            }
            if (info.getRefundExchangePoint() != null&&info.getRefundExchangePoint().doubleValue() > 0) {
                binding.tvIntegralName.setText( AppContext.getContext().getString(R.string.uf_revenue));
                binding.tvIntegralNumber.setText("¥ " + MyUtils.getBigDecimalVal(info.getRefundExchangePoint()));
            }
        }

    }

    /**
     * Refills the grid from the shared list so that changes made to Bimp.imageList while another
     * screen was in front appear on return.
     */
    @Override
    public void onResume() {
        if (_mActivity != null) {
            super.onResume();
            mAdapter.clear();
            mAdapter.addAll(Bimp.imageList);
        }

    }

    /**
     * Only the reason row and the submit button are registered with this listener, so other ids
     * fall through and do nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.refund_reason_layout) {
            setRefundReasonsDialog();
        } else if (id == R.id.tv_submit) {
            upload();
        }
    }

    /**
     * Validates the reason, then either posts directly or uploads the images first. The progress
     * dialog shown here is closed only by a doUpload callback or by the upload-failure event.
     */
    private void upload() {
        String res = "请选择退款原因";
        if (refundType == 2) {
            res = "请选择退货原因";
        }
        if (TextUtils.isEmpty(refundReason)) {
            ToastUtil.show(_mActivity, res);
        } else {
            ((BaseActivity) _mActivity).showProgressDialog("提交中，请稍候...");
            // Both lists are cleared so a retry after a failed upload starts its key list and
            // success count from zero.
            uploadUrls.clear();
            upload_imgUrl.clear();
            // With no images, the form is posted at once and the success events never come into
            // play.
            if (Bimp.files.isEmpty()) {
                doUpload();
            } else {//先上传图片
                // 采用AK/SK的模式进行OSS请求的签名计算。
                OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
                // The client's connection and socket timeouts, concurrency and retry settings are
                // set below.
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                conf.setSocketTimeout(15 * 1000); // Socket超时15秒
                conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
                conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

                OSSLog.enableLog();
                // A new client is built on each submit, with the credential provider and
                // configuration above.
                oss = new OSSClient(_mActivity, "oss-cn-qingdao.aliyuncs.com", credentialProvider, conf);

                // Key generation and the put calls run off the UI thread; key i is added before
                // put i starts, so the key list matches Bimp.files by index.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < Bimp.files.size(); i++) {
                            // The key is added before the next call so the duplicate check in
                            // getUplosImgPath sees it.
                            upload_imgUrl.add(getUplosImgPath());
                            new PutObjectSamples(oss, Urls.UFullBucket, upload_imgUrl.get(i), Bimp.files.get(i).getPath()).asyncPutObjectFromLocalFile();
                        }
                    }
                }).start();
            }
        }
    }
    /**
     * Posts the refund or return request. It runs either directly from upload or from the
     * success-event handler once every image has reported in.
     */
    private void doUpload(){
        InputUtil.hide(_mActivity, binding.etTease);
        // The optional note is trimmed and sent only when something is left after trimming.
        String tease = binding.etTease.getText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        params.put("reason", refundReason);
        params.put("refundType", refundType);
        if (!TextUtils.isEmpty(tease)) {
            params.put("tease", tease);
        }
        // The whole order is identified by its order number; both item-level cases send the first
        // item's id.
        if (numberTag == 1) {
            String orderNo = orderInfo.getOrderNo();
            params.put("orderNo", orderNo);
        } else if (numberTag == 2 || numberTag == 3) {
            params.put("orderId", orderItems.get(0).getId());
        }
        // Certificate URLs come from the generated keys in upload_imgUrl, in the order the keys
        // were made, not from the paths in the success events.
        if (!Bimp.files.isEmpty()) {
            List<String> imageUrl = new ArrayList<>();
            for (int i = 0; i < upload_imgUrl.size(); i++) {
                String url = String.format("https://%s.%s/%s", Urls.UFullBucket, "oss-cn-qingdao.aliyuncs.com", upload_imgUrl.get(i));
                imageUrl.add(url);
            }
            // Joined with commas into one parameter, which is left out if the join produces an
            // empty string.
            String certificate = MyUtils.setupName(imageUrl, ",");
            if (!TextUtils.isEmpty(certificate)) {
                params.put("certificate", certificate);
            }
        }
        // Tags other than 1, 2 or 3 build the parameters but post nothing, leaving the progress
        // dialog open.
        if (numberTag == 1) {
            HttpHelper.getHelper().httpsMallAppShopPost("api/returns/orderRefund", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
                @Override
                public void onSuccess(ApiResult apiResult) {
                    ((BaseActivity) _mActivity).closeProgressDialog();
                    // A non-zero errcode closes the progress dialog and shows nothing further.
                    if (apiResult.getErrcode() == 0) {
                        // The dialog cannot be cancelled, so only its confirm button leaves this
                        // state.
                        new OrderDialogBuilder(_mActivity).title("温馨提示").message(title + "提交成功").sureText("确定").setCancelable(false).setSureOnClickListener(new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Tells the order detail screen to close, then replaces this
                                // fragment with the order list opened at tab position 0.
                                EventBus.getDefault().post(new MallOrdersDetailCloseEvent("MallApplyRefundFragment"));
                                Bundle bundle = new Bundle();
                                bundle.putInt("position", 0);
                                bundle.putBoolean("isClose", false);
                                nextFragmentWithPop(MallOrdersManageFragment.newInstance(bundle));
                            }
                        }).build().show();

                    }
                }

                @Override
                public void onFailed(int i) {
                    ((BaseActivity) _mActivity).closeProgressDialog();
                }
            });
        } else if (numberTag == 2 || numberTag == 3) {
            HttpHelper.getHelper().httpsMallAppShopPost("api/returns/applyReturns", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
                @Override
                public void onSuccess(ApiResult apiResult) {
                    ((BaseActivity) _mActivity).closeProgressDialog();
                    // As with the whole-order request, a non-zero errcode only closes the progress
                    // dialog.
                    if (apiResult.getErrcode() == 0) {
                        new OrderDialogBuilder(_mActivity).title("温馨提示").message(title + "提交成功").sureText("确定").setCancelable(false).setSureOnClickListener(new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Asks the detail screen to close and the order list to refresh
                                // tab 0, then pops back instead of opening a new list.
                                EventBus.getDefault().post(new MallOrdersDetailCloseEvent("MallApplyRefundFragment"));
                                EventBus.getDefault().post(new MallOrdersRefreshEvent(0));
                                pop();
                            }
                        }).build().show();
                    }
                }

                @Override
                public void onFailed(int i) {
                    ((BaseActivity) _mActivity).closeProgressDialog();
                }
            });
        }
    }

    /**
     * If the generated key is already in use for this submit, a random number in [0, 100), such as
     * 12.3456, is appended once; the result is not checked again.
     */
    private String getUplosImgPath() {
        String path = MyUtils.getUploadURL("afterSale/");
        if (upload_imgUrl.contains(path)) {
            path = path + (Math.random() * 100);
        }
        return path;
    }

    /**
     * Grid adapter over the shared image list, with an extra add tile at the end until the limit
     * is reached.
     */
    class SelectAdapter extends ArrayAdapter<ImageItem> {
        public SelectAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public int getCount() {
            // Three is the image limit: two images give three cells (two pictures plus the add
            // tile), while three images give three cells with no tile.
            int count = Bimp.imageList.size();
            if (count != 3) {
                return count + 1;
            } else {
                return count;
            }

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cell side = (screen width - 120dp) / 3; on a 1080px screen at density 3, 120dp is
            // 360px, giving 240px square cells.
            int screenWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(120f)) / 3;
            // A new ImageView is built for every position and convertView is not reused.
            ImageView imageView = new ImageView(_mActivity);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(screenWidth, screenWidth);
            imageView.setLayoutParams(param);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setCropToPadding(true);
            // The position just past the last image is the add tile; at position 3 the view is
            // hidden, matching the limit used in getCount.
            if (position == Bimp.imageList.size()) {
                if (position == 3) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setImageResource(R.drawable.ic_refund_add_pic);
                }
            } else {
                // getItem reads the adapter's own copy, which callers keep equal to Bimp.imageList
                // by clearing and refilling the adapter together with it.
                ImageItem item = getItem(position);
                L.v("position:" + position + "path=" + item.path);
                presenter.onPresentImage(imageView, item.path, screenWidth);
            }
            return imageView;
        }
    }


    /**
     * Called once per finished image. When the count reaches the number of compressed files, the
     * form is posted, so one lost event leaves the submit waiting.
     */
    @Subscribe
    public void onUploadImageSuccessEvent(UploadImageSuccessEvent event) {

        uploadUrls.add(event.filePath);
        L.v("图片上传成功" + event.filePath + "~~" + (uploadUrls.size() == Bimp.files.size()));
        if (uploadUrls.size() == Bimp.files.size()) {
            doUpload();
        }

    }

    /**
     * Closes the progress dialog and asks the user to retry; the next submit clears both lists and
     * starts over.
     */
    @Subscribe
    public void onUploadImageFailedEvent(UploadImageFailedEvent event) {
        T.l("图片上传失败，请重试！");
        ((BaseActivity) _mActivity).closeProgressDialog();
    }

    /**
     * Builds and shows a bottom dialog listing the reasons; a new dialog and adapter are created
     * on every tap of the reason row.
     */
    private void setRefundReasonsDialog() {
        int size = refundReasons.size();
        final Dialog mDialog = new Dialog(_mActivity, R.style.BottomDialog);
        View dialogView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_refund_reason, null);
        mDialog.setContentView(dialogView);
        //设置对话框的大小
        ViewGroup.MarginLayoutParams dialogLayoutParams = (ViewGroup.MarginLayoutParams) dialogView.getLayoutParams();
        // The dialog is the screen width less 16dp, with an 8dp bottom margin.
        dialogLayoutParams.width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dp2px(16f);
        dialogLayoutParams.bottomMargin = DisplayUtils.dp2px(8f);
        // More than three reasons get half the screen height, otherwise 40%: on a 1920px-tall
        // screen, 960px or 768px.
        if (size > 3) {
            dialogLayoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.5);
        }
        if (size <= 3) {
            dialogLayoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.4);
        }
        dialogView.setLayoutParams(dialogLayoutParams);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
        // The list is attached after show, from the inflated content view.
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.reason_recycler);
        reasonAdapter = new MallRefundReasonAdapter(_mActivity, refundReasons);
        recyclerView.setAdapter(reasonAdapter);
        reasonAdapter.setOnclickListener(new MallRefundReasonAdapter.ButtonOnClickListener() {
            @Override
            public void onClick(View view, int pos) {
                // The choice is stored as soon as a row is tapped, so closing with the X still
                // keeps it for submission even though the reason text is not updated.
                refundReason = refundReasons.get(pos).getReason();
            }
        });
        ImageView iv_close = (ImageView) dialogView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        TextView sure = (TextView) dialogView.findViewById(R.id.tv_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only confirm copies the stored reason into the visible field; with no tap made
                // it writes null.
                binding.tvRefundReason.setText(refundReason);
                mDialog.dismiss();
            }
        });
    }

    /**
     * Tags 1 and 3 use one reason array and tag 2 uses the other; any other tag leaves the list
     * empty, so the dialog shows no rows.
     */
    private void setRefundReasons() {
        if (numberTag == 1 || numberTag == 3) {
            mTitles = getResources().getStringArray(R.array.refundReason);
            refundReasons = getRefundReasons(mTitles);
        } else if (numberTag == 2) {
            mTitles = getResources().getStringArray(R.array.refundReasons);
            refundReasons = getRefundReasons(mTitles);
        }

    }

    /**
     * Wraps each string in an unselected reason object, in array order.
     */
    private List<MallRefundReason> getRefundReasons(String[] mTitles) {
        List<MallRefundReason> reasons = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            MallRefundReason reason = new MallRefundReason();
            reason.setSelect(false);
            reason.setReason(mTitles[i]);
            reasons.add(reason);
        }
        return reasons;
    }

    /***
     * 先检查是否有权限
     */
    private void cameraWrapper() {
        // Before Android 6.0 the camera permission is granted at install, so the picker opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            L.v("判断权限------------------");
            int hasCameraPermission = _mActivity.checkSelfPermission(Manifest.permission.CAMERA);
            // Without the permission, if no rationale is due (a first request, or "don't ask
            // again" was chosen), an explanation dialog comes first; otherwise the request is made
            // at once. The result arrives in onRequestPermissionsResult.
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                L.v("申请没有相机权限------------------");
                //无需说明时先提示用户再申请，否则直接申请
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    showPermissionDialog();
                    return;
                }
                requestCameraPermission();
                return;
            }
            opencarmea();
        } else {
            opencarmea();
        }

    }

    private void opencarmea() {
        L.v("--------opencarmea-----------");
        // The select limit allows only the remaining slots: with one image already attached, at
        // most two more.
        AndroidImagePicker.getInstance().setSelectMode(1);
        AndroidImagePicker.getInstance().setShouldShowCamera(true);
        AndroidImagePicker.getInstance().setSelectLimit(3 - Bimp.imageList.size());
        Intent intent = new Intent();
        intent.setClass(_mActivity, ImagesGridActivity.class);
        // The picker reports back through the listeners registered in initViews, not through an
        // activity result.
        startActivity(intent);
    }

    /***
     * 请求权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestCameraPermission() {
        // Uses the fragment's requestPermissions, so the answer comes back to this fragment's
        // onRequestPermissionsResult with the same request code.
        L.v("申请权限--");
        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSIONS);
    }

    /**
     * Only the positive button requests the permission; dismissing the dialog with Back requests
     * nothing.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void showPermissionDialog() {

        // The dialog's only button continues to the system permission request.
        showMessageOKCancel("我们需要拍摄权限，才能进入相册哦", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestCameraPermission();
            }
        });
    }

    /***
     * 跳转到系统权限设置页面,由用户自行开启
     */
    private void showSettingPermissionDialog() {
        //对APP的权限详情页面,包名必须绑定
        showMessageOKCancel("相机权限已拒绝访问，需要到应用权限管理开启", new DialogInterface.OnClickListener() {
            // Opens this app's system details page by its package URI, where the user can grant
            // the permission; the result is not observed, so the user must tap the add tile again.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                L.v("启动设置页面---");
                // The "package:" scheme with this app's package name points the settings screen at
                // this app.
                Uri packageURI = Uri.parse("package:" + _mActivity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
            }
        });
    }

    /***
     * 请求权限结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Ignores other request codes and an empty result array, which happens when the request is
        // interrupted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        L.v("请求返回--");
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSIONS && grantResults.length > 0) {
            //通过返回码判断用户操作
            int grantResult = grantResults[0];
            //判断权限授权没有
            boolean granted = grantResult == PackageManager.PERMISSION_GRANTED;
            // Only the first result is read, since exactly one permission is requested.
            L.v("granted---" + granted);
            // A denial goes straight to the settings prompt, even after a single refusal.
            if (granted) {
                opencarmea();
            } else {
                showSettingPermissionDialog();
            }
        }
    }

    /**
     * Despite its name, this builds a dialog with one positive button and no cancel button.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(_mActivity)
                .setMessage(message)
                .setPositiveButton("知道了", onClickListener)
                .create()
                .show();
    }


    /**
     * The cell at the index equal to the image count is the add tile; any other index opens the
     * delete/preview screen with that index under "ID".
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // At three images there is no add tile, so index 3 is never clicked.
        if (i == Bimp.imageList.size()) {   //点击的是加号
            cameraWrapper();
        } else {
            Intent intent = new Intent(_mActivity, PhotoDelActivity.class);
            intent.putExtra("ID", i);
            startActivity(intent);
        }
    }


    @Override
    public void onPictureTakeComplete(String picturePath) {
        // Luban compresses on the calling thread. If it throws, nothing is added and the exception
        // is only logged.
        try {
            File newFile = Luban.with(_mActivity).load(new File(picturePath)).get();
            // The three lists are appended in step so that each index still refers to the same
            // image in all of them.
            Bimp.files.add(newFile);
            Bimp.drr.add(picturePath);
            // The display item keeps the original camera path, while the compressed file is what
            // gets uploaded.
            ImageItem item = new ImageItem(picturePath, "", 0l);
            Bimp.imageList.add(item);
            // The adapter is refilled from the shared list so the new tile and the add-tile
            // position update together.
            mAdapter.clear();
            mAdapter.addAll(Bimp.imageList);
        } catch (Exception e) {
            L.v(Log.getStackTraceString(e));
        }


    }

    @Override
    public void onImagePickComplete(List<ImageItem> items) {
        // Every image is compressed before any list is touched, so a failure part-way adds none of
        // the batch and the lists stay parallel.
        try {
            List<String> newPaths = new ArrayList<>();
            List<File> newFiles = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                ImageItem imageItem = items.get(i);
                String path = imageItem.path;
                // Compression is synchronous and runs once per picked image on the calling thread.
                File newFile = Luban.with(_mActivity).load(new File(path)).get();
                newPaths.add(path);
                newFiles.add(newFile);
                // Unlike the camera path, the display item is pointed at the compressed file, so
                // the grid shows the uploaded version.
                imageItem.path = newFile.getPath();
            }
            // The originals, compressed files and items are appended in the same order, keeping
            // index i aligned across all three lists.
            Bimp.drr.addAll(newPaths);
            Bimp.files.addAll(newFiles);
            Bimp.imageList.addAll(items);
            mAdapter.clear();
            mAdapter.addAll(Bimp.imageList);
        } catch (Exception e) {
            L.v(Log.getStackTraceString(e));
        }
    }

    /**
     * Undoes the keyboard setup and the picker registration made in initViews, so the singleton
     * picker stops calling into this destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard that the note field may have opened.
        InputUtil.hide(_mActivity, binding.etTease);
        KeyboardUtils.reset(false);
        // Both picker listeners are removed so that later picks from other screens are not
        // delivered here.
        AndroidImagePicker.getInstance().deleteOnPictureTakeCompleteListener(this);
        AndroidImagePicker.getInstance().deleteOnImagePickCompleteListener(this);

    }

    /**
     * Unregisters before the view is torn down, matching the register call made from onCreateView
     * through initViews.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}
