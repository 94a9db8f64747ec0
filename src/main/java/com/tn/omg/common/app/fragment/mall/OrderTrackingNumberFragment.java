/*
 * Lets the user report the courier and waybill number for a return or an exchange of an order
 * item. initViews reads "orderTag" from the arguments (1 reads "returnedGoods", 2 reads
 * "exchangeGoods"), shows that item's picture, name, spec, price and quantity, and starts loading
 * the courier list. getLogistics fills logisticsList, showLogisticsDialog lists it in a bottom
 * sheet, and the tapped entry becomes orderLogistics. submit checks that choice and the typed
 * number, then posts to the return or exchange shipment endpoint chosen by orderTag; on errcode 0
 * it posts close and refresh events on EventBus and pops itself. The scan icon opens
 * DecodeActivity, and onActivityResult copies the scanned text into the number field.
 */
package com.tn.omg.common.app.fragment.mall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.mall.DeliveryStorageAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentOrderTrackingNumberBinding;
import com.tn.omg.common.event.mall.MallOrdersDetailCloseEvent;
import com.tn.omg.common.event.mall.MallOrdersRefreshEvent;
import com.tn.omg.common.model.mall.OrderExchangeGoods;
import com.tn.omg.common.model.mall.OrderItemsBean;
import com.tn.omg.common.model.mall.OrderLogistics;
import com.tn.omg.common.model.mall.ReturnedGoods;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.T;
import com.tn.omg.common.utils.mapUtil.ToastUtil;
import com.tn.omg.common.zxing.decode.DecodeActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderTrackingNumberFragment extends BaseFragment implements View.OnClickListener {

    FragmentOrderTrackingNumberBinding binding;

    private ReturnedGoods returnedGoods;
    private OrderExchangeGoods exchangeGoods;
    private OrderItemsBean orderItemsBean;

    /**
     * Picks both the model read from the arguments and the endpoint submit posts to: 1 for a
     * return, 2 for an exchange; any other value loads no item and submit posts no request.
     */
    private int orderTag = 0;//1退货2换货

    /**
     * Starts empty, so the courier dialog cannot open until getLogistics succeeds and replaces
     * this list with the server's.
     */
    private List<OrderLogistics> logisticsList = new ArrayList<>();
    /**
     * The courier chosen in the dialog; it stays null until the user taps a row, and submit
     * refuses to send while it is null.
     */
    private OrderLogistics orderLogistics;

    /**
     * Callers must put "orderTag" and the matching serialized model ("returnedGoods" or
     * "exchangeGoods") in the bundle, since initViews reads them from there.
     */
    public static OrderTrackingNumberFragment newInstance(Bundle bundle) {
        OrderTrackingNumberFragment fragment = new OrderTrackingNumberFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_tracking_number, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews(){
        // The request is started before the views are set up, so the list can arrive while the
        // page is shown; a tap on the courier row before it arrives does nothing.
        getLogistics();
        binding.includeToolbar.toolbar.setTitle("填写运单号");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        orderTag = getArguments().getInt("orderTag");
        if(orderTag == 1){
            returnedGoods = (ReturnedGoods) getArguments().getSerializable("returnedGoods");
            // A return carries a list of items and only the first one is displayed; an empty or
            // null list leaves the product area unfilled.
            if(returnedGoods.getOrderItems() != null && returnedGoods.getOrderItems().size() > 0){
                orderItemsBean = returnedGoods.getOrderItems().get(0);
            }
        }else if(orderTag == 2){
            exchangeGoods = (OrderExchangeGoods)getArguments().getSerializable("exchangeGoods");
            // An exchange carries a single item rather than a list.
            if(exchangeGoods.getOrderItems() != null){
                orderItemsBean = exchangeGoods.getOrderItems();
            }
        }
        if(orderItemsBean != null){
            //活动商品封面图
            Glide.with(_mActivity).load(orderItemsBean.getThumbnailsUrl())
                    .placeholder(R.drawable.bg_snatch_record)
                    .error(R.drawable.bg_snatch_record)
                    .into(binding.includeProduct.ivProductImage);
            //活动商品名称
            if(!TextUtils.isEmpty(orderItemsBean.getProductsName())) {
                binding.includeProduct.tvProductName.setText(orderItemsBean.getProductsName());
            }
            //规格属性
            if(!TextUtils.isEmpty(orderItemsBean.getAttributes())) {
                binding.includeProduct.tvSkuValue.setText("规格：" + orderItemsBean.getAttributes());
            }
            //商品价格
            BigDecimal salePrice = orderItemsBean.getSalePrice();
            String price_;
            if(salePrice != null) {
                //判断是否含有小数位.00
                if (salePrice.compareTo(new BigDecimal(salePrice.intValue())) == 0) {
                    price_ = salePrice.intValue() + "";
                } else {
                    price_ = salePrice+ "";
                }
                binding.includeProduct.tvProductPrice.setText("¥ " + price_);
            }
            //商品数量
            binding.includeProduct.tvProductNumber.setText("x"+orderItemsBean.getQuantity());
        }
        binding.logisticsCompanyLayout.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
        binding.ivTrackingNumber.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Routes the three listeners set at the end of initViews: courier row opens the dialog,
        // submit button sends, scan icon opens the scanner.
        int id = v.getId();
        if (id == R.id.logistics_company_layout) {
            showLogisticsDialog();
        } else if (id == R.id.tv_submit) {
            submit();
        } else if (id == R.id.iv_tracking_number) {
            goToScan();
        }
    }

    private void goToScan(){
        // The result returns through onActivityResult, which only accepts it under the same
        // request code 262 used here.
        Intent intent = new Intent(_mActivity,DecodeActivity.class);
        intent.putExtra("jumpToChildMessage","扫一扫");
        intent.putExtra("mainJumpType",-1);
        startActivityForResult(intent, 262);
    }

    /**
     * 获取物流公司列表
     */
    private void getLogistics(){
        // GET with no parameters; on errcode 0 the parsed list replaces logisticsList, while a
        // nonzero errcode or a failure keeps whatever list was there before.
        HttpHelper.getHelper().httpsMallAppShopGet("api/express/list", HeaderHelper.getHeader(), null, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult data) {
                if(data.getErrcode() == 0) {
                    logisticsList = JsonUtil.toList(data.getData(), OrderLogistics.class);
                }
            }

            @Override
            public void onFailed(int stateCode) {
            }
        });
    }

    private void showLogisticsDialog(){
        // With no couriers loaded the tap is ignored and no dialog or message appears.
        if(logisticsList != null && logisticsList.size() > 0){
            int size = logisticsList.size();
            //填充底部弹窗布局
            Dialog bottomDialog = new Dialog(_mActivity, R.style.BottomDialog);
            View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_delivery_storage, null);
            bottomDialog.setContentView(contentView);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
            // Width is the screen width minus 16dp; height is half the screen for more than five
            // couriers and 35% for five or fewer, e.g. a 1920px-tall screen with 8 couriers gives
            // a 960px sheet.
            layoutParams.width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dp2px(16);
            layoutParams.bottomMargin = DisplayUtils.dp2px(8);
            if(size > 5) {
                layoutParams.height = (int)(getResources().getDisplayMetrics().heightPixels * 0.50);
            }
            if(size <= 5) {
                layoutParams.height = (int)(getResources().getDisplayMetrics().heightPixels * 0.35);
            }
            contentView.setLayoutParams(layoutParams);
            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            // The dialog is shown before its rows are filled; the adapter is populated right
            // after, on the same thread.
            if (bottomDialog != null && !bottomDialog.isShowing()) {
                bottomDialog.show();
            }

            TextView tv_delivery_title = contentView.findViewById(R.id.tv_delivery_title);
            TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
            RecyclerView recycler_view_delivery = contentView.findViewById(R.id.recycler_view_delivery);

            //初始化快递公司标题
            tv_delivery_title.setText("物流公司");

            //初始化快递公司列表
            List<String> storageList = new ArrayList<>();
            DeliveryStorageAdapter adapter = new DeliveryStorageAdapter(_mActivity, storageList);
            recycler_view_delivery.setAdapter(adapter);
            if(logisticsList != null && logisticsList.size() > 0) {
                for (OrderLogistics logistics : logisticsList) {
                    storageList.add(logistics.getExpressName());
                }
                adapter.setData(storageList);
            }

            adapter.setOnClickListener(new DeliveryStorageAdapter.OnClickListener() {
                @Override
                public void onClickListener(int position) {
                    // Indexes logisticsList directly by adapter position, relying on the
                    // one-to-one order built above.
                    orderLogistics = logisticsList.get(position);
                    // The selection is stored even when its name is empty; the label is left
                    // unchanged then, and submit later rejects the empty name.
                    if(!TextUtils.isEmpty(orderLogistics.getExpressName())) {
                        binding.tvLogisticsCompany.setText(orderLogistics.getExpressName());
                    }
                    bottomDialog.dismiss();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomDialog.dismiss();
                }
            });
        }
    }

    /**
     * Checks run in order: a courier is chosen, its name and abbreviation are non-empty, and the
     * trimmed number is non-empty; each failure shows a toast and returns before any progress
     * dialog or request.
     */
    private void submit(){
        if(orderLogistics != null) {
            String expressCompanyName = orderLogistics.getExpressName();
            String expressCompanyAbb = orderLogistics.getExpressAbb();
            if(TextUtils.isEmpty(expressCompanyName)){
                ToastUtil.show(_mActivity,"请选择物流公司！");
                return;
            }
            if(TextUtils.isEmpty(expressCompanyAbb)){
                ToastUtil.show(_mActivity,"请选择物流公司！");
                return;
            }
            String shipOrderNumber = binding.etTrackingNumber.getText().toString().trim();
            if(TextUtils.isEmpty(shipOrderNumber)){
                ToastUtil.show(_mActivity,"请填写运单号！");
                return;
            }
            ((BaseActivity)_mActivity).showProgressDialog("请稍候...");
            // Both branches send the same courier name, abbreviation and number; only the id key
            // differs, "returnId" from the return model or "replaceId" from the exchange model.
            if(orderTag == 1) {//退货
                int returnId = returnedGoods.getId();
                Map<String, Object> query = new HashMap<>();
                query.put("returnId", returnId);
                query.put("expressCompanyName", expressCompanyName);
                query.put("expressCompanyAbb", expressCompanyAbb);
                query.put("shipOrderNumber", shipOrderNumber);
                HttpHelper.getHelper().httpsMallAppShopPost("api/returns/userShipments", HeaderHelper.getHeader(), query, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult data) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        // The progress dialog is closed on every response, but only errcode 0
                        // shows success, broadcasts and leaves the page; other codes keep the page
                        // open with no message.
                        if (data.getErrcode() == 0) {
                            ToastUtil.show(_mActivity, "提交成功！");
                            // SelectAftermarketTypeFragment pops itself on this event, so the
                            // after-sales type screen also leaves the back stack; the string names
                            // the sender.
                            EventBus.getDefault().post(new MallOrdersDetailCloseEvent("OrderTrackingNumberFragment"));
                            // Asks order lists to reload, with 0 as the event's argument.
                            EventBus.getDefault().post(new MallOrdersRefreshEvent(0));
                            pop();
                        }
                    }

                    // A failed request only closes the progress dialog, leaving the entered data
                    // in place for another try.
                    @Override
                    public void onFailed(int stateCode) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });
            }else if(orderTag == 2) {//换货
                // The exchange model's id is sent as "replaceId"; the rest of the body matches the
                // return branch.
                int replaceId = exchangeGoods.getId();
                Map<String, Object> query = new HashMap<>();
                query.put("replaceId", replaceId);
                query.put("expressCompanyName", expressCompanyName);
                query.put("expressCompanyAbb", expressCompanyAbb);
                query.put("shipOrderNumber", shipOrderNumber);
                HttpHelper.getHelper().httpsMallAppShopPost("api/replace/userShipments", HeaderHelper.getHeader(), query, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult data) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (data.getErrcode() == 0) {
                            ToastUtil.show(_mActivity, "提交成功！");
                            EventBus.getDefault().post(new MallOrdersDetailCloseEvent("OrderTrackingNumberFragment"));
                            EventBus.getDefault().post(new MallOrdersRefreshEvent(0));
                            pop();
                        }
                    }

                    @Override
                    public void onFailed(int stateCode) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });
            }
        }else{
            ToastUtil.show(_mActivity,"请选择物流公司！");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for the scan request are handled; a cancelled scan leaves the
        // number field as it was.
        if(resultCode == Activity.RESULT_OK){//返回成功
            if(requestCode == 262){//扫一扫
                // A missing "scan_result" extra shows "无法识别", while an empty string is silently
                // ignored and the field keeps its text.
                if(data != null && data.getStringExtra("scan_result") != null){
                    String resultContent = data.getStringExtra("scan_result");
                    if(!TextUtils.isEmpty(resultContent)) {
                        binding.etTrackingNumber.setText(resultContent);
                    }
                } else {
                    T.l("无法识别");
                }
            }
        }
    }
}
