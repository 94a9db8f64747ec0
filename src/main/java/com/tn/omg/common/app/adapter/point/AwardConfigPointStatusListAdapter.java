/*
 * Shows a list of PointStatus entries with a title, an icon and value text, and passes a tap on a
 * row's root view to a listener as the row position.
 */
package com.tn.omg.common.app.adapter.point;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.point.PointStatus;

import java.util.List;

public class AwardConfigPointStatusListAdapter extends RecyclerAdapter<PointStatus> {
    private OnItemClickListener onItemClickListener;

    public AwardConfigPointStatusListAdapter(Context context, List<PointStatus> datas) {
        super(context, datas, R.layout.item_point_award_config);
    }

    /**
     * The listener must be set before any row is tapped, because the click handler calls it
     * directly.
     */
    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBind(RecyclerHolder holder, final int position, PointStatus item) {
        holder.setText(R.id.title, item.getName());
        ImageView icon = holder.$(R.id.icon);
        // The item supplies the icon as a drawable resource id that is used directly.
        icon.setImageResource(item.getResoueseId());
        TextView tv_value = holder.$(R.id.tv_value);
        tv_value.setText(item.getValue());

        //点击事件
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured when the row was bound is passed, not the item itself.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
