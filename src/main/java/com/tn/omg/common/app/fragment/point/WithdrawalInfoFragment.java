/*
 * Fetches one withdrawal by the id in the "bank_card" argument from api/point/withdrawal/{id} and
 * fills a detail screen. The screen shows the withdrawal number, status, bank card holder details,
 * the requested amount and fee for whichever account kind has a positive amount, any withheld tax,
 * and the amount actually paid. Only a response with errcode 0 is rendered. Otherwise the layout
 * keeps its defaults.
 */
package com.tn.omg.common.app.fragment.point;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentWithdrawalInfoBinding;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.point.Withdraw;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.MyUtils;

import java.math.BigDecimal;

public class WithdrawalInfoFragment extends BaseFragment {
    FragmentWithdrawalInfoBinding binding;
    Withdraw withdraw;
    private User user;
    /**
     * Bundle.getLong returns 0 when "bank_card" is absent. The value is used only as the last path
     * segment of the detail request.
     */
    private long bId;

    public static WithdrawalInfoFragment newInstance(Bundle bundle) {
        WithdrawalInfoFragment fragment = new WithdrawalInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_withdrawal_info, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        bId = getArguments().getLong("bank_card");
        user = AppContext.getUser_2();
        binding.includeToolbar.toolbar.setTitle("提现详情");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        doGetData();
    }

    private void doGetData() {
        // A long formatted with %s gives its decimal digits, so an id of 42 requests
        // "api/point/withdrawal/42".
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/point/withdrawal/%s", bId), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    withdraw = JsonUtil.toObject(result.getData(), Withdraw.class);
                    showData();
                }
            }

            @Override
            public void onFailed(int statusCode) {

            }
        });
    }

    private void showData() {
        binding.tvWithdrawNo.setText(withdraw.getWithdrawalNo());
        // Status codes 0 to 3 choose the label. Any other value leaves tvStatus as laid out. Only
        // status 3 reveals llReason, filled with the failure reason.
        switch (withdraw.getStatus()) {
            case 0:
                binding.tvStatus.setText("申请中");
                break;
            case 1:
                binding.tvStatus.setText("受理中");
                break;
            case 2:
                binding.tvStatus.setText("已完成");
                break;
            case 3:
                binding.tvStatus.setText("提现失败");
                binding.llReason.setVisibility(View.VISIBLE);
                binding.tvReason.setText(withdraw.getFailReason());
                break;
        }
        // The response is expected to include a bank card object. Its holder name, contact phone
        // and bank name are shown.
        binding.tvNickName.setText(withdraw.getPointBankCard().getName());
        binding.tvPhone.setText(withdraw.getPointBankCard().getFinancialContactsTel());
        binding.tvBankName.setText(withdraw.getPointBankCard().getBankName());
        // The branches are tried in order, and only the first account kind with a positive amount
        // is shown. If none is positive, tvPoint and the fee row keep their defaults. compareTo
        // returning 1 means the value is greater than zero.
        if ((withdraw.getAmount() != null && withdraw.getAmount().compareTo(new BigDecimal(0)) == 1)
                || (withdraw.getAmountRecommendIncome() != null && withdraw.getAmountRecommendIncome().compareTo(new BigDecimal(0)) == 1)) {
            binding.textView.setText(String.format("申请%s", AppContext.getContext().getString(R.string.PayPoint_withdrawal)));
            BigDecimal d1 = withdraw.getAmount() == null ? new BigDecimal(0) : withdraw.getAmount();
            BigDecimal d2 = withdraw.getAmountRecommendIncome() == null ? new BigDecimal(0) : withdraw.getAmountRecommendIncome();
            // A null part counts as zero. An amount of 100 with recommend income of 20 shows 120.
            BigDecimal point = d1.add(d2);
            binding.tvPoint.setText(MyUtils.getBigDecimalVal(point));
            // getPoundage is read without a null check in this branch, so the response must carry
            // it. A fee of 2 plus a recommend-income fee of 0.5 shows 2.5.
            if (withdraw.getPoundage().doubleValue() > 0 || (withdraw.getPoundageRecommendIncome() != null && withdraw.getPoundageRecommendIncome().doubleValue() > 0)) {
                binding.llPoundage.setVisibility(View.VISIBLE);
                BigDecimal p1 = withdraw.getPoundage();
                BigDecimal p2 = withdraw.getPoundageRecommendIncome() == null ? new BigDecimal(0) : withdraw.getPoundageRecommendIncome();
                BigDecimal poundage = p1.add(p2);
                binding.tvPoundage.setText(MyUtils.getBigDecimalVal(poundage));
            }
        } else if (withdraw.getAmountNoCharge() != null && withdraw.getAmountNoCharge().doubleValue() > 0) {
            binding.textView.setText(String.format("申请%s", AppContext.getContext().getString(R.string.PayPointNoCharge_withdrawal)));
            binding.tvPoint.setText(MyUtils.getBigDecimalVal(withdraw.getAmountNoCharge()));
            // This branch expects a non-null no-charge fee. The fee row appears only when that fee
            // is positive.
            if (withdraw.getPoundageNoCharge().doubleValue() > 0) {
                binding.llPoundage.setVisibility(View.VISIBLE);
                binding.tvPoundage.setText(MyUtils.getBigDecimalVal(withdraw.getPoundageNoCharge()));
            }
        } else if (withdraw.getAmountStorekeeperManagerIncome() != null && withdraw.getAmountStorekeeperManagerIncome().doubleValue() > 0) {
            binding.textView.setText(String.format("申请%s", AppContext.getContext().getString(R.string.operator_revenue_withdrawal)));
            binding.tvPoint.setText(MyUtils.getBigDecimalVal(withdraw.getAmountStorekeeperManagerIncome()));
            // Likewise, this branch expects a non-null storekeeper-manager fee, and the row is
            // shown only when it is above zero.
            if (withdraw.getPoundageStorekeeperManagerIncome().doubleValue() > 0) {
                binding.llPoundage.setVisibility(View.VISIBLE);
                binding.tvPoundage.setText(MyUtils.getBigDecimalVal(withdraw.getPoundageStorekeeperManagerIncome()));
            }
        }
        // This is checked separately from the amount branches, so the tax row can appear alongside
        // any account kind.
        if (withdraw.getWithholdingTax().doubleValue() > 0) {  //个人所得税
            binding.llWithholdingTax.setVisibility(View.VISIBLE);
            binding.tvWithholdingTax.setText(MyUtils.getBigDecimalVal(withdraw.getWithholdingTax()));
        }
        // The paid amount is displayed exactly as returned, not recomputed here from the amount
        // minus the fee and tax.
        binding.tvRealPoint.setText(MyUtils.getBigDecimalVal(withdraw.getRealAmount()));
    }
}
