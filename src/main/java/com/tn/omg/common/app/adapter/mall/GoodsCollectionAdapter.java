/*
 * Renders saved products as a recycler list, each row with an image, a name and a price. Tapping
 * the image or the card posts a StartFragmentEvent that opens the product detail screen with the
 * product id. An edit mode shows a checkbox on each row that reflects the item's check flag.
 * Checkbox taps report the position and the new checked state to the OnCheckListener.
 */
package com.tn.omg.common.app.adapter.mall;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.mall.ProductDetailsMainFragment;
import com.tn.omg.common.app.listener.OnCheckListener;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.mall.GoodsCollection;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品收藏
 */
public class GoodsCollectionAdapter extends RecyclerAdapter<GoodsCollection> {


    /**
     * Whether the selection checkboxes are visible; it is read on every bind.
     */
    private boolean isShow;

    private OnCheckListener onCheckListener;

    public GoodsCollectionAdapter(Context context, List<GoodsCollection> mList) {
        super(context, mList, R.layout.item_goods_collection);
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public void setData(List<GoodsCollection> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag. Call notifyDataSetChanged afterwards so the checkboxes appear or
     * disappear.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, GoodsCollection goodsCollection) {
        // The checkbox state is set from the model on every bind, so a recycled row does not carry
        // another item's tick.
        if (isShow) {
            holder.setVisibility(R.id.checkBox, View.VISIBLE);
            CheckBox checkBox = holder.$(R.id.checkBox);
            checkBox.setChecked(goodsCollection.isCheck());
        } else {
            holder.setVisibility(R.id.checkBox, View.GONE);

        }
        ImageView iv_product_image = holder.$(R.id.iv_product_image);
        // getProducts() is used here and below without a null check, so every entry needs a
        // product.
        Glide.with(mContext).load(goodsCollection.getProducts().getImageUrl())
                .placeholder(R.drawable.bg_snatch_record)
                .error(R.drawable.bg_snatch_record)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(iv_product_image);
        // The image and the card both open the same detail screen, passing the product's id under
        // the key productId.
        iv_product_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("productId",goodsCollection.getProducts().getId());
                EventBus.getDefault().post(new StartFragmentEvent(ProductDetailsMainFragment.newInstance(bundle)));
            }
        });

        TextView tv_product_name = holder.$(R.id.tv_product_name);
        if (!TextUtils.isEmpty(goodsCollection.getProducts().getProductName())) {
            tv_product_name.setVisibility(View.VISIBLE);
            tv_product_name.setText(goodsCollection.getProducts().getProductName());
        } else {
            tv_product_name.setVisibility(View.GONE);
        }
        BigDecimal salePrice = goodsCollection.getProducts().getSalePrice();
        // Price text is cleared when no price is present. For example, 12.00 shows "12" and 12.50
        // shows "12.50", because intValue drops the fraction and the comparison then fails.
        if (salePrice != null) {
            // Whole amounts are shown without decimals
            String priceValue = salePrice.compareTo(new BigDecimal(salePrice.intValue())) == 0 ? salePrice.intValue() + "" : salePrice + "";
            // Prefixes the ¥ sign and a space to the price.
            holder.setText(R.id.tv_product_price, "\u00A5 " + priceValue);
        } else {
            holder.setText(R.id.tv_product_price, "");
        }

        holder.setOnClickListener(R.id.cv_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("productId",goodsCollection.getProducts().getId());
                EventBus.getDefault().post(new StartFragmentEvent(ProductDetailsMainFragment.newInstance(bundle)));

            }
        });

        // The checkbox is read after the click has toggled it, so the listener gets the new state.
        // The model's check flag is not updated here, so unless the listener stores it, the next
        // bind reverts the box. onCheckListener is not null-checked and must be set before any
        // checkbox is tapped.
        holder.setOnClickListener(R.id.checkBox, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckListener.onChenk(position, ((CheckBox)holder.$(R.id.checkBox)).isChecked());
            }
        });

    }


}
