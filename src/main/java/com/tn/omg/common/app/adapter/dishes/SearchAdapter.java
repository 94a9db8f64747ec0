/*
 * Binds Dishes search results into item_team rows with image, name, two-place price, unit,
 * optional description, sales count and a cart counter. The plus and minus buttons first check for
 * a logged-in user, and post a login-fragment event if there is none; otherwise they pass the
 * product to the matching listener. The adapter never changes quantities itself, so the listeners
 * must update the Dishes and refresh the list. A tap on plus also reports the counter's window
 * position and a drawable to HolderClickListener, and a tap on the row goes to
 * OnItemClickListener.
 */
package com.tn.omg.common.app.adapter.dishes;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.dishes.Dishes;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchAdapter extends RecyclerAdapter<Dishes> {
    /**
     * Called directly on a logged-in plus tap, so it must be set beforehand.
     */
    private addLisentner addLisentner;
    /**
     * Called directly on a logged-in minus tap, so it must be set beforehand.
     */
    private reduseLisenter reduseLisenter;
    /**
     * Optional. When null, the plus tap skips the animation callback.
     */
    private HolderClickListener mHolderClickListener;
    /**
     * Called directly on a row tap, so it must be set before rows are tapped.
     */
    private OnItemClickListener onItemClickListener;
    public SearchAdapter(Context context, List<Dishes> datas) {
        super(context, datas, R.layout.item_team);

    }

    public void setAddLisentner(addLisentner addLisentner) {
        this.addLisentner = addLisentner;
    }

    public void setReduseLisenter(reduseLisenter reduseLisenter) {
        this.reduseLisenter = reduseLisenter;
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final Dishes product) {
        holder.setText(R.id.textview_teamname, product.getName());
        ImageView iv = holder.$(R.id.imageview_team);
        // Loads the image as a center-cropped bitmap, showing bg_snatch_record until it arrives.
        Glide.with(mContext)
                .load(product.getImgUrl())
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.bg_snatch_record)
                .into(iv);
        // ROUND_HALF_DOWN with scale 2: 12.345 becomes 12.34, 12.346 becomes 12.35, and 12.5
        // prints as 12.50.
        holder.setText(R.id.prise, product.getPrice().setScale(2, BigDecimal.ROUND_HALF_DOWN) + "");
        holder.setText(R.id.tv_unit, "/" + product.getUnit());

        final TextView tv_desc = holder.$(R.id.tv_desc);
        // Null and an empty description are both treated as absent.
        if (TextUtils.isEmpty(product.getDescription())) {
            tv_desc.setVisibility(View.GONE);
        } else {
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(product.getDescription());
        }

        final TextView tv_sales = holder.$(R.id.tv_sales);
        tv_sales.setText("销售:"+product.getSalesQuantity());
        // A sales count below 1 hides the label, even though its text was already set.
        if (product.getSalesQuantity() < 1) {
            tv_sales.setVisibility(View.GONE);
        } else {
            tv_sales.setVisibility(View.VISIBLE);
        }
        final TextView shoppingNum = holder.$(R.id.shoppingNum);
        // The counter and the minus button appear only once at least one unit is in the cart. The
        // count text is set either way.
        if (product.getDishesNum() > 0) {
            shoppingNum.setVisibility(View.VISIBLE);
            holder.setVisibility(R.id.reduce, View.VISIBLE);
        } else {
            shoppingNum.setVisibility(View.GONE);
            holder.setVisibility(R.id.reduce, View.GONE);
        }
        shoppingNum.setText(String.valueOf(product.getDishesNum()));
        holder.setOnClickListener(R.id.reduce, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.getUser_2() == null) {
                    EventBus.getDefault().post(new StartFragmentEvent(LoginFragment.newInstance()));
                } else {
                    reduseLisenter.onclick(product);
                }
            }
        });
        holder.setOnClickListener(R.id.increase, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.getUser_2() == null) {
                    EventBus.getDefault().post(new StartFragmentEvent(LoginFragment.newInstance()));
                } else {
                    addLisentner.onclick(product);
                    //计算动画开始位置,动画从哪里开始执行
                    if (mHolderClickListener != null) {
                        int[] start_location = new int[2];
                        // Fills the array with the counter's top-left x and y in window
                        // coordinates.
                        shoppingNum.getLocationInWindow(start_location);
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.adddetail);//小球
                        mHolderClickListener.onHolderClick(drawable,start_location);
                    }
                }
            }
        });
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(product);
            }
        });
    }

    /**
     * Registers the receiver of the plus-tap drawable and start location.
     */
    public void SetOnSetHolderClickListener(HolderClickListener holderClickListener) {
        this.mHolderClickListener = holderClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(Dishes product);
    }

    /**
     * startLocation is the two-element x,y array filled by getLocationInWindow.
     */
    public interface HolderClickListener {
        void onHolderClick(Drawable drawable, int[] startLocation);
    }

    /**
     * Receives the product whose plus button was tapped by a logged-in user.
     */
    public interface addLisentner {
        void onclick(Dishes product);
    }

    /**
     * Receives the product whose minus button was tapped by a logged-in user.
     */
    public interface reduseLisenter {
        void onclick(Dishes product);
    }
}
