/*
 * Binds each Dynamic item into an item_dynamic row of a recycler list. The row gets the avatar,
 * the goods image, the nickname and a friendly comment time, and it switches between a decoded
 * text body and a thumbnail by the item's type. A tap posts a StartFragmentEvent on the default
 * EventBus carrying a ShowDetailFragment, so navigation is left to whatever subscriber handles
 * that event.
 */
package com.tn.omg.common.app.adapter.show;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.show.ShowDetailFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.show.Dynamic;
import com.tn.omg.common.utils.Base64Helper;
import com.tn.omg.common.utils.BitmapUtils;
import com.tn.omg.common.utils.DateUtil;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 动态动能适配器
 */
public class DynamicAdapter extends RecyclerAdapter<Dynamic> {

    public DynamicAdapter(Context context, List<Dynamic> mList) {
        // Every row of this adapter is inflated from item_dynamic, and the base class receives it
        // here.
        super(context, mList, R.layout.item_dynamic);
    }

    @Override
    public void onBind(RecyclerHolder holder, int realPosition, final Dynamic dynamic) {

        //加载头像
        Glide.with(mContext).load(dynamic.getHeadPic()).error(R.drawable.ic_no_login).override(200, 200)
                .into((ImageView) holder.$(R.id.headimg));
        //加载商品图片
        ImageView imageView = (ImageView) holder.$(R.id.imageView);
        BitmapUtils.downloadImage(imageView, dynamic.getGoodsImg());
        //昵称
        holder.setText(R.id.tv_title, dynamic.getUserNickName());
        //格式化时间
        holder.setText(R.id.tv_time, DateUtil.friendly_time(new Date(dynamic.getCommentTime())));
        // Type 0 is a text post whose content is Base64-encoded and decoded for display; any other
        // type shows the thumbnail. Both branches set both views, so a recycled row of the other
        // type is reset.
        if (dynamic.getType() == 0) {
            //文字
            holder.setVisibility(R.id.tv_content, View.VISIBLE);
            holder.setVisibility(R.id.iv_thumb, View.GONE);
            String content = dynamic.getContent();
            holder.setText(R.id.tv_content, Base64Helper.getFromBase64(content));
        } else {
            //图片
            holder.setVisibility(R.id.tv_content, View.GONE);
            holder.setVisibility(R.id.iv_thumb, View.VISIBLE);
        }
        holder.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The business id, not an id of the dynamic itself, is what ShowDetailFragment
                // receives under the showId key.
                bundle.putLong("showId", dynamic.getBussinessId());
                EventBus.getDefault().post(new StartFragmentEvent(ShowDetailFragment.newInstance(bundle)));
            }
        });
    }
}
