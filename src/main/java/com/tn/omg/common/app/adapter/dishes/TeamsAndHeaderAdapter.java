/*
 * Shows dishes from several categories as one flat RecyclerView list with a sticky header per
 * category, using a sticky-headers library. setCategoryList appends each category's dishes in
 * order to teamList, and teamList drives getItemCount and row binding. getSortType walks the
 * category sizes to map a flat position back to its category index, which serves as both the
 * header id and the key for the header text. Each dish row binds name, image, price, unit,
 * description, sales and in-cart count. Add and remove taps go to the callback listener only when
 * a user is logged in; otherwise they post an event that opens the login screen.
 */
package com.tn.omg.common.app.adapter.dishes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.listener.OnCallBackListener;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.dishes.Dishes;
import com.tn.omg.common.model.dishes.DishesTypeMap;
import com.tn.omg.common.utils.MyUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 左右自适应适配器
 */
public class TeamsAndHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Categories in display order; getSortType reads their dish-list sizes to place flat
     * positions, so these sizes must match how teamList was filled.
     */
    private List<DishesTypeMap> categoryList;
    /**
     * Flat list of every category's dishes in category order; indices here are the adapter
     * positions.
     */
    private List<Dishes> teamList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnCallBackListener callBackListener;
    /**
     * When false, onBindViewHolder hides each row's add/remove action area.
     */
    private boolean isShowIcon = true;
    /**
     * Receives the start point of the add-button effect; while it is null no such callback fires.
     */
    private HolderClickListener mHolderClickListener;

    private Context mContext;

    /**
     * Keeps the context for Glide and resource lookups, then fills the flat list through
     * setCategoryList.
     */
    public TeamsAndHeaderAdapter(Context context, List<DishesTypeMap> categoryList) {
        this.mContext = context;
        this.setCategoryList(categoryList);
    }

    public void setCallBackListener(OnCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public void setShowIcon(boolean showIcon) {
        isShowIcon = showIcon;
    }

    /**
     * Stores the category list, appends each category's dishes to teamList in category order, then
     * refreshes the whole list; a null argument is stored but adds nothing and triggers no
     * refresh.
     */
    public void setCategoryList(List<DishesTypeMap> categoryList) {
        this.categoryList = categoryList;
        if (categoryList != null) {
            for (int i = 0; i < categoryList.size(); i++) {
                if (teamList != null) {
                    teamList.addAll(categoryList.get(i).getDishesList());
                }
            }
            notifyDataSetChanged();
        }

    }

    public List<DishesTypeMap> getCategoryList() {
        return categoryList;
    }

    @Override
    public int getItemCount() {
        return teamList.size();
    }

    @Override
    public long getHeaderId(int position) {
        return getSortType(position);
    }

    /**
     * Walks the categories while summing their dish counts, and counts how many categories start
     * at or before position. For example, with sizes 3, 2, 4 and position 4, the sums 0 and 3 are
     * at most 4 but 5 is not, giving 1. Empty categories are stepped past, and an empty category
     * list gives -1.
     */
    public int getSortType(int position) {
        int sort = -1;
        for (int i = 0, sum = 0; i < categoryList.size() && position >= sum; sum += categoryList.get(i).getDishesList().size(), i++) {
            sort++;
        }
        return sort;
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_team_list, viewGroup, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TextView textView = (TextView) viewHolder.itemView;
        // Header text is the name of the category that owns this row.
        textView.setText(categoryList.get(getSortType(position)).getName());

    }

    /**
     * Picks a random hue from 0 to 358 at full saturation and value, with alpha 150.
     */
    private int getRandomColor() {
        SecureRandom rgen = new SecureRandom();
        return Color.HSVToColor(150, new float[]{
                rgen.nextInt(359), 1, 1
        });
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ContentViewHolder viewHolder = (ContentViewHolder) holder;

        // Rows map one-to-one onto teamList; the owning category is looked up only when needed,
        // through getSortType.
        final Dishes product = teamList.get(position);
        viewHolder.name.setText(product.getName());
        // Glide loads the dish image as a center-cropped bitmap and shows the placeholder drawable
        // until it arrives.
        Glide.with(mContext).load(product.getImgUrl()).asBitmap().centerCrop().placeholder(R.drawable.bg_snatch_record).into(viewHolder.head);
        viewHolder.prise.setText(String.valueOf(MyUtils.getOrderPrice2(product.getPrice().doubleValue())));
        viewHolder.nuit.setText("/" + product.getUnit());
        // Each visibility branch sets its state explicitly because row views are recycled and may
        // still carry another dish's values.
        if (TextUtils.isEmpty(product.getDescription())) {
            viewHolder.desc.setVisibility(View.GONE);
        } else {
            viewHolder.desc.setVisibility(View.VISIBLE);
            viewHolder.desc.setText(product.getDescription());
        }
        // The sales line is hidden when sales are below 1, though its text is still set just
        // after.
        if (product.getSalesQuantity() < 1) {
            viewHolder.sales.setVisibility(View.GONE);
        } else {
            viewHolder.sales.setVisibility(View.VISIBLE);
        }
        viewHolder.sales.setText("销售:" + product.getSalesQuantity());
        // The count and the minus button appear only once the dish has at least one unit chosen.
        if (product.getDishesNum() > 0) {
            viewHolder.shoppingNum.setVisibility(View.VISIBLE);
            viewHolder.reduce.setVisibility(View.VISIBLE);
        } else {
            viewHolder.shoppingNum.setVisibility(View.GONE);
            viewHolder.reduce.setVisibility(View.GONE);
        }
        viewHolder.shoppingNum.setText(String.valueOf(product.getDishesNum()));
        if (!isShowIcon) {
            viewHolder.actionLayout.setVisibility(View.GONE);
        }
        viewHolder.increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no logged-in user, the host is asked to open the login screen instead of
                // changing the cart.
                if (AppContext.getUser_2() == null) {
                    EventBus.getDefault().post(new StartFragmentEvent(LoginFragment.newInstance()));
                } else {
                    if (callBackListener != null) {
                        // Passes the category index, the dish and action code 1; the reduce button
                        // passes 2. position is the value captured when this row was bound.
                        callBackListener.updateProduct(getSortType(position), product, 1);
                    }
                    if (mHolderClickListener != null) {
                        // Takes the count view's location in window coordinates as the start of
                        // the add effect and hands it over with the adddetail drawable.
                        int[] start_location = new int[2];
                        viewHolder.shoppingNum.getLocationInWindow(start_location);
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.adddetail);
                        mHolderClickListener.onHolderClick(drawable, start_location);
                    }
                }
            }
        });
        viewHolder.reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.getUser_2() == null) {
                    EventBus.getDefault().post(new StartFragmentEvent(LoginFragment.newInstance()));
                } else {
                    if (callBackListener != null) {
                        callBackListener.updateProduct(getSortType(position), product, 2);
                    }
                }
            }
        });
        viewHolder.shoppingNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Integer.parseInt(viewHolder.shoppingNum.getText().toString());
                }
            }
        });

        viewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the name, image, description, price and sales text all report the same
                // dish to the item click listener.
                onItemClickListener.onItemClick(product);
            }
        });

        viewHolder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(product);
            }
        });

        viewHolder.desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(product);
            }
        });

        viewHolder.prise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(product);
            }
        });

        viewHolder.sales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(product);
            }
        });

    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up every row view once, when the row is inflated, so binding only reads fields.
     */
    private class ContentViewHolder extends RecyclerView.ViewHolder {
        public ImageView head;
        public TextView name;
        public TextView prise;
        public ImageView increase;
        public ImageView reduce;
        public TextView shoppingNum;
        public TextView nuit;
        public TextView desc;
        private TextView sales;
        private RelativeLayout relativeLayout;
        private LinearLayout actionLayout;

        public ContentViewHolder(View convertView) {
            super(convertView);
            head = (ImageView) convertView.findViewById(R.id.imageview_team);
            name = (TextView) convertView.findViewById(R.id.textview_teamname);
            prise = (TextView) convertView.findViewById(R.id.prise);
            increase = (ImageView) convertView.findViewById(R.id.increase);
            reduce = (ImageView) convertView.findViewById(R.id.reduce);
            shoppingNum = (TextView) convertView.findViewById(R.id.shoppingNum);
            nuit = (TextView) convertView.findViewById(R.id.tv_unit);
            desc = (TextView) convertView.findViewById(R.id.tv_desc);
            sales = (TextView) convertView.findViewById(R.id.tv_sales);
            actionLayout = (LinearLayout) convertView.findViewById(R.id.action);
            relativeLayout = (RelativeLayout) convertView.findViewById(R.id.root);
        }
    }

    /**
     * Implemented by the host to run an effect from the given window location when a dish is
     * added.
     */
    public interface HolderClickListener {
        public void onHolderClick(Drawable drawable, int[] start_location);
    }

    public void SetOnSetHolderClickListener(HolderClickListener holderClickListener) {
        this.mHolderClickListener = holderClickListener;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Receives the dish whose name, image, description, price or sales text was tapped.
     */
    public interface OnItemClickListener {

        void onItemClick(Dishes product);
    }
}
