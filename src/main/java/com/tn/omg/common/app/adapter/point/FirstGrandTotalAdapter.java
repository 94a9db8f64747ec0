/*
 * Binds RecommendIncomeItem rows for the yesterday-income, cumulative-income and rebate lists, and
 * the level and type passed at construction choose what the main amount shows. For merchant-type
 * shop managers each row also gets a nested horizontal list of consume-confirm bills. Every row
 * shows the effect time and the into-award amount rendered from HTML. Taps on the row go to an
 * optional ItemOnClickListener registered through setOnclickListener.
 */
package com.tn.omg.common.app.adapter.point;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.enums.ShopManagerTypeEnum;
import com.tn.omg.common.model.point.RecommendIncomeItem;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.MyUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 昨日收益  累计总账 折返金额 adapter
 */

public class FirstGrandTotalAdapter extends RecyclerAdapter<RecommendIncomeItem> {
    /**
     * Null until setOnclickListener is called; taps are ignored while it is null.
     */
    private ItemOnClickListener listener;
    /**
     * Only levels 1, 2 and 4 are handled in onBind. For any other level onBind sets nothing on the
     * amount and commission views.
     */
    private int level;
    private int type;//类型，1为昨日收益 2为累计总收益  3累计折返

    /**
     * level and type are fixed for the adapter's life; there are no setters for them.
     */
    public FirstGrandTotalAdapter(Context context, List<RecommendIncomeItem> mList, int level, int type) {
        super(context, mList, R.layout.item_first_yesterday_income);
        this.level = level;
        this.type = type;
    }

