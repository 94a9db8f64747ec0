/*
 * Binds each push Notice into a list row whose layout and tap behaviour depend on the notice's
 * numeric type: 3 shows a winning record parsed from JSON content, 2 shows a gift record with a
 * state button, 0 opens a system notice and 9 opens an order. Row, avatar and nickname taps
 * navigate by posting a StartFragmentEvent on the default EventBus instead of touching fragments
 * directly. The phone area opens the dialer, and the gift button opens a GrantDialog whose success
 * callback updates the button and the record and posts a NoticeSendEvent. Because holders are
 * recycled, each branch re-sets the arrow, title and send button so a row does not keep widgets
 * from its previous notice.
 */
package com.tn.omg.common.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.account.PersonalFragment;
import com.tn.omg.common.app.fragment.grab.WinningInfoAddressFragment;
import com.tn.omg.common.app.fragment.grab.WinningInfoConsumeFragment;
import com.tn.omg.common.app.fragment.notice.SystemNoticeDetailFragment;
import com.tn.omg.common.app.fragment.order.OrderInfoFragment;
import com.tn.omg.common.app.popup.GrantDialog;
import com.tn.omg.common.event.NoticeSendEvent;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.grab.WinningRecordsInput;
import com.tn.omg.common.model.push.ActivityParticipationRecord;
import com.tn.omg.common.model.push.Notice;
import com.tn.omg.common.model.push.SendContent;
import com.tn.omg.common.model.push.Sender;
import com.tn.omg.common.utils.BitmapUtils;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.JsonUtil;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NoticeInfoAdapter extends RecyclerAdapter<Notice> {
    /**
     * Holds the most recently opened gift dialog; each call to popupwindow replaces it.
     */
    private GrantDialog grantDialog;
    private LongSparseArray<WinningRecordsInput>map;

    public NoticeInfoAdapter(Context context, List<Notice> list) {
        super(context, list, R.layout.item_notice_info);
    }

    @Override
    public void onBind(RecyclerHolder holder, final int position, final Notice msg) {
        // Types 0 and 9 show no sender: the logo is hidden and the notice title stands in for the
        // nickname. Every other type reads the sender's avatar and nickname, so getSender() must
        // be non-null for them.
        if (msg.getType() == 0 || msg.getType() == 9) {
            holder.setVisibility(R.id.image_logo, View.GONE);
            holder.setText(R.id.tv_nickname, msg.getTitle());
        } else {
            holder.setVisibility(R.id.image_logo, View.VISIBLE);
            // The avatar is decoded at 200x200 and falls back to the no-login drawable when
            // loading fails.
            Glide.with(mContext)
                    .load(msg.getSender().getHeadPic())
                    .error(R.drawable.ic_no_login)
                    .override(200, 200)
                    .into((ImageView) holder.$(R.id.image_logo));
            holder.setText(R.id.tv_nickname, msg.getSender().getNickName());
        }
        // createTime is taken as epoch milliseconds and shown as month-day hour:minute.
        holder.setText(R.id.tv_time, DateUtil.format(new Date(msg.getCreateTime()), "MM-dd HH:mm"));
        holder.setText(R.id.tv_content, msg.getBrief());

        // Without a thumbnail URL the image is hidden. Type 9 keeps it hidden even when a URL is
        // present, and other types show it.
        if (TextUtils.isEmpty(msg.getThumbnailUrl())) {
            holder.$(R.id.imageView).setVisibility(View.GONE);
        } else {
            if (msg.getType() == 9) {
                holder.$(R.id.imageView).setVisibility(View.GONE);
            } else {
                holder.$(R.id.imageView).setVisibility(View.VISIBLE);
            }
            BitmapUtils.downloadImage((ImageView) holder.$(R.id.imageView), msg.getThumbnailUrl());
        }

        if (msg.getType() == 3) {  //现场中奖(进入获奖记录详情)
            // content is a JSON string here. If toObject yields null, the detail text is cleared
            // and the row tap returns without doing anything.
            final SendContent content = JsonUtil.toObject(msg.getContent(), SendContent.class);
            if (content != null) {
                StringBuilder sb = new StringBuilder();
                // Builds five lines: the prize title, then the winning code, city, pickup address
                // and pickup deadline. The deadline uses the same epoch-millisecond format as the
                // creation time.
                sb.append(content.getTitle()).append("\n")
                        .append("获奖编码：").append(content.getWinningCode()).append("\n")
                        .append("获奖城市：").append(content.getCity()).append("\n")
                        .append("领取地点：").append(content.getAddress()).append("\n")
                        .append("领取截止时间：").append(DateUtil.format(new Date(content.getAcceptDeadline()), "MM-dd HH:mm"));
                holder.setText(R.id.tv_phone, sb);
            } else {
                holder.setText(R.id.tv_phone, "");
            }
            holder.setVisibility(R.id.iv_arrow, View.GONE);
            // The whole row opens the record detail. The record id goes under key "record", and
            // isDelivery() picks the address page over the consume page.
            holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (content == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putLong("record", content.getId());
                    if (content.isDelivery()) { //是否需要物流，是则跳转物流页
                        EventBus.getDefault().post(new StartFragmentEvent(WinningInfoAddressFragment.newInstance(bundle)));
                    } else {    //跳去消费页
                        EventBus.getDefault().post(new StartFragmentEvent(WinningInfoConsumeFragment.newInstance(bundle)));
                    }
                }
            });

            // Type 3 rows never show the gift button or the activity title. They are hidden here
            // because a recycled holder may have shown them for a type 2 notice.
            holder.setVisibility(R.id.btn_send, View.GONE);
            holder.setVisibility(R.id.tv_title, View.GONE);
            // Avatar and nickname both open the sender's profile by id.
            holder.setOnClickListener(R.id.image_logo, new UserClickListener(msg.getSender().getId()));
            holder.setOnClickListener(R.id.tv_nickname, new UserClickListener(msg.getSender().getId()));
        } else if (msg.getType() == 2) {    //赠予确认(需要打开弹窗)
            if (map==null){
                map=new LongSparseArray<WinningRecordsInput>();
            }
            holder.setText(R.id.tv_phone, "联系电话：" + msg.getSender().getPhone());
            // Clears any row-level listener left over from a type 3, 0 or 9 binding, so only the
            // phone area and the button react.
            holder.$(R.id.root).setOnClickListener(null);
            // Tapping the detail area dials the sender's phone number.
            holder.setOnClickListener(R.id.rl_detail, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    call(msg.getSender().getPhone());
                }
            });
            holder.setVisibility(R.id.iv_arrow, View.VISIBLE);
            holder.setVisibility(R.id.tv_title, View.VISIBLE);
            // The record and its activity are dereferenced on every type 2 bind; the prize goods
            // only when the record is not yet transferred.
            final ActivityParticipationRecord record = msg.getActivityParticipationRecord();
            holder.setText(R.id.tv_title, record.getActivity().getTitle());
            final Button button = (Button) holder.$(R.id.btn_send);
            button.setVisibility(View.VISIBLE);
            // Button state is decided in priority order, and only the final case enables the
            // button. Transferred comes first; for delivered goods the order is received, then
            // shipped, then overdue; for on-site goods it is received, then overdue. Example: a
            // delivery prize that is both shipped and overdue shows the shipped label, because the
            // shipped check comes first.
            if (record.isTransfer()) {
                button.setText("已赠予");
                button.setEnabled(false);
            } else {
                if (record.getPrizeGoods().isDelivery()) {  //物流商品
                    if (record.isReceive()) {
                        button.setEnabled(false);
                        button.setText("已收货");
                    } else if (record.isShipped()) {
                        button.setEnabled(false);
                        button.setText("已发货");
                    } else if (record.getActivity().isOverdue()) {
                        button.setEnabled(false);
                        button.setText("已失效");
                    } else {
                        button.setEnabled(true);
                        button.setText("赠予");
                    }
                } else {  //现场商品
                    if (record.isReceive()) {
                        button.setEnabled(false);
                        button.setText("已兑换");
                    } else if (record.getActivity().isOverdue()) {
                        button.setEnabled(false);
                        button.setText("已失效");
                    } else {
                        button.setEnabled(true);
                        button.setText("赠予");
                    }
                }
            }
            // The listener is set in every state, but a disabled button delivers no clicks, so
            // only the enabled state opens the dialog.
            holder.setOnClickListener(R.id.btn_send, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupwindow(record, button, msg.getSender());
                }
            });
            holder.setOnClickListener(R.id.image_logo, new UserClickListener(msg.getSender().getId()));
            holder.setOnClickListener(R.id.tv_nickname, new UserClickListener(msg.getSender().getId()));
        } else if (msg.getType() == 0) {    //系统消息(打开对应的通知详情)
            holder.setText(R.id.tv_phone, "阅读全文");
            holder.setVisibility(R.id.iv_arrow, View.VISIBLE);
            // The whole Notice goes under "notice" as a Serializable extra, which requires Notice
            // to be Serializable.
            holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("notice", msg);
                    EventBus.getDefault().post(new StartFragmentEvent(SystemNoticeDetailFragment.newInstance(bundle)));
                }
            });
            holder.setVisibility(R.id.btn_send, View.GONE);
            holder.setVisibility(R.id.tv_title, View.GONE);
        } else if (msg.getType() == 9) {   //订单消息(打开对应的订单详情)
            holder.setText(R.id.tv_phone, "查看详情");
            holder.setVisibility(R.id.iv_arrow, View.VISIBLE);
            holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // Order notices carry the order id as decimal text in content, so "1024"
                    // becomes 1024L under "orderId". The parse runs on tap, not at bind time.
                    bundle.putLong("orderId", Long.parseLong(msg.getContent()));
                    EventBus.getDefault().post(new StartFragmentEvent(OrderInfoFragment.newInstance(bundle)));
                }
            });
            holder.setVisibility(R.id.btn_send, View.GONE);
            holder.setVisibility(R.id.tv_title, View.GONE);
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call; the user
     * confirms it there.
     */
    private void call(String phone) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + phone));
        mContext.startActivity(intent);
    }

    /**
     * Shows the gift dialog for one record. The anonymous subclass supplies returnListener: on
     * true it disables the same Button and sets the record's transferred flag, so a later rebind
     * of this row shows the transferred label, then posts NoticeSendEvent. A false result changes
     * nothing.
     */
    private void popupwindow(final ActivityParticipationRecord record,final Button button, Sender sender) {
        grantDialog = new GrantDialog(mContext, record.getId(), record.getActivity().getTitle(), sender) {
            @Override   //回调
            public void returnListener(boolean b) {
                if (b){
                    button.setEnabled(false);
                    record.setTransfer(true);
                    button.setText("已赠予");
                    EventBus.getDefault().post(new NoticeSendEvent());
                }
            }
        };
        // Android honours feature requests only before window content is installed, so the title
        // bar is removed before show().
        grantDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        grantDialog.show();
    }

    /**
     * Opens a user's profile. The id is captured at bind time, so each rebind creates a fresh
     * listener carrying that row's sender id.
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
