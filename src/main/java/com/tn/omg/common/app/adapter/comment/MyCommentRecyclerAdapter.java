/*
 * Binds each Comment into an item_list_comment row: an image grid that opens a full-screen pager,
 * the author's avatar, name and time, the Base64-decoded text, a nested reply list, a five-slot
 * star row and an optional business-type badge. Long-clicking a reply hands the comment's row
 * position and that reply to the registered LongClickListener. shareMsg and doThumbUp both depend
 * on the adapter's context: shareMsg needs an Activity, and doThumbUp needs a MainActivity.
 * doThumbUp toggles a ShowDetail's thumb-up state through the server and redraws the list once the
 * request succeeds.
 */
package com.tn.omg.common.app.adapter.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.adapter.PicsGridAdapter;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.view.imagePager.ImagePagerActivity;
import com.tn.omg.common.constants.Constants;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.comment.Comment;
import com.tn.omg.common.model.comment.CommentReply;
import com.tn.omg.common.model.comment.UploadUrl;
import com.tn.omg.common.model.request.ThumbUpBody;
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

public class MyCommentRecyclerAdapter extends RecyclerAdapter<Comment> {

    /**
     * Must be set before a reply can be long-clicked, because the handler in onBind calls it
     * directly.
     */
    private LongClickListener longClickListener;
    /**
     * Defaults to false, which hides the business-type badge in every row.
     */
    private boolean isShow;

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * The interface Onreplay click listener.
     */
    public interface OnReplayListener {
        void onReplay(View view, ShowDetail sd, boolean zan, Long businessId, Long replyId, String name);
    }

    /**
     * Called when a reply is long-clicked.
     */
    public interface LongClickListener {
        /**
         * position is the comment's row position captured when the row was bound; reply is the
         * long-clicked entry from that comment's reply list.
         */
        void onResult(Integer position, CommentReply reply);
    }

    public MyCommentRecyclerAdapter(Context context, List<Comment> datas) {
        super(context, datas, R.layout.item_list_comment);
    }

