/*
 * Binds each HostModel to an item_host row showing its name and plain host. Tapping a row stores
 * that model under the key DebugUtil reads, then offers to quit the app so the choice applies on
 * the next launch.
 */
package com.tn.omg.common.debug;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.utils.SPUtil;

import java.util.List;

public class HostAdapter extends RecyclerAdapter<HostModel> {
	public HostAdapter(Context context, List<HostModel> data) {
		super(context, data, R.layout.item_host);
	}

	@Override
	public void onBind(RecyclerHolder holder, int i, final HostModel t) {
		holder.setText(R.id.tvName, t.getName());
		holder.setText(R.id.tvSub, t.getHost());
		holder.setOnClickListener(R.id.root, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showDialog(t);
			}
		});
	}

	private void showDialog(HostModel t) {
		// Saved before the dialog shows, so pressing cancel still keeps the choice for the next
		// restart.
		SPUtil.saveObjToShare("hostModel",t);
		new AlertDialog.Builder(mContext)
				.setTitle("提示")
				.setMessage("已将数据源至" + t.getName() + "，重启生效，是否立即重启？")
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						((Activity) mContext).finish();
						System.exit(0);
					}
				})
				.show();
	}
}
