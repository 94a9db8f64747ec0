/*
 * Shows the shareholder's no-charge point summary under a collapsing toolbar, loaded from
 * api/user/noChargeInfo when the view is created and again on pull-to-refresh. The parsed Point is
 * kept in a field and drives three views: the available-amount text, a two-row record list whose
 * rows open withdrawal or consume history, and a merchant list whose rows open a per-merchant
 * award list. showData rebuilds both lists from whichever Point arrived last. The toolbar's back
 * icon pops this fragment, and textView2 opens the withdrawal preparation screen.
 */
package com.tn.omg.common.app.fragment.point.shareholder;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.point.MerchentPointNoChargeListAdapter;
import com.tn.omg.common.app.adapter.point.PointStatusListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.point.ConsumeRecordFragment;
import com.tn.omg.common.app.fragment.point.WithdrawalNoChargePrepareFragment;
import com.tn.omg.common.app.fragment.point.WithdrawalRecordManageFragment;
import com.tn.omg.common.databinding.FragmentPointNochargeBinding;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.point.MerchantPoint;
import com.tn.omg.common.model.point.Point;
import com.tn.omg.common.model.point.PointStatus;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is also the click listener for the two toolbar views registered in toolBarView.
 */
public class ShopShareholderMainFragment extends BaseFragment  implements View.OnClickListener {
    FragmentPointNochargeBinding binding;
    /**
     * These label constants serve two roles: they are the row names, and the item click handler
     * matches against them, so changing one changes both the row label and where the row leads.
     */
    public static final String TAG_CONSUME_NO_CHARGE = "消费记录";
    public static final String TAG_WITHDRAW = "兑换记录";

    private User user;
    private Point point;
    /**
     * Backing list for the record ListView; it is cleared and refilled on every showData, so a
     * refresh does not duplicate rows.
     */
    List<PointStatus> list = new ArrayList<>();