    /**
     * Only rows bound after this call pick up the new value, since the setter does not refresh the
     * list.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Recycled rows keep their old views, so each optional section is set to visible or gone on
     * every bind.
     */
    @Override
    public void onBind(RecyclerHolder holder, final int realPosition, final Comment data) {
        //设置首行分割线隐藏
        holder.setVisibility(R.id.line, (realPosition == 0 ? View.INVISIBLE : View.VISIBLE));

        final GridView gridShow = holder.$(R.id.grid_show);
        // The grid appears only when there is at least one image. URLs keep the list order, so a
        // grid position is also the index into urls.
        if (data.getCommentImgs() != null && data.getCommentImgs().size() > 0) {
            gridShow.setVisibility(View.VISIBLE);
            final ArrayList<String> urls = new ArrayList<>();
            for (UploadUrl imgBody : data.getCommentImgs()) {
                urls.add(imgBody.getUrl());
            }
            PicsGridAdapter mAdapter = new PicsGridAdapter(mContext, urls);
            gridShow.setAdapter(mAdapter);
            gridShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped cell's position becomes the pager's starting image.
                    imageBrowse(position, urls);
                }
            });
        } else {
            gridShow.setVisibility(View.GONE);
        }

        // getUser() must be non-null here. A failed load shows ic_no_login, and the image is
        // requested at 200x200.
        Glide.with(mContext)
                .load(data.getUser().getHeadPic())
                .error(R.drawable.ic_no_login)
                .override(200, 200)
                .into((ImageView) holder.$(R.id.img_show_avatar));
        holder.setText(R.id.tv_name, data.getUser().getNickName());
        holder.setText(R.id.txt_show_dateTime, DateUtil.friendly_time(data.getCreateTime()));
        // Comment text is stored Base64-encoded and is decoded only for display.
        holder.setText(R.id.tv_content, Base64Helper.getFromBase64(data.getContent()));
        if (data.getCommentReplies() != null && data.getCommentReplies().size() > 0) {
            ListView listView = holder.$(R.id.reply_listview);
            holder.setVisibility(R.id.reply_listview, View.VISIBLE);
            CommentReplyListAdapter mAdapter = new CommentReplyListAdapter(mContext, data.getCommentReplies());
            listView.setAdapter(mAdapter);
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // The reply adapter was built from this same list, so the clicked list
                    // position indexes the same reply.
                    CommentReply reply = data.getCommentReplies().get(position);
                    longClickListener.onResult(realPosition, reply);
                    // Returning true consumes the long press so that no normal click follows.
                    return true;
                }
            });
        } else {
            holder.setVisibility(R.id.reply_listview, View.GONE);
        }
        holder.setText(R.id.tv_grade, data.getGrade() + "分");

        // 1 = filled star, 0 = empty star, five in total
        List<Integer> list = new ArrayList<>();
        // For grade 3 this loop adds 1,1,1 and the next loop adds 0,0, giving five slots.
        for (int i = 0; i < data.getGrade(); i++) {
            list.add(i, 1);
        }
        // At grade 5 or more, no empty slots are added.
        if (data.getGrade() < 5) {
            for (int i = data.getGrade(); i < 5; i++) {
                list.add(i, 0);
            }
        }
        CommentStarAdapter starAdapter = new CommentStarAdapter(mContext, list);
        starAdapter.setSmall(true);
        RecyclerView recyclerView = holder.$(R.id.recyclerView);
        // A span count of 5 lays the five star slots out in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        recyclerView.setAdapter(starAdapter);

        TextView tvType = holder.$(R.id.tv_type);
        // Badge letters map to business types: 点 for dishes, 团 for group purchase and 惠 for pay,
        // each with its own background color.
        if (isShow) {
            if (data.getBusinessType() == Constants.BusinessType.DISHES) {
                tvType.setText("点");
                tvType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.darkorange2));
            } else if (data.getBusinessType() == Constants.BusinessType.GROUP_PURCHASE) {
                tvType.setText("团");
                tvType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.darkgreen));
            } else if (data.getBusinessType() == Constants.BusinessType.PAY) {
                tvType.setText("惠");
                tvType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            }
        } else {
            tvType.setVisibility(View.GONE);
        }
    }


    /**
     * The pager receives the full URL list under "image_urls" and the start index under
     * "image_index". The method is protected, so subclasses can change how images open.
     */
    protected void imageBrowse(int position, ArrayList<String> urls) {
        // 图片浏览
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }

    /**
     * With no logged-in user, this posts an event that opens the login fragment instead of
     * sharing. Otherwise mContext must be an Activity for the share dialog.
     */
    public void shareMsg(String title, String content, String imgUrl, String postUrl, View view) {
        if (AppContext.getUser_2() == null) {
            EventBus.getDefault().post(new StartFragmentEvent(LoginFragment.newInstance()));
        } else {
            ShareDialogUtils dialogUtils = new ShareDialogUtils((Activity) mContext);
            dialogUtils.showShareDialog(title, content, 0, imgUrl, postUrl);
        }
    }

    /**
     * mContext must be a MainActivity, because that is where the progress dialog is shown and
     * later closed, on both success and failure. The request body carries the bask record id as
     * the business id, with type 1.
     */
    private void doThumbUp(final ShowDetail showdetail) {
        ((MainActivity) mContext).showProgressDialog("请稍候...");
        ThumbUpBody thumbUpBody = new ThumbUpBody();
        thumbUpBody.setBussinessId(showdetail.getBaskRecordId());
        thumbUpBody.setType(1);
        HttpHelper.getHelper().post("thumbUp@ThumbUpAction.action", HeaderHelper.getHeader(), thumbUpBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((MainActivity) mContext).closeProgressDialog();
                // Local state changes only when errcode is 0. On success the flag is flipped and
                // the count is taken from the server's reply.
                if (result.getErrcode() == 0) {
                    showdetail.setThumbUped(!showdetail.isThumbUped());
                    // The response data must be a decimal integer string, otherwise parseInt
                    // throws NumberFormatException.
                    showdetail.setThumbUpCount(Integer.parseInt(result.getData()));
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int status) {
                ((MainActivity) mContext).closeProgressDialog();
            }
        });
    }

}
