/*
 * Single-choice list of screening attributes. The checked item is drawn as a disabled text view,
 * and a tap moves the check to another item, redrawing only the old and new rows.
 */
package com.tn.omg.common.app.adapter.promotion;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.promotion.TypeAttribute;

import java.util.List;

public class TypeScreenAdapter extends RecyclerAdapter<TypeAttribute> {

    /**
     * Position of the most recently bound checked row; it is 0 until such a row is bound.
     */
    private int checkedPosition;

    public TypeScreenAdapter(Context mContext, List<TypeAttribute> mList) {
        super(mContext, mList, R.layout.item_type_screen);
    }

    @Override
    public void onBind(RecyclerHolder holder, final int position, final TypeAttribute t) {
        final TextView textView = holder.$(R.id.textView);
        textView.setText(t.getName());
        if (t.isChecked()) {
            // Disabling the checked view also stops it from firing its click listener, so
            // re-tapping the current choice does nothing.
            textView.setEnabled(false);
            checkedPosition = position;
        } else {
            textView.setEnabled(true);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: row 1 is checked and row 3 is tapped. All flags are cleared, row 3 is
                // flagged, rows 1 and 3 are rebound, and checkedPosition becomes 3.
                for (TypeAttribute attribute : mList) {
                    attribute.setChecked(false);
                }
                t.setChecked(true);
                notifyItemChanged(checkedPosition);
                notifyItemChanged(position);
                checkedPosition = position;
            }
        });
    }
}
