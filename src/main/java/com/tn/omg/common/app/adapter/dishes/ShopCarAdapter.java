/*
 * Binds ShopDishes cart entries into item_shopcar rows showing count, name and price. Both the
 * plus and minus buttons require a logged-in user, and otherwise post an event that opens the
 * login fragment. A logged-in tap passes the entry and an operation code to ShopToDetailListener,
 * which must apply the change. The adapter itself changes no quantities.
 */
package com.tn.omg.common.app.adapter.dishes;

import android.content.Context;
import android.view.View;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.listener.ShopToDetailListener;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.dishes.ShopDishes;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopCarAdapter extends RecyclerAdapter<ShopDishes> {
    /**
     * Optional. Taps are ignored while it is null.
     */
    private ShopToDetailListener shopToDetailListener;
    public ShopCarAdapter(Context context, List<ShopDishes> datas) {
        super(context, datas, R.layout.item_shopcar);
    }


    public void setShopToDetailListener(ShopToDetailListener shopToDetailListener) {
        this.shopToDetailListener = shopToDetailListener;
    }
    @Override
    public void onBind(RecyclerHolder holder, final int realPosition, final ShopDishes shopDishes) {
        holder.setText(R.id.shoppingNum,""+shopDishes.getDishesNum());
        holder.setText(R.id.commodityName,shopDishes.getDishes().getName());
        // The price is printed as the value's own string form, without the two-place rounding that
        // SearchAdapter applies.
        holder.setText(R.id.commodityPrise,""+shopDishes.getDishes().getPrice());
        holder.setOnClickListener(R.id.increase, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.getUser_2() == null) {
                    EventBus.getDefault().post(new StartFragmentEvent(LoginFragment.newInstance()));
                } else {
                    if (shopToDetailListener != null) {
                        // Operation code 1 means increase.
                        shopToDetailListener.onUpdateDetailList(shopDishes, 1);
                    }
                }
            }
        });
        holder.setOnClickListener(R.id.reduce, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.getUser_2() == null) {
                    EventBus.getDefault().post(new StartFragmentEvent(LoginFragment.newInstance()));
                } else {
                    if (shopToDetailListener != null) {
                        // Operation code 2 means decrease.
                        shopToDetailListener.onUpdateDetailList(shopDishes, 2);
                    }
                }
            }
        });
    }
}
