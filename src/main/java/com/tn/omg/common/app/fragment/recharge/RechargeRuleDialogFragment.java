/*
 * Shows a rule text as HTML in a WebView inside a titled dialog built by ShowDialogUtils.
 * newInstance stores the text under the argument key that onCreateDialog reads back.
 */
package com.tn.omg.common.app.fragment.recharge;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.tn.omg.common.databinding.DialogRechargePayRuleBinding;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.ShowDialogUtils;

public class RechargeRuleDialogFragment extends DialogFragment {

    DialogRechargePayRuleBinding binding;

    public static DialogFragment newInstance(String rule) {
        Bundle bundle = new Bundle();
        bundle.putString("favorablePay", rule);
        RechargeRuleDialogFragment fragment = new RechargeRuleDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String rechargeRules = getArguments().getString("favorablePay");
        // A null rule shows the placeholder text instead of an empty page.
        if (rechargeRules == null) {
            rechargeRules = "无";
        }
        binding = DialogRechargePayRuleBinding.inflate(LayoutInflater.from(getContext()), null, false);
        WebSettings settings = binding.webView.getSettings();
        // Mixed content is allowed only above API 21, that is from API 22 on. Network images and
        // DOM storage are enabled for all versions.
        if (Build.VERSION.SDK_INT > 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        // A null base URL loads the string as inline HTML in UTF-8.
        binding.webView.loadDataWithBaseURL(null, rechargeRules, "text/html", "UTF-8", null);
        return ShowDialogUtils.showViewDialog(getContext(), "规则说明", binding.getRoot());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The width is set in onResume, once the dialog's window exists. For example, a screen
        // width of 1080 gives 918.
        getDialog().getWindow().setLayout((int) (DisplayUtils.getScreenWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
