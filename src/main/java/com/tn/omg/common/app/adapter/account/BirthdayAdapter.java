/*
 * Fills item_personal rows with each entry's key and value, and shows the arrow icon only on the
 * first row; the position of every bound row is also logged.
 */
package com.tn.omg.common.app.adapter.account;

import android.content.Context;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;
import com.tn.omg.common.model.PersonalModel;
import com.tn.omg.common.utils.L;

import java.util.List;

public class BirthdayAdapter extends BaseListAdapter<PersonalModel> {

    public BirthdayAdapter(Context context, List<PersonalModel> data) {
        super(context, data, R.layout.item_personal);
    }

    @Override
    protected void convert(ViewHolder holder, PersonalModel item, int position) {
        holder.setText(R.id.tv_key, item.getKey());
        holder.setText(R.id.tv_value, item.getValue());
        L.v("~~~~~~~~~~~~~~~  " + position);
       // Both branches set the arrow state because a holder reused from row 0 would otherwise keep
       // its visible arrow; INVISIBLE keeps the icon's layout space on later rows.
       if (position >= 1) {
           holder.$(R.id.iv_arrow).setVisibility(View.INVISIBLE);
       } else {
           holder.$(R.id.iv_arrow).setVisibility(View.VISIBLE);
       }
    }
}