    /**
     * Stores the given list reference in place of the base class list, without copying it, and
     * redraws all rows.
     */
    public void setData(List<RecommendIncomeItem> data) {
        this.mList = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(RecyclerHolder holder, int pos, final RecommendIncomeItem data) {

        RecyclerView recycler_recommend_tag = (RecyclerView) holder.$(R.id.recycler_recommend_tag);
        // The bill tag list is built only when the current user's shop manager type equals
        // MERCHANT and the item has a bill list. A new RecommendTagAdapter and a horizontal
        // LinearLayoutManager are created on every bind.
        if(AppContext.getUser_2().getShopManagerType()!=null && AppContext.getUser_2().getShopManagerType()==ShopManagerTypeEnum.MERCHANT.value()) {
            if (data.getConsumeConfirmBills() != null) {

                recycler_recommend_tag.setVisibility(View.VISIBLE);
                RecommendTagAdapter recommendTagAdapter = new RecommendTagAdapter(mContext, data.getConsumeConfirmBills(), data.getConsumeConfirmBills().size());
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recycler_recommend_tag.setLayoutManager(layoutManager);
                recycler_recommend_tag.setAdapter(recommendTagAdapter);
            } else {
                recycler_recommend_tag.setVisibility(View.GONE);
            }
        }else{
            recycler_recommend_tag.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_time, "收益生效时间：" + DateUtil.getDateTime(data.getEffectTime()));

        // The amount is wrapped in a font tag and parsed with Html.fromHtml, so only the number
        // takes the dark colour while the label keeps the view's colour.
        String codeInfo = String.format("进入折返金额：<font color='#333333'>%s</font>", MyUtils.getBigDecimalVal(data.getIntoAwardAmount()));
        holder.setText(R.id.tv_retrace_amount, Html.fromHtml(codeInfo));

        // Type 1 shows amount, type 2 shows rewardedAmount and type 3 shows amount minus
        // rewardedAmount, for example 100 - 30 = 70. Levels 1 and 4 also show amount as a
        // commission line for types 2 and 3, while level 2 hides it. tv_amountReceived is hidden
        // in every handled case.
        switch (level) {

            case 1:

                switch (type) {

                    case 1:
                        holder.setVisibility(R.id.tv_commission, View.GONE);
                        holder.setVisibility(R.id.tv_amountReceived, View.GONE);
                        holder.setText(R.id.tv_yesterdayAmount, MyUtils.getBigDecimalVal(data.getAmount()));//全部待返金额
                        break;

                    case 2:
                        String codeInfo1 = String.format("佣金：<font color='#333333'>%s</font>", MyUtils.getBigDecimalVal(data.getAmount()));
                        holder.setVisibility(R.id.tv_commission, View.VISIBLE);
                        holder.setText(R.id.tv_commission, Html.fromHtml(codeInfo1));
                        holder.setVisibility(R.id.tv_amountReceived, View.GONE);
                        holder.setText(R.id.tv_yesterdayAmount, MyUtils.getBigDecimalVal(data.getRewardedAmount()));//已返金额
                        break;
                    case 3:
                        String codeInfo2 = String.format("佣金：<font color='#333333'>%s</font>", MyUtils.getBigDecimalVal(data.getAmount()));
                        holder.setVisibility(R.id.tv_commission, View.VISIBLE);
                        holder.setText(R.id.tv_commission, Html.fromHtml(codeInfo2));
                        holder.setVisibility(R.id.tv_amountReceived, View.GONE);
                        // subtract throws if either amount is null, so type 3 needs both amount
                        // and rewardedAmount set.
                        BigDecimal unreceived = data.getAmount().subtract(data.getRewardedAmount());
                        holder.setText(R.id.tv_yesterdayAmount, MyUtils.getBigDecimalVal(unreceived));//待返金额
                        break;
                }
                break;

            // Level 2 hides the commission line for every type and differs from levels 1 and 4
            // only in that.
            case 2:
                switch (type) {

                    case 1:
                        holder.setVisibility(R.id.tv_commission, View.GONE);
                        holder.setVisibility(R.id.tv_amountReceived, View.GONE);
                        holder.setText(R.id.tv_yesterdayAmount, MyUtils.getBigDecimalVal(data.getAmount()));//全部待返金额
                        break;

                    case 2:
                        holder.setVisibility(R.id.tv_commission, View.GONE);
                        holder.setVisibility(R.id.tv_amountReceived, View.GONE);
                        holder.setText(R.id.tv_yesterdayAmount, MyUtils.getBigDecimalVal(data.getRewardedAmount()));
                        break;

                    case 3:
                        holder.setVisibility(R.id.tv_commission, View.GONE);
                        holder.setVisibility(R.id.tv_amountReceived, View.GONE);
                        BigDecimal unreceived = data.getAmount().subtract(data.getRewardedAmount());
                        holder.setText(R.id.tv_yesterdayAmount, MyUtils.getBigDecimalVal(unreceived));//待返金额
                        break;
                }
                break;

            case 4:
                switch (type) {

                    case 1:
                        holder.setVisibility(R.id.tv_commission, View.GONE);
                        holder.setVisibility(R.id.tv_amountReceived, View.GONE);
                        holder.setText(R.id.tv_yesterdayAmount, MyUtils.getBigDecimalVal(data.getAmount()));//全部待返金额
                        break;

                    case 2:
                        String codeInfo1 = String.format("佣金：<font color='#333333'>%s</font>", MyUtils.getBigDecimalVal(data.getAmount()));
                        holder.setVisibility(R.id.tv_commission, View.VISIBLE);
                        holder.setText(R.id.tv_commission, Html.fromHtml(codeInfo1));
                        holder.setVisibility(R.id.tv_amountReceived, View.GONE);
                        holder.setText(R.id.tv_yesterdayAmount, MyUtils.getBigDecimalVal(data.getRewardedAmount()));//已返金额
                        break;

                    case 3:
                        String codeInfo2 = String.format("佣金：<font color='#333333'>%s</font>", MyUtils.getBigDecimalVal(data.getAmount()));
                        holder.setVisibility(R.id.tv_commission, View.VISIBLE);
                        holder.setText(R.id.tv_commission, Html.fromHtml(codeInfo2));
                        holder.setVisibility(R.id.tv_amountReceived, View.GONE);
                        BigDecimal unreceived = data.getAmount().subtract(data.getRewardedAmount());
                        holder.setText(R.id.tv_yesterdayAmount, MyUtils.getBigDecimalVal(unreceived));//待返金额
                        break;
                }
                break;
        }
        // The listener field is read inside onClick, not at bind time, so a listener registered
        // after binding still receives taps.
        holder.setOnClickListener(R.id.income_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.itemClick(data);
                }
            }
        });
    }

    /**
     * Callback that receives the item bound to the tapped row.
     */
    public interface ItemOnClickListener {
        void itemClick(RecommendIncomeItem recommendIncomeItem);
    }

    public void setOnclickListener(ItemOnClickListener listener) {
        this.listener = listener;
    }
}
