/*
 * Binds the rows of a package's contents, where each item is a category header, a remark line or a
 * goods line with name, quantity and price. setPrice stores the package's original and current
 * prices. When price is set, only the last row shows them.
 */
package com.tn.omg.common.app.adapter.promotion;

import android.content.Context;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.promotion.SelectDetailType;
import com.tn.omg.common.utils.MyUtils;

import java.util.List;

public class PackageDetailsAdapter extends RecyclerAdapter<SelectDetailType.GoodsSelectDetails> {
    private Double price;
    private Double currentPrice;

    public PackageDetailsAdapter(Context context, List<SelectDetailType.GoodsSelectDetails> list) {
        super(context, list, R.layout.item_package_details);
    }

    /**
     * Both values are kept together. The last-row remark reads currentPrice whenever price is
     * non-null, so they should be set as a pair.
     */
    public void setPrice(Double price, Double currentPrice) {
        this.price = price;
        this.currentPrice = currentPrice;
    }

    @Override
    public void onBind(RecyclerHolder holder, int realPosition, SelectDetailType.GoodsSelectDetails selectDetails) {
        if (selectDetails.isType()) {
            holder.setVisibility(R.id.tvType, View.VISIBLE);
            holder.setVisibility(R.id.llContent, View.GONE);
            holder.setVisibility(R.id.tvRemark2, View.GONE);
            // A select way of 0 shows just the category name. A positive value shows name, child
            // count, "选" and the select way, plus the no-repeat suffix when repeats are off: 3
            // children and 1 pick gives name + "3选1". Negative values set no text.
            if (selectDetails.getTypeSelectWay() == 0) {
                holder.setText(R.id.tvType, selectDetails.getTypeName());
            } else if (selectDetails.getTypeSelectWay() > 0) {
                holder.setText(R.id.tvType, String.format("%s%s选%s%s",
                        selectDetails.getTypeName(), selectDetails.getTypeChildCount(),
                        selectDetails.getTypeSelectWay(), selectDetails.isRepeat() ? "" : "（不可重复选择）"));
            }
        } else if (selectDetails.isRemark()) {
            holder.setVisibility(R.id.tvType, View.GONE);
            holder.setVisibility(R.id.llContent, View.GONE);
            holder.setVisibility(R.id.tvRemark2, View.VISIBLE);
            holder.setText(R.id.tvRemark2, selectDetails.getTypeName());
        } else {
            holder.setVisibility(R.id.tvType, View.GONE);
            holder.setVisibility(R.id.llContent, View.VISIBLE);
            holder.setVisibility(R.id.tvRemark2, View.GONE);
            holder.setText(R.id.tvName, selectDetails.getGoodsDetail().getName());
            holder.setText(R.id.tvNum, String.format("%s%s", selectDetails.getAmount(), selectDetails.getGoodsDetail().getUnit()));
            // The unit price is blanked for VIP items and for a missing price.
            if (selectDetails.isOmgVip() || selectDetails.getGoodsDetail().getPrice() == null) {
                holder.setText(R.id.tvAmount, "");
            } else {
                holder.setText(R.id.tvAmount, String.format("¥%s", MyUtils.getOrderPrice(selectDetails.getGoodsDetail().getPrice().doubleValue())));
            }
        }
        // The comparison is against the list's last index, so only the final row carries the
        // original-versus-current price remark. Every other row hides it explicitly, because rows
        // are recycled.
        if (mList != null && realPosition == mList.size() - 1 && price != null) {
            holder.setVisibility(R.id.tvRemark, View.VISIBLE);
            holder.setText(R.id.tvRemark, String.format("原价：%s  天呐专享价：%s", MyUtils.getOrderPrice(price.doubleValue()), MyUtils.getOrderPrice(currentPrice.doubleValue())));
        } else {
            holder.setVisibility(R.id.tvRemark, View.GONE);
        }
    }
}
