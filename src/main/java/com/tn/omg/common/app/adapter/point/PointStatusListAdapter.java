/*
 * Lists PointStatus rows showing name and value, an optional tip, an optional section header, and
 * a right arrow whose visibility is governed by one adapter-wide flag.
 */
package com.tn.omg.common.app.adapter.point;

import android.content.Context;
import android.view.View;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;
import com.tn.omg.common.model.point.PointStatus;

import java.util.List;

public class PointStatusListAdapter extends BaseListAdapter<PointStatus> {

	private boolean needClick = true;
	public PointStatusListAdapter(Context context, List<PointStatus> list) {
		super(context, list, R.layout.item_point_status);
	}

	/**
	 * Does not redraw the list; rows drawn earlier keep their arrow until they are bound again.
	 */
	public void setNeedClick(boolean needClick) {
		this.needClick = needClick;
	}

	@Override
	protected void convert(ViewHolder holder, PointStatus pointStatus, int position) {
		holder.setText(R.id.title, pointStatus.getName());
		holder.setText(R.id.tv_value, pointStatus.getValue());
		if(needClick) {
			holder.setVisibility(R.id.img_right,View.VISIBLE);
		}else {
			// INVISIBLE keeps the arrow's space so values stay aligned. The header below uses GONE
			// to remove its space entirely.
			holder.setVisibility(R.id.img_right,View.INVISIBLE);
		}
		if(!StringUtil.isEmpty(pointStatus.getTip())) {
			holder.setText(R.id.tv_tip,pointStatus.getTip());
			holder.setVisibility(R.id.tv_tip,View.VISIBLE);
		}else {
			holder.setVisibility(R.id.tv_tip,View.INVISIBLE);
		}
		if(pointStatus.isShowHeader()) {
			holder.setVisibility(R.id.header, View.VISIBLE);
		}else {
			holder.setVisibility(R.id.header, View.GONE);
		}
	}
	
	
	

}
