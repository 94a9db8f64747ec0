/*
 * Binds one cart item row: selection checkbox, image, name, spec text, price, quantity, and the
 * plus and minus buttons. It sends no requests itself; selection toggles, plus/minus steps and
 * taps on the quantity go out through listeners the parent registers, and each is called only when
 * set. Plus and minus keep proposed quantities within 1 to 200 before calling out. The canBuy
 * flag, set before binding, decides whether the not-buyable label shows and whether plus is
 * hidden. Tapping the image posts a StartFragmentEvent carrying a ProductDetailsMainFragment built
 * from the product id.
 */
package com.tn.omg.common.app.adapter.mall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.mall.ProductDetailsMainFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.mall.ShoppingCartProducts;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.TagTextView;
import com.tn.omg.common.utils.mapUtil.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShoppingCartProductAdapter extends RecyclerAdapter<ShoppingCartProducts> {

    private OnEditClickListener mOnEditClickListener;
    private OnRefreshListener mOnRefreshListener;
    private OnSelectRefreshListener OnSelectRefreshListener;
    private OnTouchEditNumberListener mOnTouchEditNumberListener;

    public ShoppingCartProductAdapter(Context context, List<ShoppingCartProducts> mList) {
        super(context, mList, R.layout.item_product_cart);
    }

    /**
     * Replaces the list reference and redraws every item row.
     */
    public void setData(List<ShoppingCartProducts> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(RecyclerHolder holder, int RealPosition, final ShoppingCartProducts shoppingCartProducts) {
        //商品选中后修改背景
        final ImageView iv_product_select = holder.$(R.id.iv_product_select);
        if (shoppingCartProducts.isSelect()) {
            iv_product_select.setBackground(mContext.getResources().getDrawable(R.drawable.ic_identity_selected));
        } else {
            iv_product_select.setBackground(mContext.getResources().getDrawable(R.drawable.ic_checkbox_unchecked));
        }

        final TextView noNumber=holder.$(R.id.tv_no_number);
        // Alpha 100 on Android's 0–255 scale makes the label's background about 40% opaque.
        noNumber.getBackground().setAlpha(100);
        iv_product_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips this item's flag before the copy is made, so the listener sees the new
                // state.
                shoppingCartProducts.setSelect(!shoppingCartProducts.isSelect());
                // The new list holds the same item objects, so the listener reads current flags,
                // while this adapter's own list stays untouched.
                List<ShoppingCartProducts> productEntities = new ArrayList<>();
                for (ShoppingCartProducts model : mList) {
                    productEntities.add(model);
                }

                if (OnSelectRefreshListener != null) {
                    OnSelectRefreshListener.onSelectRefresh(productEntities);
                }
                notifyDataSetChanged();
            }
        });

        //商品的图片
        ImageView iv_product_image = holder.$(R.id.iv_product_image);
        // The same drawable is shown while loading and on error, and the original downloaded data
        // is cached on disk.
        Glide.with(mContext).load(shoppingCartProducts.getImageUrl()).
                placeholder(R.drawable.bg_snatch_record)
                .error(R.drawable.bg_snatch_record)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(iv_product_image);
        iv_product_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("productId", shoppingCartProducts.getProductId());
                // The fragment is posted on the default EventBus, and whatever subscribes to
                // StartFragmentEvent shows it.
                EventBus.getDefault().post(new StartFragmentEvent(ProductDetailsMainFragment.newInstance(bundle)));
            }
        });

        //商品的名称
        TagTextView tv_product_name = (TagTextView) holder.$(R.id.tv_product_name_cart);
        // Only a value of exactly 1 adds the tag to the name; any other value shows the plain
        // name.
        if(shoppingCartProducts.getUseExchangePoint()==1){
            List<String> tags = new ArrayList<>();
            tags.add("置换米");
            tv_product_name.setContentAndTag(shoppingCartProducts.getProductName(), tags);
        }else{
            tv_product_name.setText(shoppingCartProducts.getProductName());
        }

        //商品规格
        TextView tv_sku_value = (TextView) holder.$(R.id.tv_sku_value);
        if (!TextUtils.isEmpty(shoppingCartProducts.getSkuAttrValue())) {
            tv_sku_value.setVisibility(View.VISIBLE);
            tv_sku_value.setText("规格：" + shoppingCartProducts.getSkuAttrValue());
        } else {
            tv_sku_value.setVisibility(View.GONE);
        }

        //最高折返率
        TextView tv_highestRewardRate = (TextView) holder.$(R.id.tv_highestRewardRate);
        // Only a logged-in user with member level 0 gets the no-reward text and no background; a
        // null user falls through to the rate text.
        if(AppContext.getUser_2()!=null&&AppContext.getUser_2().getMemberLevel()==0){
            tv_highestRewardRate.setText("非会员无折返");
            tv_highestRewardRate.setBackground(null);
        }else{
            tv_highestRewardRate.setText("折返至" + MyUtils.getBigDecimalVal(shoppingCartProducts.getTnRewardRate()) + "%");
            Drawable background = ContextCompat.getDrawable(mContext, R.drawable.bg_btn_black);
            tv_highestRewardRate.setBackground(background);
        }
        // Hidden after both branches, so the text and background set above are never shown.
        tv_highestRewardRate.setVisibility(View.GONE);

        //售价，优先使用规格售价
        BigDecimal productSalePrice = shoppingCartProducts.getProductSalePrice();
        Number price = productSalePrice;
        BigDecimal skuSalePrice = shoppingCartProducts.getSkuSalePrice();
        Number salePrice = skuSalePrice;
        if (salePrice != null) {
            // compareTo ignores scale, so 12.00 prints as "12" while 12.50 prints as "12.50"; the
            // spec price wins whenever it is not null.
            String salePriceStr = skuSalePrice.compareTo(new BigDecimal(skuSalePrice.intValue())) == 0 ? skuSalePrice.intValue() + "" : salePrice + "";
            holder.setText(R.id.tv_product_price,"¥ " + salePriceStr);
        } else {
            // With neither price present, the price text is left unchanged.
            if (price != null) {
                String productSalePriceStr = productSalePrice.compareTo(new BigDecimal(productSalePrice.intValue())) == 0 ? productSalePrice.intValue() + "" : price + "";
                holder.setText(R.id.tv_product_price, "¥ " + productSalePriceStr);
            }
        }


        //商品数量
        TextView et_good_num = holder.$(R.id.et_good_num);
        et_good_num.setText(String.valueOf(shoppingCartProducts.getQuantity()));
        et_good_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTouchEditNumberListener != null) {
                    mOnTouchEditNumberListener.onTouchEditNumber(shoppingCartProducts);
                }
            }
        });
        //-
        ImageView iv_sub = holder.$(R.id.iv_sub);
        iv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At quantity 1 the step gives 0, so a toast is shown and no listener is called.
                int number = shoppingCartProducts.getQuantity() - 1;
                if (number > 0) {
                    if (mOnEditClickListener != null) {
                        mOnEditClickListener.onEditClick(shoppingCartProducts, number);
                    }
                } else {
                    ToastUtil.show(mContext, "最少购买1件商品哦！");
                }
            }
        });
        //+
        final ImageView iv_add = holder.$(R.id.iv_add);
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = shoppingCartProducts.getQuantity() + 1;
                // Only results up to 200 are sent, so tapping plus reaches at most 200.
                if (number <= 200) {
                    if (mOnEditClickListener != null) {
                        mOnEditClickListener.onEditClick(shoppingCartProducts, number);
                    }
                } else {
                    ToastUtil.show(mContext, "最多只能添加200件！");
                }
            }
        });

        // When canBuy is false, the label is shown and plus becomes INVISIBLE, which keeps its
        // space; minus stays usable, so the quantity can still be lowered.
        if(shoppingCartProducts.isCanBuy()){
            noNumber.setVisibility(View.GONE);
            iv_add.setVisibility(View.VISIBLE);
        }else{
            noNumber.setVisibility(View.VISIBLE);
            iv_add.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Receives a proposed quantity from plus or minus; the parent decides whether to send it.
     */
    public interface OnEditClickListener {
        //编辑数量
        void onEditClick(ShoppingCartProducts model, int number);
    }

    /**
     * Receives the item when its quantity text is tapped.
     */
    public interface OnTouchEditNumberListener {
        //编辑数量
        void onTouchEditNumber(ShoppingCartProducts model);
    }

    /**
     * Receives a copy of the item list after a checkbox toggle.
     */
    public interface OnSelectRefreshListener {
        //选中状态变化
        void onSelectRefresh(List<ShoppingCartProducts> productEntities);
    }

    public interface OnRefreshListener {
        //刷新
        void onRefresh(List<ShoppingCartProducts> productEntities);
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.mOnEditClickListener = onEditClickListener;
    }

    public void setOnTouchEditNumberListener(OnTouchEditNumberListener onTouchEditNumberListener) {
        this.mOnTouchEditNumberListener = onTouchEditNumberListener;
    }

    public void setOnSelectRefreshListener(OnSelectRefreshListener onRefreshListener) {
        this.OnSelectRefreshListener = onRefreshListener;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.mOnRefreshListener = onRefreshListener;
    }
}
