/*
 * Binds Promotion items into item_recommend2 rows, each showing a section tag, a corner badge, a
 * sales count, an image, current and struck-through original prices, and a reward-rate label. Taps
 * are routed through EventBus. A row tap opens the goods detail page. A buy tap goes through
 * prepareToBuy, which needs a logged-in user and a merchant business status other than 1, 2 or 3,
 * then either opens the order page or hands the promotion to the registered listener. Both click
 * paths read the merchant, so setMerchant must be called before rows can be tapped.
 */
package com.tn.omg.common.app.adapter.promotion;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.order.SubmitOrderFragment;
import com.tn.omg.common.app.fragment.promotion.PromotionGoodsDetailFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.MembershipModel;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.model.promotion.Promotion;
import com.tn.omg.common.utils.MyUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 基本推广列表适配器.
 * <p>
 * 推广类型为  活动或推荐
 */
public class ActivityAdapter extends RecyclerAdapter<Promotion> {

    /**
     * Its id goes into every detail and order bundle, and its business status decides whether
     * buying may go on.
     */
    private Merchant merchant;

    /**
     * Gets buy taps only for limited-purchase promotions that carry a promotion project; every
     * other buy path posts an event instead.
     */
    private onItemClickListener onItemClickListener;

    /**
     * Lowest position seen so far, across all binds, whose goods is not main. It starts at
     * Integer.MAX_VALUE, so every row counts as at or before it until one is found, and only that
     * row shows the "其他推荐" header.
     */
    private int firstFalsePosition = Integer.MAX_VALUE;

    MembershipModel membershipModel = AppContext.getMembershipModel("app");

