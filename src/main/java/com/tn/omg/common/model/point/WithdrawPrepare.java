/*
 * Gathers the figures that come before a withdrawal in one serializable object: available, locked
 * and fee figures for three kinds of balance, their rates, a BankCard, and start and end dates for
 * three withdrawal activity windows. By name the fields form parallel sets, one for points, one
 * for recommend income and one for storekeeper manager income, plus NoCharge variants of the point
 * figures. The class only stores what its setters receive, and nothing here computes a figure or
 * relates one set to another.
 */
package com.tn.omg.common.model.point;

import com.tn.omg.common.model.account.BankCard;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 积分提现准备类
 *
 */
public class WithdrawPrepare implements Serializable {
	private static final long serialVersionUID = -3447144779160244131L;

	/**
	 * 可提现推荐积分数
	 */
	private BigDecimal canCarryPoint;

	/**
	 * 可提现未产生服务费的积分
	 */
	private BigDecimal canCarryPointNoCharge;

	/**
	 * 待入账积分数
	 */
	private BigDecimal notWithdrawPoint;

	/**
	 * 账户总利润未计算积分数（已取消奖励积分）
	 */
	private BigDecimal cancelRewardPoint;

	/**
	 * 提现服务费费率
	 */
	private BigDecimal poundageRate;

	/**
	 * 提现服务费费率 不产生服务费的用户
	 */
	private BigDecimal poundageRateNoCharge;

	/**
	 * 是否产生服务费的锁定中提现金额
	 */
	private BigDecimal lockedPayingCanCarryPoint;

	/**
	 * 未产生服务费的锁定中提现金额
	 */
	private BigDecimal lockedPayingCanCarryPointNoCharge;

	/**
	 * 银行卡信息
	 */
	private BankCard bankCard;

	/**
	 * 代扣个人所得税款 费率 （预留）
	 */
	private BigDecimal withholdingTaxRate;

	/**
	 * Recommend-income counterpart of canCarryPoint, with its own locked amount and fee in the
	 * next two fields.
	 */
	private BigDecimal recommendIncomeCanCarryPoint;

	private BigDecimal lockedPayingRecommendIncomeCanCarryPoint;

	private BigDecimal poundageRecommendIncome;

	/**
	 * Each activity window is a pair of Dates that may be null, and nothing here checks that the
	 * start comes before the end.
	 */
	private Date pointWithdrawalActivityStartTime;

	private Date pointWithdrawalActivityEndTime;

	private Date recommendIncomeWithdrawalActivityStartTime;

	private Date recommendIncomeWithdrawalActivityEndTime;

	/**
	 * Separate from poundageRate: it is stored as its own figure and is not derived from the rate
	 * in this class.
	 */
	private BigDecimal poundagePoint;
	//坪店收益
	private BigDecimal storekeeperManagerIncome;

	// 坪店待入账收益
	private BigDecimal lockedPayingStorekeeperManagerIncomeBalance;

	//坪店收益服务费
	private BigDecimal poundageStorekeeperManagerIncome;

	/**
	 * Third window. A caller deciding whether a date falls inside it must handle a null start or
	 * end itself, because no helper here does.
	 */
	private Date managerIncomeWithdrawalActivityStartTime;

	private Date managerIncomeWithdrawalActivityEndTime;

	public BigDecimal getCanCarryPoint() {
		return canCarryPoint;
	}

	/**
	 * Stored as given; this class does not keep the available and locked amounts consistent with
	 * each other.
	 */
	public void setCanCarryPoint(BigDecimal canCarryPoint) {
		this.canCarryPoint = canCarryPoint;
	}

	public BigDecimal getNotWithdrawPoint() {
		return notWithdrawPoint;
	}

	public void setNotWithdrawPoint(BigDecimal notWithdrawPoint) {
		this.notWithdrawPoint = notWithdrawPoint;
	}
	public BigDecimal getCancelRewardPoint() {
		return cancelRewardPoint;
	}

	public void setCancelRewardPoint(BigDecimal cancelRewardPoint) {
		this.cancelRewardPoint = cancelRewardPoint;
	}

	public BigDecimal getLockedPayingCanCarryPoint() {
		return lockedPayingCanCarryPoint;
	}

	/**
	 * Set independently of canCarryPoint, so subtracting or adding it is left to the caller.
	 */
	public void setLockedPayingCanCarryPoint(BigDecimal lockedPayingCanCarryPoint) {
		this.lockedPayingCanCarryPoint = lockedPayingCanCarryPoint;
	}

	public BankCard getBankCard() {
		return bankCard;
	}

	/**
	 * Keeps the BankCard reference, so later changes to that card object are visible here.
	 */
	public void setBankCard(BankCard bankCard) {
		this.bankCard = bankCard;
	}

	public BigDecimal getPoundageRate() {
		return poundageRate;
	}

	/**
	 * Any value, including null or a negative number, is accepted as is.
	 */
	public void setPoundageRate(BigDecimal poundageRate) {
		this.poundageRate = poundageRate;
	}

	public BigDecimal getWithholdingTaxRate() {
		return withholdingTaxRate;
	}

	/**
	 * Accepted as is. An unset rate stays null, not zero, so callers that multiply by it must
	 * handle null.
	 */
	public void setWithholdingTaxRate(BigDecimal withholdingTaxRate) {
		this.withholdingTaxRate = withholdingTaxRate;
	}

	public BigDecimal getCanCarryPointNoCharge() {
		return canCarryPointNoCharge;
	}

	public void setCanCarryPointNoCharge(BigDecimal canCarryPointNoCharge) {
		this.canCarryPointNoCharge = canCarryPointNoCharge;
	}

