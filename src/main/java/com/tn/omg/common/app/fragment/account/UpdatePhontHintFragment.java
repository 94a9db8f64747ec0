/*
 * Confirms a phone change by showing a hint built from the saved user's phone, and offers a button
 * that opens LoginFragment. The fragment subscribes to EventBus while its view exists. When a
 * LoginStatusEvent arrives and a user is cached, it pops itself after a short delay.
 */
package com.tn.omg.common.app.fragment.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentUpdatePhoneHintBinding;
import com.tn.omg.common.event.account.LoginStatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UpdatePhontHintFragment extends BaseFragment {
    FragmentUpdatePhoneHintBinding binding;

    public static UpdatePhontHintFragment newInstance(Bundle args) {
        UpdatePhontHintFragment fragment = new UpdatePhontHintFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_phone_hint, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Registered in initViews, which runs from onCreateView, and unregistered in
        // onDestroyView. This pairing matters because EventBus throws if an already registered
        // subscriber registers again.
        EventBus.getDefault().register(this);
        // Requires a cached user; the previous step saves the user with the new phone before
        // starting this screen, so the hint shows the new number.
        binding.tvHint.setText(String.format(AppContext.getContext().getString(R.string.hint_update_phone_login), AppContext.getUser_2().getPhone()));

        binding.includeToolbar.toolbar.setTitle("更换成功");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(LoginFragment.newInstance());
            }
        });
    }

    /**
     * Runs on whatever thread posts the event. Going through the button's postDelayed queues pop
     * on the UI thread 100 ms later, and only while a user is cached.
     */
    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent message) {
        if (AppContext.getUser_2() != null) {
            binding.button.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pop();
                }
            },100);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
