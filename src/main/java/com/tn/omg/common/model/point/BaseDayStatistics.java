/*
 * Snapshot of base and point totals: remaining and highest remaining base, sums of carryable,
 * non-withdrawable, exchanged and rewarded amounts, a special-case rewarded total, and a second
 * trio of carry, non-withdraw and exchange totals. Each is a BigDecimal kept as given. No getter
 * computes anything, so any field never set returns null.
 */
package com.tn.omg.common.model.point;

import java.io.Serializable;
import java.math.BigDecimal;

public class BaseDayStatistics implements Serializable{

	/**
	 * Fixed serialization version; altering it breaks reading instances serialized under the
	 * current value.
	 */
	private static final long serialVersionUID = 8116110417099655330L;

	/**渲染基数**/
	private BigDecimal notRewardPoint;

	/**剩余基数最高**/
	private BigDecimal highestRewardPointTotal;

	/**可提易币/可转入金额**/
	private  BigDecimal sumCanCarryPoint;
	/**不可提易币**/
	private  BigDecimal sumNotWithdrawPoint;

	/**已兑换易币**/
	private  BigDecimal sumExchangePoint;

	/**已渲染基数**/
	private BigDecimal sumRewardedPoint;

	//私人订制(用于 不能说入总金额，电费的)
	private BigDecimal rewardedPointTotal;

    /**
     * sumRewardedPoint and notRewardPoint are separate inputs; no code here relates rewarded base
     * to remaining base.
     */
    public BigDecimal getSumRewardedPoint() {
        return sumRewardedPoint;
    }

    public void setSumRewardedPoint(BigDecimal sumRewardedPoint) {
        this.sumRewardedPoint = sumRewardedPoint;
    }

    public BigDecimal getSumCanCarryPoint() {
        return sumCanCarryPoint;
    }

    public void setSumCanCarryPoint(BigDecimal sumCanCarryPoint) {
        this.sumCanCarryPoint = sumCanCarryPoint;
    }

    public BigDecimal getSumNotWithdrawPoint() {
        return sumNotWithdrawPoint;
    }

    public void setSumNotWithdrawPoint(BigDecimal sumNotWithdrawPoint) {
        this.sumNotWithdrawPoint = sumNotWithdrawPoint;
    }

    public BigDecimal getSumExchangePoint() {
        return sumExchangePoint;
    }

    public void setSumExchangePoint(BigDecimal sumExchangePoint) {
        this.sumExchangePoint = sumExchangePoint;
    }

	/**
	 * Reads a field declared further down the class. Java resolves field names anywhere in the
	 * class body, so moving those declarations does not affect these accessors.
	 */
	public BigDecimal getCanCarryPointTotal() {
		return canCarryPointTotal;
	}

	public void setCanCarryPointTotal(BigDecimal canCarryPointTotal) {
		this.canCarryPointTotal = canCarryPointTotal;
	}

	public BigDecimal getNotWithdrawPointTotal() {
		return notWithdrawPointTotal;
	}

	public void setNotWithdrawPointTotal(BigDecimal notWithdrawPointTotal) {
		this.notWithdrawPointTotal = notWithdrawPointTotal;
	}

	public BigDecimal getExchangePointTotal() {
		return exchangePointTotal;
	}

	public void setExchangePointTotal(BigDecimal exchangePointTotal) {
		this.exchangePointTotal = exchangePointTotal;
	}

	/**可提易币/不可提易币/可兑换*/
	private  BigDecimal  canCarryPointTotal;
	private  BigDecimal  notWithdrawPointTotal;
	private  BigDecimal  exchangePointTotal;

	public BigDecimal getNotRewardPoint() {
		return notRewardPoint;
	}

	public void setNotRewardPoint(BigDecimal notRewardPoint) {
		this.notRewardPoint = notRewardPoint;
	}

	public BigDecimal getHighestRewardPointTotal() {
		return highestRewardPointTotal;
	}

	public void setHighestRewardPointTotal(BigDecimal highestRewardPointTotal) {
		this.highestRewardPointTotal = highestRewardPointTotal;
	}


	/**
	 * Kept apart from sumRewardedPoint: per its field comment it serves a special case, and
	 * nothing here adds one into the other.
	 */
	public BigDecimal getRewardedPointTotal() {
		return rewardedPointTotal;
	}

	public void setRewardedPointTotal(BigDecimal rewardedPointTotal) {
		this.rewardedPointTotal = rewardedPointTotal;
	}
}