    public ActivityAdapter(Context context, List<Promotion> list) {
        // Every row of this adapter inflates the same item_recommend2 layout.
        super(context, list, R.layout.item_recommend2);
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBind(RecyclerHolder holder, final int position, final Promotion t) {

        //标签展示
        if(position == 0){
            holder.setVisibility(R.id.viewTop,View.VISIBLE);
            holder.setVisibility(R.id.tvTag,View.VISIBLE);
            if(t.getGoodsInfo().isMain()){
                holder.setText(R.id.tvTag,"天呐专享套餐");
            }else{
                holder.setText(R.id.tvTag,"其他推荐");
                firstFalsePosition = position;
            }
        }else{
            // Example: main goods at rows 0–2 and non-main at rows 3 and 4. Binding row 3 sets the
            // marker to 3 and shows the header, and binding row 4 falls into the later branch and
            // hides it. Main goods at or before the marker hide the tag.
            if(position<=firstFalsePosition) {
                if (t.getGoodsInfo().isMain()) {
                    holder.setVisibility(R.id.viewTop, View.GONE);
                    holder.setVisibility(R.id.tvTag, View.GONE);
                } else {
                    holder.setVisibility(R.id.viewTop, View.VISIBLE);
                    holder.setVisibility(R.id.tvTag, View.VISIBLE);
                    holder.setText(R.id.tvTag, "其他推荐");
                    firstFalsePosition = position;
                }
            }else if(position>firstFalsePosition){
                holder.setVisibility(R.id.viewTop,View.GONE);
                holder.setVisibility(R.id.tvTag,View.GONE);
            }
        }
        //角标
        if(t.isLimitPurchase()){
            holder.setVisibility(R.id.tv_num, View.VISIBLE);
        }else if(!TextUtils.isEmpty(t.getGoodsInfo().getSubName())){
            holder.setText(R.id.tv_num, t.getGoodsInfo().getSubName());
            holder.setVisibility(R.id.tv_num, View.VISIBLE);
        }else{
            holder.setVisibility(R.id.tv_num, View.INVISIBLE);
        }
        //销量
        if(t.getSalesQuantity()>0){
            holder.setVisibility(R.id.tvSales, View.VISIBLE);
            holder.setText(R.id.tvSales, "已售"+t.getSalesQuantity());
        }else{
            holder.setVisibility(R.id.tvSales, View.GONE);
        }
        //图片
        Glide.with(mContext) //
                .load(t.getGoodsInfo().getImg()) //
                .into((ImageView) holder.$(R.id.imageView));
        //名称
        holder.setText(R.id.tv_name, t.getGoodsInfo().getName());
        // The current price is printed as returned, while the original price is formatted through
        // MyUtils.getOrderPrice.
        holder.setText(R.id.tv_price_now,"¥"+t.getGoodsInfo().getCurrentPrice());
        TextView tv_price_old = holder.$(R.id.tv_price_old);
        if(t.getGoodsInfo().getPrice()>0){
            // The strike-through flag is OR-ed into the existing paint flags, so the other flags
            // are kept.
            tv_price_old.getPaint().setFlags(tv_price_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.setText(R.id.tv_price_old, "原价" + "¥" + MyUtils.getOrderPrice(t.getGoodsInfo().getPrice()));
            tv_price_old.setVisibility(View.VISIBLE);
        }else{
            tv_price_old.setVisibility(View.INVISIBLE);
        }

        //折扣
        //已登录非会员
        TextView rateView = holder.$(R.id.tv_rewardRate);
        // A logged-in user with member level 0 sees "非会员无折返" with no background. A logged-out user
        // (null) and a member both fall to the else branch and see the tip built from the subsidy
        // ratio.
        if (AppContext.getUser_2() != null && AppContext.getUser_2().getMemberLevel() == 0) {
            rateView.setText("非会员无折返");
            rateView.setBackground(null);
        } else {
            rateView.setText(MyUtils.getRewardTip(t.getGoodsInfo().getSubsidyRatio()));
            rateView.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_btn_black_img));
        }
        // Visibility is set on every bind, so a recycled row never stays hidden.
        rateView.setVisibility(View.VISIBLE);


        //进入详情
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail page gets only the promotion id and the merchant id, not the goods
                // object.
                bundle.putLong("promotionId", t.getId());
                bundle.putLong("merchantId", merchant.getId());
                EventBus.getDefault().post(new StartFragmentEvent(PromotionGoodsDetailFragment.newInstance(bundle)));

            }
        });

        //立即购买点击事件
        holder.setOnClickListener(R.id.button, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prepareToBuy(view, t);
            }
        });
    }

    /**
     * 做购买前的准备.
     */
    private void prepareToBuy(View v, Promotion t) {

        // A logged-out user goes to the login page and nothing else happens.
        if (AppContext.getUser_2() == null) {
            EventBus.getDefault().post(new StartFragmentEvent(LoginFragment.newInstance()));
            return;
        }

        // Statuses 1, 2 and 3 show a short Snackbar and stop; any other value is treated as open.
        if(merchant.getBusinessStatus()==1){//商家已关门
            Snackbar.make(v,"商家已关门",Snackbar.LENGTH_SHORT).show();
        }else if(merchant.getBusinessStatus()==2){//商家筹建中
            Snackbar.make(v,"商家筹建中",Snackbar.LENGTH_SHORT).show();
        }else if(merchant.getBusinessStatus()==3){//商家暂停营业
            Snackbar.make(v,"商家暂停营业",Snackbar.LENGTH_SHORT).show();
        }else{//商家营业中
            if(t.isLimitPurchase()){//限制购买，显示条件
                // A limit-purchase promotion with a project goes to the listener; without a
                // project it opens the same order page as an unrestricted promotion.
                if(t.getPromotionProject()!=null){//条件正常
                    onItemClickListener.onClick(v,t);
                }else{//条件异常
                    Bundle bundle = new Bundle();
                    bundle.putLong("promotionId", t.getId());
                    bundle.putSerializable("goods",t.getGoodsInfo());
                    bundle.putLong("merchantId", merchant.getId());
                    EventBus.getDefault().post(new StartFragmentEvent(SubmitOrderFragment.newInstance(bundle)));
                }
            }else{//无条件限制，直接下单
                // The order page gets the promotion id, the serialized goods and the merchant id.
                Bundle bundle = new Bundle();
                bundle.putLong("promotionId", t.getId());
                bundle.putSerializable("goods",t.getGoodsInfo());
                bundle.putLong("merchantId", merchant.getId());
                EventBus.getDefault().post(new StartFragmentEvent(SubmitOrderFragment.newInstance(bundle)));
            }
        }

    }


    /**
     * Callback for limit-purchase buy taps, given the tapped view and its promotion.
     */
    public interface onItemClickListener{
        void onClick(View view,Promotion promotion);
    }
}
