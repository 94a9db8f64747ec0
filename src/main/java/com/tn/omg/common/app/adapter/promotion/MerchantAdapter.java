/*
 * Binds each merchant in a promotion list to one of two layouts in the same row view: a large card
 * when the merchant has no small cover image, and a compact card otherwise. The city and location
 * are read once from shared preferences at construction, and the construction time is kept as a
 * snapshot. All three are then reused on every bind to decide whether to show distance and whether
 * the dishes badge is active. Both branches of onBind fill name, location, reward tip, spending,
 * offer text, star rating and a click handler. Each calls commentView to build the star row.
 * Tapping a card posts an event that opens the merchant detail fragment with the merchant id.
 */
package com.tn.omg.common.app.adapter.promotion;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.adapter.comment.CommentStarAdapter;
import com.tn.omg.common.app.adapter.comment.CommentWhiteStarAdapter;
import com.tn.omg.common.app.fragment.promotion.PromotionMerchantDetailFragment2;
import com.tn.omg.common.app.view.LineBreakLayout;
import com.tn.omg.common.constants.Constants;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.promotion.FavorablePay;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.SPUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MerchantAdapter extends RecyclerAdapter<Merchant> {
    /**
     * Taken once when the adapter is built, not per bind, so the sign-window checks compare every
     * merchant against the same instant. A long-lived adapter keeps judging against that moment.
     */
    private long time = System.currentTimeMillis();
    /**
     * Read from the "city" key first. The constructor falls back to the cached-city key only when
     * this is null.
     */
    private City city = SPUtil.getObjFromShare("city", City.class);
    /**
     * Loaded once in the constructor. A location saved later is not seen by this adapter until a
     * new one is created.
     */
    private MyLocation myLocation;

    public MerchantAdapter(Context context, List<Merchant> list) {
        super(context, list, R.layout.item_celebrity);
        if (city == null) {
            city = SPUtil.getObjFromShare(Constants.IntentExtra.CITY_CACHE, City.class);
        }
        myLocation = SPUtil.getObjFromShare("location", MyLocation.class);
    }

    @Override
    public void onBind(RecyclerHolder holder, int realPosition, final Merchant merchant) {
        // The layout is picked by whether the small cover is empty. Both containers get an
        // explicit visibility because row views are recycled, and a row last used for the other
        // layout would otherwise keep showing it.
        if (TextUtils.isEmpty(merchant.getSmallCoverImg())) {
            holder.setVisibility(R.id.ll_big, View.VISIBLE);
            holder.setVisibility(R.id.ll_small, View.GONE);
            holder.setText(R.id.tv_title, merchant.getName());
            // Distance is only meaningful when the user's located city matches the chosen city.
            // For example, road "Main St" with a distance gives "Main St • " followed by the
            // formatted distance. A null road drops the prefix and shows just the distance.
            if (myLocation != null && city != null && city.getName() != null &&
                    city.getName().equals(myLocation.getCityName()) && merchant.getDistance() != null) {
                holder.setText(R.id.tv_location, (merchant.getRoad() == null ? "" : merchant.getRoad() + " \u2022 ") + MyUtils.getDisNum(merchant.getDistance().doubleValue()));
            } else {
                holder.setText(R.id.tv_location, merchant.getRoad() == null ? "" : merchant.getRoad());
            }
            ImageView imageView = holder.$(R.id.imageView);
            Glide.with(mContext)
                    .load(merchant.getCoverImg())
                    .error(R.drawable.bg_snatch_record)
                    .into(imageView);
            holder.setVisibility(R.id.tvSales, View.VISIBLE);
            // The dishes badge needs the snapshot time to fall inside the inclusive sign window
            // and the merchant to have dishes enabled. Outside the window it is hidden whatever
            // the flag says.
            if (time <= merchant.getSignEndTime().getTime() && time >= merchant.getSignStartTime().getTime()) {
                holder.setVisibility(R.id.tvDishes, merchant.isEnableDishes() ? View.VISIBLE : View.GONE);
            } else {
                holder.setVisibility(R.id.tvDishes, View.GONE);
            }
            holder.setVisibility(R.id.tvSales, merchant.isShowPaIcon() ? View.VISIBLE : View.GONE);
            holder.setVisibility(R.id.tvFavorable, merchant.isShowFavorableIcon() ? View.VISIBLE : View.GONE);
            TextView tv_sales = holder.$(R.id.tv_sales);
            if (merchant.getSalesQuantity() > 0) {
                tv_sales.setText("已售" + merchant.getSalesQuantity());
                tv_sales.setVisibility(View.VISIBLE);
            } else {
                tv_sales.setVisibility(View.GONE);
            }
            TextView tv_highestRewardRate = holder.$(R.id.tv_highestRewardRate);
            if (merchant.getSubsidyRatio() != null) {
                // A logged-in user with member level 0 gets the fixed non-member text and no
                // background. When no user is returned, the normal tip is shown, as for members.
                if (AppContext.getUser_2() != null && AppContext.getUser_2().getMemberLevel() == 0) {
                    tv_highestRewardRate.setText("非会员无折返");
                    tv_highestRewardRate.setBackground(null);
                } else {
                    tv_highestRewardRate.setText(MyUtils.getRewardTip(merchant.getSubsidyRatio()));
                    tv_highestRewardRate.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_btn_black_img));
                }
                tv_highestRewardRate.setVisibility(View.VISIBLE);
            } else {
                tv_highestRewardRate.setVisibility(View.GONE);
            }
            // Seconds are split into minutes and seconds, each padded to two digits: 125 gives 2
            // and 5, shown "02:05". There is no hour field, so 3725 gives "62:05".
            if (merchant.getVideoPlayTime() > 0) {
                int videoTime = (int) merchant.getVideoPlayTime();
                holder.setText(R.id.tv_time, (videoTime / 60 < 10 ? ("0" + videoTime / 60) : (videoTime / 60)) + ":" + (videoTime % 60 < 10 ? ("0" + videoTime % 60) : (videoTime % 60)));
                holder.setVisibility(R.id.tv_time, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.tv_time, View.GONE);
            }
            // intValue truncates, so 45.8 is shown as ¥45 per person. Zero or null hides the
            // label.
            if (merchant.getPerPersonConsumption() != null && merchant.getPerPersonConsumption().doubleValue() > 0) {
                holder.setText(R.id.tvAverageConsume, "¥" + merchant.getPerPersonConsumption().intValue() + "/人均");
                holder.setVisibility(R.id.tvAverageConsume, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.tvAverageConsume, View.GONE);
            }

            FavorablePay favorablePay = merchant.getFavorablePay();

            if (favorablePay != null) {
                // The text is built as the trimmed tip plus two spaces, then the first-order
                // marker, then the offer itself. tv_favorablePay and textView are always shown or
                // hidden together.
                StringBuffer sb = new StringBuffer();
                if (!TextUtils.isEmpty(favorablePay.getTip())) {
                    sb.append(favorablePay.getTip().trim() + "  ");
                }
                if (favorablePay.isForFirst()) {
                    sb.append("首单");
                } else {
                    sb.append("");
                }
                if (favorablePay.getType() == 0) {
                    // A discount of 0 or 100 is treated as no offer. Otherwise it is turned into a
                    // tenths rate: 85 becomes 85/100*10 = 8.5.
                    if (favorablePay.getDiscount() != 100 && favorablePay.getDiscount() != 0) {
                        sb.append("立享" + MyUtils.getBigDecimalVal(
                                BigDecimal.valueOf(favorablePay.getDiscount() / 100D * 10D))
                                + "折");
                        holder.setText(R.id.tv_favorablePay, sb.toString());
                        holder.setVisibility(R.id.tv_favorablePay, View.VISIBLE);
                        holder.setVisibility(R.id.textView, View.VISIBLE);
                    } else {
                        holder.setVisibility(R.id.tv_favorablePay, View.GONE);
                        holder.setVisibility(R.id.textView, View.GONE);
                    }
                } else if (favorablePay.getType() == 1) {
                    // compareTo returns 1 only for a strictly positive price, so a zero or null
                    // threshold hides the offer. With 100 and 20 the text reads "每满" 100 "减" 20.
                    // The reduction amount itself is not null-checked here.
                    if (favorablePay.getFullReductionPrice() != null && favorablePay.getFullReductionPrice().compareTo(new BigDecimal(0)) == 1) {
                        sb.append("每满" + MyUtils.getBigDecimalVal(favorablePay.getFullReductionPrice()) +
                                "减" + MyUtils.getBigDecimalVal(favorablePay.getFullReductionAmount()));
                        holder.setText(R.id.tv_favorablePay, sb.toString());
                        holder.setVisibility(R.id.tv_favorablePay, View.VISIBLE);
                        holder.setVisibility(R.id.textView, View.VISIBLE);
                    } else {
                        holder.setVisibility(R.id.tv_favorablePay, View.GONE);
                        holder.setVisibility(R.id.textView, View.GONE);
                    }
                } else {
                    holder.setVisibility(R.id.tv_favorablePay, View.GONE);
                    holder.setVisibility(R.id.textView, View.GONE);
                }
            } else {
                holder.setVisibility(R.id.tv_favorablePay, View.GONE);
                holder.setVisibility(R.id.textView, View.GONE);
            }
            // The star row is always passed to commentView, which fills it only for a non-zero
            // score. The visibility below hides it in the same zero or null case. The false flag
            // selects the white star adapter used on the large card.
            commentView(merchant, (RecyclerView) holder.$(R.id.recyclerView), false);
            if (merchant.getAverageScore() == null ||
                    merchant.getAverageScore().compareTo(new BigDecimal(0)) == 0) {
                holder.setVisibility(R.id.recyclerView, View.GONE);
            } else {
                holder.setVisibility(R.id.recyclerView, View.VISIBLE);
            }
            // The listener captures the final merchant, so each bind replaces the previous row's
            // handler. The detail fragment gets only the merchant id, under the "merchantId" key.
            holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("merchantId", merchant.getId());
                    EventBus.getDefault().post(new StartFragmentEvent(
                            PromotionMerchantDetailFragment2.newInstance(bundle)));
                }
            });
        } else {
            holder.setVisibility(R.id.ll_big, View.GONE);
            holder.setVisibility(R.id.ll_small, View.VISIBLE);
            holder.setText(R.id.tv_title2, merchant.getName());
            if (myLocation != null && city != null && city.getName() != null &&
                    city.getName().equals(myLocation.getCityName()) && merchant.getDistance() != null) {
                holder.setText(R.id.tv_location2, (merchant.getRoad() == null ? "" : merchant.getRoad() + " \u2022 ") + MyUtils.getDisNum(merchant.getDistance().doubleValue()));
            } else {
                holder.setText(R.id.tv_location2, merchant.getRoad() == null ? "" : merchant.getRoad());
            }
            ImageView imageView = holder.$(R.id.imageView2);
            // Unlike the large card, the small cover is cached on disk in its source form.
            Glide.with(mContext)
                    .load(merchant.getSmallCoverImg())
                    .error(R.drawable.bg_snatch_record)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
            TextView tv_highestRewardRate2 = holder.$(R.id.tv_highestRewardRate2);
            if (merchant.getSubsidyRatio() != null) {
                if (AppContext.getUser_2() != null && AppContext.getUser_2().getMemberLevel() == 0) {
                    tv_highestRewardRate2.setText("非会员无折返");
                    tv_highestRewardRate2.setBackground(null);
                } else {
                    tv_highestRewardRate2.setText(MyUtils.getRewardTip(merchant.getSubsidyRatio()));
                    tv_highestRewardRate2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_btn_black_img));
                }
                tv_highestRewardRate2.setVisibility(View.VISIBLE);
            } else {
                tv_highestRewardRate2.setVisibility(View.GONE);
            }
            if (merchant.getPerPersonConsumption() != null && merchant.getPerPersonConsumption().doubleValue() > 0) {
                holder.setText(R.id.tvAverageConsume2, "¥" + merchant.getPerPersonConsumption().intValue() + "/人均");
                holder.setVisibility(R.id.tvAverageConsume2, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.tvAverageConsume2, View.GONE);
            }
            FavorablePay favorablePay = merchant.getFavorablePay();

            if (favorablePay != null) {
                StringBuffer sb = new StringBuffer();
                if (!TextUtils.isEmpty(favorablePay.getTip())) {
                    sb.append(favorablePay.getTip().trim() + "  ");
                }
                if (favorablePay.isForFirst()) {
                    sb.append("首单");
                } else {
                    sb.append("");
                }
                if (favorablePay.getType() == 0) {
                    if (favorablePay.getDiscount() != 100 && favorablePay.getDiscount() != 0) {
                        // Rounded half-down at two decimal places. This is applied only in the
                        // small layout, where 87 gives 8.70.
                        sb.append("立享" + MyUtils.getBigDecimalVal(
                                BigDecimal.valueOf(favorablePay.getDiscount() / 100D * 10D).setScale(2, BigDecimal.ROUND_HALF_DOWN))
                                + "折");
                        holder.setText(R.id.tv_favorablePay2, sb.toString());
                        holder.setVisibility(R.id.tv_favorablePay2, View.VISIBLE);
                        holder.setVisibility(R.id.textView2, View.VISIBLE);
                    } else {
                        holder.setVisibility(R.id.tv_favorablePay2, View.GONE);
                        holder.setVisibility(R.id.textView2, View.GONE);
                    }
                } else if (favorablePay.getType() == 1) {
                    if (favorablePay.getFullReductionPrice() != null && favorablePay.getFullReductionPrice().compareTo(new BigDecimal(0)) == 1) {
                        sb.append("每满" + MyUtils.getBigDecimalVal(favorablePay.getFullReductionPrice()) +
                                "减" + MyUtils.getBigDecimalVal(favorablePay.getFullReductionAmount()));
                        holder.setText(R.id.tv_favorablePay2, sb.toString());
                        holder.setVisibility(R.id.tv_favorablePay2, View.VISIBLE);
                        holder.setVisibility(R.id.textView2, View.VISIBLE);
                    } else {
                        holder.setVisibility(R.id.tv_favorablePay2, View.GONE);
                        holder.setVisibility(R.id.textView2, View.GONE);
                    }
                } else {
                    holder.setVisibility(R.id.tv_favorablePay2, View.GONE);
                    holder.setVisibility(R.id.textView2, View.GONE);
                }
            } else {
                holder.setVisibility(R.id.tv_favorablePay2, View.GONE);
                holder.setVisibility(R.id.textView2, View.GONE);
            }

            // True selects the red star adapter for the compact card.
            commentView(merchant, (RecyclerView) holder.$(R.id.recyclerView2), true);
            if (merchant.getAverageScore() == null ||
                    merchant.getAverageScore().compareTo(new BigDecimal(0)) == 0) {
                holder.setVisibility(R.id.recyclerView2, View.GONE);
            } else {
                holder.setVisibility(R.id.recyclerView2, View.VISIBLE);
            }
            holder.setOnClickListener(R.id.root2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("merchantId", merchant.getId());
                    EventBus.getDefault().post(new StartFragmentEvent(
                            PromotionMerchantDetailFragment2.newInstance(bundle)));
                }
            });

            if (!TextUtils.isEmpty(merchant.getTitleTag())) {
                holder.setVisibility(R.id.tv_titleTag, View.VISIBLE);
                holder.setText(R.id.tv_titleTag, merchant.getTitleTag());
            } else {
                holder.setVisibility(R.id.tv_titleTag, View.GONE);
            }

            // Image badges are collected in a fixed order of dishes, favorable, sales and handed
            // to the wrapping tag layout. Their active rules match the large card.
            LineBreakLayout lbl_tag = (LineBreakLayout) holder.itemView.findViewById(R.id.lbl_tag);
            ArrayList<Integer> resLabales = new ArrayList<>();
            if (time <= merchant.getSignEndTime().getTime() && time >= merchant.getSignStartTime().getTime() && merchant.isEnableDishes()) {
                resLabales.add(R.id.tvDishes2);
            }
            if (merchant.isShowFavorableIcon())
                resLabales.add(R.id.tvFavorable2);
            if (merchant.isShowPaIcon())
                resLabales.add(R.id.tvSales2);
            lbl_tag.setImageLables(resLabales, true);
            // With content tags, the reward tip is pinned to the parent's top-right corner.
            // Without them, it sits below the location line with a larger top margin. Margins here
            // are raw pixel values.
            if (!TextUtils.isEmpty(merchant.getContentTag())) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.topMargin = 3;
                layoutParams.rightMargin = 12;
                tv_highestRewardRate2.setLayoutParams(layoutParams);
                List<String> lable = new ArrayList<String>();
                // content tags are separated by "&*"
                String[] content = merchant.getContentTag().split("\\&\\*");
                for (String tag : content) {
                    if (tag.trim().length() != 0) {
                        lable.add(tag);
                    }
                }
                lbl_tag.setLables(lable, true);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.tv_location2);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.topMargin = 20;
                layoutParams.rightMargin = 12;
                tv_highestRewardRate2.setLayoutParams(layoutParams);
            }
            if (!TextUtils.isEmpty(merchant.getShopType())) {
                holder.setText(R.id.tv_shop_type, merchant.getShopType());
            } else {
                holder.setText(R.id.tv_shop_type, "");
            }
            // The divider only separates two visible items, so it needs both a positive per-person
            // spend and a shop type.
            if (merchant.getPerPersonConsumption() != null && merchant.getPerPersonConsumption().doubleValue() > 0 && !TextUtils.isEmpty(merchant.getShopType())) {
                holder.setVisibility(R.id.view_line, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.view_line, View.GONE);
            }
            // The sold count goes to tv_sales2 when the row already shows a score, a positive
            // spend or a shop type. Otherwise it uses tv_sales3. Exactly one of the two is visible
            // when the count is positive, and neither when it is not.
            if (merchant.getSalesQuantity() > 0) {
                if ((merchant.getAverageScore() != null &&
                        merchant.getAverageScore().compareTo(new BigDecimal(0)) != 0) ||
                        (merchant.getPerPersonConsumption() != null && !(merchant.getPerPersonConsumption().doubleValue() <= 0))
                        || !TextUtils.isEmpty(merchant.getShopType())) {
                    holder.setVisibility(R.id.tv_sales3, View.GONE);
                    holder.setVisibility(R.id.tv_sales2, View.VISIBLE);
                    holder.setText(R.id.tv_sales2, "已售" + merchant.getSalesQuantity());
                } else {
                    holder.setVisibility(R.id.tv_sales3, View.VISIBLE);
                    holder.setVisibility(R.id.tv_sales2, View.GONE);
                    holder.setText(R.id.tv_sales3, "已售" + merchant.getSalesQuantity());
                }
            } else {
                holder.setVisibility(R.id.tv_sales3, View.GONE);
                holder.setVisibility(R.id.tv_sales2, View.GONE);
            }
        }
    }


    /**
     * Builds a five-slot list of star states from the average score and installs it with a
     * five-column grid. A null or zero score leaves the RecyclerView untouched. Example: 3.7 gives
     * three full slots, then 3 for a fraction above half, then one 0, so [1,1,1,3,0]. 4.5 gives
     * [1,1,1,1,4].
     */
    private void commentView(Merchant merchant, RecyclerView recyclerView, boolean isRed) {
        if (merchant.getAverageScore() != null &&
                merchant.getAverageScore().compareTo(new BigDecimal(0)) != 0) {
            // star states: 1 full, 2 less than half, 4 half, 3 more than half, 0 empty
            List<Integer> numbDetails = new ArrayList<>();
            int i = 0;
            for (; i < merchant.getAverageScore().intValue(); i++) {
                numbDetails.add(i, 1);
            }
            // The fractional part decides one extra partial star. A whole score such as 4 adds
            // nothing and goes straight to padding.
            if (merchant.getAverageScore().doubleValue() % 1 > 0) {
                if (merchant.getAverageScore().doubleValue() % 1 < 0.5) {

                    numbDetails.add(2);
                } else if (merchant.getAverageScore().doubleValue() % 1 == 0.5) {
                    numbDetails.add(4);
                } else {

                    numbDetails.add(3);
                }
            }
            // Pads with empty stars up to five slots. A score of 5 already fills the list, so
            // nothing is added.
            if (numbDetails.size() < 5) {
                for (i = numbDetails.size(); i < 5; i++) {

                    numbDetails.add(i, 0);
                }
            }
            if (isRed) {
                CommentStarAdapter commentStarAdapter = new CommentStarAdapter(mContext, numbDetails);
                commentStarAdapter.setSmall(true);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
                recyclerView.setAdapter(commentStarAdapter);
            } else {
                CommentWhiteStarAdapter commentStarAdapter = new CommentWhiteStarAdapter(mContext, numbDetails);
                commentStarAdapter.setSmall(true);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
                recyclerView.setAdapter(commentStarAdapter);
            }

        }
    }
}
