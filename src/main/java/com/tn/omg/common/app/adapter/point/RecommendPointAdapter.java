/*
 * Fills RecommendPoint rows with a name, a point value defaulting to "0", and a coloured
 * daily-arrival note shown only for non-negative values that have an account amount.
 */
package com.tn.omg.common.app.adapter.point;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;
import com.tn.omg.common.model.point.RecommendPoint;

import java.util.List;

public class RecommendPointAdapter extends BaseListAdapter<RecommendPoint> {

	public RecommendPointAdapter(Context mContext, List<RecommendPoint> mList) {
		super(mContext, mList, R.layout.item_recommend_point);
	}

	@Override
	protected void convert(ViewHolder holder, RecommendPoint info, int position) {
		// Empty text is written explicitly so a recycled row never shows the previous item's name.
		if(!TextUtils.isEmpty(info.getName())) {
			holder.setText(R.id.tv_point_name, info.getName());
		}else {
			holder.setText(R.id.tv_point_name, "");
		}
		if(!TextUtils.isEmpty(info.getPointValue())) {
			holder.setText(R.id.tv_point_value, info.getPointValue());
		}else {
			holder.setText(R.id.tv_point_value, "0");
		}
		// A value containing "-", such as "-5", hides the note even when an account value exists.
		// A null point value counts as having no minus sign.
		if(!TextUtils.isEmpty(info.getAccountValue()) && (info.getPointValue() == null || !info.getPointValue().contains("-"))) {
			holder.setVisibility(R.id.tv_account_name, View.VISIBLE);
			String str = String.format("(每日到账<font color='#B99041'>%s</font>)", info.getAccountValue());
			holder.setText(R.id.tv_account_name, Html.fromHtml(str));
		}else {
			holder.setVisibility(R.id.tv_account_name, View.GONE);
		}
		
		
	}

}
