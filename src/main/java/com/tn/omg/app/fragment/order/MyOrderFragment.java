/*
 * Shows a fixed four-row menu of order categories and, when a row is tapped, opens
 * OrderListFragment with an orderStatus code chosen for that row. The bound listView and toolbar
 * fields must already be set before initData and initToolbar use them.
 */
package com.tn.omg.app.fragment.order;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.tn.omg.R;
import com.tn.omg.app.adapter.order.TextListAdapter;
import com.tn.omg.app.fragment.XXXFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderFragment extends XXXFragment implements AdapterView.OnItemClickListener{

	public MyOrderFragment() {
		super(R.layout.fragment_my_order);
	}

	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.listView)
	ListView listView;

	@Override
	public void initData() {
		// The order of these rows fixes the positions that onItemClick maps to status codes, so
		// reordering them changes which list each row opens.
		List<String> datas = new ArrayList<>();
		datas.add("待付款");
		datas.add("待使用");
		datas.add("退款/售后");
		datas.add("查看全部订单");
		TextListAdapter mAdapter = new TextListAdapter(this.activity, datas);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void initToolbar() {
		toolbar.setTitle("我的订单");
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.onBackPressed();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions map to codes 0→1, 1→2, 2→6 and 3→-1, the last for the all-orders row. With the
		// four rows added in initData, each position sets a code; tapping the third row, for
		// example, sends orderStatus 6.
		Bundle args = new Bundle();
		switch (position){
			case 0:
				args.putInt("orderStatus", 1);
				break;
			case 1:
				args.putInt("orderStatus", 2);
				break;
			case 2:
				args.putInt("orderStatus", 6);
				break;
			case 3:
				args.putInt("orderStatus", -1);
				break;
		}
		activity.startFragment(new OrderListFragment(), args);
	}
}
