/*
 * Binds second-level category entries to the rows of a recycler list. Each row shows the entry's
 * name. When the entry has children, the row also fills a nested grid with an
 * AllCategoriesTeamGridViewAdapter built from them. setData swaps the whole backing list and
 * redraws every row.
 */
package com.tn.omg.common.app.adapter.mall;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.view.VGridView4SV;
import com.tn.omg.common.model.mall.AllCategoriesSecondChildren;

import java.util.List;

/**
 * 首页——分类列表队列
 */
public class AllCategoriesTeamAdapter extends RecyclerAdapter<AllCategoriesSecondChildren> {
    public AllCategoriesTeamAdapter(Context mContext, List<AllCategoriesSecondChildren> mList) {
        super(mContext, mList,R.layout.item_mall_all_categories_team);
    }

    @Override
    public void setHeaderView(View headerView) {
        super.setHeaderView(headerView);
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list appear
     * on the next redraw.
     */
    public void setData(List<AllCategoriesSecondChildren> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, AllCategoriesSecondChildren dataBean) {
        TextView categories_team_name = holder.$(R.id.categories_team_name);
        categories_team_name.setText(dataBean.getName());

        VGridView4SV gridView = holder.$(R.id.gridView);
        // With a null or empty child list the grid is only hidden, so an adapter left by an
        // earlier bind of this recycled row stays attached but unseen. Otherwise a fresh grid
        // adapter is built on every bind.
        if(dataBean.getChildren() != null && dataBean.getChildren().size() >0){
            gridView.setVisibility(View.VISIBLE);
            AllCategoriesTeamGridViewAdapter adapter = new AllCategoriesTeamGridViewAdapter(mContext,dataBean.getChildren());
            gridView.setAdapter(adapter);
        }else {
            gridView.setVisibility(View.GONE);
        }
    }
}
