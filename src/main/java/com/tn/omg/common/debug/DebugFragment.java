/*
 * Shows a test-mode screen listing fixed backend host choices. onCreateView inflates the
 * data-bound layout, then initViews styles the toolbar, fills hostList and hands it to a
 * HostAdapter in a vertical list. Tapping a row lets HostAdapter save that host for use after a
 * restart.
 */
package com.tn.omg.common.debug;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentDebugBinding;

import java.util.ArrayList;
import java.util.List;

public class DebugFragment extends BaseFragment {

	FragmentDebugBinding binding;
	private List<HostModel> hostList;

	public static DebugFragment newInstance() {
		return new DebugFragment();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The binding must be assigned before initViews, which reads its toolbar and recycler
		// view.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debug, container, false);
		initViews();
		return binding.getRoot();
	}

	private void initViews() {
		binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
		binding.includeToolbar.toolbar.setTitle("测试模式");
		// Appbar and toolbar get the same color so the bar reads as one block.
		binding.includeToolbar.appbar.setBackgroundColor(0xff253137);
		binding.includeToolbar.toolbar.setBackgroundColor(0xff253137);
		// The back arrow calls pop() to leave this screen.
		binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				pop();
			}
		});
		// initHost must run before setAdapter, since the adapter is built from hostList.
		initHost();
		setAdapter();
	}

	/**
	 * Builds the entries in display order; each pairs a plain host with a second host that
	 * DebugUtil applies to both the HTTPS and grab URLs.
	 */
	private void initHost() {
		hostList = new ArrayList<>();
		HostModel host1 = new HostModel();
		host1.setHost("http://www.app.example/");
		host1.setHttpsHost("https://passport.app.example/");
		host1.setName("正式服");
		host1.setImportant(true);
		hostList.add(host1);
		HostModel host3 = new HostModel();
		host3.setHost("http://192.168.0.183:8081/Tn/");
		host3.setHttpsHost("http://192.168.0.183:8082/tn-order-api/");
		host3.setName("测试服");
		host3.setImportant(true);
		hostList.add(host3);
		HostModel devPcModel = new HostModel();
		devPcModel.setHost("http://192.168.0.201:8080/Tn/");
		devPcModel.setHttpsHost("http://192.168.0.201:10086/");
		devPcModel.setName("李华电脑");
		devPcModel.setImportant(true);
		hostList.add(devPcModel);

	}

	private void setAdapter() {
		// _mActivity is the adapter context; HostAdapter later casts it to Activity to finish it.
		HostAdapter hostAdapter = new HostAdapter(_mActivity, hostList);
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
		binding.recyclerView.setAdapter(hostAdapter);
	}


}
