/*
 * Binds each string of the list to the single text view of the item layout.
 */
package com.tn.omg.common.app.adapter;

import android.content.Context;

import com.tn.omg.common.R;

import java.util.ArrayList;
import java.util.List;

public class TestListAdapter extends BaseListAdapter<String>{
	private ArrayList<String> mData = new ArrayList<String>();
	public TestListAdapter(Context context, List<String> mlist) {
		super(context, mlist ,R.layout.item);
	}
	@Override
	protected void convert(ViewHolder holder,String item, int position) {
		holder.setText(R.id.textView1, item);
	}
}
