/*
 * Lists notices in one of two modes picked by setType. In category mode each row stands for a
 * notice type with a fixed icon and title; in sender mode each row shows the sender's avatar and
 * nickname. Both modes share the content line, the time and the unread badge. Taps post
 * StartFragmentEvents. Category rows route by row position, and rows 1 and 2 need a logged-in
 * user. Sender rows route by notice type: type 9 opens the order details and every other type
 * opens NoticeInfoFragment.
 */
package com.tn.omg.common.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.notice.NoticeInfoFragment;
import com.tn.omg.common.app.fragment.notice.NoticeListFragment;
import com.tn.omg.common.app.fragment.order.OrderInfoFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.push.Notice;
import com.tn.omg.common.utils.DateUtil;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NoticeAdapter extends RecyclerAdapter<Notice> {

    /**
     * True selects category mode and the default is false. setType only stores the flag, so it
     * takes effect on rows bound after the call.
     */
    private boolean isType;

    public NoticeAdapter(Context context, List<Notice> list) {
        super(context, list, R.layout.item_notice);
    }

    public void setType(boolean isType) {
        this.isType = isType;
    }

    @Override
    public void onBind(RecyclerHolder holder, final int position, final Notice msg) {
        if (isType) {
            if (msg.getType() == 0) {
                holder.setImage(R.id.headimg, R.drawable.ic_logo);
                holder.setText(R.id.tv_title, "天呐运营中心");
            } else if (msg.getType() == 2) {
                holder.setImage(R.id.headimg, R.drawable.ic_msg_grant);
                holder.setText(R.id.tv_title, "索取消息");
            } else if (msg.getType() == 3) {
                holder.setImage(R.id.headimg, R.drawable.ic_msg_send);
                holder.setText(R.id.tv_title, "赠予消息");
            } else if (msg.getType() == 9) {
                holder.setImage(R.id.headimg, R.drawable.ic_msg_send);
                holder.setText(R.id.tv_title, "支付助手");
            }
        } else {
            Glide.with(mContext).load(msg.getSenderHeadPic()).error(R.drawable.ic_no_login).override(200, 200).into((ImageView) holder.$(R.id.headimg));
            holder.setText(R.id.tv_title, msg.getSenderNickName());
        }
        // Type 9 notices show their title as the content line; every other type shows its brief.
        if (msg.getType() == 9) {
            holder.setText(R.id.tv_content, msg.getTitle());
        } else {
            holder.setText(R.id.tv_content, msg.getBrief());
        }

        // A create time of zero or less clears the text, so a reused row does not keep an older
        // timestamp.
        if (msg.getCreateTime() > 0) {
            holder.setText(R.id.tv_time, DateUtil.friendly_time(new Date(msg.getCreateTime())));
        } else {
            holder.setText(R.id.tv_time, "");
        }

        if (msg.getUnReadCount() > 0) {
            holder.setVisibility(R.id.tv_count, View.VISIBLE);
            holder.setText(R.id.tv_count, "" + msg.getUnReadCount());
        } else {
            // INVISIBLE keeps the badge's space when nothing is unread.
            holder.setVisibility(R.id.tv_count, View.INVISIBLE);
        }

        if (isType) {
            holder.setOnClickListener(R.id.fl_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Routing here follows the row position, not the notice type, so it depends on
                    // the category rows coming in a fixed order. Positions other than 0, 1 and 2
                    // do nothing.
                    switch (position) {
                        case 0:
                            bundle.putInt("noticeType", 0);
                            // Position 0 always opens notice type 0 with senderId -1, whatever
                            // notice the row holds.
                            bundle.putLong("senderId", -1L);
                            EventBus.getDefault().post(new StartFragmentEvent(NoticeInfoFragment.newInstance(bundle)));
                            break;
                        case 1:
                            // When AppContext.getUser_2 returns null, the login screen opens
                            // instead. Otherwise NoticeListFragment opens with jumpToChildMessage
                            // set to 2, or to 3 for position 2.
                            if (AppContext.getUser_2() == null) {
                                EventBus.getDefault().post(new StartFragmentEvent(LoginFragment.newInstance()));
                            } else {
                                bundle.putInt("jumpToChildMessage", 2);
                                EventBus.getDefault().post(new StartFragmentEvent(NoticeListFragment.newInstance(bundle)));
                            }
                            break;
                        case 2:
                            if (AppContext.getUser_2() == null) {
                                EventBus.getDefault().post(new StartFragmentEvent(LoginFragment.newInstance()));
                            } else {
                                bundle.putInt("jumpToChildMessage", 3);
                                EventBus.getDefault().post(new StartFragmentEvent(NoticeListFragment.newInstance(bundle)));
                            }
                            break;
                    }
                }
            });
        } else {
            holder.setOnClickListener(R.id.fl_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Long.parseLong throws NumberFormatException if the content is not a plain
                    // number, so the order screen is opened only for numeric content.
                    if (msg.getType() == 9) {
                        Bundle bundle = new Bundle();
                        // the content of a payment notice carries the order id
                        bundle.putLong("orderId", Long.parseLong(msg.getContent()));
                        EventBus.getDefault().post(new StartFragmentEvent(OrderInfoFragment.newInstance(bundle)));
                    } else {

                        Bundle bundle = new Bundle();
                        // Other types open NoticeInfoFragment with this notice's type and sender
                        // id.
                        bundle.putInt("noticeType", msg.getType());
                        bundle.putLong("senderId", msg.getSenderId());
                        EventBus.getDefault().post(new StartFragmentEvent(NoticeInfoFragment.newInstance(bundle)));
                    }
                }
            });
        }
    }
}
