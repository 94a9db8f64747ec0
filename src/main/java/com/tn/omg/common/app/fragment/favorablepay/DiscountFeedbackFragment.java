/*
 * Inflates the feedback layout and wraps its root with attachToSwipeBack from BaseFragment;
 * initViews and the click handler have empty bodies, so the screen only shows what the layout
 * defines.
 */
package com.tn.omg.common.app.fragment.favorablepay;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentDiscountFeedbackBinding;

/**
 *  反馈
 */

public class DiscountFeedbackFragment extends BaseFragment implements View.OnClickListener {
    FragmentDiscountFeedbackBinding binding;

    /**
     * Takes no arguments, so no Bundle is set on the new instance.
     */
    public static DiscountFeedbackFragment newInstance() {
        
        return new DiscountFeedbackFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_discount_feedback, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews(){
    }

    @Override
    public void onClick(View v) {

    }
}
