/*
 * Holds one prize: its id, the GoodsInfo for the goods, the prize quantity and the remaining
 * quantity.
 */
package com.tn.omg.common.model.grab;

import com.tn.omg.common.model.promotion.GoodsInfo;

import java.io.Serializable;

/**
 * 奖品信息
 *
 */
public class Prize  implements Serializable{

	private static final long serialVersionUID = 2927119351346098278L;
	
	private long id;
	/**
	 * 商品信息
	 */
	private GoodsInfo goodsInfo;
	/**
	 * 奖品数量
	 */
	private int prizeAmount;
	/**
	 * 奖品剩余量（设置成活动配置总库存）
	 */
	private int remainingPrizeAmmount;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getPrizeAmount() {
		return prizeAmount;
	}

	public void setPrizeAmount(int prizeAmount) {
		this.prizeAmount = prizeAmount;
	}

	/**
	 * The accessors keep the spelling Ammount, so bean mapping exposes remainingPrizeAmmount;
	 * renaming the field alone leaves that name, while renaming the accessors changes it.
	 */
	public int getRemainingPrizeAmmount() {
		return remainingPrizeAmmount;
	}

	public void setRemainingPrizeAmmount(int remainingPrizeAmmount) {
		this.remainingPrizeAmmount = remainingPrizeAmmount;
	}

	public GoodsInfo getGoodsInfo() {
		return goodsInfo;
	}

	public void setGoodsInfo(GoodsInfo goodsInfo) {
		this.goodsInfo = goodsInfo;
	}
}
