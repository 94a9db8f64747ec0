/*
 * Shows group-buying options as list rows with a checkbox image, a text and a hint. A tap on the
 * image or on the row clears every option's flag, selects the tapped one, redraws and then tells
 * the GroupButtonOnClickListener, so after any tap exactly one option is selected.
 */
package com.tn.omg.common.app.adapter.mall.wholesale;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;
import com.tn.omg.common.model.mall.wholesale.GroupMethodOrder;

import java.util.List;

public class GroupMethodOrderAdapter extends BaseListAdapter<GroupMethodOrder> {

    private GroupButtonOnClickListener mOnclickListener;

    public GroupMethodOrderAdapter(Context mContext, List<GroupMethodOrder> mList) {
        super(mContext, mList, R.layout.item_group_method_order);
    }

    /**
     * Replaces the list reference; the selection flags live on the GroupMethodOrder objects, so a
     * new list brings its own selection state.
     */
    public void setData(List<GroupMethodOrder> list){
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final GroupMethodOrder groupMethodOrder, final int position) {
        final ImageView selectImage = holder.$(R.id.ic_select);
        // The checkbox is drawn from the option's flag on every bind, so after
        // notifyDataSetChanged each row shows the single selection.
        if (groupMethodOrder.isSelect()) {
            selectImage.setBackground(mContext.getResources().getDrawable(R.drawable.ic_identity_selected));
        } else {
            selectImage.setBackground(mContext.getResources().getDrawable(R.drawable.ic_checkbox_unchecked));
        }

        holder.setText(R.id.tv_group_method_junior, groupMethodOrder.getContent());
        holder.setText(R.id.tv_group_method_hint, groupMethodOrder.getHint());

        selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag first is what keeps the selection single; without it the
                // earlier choice would stay checked too.
                for (GroupMethodOrder order : mList) {
                    order.setSelect(false);
                }

                // Selects by the position this row was bound with, which is where groupMethodOrder
                // sits in mList.
                mList.get(position).setSelect(true);
                notifyDataSetChanged();
                // The listener is called after the redraw is requested, with the tapped view and
                // the chosen option.
                if (mOnclickListener != null) {
                    mOnclickListener.groupOnClick(view, groupMethodOrder);
                }
            }
        });

        holder.setOnClickListener(R.id.group_method_order_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (GroupMethodOrder order : mList) {
                    order.setSelect(false);
                }

                mList.get(position).setSelect(true);
                notifyDataSetChanged();
                if (mOnclickListener != null) {
                    mOnclickListener.groupOnClick(view, groupMethodOrder);
                }
            }
        });
    }

    public void setOnclickListener(GroupButtonOnClickListener onclickListener) {
        this.mOnclickListener = onclickListener;
    }

    public interface GroupButtonOnClickListener {
        void groupOnClick(View v, GroupMethodOrder group);
    }
}
