/*
 * Fills a list widget with GrapDown entries, one row per entry showing its title and, for an
 * expired entry, a second label. The selected row gets a highlight color and a tinted check icon
 * on its right side. setSelectedPosition moves the highlight and asks the widget to redraw all
 * rows. Rows are recycled, and each row view keeps its ViewHolder in its tag so its child views
 * are looked up only once.
 */
package com.tn.omg.app.adapter.merchart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tn.omg.R;
import com.tn.omg.model.merchart.GrapDown;

import java.util.List;

/**
 * 下拉列表适配器，选中项显示勾选图标
 */
public class DropDownAdapter extends BaseAdapter {

    private Context context;
    private List<GrapDown> items;
    /**
     * Starts at 0, so the first row is highlighted until a selection is set; with -1 the row
     * colors and icon are left untouched.
     */
    private int selectedPosition = 0;
    private Drawable checkedDrawable;

    public DropDownAdapter(Context context, List<GrapDown> items) {
        this.context = context;
        this.items = items;
        // mutate() gives this adapter its own drawable state, so the tint does not change the
        // shared instance that other users of the same resource get.
        checkedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.drop_down_checked).mutate());
        DrawableCompat.setTintList(checkedDrawable, ContextCompat.getColorStateList(context, R.color.colorPrimary));
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder holder;
        if (contentView != null) {
            // A recycled row already carries its holder in the tag, so no view lookups are
            // repeated.
            holder = (ViewHolder) contentView.getTag();
        } else {
            contentView = LayoutInflater.from(context).inflate(R.layout.item_list_drop_down, null);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        }
        bindHolder(position, holder);
        return contentView;
    }

    private void bindHolder(int position, ViewHolder holder) {
        GrapDown grapDown = items.get(position);
        holder.mText.setText(grapDown.getTitle());

        // INVISIBLE rather than GONE keeps the label's space in the row whether or not it shows.
        if (grapDown.isExpired()) holder.text2.setVisibility(View.VISIBLE);
        else holder.text2.setVisibility(View.INVISIBLE);

        // With -1 no styling runs, so a recycled view keeps the color and icon from the row it
        // last showed.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
                holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedDrawable, null);
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    /**
     * ButterKnife fills mText and text2 from the row view when the holder is built.
     */
    static class ViewHolder {
        @Bind(R.id.text)
        TextView mText;
        @Bind(R.id.text2)
        TextView text2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
