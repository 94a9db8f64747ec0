/*
 * Shows one exchange request: it reads the order number and the optional sku and product ids from
 * the fragment arguments, fetches the record from api/replace/detail, and fills the product list,
 * status line, action buttons, address block and info rows from the parsed OrderExchangeGoods.
 * Every section branches on the same handleStatus value after each successful load, so one stage
 * number decides which buttons, address and rows appear. The confirm button sends a settle
 * request, then posts close and refresh events and reloads the detail. The fragment stays
 * registered on the default EventBus from view creation to view destruction, and any close event
 * received in that window triggers another load.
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
import com.tn.omg.common.event.mall.MallOrdersRefreshEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.mall.MallBlurb;
import com.tn.omg.common.model.mall.OrderExchangeGoods;
import com.tn.omg.common.model.mall.OrderItemsBean;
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
import com.tn.omg.common.utils.mapUtil.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the click listener for the service, tracking and confirm buttons; the toolbar's back
 * arrow uses its own anonymous listener instead.
 */
public class OrderExchangeDetailFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Created in onCreateView; every view access goes through it, so no method that touches views
     * may run before onCreateView.
     */
    FragmentMallAfterSaleDetailBinding binding;
    private User user;
    /**
     * Shared by reference with the product adapter and cleared and refilled in place on each load,
     * so after a successful load it holds exactly one entry.
     */
    private List<OrderItemsBean> orderItems = new ArrayList<>();
    /**
     * Only the starting list given to blurbAdapter; setOrderInfoList replaces it with a new list
     * and hands that list to the adapter through setData.
     */
    private List<MallBlurb> mallBlurbs = new ArrayList<>();
    private MallRefundOrdersItemAdapter adapter;
    private MallBlurbAdapter blurbAdapter;
    private String[] mTitles = null;
    private String orderNo; //订单号
    /**
     * Last parsed detail record, null until the first successful load; the click handlers and all
     * three view-filling methods read it.
     */
    private OrderExchangeGoods exchangeGoods;
    /**
     * Optional filter, filled only when the arguments contain the key, and sent with the request
     * only when non-empty.
     */
    private String skuId;
    private String productId;

    /**
     * The bundle must contain orderNo, because initViews reads getArguments() without a null check
     * and a fragment built without arguments fails when its view is created.
     */
    public static OrderExchangeDetailFragment newInstance(Bundle args) {
        OrderExchangeDetailFragment fragment = new OrderExchangeDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mall_after_sale_detail, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {

        // Paired with unregister in onDestroyView; initViews runs on every onCreateView, so this
        // pairing keeps a recreated view from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        EventBus.getDefault().register(this);
        binding.includeToolbar.toolbar.setTitle("换货详情");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        user = AppContext.getUser_2();
        // Read without a containsKey check, unlike the two optional ids below, so a missing key
        // reaches the request as null.
        orderNo = getArguments().getString("orderNo");
        if(getArguments().containsKey("skuId")){
            skuId = getArguments().getString("skuId");
        }
        if(getArguments().containsKey("productId")){
            productId = getArguments().getString("productId");
        }
        //商品列表
        adapter = new MallRefundOrdersItemAdapter(_mActivity,orderItems);
        // Bound to the still-empty list; rows appear only once a response refills orderItems.
        binding.productRecycler.setAdapter(adapter);
        //换货单信息
        blurbAdapter = new MallBlurbAdapter(_mActivity,mallBlurbs);
        binding.orderInfoRecycler.setAdapter(blurbAdapter);
        // Both headings get the same text on this screen.
        binding.tvOrderInfo.setText("换货单信息");
        binding.refundInfoTitle.setText("换货单信息");

        getOrderExchangeGoodsDetails();

        binding.btnService.setOnClickListener(this);
        binding.btnTrackingNumber.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
    }

    /**
     * Shows a progress dialog, then sends a GET with orderNo and any non-empty ids. An errcode of
     * 0 with a parsable body refreshes every section; any other errcode or a failed request only
     * closes the dialog and leaves the earlier content on screen. It runs from initViews, after a
     * successful settle and on every close event.
     */
    private void getOrderExchangeGoodsDetails(){
        RequestUrlParams params = new RequestUrlParams();
        params.put("orderNo",orderNo);
        if(!TextUtils.isEmpty(skuId)){
            params.put("skuId",skuId);
        }
        if(!TextUtils.isEmpty(productId)){
            params.put("productId",productId);
        }
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        HttpHelper.getHelper().httpsMallAppShopGet("api/replace/detail",
                HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            // A body that cannot be parsed yields null here, and the null check
                            // below then skips every view update.
                            exchangeGoods = JsonUtil.toObject(result.getData(),OrderExchangeGoods.class);
                            if(exchangeGoods != null){
                                // The response carries a single item object, not a list, so it is
                                // wrapped into orderItems for the list adapter; clearing first
                                // stops repeated loads from appending duplicates.
                                OrderItemsBean orderItemsBean = exchangeGoods.getOrderItems();
                                if(orderItems != null){
                                    orderItems.clear();
                                }
                                orderItems.add(orderItemsBean);
                                adapter.setData(orderItems);

                                // These three run after exchangeGoods is assigned, because
                                // setAddress and setOrderInfoList read the field rather than
                                // taking a parameter.
                                setOrderStatus(exchangeGoods.getHandleStatus());
                                setAddress();
                                setOrderInfoList();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });
    }

    //显示订单状态
    private void setOrderStatus(int status){
        // An empty label from MyUtils leaves whatever status text was shown before.
        String orderStatus = MyUtils.getOrderExchangeGoodsStatus(status);
        if(!TextUtils.isEmpty(orderStatus)){
            binding.tvOrderStatus.setText(orderStatus);
        }
        // The service button shows in every branch; tracking appears only at stage 2 and confirm
        // only at stage 6. For example, status 6 shows service and confirm and hides tracking.
        if(status == 2){
            binding.btnService.setVisibility(View.VISIBLE);
            binding.btnTrackingNumber.setVisibility(View.VISIBLE);
            binding.btnConfirm.setVisibility(View.GONE);
        } else if(status == 6){
            binding.btnService.setVisibility(View.VISIBLE);
            binding.btnConfirm.setVisibility(View.VISIBLE);
            binding.btnTrackingNumber.setVisibility(View.GONE);
        } else{
            binding.btnService.setVisibility(View.VISIBLE);
            binding.btnConfirm.setVisibility(View.GONE);
            binding.btnTrackingNumber.setVisibility(View.GONE);
        }
    }

    //收货地址或者商品发回地址
    private void setAddress(){
        // Stages 1, 3, 5, 6 and 7 show the buyer's address block; stages 2 and 4 show the return
        // address for the goods; any other value changes neither layout's visibility. In both
        // blocks an empty field keeps the text already in its view.
        int orderStatus = exchangeGoods.getHandleStatus();
        //显示订单地址
        if(orderStatus == 1 ||
                orderStatus == 3 ||
                orderStatus == 5 ||
                orderStatus == 6 ||
                orderStatus == 7 ) {
            binding.orderAddressLayout.setVisibility(View.VISIBLE);
            binding.deliveryAddressLayout.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(exchangeGoods.getUserShipTo())){
                binding.tvAddressee.setText(exchangeGoods.getUserShipTo());
            }
            if(!TextUtils.isEmpty(exchangeGoods.getUserCellPhone())){
                binding.tvAddressPhone.setText(exchangeGoods.getUserCellPhone());
            }
            if(!TextUtils.isEmpty(exchangeGoods.getUserShipAddress())){
                binding.tvDeliveryAddress.setText(exchangeGoods.getUserShipAddress());
            }
        }else if(orderStatus == 2 ||
                orderStatus == 4 ) {
            binding.deliveryAddressLayout.setVisibility(View.VISIBLE);
            binding.orderAddressLayout.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(exchangeGoods.getAdminShipTo())){
                // The return-address fields get their Chinese labels prepended here, while the
                // buyer fields above are set as raw values.
                binding.tvConsignee.setText("收货人："+exchangeGoods.getAdminShipTo());
            }
            if(!TextUtils.isEmpty(exchangeGoods.getAdminCellPhone())){
                binding.tvPhone.setText("收货人联系电话："+exchangeGoods.getAdminCellPhone());
            }
            if(!TextUtils.isEmpty(exchangeGoods.getAdminShipAddress())){
                binding.tvAddress.setText("商品寄回地址："+exchangeGoods.getAdminShipAddress());
            }
        }
    }

    //订单信息
    private void setOrderInfoList(){
        // Rows build up stage by stage: stages 1 and 2 give 3 rows, 3 gives 4, 4 gives 6, 5 gives
        // 7, 6 gives 10 and 7 gives 11. For an unlisted status no branch runs, so mallBlurbs keeps
        // its previous list and that list is passed to the adapter again.
        int orderStatus = exchangeGoods.getHandleStatus();
        if(orderStatus == 1
                || orderStatus == 2 ){
            // Each branch also loads a different string-array resource into mTitles for its stage.
            mTitles = getResources().getStringArray(R.array.exchangeWaitingReview);

            List<MallBlurb> list = new ArrayList<>();
            MallBlurb blurb = new MallBlurb();
            blurb.setName("换货单号：");
            blurb.setValue(exchangeGoods.getReplaceNo());
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("申请时间：");
            // Time fields go through DateUtil.getDateTime before display, unlike the plain string
            // fields.
            blurb.setValue(DateUtil.getDateTime(exchangeGoods.getApplyForTime()));
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("换货原因：");
            blurb.setValue(exchangeGoods.getReplaceReason());
            list.add(blurb);

            mallBlurbs = list;
        }else if(orderStatus == 3){
            // Same three base rows as stages 1 and 2, plus the admin remark shown as the refusal
            // reason.
            mTitles = getResources().getStringArray(R.array.exchangeFailure);

            List<MallBlurb> list = new ArrayList<>();
            MallBlurb blurb = new MallBlurb();
            blurb.setName("换货单号：");
            blurb.setValue(exchangeGoods.getReplaceNo());
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("申请时间：");
            blurb.setValue(DateUtil.getDateTime(exchangeGoods.getApplyForTime()));
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("换货原因：");
            blurb.setValue(exchangeGoods.getReplaceReason());
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("拒绝换货原因：");
            blurb.setValue(exchangeGoods.getAdminRemark());
            list.add(blurb);

            mallBlurbs = list;
        }else if(orderStatus == 4){
            // Adds the buyer's shipment: send time, courier name and shipment number.
            mTitles = getResources().getStringArray(R.array.exchangePlatformReceiving);

            List<MallBlurb> list = new ArrayList<>();
            MallBlurb blurb = new MallBlurb();
            blurb.setName("换货单号：");
            blurb.setValue(exchangeGoods.getReplaceNo());
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("申请时间：");
            blurb.setValue(DateUtil.getDateTime(exchangeGoods.getApplyForTime()));
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("换货原因：");
            blurb.setValue(exchangeGoods.getReplaceReason());
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("买家发货时间：");
            blurb.setValue(DateUtil.getDateTime(exchangeGoods.getUserSendGoodsTime()));
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("发货物流公司：");
            blurb.setValue(exchangeGoods.getUserExpressCompanyName());
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("发货单号：");
            blurb.setValue(exchangeGoods.getUserShipOrderNumber());
            // Only the shipment-number rows carry the show flag, the exchange number and a type
            // for MallBlurbAdapter; type 3 marks the buyer's shipment and type 4 the platform's.
            blurb.setShow(true);
            blurb.setReplaceNo(exchangeGoods.getReplaceNo());
            blurb.setType(3);
            list.add(blurb);

            mallBlurbs = list;
        }else if(orderStatus == 5){
            // Stage 4's six rows plus the time the platform received the goods.
            mTitles = getResources().getStringArray(R.array.exchangePlatformDelivery);

            List<MallBlurb> list = new ArrayList<>();
            MallBlurb blurb = new MallBlurb();
            blurb.setName("换货单号：");
            blurb.setValue(exchangeGoods.getReplaceNo());
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("申请时间：");
            blurb.setValue(DateUtil.getDateTime(exchangeGoods.getApplyForTime()));
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("换货原因：");
            blurb.setValue(exchangeGoods.getReplaceReason());
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("买家发货时间：");
            blurb.setValue(DateUtil.getDateTime(exchangeGoods.getUserSendGoodsTime()));
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("发货物流公司：");
            blurb.setValue(exchangeGoods.getUserExpressCompanyName());
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("发货单号：");
            blurb.setValue(exchangeGoods.getUserShipOrderNumber());
            blurb.setShow(true);
            blurb.setReplaceNo(exchangeGoods.getReplaceNo());
            blurb.setType(3);
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("平台收货时间：");
            blurb.setValue(DateUtil.getDateTime(exchangeGoods.getMerchantsConfirmGoodsTime()));
            list.add(blurb);

            mallBlurbs = list;
        }else if(orderStatus == 6 ){
            // Stage 5's seven rows plus the platform's own shipment: send time, courier and a type
            // 4 number row.
            mTitles = getResources().getStringArray(R.array.exchangeBuyerWaiting);

            List<MallBlurb> list = new ArrayList<>();
            MallBlurb blurb = new MallBlurb();
            blurb.setName("换货单号：");
            blurb.setValue(exchangeGoods.getReplaceNo());
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("申请时间：");
            blurb.setValue(DateUtil.getDateTime(exchangeGoods.getApplyForTime()));
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("换货原因：");
            blurb.setValue(exchangeGoods.getReplaceReason());
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("买家发货时间：");
            blurb.setValue(DateUtil.getDateTime(exchangeGoods.getUserSendGoodsTime()));
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("发货物流公司：");
            blurb.setValue(exchangeGoods.getUserExpressCompanyName());
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("发货单号：");
            blurb.setValue(exchangeGoods.getUserShipOrderNumber());
            blurb.setShow(true);
            blurb.setReplaceNo(exchangeGoods.getReplaceNo());
            blurb.setType(3);
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("平台收货时间：");
            blurb.setValue(DateUtil.getDateTime(exchangeGoods.getMerchantsConfirmGoodsTime()));
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("平台发货时间：");
            blurb.setValue(DateUtil.getDateTime(exchangeGoods.getMerchantsSendGoodsTime()));
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("平台发货物流公司：");
            blurb.setValue(exchangeGoods.getExpressCompanyName());
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("平台发货单号：");
            blurb.setValue(exchangeGoods.getShipOrderNumber());
            blurb.setShow(true);
            blurb.setReplaceNo(exchangeGoods.getReplaceNo());
            blurb.setType(4);
            list.add(blurb);


            mallBlurbs = list;
        }else if(orderStatus == 7 ){
            // Stage 6's ten rows plus the buyer's receipt time, giving 11.
            mTitles = getResources().getStringArray(R.array.exchangeFinish);

            List<MallBlurb> list = new ArrayList<>();
            MallBlurb blurb = new MallBlurb();
            blurb.setName("换货单号：");
            blurb.setValue(exchangeGoods.getReplaceNo());
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("申请时间：");
            blurb.setValue(DateUtil.getDateTime(exchangeGoods.getApplyForTime()));
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("换货原因：");
            blurb.setValue(exchangeGoods.getReplaceReason());
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("买家发货时间：");
            blurb.setValue(DateUtil.getDateTime(exchangeGoods.getUserSendGoodsTime()));
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("发货物流公司：");
            blurb.setValue(exchangeGoods.getUserExpressCompanyName());
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("发货单号：");
            blurb.setValue(exchangeGoods.getUserShipOrderNumber());
            blurb.setShow(true);
            blurb.setReplaceNo(exchangeGoods.getReplaceNo());
            blurb.setType(3);
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("平台收货时间：");
            blurb.setValue(DateUtil.getDateTime(exchangeGoods.getMerchantsConfirmGoodsTime()));
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("平台发货时间：");
            blurb.setValue(DateUtil.getDateTime(exchangeGoods.getMerchantsSendGoodsTime()));
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("平台发货物流公司：");
            blurb.setValue(exchangeGoods.getExpressCompanyName());
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("平台发货单号：");
            blurb.setValue(exchangeGoods.getShipOrderNumber());
            blurb.setShow(true);
            blurb.setReplaceNo(exchangeGoods.getReplaceNo());
            blurb.setType(4);
            list.add(blurb);

            blurb = new MallBlurb();
            blurb.setName("买家收货时间：");
            blurb.setValue(DateUtil.getDateTime(exchangeGoods.getUserConfirmGoodsTime()));
            list.add(blurb);

            mallBlurbs = list;
        }

        // The adapter gets the list built by the branch above, or the previous list when no branch
        // matched.
        blurbAdapter.setData(mallBlurbs);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, since the three action buttons share this listener.
        int id = v.getId();
        if (id == R.id.btn_tracking_number) { //物流
            Bundle orderTrackingNumberBundle = new Bundle();
            // orderTag 2 goes with the whole record in the bundle; putSerializable compiles only
            // because OrderExchangeGoods is Serializable.
            orderTrackingNumberBundle.putInt("orderTag",2);
            orderTrackingNumberBundle.putSerializable("exchangeGoods",exchangeGoods);
            nextFragment(OrderTrackingNumberFragment.newInstance(orderTrackingNumberBundle));
        } else if (id == R.id.btn_confirm) {
            // Skips the dialog when no detail has loaded yet, because settle needs the record's
            // id.
            if(exchangeGoods != null){
                showConfirmOrderDialog(exchangeGoods.getId());
            }
        } else if (id == R.id.btn_service) { // 联系客服
            // The call goes through a confirmation dialog instead of opening the dialer at once.
            showDialog("是否拨打客服电话");
        }
    }

    /**
     * The cancel listener is empty. Only the sure button sends the settle request, and it uses the
     * id captured when the dialog was built.
     */
    private void showConfirmOrderDialog(final int replaceId) {
        new OrderDialogBuilder(_mActivity).title("温馨提示").message("确认收货！")
                .cancelText("取消").sureText("确定").setCancelable(false)
                .setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id goes in the query string with null params. No progress dialog is
                        // shown, and a failed request or non-zero errcode gives the user no
                        // feedback.
                        HttpHelper.getHelper().httpsMallAppShopGet(String.format("api/replace/settle?replaceId=%s", replaceId),
                                HeaderHelper.getHeader(), null, new ObjectHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(ApiResult result) {
                                        if (result.getErrcode() == 0) {
                                            ToastUtil.show(_mActivity,"收货成功！");
                                            //刷新订单状态
                                            EventBus.getDefault().post(new MallOrdersDetailCloseEvent("OrderExchangeDetailFragment"));
                                            EventBus.getDefault().post(new MallOrdersRefreshEvent(0));

                                            getOrderExchangeGoodsDetails();
                                        }
                                    }
                                    @Override
                                    public void onFailed(int status) {
                                    }
                                });
                    }
                })
                .build().show();
    }

    /**
     * Public, and the message comes from the caller; only the sure button leads to callService.
     */
    public void showDialog(String message){
        new OrderDialogBuilder(_mActivity).title("温馨提示").message(message)
                .cancelText("取消").sureText("拨打").setCancelable(false)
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
                .build().show();
    }

    //拨打电话
    private void callService(){
        Intent intent = new Intent();
        // The DIAL action opens the dialer with the number filled in without placing the call, so
        // no call permission is needed.
        intent.setAction("android.intent.action.DIAL");
        // The number comes from the stored string under OMG_serviceTel; the read happens at tap
        // time, so the dialer gets whatever value is stored then.
        intent.setData(Uri.parse("tel:"+ SPUtil.getString("OMG_serviceTel")));
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initViews, so no event reaches this fragment after its
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any MallOrdersDetailCloseEvent reloads the detail, whatever tag it carries, including the
     * one this fragment posts after settling.
     */
    @Subscribe
    public void onMallOrdersDetailCloseEvent(MallOrdersDetailCloseEvent event) {
        getOrderExchangeGoodsDetails();
    }
}
