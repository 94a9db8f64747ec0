/*
 * Binds RecommendIncomeItem rows into a RecyclerView, one item_first_yesterday_income layout per
 * row. onBind fills each row with several parts: a horizontal nested tag list that only
 * merchant-type users see, the effective time, the into-award amount, and yesterday's reward
 * total, whose layout depends on the row's reward way. Taps on the row root go to the listener set
 * through setOnclickListener. setData swaps the backing list and redraws every row.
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

public class FirstYesterdayIncomeAdapter extends RecyclerAdapter<RecommendIncomeItem> {
	/**
	 * Null until setOnclickListener runs. It is read at tap time, so a listener set after rows are
	 * bound still gets their clicks.
	 */
	private ItemOnClickListener listener;

	private int level;

	public FirstYesterdayIncomeAdapter(Context context, List<RecommendIncomeItem> mList, int level) {
		super(context, mList, R.layout.item_first_yesterday_income);
		this.level = level;
	}

	/**
	 * The adapter keeps the caller's list reference itself. notifyDataSetChanged makes every
	 * visible row bind again against it.
	 */
	public void setData(List<RecommendIncomeItem> list){
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public void onBind(RecyclerHolder holder, int position, final RecommendIncomeItem data) {

		//添加标签
		RecyclerView recyclerView = holder.$(R.id.recycler_recommend_tag);
		// A null shop manager type counts as not merchant. Every branch sets the visibility
		// explicitly because a recycled holder may still be VISIBLE from an earlier row.
		if(AppContext.getUser_2().getShopManagerType() != null && AppContext.getUser_2().getShopManagerType().intValue() ==  ShopManagerTypeEnum.MERCHANT.value()) {
			if (data.getConsumeConfirmBills() != null){
				recyclerView.setVisibility(View.VISIBLE);
				// A fresh tag adapter and horizontal layout manager are built on every bind. The
				// bill count goes in as the third argument.
				RecommendTagAdapter tagAdapter = new RecommendTagAdapter(mContext,data.getConsumeConfirmBills(),data.getConsumeConfirmBills().size());
				LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
				layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
				recyclerView.setLayoutManager(layoutManager);
				recyclerView.setAdapter(tagAdapter);
			}else {
				recyclerView.setVisibility(View.GONE);
			}
		}else {
			recyclerView.setVisibility(View.GONE);
		}


		// Each null reward part counts as zero so the sum never meets null. For example, carry
		// 1.50, exchange null and not-withdraw 0.25 give a total of 1.75.
		BigDecimal yesterdayRewardCanCarryPoint = data.getYesterdayRewardCanCarryPoint() == null ? new BigDecimal(0):data.getYesterdayRewardCanCarryPoint();
		BigDecimal yesterdayRewardCanExchangePoint = data.getYesterdayRewardCanExchangePoint()== null?new BigDecimal(0):data.getYesterdayRewardCanExchangePoint();
		BigDecimal yesterdayRewardNotWithdrawPoint=data.getYesterdayRewardNotWithdrawPoint()==null?new BigDecimal(0):data.getYesterdayRewardNotWithdrawPoint();
		BigDecimal totalYesterdayAmount = yesterdayRewardCanCarryPoint.add(yesterdayRewardCanExchangePoint).add(yesterdayRewardNotWithdrawPoint);
		holder.setText(R.id.tv_time, "收益生效时间：" + DateUtil.getDateTime(data.getEffectTime()));
		String str = String.format("进入折返金额：<font color='#333333'>%s</font>", MyUtils.getBigDecimalVal(data.getIntoAwardAmount()));
		holder.setText(R.id.tv_retrace_amount, Html.fromHtml(str));
		// Way 2 shows the commission and received lines and prefixes the total with "+ ". Way 3
		// hides both lines and shows the bare total. Any other value leaves these views as the
		// recycled holder last had them.
		switch (data.getRewardWay()) {
		case 2:
			String amountMonetary = String.format("佣金：<font color='#333333'>%s</font>", MyUtils.getBigDecimalVal(data.getAmount()));
			holder.setVisibility(R.id.tv_commission, View.VISIBLE);
			holder.setText(R.id.tv_commission, Html.fromHtml(amountMonetary));
			String amountReceived = String.format("已收到：<font color='#333333'>%s</font>", MyUtils.getBigDecimalVal(data.getRewardedAmount()));
			holder.setVisibility(R.id.tv_amountReceived, View.VISIBLE);
			holder.setText(R.id.tv_amountReceived, Html.fromHtml(amountReceived));
			holder.setText(R.id.tv_yesterdayAmount, "+ " + MyUtils.getBigDecimalVal(totalYesterdayAmount));
			break;
		case 3:
			holder.setVisibility(R.id.tv_commission, View.GONE);
			holder.setVisibility(R.id.tv_amountReceived, View.GONE);
			holder.setText(R.id.tv_yesterdayAmount, MyUtils.getBigDecimalVal(totalYesterdayAmount));
			break;
		}
		// data is final, so each anonymous listener captures its own row's item rather than
		// whatever is bound later.
		holder.setOnClickListener(R.id.income_root, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(null != listener){
					listener.itemClick(data);
				}
			}
		});
	}
	
	public void setOnclickListener(ItemOnClickListener onclickListener){
		this.listener = onclickListener;
	}
	
	public interface ItemOnClickListener{
		void itemClick(RecommendIncomeItem target);
	}
	
}
