/*
 * Describes one order promotion: its name and tip, which kind of discount it applies, when and to
 * whom it is open, and the parameters each kind needs. The type code decides which amount fields
 * apply, but the class does not enforce it; any field can be set whatever the type. FpLimit
 * travels with the promotion to hold a user's standing against it, and a SysSetting object can be
 * attached alongside.
 */
package com.tn.omg.common.model.promotion;

import com.tn.omg.common.model.point.SysSetting;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 订单优惠  实体
 */
public class FavorablePay implements Serializable {

	private static final long serialVersionUID = 369270244868182316L;

	private long id;

	private String name;//促销名称

	private String tip;//提示信息  例：满30元立减5元

	/**
	 * Defaults to 0, so an object whose type is never set reads as a store-wide discount.
	 */
	private int type;//0全场折扣(针对自营商品) 、1满减 、2单品立减、3会员价后立减、4阶梯优惠、5指定商品立减

	private int discount;//折扣率  例：七折 71折   比例

	/**
	 * Starts false, so a newly built promotion is disabled until enabled explicitly.
	 */
	private boolean enable;//是否启用

	private String rule;//参加活动会员   all:全平台会员  checkUser：指定会员

	/**
	 * Both bounds are raw longs with no check that start precedes end; unset they are 0.
	 */
	private long useStartTime;//开始时间

	private long useEndTime;//结束时间

	private boolean forFirst;//是否只针对首单  true：是

	private BigDecimal fullReductionPrice;//满减要求商品价格  type为1时生效

	private BigDecimal fullReductionAmount;//满减金额  type为 1 时生效

	private int limitNum;//限购数量    type为2时生效

	private BigDecimal highestReduceAmount;//单品最高减额  type为2时生效 为空时 不判断最高减 直接减

	private BigDecimal favourableAmount;//单品优惠的固定金额  type为2时生效

	/**
	 * Starts null; code that reads the user's limits must create and attach one first.
	 */
	private FpLimit fpLimit;//订单优惠限制  用于判断用户是否参与了此活动

	private SysSetting sysSetting;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getDiscount() {
		return discount;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public String getRule() {
		return rule;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	public long getUseStartTime() {
		return useStartTime;
	}

	public void setUseStartTime(long useStartTime) {
		this.useStartTime = useStartTime;
	}

	public long getUseEndTime() {
		return useEndTime;
	}

	public void setUseEndTime(long useEndTime) {
		this.useEndTime = useEndTime;
	}

	public boolean isForFirst() {
		return forFirst;
	}

	public void setForFirst(boolean forFirst) {
		this.forFirst = forFirst;
	}

	public BigDecimal getFullReductionPrice() {
		return fullReductionPrice;
	}

	public void setFullReductionPrice(BigDecimal fullReductionPrice) {
		this.fullReductionPrice = fullReductionPrice;
	}

	public BigDecimal getFullReductionAmount() {
		return fullReductionAmount;
	}

	public void setFullReductionAmount(BigDecimal fullReductionAmount) {
		this.fullReductionAmount = fullReductionAmount;
	}

	public int getLimitNum() {
		return limitNum;
	}

	public void setLimitNum(int limitNum) {
		this.limitNum = limitNum;
	}

	public BigDecimal getHighestReduceAmount() {
		return highestReduceAmount;
	}

	public void setHighestReduceAmount(BigDecimal highestReduceAmount) {
		this.highestReduceAmount = highestReduceAmount;
	}

	public BigDecimal getFavourableAmount() {
		return favourableAmount;
	}

	public void setFavourableAmount(BigDecimal favourableAmount) {
		this.favourableAmount = favourableAmount;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public FpLimit getFpLimit() {
		return fpLimit;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public String getTip() {
		return tip;
	}

	public void setFpLimit(FpLimit fpLimit) {
		this.fpLimit = fpLimit;
	}

	public SysSetting getSysSetting() {
		return sysSetting;
	}

	public void setSysSetting(SysSetting sysSetting) {
		this.sysSetting = sysSetting;
	}

	/**
	 * A non-static inner class, so each instance is tied to a FavorablePay and is created as
	 * pay.new FpLimit(); serializing it writes the enclosing promotion too.
	 */
	public class FpLimit implements Serializable{
		private boolean firstOrder;
		/**
		 * Starts at 0; like firstOrder, it is plain state set by callers, with no limit check
		 * inside.
		 */
		private int haveFavourableNum;
		public int getHaveFavourableNum() {
			return haveFavourableNum;
		}
		public void setHaveFavourableNum(int haveFavourableNum) {
			this.haveFavourableNum = haveFavourableNum;
		}
		public boolean isFirstOrder() {
			return firstOrder;
		}
		public void setFirstOrder(boolean firstOrder) {
			this.firstOrder = firstOrder;
		}
	}
}
