/*
 * Binds the dish lines of a placed order into item_shopcar_submit rows showing name, unit price,
 * quantity and line total. When a limit Order is set, each row works out how many of its units
 * count toward a reward, under both a per-dish cap and a total cap. ll_hint shows when a row goes
 * over the per-dish cap, and ll_hint2 shows when the total cap is reached. countBefore replays the
 * capping over the rows above the bound row, so onBind continues from the same running count as a
 * top-to-bottom pass would.
 */
package com.tn.omg.common.app.adapter.dishes;

import android.content.Context;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.dishes.DishesOrder;
import com.tn.omg.common.model.order.Order;
import com.tn.omg.common.utils.MyUtils;

import java.util.List;

public class DishesDetailsAdapter extends RecyclerAdapter<DishesOrder> {
    /**
     * Supplies both reward thresholds. Null turns all hints off.
     */
    private Order limit;
    /**
     * Count of reward-counted units in the rows before the one being bound, recomputed on each
     * bind so that rows may be bound again in any order.
     */
    private int enterNum;
    /**
     * Holds the list passed to the constructor, so countBefore reads the same rows that are being
     * bound.
     */
    private List<DishesOrder> dishes;

    /**
     * Rows already on screen keep their hints until they are bound again.
     */
    public void setLimit(Order limit) {
        this.limit = limit;
    }

    public DishesDetailsAdapter(Context context, List<DishesOrder> datas) {
        super(context, datas, R.layout.item_shopcar_submit);
        this.dishes = datas;
    }

    /**
     * Each earlier row adds at most perDish units, and the sum never goes past total. Example with
     * total 5, perDish 2 and quantities 3,1,4: 3 fits and adds 2 (count 2); 1 adds 1 (count 3); 4
     * overflows but 3 is at most 5-2, so it adds 2 (count 5).
     */
    private int countBefore(int position) {
        int count = 0;
        int total = limit.getRewardTotalNumThreshold();
        int perDish = limit.getRewardDishesNumThreshold();
        for (int i = 0; i < position && i < dishes.size(); i++) {
            int num = dishes.get(i).getNum();
            if (count > total) continue;
            if (count + num <= total) count += Math.min(num, perDish);
            else if (count <= total - perDish) count += perDish;
            else count = total;
        }
        return count;
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, DishesOrder dishesOrder) {
        holder.setText(R.id.tv_name, dishesOrder.getDishesName());
        // The unit price is derived by dividing the line amount by its quantity.
        holder.setText(R.id.tv_price, "¥" + MyUtils.getOrderPrice(dishesOrder.getAmount() / dishesOrder.getNum()) + "/份");
        holder.setText(R.id.tv_num, "x" + dishesOrder.getNum());
        holder.setText(R.id.tv_price_total, "¥" + MyUtils.getOrderPrice(dishesOrder.getAmount()));

        if (limit != null) {
            enterNum = countBefore(position);
            if (enterNum > limit.getRewardTotalNumThreshold()) {
                holder.setVisibility(R.id.ll_hint, View.GONE);
                holder.setVisibility(R.id.ll_hint2, View.VISIBLE);
                holder.setText(R.id.tv_hintNum2, "" + limit.getRewardTotalNumThreshold());
                holder.setText(R.id.tv_extraNum2, "" + dishesOrder.getNum());
            } else {
                // The whole row fits under the total cap.
                if ((enterNum + dishesOrder.getNum()) <= limit.getRewardTotalNumThreshold()) {
                    // Within the per-dish cap every unit counts and no hint is shown.
                    if (dishesOrder.getNum() <= limit.getRewardDishesNumThreshold()) {
                        enterNum = enterNum + dishesOrder.getNum();
                        holder.setVisibility(R.id.ll_hint, View.GONE);
                        holder.setVisibility(R.id.ll_hint2, View.GONE);
                    } else {
                        // Only perDish units count, and ll_hint shows the excess. With perDish 2
                        // and quantity 3, it shows 2 and 1.
                        enterNum = enterNum + limit.getRewardDishesNumThreshold();
                        holder.setVisibility(R.id.ll_hint, View.VISIBLE);
                        holder.setVisibility(R.id.ll_hint2, View.GONE);
                        holder.setText(R.id.tv_hintNum, "" + limit.getRewardDishesNumThreshold());
                        holder.setText(R.id.tv_extraNum, "" + (dishesOrder.getNum() - limit.getRewardDishesNumThreshold()));
                    }
                } else {
                    // The row would overflow the total cap, but a full perDish still fits.
                    // Example: total 5, perDish 2, count 3, quantity 4 shows 5 and an excess of 2.
                    if (enterNum <= (limit.getRewardTotalNumThreshold() - limit.getRewardDishesNumThreshold())) {
                        enterNum = enterNum + limit.getRewardDishesNumThreshold();
                        holder.setVisibility(R.id.ll_hint, View.GONE);
                        holder.setVisibility(R.id.ll_hint2, View.VISIBLE);
                        holder.setText(R.id.tv_hintNum2, "" + limit.getRewardTotalNumThreshold());
                        holder.setText(R.id.tv_extraNum2, "" + (dishesOrder.getNum() - limit.getRewardDishesNumThreshold()));
                    } else {
                        // Only the room left under the total cap counts. With total 5, count 4 and
                        // quantity 3, res is 1 and the excess shown is 2.
                        int res = (limit.getRewardTotalNumThreshold() - enterNum);
                        enterNum =  enterNum + res;
                        holder.setVisibility(R.id.ll_hint, View.GONE);
                        holder.setVisibility(R.id.ll_hint2, View.VISIBLE);
                        holder.setText(R.id.tv_hintNum2, "" + limit.getRewardTotalNumThreshold());
                        holder.setText(R.id.tv_extraNum2, "" + (dishesOrder.getNum() - res));
                    }
                }
            }
        } else {
            // Without a limit both hints are hidden, which also clears any hints left on a
            // recycled row.
            holder.setVisibility(R.id.ll_hint, View.GONE);
            holder.setVisibility(R.id.ll_hint2, View.GONE);
        }
    }
}
