/*
 * Shows the user's withdrawable point balances and opens the matching withdrawal form. Creating
 * the view registers the fragment on the EventBus and requests the withdrawal preparation data
 * with no parameters. A reply with error code 0 is parsed into prepare and drawn by showData,
 * which subtracts locked amounts to get net balances and decides which balance rows are visible.
 * Tapping a row opens the prepare fragment for that row, and each WithdrawalSuccessEvent repeats
 * the request so the totals refresh. The registration made in initView is undone in onDestroyView,
 * so each created view has one matching unregister.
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
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentWithdrawalMainBinding;
import com.tn.omg.common.event.point.WithdrawalSuccessEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.point.WithdrawPrepare;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WithdrawalMainFragment extends BaseFragment implements View.OnClickListener {

    public static WithdrawalMainFragment newInstance() {
        WithdrawalMainFragment fragment = new WithdrawalMainFragment();
        return fragment;
    }

    private FragmentWithdrawalMainBinding binding;
    private WithdrawPrepare prepare;
    /**
     * Net withdrawable balance shown in tvPoint: the general balance minus its locked part, plus
     * the net recommendation income.
     */
    private BigDecimal canCarryPoint;
    private BigDecimal canCarryPointNoCharge;
    private BigDecimal canStorekeeperManagerIncome;//店长收入
    /**
     * Recommendation income minus its locked part; it is assigned only when the reply carries
     * recommendation income.
     */
    private BigDecimal recommendIncomeCanCarryPoint;
    private User user;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_withdrawal_main, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    /**
     * Runs once per created view. It registers with EventBus, which onDestroyView reverses, and
     * starts the first data request.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        binding.includeToolbar.toolbar.setTitle("提现");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        doGetPrepare();
    }

    /**
     * On a non-zero error code or a failed request the screen keeps whatever it last showed,
     * because showData is reached only on success.
     */
    private void doGetPrepare() {
        HttpHelper.getHelper().httpsAppUserGet("api/point/withdrawal/prepare",
                HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            prepare = JsonUtil.toObject(result.getData(), WithdrawPrepare.class);
                            showData();
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                }
        );
    }

    private void showData() {
        if (prepare.getCanCarryPoint() != null) {
            // A null locked amount counts as zero. Example: 250 available with 50 locked, plus
            // recommendation income 30 with 10 locked, gives 200 + 20 = 220, shown as 220.00.
            canCarryPoint = prepare.getCanCarryPoint().subtract((prepare.getLockedPayingCanCarryPoint() == null ? new BigDecimal(0) : prepare.getLockedPayingCanCarryPoint()));
            if (prepare.getRecommendIncomeCanCarryPoint() != null) {//加上推荐收入可提现部分
                recommendIncomeCanCarryPoint = prepare.getRecommendIncomeCanCarryPoint().subtract((prepare.getLockedPayingRecommendIncomeCanCarryPoint() == null ? new BigDecimal(0) : prepare.getLockedPayingRecommendIncomeCanCarryPoint()));
            }
            canCarryPoint = canCarryPoint.add((recommendIncomeCanCarryPoint == null ? new BigDecimal(0) : recommendIncomeCanCarryPoint));
            // ROUND_UP rounds away from zero at two decimals, so 100.001 displays as 100.01.
            binding.tvPoint.setText(canCarryPoint.setScale(2, BigDecimal.ROUND_UP) + "");
        } else {
            binding.tvPoint.setText("0");
        }
        binding.llPoint.setVisibility(View.VISIBLE);
        user = AppContext.getUser_2();
        // Whatever the shareholder and sponsor flags say, the no-charge row ends up visible only
        // when the net no-charge balance is above zero; every other path hides it.
        if ((user.getShareholder() != null && user.getShareholder()) || (user.getSponsor() != null && user.getSponsor()) || (prepare.getCanCarryPointNoCharge() != null)) {
            // compareTo(...) != 1 means the amount is zero or negative.
            if (!(user.getShareholder() != null && user.getShareholder()) && !(user.getSponsor() != null && user.getSponsor())
                    && (prepare.getCanCarryPointNoCharge() == null || prepare.getCanCarryPointNoCharge().compareTo(new BigDecimal(0)) != 1)) {
                binding.llPointNoChargeParent.setVisibility(View.GONE);
            } else {
                binding.llPointNoChargeParent.setVisibility(View.VISIBLE);
                binding.line.setVisibility(View.VISIBLE);
                canCarryPointNoCharge = prepare.getCanCarryPointNoCharge() == null ? null
                        : prepare.getCanCarryPointNoCharge().subtract((prepare.getLockedPayingCanCarryPointNoCharge() == null ? new BigDecimal(0) : prepare.getLockedPayingCanCarryPointNoCharge()));
                // doubleValue is used only for the sign test; the shown text comes from the
                // BigDecimal itself.
                if (canCarryPointNoCharge != null && canCarryPointNoCharge.doubleValue() > 0) {
                    binding.tvPointNoCharge.setText("" + canCarryPointNoCharge.setScale(2, BigDecimal.ROUND_UP));
                } else {
                    binding.llPointNoChargeParent.setVisibility(View.GONE);
                }
            }
        } else {
            binding.tvPointNoCharge.setText("0");
            binding.llPointNoChargeParent.setVisibility(View.GONE);
        }
        // The store-manager income row is hidden on every render.
        binding.llStorekeeperManagerIncomeParent.setVisibility(View.GONE);

        // Listeners are attached only after data arrives, so the rows do nothing before the first
        // successful reply.
        binding.llPoint.setOnClickListener(this);
        binding.llPointNoChargeParent.setOnClickListener(this);
        binding.llStorekeeperManagerIncomeParent.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Compares the clicked view against the bound rows; each row opens its own withdrawal form
        // on top of this screen.
        if (view == binding.llPoint) {
            nextFragment(WithdrawalPrepareFragment.newInstance());
        } else if (view == binding.llPointNoChargeParent) {
            nextFragment(WithdrawalNoChargePrepareFragment.newInstance());
        } else if (view == binding.llStorekeeperManagerIncomeParent) {
            nextFragment(WithdrawalStorekeeperIncomePrepareFragment.newInstance());
        }
    }

    /**
     * WithdrawalNoChargePrepareFragment posts this event after a withdrawal succeeds; fetching
     * again updates the balances shown here.
     */
    @Subscribe
    public void onWithdrawalSuccessEvent(WithdrawalSuccessEvent event) {
        doGetPrepare();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
