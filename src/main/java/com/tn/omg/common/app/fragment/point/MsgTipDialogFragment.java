/*
 * Shows a tip dialog whose text comes from the "point_tip" argument. onCreateDialog inflates the
 * layout, sets the text and builds the dialog through ShowDialogUtils with a null second argument.
 * onResume then sizes the window.
 */
package com.tn.omg.common.app.fragment.point;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.tn.omg.common.databinding.DialogPointMsgTipBinding;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.ShowDialogUtils;

/**
 *  提示弹窗
 */
public class MsgTipDialogFragment extends DialogFragment {

    public static MsgTipDialogFragment newInstance(Bundle bundle) {
        MsgTipDialogFragment fragment = new MsgTipDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    DialogPointMsgTipBinding binding;
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A missing key gives null, which is passed straight to setText.
        String tip = getArguments().getString("point_tip");
        binding = DialogPointMsgTipBinding.inflate(LayoutInflater.from(getContext()), null, false);
        binding.tvContent.setText(tip);
        return ShowDialogUtils.showViewDialog(getContext(), null, binding.getRoot());
    }

    @Override
    public void onResume() {
        super.onResume();
        // 宽度为屏宽的85%，高度自适应
        Window window = getDialog().getWindow();
        // On a 1080-pixel-wide screen this gives 918; the int cast drops any fraction.
        window.setLayout((int) (DisplayUtils.getScreenWidth() * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
