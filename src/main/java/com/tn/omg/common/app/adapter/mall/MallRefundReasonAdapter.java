/*
 * Shows refund reasons as a single-choice list. The selected state lives in each
 * MallRefundReason's select flag. Tapping the checkbox icon or the row clears every flag, sets the
 * tapped one and redraws the list. It then tells the ButtonOnClickListener which position was
 * chosen.
 */
package com.tn.omg.common.app.adapter.mall;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.mall.MallRefundReason;

import java.util.List;

public class MallRefundReasonAdapter extends RecyclerAdapter<MallRefundReason> {

    /**
     * Optional; while it is null, the selection still changes but no one is notified.
     */
    private ButtonOnClickListener mOnclickListener;

    public MallRefundReasonAdapter(Context mContext, List<MallRefundReason> mList) {
        super(mContext, mList, R.layout.item_refund_reason_mall);
    }

    /**
     * Stores the given list reference and redraws every row.
     */
    public void setData(List<MallRefundReason> list){
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(final RecyclerHolder holder, final int position, final MallRefundReason refundReason) {

        ImageView selectImage = holder.$(R.id.ic_select);
        // The icon background is set in both branches on every bind, so a recycled view never
        // keeps an earlier row's state.
        if(refundReason.isSelect()){
            selectImage.setBackground(mContext.getResources().getDrawable(R.drawable.ic_identity_selected));
        }else {
            selectImage.setBackground(mContext.getResources().getDrawable(R.drawable.ic_checkbox_unchecked));
        }
        selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all flags before setting one leaves exactly one reason selected;
                // tapping position 2 after position 0 leaves only 2 set.
                for (MallRefundReason reason : mList) {
                    reason.setSelect(false);
                }
                // position is the value captured when this row was bound.
                mList.get(position).setSelect(true);
                notifyDataSetChanged();
                // The listener runs after the flags change, so it sees the new selection.
                if(mOnclickListener!=null)mOnclickListener.onClick(v, position);
            }
        });

        holder.setText(R.id.tv_refund_reason, refundReason.getReason());//退单原因

        // The whole row repeats the icon's handler, so tapping either one selects the reason.
        holder.setOnClickListener(R.id.reason_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (MallRefundReason reason : mList) {
                    reason.setSelect(false);
                }
                mList.get(position).setSelect(true);
                notifyDataSetChanged();
                if(mOnclickListener!=null)mOnclickListener.onClick(v, position);
            }
        });

    }

    public void setOnclickListener(ButtonOnClickListener onclickListener){
        this.mOnclickListener=onclickListener;
    }

    /**
     * 点击回调
     */
    public interface ButtonOnClickListener{
        void onClick(View view,int position);//接口方法
    }
}
