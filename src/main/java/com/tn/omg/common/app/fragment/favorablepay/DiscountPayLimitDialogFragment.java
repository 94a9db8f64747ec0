/*
 * Dialog that shows a merchant's usage hours and the discount rule text, both passed in through
 * newInstance. onCreateDialog builds the rule text in one of two formats and puts it in a titled
 * dialog from ShowDialogUtils. onResume then sets the window to 85% of the screen width.
 */
package com.tn.omg.common.app.fragment.favorablepay;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tn.omg.common.databinding.DialogDiscountPayLimitBinding;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.ShowDialogUtils;

import java.util.Date;

public class DiscountPayLimitDialogFragment extends DialogFragment {

    DialogDiscountPayLimitBinding binding;

    public static DialogFragment newInstance(String favorablePay,Merchant merchant) {
        Bundle args = new Bundle();
        args.putString("favorablePay",favorablePay);
        args.putSerializable("merchant",merchant);
        DialogFragment fragment = new DiscountPayLimitDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A missing rule is shown as "无".
        String favorablePay = getArguments().getString("favorablePay");
        if(favorablePay == null){
            favorablePay = "无";
        }
        Merchant merchant = (Merchant) getArguments().getSerializable("merchant");
        binding = DialogDiscountPayLimitBinding.inflate(LayoutInflater.from(getContext()), null, false);

        // businessTime is split on single spaces and each non-blank piece gets its own indented
        // line, so "09:00-12:00 14:00-18:00" gives two lines; blanks from doubled spaces are
        // dropped.
        if(!TextUtils.isEmpty(merchant.getBusinessTime())){
            String[] splits = merchant.getBusinessTime().split(" ");
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("• 使用时间：");
            for(int i = 0;i<splits.length;i++){
                if(!TextUtils.isEmpty(splits[i].trim())){
                    stringBuffer.append("\n       "+splits[i]);
                }
            }
            stringBuffer.append("\n• 使用规则："+favorablePay);
            binding.tvRule.setText(stringBuffer.toString());
        }else if((merchant.getBusinessStartTime() != null) && (merchant.getBusinessEndTime() != null)){
            binding.tvRule.setText(String.format("• 使用时间：%s - %s\n• 使用规则：%s",
                    DateUtil.format(new Date(merchant.getBusinessStartTime()),"HH:mm"),
                    DateUtil.format(new Date(merchant.getBusinessEndTime()),"HH:mm"),
                    favorablePay));
        }

        return ShowDialogUtils.showViewDialog(getContext(),"优惠限制条件", binding.getRoot());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window size is set here because the dialog's window exists by now; on a
        // 1080-pixel-wide screen, 918 pixels is used, since the cast truncates.
        getDialog().getWindow().setLayout((int) (DisplayUtils.getScreenWidth()*0.85),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
