/*
 * Lists the user's uploaded ID cards with name, number, upload date, a review-status icon and, for
 * status 4, a reason text. Each UserIdCard's click flag decides whether its row shows the operator
 * bar or the edit label. Tapping edit sets that card's flag and clears it on every other card in
 * the list, so this path leaves one expanded row. The update and delete labels, a long press and a
 * row tap are forwarded to itemListener with the relevant view and card. A row tap on a status-4
 * card shows a toast instead, and tapping an expanded row collapses it. addItem replaces the list
 * contents in place.
 */
package com.tn.omg.common.app.adapter.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.UserIdCard;
import com.tn.omg.common.utils.mapUtil.ToastUtil;

import java.util.List;

public class UserIdCardListAdapter extends RecyclerAdapter<UserIdCard> {
    private UserIdCardListAdapter.OnItemClickListener itemListener;
    /**
     * Kept for the toast shown when a rejected card is tapped.
     */
    Context context;
    /**
     * The same list reference given to the superclass. The edit handler walks it to clear other
     * cards' flags, and addItem mutates it in place rather than replacing it.
     */
    List<UserIdCard> list;

    public UserIdCardListAdapter(Context context, List<UserIdCard> dataList) {
        super(context, dataList, R.layout.item_user_id_card);
        this.context = context;
        this.list = dataList;
    }

    @Override
    public void onBind(final RecyclerHolder holder, int position, final UserIdCard user) {
        holder.setVisibility(R.id.ll_operator, View.GONE);
        holder.setText(R.id.tv_user_id_card_name, getString(user.getName()));
        holder.setText(R.id.tv_user_id_card_num, getString(user.getIdCardNo()));
        holder.setText(R.id.tv_user_id_card_date, "上传日期：" + getString(user.getUpdatedAt()));
        int verifyStatus = user.getVerifyStatus();
        // The reason text starts hidden on every bind and is shown only for status 4 with a
        // non-empty reason, because holders are reused.
        holder.setVisibility(R.id.tv_user_id_card_reson, View.GONE);
        // Statuses 1 and 2 share check_status_doing, 3 uses check_status_on, and 4 uses
        // check_status_off. Any other value sets no background here.
        if( verifyStatus == 1||  verifyStatus == 2){
            holder.setBackground(R.id.iv_user_id_card_status, R.drawable.check_status_doing);
        }else if( verifyStatus == 3){
            holder.setBackground(R.id.iv_user_id_card_status, R.drawable.check_status_on);
        }else if(verifyStatus == 4){
            holder.setBackground(R.id.iv_user_id_card_status, R.drawable.check_status_off);
            if(!TextUtils.isEmpty(user.getVerifyCommon())){
                holder.setVisibility(R.id.tv_user_id_card_reson,View.VISIBLE);
                holder.setText(R.id.tv_user_id_card_reson,user.getVerifyCommon());
            }
        }
        if (user.isClick()) {
            holder.setVisibility(R.id.ll_operator, View.VISIBLE);
            // INVISIBLE rather than GONE keeps the edit label's space in the layout while the
            // operator bar is showing.
            holder.setVisibility(R.id.tv_user_id_card_edit, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.ll_operator, View.GONE);
            holder.setVisibility(R.id.tv_user_id_card_edit, View.VISIBLE);
        }
        // The update action is hidden only for status 3 and is shown for every other status,
        // including 1, 2 and 4.
        if(verifyStatus == 3){
            holder.setVisibility(R.id.tv_user_id_card_update,View.GONE);
        } else {
            holder.setVisibility(R.id.tv_user_id_card_update,View.VISIBLE);
        }
        // One listener serves the update, delete and edit labels. Edit is handled here, and the
        // others are forwarded with the clicked view so the receiver can tell them apart by view
        // id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_user_id_card_edit) {
                    // Marks only this card as expanded, compares the others by identity, and
                    // rebinds every row with notifyDataSetChanged.
                    user.setClick(true);
                    for (UserIdCard bean : list) {
                        if (bean != user) {
                            bean.setClick(false);
                        }
                    }
                    notifyDataSetChanged();
                } else {
                    // Update and delete clicks are dropped when no listener has been set.
                    if (itemListener != null) {
                        itemListener.onClick(v, user);
                    }
                }
            }
        };
        holder.setOnClickListener(R.id.tv_user_id_card_update, onClickListener);
        holder.setOnClickListener(R.id.tv_user_id_card_delete, onClickListener);
        holder.setOnClickListener(R.id.tv_user_id_card_edit, onClickListener);
        holder.$(R.id.rl_content).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press is reported as a delete click. Returning true consumes the press,
                // so the rl_content click listener does not also run on release.
                itemListener.onClick(holder.$(R.id.tv_user_id_card_delete), user);
                return true;
            }
        });
        holder.setOnClickListener(R.id.rl_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on an expanded row only collapses it and does not select the card.
                if (user.isClick()) {
                    user.setClick(false);
                    notifyDataSetChanged();
                } else {
                    int status = user.getVerifyStatus();
                    // Status 4 is blocked with a toast, while statuses 1, 2 and 3 are passed to
                    // the listener along with the rl_content view.
                    if (status == 4) {
                        ToastUtil.show2(context, "不能使用审核未通过的身份证信息");
                        return;
                    }
                    itemListener.onClick(holder.$(R.id.rl_content), user);
                }
            }
        });
    }

    public void setItemListener(UserIdCardListAdapter.OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface OnItemClickListener {
        void onClick(View v, UserIdCard userIdCard);
    }

    /**
     * Replaces rather than appends: it clears the held list, copies the given cards into it and
     * rebinds, so an empty argument empties the display.
     */
    public void addItem(List<UserIdCard> list) {
        this.list.clear();
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Turns null or an empty string into "", so the text views never receive null.
     */
    public String getString(String string) {
        return TextUtils.isEmpty(string) ? "" : string;
    }
}
