/*
 * Shows the outcome of a mall payment for the orderNo passed in the arguments by asking the server
 * for the pay result and drawing an icon, a message and a toolbar title for it. initViews reads
 * orderNo and the optional come value, starts the query, and wires three buttons: view orders,
 * back to the mall home, and refresh, which repeats the query. A progress dialog opens before each
 * request and closes in both callbacks. The view-orders button either pops back with a refresh
 * event for tab 0 when come is non-empty, or replaces this screen with the order manager opened on
 * tab 0.
 */
package com.tn.omg.common.app.fragment.mall;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentMallPaySuccessBinding;
import com.tn.omg.common.event.mall.MallOrdersRefreshEvent;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果
 */
public class MallPaySuccessFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Null unless the arguments carry a come key; any non-empty value makes the order button pop
     * back instead of opening a new order screen.
     */
    private String come;
    FragmentMallPaySuccessBinding binding;
    private String orderNo;

    public static MallPaySuccessFragment newInstance(Bundle bundle){
        MallPaySuccessFragment fragment = new MallPaySuccessFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mall_pay_success, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews(){
        binding.toolbar.setTitle("付款结果");
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        orderNo = getArguments().getString("orderNo");
        if(getArguments().containsKey("come")){
            come = getArguments().getString("come");
        }
        getPayResult();
        binding.tvOrderReview.setOnClickListener(this);
        binding.tvBackHomepage.setOnClickListener(this);
        binding.tvRefresh.setOnClickListener(this);
    }

    //获取支付结果
    private void getPayResult(){
        ((BaseActivity)_mActivity).showProgressDialog("请稍候...");
        // orderNo is inserted as is, so orderNo 123 gives api/order/queryPayResult?orderNo=123.
        String url = String.format("api/order/queryPayResult?orderNo=%s", orderNo);
        HttpHelper.getHelper().httpsMallAppShopGet(url, HeaderHelper.getHeader(), null, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult throughData) {
                ((BaseActivity)_mActivity).closeProgressDialog();
                // An errcode of 0 means the query itself worked; the data string then holds a
                // status code that is mapped below.
                if (throughData.getErrcode() == 0) {
                    String payStuta = throughData.getData();
                    // Status 0 shows failure, 1 shows success, 2 shows in progress with the
                    // success icon, and 3 shows query failed; an empty status or any other value
                    // leaves the screen unchanged.
                    if (!TextUtils.isEmpty(payStuta)) {
                        if (payStuta.equals("0")) {
                            binding.ivPayStatus.setBackground(_mActivity.getResources().getDrawable(R.drawable.ic_pay_wrong));
                            binding.tvPayStatus.setText("支付失败！");
                            binding.toolbar.setTitle("支付失败");
                        } else if (payStuta.equals("1")) {
                            binding.ivPayStatus.setBackground(_mActivity.getResources().getDrawable(R.drawable.ic_pay_success));
                            binding.tvPayStatus.setText("支付成功！");
                            binding.toolbar.setTitle("支付成功");
                        } else if (payStuta.equals("2")) {
                            binding.ivPayStatus.setBackground(_mActivity.getResources().getDrawable(R.drawable.ic_pay_success));
                            binding.tvPayStatus.setText("支付中！");
                            binding.toolbar.setTitle("支付中");
                        } else if (payStuta.equals("3")) {
                            binding.ivPayStatus.setBackground(_mActivity.getResources().getDrawable(R.drawable.ic_pay_wrong));
                            binding.tvPayStatus.setText("查询失败！");
                            binding.toolbar.setTitle("查询失败");
                        }
                    }
                } else {
                    // A non-zero errcode shows the failure icon and text but keeps the toolbar
                    // title already set.
                    binding.ivPayStatus.setBackground(_mActivity.getResources().getDrawable(R.drawable.ic_pay_wrong));
                    binding.tvPayStatus.setText("支付失败！");
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity)_mActivity).closeProgressDialog();
                // A network or HTTP failure is shown the same way as a failed payment; the refresh
                // button can query again.
                binding.ivPayStatus.setBackground(_mActivity.getResources().getDrawable(R.drawable.ic_pay_wrong));
                binding.tvPayStatus.setText("支付失败！");
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_order_review) {
            // A non-empty come means an order screen is already below this one, so it is told to
            // refresh tab 0 and this screen pops back to it.
            if(!TextUtils.isEmpty(come)){
                EventBus.getDefault().post(new MallOrdersRefreshEvent(0));
                pop();
            }else{
                Bundle bundle = new Bundle();
                bundle.putInt("position",0);
                bundle.putBoolean("isClose",false);
                // nextFragmentWithPop swaps this result screen for a new order manager; position 0
                // with isClose false opens the first order tab.
                nextFragmentWithPop(MallOrdersManageFragment.newInstance(bundle));
            }
        } else if (id == R.id.tv_back_homepage) {
            // Replaces this result screen with the mall home screen.
            nextFragmentWithPop(MallMainFragment.newInstance());
        } else if (id == R.id.tv_refresh) {
            // Repeats the query for the same orderNo, reopening the progress dialog.
            getPayResult();
        }
    }
}