    public static ShopShareholderMainFragment newInstance() {
        ShopShareholderMainFragment pointFragment = new ShopShareholderMainFragment();
        return pointFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; the root is then wrapped
        // by attachToSwipeBack before it is returned.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_point_nocharge,
                container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    // 加载网络数据
    private void initView() {
        toolBarView();
        // 刷新
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetData();
            }
        });

        ((BaseActivity)_mActivity).showProgressDialog("请稍候...");
        // The blocking progress dialog is shown only for this first load; pull-to-refresh loads
        // rely on the swipe spinner, and both paths close the dialog in the response handler.
        doGetData();
    }

    private void toolBarView() {
        final int bannerViewHeight = DisplayUtils.dp2px(180);
        final int toolBarViewHeight = DisplayUtils.dp2px(56);
        // The status bar height is added only when the enterStatusEnable preference is true;
        // otherwise it contributes 0.
        final int statusHeight = (SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0);
        // The trigger mixes dp-converted heights with 50 raw pixels. Example at density 2 with no
        // status height: 112 + 0 + 50 = 162.
        final int scrimVisibleHeightTrigger = toolBarViewHeight + statusHeight + 50;
        binding.tvTitle.setText("投资收益");
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.textView2.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);

        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // tvTitle's selected state records which color scheme is active, so each branch
                // fires once per crossing rather than on every offset callback. i is 0 when the
                // bar is fully expanded and goes negative as it collapses. With banner 360 and
                // trigger 162, the dark scheme applies once i < -198 and white returns once i >
                // -198. At exactly -198 neither branch runs.
                if (binding.tvTitle.isSelected() && scrimVisibleHeightTrigger < bannerViewHeight + i) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.textView2.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if (!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger > bannerViewHeight + i) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.textView2.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                }
            }
        });
        // Both views route to onClick below, which tells them apart by identity.
        binding.textView2.setOnClickListener(this);
        binding.imgRight.setOnClickListener(this);
    }

    /**
     * Fetches the no-charge info with the shared header. The callback stops the spinner and closes
     * the dialog on both success and failure, so neither stays up.
     */
    private void doGetData() {
        HttpHelper.getHelper().httpsAppUserGet("api/user/noChargeInfo", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                binding.swipeRefreshLayout.setRefreshing(false);
                ((BaseActivity)_mActivity).closeProgressDialog();
                // A non-zero errcode is ignored silently, which leaves the previously rendered
                // Point and views in place.
                if (apiResult.getErrcode() == 0) {
                    // The new Point replaces the field before showData reads it, and the merchant
                    // click handler also reads this field at click time.
                    point = JsonUtil.toObject(apiResult.getData(), Point.class);
                    showData();
                }
            }

            @Override
            public void onFailed(int status) {
                binding.swipeRefreshLayout.setRefreshing(false);
                ((BaseActivity)_mActivity).closeProgressDialog();
            }
        });
    }

    private void showData() {
        // The available amount is canCarryPointNoCharge minus the locked paying amount when that
        // is present, shown with two decimals. For example, 100 - 30.505 = 69.495, which
        // ROUND_HALF_DOWN turns into 69.49 because a tie rounds toward zero.
        if (point.getCanCarryPointNoCharge() != null) {
            BigDecimal am = null;
            if(point.getCanCarryPointNoCharge() == null) am = new BigDecimal(0);
            else am = point.getCanCarryPointNoCharge();

            if (point.getLockedPayingCanCarryPointNoCharge() != null) {
                am = am.subtract(point.getLockedPayingCanCarryPointNoCharge());
            }
            binding.tvCanChangePointNoCharge.setText(am.setScale(2, BigDecimal.ROUND_HALF_DOWN) + "");
        } else {
            // Without a can-carry amount, the text is a plain 0 rather than 0.00.
            binding.tvCanChangePointNoCharge.setText("0");
        }

        // 记录列表
        list.clear();
        // Row order is fixed: the withdrawal total comes first and the consume total second, both
        // rounded to two decimals with half-down ties.
        list.add(new PointStatus(TAG_WITHDRAW, point.getAllWithdrawalNoCharge().setScale(2, BigDecimal.ROUND_HALF_DOWN) + ""));
        list.add(new PointStatus(TAG_CONSUME_NO_CHARGE, point.getAllConsumePointNoCharge().setScale(2, BigDecimal.ROUND_HALF_DOWN) + ""));
        // A new adapter is created on every showData, replacing the previous one rather than
        // notifying it.
        PointStatusListAdapter adapter = new PointStatusListAdapter(_mActivity, list);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                PointStatus status = list.get(i);
                // Routing uses contains on the row name rather than the position, so it follows
                // the label constants. Each target fragment receives its own bundle key, pointType
                // or mainJumpType, set to 1.
                if (status.getName().contains(TAG_WITHDRAW)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pointType", 1);
                    nextFragment(WithdrawalRecordManageFragment.newInstance(bundle));
                }else if (status.getName().contains(TAG_CONSUME_NO_CHARGE)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("mainJumpType", 1);
                    nextFragment(ConsumeRecordFragment.newInstance(bundle));
                }
            }
        });

        // 下面商家列表
        MerchentPointNoChargeListAdapter merchentListAdapter = new MerchentPointNoChargeListAdapter(_mActivity, point.getMerchantAmounts());
        binding.listView2.setAdapter(merchentListAdapter);
        binding.listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the same merchant list that was handed to the adapter, so the
                // clicked MerchantPoint is passed on as a Serializable under the SHAREHOLDER key.
                MerchantPoint merchantPoint = point.getMerchantAmounts().get(i);
                Bundle bundle = new Bundle();
                bundle.putSerializable("SHAREHOLDER", merchantPoint);
                nextFragment(ShopShareHolerAwardListFragment.newInstance(bundle));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the bound instances.
        if (v == binding.imgRight) {
            pop();
        } else if (v == binding.textView2) {
            nextFragment(WithdrawalNoChargePrepareFragment.newInstance());
        }
    }

}
