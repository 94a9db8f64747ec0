/*
 * Renders each Comment as one coloured line in a plain list. A comment shows as nickname, colon,
 * content; a reply shows as nickname, a two-character reply marker, the replied-to nickname,
 * colon, content. The content is decoded from Base64 in both cases. The colour spans are placed by
 * character offsets computed from the nickname lengths, so the nicknames are defaulted to empty
 * strings before any offset is taken.
 */
package com.tn.omg.common.app.adapter.show;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;
import com.tn.omg.common.app.fragment.account.PersonalFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.show.Comment;
import com.tn.omg.common.utils.Base64Helper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 晒晒评论列表适配
 */
public class ReplyListAdapter extends BaseListAdapter<Comment> {

    public ReplyListAdapter(Context context, List<Comment> mData) {
        super(context, mData, R.layout.item_list_reply);
    }

    @Override
    protected void convert(ViewHolder holder, Comment comment, int position) {

        TextView textView = holder.$(R.id.show_reply_content);
        // The empty default is written back to the model itself, so later reads of this Comment
        // see "" instead of null.
        if (null == comment.getUserNickName()) comment.setUserNickName("");
        if (comment.isReplay()) {  //是否是回复消息

            // Without this default, concatenation would insert the text "null" and the third span
            // would cover four characters.
            String replayNick = null == comment.getReplayUserNickName() ? "" : comment.getReplayUserNickName();
            String marks = comment.getUserNickName() + "回复" + replayNick + "：" +
                    Base64Helper.getFromBase64(comment.getContent());
            SpannableString spannable = new SpannableString(marks);
            spannable.setSpan(new ForegroundColorSpan(
                    ContextCompat.getColor(mContext, android.R.color.primary_text_light)),
                    0, comment.getUserNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The reply marker is two characters, hence the +2. With nick "Tom" and reply nick
            // "Amy", the spans cover 0–3, 3–5 and 5–8, and the colon and content after index 8
            // keep the view's default colour.
            spannable.setSpan(new ForegroundColorSpan(
                    ContextCompat.getColor(mContext, android.R.color.tertiary_text_light)),
                    comment.getUserNickName().length(), comment.getUserNickName().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(
                    ContextCompat.getColor(mContext, android.R.color.primary_text_light)),
                    comment.getUserNickName().length() + 2, +comment.getUserNickName().length() + 2 + replayNick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(spannable);
        } else { //只回复一条信息

            String content = comment.getUserNickName() + "：" + Base64Helper.getFromBase64(comment.getContent());
            SpannableString s = new SpannableString(content);
            // Only the nickname is coloured. The colon and decoded content keep the TextView's own
            // colour.
            s.setSpan(new ForegroundColorSpan(
                    ContextCompat.getColor(mContext, android.R.color.primary_text_light)),
                    0, comment.getUserNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(s);

        }

    }


    /**
     * Posts a StartFragmentEvent opening PersonalFragment, with the id captured at construction
     * placed under the userId key.
     */
    private class UserClickListener implements View.OnClickListener {

        private long userId;

        public UserClickListener(long userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putLong("userId", userId);
            EventBus.getDefault().post(new StartFragmentEvent(PersonalFragment.newInstance(bundle)));
        }
    }

}
