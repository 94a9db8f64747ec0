/*
 * Binds each Comment to an item_list_comment row, filling in the picture grid, author avatar and
 * name, relative time, decoded text, a reply list and a five-star score row. Replies are delegated
 * to CommentReplyListAdapter and the stars to CommentStarAdapter, both rebuilt on every bind.
 * Tapping a picture sends the row's URL list and the tapped index through imageBrowse to
 * ImagePagerActivity. The isShow flag decides at bind time whether a business-type badge appears.
 * shareMsg and the thumb-up request cast mContext to Activity and MainActivity, so the adapter
 * must be built with such a context.
 */
package com.tn.omg.common.app.adapter.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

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

public class CommentRecyclerAdapter extends RecyclerAdapter<Comment> {

    /**
     * When true, onBind shows the business-type badge at R.id.tv_type, and when false it hides it;
     * rows already bound keep their old state until they are bound again.
     */
    private boolean isShow;

    public CommentRecyclerAdapter(Context context, List<Comment> datas) {
        super(context, datas, R.layout.item_list_comment);
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    public void onBind(RecyclerHolder holder, int realPosition, final Comment data) {
        // The divider is hidden only on the first row, and INVISIBLE keeps its space so every row
        // has the same height.
        holder.setVisibility(R.id.line, realPosition == 0 ? View.INVISIBLE : View.VISIBLE);
        GridView gridShow = holder.$(R.id.grid_show);
        // Each row builds its own final list so the click listener below captures this comment's
        // URLs rather than another row's.
        final ArrayList<String> urlList = new ArrayList<String>();
        // A null or empty picture list hides the grid with GONE, and the visibility is set on
        // every bind because holders are recycled between comments.
        if (data.getCommentImgs() != null && data.getCommentImgs().size() > 0) {
            gridShow.setVisibility(View.VISIBLE);
            for (UploadUrl uploadUrl : data.getCommentImgs()) {
                urlList.add(uploadUrl.getUrl());
            }
            PicsGridAdapter picsGridAdapter = new PicsGridAdapter(mContext, urlList);
            gridShow.setAdapter(picsGridAdapter);
            gridShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    imageBrowse(position, urlList);
                }
            });
        } else {
            gridShow.setVisibility(View.GONE);
        }
        if (data.getUser() != null) {
            // The avatar is loaded at 200x200 and falls back to ic_no_login when loading fails.
            Glide.with(mContext).load(data.getUser().getHeadPic()).error(R.drawable.ic_no_login).override(200, 200).into((ImageView) holder.$(R.id.img_show_avatar));
            holder.setText(R.id.tv_name, data.getUser().getNickName());
        }
        holder.setText(R.id.txt_show_dateTime, DateUtil.friendly_time(data.getCreateTime()));
        // The comment text is stored Base64-encoded and is decoded here before display.
        holder.setText(R.id.tv_content, Base64Helper.getFromBase64(data.getContent()));
        // Replies get a fresh CommentReplyListAdapter per bind, and without replies the list is
        // removed with GONE.
        if (data.getCommentReplies() != null && data.getCommentReplies().size() > 0) {
            ListView listView = holder.$(R.id.reply_listview);
            holder.setVisibility(R.id.reply_listview, View.VISIBLE);
            CommentReplyListAdapter replyListAdapter = new CommentReplyListAdapter(mContext, data.getCommentReplies());
            listView.setAdapter(replyListAdapter);
        } else {
            holder.setVisibility(R.id.reply_listview, View.GONE);
        }
        holder.setText(R.id.tv_grade, data.getGrade() + "分");
        // Builds exactly five flags, 1 for each earned star and 0 for the rest. For example, grade
        // 3 gives [1,1,1,0,0], and for grade 5 the second loop is skipped, giving [1,1,1,1,1].
        List<Integer> list = new ArrayList<Integer>(5);
        for (int i = 0; i < data.getGrade(); i++) {
            list.add(i, 1);
        }
        if (data.getGrade() < 5)
            for (int i = data.getGrade(); i < 5; i++) {
                list.add(i, 0);
            }
        CommentStarAdapter adapter = new CommentStarAdapter(mContext, list);
        // Small mode shrinks each star to 15dp, and values 1 and 0 map to the gold and gray icons
        // in CommentStarAdapter.
        adapter.setSmall(true);
        RecyclerView recyclerView = holder.$(R.id.recyclerView);
        // Five spans keep all five stars on a single line.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        recyclerView.setAdapter(adapter);
        ImageView imageView = holder.$(R.id.tv_type);
        if(isShow){
            imageView.setVisibility(View.VISIBLE);
            // PAY and OFFLINE_PAY share one icon, and only the listed types set a drawable.
            if (data.getBusinessType() == Constants.BusinessType.DISHES){
                imageView.setImageResource(R.drawable.ic_dishes);
            }else if (data.getBusinessType() == Constants.BusinessType.GROUP_PURCHASE){
                imageView.setImageResource(R.drawable.ic_promotion);
            }else if (data.getBusinessType() == Constants.BusinessType.PAY ||
                    data.getBusinessType() == Constants.BusinessType.OFFLINE_PAY){
                imageView.setImageResource(R.drawable.ic_pay);
            }else if (data.getBusinessType() == 9){//划卡
                imageView.setImageResource(R.drawable.ic_recharge);
            }
        }else {
            imageView.setVisibility(View.GONE);
        }

    }

    /**
     * Passes the full URL list under "image_urls" and the tapped position under "image_index", so
     * the pager opens at the picture that was tapped.
     */
    protected void imageBrowse(int position, ArrayList<String> urls) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }

    public void shareMsg(String title, String content, String img, String url,
                         View view) {
        // With no user, it posts a StartFragmentEvent for LoginFragment instead of sharing.
        // Otherwise it opens the share dialog, which needs mContext to be an Activity.
        if (AppContext.getUser_2() == null) {
            EventBus.getDefault().post(new StartFragmentEvent(LoginFragment.newInstance()));
        } else {
            new ShareDialogUtils((Activity) mContext).showShareDialog(title,
                    content, 0, img, url);
        }

    }

    //点赞
    private void doThumbUp(final ShowDetail showDetail) {
        ((MainActivity) mContext).showProgressDialog("请稍候...");
        // The request identifies the post by its baskRecordId with type 1. The progress dialog
        // shown just before requires mContext to be a MainActivity.
        ThumbUpBody requestBody = new ThumbUpBody();
        requestBody.setBussinessId(showDetail.getBaskRecordId());
        requestBody.setType(1);
        // Both callbacks close the progress dialog, so it never stays open after the request
        // returns.
        HttpHelper.getHelper().post("thumbUp@ThumbUpAction.action",
                HeaderHelper.getHeader(),
                requestBody,
                new ObjectHttpResponseHandler() {

                    @Override
                    public void onSuccess(ApiResult result) {
                        ((MainActivity) mContext).closeProgressDialog();
                        // Only errcode 0 flips the liked state and replaces the count with the
                        // integer parsed from the result data. notifyDataSetChanged then rebinds
                        // every row.
                        if (result.getErrcode() == 0) {
                            showDetail.setThumbUped(!showDetail.isThumbUped());
                            showDetail.setThumbUpCount(Integer.parseInt(result.getData()));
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
