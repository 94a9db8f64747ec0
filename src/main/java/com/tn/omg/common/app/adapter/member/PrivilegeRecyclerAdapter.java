/*
 * Binds privileges into rows, each with a two-digit sequence label followed by the privilege's
 * name and description.
 */
package com.tn.omg.common.app.adapter.member;

import android.content.Context;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.member.PrivilegeMember;

import java.util.List;

public class PrivilegeRecyclerAdapter extends RecyclerAdapter<PrivilegeMember> {
    /**
     * Offset added to the adapter position when numbering. While it is null, numbering starts at
     * 01 from position 0.
     */
    private Integer index;
    public PrivilegeRecyclerAdapter(Context context, List<PrivilegeMember> mList) {
        super(context, mList, R.layout.item_member_privilege);
    }


    public void setIndex(Integer index) {
        this.index = index;
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, PrivilegeMember privilegeMember) {
        if(index != null){
            // A leading zero is added while the zero-based sum is below 9. For example, index 3 at
            // position 2 gives 5, shown as 06, and index 8 at position 1 gives 9, shown as 10.
            holder.setText(R.id.tv_sort, index+position < 9 ? "0"+(index+position+1) : ""+(index+position+1));
        }else{
            holder.setText(R.id.tv_sort,position<9 ? "0"+(position+1) : ""+(position+1));
        }
        holder.setText(R.id.tv_name,privilegeMember.getName());
        holder.setText(R.id.tv_content,privilegeMember.getDescription());
    }

}
