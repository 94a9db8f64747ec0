/*
 * Shows one group-buying order message: the detail request for the message id fills in the product
 * card, the grid of participant avatars and a panel chosen by the group status. The fields
 * payResult, productId, activityId and pinOrderNo are written by showData and read later by the
 * button handlers, the SKU lookup and the order bundle. The buy sheet needs productInfo to be
 * loaded first, which doGetProductInfoGroup does before it opens setSpecificationDialog. Inside
 * the sheet, the listeners share sum, countNum, salePrice and map. Together these steer spec
 * choice, stock and price lookup, quantity limits, and finally an event that opens order
 * submission. When asked to, it also re-fetches the unread group-message count and broadcasts it.
 */
package com.tn.omg.common.app.fragment.notice;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.mall.ProductSpecificationAdapter;
import com.tn.omg.common.app.adapter.mall.wholesale.DialogGoodsInfoGroupHeaderAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.mall.MallSubmitOrderFragment;
import com.tn.omg.common.app.fragment.mall.ProductDetailsMainFragment;
import com.tn.omg.common.app.view.TimeTextView;
import com.tn.omg.common.databinding.FooterGroupHeaderBinding;
import com.tn.omg.common.databinding.FragmentGroupBookingNoticeDetailBinding;
import com.tn.omg.common.event.NoticeInfoListRefreshEvent;
import com.tn.omg.common.event.NoticeInfoTabCountRefreshEvent;
import com.tn.omg.common.event.ShopNoticeReceiveEvent;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.mall.MallProductDetails;
import com.tn.omg.common.model.mall.MallProductInfo;
import com.tn.omg.common.model.mall.MallProductSpecification;
import com.tn.omg.common.model.mall.ShoppingCartProducts;
import com.tn.omg.common.model.mall.ShoppingCartShop;
import com.tn.omg.common.model.mall.SkuInfo;
import com.tn.omg.common.model.mall.wholesale.BrandWholesale;
import com.tn.omg.common.model.mall.wholesale.NewQueryPayResult;
import com.tn.omg.common.model.mall.wholesale.OrderActivityGroupView;
import com.tn.omg.common.model.mall.wholesale.PayResultProductList;
import com.tn.omg.common.model.mall.wholesale.ProductDetailActivityView;
import com.tn.omg.common.model.mall.wholesale.ShareView;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.ButtonUtils;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyToast;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.ShareDialogUtils;
import com.tn.omg.common.utils.mapUtil.ToastUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 拼团消息
 */

