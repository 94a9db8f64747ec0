/*
 * Shows four lifetime totals (consumption rewards plus gifted points, recommendation rewards,
 * withdrawals and consumption) and a hint about reaching the next base, from a Point the parent
 * supplies. The Point arrives through setPoint before the view exists or through a PointGetEvent
 * afterwards. initView draws from an already set p, onPointGetEvent redraws or zeroes the totals,
 * and onUserInfoChangeEvent refreshes the hint. Row taps open the matching detail list, or the
 * login page when no user is stored.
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
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.databinding.FragmentPointMainChildBinding;
import com.tn.omg.common.event.PointGetEvent;
import com.tn.omg.common.event.UserInfoChangeEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.point.Point;
import com.tn.omg.common.utils.MyUtils;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PointMainChildFragment extends BaseFragment implements View.OnClickListener {

    FragmentPointMainChildBinding binding;
    /**
     * Set by the parent's setPoint or by PointGetEvent; may be null before the first fetch or
     * after a login change.
     */
    public Point p;
    private User user;

    /**
     * Only stores the value without redrawing; drawing happens in initView for a new view or in
     * onPointGetEvent.
     */
    public void setPoint(Point p) {
        this.p = p;
    }

    public static PointMainChildFragment newInstance() {
        PointMainChildFragment pointMainChildFragment = new PointMainChildFragment();
        return pointMainChildFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_point_main_child, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        // Paired with the unregister in onDestroyView, so events reach this page only while its
        // view exists.
        EventBus.getDefault().register(this);
        binding.rlAward.setOnClickListener(this);
        binding.rlConsume.setOnClickListener(this);
        binding.rlRecomment.setOnClickListener(this);
        binding.rlWithdraw.setOnClickListener(this);
        if (p != null) {
            if (p.getAllConsumeRewards() != null) {
                // The first total adds allGivePoint, treated as zero when null, to
                // allConsumeRewards; if allConsumeRewards is null the row keeps its layout text.
                binding.textView1.setText(MyUtils.getOrderPrice2(p.getAllConsumeRewards().add(p.getAllGivePoint() != null ? p.getAllGivePoint() : BigDecimal.ZERO).doubleValue()) + "米");
            }
            if (p.getAllRecommendRewards() != null) {
                binding.textView2.setText(MyUtils.getOrderPrice2(p.getAllRecommendRewards().doubleValue()) + "米");
            }
            if (p.getAllWithdrawal() != null) {
                binding.textView3.setText(MyUtils.getOrderPrice2(p.getAllWithdrawal().doubleValue()) + "米");
            }
            if (p.getAllConsumePoint() != null) {
                binding.textView4.setText(MyUtils.getOrderPrice2(p.getAllConsumePoint().doubleValue()) + "米");
            }
            showBaseNumHint();
        }
    }

    @Override
    public void onClick(View v) {
        // The user is re-read on every tap, so every row leads to login while logged out.
        user = AppContext.getUser_2();
        if (user == null) {
            nextFragment(LoginFragment.newInstance());
        } else {
            if (v.getId() == R.id.rl_award) {
                Bundle bundle1 = new Bundle();
                if (p != null) {
                    if (p.getAllConsumeRewards() != null) {
                        // Passes the same combined total rounded to two decimals under "point";
                        // the key is left out when p or allConsumeRewards is null.
                        bundle1.putDouble("point", p.getAllConsumeRewards().add(p.getAllGivePoint() != null ? p.getAllGivePoint() : BigDecimal.ZERO).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                    }
                }
                nextFragment(AwardListFragment.newInstance(bundle1));
            } else if (v.getId() == R.id.rl_recomment) {
                Bundle bundle = new Bundle();
                if (p != null) {
                    if (p.getAllRecommendRewards() != null) {
                        bundle.putDouble("point", p.getAllRecommendRewards().setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                    }
                }
                nextFragment(RecommentListFragment.newInstance(bundle));
            } else if (v.getId() == R.id.rl_withdraw) {
                Bundle bundle = new Bundle();
                bundle.putInt("pointType", 0);
                nextFragment(WithdrawalRecordManageFragment.newInstance(bundle));
            } else if (v.getId() == R.id.rl_consume) {
                nextFragment(ConsumeRecordFragment.newInstance(null));
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onPointGetEvent(PointGetEvent event) {
        p = event.point;

        if (p != null) {
            // This path rounds with setScale(2, HALF_UP) and shows 0 for null fields; for example
            // 10.005 + 1 = 11.005 is shown as "11.01米".
            binding.textView1.setText((p.getAllConsumeRewards() != null ? p.getAllConsumeRewards().add(p.getAllGivePoint() != null ? p.getAllGivePoint() : BigDecimal.ZERO).setScale(2, BigDecimal.ROUND_HALF_UP) : 0 )+ "米");
            binding.textView2.setText((p.getAllRecommendRewards() != null ? p.getAllRecommendRewards().setScale(2, BigDecimal.ROUND_HALF_UP) : 0) + "米");
            binding.textView3.setText((p.getAllWithdrawal() != null ? p.getAllWithdrawal().setScale(2, BigDecimal.ROUND_HALF_UP) : 0) + "米");
            binding.textView4.setText((p.getAllConsumePoint() !=null ? p.getAllConsumePoint().setScale(2, BigDecimal.ROUND_HALF_UP): 0 )+ "米");
            showBaseNumHint();
        } else {
            // A null point, as posted on a login change, resets all four totals while the hint
            // keeps its last state.
            binding.textView1.setText("0米");
            binding.textView2.setText("0米");
            binding.textView3.setText("0米");
            binding.textView4.setText("0米");
        }
    }

    /**
     * Draws nothing without a point; with a point, the hint row is hidden when logged out and
     * filled in when logged in.
     */
    private void showBaseNumHint() {
        user = AppContext.getUser_2();
        if(p!=null){
            if (user == null) {
                binding.llEnter.setVisibility(View.GONE);
            }else {
                binding.llEnter.setVisibility(View.VISIBLE);
                // Amount still needed to reach the next threshold multiple: threshold 1000 and
                // cumulative 2350 give 1000 − 350 = 650; an exact multiple such as 2000 gives the
                // full 1000.
                double rest = p.getSysSetting().getGenBaseThreshold().doubleValue() - (p.getCanCumulativePointAmount().doubleValue() % p.getSysSetting().getGenBaseThreshold().doubleValue());
                binding.tvHintBottom.setText(MyUtils.getOrderPrice(rest));
                // Reward for one threshold at the highest rate given as a percentage: 1000 × 5 /
                // 100 = 50, shown as "50元".
                double res = p.getSysSetting().getGenBaseThreshold().doubleValue() * (p.getSysSetting().getHighestRewardRate().doubleValue() / 100f);

                binding.tvHintBottom2.setText(MyUtils.getOrderPrice(res) + "元");
                binding.llEnter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop();
                    }
                });
            }

        }
    }

    @Subscribe
    public void onUserInfoChangeEvent(UserInfoChangeEvent event) {
        // The user is reloaded again inside showBaseNumHint, so the hint follows the current login
        // state.
        user = AppContext.getUser_2();
        showBaseNumHint();
    }

}
