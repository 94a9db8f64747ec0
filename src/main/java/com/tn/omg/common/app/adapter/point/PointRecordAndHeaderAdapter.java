/*
 * Shows PointRecordMap groups as one flat list of Award rows under sticky headers. setCategoryList
 * copies every group's awards, in order, into teamList, which drives item positions. getHeaderId
 * maps each position back to its group index by walking the group sizes. Both lists must stay in
 * step, so groups should only be replaced through setCategoryList. Header position 0 shows a pie
 * chart and any other shows a plain header layout.
 */
package com.tn.omg.common.app.adapter.point;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.tn.omg.common.R;
import com.tn.omg.common.app.listener.OnCallBackListener;
import com.tn.omg.common.model.point.Award;
import com.tn.omg.common.model.point.PointRecordMap;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.L;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class PointRecordAndHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private OnCallBackListener callBackListener;
    private Context mContext;
    private List<PointRecordMap> categoryList;
    /**
     * Owned by the adapter and never replaced; it is cleared and refilled so item positions always
     * match the concatenated group lists.
     */
    private List<Award> teamList = new ArrayList<>();
    private boolean isShowIcon = true;

    public PointRecordAndHeaderAdapter(Context context, List<PointRecordMap> categoryList) {
        this.mContext = context;
        setCategoryList(categoryList);
    }

    /**
     * Each call replaces the rows in teamList with every group's awards. A null
     * list is stored, but no rows are added and nothing is redrawn.
     */
    public void setCategoryList(List<PointRecordMap> categoryList) {
        this.categoryList = categoryList;
        if (null != categoryList) {
            teamList.clear();
            for (int i = 0; i < categoryList.size(); i++) {
                if (null != teamList) {
                    teamList.addAll(categoryList.get(i).getAwardList());
                }
            }
            L.v("---" + categoryList.size());
            notifyDataSetChanged();
        }
    }


    public List<PointRecordMap> getCategoryList() {
        return categoryList;
    }


    @Override
    public int getItemCount() {
        // Counts flattened awards, not groups, so an empty group adds no rows.
        return teamList.size();
    }

    @Override
    public long getHeaderId(int position) {
        return getSortType(position);
    }

    /**
     * Walks the groups, moving to the next header while the position is at or past the running
     * total. For sizes [2,3,1], position 3 passes group 0 (count 2) and group 1 (count 5) and
     * returns 1. An empty group is stepped over: for sizes [2,0,1], position 2 returns 2.
     * categoryList must be non-null when this runs.
     */
    public int getSortType(int group) {
        int count = 0;
        // Starting at -1 makes the first group that matches produce header id 0.
        int headerId = -1;
        for (int i = 0; i < categoryList.size(); i++) {
            if (group >= count) {
                headerId++;
                count += categoryList.get(i).getAwardList().size();
            }
        }
        return headerId;
    }


    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_piont_award, viewGroup, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The pie chart is only shown or hidden here; no chart data is set in this method.
        PieChart pieChart = (PieChart) viewHolder.itemView.findViewById(R.id.chart1);
        LinearLayout linearLayout = (LinearLayout) viewHolder.itemView.findViewById(R.id.ll_header);
        L.v("header-----" + position);
        if (position == 0) {
            pieChart.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);

        } else {
            pieChart.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
        }


    }

    /**
     * nextInt(359) yields a hue from 0 to 358. Saturation and value are full, and the alpha is 150
     * out of 255.
     */
    private int getRandomColor() {
        SecureRandom rgen = new SecureRandom();
        int alpha = 150;
        int hue = rgen.nextInt(359);
        float[] hsv = new float[3];
        hsv[0] = hue;
        hsv[1] = 1;
        hsv[2] = 1;
        return Color.HSVToColor(alpha, hsv);
    }


    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_award_list, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentViewHolder viewHolder = (ContentViewHolder) holder;
        // The index works directly because teamList holds awards in the same order the header walk
        // assumes.
        Award award = teamList.get(position);
        // An award with no create time stays a row in the count, but its card is hidden.
        if (null == award.getCreateTime()) {
            viewHolder.cardView.setVisibility(View.GONE);
        } else {
            viewHolder.cardView.setVisibility(View.VISIBLE);
            viewHolder.timeView.setText(DateUtil.format(award.getCreateTime(), "yyyy-MM-dd"));
            if (award.getBase() != null) {
                // A missing base shows "0" rather than leaving the recycled text.
                viewHolder.numView.setText(award.getBase().getBaseNum() + "");
            } else {
                viewHolder.numView.setText("0");
            }
            // The shown points are canCarry plus notWithdraw, rounded half-down, so 1.005 shows as
            // 1.00. Exchange points are not included.
            viewHolder.pointView.setText(award.getCanCarryPoint().add(award.getNotWithdrawPoint()).setScale(2, BigDecimal.ROUND_HALF_DOWN) + "");
        }
    }


    /**
     * Looks up the row views once per holder so binding only sets text and visibility.
     */
    private class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView numView;
        public TextView pointView;

        CardView cardView;

        public ContentViewHolder(View convertView) {
            super(convertView);
            timeView = (TextView) convertView.findViewById(R.id.tv_time);
            numView = (TextView) convertView.findViewById(R.id.tv_num);
            pointView = (TextView) convertView.findViewById(R.id.tv_point);
            cardView = (CardView) convertView.findViewById(R.id.root);
        }


    }


    /**
     * Holds no view fields; onBindHeaderViewHolder finds its views on each bind.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);

        }
    }

}