	public BigDecimal getLockedPayingCanCarryPointNoCharge() {
		return lockedPayingCanCarryPointNoCharge;
	}

	/**
	 * The NoCharge locked amount is stored apart from lockedPayingCanCarryPoint, and neither is
	 * summed into the other.
	 */
	public void setLockedPayingCanCarryPointNoCharge(BigDecimal lockedPayingCanCarryPointNoCharge) {
		this.lockedPayingCanCarryPointNoCharge = lockedPayingCanCarryPointNoCharge;
	}

	public BigDecimal getPoundageRateNoCharge() {
		return poundageRateNoCharge;
	}

	/**
	 * Second rate alongside poundageRate. Callers choose between the two, not this class.
	 */
	public void setPoundageRateNoCharge(BigDecimal poundageRateNoCharge) {
		this.poundageRateNoCharge = poundageRateNoCharge;
	}

	public BigDecimal getRecommendIncomeCanCarryPoint() {
		return recommendIncomeCanCarryPoint;
	}

	public void setRecommendIncomeCanCarryPoint(BigDecimal recommendIncomeCanCarryPoint) {
		this.recommendIncomeCanCarryPoint = recommendIncomeCanCarryPoint;
	}

	public BigDecimal getPoundageRecommendIncome() {
		return poundageRecommendIncome;
	}

	public void setPoundageRecommendIncome(BigDecimal poundageRecommendIncome) {
		this.poundageRecommendIncome = poundageRecommendIncome;
	}

	public Date getPointWithdrawalActivityStartTime() {
		return pointWithdrawalActivityStartTime;
	}

	/**
	 * Date kept by reference, as in every window setter in this class.
	 */
	public void setPointWithdrawalActivityStartTime(Date pointWithdrawalActivityStartTime) {
		this.pointWithdrawalActivityStartTime = pointWithdrawalActivityStartTime;
	}

	public Date getPointWithdrawalActivityEndTime() {
		return pointWithdrawalActivityEndTime;
	}

	public void setPointWithdrawalActivityEndTime(Date pointWithdrawalActivityEndTime) {
		this.pointWithdrawalActivityEndTime = pointWithdrawalActivityEndTime;
	}

	public Date getRecommendIncomeWithdrawalActivityStartTime() {
		return recommendIncomeWithdrawalActivityStartTime;
	}

	public void setRecommendIncomeWithdrawalActivityStartTime(Date recommendIncomeWithdrawalActivityStartTime) {
		this.recommendIncomeWithdrawalActivityStartTime = recommendIncomeWithdrawalActivityStartTime;
	}

	public Date getRecommendIncomeWithdrawalActivityEndTime() {
		return recommendIncomeWithdrawalActivityEndTime;
	}

	public void setRecommendIncomeWithdrawalActivityEndTime(Date recommendIncomeWithdrawalActivityEndTime) {
		this.recommendIncomeWithdrawalActivityEndTime = recommendIncomeWithdrawalActivityEndTime;
	}

	public BigDecimal getLockedPayingRecommendIncomeCanCarryPoint() {
		return lockedPayingRecommendIncomeCanCarryPoint;
	}

	/**
	 * Locked amount for the recommend-income set; no link to recommendIncomeCanCarryPoint is
	 * enforced.
	 */
	public void setLockedPayingRecommendIncomeCanCarryPoint(BigDecimal lockedPayingRecommendIncomeCanCarryPoint) {
		this.lockedPayingRecommendIncomeCanCarryPoint = lockedPayingRecommendIncomeCanCarryPoint;
	}

	public BigDecimal getPoundagePoint() {
		return poundagePoint;
	}

	public void setPoundagePoint(BigDecimal poundagePoint) {
		this.poundagePoint = poundagePoint;
	}

	public BigDecimal getStorekeeperManagerIncome() {
		return storekeeperManagerIncome;
	}

	public void setStorekeeperManagerIncome(BigDecimal storekeeperManagerIncome) {
		this.storekeeperManagerIncome = storekeeperManagerIncome;
	}

	public BigDecimal getLockedPayingStorekeeperManagerIncomeBalance() {
		return lockedPayingStorekeeperManagerIncomeBalance;
	}

	/**
	 * Stored as its own value and not derived from storekeeperManagerIncome in this class.
	 */
	public void setLockedPayingStorekeeperManagerIncomeBalance(BigDecimal lockedPayingStorekeeperManagerIncomeBalance) {
		this.lockedPayingStorekeeperManagerIncomeBalance = lockedPayingStorekeeperManagerIncomeBalance;
	}

	public BigDecimal getPoundageStorekeeperManagerIncome() {
		return poundageStorekeeperManagerIncome;
	}

	/**
	 * Fee for the storekeeper manager income set, accepted as is like the other fee fields.
	 */
	public void setPoundageStorekeeperManagerIncome(BigDecimal poundageStorekeeperManagerIncome) {
		this.poundageStorekeeperManagerIncome = poundageStorekeeperManagerIncome;
	}

	public Date getManagerIncomeWithdrawalActivityStartTime() {
		return managerIncomeWithdrawalActivityStartTime;
	}

	public void setManagerIncomeWithdrawalActivityStartTime(Date managerIncomeWithdrawalActivityStartTime) {
		this.managerIncomeWithdrawalActivityStartTime = managerIncomeWithdrawalActivityStartTime;
	}

	public Date getManagerIncomeWithdrawalActivityEndTime() {
		return managerIncomeWithdrawalActivityEndTime;
	}

	public void setManagerIncomeWithdrawalActivityEndTime(Date managerIncomeWithdrawalActivityEndTime) {
		this.managerIncomeWithdrawalActivityEndTime = managerIncomeWithdrawalActivityEndTime;
	}
}
