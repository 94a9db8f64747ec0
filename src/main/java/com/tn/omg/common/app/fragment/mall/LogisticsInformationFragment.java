/*
 * Shows the delivery tracking of a mall order, return or exchange. It takes order identifiers and
 * optional products from the argument bundle, posts them to the logistics API, and fills three
 * views from the reply: the courier company and tracking number, a timeline of tracking steps, and
 * a card of products. A tap on the empty view repeats the same request. The copy icon puts the
 * tracking number on the clipboard. The service button asks for confirmation, then opens the
 * dialer with a stored service number.
 */
package com.tn.omg.common.app.fragment.mall;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.mall.LogisticsInformationAdapter;
import com.tn.omg.common.app.adapter.mall.MallOrdersDetailItemAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentLogisticsInformationBinding;
import com.tn.omg.common.model.mall.LogisticsInformation;
import com.tn.omg.common.model.mall.LogisticsTraces;
import com.tn.omg.common.model.mall.OrderItemsBean;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.OrderDialogBuilder;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.mapUtil.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看物流
 */

public class LogisticsInformationFragment extends BaseFragment implements View.OnClickListener {
    FragmentLogisticsInformationBinding binding;
    private LogisticsInformationAdapter adapter;
    MallOrdersDetailItemAdapter ordersItemAdapter;
    /**
     * Products shown in the goods card, first taken from the "newOrderItems" argument; a reply
     * that carries an order item list refills this list in place.
     */
    List<OrderItemsBean> newOrderItems = new ArrayList<>();
    // 物流信息
    private List<LogisticsTraces> logisticsTraces = new ArrayList<>();
    /**
     * Latest parsed reply; setShipAddress reads the company and tracking code from it.
     */
    private LogisticsInformation information;
    /**
     * Request keys read once from the arguments; each one is sent only when it is non-empty.
     */
    private String orderNo,returnNo,replaceNo,expressCompanyAbb,shipOrderNumber;
    /**
     * Unlike the string keys these are always sent, and they are 0 when the argument is missing.
     */
    private int version,type;

