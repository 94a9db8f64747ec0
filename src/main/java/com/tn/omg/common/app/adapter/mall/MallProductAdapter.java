/*
 * Binds each HomePageProducts entry to a product card and passes card taps to a listener. For
 * every row, onBind sizes a square image from the screen width and resolves the image URL. It then
 * fills the name (with an optional tag), the sale price, the struck-through market price, the
 * exchange-point row and the reward-rate label. The click listener is read only when a tap
 * happens, so setOnclickListener can be called before or after rows are bound. When a row is
 * recycled, its Glide load on the image is cleared.
 */
package com.tn.omg.common.app.adapter.mall;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerFootViewAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.mall.HomePageProducts;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.TagTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城精选适配器
 */
public class MallProductAdapter extends RecyclerFootViewAdapter<HomePageProducts> {

    /**
     * Null until setOnclickListener is called; taps on a card do nothing while it is null.
     */
    private ItemOnClickListener listener;
    public MallProductAdapter(Context mContext, List<HomePageProducts> mList) {
        super(mContext, mList, R.layout.item_guess_like_mall);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final HomePageProducts recommendGoods) {
        ImageView goodsImage = holder.$(R.id.goodsImage);//商品图片
        // Width and height both take half of the screen width minus 24, so the image is square;
        // for a width of 1080, each side is (1080 - 24) / 2 = 528.
        goodsImage.getLayoutParams().width= (DisplayUtils.getScreenWidth()-24)/2;
        goodsImage.getLayoutParams().height= (DisplayUtils.getScreenWidth()-24)/2;
        goodsImage.setMaxWidth(goodsImage.getLayoutParams().width);
        goodsImage.setMaxHeight(goodsImage.getLayoutParams().width);
        // Stays null when the product has no image URL, and Glide is then handed a null model.
        String imgUrl = null;
        if(!TextUtils.isEmpty(recommendGoods.getImageUrl())){
            // Any URL containing "http" is used as is; anything else is treated as a relative path
            // and prefixed with Urls.HEAD_URL_UFULL.
            if(recommendGoods.getImageUrl().contains("http")){
                imgUrl = recommendGoods.getImageUrl();
            }else {
                imgUrl = Urls.HEAD_URL_UFULL + recommendGoods.getImageUrl();
            }
        }
        TagTextView tagTextView = holder.$(R.id.goodsName);
        holder.setText(R.id.goodsName, recommendGoods.getProductName());
        // A non-empty title tag is wrapped in a one-element list so that setContentAndTag draws it
        // with the name. Without a tag, the name is set as plain text, replacing the text set just
        // above.
        if (!TextUtils.isEmpty(recommendGoods.getTitleTag())) {
            List<String> tags = new ArrayList<>();
            tags.add(recommendGoods.getTitleTag());
            tagTextView.setContentAndTag(recommendGoods.getProductName(),tags);
        } else {
            tagTextView.setText(recommendGoods.getProductName());
        }
        // SOURCE disk caching keeps the downloaded original rather than resized copies.
        Glide.with(mContext).load(imgUrl)
                .placeholder(R.drawable.bg_snatch_record)//占位图
                .error(R.drawable.bg_snatch_record)//错误图
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(goodsImage);

        holder.setText(R.id.goodsPrice, "¥" + MyUtils.getBigDecimalVal(recommendGoods.getSalePrice()));//商品价格

        LinearLayout ll_UFull_parent = holder.$(R.id.ll_uf_coin_parent);//夺宝券
        // Only the value 1 shows the exchange-point row; any other value uses GONE, so the row
        // takes no space.
        if (recommendGoods.getUseExchangePoint()==1){
            ll_UFull_parent.setVisibility(View.VISIBLE);
        }else {
            ll_UFull_parent.setVisibility(View.GONE);
        }

        TextView original_price = holder.$(R.id.original_price);//商品原价
        // The strike-through flag is OR-ed into the existing paint flags, so the other flags are
        // kept.
        original_price.getPaint().setFlags(original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // Shown only for a non-null price above zero; otherwise INVISIBLE keeps the view's space
        // in the card.
        if (recommendGoods.getMarketPrice()!=null&&recommendGoods.getMarketPrice().doubleValue()>0){
            original_price.setVisibility(View.VISIBLE);
            original_price.setText("¥"+MyUtils.getBigDecimalVal(recommendGoods.getMarketPrice()));
        }else {
            original_price.setVisibility(View.INVISIBLE);
        }

        TextView tv_highestRewardRate = holder.$(R.id.tv_highestRewardRate);//商品最高返利
        // Level 0 members get the no-rebate text with no background. A null user or any other
        // level gets the reward rate as a percentage on the black background.
        if (AppContext.getUser_2()!=null&&AppContext.getUser_2().getMemberLevel()==0){
            tv_highestRewardRate.setText("非会员无折返");
            tv_highestRewardRate.setBackground(null);
        }else {
            tv_highestRewardRate.setText("折返至"+ MyUtils.getBigDecimalVal(recommendGoods.getTnRewardRate())+"%");
            tv_highestRewardRate.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_btn_black));
        }
        // The label is hidden after either branch, so its text and background are set but not
        // shown.
        tv_highestRewardRate.setVisibility(View.GONE);

        // recommendGoods is final, so each click reports the item this row was bound to.
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.itemClick(recommendGoods);
                }
            }
        });

    }

    public void setOnclickListener(ItemOnClickListener onclickListener){
        this.listener = onclickListener;

    }
    public interface ItemOnClickListener{
        void itemClick(HomePageProducts recommendGoods);
    }

    /**
     * 列表项回收时释放图片内存
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerHolder holder) {
        // Clearing the image after the base recycling cancels any pending load into this ImageView
        // and releases its resource, so an old request cannot finish into the reused row.
        super.onViewRecycled(holder);
        //释放图片内存
        ImageView imageView = holder.$(R.id.goodsImage);
        if(imageView != null){
            Glide.clear(imageView);
        }
    }
}
