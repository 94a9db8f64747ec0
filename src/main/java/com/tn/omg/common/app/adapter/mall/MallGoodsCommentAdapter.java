/*
 * Binds MallGoodsComment reviews into footer-capable rows. Each row holds an avatar, nickname,
 * rating, time, decoded text and an optional image grid, and each optional part is hidden when its
 * data is empty. Tapping a grid image opens ImagePagerActivity on the full image list, starting at
 * the tapped index.
 */
package com.tn.omg.common.app.adapter.mall;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.PicsGridAdapter;
import com.tn.omg.common.app.adapter.RecyclerFootViewAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.view.imagePager.ImagePagerActivity;
import com.tn.omg.common.model.mall.MallGoodsComment;
import com.tn.omg.common.utils.Base64Helper;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class MallGoodsCommentAdapter extends RecyclerFootViewAdapter<MallGoodsComment> {

    public MallGoodsCommentAdapter(Context context, List<MallGoodsComment> list) {
        super(context, list, R.layout.item_mall_goods_comment);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final MallGoodsComment data) {
        ImageView avatarImageView = holder.$(R.id.img_comment_avatar);
        // Loads the avatar at 200x200 and falls back to the not-logged-in drawable on error;
        // SOURCE caches the original download on disk.
        Glide.with(mContext).load(data.getUserHeadPic())
                .error(R.drawable.ic_no_login)
                .override(200, 200)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(avatarImageView);

        // Each optional field sets visibility in both branches so recycled rows do not keep a
        // previous review's state.
        if (!TextUtils.isEmpty(data.getUserNickName())) {
            holder.setVisibility(R.id.tv_nick_name,View.VISIBLE);
            holder.setText(R.id.tv_nick_name, data.getUserNickName());
        }else{
            holder.setVisibility(R.id.tv_nick_name,View.GONE);
        }

        AppCompatRatingBar ratingBar = holder.$(R.id.ratingBar);
        ratingBar.setRating(data.getGrade());

        // The time is formatted twice with the same input, and the row hides it when the formatted
        // text is empty.
        if (!TextUtils.isEmpty(DateUtil.format(data.getCreateTime()))) {
            holder.setVisibility(R.id.tv_createTime,View.VISIBLE);
            holder.setText(R.id.tv_createTime, DateUtil.format(data.getCreateTime()));
        }else{
            holder.setVisibility(R.id.tv_createTime,View.GONE);
        }
        if (!TextUtils.isEmpty(data.getReviewText())) {
            holder.setVisibility(R.id.tv_goods_comment_content,View.VISIBLE);
            // The review text is decoded with Base64Helper before display, while the emptiness
            // check is made on the encoded string.
            holder.setText(R.id.tv_goods_comment_content, Base64Helper.getFromBase64(data.getReviewText()));
        }else{
            holder.setVisibility(R.id.tv_goods_comment_content,View.GONE);
        }

        GridView gridShow = holder.$(R.id.comment_grid_show);
        final String img = data.getReviewMedia();
        if (!TextUtils.isEmpty(img)) {
            gridShow.setVisibility(View.VISIBLE);
            // A new PicsGridAdapter and click listener are set on each bind that has images,
            // replacing those from the holder's earlier row.
            final List<String> imgList = MyUtils.getList(img);
            if (imgList != null && imgList.size() > 0) {
                PicsGridAdapter picsGridAdapter = new PicsGridAdapter(mContext, imgList);
                gridShow.setAdapter(picsGridAdapter);
                gridShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The cast requires MyUtils.getList to return an ArrayList; the grid index
                        // i becomes the starting image.
                        imageBrowse(i, (ArrayList<String>) imgList);
                    }
                });
            }
        }else {
            gridShow.setVisibility(View.GONE);
        }

    }

    /**
     * Passes the full URL list under image_urls and the start position under image_index, and
     * starts the activity from the adapter's context.
     */
    protected void imageBrowse(int position, ArrayList<String> urls) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }

}
