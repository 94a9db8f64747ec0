/*
 * Shows the direct and indirect recommendation bonus totals from the ShopManagerIncome passed
 * under "balance", and opens RecommendBonusMonthFragment for whichever total is tapped.
 * onCreateView inflates the binding, then initView reads the argument, sets up the collapsing
 * toolbar through toolBarView and fills the rows. The income field read there is used again by
 * onClick to build the next screen's arguments, so initView has to run before any click. As the
 * app bar collapses, the title and back icon switch between two looks, and the title's selected
 * flag records which look is showing.
 */
package com.tn.omg.common.app.fragment.point.recommend;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentBindIncomeDetailBinding;
import com.tn.omg.common.model.point.shopManager.ShopManagerIncome;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.SPUtil;

import java.math.BigDecimal;

public class RecommendBonusFragment extends BaseFragment implements View.OnClickListener{

    FragmentBindIncomeDetailBinding binding;
    private ShopManagerIncome income;

    public RecommendBonusFragment(){}

    /**
     * Arguments have to be set here, because initView calls getArguments() with no null check and
     * a fragment built by the bare constructor has no bundle to read.
     */
    public static RecommendBonusFragment newInstance(Bundle bundle) {
        RecommendBonusFragment pointFragment = new RecommendBonusFragment();
        pointFragment.setArguments(bundle);
        return pointFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bind_income_detail, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        // This is null when the bundle holds no "balance", so every later read of income checks
        // for that first.
        income = (ShopManagerIncome) getArguments().getSerializable("balance");
        toolBarView();
        if (SPUtil.getBoolean("enterStatusEnable"))
            binding.imageView.getLayoutParams().height = DisplayUtils.dp2px(76);

        binding.tvPointName.setText("直推奖金");
        // A missing income and a missing amount both show "0"; otherwise the BigDecimal's own
        // string form is shown, so 12.50 stays "12.50".
        binding.tvPointValue.setText(income == null ? "0" : (income.getDirectAmount() == null ? 0 : income.getDirectAmount()) + "");

        binding.imageView1.setVisibility(View.VISIBLE);
        // compareTo returns 1 only when the amount is above zero, so a zero, negative or absent
        // indirect amount hides the second row along with its click target.
        if (income != null && income.getInDirectAmount() != null && income.getInDirectAmount().compareTo(BigDecimal.valueOf(0)) == 1) {
            binding.tvPointName2.setText("间推奖金");
            binding.tvPointValue2.setText(income == null ? "0" : income.getInDirectAmount() + "");
            binding.imageView2.setVisibility(View.VISIBLE);
            binding.rlGrant.setVisibility(View.VISIBLE);
        } else
            binding.rlGrant.setVisibility(View.GONE);

        binding.rlDirect.setOnClickListener(this);
        binding.rlGrant.setOnClickListener(this);
    }

    private void toolBarView() {
        int bannerViewHeight = DisplayUtils.dp2px(120);
        int toolbarHeight = DisplayUtils.dp2px(56);
        int statusBar = 0;
        if (SPUtil.getBoolean("enterStatusEnable"))
            statusBar = DisplayUtils.getStatusHeight();
        // This is a pixel threshold. For example, on a density-2 screen with the status flag off
        // it is 0 + 112 + 50 = 162 against a 240 px banner, so the title darkens once
        // verticalOffset drops below -78.
        final int scrimVisibleHeightTrigger = statusBar + toolbarHeight + 50;
        binding.tvTitle.setText("推荐奖金");
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Each branch changes the look only on a real crossing. When not selected and
                // banner + offset is below the trigger, the title switches to the dark look; when
                // selected and banner + offset is above it, the title switches back. At exact
                // equality the current look stays, and the selected flag stops repeated offset
                // callbacks from resetting the views.
                if (!binding.tvTitle.isSelected() || scrimVisibleHeightTrigger >= bannerViewHeight + verticalOffset) {
                    if (binding.tvTitle.isSelected() || scrimVisibleHeightTrigger <= bannerViewHeight + verticalOffset)
                        return;

                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                    return;
                }

                binding.tvTitle.setSelected(false);
                binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
            }
        });
        binding.imgRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_right) {
            pop();
        } else if (v.getId() == R.id.rl_direct) {
            Bundle bundle = new Bundle();
            bundle.putInt("typeId", 1);
            // The amount is passed as the same text shown on this screen, to serve as the detail
            // screen's header total; typeId 1 selects direct bonuses there, and the grant branch
            // below sends 2 for indirect ones.
            bundle.putString("point", income == null ? "0" : (income.getDirectAmount() == null ? 0 : income.getDirectAmount()) + "");
            start(RecommendBonusMonthFragment.newInstance(bundle));
        } else if (v.getId() == R.id.rl_grant) {
            Bundle bundle = new Bundle();
            bundle.putInt("typeId", 2);
            bundle.putString("point", income == null ? "0" : (income.getInDirectAmount() == null ? 0 : income.getInDirectAmount()) + "");

            start(RecommendBonusMonthFragment.newInstance(bundle));
        }
    }
}
