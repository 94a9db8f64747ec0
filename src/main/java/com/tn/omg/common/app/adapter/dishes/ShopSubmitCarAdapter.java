/*
 * Binds cart entries into item_shopcar_submit rows before an order is submitted, showing name,
 * unit price with unit, quantity and a line total computed from price times quantity. For a
 * logged-in user whose member level is not zero, and when a PointLimit is present, each row shows
 * how many of its units fall outside the reward caps. There is a per-dish cap and a total cap,
 * shown through ll_hint and ll_hint2 respectively. countBefore rebuilds the running capped count
 * from the rows above, so rows can be bound again in any order and still get the same hints.
 */
package com.tn.omg.common.app.adapter.dishes;

import android.content.Context;
import android.view.View;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.dishes.ShopDishes;
import com.tn.omg.common.model.point.PointLimit;
import com.tn.omg.common.utils.MyUtils;

import java.math.BigDecimal;
import java.util.List;

public class ShopSubmitCarAdapter extends RecyclerAdapter<ShopDishes> {
    /**
     * Fixed at construction; there is no setter. Null turns all hints off.
     */
    private PointLimit limit;
    /**
     * Running count of reward-counted units across rows. It is recomputed from the rows above the
     * bound row on each bind.
     */
    private int enterNum;
    /**
     * The same list that is given to the base adapter, so countBefore reads exactly the rows being
     * shown.
     */
    private List<ShopDishes> dishesList;
    /**
     * Overwritten on every bind, so it holds only the most recently bound row's total.
     */
    private double realPrice;
    public ShopSubmitCarAdapter(Context context, List<ShopDishes> datas, PointLimit pointLimit) {
        super(context, datas, R.layout.item_shopcar_submit);
        this.limit = pointLimit;
        this.dishesList = datas;
    }

    /**
     * Example with total 6, perDish 3 and quantities 2,5,4: 2 fits (count 2); 5 overflows, but 2
     * is at most 6-3, so it adds 3 (count 5); 4 overflows and 5 is above 3, so the count is pinned
     * at 6.
     */
    private int countBefore(int position) {
        int count = 0;
        for (int i = 0; i < position && i < dishesList.size(); i++) {
            int num = dishesList.get(i).getDishesNum();
            if (count > limit.getRewardTotalNumThreshold()) {
                break;
            } else if (count + num <= limit.getRewardTotalNumThreshold()) {
                count += Math.min(num, limit.getRewardDishesNumThreshold());
            } else if (count <= limit.getRewardTotalNumThreshold() - limit.getRewardDishesNumThreshold()) {
                count += limit.getRewardDishesNumThreshold();
            } else {
                count = limit.getRewardTotalNumThreshold();
            }
        }
        return count;
    }

    @Override
    public void onBind(RecyclerHolder holder, final int realPosition, ShopDishes shopDishes) {
        holder.setText(R.id.tv_name, shopDishes.getDishes().getName());
        holder.setText(R.id.tv_price, "¥" + MyUtils.getOrderPrice2(shopDishes.getDishes().getPrice().doubleValue()) + "/" + shopDishes.getDishes().getUnit());
        holder.setText(R.id.tv_num, "x" + shopDishes.getDishesNum());
        // Exact decimal arithmetic is rounded half-down to two places before converting to double.
        // Price 12.50 times 3 gives 37.50, which displays as ¥37.5.
        realPrice = shopDishes.getDishes().getPrice().multiply(new BigDecimal(shopDishes.getDishesNum())).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
        holder.setText(R.id.tv_price_total, "¥" + realPrice);

        User user = AppContext.getUser_2();
        // Hints need all three conditions: a limit, a logged-in user and a non-zero member level.
        if (limit != null && user != null && user.getMemberLevel() != 0) {
            enterNum = countBefore(realPosition);
            if (enterNum > limit.getRewardTotalNumThreshold()) {
                holder.setVisibility(R.id.ll_hint, View.GONE);
                holder.setVisibility(R.id.ll_hint2, View.VISIBLE);
                holder.setText(R.id.tv_hintNum2, "" + limit.getRewardTotalNumThreshold());
                holder.setText(R.id.tv_extraNum2, "" + shopDishes.getDishesNum());
            } else {
                // The whole row fits under the total cap.
                if ((enterNum + shopDishes.getDishesNum()) <= limit.getRewardTotalNumThreshold()) {
                    // Within the per-dish cap all units count and both hints stay hidden.
                    if (shopDishes.getDishesNum() <= limit.getRewardDishesNumThreshold()) {
                        enterNum = enterNum + shopDishes.getDishesNum();
                        holder.setVisibility(R.id.ll_hint, View.GONE);
                        holder.setVisibility(R.id.ll_hint2, View.GONE);
                    } else {
                        // Only perDish units count. With perDish 3 and quantity 5, ll_hint shows 3
                        // and an excess of 2.
                        enterNum = enterNum + limit.getRewardDishesNumThreshold();
                        holder.setVisibility(R.id.ll_hint, View.VISIBLE);
                        holder.setVisibility(R.id.ll_hint2, View.GONE);
                        holder.setText(R.id.tv_hintNum, "" + limit.getRewardDishesNumThreshold());
                        holder.setText(R.id.tv_extraNum, "" + (shopDishes.getDishesNum() - limit.getRewardDishesNumThreshold()));
                    }
                } else {
                    // The row overflows the total cap but a full perDish still fits. With total 6,
                    // perDish 3, count 2 and quantity 5, it shows 6 and an excess of 2.
                    if (enterNum <= (limit.getRewardTotalNumThreshold() - limit.getRewardDishesNumThreshold())) {
                        enterNum = enterNum + limit.getRewardDishesNumThreshold();
                        holder.setVisibility(R.id.ll_hint, View.GONE);
                        holder.setVisibility(R.id.ll_hint2, View.VISIBLE);
                        holder.setText(R.id.tv_hintNum2, "" + limit.getRewardTotalNumThreshold());
                        holder.setText(R.id.tv_extraNum2, "" + (shopDishes.getDishesNum() - limit.getRewardDishesNumThreshold()));
                    } else {
                        // Only the remaining room counts. With total 6, count 5 and quantity 4,
                        // res is 1 and the excess shown is 3.
                        int res = (limit.getRewardTotalNumThreshold() - enterNum);
                        enterNum =  enterNum + res;
                        holder.setVisibility(R.id.ll_hint, View.GONE);
                        holder.setVisibility(R.id.ll_hint2, View.VISIBLE);
                        holder.setText(R.id.tv_hintNum2, "" + limit.getRewardTotalNumThreshold());
                        holder.setText(R.id.tv_extraNum2, "" + (shopDishes.getDishesNum() - res));
                    }
                }
            }
        } else {
            // Hiding both hints here also clears any hints left on a recycled row.
            holder.setVisibility(R.id.ll_hint, View.GONE);
            holder.setVisibility(R.id.ll_hint2, View.GONE);
        }
    }
}
