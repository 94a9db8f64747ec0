/*
 * Shows the string passed under the "notice" argument on a text screen, with a toolbar back arrow
 * that pops the fragment. Its button copies the same string to the clipboard and posts a
 * SnackBarEvent on the default EventBus.
 */
package com.tn.omg.common.app.fragment.setting;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentTextviewBinding;
import com.tn.omg.common.event.SnackBarEvent;
import com.tn.omg.common.utils.ClipboardUtil;

import org.greenrobot.eventbus.EventBus;

public class ScanResultFragment extends BaseFragment
{
    FragmentTextviewBinding binding;

    /**
     * The bundle is expected to carry the text to show under the "notice" key, which is read both
     * in initView and on each copy.
     */
    public static ScanResultFragment newInstance(Bundle bundle)
    {
        ScanResultFragment fragment = new ScanResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_textview, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView()
    {
        binding.includeToolbar.toolbar.setTitle("扫描结果");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                pop();
            }
        });

        binding.textView.setText(getArguments().getString("notice"));
        binding.button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The text is read from the arguments again on each tap rather than from the text
                // view, so both always show and copy the same value.
                ClipboardUtil.copy(_mActivity, getArguments().getString("notice"));
                // The confirmation is posted as a SnackBarEvent on the default EventBus; this
                // fragment does not show it itself.
                EventBus.getDefault().post(new SnackBarEvent("复制成功!"));
            }
        });
    }
}