public class GroupBookingNoticeDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView before initViews runs, so every later method can read it without a null
     * check on the binding itself.
     */
    FragmentGroupBookingNoticeDetailBinding binding;
    /**
     * Inflated once with no parent in initViews, before the first request, because showData
     * attaches its root as the avatar adapter's footer.
     */
    FooterGroupHeaderBinding footerBinding;

    /**
     * Read from the arguments and sent as the query parameter of the detail request; Bundle.getInt
     * gives 0 when the key is absent.
     */
    private int messageId;

    /**
     * The last successful detail response, or null until one arrives; the click handlers and the
     * confirm step in the sheet read its product list and group view.
     */
    private NewQueryPayResult payResult;

    /**
     * Taken from the first product of the response; it is the id for the product detail request
     * and the leading part of every SKU id.
     */
    private int productId;

    /**
     * Taken from the first product of the response and sent with each SKU lookup.
     */
    private int activityId;

    /**
     * The arguments must hold an int "messageId" and may hold a boolean "updateUnread"; initViews
     * reads both.
     */
    public static GroupBookingNoticeDetailFragment newInstance(Bundle args) {
        GroupBookingNoticeDetailFragment fragment = new GroupBookingNoticeDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the view, then starts the first load through initViews, and wraps the root so it can
     * be closed with a swipe gesture.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        L.e("拼团消息界面");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_booking_notice_detail, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    /**
     * False unless the arguments say otherwise; when true, a successful detail load also
     * re-fetches the unread count.
     */
    private boolean updateUnread;

    /**
     * Reads the arguments, sets up the toolbar and listeners, and sends the detail request; the
     * reply comes back later in a callback, so the listeners attached after the call are in place
     * before it is handled.
     */
    private void initViews() {
      footerBinding=DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.footer_group_header, null, false);
        // A missing "messageId" gives 0, and that 0 is then sent to the server as it is.
        messageId = getArguments().getInt("messageId");
        if (getArguments().containsKey("updateUnread"))
            updateUnread = getArguments().getBoolean("updateUnread");
        binding.toolbar.setTitle("拼团消息");
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        // Created before any dialog opens, because the sheet's listeners and SKU callbacks show
        // their messages through this instance.
        toast = new MyToast(_mActivity);
        getResultData();
        binding.tvRefresh.setOnClickListener(this);
        binding.tvGroup.setOnClickListener(this);
        // The empty view that showHint brings up becomes a retry button that sends the same detail
        // request again.
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getResultData();
            }
        });
        binding.btnAnotherList.setOnClickListener(this);
    }

    /**
     * Shows a progress dialog and fetches the message detail by id. For example, messageId 15
     * becomes "api/orderMessage/detail?messageId=15". Each outcome closes the dialog; only errcode
     * 0 with a parsable body leads to showData.
     */
    private void getResultData() {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        HttpHelper.getHelper().httpsMallAppShopGet(String.format("api/orderMessage/detail?messageId=%s", messageId),
                HeaderHelper.getHeader(), null, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        // The content view is shown before the error code is checked; a non-zero
                        // code then switches it straight to the empty view through showHint.
                        if (null != binding.stateLayout) {
                            binding.stateLayout.showContentView();
                        }
                        if (result.getErrcode() == 0) {
                            payResult = JsonUtil.toObject(result.getData(), NewQueryPayResult.class);

                            // If the body does not parse, nothing is drawn and the content view
                            // stays as it was.
                            if (payResult != null) {
                                showData(payResult);
                                // The unread count is refreshed only after the detail has been
                                // drawn, and only when the caller asked for it.
                                if (updateUnread)
                                    getGroupNoReadCount();
                            }
                        } else {
                            // A non-zero error code gets the same retry hint as a network failure.
                            showHint("加载失败，请轻触屏幕重试！");
                        }
                    }

                    // Called with a status when the request itself fails; it closes the progress
                    // dialog and offers the same retry.
                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        showHint("加载失败，请轻触屏幕重试！");
                    }
                });
    }

    /**
     * Fills the screen from a response. The response must carry at least one product, because the
     * first one is read with no size check. The group view is optional: without it, no avatars,
     * status panel or status title are set.
     */
    private void showData(NewQueryPayResult payResult) {
        PayResultProductList productInfo = payResult.getProductList().get(0);
        OrderActivityGroupView orderActivityGroupView = payResult.getOrderActivityGroupView();
        if (productInfo != null) {
            // Stored so that later product detail and SKU requests refer to the same product and
            // activity as this message.
            productId = productInfo.getProductId();
            activityId = productInfo.getActivityId();
            // Uses Glide with the source image kept in the disk cache; a failed load shows the
            // placeholder drawable instead.
            Glide.with(_mActivity).load(productInfo.getImageUrl()).error(R.drawable.bg_snatch_record).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(binding.ivPayProduct);
            // An empty name, spec text or null price leaves the text the layout already had.
            if (!TextUtils.isEmpty(productInfo.getProductName())) {
                binding.payProductName.setText(productInfo.getProductName());
            }
            if (!TextUtils.isEmpty(productInfo.getAttributes())) {
                binding.paySpec.setText(String.format("规格：%s", productInfo.getAttributes()));
            }
            if (productInfo.getActivityPrice() != null) {
                binding.tvActivityPrice.setText(String.format("¥ %s", MyUtils.getBigDecimalVal(productInfo.getActivityPrice())));
            }
            // "%d" needs an integer sale count; for example, 12 shows as "已拼12件".
            binding.tvPayProductNumber.setText(String.format("已拼%d件", productInfo.getSaleNum()));
        }

        // Hides the icon on the main layout; the footer's own icon, shown after the avatars, is
        // switched separately below.
        binding.ivFooterGroupHeader.setVisibility(View.GONE);
        if (orderActivityGroupView!=null){
            // pinOrderNo is kept here because the order bundle built in the sheet passes it on, so
            // the purchase joins this group.
            List<String> headPics = MyUtils.getList(orderActivityGroupView.getHeadPics());
            pinOrderNo=orderActivityGroupView.getPinOrderNo();
            DialogGoodsInfoGroupHeaderAdapter adapter = new DialogGoodsInfoGroupHeaderAdapter(_mActivity, headPics);
            // The grid has as many columns as avatars, capped at 4 and never below 1, because
            // GridLayoutManager rejects a span count under 1. For example: 6 avatars give 4
            // columns, 3 give 3, and none give 1.
            GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, Math.max(1, headPics.size() > 4 ? 4 : headPics.size()));
            binding.recyclerViewHeader.setLayoutManager(layoutManager);
            binding.recyclerViewHeader.setAdapter(adapter);
            // The same footer view is attached on each call, so a reload reuses the view inflated
            // in initViews.
            adapter.setmFooterView(footerBinding.getRoot());
            // needPersonNum comes as a string. The footer icon shows only when it is non-empty and
            // parses to more than zero; for example, "2" shows it and "0" hides it.
            if (!TextUtils.isEmpty(orderActivityGroupView.getNeedPersonNum())&&Integer.valueOf(orderActivityGroupView.getNeedPersonNum())>0){
                footerBinding.ivFooterGroupHeader.setVisibility(View.VISIBLE);
            }else {
                footerBinding.ivFooterGroupHeader.setVisibility(View.GONE);
            }
            // Status 0 hides the fixed time rows and shows the "still missing" panel with a
            // countdown and the group button.
            if (orderActivityGroupView.getPinStatus() == 0) {//拼团中
                binding.tvTimeTag.setVisibility(View.GONE);
                binding.timeTextView.setVisibility(View.GONE);
                binding.tvTime.setVisibility(View.GONE);
                binding.llHintGroup.setVisibility(View.GONE);
                binding.llGroupDiff.setVisibility(View.VISIBLE);
                binding.tvGroup.setVisibility(View.VISIBLE);
                binding.btnAnotherList.setVisibility(View.GONE);
                // The missing-count is wrapped in a font tag so Html.fromHtml colours it. For
                // example, "2" renders as "还差2名额，" with the 2 highlighted.
                String diffString = String.format("还差<font color='#e09504'>%s</font>名额，", orderActivityGroupView.getNeedPersonNum());
                binding.tvGroupDiffPrice.setText(Html.fromHtml(diffString));
                // In this state endTime is taken as seconds remaining, so the deadline is now plus
                // endTime·1000 ms. For example, 3600 means one hour from now. The other two states
                // format the same field as an absolute epoch time.
                long time = orderActivityGroupView.getEndTime() * 1000L+System.currentTimeMillis();
                binding.timeTextDiff.setTimes(time,TimeTextView.NODAY);
                // canBuy 0 labels the button for joining and hides the hint; 1 labels it for
                // inviting friends and shows the hint; any other value leaves the label as it was.
                if (orderActivityGroupView.getCanBuy() == 0) {// 0 参与拼团 1好友邀请拼团
                    binding.tvGroup.setText("参与拼团");
                    binding.tvGroupHint.setVisibility(View.GONE);
                } else if (orderActivityGroupView.getCanBuy() == 1) {
                    binding.tvGroup.setText("邀请好友拼团");
                    binding.tvGroupHint.setVisibility(View.VISIBLE);
                }
            } else if (orderActivityGroupView.getPinStatus() == 1) {//拼团成功
                binding.tvTimeTag.setVisibility(View.VISIBLE);
                binding.tvTimeTag.setText("拼团完成时间");
                binding.timeTextView.setVisibility(View.GONE);
                binding.tvTime.setVisibility(View.VISIBLE);
                binding.llHintGroup.setVisibility(View.GONE);
                binding.llGroupDiff.setVisibility(View.GONE);
                binding.tvGroup.setVisibility(View.GONE);
                binding.tvGroupHint.setVisibility(View.GONE);
                binding.ivFooterGroupHeader.setVisibility(View.GONE);
                if (payResult.getCanCreatePinOrder() == 1) {//另起团
                    binding.btnAnotherList.setVisibility(View.VISIBLE);
                } else {
                    binding.btnAnotherList.setVisibility(View.GONE);
                }
                try {
                    // endTime is epoch seconds here, so it is multiplied by 1000 before
                    // formatting. If formatting throws ParseException, the trace is printed and
                    // tvTime keeps its previous text.
                    binding.tvTime.setText(DateUtil.longToString(orderActivityGroupView.getEndTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (orderActivityGroupView.getPinStatus() == 2) {//拼团失败
                binding.tvTimeTag.setVisibility(View.VISIBLE);
                binding.tvTimeTag.setText("拼团截止时间");
                binding.timeTextView.setVisibility(View.GONE);
                binding.tvTime.setVisibility(View.VISIBLE);
                binding.llHintGroup.setVisibility(View.VISIBLE);
                binding.llGroupDiff.setVisibility(View.GONE);
                binding.tvGroup.setVisibility(View.GONE);
                binding.tvGroupHint.setVisibility(View.GONE);
                binding.btnAnotherList.setVisibility(View.GONE);
                try {
                    binding.tvTime.setText(DateUtil.longToString(orderActivityGroupView.getEndTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The title is set from the status again; any status other than 0, 1 or 2 keeps the
            // title set in initViews.
            if (orderActivityGroupView.getPinStatus() == 0) {//拼团中
                binding.toolbar.setTitle("拼团消息");
            } else if (orderActivityGroupView.getPinStatus() == 1) {//拼团成功
                binding.toolbar.setTitle("拼团成功");
            } else if (orderActivityGroupView.getPinStatus() == 2) {//拼团失败
                binding.toolbar.setTitle("拼团失败");
            }
        }
    }

    /**
     * Handles the clicks for refresh, the group button and the new-group button, each chosen by
     * view id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_refresh) {
            getResultData();
        } else if (v.getId() == R.id.tv_group) {
            if (payResult.getOrderActivityGroupView().getCanBuy() == 0) {// 0 参与拼团 1好友邀请拼团
            } else if (payResult.getOrderActivityGroupView().getCanBuy() == 1) {
                ShareView shareView = payResult.getShareView();
                if (shareView != null) {
                    ShareDialogUtils shareDialogUtils = new ShareDialogUtils(_mActivity);
                    shareDialogUtils.showShareDialog(shareView.getTitle(), shareView.getContent(), 0, shareView.getImgUrl(), shareView.getUrl());
                }
            }
        } else if (v.getId() == R.id.btn_another_list) {
            // Needs a loaded response; without one, a toast is shown and nothing opens.
            if (payResult == null) {
                ToastUtil.show2(_mActivity, "支付结果获取失败！");
            } else {
                // Builds a product key from the first product's activity, product id and group
                // size, then asks for the product details screen with it under "product".
                BrandWholesale product = new BrandWholesale();
                product.setActivityId(payResult.getProductList().get(0).getActivityId());
                product.setProductId(payResult.getProductList().get(0).getProductId());
                product.setGroupPersonsNum(payResult.getProductList().get(0).getGroupPersonsNum());
                Bundle bundle = new Bundle();
                bundle.putSerializable("product", product);
                // The request goes out on the default EventBus as a StartFragmentEvent, so
                // whatever subscribes to that event opens the screen.
                EventBus.getDefault().post(new StartFragmentEvent(ProductDetailsMainFragment.newInstance(bundle)));
            }
        }
    }

    /**
     * Switches the state layout to its empty view with the given text; tapping that view retries
     * through the empty action set in initViews.
     */
    private void showHint(String s) {
        if (null != binding.stateLayout) {
            binding.stateLayout.showEmptyView(s);
        }
    }

    /**
     * The last product detail response; the confirm step reads its activity list to decide whether
     * to set an activity id on the cart item.
     */
    public MallProductDetails mallProductDetails;//商品详情
    /**
     * The product inside that response; setSpecificationDialog reads it from its first line, so it
     * must be loaded before the sheet opens.
     */
    public MallProductInfo productInfo;//商品详情
    /**
     * The spec groups parsed from the product's attribute JSON, each holding values with a select
     * flag. The adapter shows this same list, and the sheet changes the flags in place.
     */
    private List<MallProductSpecification> specifications = new ArrayList<>();
    /**
     * Maps a spec group's position to the value chosen in it. It is recreated each time the sheet
     * opens, and a full selection means one entry for every group.
     */
    private HashMap<Integer, MallProductSpecification.ValueBean> map;
    /**
     * The quantity being bought; the sheet first sets it from the text field, then the plus, minus
     * and typing handlers adjust it.
     */
    private int countNum = 1;
    /**
     * Price of the looked-up SKU, rounded to two places; null means the product's own sale price
     * is used for the total.
     */
    private BigDecimal salePrice;
    /**
     * Set just before doGetProductInfoGroup opens the sheet, so a restricted product is not
     * fetched a second time; the sheet clears it again at once.
     */
    private boolean productInfoReloaded;

    /**
     * Fetches the product by productId with review counts included. On success it stores the
     * details, parses the spec groups and opens the sheet; a failure or non-zero code is ignored.
     */
    public void doGetProductInfoGroup() {//商品详情
        RequestUrlParams params = new RequestUrlParams();
        params.put("id", productId);
        params.put("showReviewsNum", 1);//显示评价数量
        HttpHelper.getHelper().httpsMallAppShopGet(String.format("api/products/detail"), HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {

            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    mallProductDetails = JsonUtil.toObject(result.getData(), MallProductDetails.class);
                    if (mallProductDetails != null) {
                        productInfo = mallProductDetails.getProduct();
                        // With empty attribute JSON, specifications keeps whatever it held before,
                        // such as the empty list it starts with.
                        if (!TextUtils.isEmpty(productInfo.getAttributesJson())) {
                            specifications = JsonUtil.toList(productInfo.getAttributesJson(), MallProductSpecification.class);
                        }
                        productInfoReloaded = true;
                        setSpecificationDialog();
                    }
                }
            }

            @Override
            public void onFailed(int status) {
            }
        });
    }

    /**
     * Opens the bottom buy sheet for productInfo. For a restricted product it first reloads the
     * details and returns; the reload then calls back here with productInfoReloaded set, so at
     * most one extra request is made per opening.
     */
    public void setSpecificationDialog() {

        if (productInfo.isRestrict() && !productInfoReloaded) {
            doGetProductInfoGroup();
            return;
        }
        productInfoReloaded = false;
        // Stale select flags from an earlier opening are cleared before a fresh, empty selection
        // map is made, so the flags and the map agree.
        resetSpecification();
        map = new HashMap<>();
        final Dialog mDialog = new Dialog(_mActivity, R.style.DialogWindowStyle_Shop_bg);
        final View dialogView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_shop_specification, null, false);
        mDialog.setContentView(dialogView);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        Window localWindow = mDialog.getWindow();
        localWindow.setWindowAnimations(R.style.DialogWindowStyle);
        localWindow.setGravity(Gravity.BOTTOM);
        localWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // -1 is WindowManager.LayoutParams.MATCH_PARENT, so the sheet window fills the screen
        // width and height and sits at the bottom.
        WindowManager.LayoutParams lp = localWindow.getAttributes();
        final int[] wh = new int[2];
        wh[0] = -1;
        wh[1] = -1;
        lp.width = wh[0];
        lp.height = wh[1];
        localWindow.setAttributes(lp);
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
        ImageView ivImage = (ImageView) dialogView.findViewById(R.id.iv_image);
        final TextView tvMoney = (TextView) dialogView.findViewById(R.id.tv_money);
        final TextView tvLeaveNumber = (TextView) dialogView.findViewById(R.id.tv_leave_number);
        final TextView tvRestrictNumber = (TextView) dialogView.findViewById(R.id.tv_restrict_number);
        LinearLayout llClose = (LinearLayout) dialogView.findViewById(R.id.ll_close);
        RelativeLayout shop_parent_layout = (RelativeLayout) dialogView.findViewById(R.id.shop_parent_layout);
        RelativeLayout spe_view = (RelativeLayout) dialogView.findViewById(R.id.spe_view);
        CardView card_view = (CardView) dialogView.findViewById(R.id.card_view);
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recycler_view);
        ImageView ivSub = (ImageView) dialogView.findViewById(R.id.iv_sub);
        final EditText etGoodNum = (EditText) dialogView.findViewById(R.id.et_good_num);
        // countNum starts from the text the layout puts in the field; setSelection(1) needs that
        // text to be at least one character long.
        etGoodNum.setSelection(1);
        countNum = Integer.valueOf(etGoodNum.getText().toString().trim());
        ImageView ivAdd = (ImageView) dialogView.findViewById(R.id.iv_add);
        final LinearLayout bottom_layout = (LinearLayout) dialogView.findViewById(R.id.bottom_layout);
        final TextView tv_sure = (TextView) dialogView.findViewById(R.id.tv_sure);
        final TextView tv_restriction_hint = (TextView) dialogView.findViewById(R.id.tv_restriction_hint);

        // Before any SKU is chosen, product stock is the ceiling for the quantity; a SKU lookup
        // later replaces it with that SKU's stock.
        sum = productInfo.getStock();
        salePrice = null;
        // A price-range string is shown first if there is one; otherwise the sale price is rounded
        // HALF_DOWN to two places. For example, 12.345 shows as 12.34 and 12.346 as 12.35.
        if (!TextUtils.isEmpty(productInfo.getScopePrice())) {
            tvMoney.setText("¥ " + productInfo.getScopePrice());
        } else if (productInfo.getSalePrice() != null) {
            tvMoney.setText("¥ " + productInfo.getSalePrice().setScale(2, BigDecimal.ROUND_HALF_DOWN));
        }
        tvLeaveNumber.setText(String.format("库存%s件", "" + productInfo.getStock()));
        if (productInfo.isRestrict()) {
            tvRestrictNumber.setVisibility(View.VISIBLE);
            tvRestrictNumber.setText(String.format("(限购%s件)", "" + productInfo.getRestrictNumber()));
            tv_restriction_hint.setVisibility(View.VISIBLE);
            // The amount already bought is the limit minus what may still be bought. For example,
            // a limit of 5 with 2 left shows 3.
            int num = productInfo.getRestrictNumber() - productInfo.getCanBuyNumber();
            tv_restriction_hint.setText(String.format("(已购买数量：%s)",  num + ""));
            // With no purchases left, the bar turns grey and reads "已限购"; otherwise it reads as a
            // normal confirm button.
            if (productInfo.getCanBuyNumber() > 0) {
                bottom_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.black));
                tv_sure.setText("确认");
                tv_sure.setTextColor(_mActivity.getResources().getColor(R.color.tip_text));
                tv_restriction_hint.setTextColor(_mActivity.getResources().getColor(R.color.tip_text));
            } else {
                bottom_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.main_text_3));
                tv_sure.setText("已限购");
                tv_sure.setTextColor(_mActivity.getResources().getColor(R.color.white));
                tv_restriction_hint.setTextColor(_mActivity.getResources().getColor(R.color.white));
            }
        } else {
            tvRestrictNumber.setVisibility(View.GONE);
            tv_restriction_hint.setVisibility(View.GONE);
        }
        // The stock check runs after the restriction check and sets the bar colours again, though
        // the label set above stays. For example, a product whose limit is used up but with 10 in
        // stock gets a black bar that still reads "已限购".
        if (sum > 0) {
            bottom_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.black));
            tv_sure.setTextColor(_mActivity.getResources().getColor(R.color.tip_text));
            tv_restriction_hint.setTextColor(_mActivity.getResources().getColor(R.color.tip_text));
        } else {
            bottom_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.main_text_3));
            tv_sure.setTextColor(_mActivity.getResources().getColor(R.color.white));
            tv_restriction_hint.setTextColor(_mActivity.getResources().getColor(R.color.white));
        }
        Glide.with(_mActivity).load(productInfo.getImageUrl()).error(R.drawable.bg_snatch_record).into(ivImage);
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given the same list object, so the flag changes made in the click handler
        // show up after setDate.
        final ProductSpecificationAdapter specificationAdapter = new ProductSpecificationAdapter(_mActivity, specifications);
        recyclerView.setAdapter(specificationAdapter);
        specificationAdapter.setTagItemOnClickListener(new ProductSpecificationAdapter.TagItemOnClick() {
            @Override
            public void onItemClick(View view, int tagPosition, int datePositions) {
                // Tapping a chosen value deselects it and removes the group from map. Otherwise
                // all values in that group are cleared first, so each group has at most one
                // selection.
                if (specifications.get(datePositions).getValue().get(tagPosition).isSelect()) {
                    map.remove(datePositions);
                    specifications.get(datePositions).getValue().get(tagPosition).setSelect(false);
                } else {
                    map.put(datePositions, specifications.get(datePositions).getValue().get(tagPosition));
                    for (int i = 0; i < specifications.get(datePositions).getValue().size(); i++) {
                        specifications.get(datePositions).getValue().get(i).setSelect(false);
                    }
                    specifications.get(datePositions).getValue().get(tagPosition).setSelect(true);
                }
                // The SKU is looked up only once every group has a choice. Because the keys are
                // then exactly 0 to size−1, map.get(i) walks the groups in order. For example, ids
                // "3" and "7" for product 101 give skuId "101_3_7".
                if (map.size() == specificationAdapter.getItemCount()) {
                    List<String> idList = new ArrayList<>();
                    List<String> nameList = new ArrayList<>();
                    String ids = "";
                    String name = "";
                    for (int i = 0; i < map.size(); i++) {
                        idList.add(map.get(i).getId());
                        nameList.add(map.get(i).getName());
                    }
                    if (idList != null) {
                        ids = MyUtils.setupName(idList, "_");
                    }
                    if (nameList != null) {
                        name = MyUtils.setupName(nameList, "，");
                    }

                    // A one-element array, so the callback can record that a SKU was found; a new
                    // array is made for each tap.
                    final boolean[] isHave = {false};
                    if (!TextUtils.isEmpty(ids)) {
                        ids = productId + "_" + ids;
                        final String finalName = name;
                        RequestUrlParams params = new RequestUrlParams();
                        params.put("skuId", ids);
                        params.put("activityId", activityId);
                        // Looks up the chosen SKU's price and stock for this product within the
                        // message's activity.
                        HttpHelper.getHelper().httpsMallAppShopGet(String.format("api/sku"), HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {

                            @Override
                            public void onSuccess(ApiResult result) {
                                if (result.getErrcode() == 0) {
                                    SkuInfo skuInfo = JsonUtil.toObject(result.getData(), SkuInfo.class);
                                    if (skuInfo != null) {
                                        isHave[0] = true;
                                        if (skuInfo.getSalePrice() != null) {
                                            // The SKU price is stored only when it has one;
                                            // otherwise salePrice keeps its earlier value.
                                            salePrice = skuInfo.getSalePrice().setScale(2, BigDecimal.ROUND_HALF_DOWN);
                                        }
                                        if (skuInfo.getSalePrice() != null) {
                                            tvMoney.setText("¥ " + skuInfo.getSalePrice().setScale(2, BigDecimal.ROUND_HALF_DOWN));
                                        }
                                        tvLeaveNumber.setText("库存" + skuInfo.getStock() + "件");
                                        TextView tvHaveChoose = (TextView) dialogView.findViewById(R.id.tv_have_choose);
                                        tvHaveChoose.setText("已选择 " + finalName);
                                        // The SKU stock becomes the new ceiling, and a larger
                                        // quantity is lowered to fit. For example, quantity 5 with
                                        // stock 3 becomes 3. The setText call goes through the
                                        // TextWatcher below.
                                        sum = skuInfo.getStock();
                                        if (sum > 0 && countNum > sum) {
                                            countNum = sum;
                                            etGoodNum.setText(countNum + "");
                                            etGoodNum.setSelection(String.valueOf(countNum).length());
                                        }
                                    }
                                    // A success reply with no SKU body counts as sold out: the
                                    // product price comes back, stock is shown as 0, the quantity
                                    // resets to 1, and a toast is shown.
                                    if (!isHave[0]) {
                                        salePrice = null;
                                        tvMoney.setText("¥ " + productInfo.getSalePrice().setScale(2, BigDecimal.ROUND_HALF_DOWN));
                                        tvLeaveNumber.setText("库存0件");
                                        TextView tvHaveChoose = (TextView) dialogView.findViewById(R.id.tv_have_choose);
                                        tvHaveChoose.setText("已选择" + finalName);
                                        sum = 0;
                                        countNum = 1;
                                        toast.show("该规格没库存了");
                                    }
                                    // The confirm bar turns black only when the chosen SKU has
                                    // stock, and grey otherwise.
                                    if (sum > 0) {
                                        bottom_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.black));
                                        tv_sure.setTextColor(_mActivity.getResources().getColor(R.color.tip_text));
                                        tv_restriction_hint.setTextColor(_mActivity.getResources().getColor(R.color.tip_text));
                                    } else {
                                        bottom_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.main_text_3));
                                        tv_sure.setTextColor(_mActivity.getResources().getColor(R.color.white));
                                        tv_restriction_hint.setTextColor(_mActivity.getResources().getColor(R.color.white));
                                    }
                                } else {
                                    // isHave is always false on this path because it is only set
                                    // in the success branch above. The same sold-out fallback
                                    // runs, and since sum was just set to 0, the grey bar is
                                    // always chosen.
                                    if (!isHave[0]) {
                                        salePrice = null;
                                        tvMoney.setText("¥ " + productInfo.getSalePrice().setScale(2, BigDecimal.ROUND_HALF_DOWN));
                                        tvLeaveNumber.setText("库存0件");
                                        TextView tvHaveChoose = (TextView) dialogView.findViewById(R.id.tv_have_choose);
                                        tvHaveChoose.setText("已选择" + finalName);
                                        sum = 0;
                                        countNum = 1;
                                        toast.show("该规格没库存了");
                                        if (sum > 0) {
                                            bottom_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.black));
                                            tv_sure.setTextColor(_mActivity.getResources().getColor(R.color.tip_text));
                                            tv_restriction_hint.setTextColor(_mActivity.getResources().getColor(R.color.tip_text));
                                        } else {
                                            bottom_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.main_text_3));
                                            tv_sure.setTextColor(_mActivity.getResources().getColor(R.color.white));
                                            tv_restriction_hint.setTextColor(_mActivity.getResources().getColor(R.color.white));
                                        }
                                    }
                                }
                            }

                            // A failed request is handled the same way as a missing SKU: the price
                            // resets, the stock becomes 0 and the bar turns grey.
                            @Override
                            public void onFailed(int status) {
                                if (!isHave[0]) {
                                    salePrice = null;
                                    tvMoney.setText("¥ " + productInfo.getSalePrice().setScale(2, BigDecimal.ROUND_HALF_DOWN));
                                    tvLeaveNumber.setText("库存0件");
                                    TextView tvHaveChoose = (TextView) dialogView.findViewById(R.id.tv_have_choose);
                                    tvHaveChoose.setText("已选择" + finalName);
                                    sum = 0;
                                    countNum = 1;
                                    toast.show("该规格没库存了");
                                    if (sum > 0) {
                                        bottom_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.black));
                                        tv_sure.setTextColor(_mActivity.getResources().getColor(R.color.tip_text));
                                        tv_restriction_hint.setTextColor(_mActivity.getResources().getColor(R.color.tip_text));
                                    } else {
                                        bottom_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.main_text_3));
                                        tv_sure.setTextColor(_mActivity.getResources().getColor(R.color.white));
                                        tv_restriction_hint.setTextColor(_mActivity.getResources().getColor(R.color.white));
                                    }
                                }
                            }
                        });
                    }
                }
                // Runs after every tap, even a partial selection, so the chips are redrawn from
                // the changed flags.
                specificationAdapter.setDate(specifications);
            }
        });
        // Closing or tapping the dimmed background clears the select flags, so the next opening
        // starts with nothing chosen.
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSpecification();
                mDialog.dismiss();
            }
        });
        shop_parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSpecification();
                mDialog.dismiss();
            }
        });
        // These two handlers do nothing but still take the clicks, so taps inside the sheet do not
        // reach the background handler that dismisses it.
        spe_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Keeps the typed quantity in range. Each setText call here starts afterTextChanged again
        // with the new text, so a corrected value is checked once more.
        etGoodNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A leading zero followed by a digit is cut to "0", which the next pass turns into
                // "1". For example, "05" becomes "0", then "1", provided stock is positive.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                    etGoodNum.setText(s.subSequence(0, 1));
                    etGoodNum.setSelection(1);
                    return;
                }
                if (s.length() > 0) {
                    // The checks run in order: over stock, then below 1, then over 200. For
                    // example, with stock 500, typing 250 gives 200; with stock 50, typing 60
                    // gives 1, not 50.
                    if (Integer.parseInt(s.toString().trim()) > sum) {/*超出库存*/
                        countNum = 1;
                        etGoodNum.setText("1");
                        etGoodNum.setSelection(1);
                        toast.show("不能再加啦！");
                    } else if (Integer.parseInt(s.toString().trim()) < 1) {/*低于1件*/
                        countNum = 1;
                        etGoodNum.setText("1");
                        etGoodNum.setSelection(1);
                        toast.show("不能再减啦！");
                    } else if (Integer.parseInt(s.toString().trim()) > 200) {/*最多购买量200件*/
                        countNum = 200;
                        etGoodNum.setText("200");
                        etGoodNum.setSelection(3);
                        toast.show("一次最多只能购买200！");
                    } else {
                        // For a restricted product, values over 1 are capped at the remaining
                        // allowance. For example, typing 5 with 3 left gives "3", and any value
                        // over 1 with none left gives "1". A value of 1 is stored directly.
                        if (Integer.parseInt(s.toString().trim()) > 1) {
                            if (productInfo.isRestrict()) {
                                if (productInfo.getCanBuyNumber() >= 1) {
                                    if (Integer.parseInt(s.toString().trim()) > productInfo.getCanBuyNumber()) {
                                        countNum = productInfo.getCanBuyNumber();
                                        String value = String.valueOf(countNum);
                                        etGoodNum.setText(value);
                                        etGoodNum.setSelection(value.length());
                                        toast.show("您购买的商品己超过限购数量！");
                                    }
                                } else {
                                    countNum = 1;
                                    etGoodNum.setText("1");
                                    etGoodNum.setSelection(1);
                                    toast.show("您购买的商品己超过限购数量！");
                                }
                            }
                        } else {
                            countNum = Integer.parseInt(s.toString().trim());
                        }
                    }
                }
            }
        });
        // Adds one only while under the stock ceiling and, for a restricted product, under the
        // remaining allowance; the new text then goes through the TextWatcher.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countNum < sum) {
                    if (productInfo.isRestrict()) {//限购的话要判断是否超过限购量
                        if (countNum < productInfo.getCanBuyNumber()) {
                            countNum = countNum + 1;
                            etGoodNum.setText(countNum + "");
                        } else {
                            toast.show("您购买的商品己超过限购数量！");
                        }
                    } else {
                        countNum = countNum + 1;
                        etGoodNum.setText(countNum + "");
                    }
                } else {
                    toast.show("不能再加啦!");
                }
            }
        });
        // Takes one away but never goes below 1.
        ivSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countNum > 1) {
                    countNum = countNum - 1;
                    etGoodNum.setText(countNum + "");
                } else {
                    toast.show("不能再减啦!");
                }
            }
        });

        // The confirm bar checks, in order: a repeat-tap guard, the signed-in user, stock, the
        // typed quantity, full spec selection and the purchase limit. Only then does it post the
        // order screen and close the sheet.
        bottom_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_sure)) {
                    if (AppContext.getUser_2() != null) {
                        if (sum > 0) {
                            if (!TextUtils.isEmpty(etGoodNum.getText().toString().trim())) {
                                // The quantity is read again from the field, so the order uses
                                // what is shown there, not only what the listeners stored.
                                countNum = Integer.valueOf(etGoodNum.getText().toString().trim());
                                double tempPrice;
                                if (salePrice != null) {
                                    tempPrice = salePrice.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                                } else {
                                    tempPrice = productInfo.getSalePrice().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                                }
                                // Total is quantity times the SKU price, or the product price when
                                // no SKU price is known. For example, 3 × 12.34 gives about 37.02,
                                // held as a double.
                                double mTotalMoney = countNum * tempPrice;
                                if (specificationAdapter.getItemCount() > 0) {//有规格
                                    if (map.size() > 0) {//至少选择了一个
                                        // With spec groups present, every group must have a
                                        // choice; a partial or empty selection only shows the
                                        // "choose a spec" toast.
                                        if (map.size() == specificationAdapter.getItemCount()) {
                                            List<String> idList = new ArrayList<>();
                                            List<String> nameList = new ArrayList<>();
                                            String ids = "";
                                            String name = "";
                                            for (int i = 0; i < map.size(); i++) {
                                                idList.add(map.get(i).getId());
                                                nameList.add(map.get(i).getName());
                                            }
                                            if (idList != null) {
                                                ids = MyUtils.setupName(idList, "_");
                                            }
                                            if (nameList != null) {
                                                name = MyUtils.setupName(nameList, "，");
                                            }
                                            if (!TextUtils.isEmpty(ids)) {
                                                // The limit is checked again here, because the field
                                                // may hold a value the listeners did not lower.
                                                if (productInfo.isRestrict() && countNum > productInfo.getCanBuyNumber()) {//限购的话要判断是否超过限购量
                                                    toast.show("您购买的商品己超过限购数量！");
                                                } else {
                                                    // The cart is one shop holding one item; its SKU
                                                    // stock comes from sum, which is the looked-up SKU's
                                                    // stock at this point.
                                                    ids = productId + "_" + ids;
                                                    List<ShoppingCartShop> selectShoppingCartShops = new ArrayList<>();
                                                    ShoppingCartShop shoppingCartShop = new ShoppingCartShop();
                                                    shoppingCartShop.setShop_name("线上商城");
                                                    List<ShoppingCartProducts> goodsList = new ArrayList<>();
                                                    ShoppingCartProducts shoppingCartProducts = new ShoppingCartProducts();
                                                    shoppingCartProducts.setProductId(productId);
                                                    shoppingCartProducts.setSkuId(ids);
                                                    shoppingCartProducts.setSkuStock(sum);
                                                    shoppingCartProducts.setProductStock(productInfo.getStock());
                                                    shoppingCartProducts.setQuantity(countNum);
                                                    shoppingCartProducts.setProductName(productInfo.getProductName());
                                                    shoppingCartProducts.setProductSalePrice(productInfo.getSalePrice());
                                                    shoppingCartProducts.setProductSupplierType(productInfo.getSupplierType());
                                                    if (salePrice != null) {
                                                        shoppingCartProducts.setSkuSalePrice(salePrice);
                                                    }
                                                    shoppingCartProducts.setImageUrl(productInfo.getImageUrl());
                                                    shoppingCartProducts.setTnRewardRate(productInfo.getTnRewardRate());
                                                    shoppingCartProducts.setTnRewardId(productInfo.getTnRewardId());
                                                    shoppingCartProducts.setSkuAttrValue(name);
                                                    shoppingCartProducts.setUseExchangePoint(productInfo.getUseExchangePoint());
                                                    shoppingCartProducts.setProductSupplierType(productInfo.getSupplierType());
                                                    // This step needs mallProductDetails to be loaded.
                                                    // The activity id is set only if the product's
                                                    // activity list holds the message's activity.
                                                    if (payResult != null && payResult.getProductList() != null && payResult.getProductList().size() > 0 && mallProductDetails.getProductDetailActivityViewList() != null && mallProductDetails.getProductDetailActivityViewList().size() > 0) {
                                                        for (ProductDetailActivityView item : mallProductDetails.getProductDetailActivityViewList()) {
                                                            if (item.getActivityId() == payResult.getProductList().get(0).getActivityId())
                                                                shoppingCartProducts.setActivityId(item.getActivityId());
                                                        }
                                                    }
                                                    // Passes the group number read in showData, so the
                                                    // order is placed into this same group.
                                                    shoppingCartProducts.setPinOrderNo(pinOrderNo);
                                                    goodsList.add(shoppingCartProducts);
                                                    shoppingCartShop.setGoods_list(goodsList);
                                                    selectShoppingCartShops.add(shoppingCartShop);
                                                    // The order screen receives the total, the cart
                                                    // list, buyType 2 and the participation flag under
                                                    // these keys.
                                                    Bundle bundle = new Bundle();
                                                    bundle.putDouble("mTotalMoney", mTotalMoney);
                                                    bundle.putSerializable("ShoppingCartShops", (Serializable) selectShoppingCartShops);
                                                    bundle.putInt("buyType", 2);
                                                    bundle.putBoolean("isParticipation", true);
                                                    EventBus.getDefault().post(new StartFragmentEvent(MallSubmitOrderFragment.newInstance(bundle)));
                                                    resetSpecification();
                                                    mDialog.dismiss();
                                                }
                                            }
                                        } else {
                                            toast.show("请选择商品规格！");
                                        }
                                    } else {
                                        toast.show("请选择商品规格！");
                                    }
                                } else {//规格一个都没有
                                    // Without spec groups, the item has no SKU id or SKU price,
                                    // but it goes through the same limit check and bundle.
                                    if (productInfo.isRestrict() && countNum > productInfo.getCanBuyNumber()) {//限购的话要判断是否超过限购量
                                        toast.show("您购买的商品己超过限购数量！");
                                    } else {
                                        List<ShoppingCartShop> selectShoppingCartShops = new ArrayList<>();
                                        ShoppingCartShop shoppingCartShop = new ShoppingCartShop();
                                        shoppingCartShop.setShop_name("线上商城");
                                        List<ShoppingCartProducts> goodsList = new ArrayList<>();
                                        ShoppingCartProducts shoppingCartProducts = new ShoppingCartProducts();
                                        shoppingCartProducts.setProductId(productId);
                                        shoppingCartProducts.setProductStock(productInfo.getStock());
                                        shoppingCartProducts.setQuantity(countNum);
                                        shoppingCartProducts.setProductName(productInfo.getProductName());
                                        shoppingCartProducts.setProductSalePrice(productInfo.getSalePrice());
                                        shoppingCartProducts.setImageUrl(productInfo.getImageUrl());
                                        shoppingCartProducts.setTnRewardRate(productInfo.getTnRewardRate());
                                        shoppingCartProducts.setTnRewardId(productInfo.getTnRewardId());
                                        shoppingCartProducts.setUseExchangePoint(productInfo.getUseExchangePoint());
                                        shoppingCartProducts.setProductSupplierType(productInfo.getSupplierType());
                                        if (payResult != null && payResult.getProductList() != null && payResult.getProductList().size() > 0 && mallProductDetails.getProductDetailActivityViewList() != null && mallProductDetails.getProductDetailActivityViewList().size() > 0) {
                                            for (ProductDetailActivityView item : mallProductDetails.getProductDetailActivityViewList()) {
                                                if (item.getActivityId() == payResult.getProductList().get(0).getActivityId())
                                                    shoppingCartProducts.setActivityId(item.getActivityId());
                                            }
                                        }
                                        shoppingCartProducts.setPinOrderNo(pinOrderNo);
                                        goodsList.add(shoppingCartProducts);
                                        shoppingCartShop.setGoods_list(goodsList);
                                        selectShoppingCartShops.add(shoppingCartShop);
                                        Bundle bundle = new Bundle();
                                        bundle.putDouble("mTotalMoney", mTotalMoney);
                                        bundle.putSerializable("ShoppingCartShops", (Serializable) selectShoppingCartShops);
                                        bundle.putInt("buyType", 2);
                                        bundle.putBoolean("isParticipation", true);
                                        EventBus.getDefault().post(new StartFragmentEvent(MallSubmitOrderFragment.newInstance(bundle)));
                                        resetSpecification();
                                        mDialog.dismiss();
                                    }
                                }
                            } else {
                                toast.show("请输入购买数量！");
                            }
                        } else {
                            // Reached when stock, or the chosen SKU's stock, is 0.
                            toast.show("该商品没库存了！");
                        }
                    } else {

                        // Without a signed-in user, the selection is cleared and the sheet closes
                        // before the login screen opens.
                        resetSpecification();
                        mDialog.dismiss();
                        nextFragment(LoginFragment.newInstance());
                    }
                }
            }
        });
    }

    /**
     * Stock ceiling for the quantity; it is 0 until the sheet opens, and then the product or SKU
     * stock.
     */
    private int sum = 0;
    private MyToast toast;
    /**
     * Set by showData from the group view, and null until a detail response with a group view has
     * been drawn.
     */
    private String pinOrderNo;

    /**
     * Clears every select flag in every spec group; a null or empty list is left alone.
     */
    private void resetSpecification() {
        if (specifications != null && specifications.size() > 0) {
            for (int i = 0; i < specifications.size(); i++) {
                for (int j = 0; j < specifications.get(i).getValue().size(); j++) {
                    specifications.get(i).getValue().get(j).setSelect(false);
                }
            }
        }
    }
    /**
     * For a signed-in user, fetches the unread group-message count, saves it under
     * "groupNoReadCount" and posts three refresh events. The tab event carries 1 and the saved
     * value. Any error, failure or missing user saves 0 instead.
     */
    private void getGroupNoReadCount() {
        if (AppContext.getUser_2() != null) {
            HttpHelper.getHelper().httpsMallAppShopGet("api/orderMessage/countNoRead", HeaderHelper.getHeader(), null, new ObjectHttpResponseHandler() {
                @Override
                public void onSuccess(ApiResult result) {
                    if (result.getErrcode() == 0) {
                        // The data string is parsed as an integer before it is saved, so the value
                        // saved and read back is a number.
                        int data = Integer.valueOf(result.getData());
                        SPUtil.saveInt("groupNoReadCount", data);
                        EventBus.getDefault().post(new NoticeInfoTabCountRefreshEvent(1, SPUtil.getInt("groupNoReadCount")));
                        EventBus.getDefault().post(new ShopNoticeReceiveEvent());
                        EventBus.getDefault().post(new NoticeInfoListRefreshEvent());
                    } else {
                        SPUtil.saveInt("groupNoReadCount", 0);
                    }
                }

                @Override
                public void onFailed(int status) {
                    SPUtil.saveInt("groupNoReadCount", 0);
                }
            });
        } else {
            SPUtil.saveInt("groupNoReadCount", 0);
        }
    }

}
