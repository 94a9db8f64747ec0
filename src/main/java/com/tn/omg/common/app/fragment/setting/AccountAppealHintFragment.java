/*
 * Shows a fixed confirmation page after an appeal is accepted. initViews titles the toolbar, and
 * both the back arrow and the page button close the page with pop.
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
import com.tn.omg.common.databinding.FragmentAccountAppealHintBinding;

public class AccountAppealHintFragment extends BaseFragment {
	FragmentAccountAppealHintBinding binding;

	/**
	 * The appeal screen passes null, so the arguments may be null; nothing reads them.
	 */
	public static AccountAppealHintFragment newInstance(Bundle bundle) {
		AccountAppealHintFragment fragment = new AccountAppealHintFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_appeal_hint, container, false);
		initViews();
		return attachToSwipeBack(binding.getRoot());
	}

	private void initViews() {
		binding.includeToolbar.toolbar.setTitle("提交成功");
		binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
		binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				pop();
			}
		});
		// Same action as the back arrow: it pops this page and returns to the screen that was
		// under the replaced appeal form.
		binding.button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop();
			}
		});
	}
}
