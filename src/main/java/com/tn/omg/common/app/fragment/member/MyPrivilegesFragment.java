/*
 * Shows the signed-in user's member privileges. It first loads the user and balance, then loads
 * the privilege list for that user's member level, and renders the list in a RecyclerView whose
 * header shows the title, validity dates, balance and annual spending progress. Pull-to-refresh
 * repeats the same two-step load and rebuilds the list. The bottom buttons lead to the pre-apply
 * screen or the QR code screen depending on the user's level. A PaySuccessViewCloseEvent makes
 * this screen pop itself 150 ms later.
 */
package com.tn.omg.common.app.fragment.member;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.member.PrivilegeRecyclerAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.account.MyQrCodeFragment;
import com.tn.omg.common.constants.SystemConstants;
import com.tn.omg.common.databinding.FragmentMemberPrivilegeMyBinding;
import com.tn.omg.common.databinding.HeaderMemberPrivilegeBinding;
import com.tn.omg.common.event.PaySuccessViewCloseEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.member.ApplayPrivilegeMemberBody;
import com.tn.omg.common.model.member.PrivilegeMember;
import com.tn.omg.common.model.point.Point;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.JsonUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyPrivilegesFragment extends BaseFragment implements View.OnClickListener {

    FragmentMemberPrivilegeMyBinding binding;
    /**
     * Inflated once in initViews and reused as the adapter header by every showData call, so a
     * refresh updates the same header views.
     */
    HeaderMemberPrivilegeBinding headerBinding;
    private User user;
    /**
     * Holds the latest balance response. user is taken from it, and showData and its helpers read
     * both after each load.
     */
    private Point point;
    /**
     * Still null if the first privilege request fails or returns a nonzero errcode. On a refresh
     * the previous list is kept in that case. The header counts treat null as 0.
     */
    private List<PrivilegeMember> privilegeMembers;
    private List<PrivilegeMember> shareholderPrivilege;
    private List<ApplayPrivilegeMemberBody> memberBodys;

    public static MyPrivilegesFragment newInstance(Bundle bundle) {
        MyPrivilegesFragment fragment = new MyPrivilegesFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_member_privilege_my, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        getMemberApplayInfo();
        // Inflated with no parent so that showData can hand its root to the adapter as the header
        // view.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity),
                R.layout.header_member_privilege, null, false);
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                                                           android.R.color.holo_green_light,
                                                           android.R.color.holo_red_light,
                                                           android.R.color.holo_orange_light);

        // A refresh reuses the full two-step load. Every path of that load stops the spinner,
        // either in showData or in the failure branches.
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMemberApplayInfo();
            }
        });
    }

    /**
     * 先取用户和余额（api/user/simpleDynamicInfo），再取该会员等级的特权，两者都到了才显示。
     */
    private void getMemberApplayInfo() {
        HttpHelper.getHelper().httpsAppUserGet("api/user/simpleDynamicInfo", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    point = JsonUtil.toObject(result.getData(), Point.class);
                    user = point.getUser();
                    // The second request depends on the level returned by the first, so the two
                    // must run in this order; for example, level 3 requests
                    // "api/privilege/member/queryForType?type=3".
                    HttpHelper.getHelper().httpsAppUserGet(String.format("api/privilege/member/queryForType?type=%s", user.getMemberLevel()), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                        @Override
                        public void onSuccess(ApiResult result) {
                            if (result.getErrcode() == 0) {
                                privilegeMembers = JsonUtil.toList(result.getData(), PrivilegeMember.class);
                            }
                            // showData runs after both the success and the failure of the
                            // privilege request, so the header is still shown when only the list
                            // could not be loaded.
                            showData();
                        }

                        @Override
                        public void onFailed(int statusCode) {
                            showData();
                        }
                    });
                } else {
                    ((BaseActivity) _mActivity).closeProgressDialog();
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailed(int statusCode) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 等级 3 为铂金、其余为钻石；会员未过期时显示有效期、余额和年消费，过期时显示重新申请。底部按钮的去向见 onClick。
     */
    private void showData() {
        ((BaseActivity) _mActivity).closeProgressDialog();
        binding.swipeRefreshLayout.setRefreshing(false);
        // A new adapter and layout manager are created each time, so a refresh replaces the list
        // instead of updating it.
        PrivilegeRecyclerAdapter adapter = new PrivilegeRecyclerAdapter(_mActivity, privilegeMembers);
        adapter.setHeaderView(headerBinding.getRoot());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.recyclerView.setAdapter(adapter);
        binding.btnUp.setOnClickListener(this);
        binding.btnPlatinum.setOnClickListener(this);
        binding.btnDiamond.setOnClickListener(this);
        String memer = getString(user.getMemberLevel() == 3 ? R.string.member_level_1 : R.string.member_level_2);
        // A null expiry date counts as expired, and so does an expiry equal to the current time,
        // because after() is strict.
        if (user.getMemberExpiryDate() != null && user.getMemberExpiryDate().after(new Date())) {
            memberValid(memer);
            showUserConsumeInfo();
        } else {
            memberInvalid(memer);
        }
    }

    private void showUserConsumeInfo() {
        // MODE <= 0 shows full timestamps; any other mode shows dates only. In both cases the
        // formatted expiry text is appended to the pattern used for the create time, so one call
        // yields "start-end".
        if (SystemConstants.MODE <= 0) {
            headerBinding.tvTime.setText(
                    DateUtil.format(user.getMemberCreateTime(), "yyyy年MM月dd日 HH:mm:ss-" +
                            DateUtil.format(user.getMemberExpiryDate(),
                                            "yyyy年MM月dd日 HH:mm:ss")));
        } else {
            headerBinding.tvTime.setText(
                    DateUtil.format(user.getMemberCreateTime(), "yyyy年MM月dd日-" +
                            DateUtil.format(user.getMemberExpiryDate(), "yyyy年MM月dd日")));
        }

        // Balance = non-withdrawable + withdrawable − both locked amounts, with each null counted
        // as 0. For example, 100 + 50.5 − 20 − 0 shows "余额:130.50". ROUND_DOWN truncates, so 1.239
        // shows as 1.23.
        BigDecimal balance = BigDecimal.valueOf(0);
        if (point.getNoWithdrawBalance() != null) {
            balance = point.getNoWithdrawBalance();
        }
        if (point.getCanWithdrawBalance() != null) {
            balance = balance.add(point.getCanWithdrawBalance());
        }
        if (point.getLockedPayingNoWithdrawBalance() != null) {
            balance = balance.subtract(point.getLockedPayingNoWithdrawBalance());
        }
        if (point.getLockedPayingCanWithdrawBalance() != null) {
            balance = balance.subtract(point.getLockedPayingCanWithdrawBalance());
        }
        headerBinding.tvBalance.setVisibility(View.VISIBLE);
        headerBinding.tvBalance
                .setText("余额:" + balance.setScale(2, BigDecimal.ROUND_DOWN));

        headerBinding.tvPayAmount
                .setText("年消费:" + user.getConsumeAmount().setScale(2, BigDecimal.ROUND_DOWN));
        // Both amounts are scaled by 100 so that cents count toward the integer progress bar:
        // annual 1000 and consumed 250.75 give max 100000 and progress 25075. Anything below a
        // cent is truncated.
        headerBinding.progressbar.setMax(
                user.getAnnualConsumption().multiply(BigDecimal.valueOf(100)).intValue());
        headerBinding.progressbar
                .setProgress(user.getConsumeAmount().multiply(BigDecimal.valueOf(100)).intValue());

        headerBinding.llMemberTip.setVisibility(View.VISIBLE);
    }

    private void memberValid(String memer) {
        binding.includeToolbar.toolbar.setTitle(memer + "会员特权");
        headerBinding.tvTitle
                .setText(String.format(getString(R.string.member_privilege), memer,
                                       "" + (privilegeMembers == null ? 0 : privilegeMembers.size())));
        headerBinding.tvPayTip
                .setText(String.format(getString(R.string.member_consume_tip),
                                       user.getAnnualConsumption().doubleValue() + "", memer));
    }

    /**
     * Used for expired or missing memberships. It hides the platinum row and relabels the diamond
     * button "重新申请". The time and balance fields are not filled in this case.
     */
    private void memberInvalid(String memer) {
        binding.includeToolbar.toolbar.setTitle("会员特权");
        headerBinding.tvTitle
                .setText(String.format(getString(R.string.privilege_uneffective_title), "" +
                        (privilegeMembers == null ? 0 : privilegeMembers.size())));
        binding.llPlatinum.setVisibility(View.GONE);
        binding.llDiamond.setVisibility(View.VISIBLE);
        binding.btnDiamond.setText("重新申请");
        binding.btnDiamond.setOnClickListener(this);
        headerBinding.tvPayTip
                .setText(String.format(getString(R.string.member_uneffective_tip),
                                       user.getAnnualConsumption().doubleValue() + "", memer));
        headerBinding.tvPayTip.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));

    }

    @Override
    public void onClick(View view) {
        // Buttons are matched by view id. btn_up always opens the pre-apply screen with null
        // arguments. btn_diamond opens the pre-apply screen only for level 0 and the QR code
        // screen for any other level. btn_platinum always opens the QR code screen.
        if (view.getId() == R.id.btn_up) {
            nextFragment(MemberPreApplyFragment.newInstance(null));
        } else if (view.getId() == R.id.btn_diamond) {
            if (user.getMemberLevel() == 0) {

                Bundle bundle = new Bundle();
                bundle.putInt("mainJumpType", 0);
                nextFragment(MemberPreApplyFragment.newInstance(bundle));
            } else {
                nextFragment(MyQrCodeFragment.newInstance());
            }
        } else if (view.getId() == R.id.btn_platinum) {

            nextFragment(MyQrCodeFragment.newInstance());
        }
    }

    /**
     * The 150 ms delay is longer than the payment screen's 1 ms and MemberPreApplyFragment's 20
     * ms, so the screens above this one pop first.
     */
    @Subscribe
    public void PaySuccessViewCloseEvent(PaySuccessViewCloseEvent e) {
        binding.btnUp.postDelayed(new Runnable() {
            @Override
            public void run() {
                pop();
            }
        }, 150);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