    /**
     * The bundle keys read in initViews ("orderNo", "returnNo", "replaceNo", "expressCompanyAbb",
     * "shipOrderNumber", "version", "type", "newOrderItems") are the whole input contract of this
     * screen.
     */
    public static LogisticsInformationFragment newInstance(Bundle args) {
        LogisticsInformationFragment fragment = new LogisticsInformationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_logistics_information, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // The goods card is shown at once only when products were passed in; otherwise it stays
        // hidden until a reply brings an order item list.
        if (getArguments().containsKey("newOrderItems")) {
            binding.cvGoods.setVisibility(View.VISIBLE);
            newOrderItems = (ArrayList<OrderItemsBean>) getArguments().getSerializable("newOrderItems");
            // 物流需要显示产品
            ordersItemAdapter = new MallOrdersDetailItemAdapter(getActivity(), newOrderItems);
            ordersItemAdapter.setLofistics(true);
            binding.logisticsProductRecycler.setAdapter(ordersItemAdapter);
        } else {
            binding.cvGoods.setVisibility(View.GONE);
        }
        binding.includeToolbar.toolbar.setTitle("查看物流");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        if (getArguments().containsKey("orderNo")) {
            orderNo = getArguments().getString("orderNo");
        }
        if (getArguments().containsKey("returnNo")) {
            returnNo = getArguments().getString("returnNo");
        }
        if (getArguments().containsKey("replaceNo")) {
            replaceNo = getArguments().getString("replaceNo");
        }
        if (getArguments().containsKey("expressCompanyAbb")) {
            expressCompanyAbb = getArguments().getString("expressCompanyAbb");
        }
        if (getArguments().containsKey("shipOrderNumber")) {
            shipOrderNumber = getArguments().getString("shipOrderNumber");
        }
        // Bundle.getInt returns 0 for an absent key, so callers that omit version or type send 0.
        version = getArguments().getInt("version");
        type = getArguments().getInt("type");

        // The timeline adapter starts on the empty list; the reply later hands it a new list
        // through setData.
        adapter = new LogisticsInformationAdapter(_mActivity, logisticsTraces);
        binding.recyclerView.setAdapter(adapter);
        getLogisticsInformation();

        // The retry action calls the same request, which sends the field values read above again,
        // so a retry never changes the query.
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLogisticsInformation();
            }
        });
        binding.ivCopy.setOnClickListener(this);
        binding.btnService.setOnClickListener(this);
    }

    /**
     * Builds the parameter map from the stored fields, shows a blocking progress dialog and posts
     * to the logistics endpoint; both callbacks close the dialog first.
     */
    private void getLogisticsInformation() {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(orderNo)) {
            params.put("orderNo", orderNo);
        }
        if (!TextUtils.isEmpty(returnNo)) {
            params.put("returnNo", returnNo);
        }
        if (!TextUtils.isEmpty(replaceNo)) {
            params.put("replaceNo", replaceNo);
        }
        if (!TextUtils.isEmpty(expressCompanyAbb)) {
            params.put("expressCompanyAbb", expressCompanyAbb);
        }
        if (!TextUtils.isEmpty(shipOrderNumber)) {
            params.put("shipOrderNumber", shipOrderNumber);
        }
        params.put("version", version);
        params.put("type", type);
        ((BaseActivity) _mActivity).showProgressDialog("请稍等...");
        HttpHelper.getHelper().httpsMallAppShopPost("api/logistics/logistics", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                // A non-zero errcode only closes the dialog, so whatever the screen showed before
                // stays on screen.
                if (apiResult.getErrcode() == 0) {
                    if (binding.stateLayout != null) {
                        binding.stateLayout.showContentView();
                    }
                    // If parsing yields null the content view is still shown, with the previous
                    // data.
                    information = (LogisticsInformation) JsonUtil.JSONToObject(apiResult.getData(), LogisticsInformation.class);
                    if (information != null) {
                        // 包裹单号和物流公司
                        setShipAddress();
                        // 物流进度
                        logisticsTraces = information.getTraces();
                        // A missing trace list becomes an empty one so the address node can still
                        // be added and the list reversed.
                        if (logisticsTraces == null) {
                            logisticsTraces = new ArrayList<>();
                        }

                        // 增加一个显示发货地址的节点
                        // The adapter draws position 0 as the address row, so the node is kept
                        // while there are traces; with no address and no traces the list stays
                        // empty and the no-data hint shows.
                        LogisticsTraces traces = null;
                        if (!TextUtils.isEmpty(information.getShipAddress()) || logisticsTraces.size() > 0) {
                            traces = new LogisticsTraces();
                            traces.setAcceptStation(information.getShipAddress());
                        }
                        if (traces != null) {
                            logisticsTraces.add(traces);
                        }
                        // 数据反过来
                        Collections.reverse(logisticsTraces);

                        // Only a reply with neither an address nor any trace reaches the hint
                        // branch.
                        if (logisticsTraces != null && logisticsTraces.size() > 0) {
                            adapter.setData(logisticsTraces);
                        } else {
                            showHint("没有相关数据哦，请轻触屏幕重试！");
                        }
                        // 所有产品
                        if (information.getOrderItemList() != null && information.getOrderItemList().size() > 0) {
                            newOrderItems.clear();
                            newOrderItems.addAll(information.getOrderItemList());
                            binding.cvGoods.setVisibility(View.VISIBLE);
                            // An adapter exists here if products came in the arguments or an
                            // earlier reply built one; the first reply to create it also sets a
                            // linear layout manager on the product list.
                            if (ordersItemAdapter == null) {
                                binding.logisticsProductRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));
                                ordersItemAdapter = new MallOrdersDetailItemAdapter(getActivity(), newOrderItems);
                                // 物流需要显示产品
                                ordersItemAdapter.setLofistics(true);
                                binding.logisticsProductRecycler.setAdapter(ordersItemAdapter);
                            } else {
                                ordersItemAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int i) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                // Network failure swaps in the empty view with a retry hint; tapping it re-runs
                // the request.
                showHint("加载失败，请轻触屏幕重试！");
            }
        });
    }

    /**
     * The empty view's tap action is the retry set in initViews, so each hint here is also a retry
     * prompt.
     */
    private void showHint(String hint) {
        if (binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(hint);
        }
    }


    // 显示物流公司和单号
    private void setShipAddress() {
        // The company text is only replaced when non-empty, so an empty value keeps the text set
        // before. An empty tracking code hides both its label and the copy icon, so copy is only
        // reachable when a code is shown.
        if (information != null) {
            if (!TextUtils.isEmpty(information.getExpCompany())) {
                binding.tvLogisticsCompany.setText(information.getExpCompany());
            }
            if (!TextUtils.isEmpty(information.getLogisticCode())) {
                binding.tvTrackingNumberName.setVisibility(View.VISIBLE);
                binding.ivCopy.setVisibility(View.VISIBLE);
                binding.tvTrackingNumber.setText(information.getLogisticCode());
            } else {
                binding.tvTrackingNumberName.setVisibility(View.GONE);
                binding.ivCopy.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches the two click targets by view id, as both register this fragment as their
        // listener.
        int id = v.getId();
        if (id == R.id.iv_copy) {
            copy();
        } else if (id == R.id.btn_service) {
            showDialog("是否拨打客服电话");
        }
    }

    /**
     * Copies the text shown in the tracking-number view, not the field in information, so it
     * matches what the user sees.
     */
    private void copy() {
        ClipboardManager cm = (ClipboardManager) _mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(binding.tvTrackingNumber.getText());

        ToastUtil.show(_mActivity, "复制成功！");
    }

    /**
     * The dialog cannot be dismissed by tapping outside; its cancel listener does nothing itself,
     * and only the confirm button leads to callService.
     */
    public void showDialog(String message) {
        new OrderDialogBuilder(_mActivity)
                .title("温馨提示")
                .message(message)
                .cancelText("取消")
                .sureText("拨打")
                .setCancelable(false)
                .setCancelOnClickListener(new View.OnClickListener() {    //取消
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setSureOnClickListener(new View.OnClickListener() {      //拨打
                    @Override
                    public void onClick(View v) {
                        callService();
                    }
                })
                .build().show();
    }

    private void callService() {
        Intent intent = new Intent();
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is required.
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + SPUtil.getString("OMG_serviceTel")));
        startActivity(intent);
    }
}
