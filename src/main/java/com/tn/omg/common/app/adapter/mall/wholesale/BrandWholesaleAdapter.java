/*
 * Binds each brand wholesale product into a list row showing its image, name, sold count,
 * struck-through original price, group price, label tags, a take-part button and group size. Each
 * condition in onBind sets its view both ways, so a recycled row never keeps the visibility or
 * text of the product it showed before. Taps on the whole row and on the take-part button both go
 * to the one ItemOnClickListener set through setOnclickListener, with the tapped view and the
 * bound product.
 */
package com.tn.omg.common.app.adapter.mall.wholesale;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerFootViewAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.mall.wholesale.BrandWholesale;
import com.tn.omg.common.utils.MyUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class BrandWholesaleAdapter extends RecyclerFootViewAdapter<BrandWholesale> {

    /**
     * Read when a tap happens, not at bind time, so a listener set after rows are bound still gets
     * their clicks; while it is null, taps do nothing.
     */
    private ItemOnClickListener listener;

    public BrandWholesaleAdapter(Context context, List<BrandWholesale> mList) {
        super(context, mList, R.layout.item_brand_wholesale_list);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final BrandWholesale brandWholesale) {
        ImageView imageView = holder.$(R.id.iv_brand_product);
        // The same drawable shows while loading and on failure; SOURCE caches the downloaded
        // original rather than resized copies.
        Glide.with(mContext)
                .load(brandWholesale.getImageUrl())
                .placeholder(R.drawable.bg_snatch_record)
                .error(R.drawable.bg_snatch_record)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);

        if (!TextUtils.isEmpty(brandWholesale.getProductName())) {
            holder.setText(R.id.brand_product_name, brandWholesale.getProductName());
            holder.setVisibility(R.id.brand_product_name, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.brand_product_name, View.GONE);
        }

        holder.setText(R.id.tv_brand_product_number, String.format("已拼%d件", brandWholesale.getSaleNum()));

        TextView tv_original_price = holder.$(R.id.tv_original_price);
        // ORs in the strike-through flag and keeps the paint's other flags, so setting it again on
        // a recycled row changes nothing.
        tv_original_price.getPaint().setFlags(tv_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A null or non-positive original price hides the field, so a price of 0 never shows as a
        // struck-through ¥ 0.
        if (brandWholesale.getOriginalPrice() != null && brandWholesale.getOriginalPrice().doubleValue() > 0) {
            tv_original_price.setVisibility(View.VISIBLE);
            tv_original_price.setText(String.format("¥ %s", MyUtils.getBigDecimalVal(brandWholesale.getOriginalPrice())));
        } else {
            tv_original_price.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(brandWholesale.getActivityPrice())) {
            holder.setVisibility(R.id.tv_activity_price, View.VISIBLE);
            holder.setText(R.id.tv_activity_price, String.format("拼团价 ¥ %s", brandWholesale.getActivityPrice()));
        } else {
            holder.setVisibility(R.id.tv_activity_price, View.GONE);
        }

        final TagFlowLayout mFlowLayout = holder.$(R.id.brand_tag);
        final LayoutInflater mInflater = LayoutInflater.from(mContext);

        // The labels string is split on ';' and each piece becomes one tag view; an empty string
        // hides the whole tag area instead of leaving an empty layout.
        if (!TextUtils.isEmpty(brandWholesale.getLabels())) {
            mFlowLayout.setVisibility(View.VISIBLE);
            List<String> tag = MyUtils.getDivideList(brandWholesale.getLabels(), ";");
            mFlowLayout.setAdapter(new TagAdapter<String>(tag) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflated with the flow layout as parent so its layout params apply, but not
                    // attached, because the returned view is handed back to the tag layout.
                    TextView tv = (TextView) mInflater.inflate(R.layout.item_group_tag_text, mFlowLayout, false);
                    tv.setText(s);
                    tv.setBackgroundResource(R.drawable.bg_btn_specification_gold);
                    tv.setTextColor(mContext.getResources().getColor(R.color.tip_text));
                    return tv;
                }
            });
        } else {
            mFlowLayout.setVisibility(View.GONE);
        }
        // Set in both branches, so the tag area stays non-clickable on every bind.
        mFlowLayout.setClickable(false);

        final TextView tv_take_part = holder.$(R.id.tv_take_part);

        if (brandWholesale.getCounts() > 0) {
            tv_take_part.setVisibility(View.VISIBLE);
        } else {
            tv_take_part.setVisibility(View.GONE);
        }

        holder.setOnClickListener(R.id.item_brand_wholesale, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.itemClick(v, brandWholesale);
            }
        });

        // Uses the same callback as the row; the listener can tell the two apart by the view it
        // receives.
        tv_take_part.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.itemClick(v, brandWholesale);
            }
        });

        // Only a positive size writes the label, e.g. 3 gives "3人团"; otherwise it is cleared.
        if (brandWholesale.getGroupPersonsNum() > 0) {
            holder.setText(R.id.tv_group_number, brandWholesale.getGroupPersonsNum() + "人团");
        } else {
            holder.setText(R.id.tv_group_number, "");
        }
    }

    /**
     * Replaces any earlier listener; passing null turns both click callbacks into no-ops.
     */
    public void setOnclickListener(ItemOnClickListener onclickListener) {
        this.listener = onclickListener;
    }

    public interface ItemOnClickListener {
        void itemClick(View v, BrandWholesale brandWholesale);
    }
}
