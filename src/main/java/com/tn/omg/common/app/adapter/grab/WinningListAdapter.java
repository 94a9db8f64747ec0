/*
 * Binds the user's own prize records in a ListView with the title, the deadline, the pickup
 * address, the verification code, whether the prize was won or gifted, and the goods image. Each
 * row has four actions: upload a show post, gift the prize, share it, and open a detail fragment
 * chosen by isDelivery. The gift button's label and enabled state come from the transfer,
 * delivery, receive, shipped and overdue flags. Tapping it opens a GrantDialog, and on success the
 * dialog disables the button and sets the record's transfer flag so the row rebinds the same way.
 * One LongSparseArray is passed to every dialog.
 */
package com.tn.omg.common.app.adapter.grab;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;
import com.tn.omg.common.app.fragment.grab.WinningInfoAddressFragment;
import com.tn.omg.common.app.fragment.grab.WinningInfoConsumeFragment;
import com.tn.omg.common.app.fragment.show.ShowUploadFragment;
import com.tn.omg.common.app.popup.GrantDialog;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.grab.WinningRecord;
import com.tn.omg.common.model.grab.WinningRecordsInput;
import com.tn.omg.common.utils.BitmapUtils;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.ShareDialogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的奖品列表
 */
public class WinningListAdapter extends BaseListAdapter<WinningRecord> {
    /**
     * Holds the latest gift dialog; each tap replaces it.
     */
    private GrantDialog grantDialog;
    /**
     * This same instance goes to every GrantDialog the adapter creates, so all of them see one map
     * for the adapter's lifetime.
     */
    private LongSparseArray<WinningRecordsInput> map = new LongSparseArray<>();


    public WinningListAdapter(Context context, List<WinningRecord> list) {
        super(context, list, R.layout.item_winning_list);
    }

    @Override
    protected void convert(final ViewHolder holder, final WinningRecord record, int position) {
        holder.setText(R.id.personwinner_listview_title, record.getActivityTitle());
        holder.setText(R.id.personwinner_grantTime, "截止时间：" + DateUtil.format(record.getAcceptDeadline(),
                "yyyy年MM月dd日 HH:mm:ss"));
        holder.setText(R.id.personwinner_address, "领取地址："+record.getAwardAddr());
        holder.setText(R.id.personwinner_winnerNum, "中奖编码："+ record.getWinningVerificationCode());
        // Type 0 labels the prize as won by the user and type 1 as a gift from a friend, and the
        // time prefix changes to match; any other type leaves both views untouched.
        if(record.getType()==0){
            holder.setText(R.id.personwinner_listview_type,"自己抢中");
            holder.setText(R.id.personwinner_winnerTime, "中奖时间：" + DateUtil.format(record.getWinningDate(),
                    "yyyy年MM月dd日 HH:mm:ss"));
        }else if(record.getType()==1){
            holder.setText(R.id.personwinner_listview_type,"朋友赠送");
            holder.setText(R.id.personwinner_winnerTime, "赠予时间：" + DateUtil.format(record.getWinningDate(),
                    "yyyy年MM月dd日 HH:mm:ss"));
        }
        ImageView imageView = holder.$(R.id.personwinner_listview_image);
        BitmapUtils.downloadImage(imageView, record.getGoodsImg());

        holder.setOnClickListener(R.id.personwinner_shaidanbtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The whole record goes into the Bundle under "record", which requires
                // WinningRecord to be Serializable.
                bundle.putSerializable("record",record);
                EventBus.getDefault().post(new StartFragmentEvent(ShowUploadFragment.newInstance(bundle)));
            }
        });

        final Button grantView = holder.$(R.id.personwinner_grantbtn);
        // The precedence is transferred, then the delivery states received, shipped and overdue,
        // then the non-delivery states received and overdue. For example, delivery false, receive
        // false and overdue true gives a disabled "已失效".
        if (record.getIsTransfer()) {
            grantView.setEnabled(false);
            grantView.setText("已赠予");
        } else if (record.isDelivery()) {
            if (record.getIsReceive()) {
                grantView.setEnabled(false);
                grantView.setText("已收货");
            } else if (record.isShipped()) {
                grantView.setEnabled(false);
                grantView.setText("已发货");
            } else if (record.isOverdue()) {
                grantView.setEnabled(false);
                grantView.setText("已失效");
            } else {
                grantView.setEnabled(true);
                grantView.setText("赠予");
            }
        } else {
            if (record.getIsReceive()) {
                grantView.setEnabled(false);
                grantView.setText("已兑换");
            } else if (record.isOverdue()) {
                grantView.setEnabled(false);
                grantView.setText("已失效");
            } else {
                grantView.setEnabled(true);
                grantView.setText("赠予");
            }
        }

        grantView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This looks up the same button again through the holder; it is the same view as
                // grantView.
                popupwindow(record,(TextView) holder.$(R.id.personwinner_grantbtn));
            }
        });
        holder.setOnClickListener(R.id.personwinner_sharebtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when the share URL is null or empty; otherwise the same fixed
                // string is used as both title and text, with the goods image.
                if(!TextUtils.isEmpty(record.getSharUrl())) {
                    // The adapter's context must be an Activity for this cast.
                    new ShareDialogUtils((Activity) mContext).showShareDialog(
                            "我在天呐得到奖品啦！！！", "我在天呐得到奖品啦！！！",
                            0, record.getGoodsImg(), record.getSharUrl());
                }
            }
        });
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Here "record" carries only the participation id as a long, while the upload
                // action stores the whole object under the same key.
                bundle.putLong("record", record.getActivityParticipationRecordId());
                bundle.putBoolean("jumpToChildMessage", true);
                // Delivery prizes open the address detail and all others open the consume detail,
                // matching the routing in WinningNoAddressAdapter.jump.
                if (record.isDelivery()) {
                    EventBus.getDefault().post(new StartFragmentEvent(WinningInfoAddressFragment.newInstance(bundle)));
                } else {
                    EventBus.getDefault().post(new StartFragmentEvent(WinningInfoConsumeFragment.newInstance(bundle)));
                }
            }
        });
    }

    private void popupwindow(final WinningRecord record, final TextView textView) {
        // The dialog gets the participation id, the title and the shared map; the override reacts
        // only to a successful grant.
        grantDialog = new GrantDialog(mContext,record.getActivityParticipationRecordId(),record.getActivityTitle(),map ){
            @Override
            public void returnListener(boolean isSuccess) {
                if (isSuccess){
                    textView.setEnabled(false);
                    // Setting the flag on the record keeps the gifted state when the row is
                    // rebound from the list.
                    record.setIsTransfer(true);
                    textView.setText("已赠予");
                }
            }
        };
        // This must come before show(), because a window feature can only be requested before the
        // dialog's content is set.
        grantDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        grantDialog.show();


    }
}
