/*
 * Binds each winner record to a RecyclerView row, showing the decoded nickname, the formatted
 * winning time, a Glide-loaded avatar, and a request button whose text and enabled state come from
 * the record's flags. Tapping the avatar or the name posts a StartFragmentEvent on the EventBus to
 * open that winner's personal page by uid. Tapping the button sends a viewer with no user to the
 * login fragment. Otherwise it opens a DemandPopupWindow, and a successful result updates both the
 * button and the record's askfor flag, so a later rebind of the row shows the same state.
 */
package com.tn.omg.common.app.adapter.grab;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.account.PersonalFragment;
import com.tn.omg.common.app.popup.DemandPopupWindow;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.grab.WinningUserList;
import com.tn.omg.common.utils.Base64Helper;
import com.tn.omg.common.utils.DateUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 中奖名单
 */
public class LuckListAdapter extends RecyclerAdapter<WinningUserList> {

    /**
     * Holds the most recently opened request popup; each button tap replaces it with a new
     * instance.
     */
    private DemandPopupWindow popupWindow;

    public LuckListAdapter(Context context, List<WinningUserList> list) {
        super(context, list, R.layout.item_luck_list);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final WinningUserList record) {
        // Nicknames are stored Base64-encoded and are decoded before display.
        holder.setText(R.id.userName, Base64Helper.getFromBase64(record.getNickName()));
        holder.setText(R.id.winnerTime, DateUtil.format(record.getWinningDate(),
                "yyyy年MM月dd日 HH:mm:ss"));
        ImageView imageView = holder.$(R.id.listview_image);
        // The avatar is requested at 200x200 pixels, and ic_no_login is shown when the load fails.
        Glide.with(mContext)
                .load(record.getHeadpic())
                .error(R.drawable.ic_no_login)
                .override(200, 200)
                .into(imageView);
        imageView.setOnClickListener(new UserClickListener(record.getUid()));
        holder.setOnClickListener(R.id.userName, new UserClickListener(record.getUid()));
        final TextView button = holder.$(R.id.grantbtn);
        // Read once per bind and captured by the click listener, so the choice between login and
        // popup uses the user as it was at bind time, not at tap time.
        final User user = AppContext.getUser_2();
        // The viewer's own win hides the button, but the click listener below is still attached to
        // it.
        if(user != null && user.getId() == record.getUid()){
            button.setVisibility(View.GONE);
        }else {
            // The first matching flag wins, in this order: requested, transferred, delivery
            // states, then redeem states. For example, askfor false, transfer false, delivery
            // true, receive false and shipped true gives a disabled "已发货".
            if (record.isAskfor()) {
                button.setText("已索取");
                button.setEnabled(false);
            } else if (record.isTransfer()) {
                button.setEnabled(false);
                button.setText("已赠予");
            } else if (record.isDelivery()) {
                // For delivery prizes, received outranks shipped, which outranks overdue; only
                // when none is set is the button enabled.
                if (record.isReceive()) {
                    button.setEnabled(false);
                    button.setText("已收货");
                } else if (record.isShipped()) {
                    button.setEnabled(false);
                    button.setText("已发货");
                } else if (record.isOverdue()) {
                    button.setEnabled(false);
                    button.setText("已失效");
                } else {
                    button.setEnabled(true);
                    button.setText("索取");
                }
            } else {
                // Non-delivery prizes have no shipped state, and a received prize is labelled as
                // redeemed instead.
                if (record.isReceive()) {
                    button.setEnabled(false);
                    button.setText("已兑换");
                } else if (record.isOverdue()) {
                    button.setEnabled(false);
                    button.setText("已失效");
                } else {
                    button.setEnabled(true);
                    button.setText("索取");
                }
            }
            // Visibility must be restored here because a recycled holder may still be hidden from
            // an earlier own-win row.
            button.setVisibility(View.VISIBLE);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user == null) {
                    EventBus.getDefault().post(new StartFragmentEvent(LoginFragment.newInstance()));
                } else {
                    popupwindow(record, button);
                }
            }
        });
    }
    /**
     * On success, the override updates the tapped button and sets askfor on the record itself, so
     * rebinding the row keeps the requested label.
     */
    private void popupwindow(final WinningUserList user, final TextView btn) {
        // The adapter's context must be an Activity, or this cast throws.
        popupWindow = new DemandPopupWindow((Activity) mContext, user) {
            @Override
            public void returnListener(boolean isSuccess) {
                if (isSuccess) {
                    btn.setText("已索取");
                    user.setAskfor(true);
                    btn.setEnabled(false);
                }
            }
        };
        popupWindow.showAtLocation(btn, Gravity.CENTER, 0, 0);
    }

    /**
     * Each bind creates new instances carrying the winner's uid, which is placed in the Bundle
     * under "userId" for the personal fragment.
     */
    private class UserClickListener implements View.OnClickListener {

        private long userId;

        public UserClickListener(long userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putLong("userId", userId);
            EventBus.getDefault().post(new StartFragmentEvent(PersonalFragment.newInstance(bundle)));
        }
    }

}
