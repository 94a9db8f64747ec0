/*
 * Binds each ShowDetail in the feed to one row: image grid, author, prize, Base64-decoded text,
 * thumb-up state, the latest comments, an ask-for button, share, and a delete action for the
 * author. Navigation happens by posting a StartFragmentEvent on the default EventBus, and each
 * action that needs an account first checks AppContext.getUser_2() and opens LoginFragment when it
 * is null. Thumb-up and delete call the server through HttpHelper, then change the ShowDetail or
 * mList and notify the adapter. Commenting and comment actions go to listeners the host sets. The
 * context is cast to Activity, MainActivity or BaseActivity, so it must be an activity of those
 * types.
 */
package com.tn.omg.common.app.adapter.show;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.adapter.PicsGridAdapter;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.account.PersonalFragment;
import com.tn.omg.common.app.fragment.grab.GrabDetailFragment;
import com.tn.omg.common.app.fragment.show.ShowDetailFragment;
import com.tn.omg.common.app.popup.DemandPopupWindow;
import com.tn.omg.common.app.view.imagePager.ImagePagerActivity;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.grab.WinningUserList;
import com.tn.omg.common.model.request.ThumbUpBody;
import com.tn.omg.common.model.show.Comment;
import com.tn.omg.common.model.show.ImgResource;
import com.tn.omg.common.model.show.ShowDetail;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.Base64Helper;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.ShareDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShowRecyclerAdapter extends RecyclerAdapter<ShowDetail> {

    /**
     * Gray-tinted thumb icon for shows the user has not liked. The same instance is set on every
     * such row.
     */
    private Drawable tintIcon1;
    /**
     * Primary-color thumb icon for liked shows, shared across rows like tintIcon1.
     */
    private Drawable tintIcon2;
    /**
     * Holds the last ask-for popup that was opened; each ask-for click replaces it.
     */
    private DemandPopupWindow popupWindow;
    /**
     * Called both to reply to a comment and to comment on the show itself. Every call site checks
     * it for null first.
     */
    private OnReplayListener onReplayListener;
    /**
     * Called with the show's index in mList when a comment is tapped that belongs to the current
     * user, or when no reply listener is set.
     */
    private OnDeleteCommentListener onDeleteCommentListener;
    /**
     * Receives the show's index and the comment when a comment row is long-pressed.
     */
    private LongClickListener longClickListener;

    public void setOnReplayListener(OnReplayListener onReplayListener) {
        this.onReplayListener = onReplayListener;
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public ShowRecyclerAdapter(Context context, List<ShowDetail> list) {
        super(context, list, R.layout.item_list_show);
        initIcon();
    }

    public void setOnDeleteCommentListener(OnDeleteCommentListener onDeleteCommentListener) {
        this.onDeleteCommentListener = onDeleteCommentListener;
    }

    /**
     * Loads the thumb icon twice so each copy keeps its own tint. One mutated drawable would share
     * a single tint between both states.
     */
    private void initIcon() {
        Drawable icon1 = ContextCompat.getDrawable(mContext, R.drawable.ic_thumb_up_white_2x).mutate();
        // Both copies are mutated, so tinting them does not change other drawables loaded from the
        // same resource.
        Drawable icon2 = ContextCompat.getDrawable(mContext, R.drawable.ic_thumb_up_white_2x).mutate();
        // Wrapping lets DrawableCompat apply a tint list on every API level the support library
        // covers.
        tintIcon1 = DrawableCompat.wrap(icon1);
        tintIcon2 = DrawableCompat.wrap(icon2);
        DrawableCompat.setTintList(tintIcon1, ContextCompat.getColorStateList(mContext, android.R.color.darker_gray));
        DrawableCompat.setTintList(tintIcon2, ContextCompat.getColorStateList(mContext, R.color.colorPrimary));
    }

    @Override
    public void onBind(final RecyclerHolder holder, int realPosition, final ShowDetail data) {
        // The divider above the row is hidden only for the first item.
        holder.setVisibility(R.id.line, realPosition == 0 ? View.INVISIBLE : View.VISIBLE);
        final GridView gridShow = holder.$(R.id.grid_show);
        // The grid appears only when the show has at least one image. urlList follows the order of
        // getImgResources(), so a grid position is also the index of that image in the pager.
        if (data.getImgResources() != null && data.getImgResources().size() > 0) {
            gridShow.setVisibility(View.VISIBLE);
            final ArrayList<String> urlList = new ArrayList<>();
            for (ImgResource imgResource : data.getImgResources()) {
                urlList.add(imgResource.getUrl());
            }
            // A new grid adapter is made on each bind, because a recycled row may still hold the
            // images of another show.
            PicsGridAdapter picsGridAdapter = new PicsGridAdapter(mContext, urlList);
            gridShow.setAdapter(picsGridAdapter);
            gridShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    imageBrowse(position, urlList);
                }
            });

        } else {
            gridShow.setVisibility(View.GONE);
        }
        ImageView userImg = holder.$(R.id.img_show_avatar);
        // Falls back to ic_no_login if the avatar fails to load. It is decoded at 200x200 to keep
        // rows light.
        Glide.with(mContext).load(data.getUserHeadpic()).error(R.drawable.ic_no_login).override(200, 200).into(userImg);
        holder.setText(R.id.txt_show_userName, data.getUserNickName());
        // Both the avatar and the name open the profile of the show's author, using the uid
        // captured at bind time.
        holder.setOnClickListener(R.id.img_show_avatar, new UserClickListener(data.getUid()));
        holder.setOnClickListener(R.id.txt_show_userName, new UserClickListener(data.getUid()));

        holder.setText(R.id.txt_show_dateTime, DateUtil.friendly_time(data.getBaskSingleTime()));
        ImageView goodsImg = holder.$(R.id.show_img_small);
        Glide.with(mContext).load(data.getGoodsImgUrl()).override(200, 200).into(goodsImg);
        holder.setText(R.id.txt_show_title, data.getActivityTitle());
        // The content is stored Base64-encoded and is decoded only for display.
        holder.setText(R.id.txt_show_content, Base64Helper.getFromBase64(data.getContent()));
        TextView show_thumbup = holder.$(R.id.show_thumbup);
        // A positive count shows as, for example, "(3)" at text size 14. Zero shows the plain
        // label instead.
        if (data.getThumbUpCount() > 0) {
            show_thumbup.setTextSize(14);
            show_thumbup.setText("(" + data.getThumbUpCount() + ")");
        } else {
            show_thumbup.setText("赞");
        }
        ImageView show_thumbup_img = holder.$(R.id.show_thumbup_img);
        // Picks the tinted icon by the liked flag, which doThumbUp flips after a successful
        // request.
        if (data.isThumbUped()) {
            show_thumbup_img.setImageDrawable(tintIcon2);
        } else {
            show_thumbup_img.setImageDrawable(tintIcon1);
        }
        // The reply list is shown only when the show carries comments. It lists whatever
        // getComments() holds.
        if (data.getComments() != null && data.getComments().size() > 0) {
            ListView listView = holder.$(R.id.reply_listview);
            holder.setVisibility(R.id.reply_listview, View.VISIBLE);
            ReplyListAdapter replyListAdapter = new ReplyListAdapter(mContext, data.getComments());
            listView.setAdapter(replyListAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping a comment needs a login. Without one, the login screen opens and
                    // nothing else happens.
                    if (AppContext.getUser_2() == null) {
                        EventBus.getDefault().post(new StartFragmentEvent(LoginFragment.newInstance()));
                        return;
                    }
                    Comment comment = data.getComments().get(position);
                    // A comment by someone else goes to the reply listener with isReplay true,
                    // plus the comment id, its author's uid and nickname. The current user's own
                    // comment goes to the delete listener with the show's index, found with
                    // indexOf at tap time.
                    if ((comment.getUid() != AppContext.getUser_2().getId()) && onReplayListener != null) {
                        onReplayListener.onReplay(view, data, true, comment.getId(), comment.getUid(), comment.getUserNickName());
                    } else {
                        onDeleteCommentListener.onDeleteComment(mList.indexOf(data), comment);
                    }
                }
            });
            // Returning true consumes the long press, so the item click handler does not also
            // fire.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    Comment comment = data.getComments().get(position);
                    longClickListener.onResult(mList.indexOf(data), comment);
                    return true;
                }
            });
        } else {
            holder.setVisibility(R.id.reply_listview, View.GONE);
        }

        // Liking needs a login. Otherwise the request goes to doThumbUp with this row's
        // ShowDetail.
        holder.setOnClickListener(R.id.ll_show_thumbup, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.getUser_2() == null) {
                    EventBus.getDefault().post(new StartFragmentEvent(LoginFragment.newInstance()));
                } else {
                    doThumbUp(data);
                }
            }
        });
        // Comments on the show itself: isReplay is false, the comment and user ids are null, and
        // the whole row view is passed as the anchor.
        holder.setOnClickListener(R.id.ll_show_comment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.getUser_2() == null) {
                    EventBus.getDefault().post(new StartFragmentEvent(LoginFragment.newInstance()));
                } else {
                    if (onReplayListener != null) {
                        onReplayListener.onReplay(holder.itemView, data, false, null, null, data.getUserNickName());
                    }
                }
            }
        });
        // The prize block opens the grab detail for the activity this show belongs to.
        holder.setOnClickListener(R.id.llayout_activeInfo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new StartFragmentEvent(GrabDetailFragment.newInstance(data.getActivityId())));
            }
        });
        final Button grant = holder.$(R.id.btn_grant);
        // The ask-for button shows only when the server allows it and the prize is not yet
        // received, transferred, shipped or overdue. If the user already asked, it reads as asked
        // and is disabled.
        if (data.isShowAskForBtn() && !data.isReceive() && !data.isTransfer() && !data.isShipped() && !data.isOverdue()) {
            grant.setVisibility(View.VISIBLE);
            if (data.isAskfor()) {
                grant.setText("已索取");
                grant.setEnabled(false);
            } else {
                grant.setText("索取");
                grant.setEnabled(true);
            }
        } else {
            grant.setVisibility(View.GONE);
        }
        // The listener is set even when the button is hidden, so a recycled row always holds the
        // current show's handler.
        grant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.getUser_2() == null) {
                    EventBus.getDefault().post(new StartFragmentEvent(LoginFragment.newInstance()));
                } else {
                    // Users cannot ask the author for a prize when they are the author. A snackbar
                    // explains this instead.
                    if (AppContext.getUser_2().getId() == data.getUid()) {
                        Snackbar.make(v, "自己不能向自己索取", Snackbar.LENGTH_LONG).show();
                    } else {
                        // Builds the popup's target from the show: the winning record id, plus the
                        // author's avatar and nickname.
                        WinningUserList winningUserList = new WinningUserList();
                        winningUserList.setActivityParticipationRecordId(data.getWinningRecordId());
                        winningUserList.setHeadpic(data.getUserHeadpic());
                        winningUserList.setNickName(data.getUserNickName());
                        popupwindow(winningUserList, data, grant);
                    }
                }
            }
        });
        final ImageView shareImg = holder.$(R.id.img_share);
        shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the prize image and the show's share page URL. The login check is inside
                // shareMsg.
                String img = data.getGoodsImgUrl();
                shareMsg("天呐", data.getUserNickName() + "在天呐得到奖品啦！！！", img, data.getShareHtmlUrl(), shareImg);
            }
        });
        TextView tv_count = holder.$(R.id.tv_count);
        final LinearLayout linearLayout = holder.$(R.id.ll_toMore);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("showId", data.getBaskRecordId());
                EventBus.getDefault().post(new StartFragmentEvent(ShowDetailFragment.newInstance(bundle)));
            }
        });
        // Case example: 7 comments gives "(7)" with margins (0, 8, 36, 0) and the "view all 7"
        // link. 3 gives "(3)" and no link. 0 gives the invite-to-comment text and no link.
        if (data.getCommentTotalCount() > 0) {
            tv_count.setText("(" + data.getCommentTotalCount() + ")");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 8, 36, 0);
            tv_count.setLayoutParams(layoutParams);
            if (data.getCommentTotalCount() > 5) {
                linearLayout.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_count_num, "查看全部" + data.getCommentTotalCount() + "条评论>>");
            } else {
                linearLayout.setVisibility(View.GONE);
            }
        } else {
            tv_count.setText("评论一下");
            linearLayout.setVisibility(View.GONE);
        }
        final TextView deleteView = holder.$(R.id.txt_show_delete);
        // Only the author of the show sees the delete action.
        if (AppContext.getUser_2() == null || AppContext.getUser_2().getId() != data.getUid()) {
            deleteView.setVisibility(View.GONE);
        } else {
            deleteView.setVisibility(View.VISIBLE);
        }
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at click time, so it stays correct if items above were
                // removed after binding.
                showDialog(v, mList.indexOf(data));
            }
        });
    }

    /**
     * Opens the full-screen pager at the tapped image. It passes every URL of the show under the
     * keys the pager reads.
     */
    protected void imageBrowse(int position, ArrayList<String> urls) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }

    /**
     * Needs a login. The share dialog is built on the context cast to Activity, and 0 is passed
     * through as its third argument.
     */
    public void shareMsg(String title, String content, String img, String url, final View view) {
        if (AppContext.getUser_2() == null) {
            EventBus.getDefault().post(new StartFragmentEvent(LoginFragment.newInstance()));
        } else {
            ShareDialogUtils shareDialogUtils = new ShareDialogUtils((Activity) mContext);
            shareDialogUtils.showShareDialog(title, content, 0, img, url);
        }
    }


    /**
     * Opens the profile of a fixed user id, captured when the row is bound.
     */
    private class UserClickListener implements View.OnClickListener {

        /**
         * Author uid of the show this listener was created for.
         */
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

    /**
     * Posts a type-1 thumb-up for the show's bask record id while a progress dialog is shown. The
     * dialog is closed on both success and failure.
     */
    private void doThumbUp(final ShowDetail showDetail) {
        ((MainActivity) mContext).showProgressDialog("请稍候...");
        //点赞
        ThumbUpBody requestBody = new ThumbUpBody();
        // The bask record id identifies the show being liked.
        requestBody.setBussinessId(showDetail.getBaskRecordId());
        requestBody.setType(1);
        HttpHelper.getHelper().post("thumbUp@ThumbUpAction.action", HeaderHelper.getHeader(), requestBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((MainActivity) mContext).closeProgressDialog();
                // The model changes only when errcode is 0. Any other code leaves the row as it
                // was.
                if (result.getErrcode() == 0) {
                    // The same call serves like and unlike, so the flag is toggled. The returned
                    // data is parsed as the new total count.
                    showDetail.setThumbUped(!showDetail.isThumbUped());
                    showDetail.setThumbUpCount(Integer.parseInt(result.getData()));
                    // Rebinds every row, which redraws this row's icon and count.
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int status) {
                ((MainActivity) mContext).closeProgressDialog();
            }
        });
    }

    /**
     * isReplay separates a reply to a comment, which has commentId and atUerId, from a comment on
     * the show, where both are null.
     */
    public interface OnReplayListener {
        void onReplay(View view, ShowDetail item, boolean isReplay, Long commentId, Long atUerId, String replayName);
    }

    /**
     * The position is the show's index in mList, not the comment's index.
     */
    public interface OnDeleteCommentListener {
        void onDeleteComment(Integer position, Comment comment);
    }

    /**
     * Opens the ask-for popup centered over the activity's root view. Only a true result marks the
     * show as asked.
     */
    private void popupwindow(WinningUserList winningUserList, final ShowDetail data, final Button btn) {
        popupWindow = new DemandPopupWindow((Activity) mContext, winningUserList) {
            @Override
            public void returnListener(boolean b) {
                if (b) {
                    btn.setText("已索取");
                    // Saving the flag on the model keeps the button disabled after the row is
                    // rebound.
                    data.setAskfor(true);
                    btn.setEnabled(false);
                }
            }
        };
        // The view with id root must exist in the activity's layout to anchor the popup.
        popupWindow.showAtLocation((View) ((Activity) mContext).findViewById(R.id.root), Gravity.CENTER, 0, 0);
    }

    private void showDialog(final View view, final int position) {
        // The position is the show's current index in mList, looked up when the delete was tapped.
        final ShowDetail showDetail = mList.get(position);
        // Asks for confirmation first. Only the positive button sends the delete request.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确定删除该晒单吗？");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((BaseActivity) mContext).showProgressDialog("正在删除中");

                // Deletes by the show's bask record id through a GET request.
                HttpHelper.getHelper().get(String.format("del@BaskRecordAction.action?id=%s", showDetail.getBaskRecordId()), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) mContext).closeProgressDialog();
                        // The index is found again after the response, because mList may have
                        // changed while the request ran. If the show is gone, nothing is removed.
                        int index = mList.indexOf(showDetail);
                        if (result.getErrcode() == 0 && index >= 0) {
                            mList.remove(index);
                            // The adapter position given is one past the list index, for example
                            // list index 2 notifies position 3.
                            notifyItemRemoved(index + 1);
                            Snackbar.make(view, "删除成功", Snackbar.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) mContext).closeProgressDialog();
                    }
                });
            }
        });
        // Cancelling, or tapping outside the dialog, only dismisses it and sends nothing.
        builder.setNegativeButton("取消", null);
        builder.setCancelable(true);
        builder.create().show();
    }

    /**
     * Receives the show's index in mList and the long-pressed comment.
     */
    public interface LongClickListener {
        public void onResult(Integer position, Comment item);
    }
}
