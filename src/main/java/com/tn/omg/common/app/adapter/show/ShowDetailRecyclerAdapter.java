/*
 * Binds the comments of a show's detail screen into rows with an avatar, a nickname line, decoded
 * content and a friendly time. The host screen supplies three callbacks through setters. A row tap
 * opens LoginFragment when no user is logged in. It goes to the reply callback for someone else's
 * comment while that callback is set, and to the delete callback otherwise. A long press always
 * goes to the long-click callback. An avatar tap opens the commenter's personal page through an
 * EventBus event.
 */
package com.tn.omg.common.app.adapter.show;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.account.PersonalFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.show.Comment;
import com.tn.omg.common.utils.Base64Helper;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.L;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 晒晒评论列表适配器
 */
public class ShowDetailRecyclerAdapter extends RecyclerAdapter<Comment> {

    /**
     * Each is assigned only through its setter below, not through the constructor.
     */
    private OnReplayListener onReplayListener;
    private OnDeleteCommentListener onDeleteCommentListener;
    private LongClickListener longClickListener;

    public interface OnReplayListener {
        void onReplay(View view, Comment comment);
    }

    public interface OnDeleteCommentListener {
        void onDeleteComment(Comment comment);
    }

    public interface LongClickListener {
        void onResult(Comment comment);
    }


    public ShowDetailRecyclerAdapter(Context context, List<Comment> mList) {
        super(context, mList, R.layout.item_list_reply_headpic);
    }

    public void setOnReplayListener(OnReplayListener onReplayListener) {
        this.onReplayListener = onReplayListener;
    }

    public void setOnDeleteCommentListener(OnDeleteCommentListener onDeleteCommentListener) {
        this.onDeleteCommentListener = onDeleteCommentListener;
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onBind(RecyclerHolder holder, final int realPosition, final Comment comment) {

        //评论内容
        TextView content = holder.$(R.id.tv_content);
        content.setText(Base64Helper.getFromBase64(comment.getContent()));

        //是否显示回复姓名

        TextView textView = holder.$(R.id.tv_nickName);

        // Defaulting the nickname on the model keeps the length-based span offsets below from
        // reading a null string.
        if (null == comment.getUserNickName()) comment.setUserNickName("");

        // Content sits in its own view here, so this line holds only names. In a reply both names
        // are coloured main_text_1 and the two-character marker between them keeps the default
        // colour. With "Tom" and "Amy", the spans cover 0–3 and 5–8.
        if (!comment.isReplay()) {
            SpannableString s = new SpannableString(comment.getUserNickName());
            s.setSpan(new ForegroundColorSpan(
                    ContextCompat.getColor(mContext, R.color.main_text_1)),
                    0, comment.getUserNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(s);
        } else {
            String replayUserNickName = null == comment.getReplayUserNickName() ? "" : comment.getReplayUserNickName();
            SpannableString spannable = new SpannableString(comment.getUserNickName() + "回复" + replayUserNickName);
            spannable.setSpan(new ForegroundColorSpan(
                    ContextCompat.getColor(mContext, R.color.main_text_1)),
                    0, comment.getUserNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(
                    ContextCompat.getColor(mContext, R.color.main_text_1)),
                    comment.getUserNickName().length() + 2, comment.getUserNickName().length() + 2 + replayUserNickName.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
        }
        //加载头像
        ImageView logo = holder.$(R.id.image_logo);
        Glide.with(mContext).load(comment.getHeadPic()).error(R.drawable.ic_no_login).override(200, 200)
                .into(logo);
        //点击头像跳转到用户详情
        holder.setOnClickListener(R.id.image_logo, new UserClickListener(comment.getUid()));
        //格式化时间
        holder.setText(R.id.tv_time, DateUtil.friendly_time(comment.getCommentTime()));


        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppContext.getUser_2() == null) {
                    EventBus.getDefault().post(new StartFragmentEvent(LoginFragment.newInstance()));
                } else if (comment.getUid() != AppContext.getUser_2().getId() && onReplayListener != null) {
                    onReplayListener.onReplay(view, comment);
                } else {
                    L.v("要删除的数据      " + realPosition + "  长度" + mList.size());
                    onDeleteCommentListener.onDeleteComment(comment);
                }
            }
        });
        LinearLayout root = holder.$(R.id.root);
        // The long press passes the comment on without checking login state or authorship.
        root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                longClickListener.onResult(comment);
                // Returning true consumes the press, so the root's click listener does not also
                // fire when the finger lifts.
                return true;
            }
        });

    }

    /**
     * Posts a StartFragmentEvent opening PersonalFragment, with the captured commenter id under
     * the userId key.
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
