/*
 * Renders each CommentReply as one styled line in item_list_reply. Merchant or platform replies
 * get a colored four-character label, and user replies read as replier, "回复", replied-to name,
 * then content, with foreground color spans on the names and the joining word. Content is
 * Base64-decoded before display. UserClickListener opens PersonalFragment for a user id through an
 * EventBus StartFragmentEvent.
 */
package com.tn.omg.common.app.adapter.comment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;
import com.tn.omg.common.app.fragment.account.PersonalFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.comment.CommentReply;
import com.tn.omg.common.utils.Base64Helper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商家评论回复adapter
 */

public class CommentReplyListAdapter extends BaseListAdapter<CommentReply> {

    public CommentReplyListAdapter(Context mContext, List<CommentReply> list) {
        super(mContext, list, R.layout.item_list_reply);
    }

    @Override
    protected void convert(ViewHolder holder, CommentReply comment, final int position) {
        TextView textView = holder.$(R.id.show_reply_content);
        if (comment.isBoss()) {//商家回复
            String content;
            // Both labels are four characters followed by a full-width colon, which is why the
            // span below ends at index 4 and leaves the colon uncolored.
            if (comment.isSysReply())
                content = "平台回复：" + Base64Helper.getFromBase64(comment.getContent());
            else
                content = "商家回复：" + Base64Helper.getFromBase64(comment.getContent());
            SpannableString ss = new SpannableString(content);
            ss.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(mContext, android.R.color.primary_text_light)),
                    0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(ss);
        } else {//网友回复:评论内容
            // A null nickname is written back into the model as an empty string, so the length
            // calls used for the spans below cannot throw.
            if (comment.getUserNickName() == null)
                comment.setUserNickName("");
            // For nickname "Tom" and replied-to name "Ann", the text is "Tom回复Ann：..." and the
            // spans cover 0–3 (primary), 3–5 for the two-character "回复" (tertiary) and 5–8
            // (primary).
            String content = comment.getUserNickName() + "回复" +
                    (comment.getReplayUserNickName() == null ? "" : comment.getReplayUserNickName()) +
                    "：" + Base64Helper.getFromBase64(comment.getContent());
            SpannableString ss = new SpannableString(content);
            ss.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(mContext, android.R.color.primary_text_light)),
                    0, comment.getUserNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(mContext, android.R.color.tertiary_text_light)),
                    comment.getUserNickName().length(),
                    comment.getUserNickName().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The replied-to name gets its span only when it is non-empty, because a missing name
            // is rendered as an empty string.
            if (!TextUtils.isEmpty(comment.getReplayUserNickName())) {
                ss.setSpan(new ForegroundColorSpan(
                                ContextCompat.getColor(mContext, android.R.color.primary_text_light)),
                        comment.getUserNickName().length() + 2,
                        comment.getUserNickName().length() + 2 + comment.getReplayUserNickName().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(ss);
        }
    }

    /**
     * 用户名点击事件
     */
    private class UserClickListener implements View.OnClickListener {
        /**
         * The user whose personal page is opened on click.
         */
        private long userId;

        public UserClickListener(long userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View view) {
            // The id is passed under the key "userId" in the Bundle given to
            // PersonalFragment.newInstance.
            Bundle bundle = new Bundle();
            bundle.putLong("userId", userId);
            EventBus.getDefault().post(new StartFragmentEvent(PersonalFragment.newInstance(bundle)));
        }
    }
}
