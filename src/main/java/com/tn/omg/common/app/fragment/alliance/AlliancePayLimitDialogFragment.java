/*
 * Builds an alert dialog that lists when a shop's discount can be used and the rule for using it.
 * If the shop's businessTime text is non-empty, each space-separated part goes on its own indented
 * line. Otherwise the start and end timestamps are formatted as HH:mm. onResume then widens the
 * dialog window to 85% of the screen width.
 */
package com.tn.omg.common.app.fragment.alliance;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tn.omg.common.databinding.DialogDiscountPayLimitBinding;
import com.tn.omg.common.model.alliance.AllianceShop;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.DisplayUtils;

import java.util.Date;

/**
 * 优惠限制条件
 */

public class AlliancePayLimitDialogFragment extends DialogFragment {

    DialogDiscountPayLimitBinding binding;

    public AlliancePayLimitDialogFragment() {
    }

    /**
     * The merchant must not be null, since onCreateDialog reads its business times without a
     * check.
     */
    public static DialogFragment newInstance(String favorablePay, AllianceShop merchant) {
        Bundle args = new Bundle();
        args.putString("favorablePay", favorablePay);
        args.putSerializable("merchant", merchant);
        DialogFragment fragment = new AlliancePayLimitDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String favorablePay = getArguments().getString("favorablePay");
        // A missing rule is shown as "无".
        favorablePay = favorablePay == null ? "无" : favorablePay;
        AllianceShop merchant = (AllianceShop) getArguments().getSerializable("merchant");
        binding = DialogDiscountPayLimitBinding.inflate(LayoutInflater.from(getContext()), null, false);
        if (!TextUtils.isEmpty(merchant.getBusinessTime())) {
            // Splitting on single spaces leaves empty tokens where spaces repeat, and those are
            // skipped below; "09:00-12:00  14:00-18:00" gives two indented lines.
            String[] times = merchant.getBusinessTime().split(" ");
            StringBuffer sb = new StringBuffer();
            sb.append("• 使用时间：");
            for (int i = 0; i < times.length; i++) {
                if (!TextUtils.isEmpty(times[i].trim())) {
                    sb.append("\n       " + times[i]);
                }
            }
            sb.append("\n• 使用规则：" + favorablePay);
            binding.tvRule.setText(sb.toString());
        } else {
            // The timestamps are treated as epoch milliseconds; only the hour and minute are
            // shown.
            binding.tvRule.setText(String.format("• 使用时间：%s - %s\n• 使用规则：%s",
                    DateUtil.format(new Date(merchant.getBusinessStartTime()), "HH:mm"),
                    DateUtil.format(new Date(merchant.getBusinessEndTime()), "HH:mm"),
                    favorablePay));
        }
        return new AlertDialog.Builder(getContext())
                .setTitle("优惠限制条件")
                .setView(binding.getRoot())
                .setPositiveButton("知道了", null)
                .create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window is resized here because it is not available until the dialog exists; on a
        // 1080 px wide screen the width becomes 918 px.
        getDialog().getWindow().setLayout((int) (DisplayUtils.getScreenWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
