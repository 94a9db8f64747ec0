/*
 * Shows the details of one binding-income record, which is passed in the fragment arguments.
 * onCreateView inflates the layout, and initView fills the text views from that record.
 * toolBarView sets up the collapsing header, whose listener swaps the title colour and back icon
 * as the app bar scrolls. The back icon pops the fragment.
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
import com.tn.omg.common.model.point.shopManager.BindingIncomeDetail;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.SPUtil;

import java.math.BigDecimal;

public class BindIncomeDetailFragment extends BaseFragment implements View.OnClickListener {

    FragmentBindIncomeDetailBinding binding;
    private BindingIncomeDetail detail;

    public static BindIncomeDetailFragment newInstance(Bundle bundle) {
        BindIncomeDetailFragment pointFragment = new BindIncomeDetailFragment();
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
        toolBarView();
        // When the "enterStatusEnable" preference is set, the header image gets a fixed 76dp
        // height instead of its layout height.
        if (SPUtil.getBoolean("enterStatusEnable")) {
            binding.imageView.getLayoutParams().height = DisplayUtils.dp2px(76);
        }
        // The arguments must hold a BindingIncomeDetail under "balance". The lines below call its
        // getters without a null check.
        detail = (BindingIncomeDetail) getArguments().getSerializable("balance");
        // The label joins the recharge amount, an "X", the reward scale and a "%". Number
        // formatting is left to MyUtils.getBigDecimalVal.
        binding.tvPointName.setText("充值" + MyUtils.getBigDecimalVal(detail.getRechargeAmount()) + "X" + MyUtils.getBigDecimalVal(detail.getRechargeConsumeRewardScale()) + "%");
        // Status 1 shows a fixed marker text in place of the reward amount. Every other status
        // shows the amount.
        if (detail.getStatus() == 1) {
            binding.tvPointValue.setText("(已退款)");
        } else {
            binding.tvPointValue.setText("" + MyUtils.getBigDecimalVal(detail.getRechargeConsumeRewardAmount()));
        }
        // compareTo returns 1 only when the reward is above zero. A null, zero or negative reward
        // leaves the second row with its layout text.
        if (detail.getRewardAmount() != null && (detail.getRewardAmount().compareTo(BigDecimal.valueOf(0)) == 1)) {
            binding.tvPointName2.setText("推荐奖金");
            binding.tvPointValue2.setText("" + MyUtils.getBigDecimalVal(detail.getRewardAmount()));
        }

    }

    private void toolBarView() {
        int bannerViewHeight = DisplayUtils.dp2px(120);
        int dp2px = DisplayUtils.dp2px(80 - 24);
        // The threshold is the status-bar height (only when the flag is set), plus 56dp, plus 50
        // raw pixels. On a 3px-per-dp screen with the flag off, this gives 168 + 50 = 218px
        // against a 360px banner.
        int scrimVisibleHeightTrigger = (SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0) + dp2px + 50;

        binding.tvTitle.setText("收益说明");
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
                // collapses. With the numbers above, the title turns dark once 360 + offset drops
                // below 218 (an offset below -142) and white again once it rises above 218. The
                // title's selected flag records the current style, so colours change only when the
                // threshold is crossed.
                if (binding.tvTitle.isSelected() && (scrimVisibleHeightTrigger < (bannerViewHeight + verticalOffset))) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if (!binding.tvTitle.isSelected() && (scrimVisibleHeightTrigger > (bannerViewHeight + verticalOffset))) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                }
            }
        });
        binding.imgRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_right) {
            pop();
        }
    }
}
