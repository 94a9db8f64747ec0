/*
 * Groups a user's earnings: three BigDecimal totals, first-level and second-level RecommendIncome
 * breakdowns, and a BaseDayStatistics snapshot. Values pass through the accessors untouched, and
 * nothing here sums or checks them, so each part is null until set. RecommendIncome is a
 * non-static inner class, so every instance is tied to an enclosing AccountEarnings.
 */
package com.tn.omg.common.model.point;

import java.io.Serializable;
import java.math.BigDecimal;

public class AccountEarnings implements Serializable{

	/**
	 * Fixed serialization version for AccountEarnings; changing it breaks reading previously
	 * serialized data.
	 */
	private static final long serialVersionUID = -2747496736907129636L;

	/**其他收益**/
	private BigDecimal otherEarnings;
	/**推荐奖励收益**/
	private BigDecimal recommendRewards;
	/**股东收益**/
	private BigDecimal shareholderEarning;
	/**一级推荐收益**/
	private RecommendIncome oneLevelRecommendIncome;
	/**二级推荐收益**/
	private RecommendIncome twoLevelRecommendIncome;

	/**基数的信息**/
	private BaseDayStatistics baseDayStatistics;



	public BigDecimal getOtherEarnings() {
		return otherEarnings;
	}

	public void setOtherEarnings(BigDecimal otherEarnings) {
		this.otherEarnings = otherEarnings;
	}

	public BigDecimal getRecommendRewards() {
		return recommendRewards;
	}

	public void setRecommendRewards(BigDecimal recommendRewards) {
		this.recommendRewards = recommendRewards;
	}

	public BigDecimal getShareholderEarning() {
		return shareholderEarning;
	}

	public void setShareholderEarning(BigDecimal shareholderEarning) {
		this.shareholderEarning = shareholderEarning;
	}

	/**
	 * Both levels use the same RecommendIncome type. Only the field it is stored in tells first
	 * level from second level.
	 */
	public RecommendIncome getOneLevelRecommendIncome() {
		return oneLevelRecommendIncome;
	}

	public void setOneLevelRecommendIncome(RecommendIncome oneLevelRecommendIncome) {
		this.oneLevelRecommendIncome = oneLevelRecommendIncome;
	}

	public RecommendIncome getTwoLevelRecommendIncome() {
		return twoLevelRecommendIncome;
	}

	public void setTwoLevelRecommendIncome(RecommendIncome twoLevelRecommendIncome) {
		this.twoLevelRecommendIncome = twoLevelRecommendIncome;
	}



    public BaseDayStatistics getBaseDayStatistics() {
        return baseDayStatistics;
    }

    public void setBaseDayStatistics(BaseDayStatistics baseDayStatistics) {
        this.baseDayStatistics = baseDayStatistics;
    }

    /**
     * Non-static inner class: create it as earnings.new RecommendIncome(). Java serialization of
     * an instance also writes the enclosing AccountEarnings through the hidden outer reference.
     */
    public class  RecommendIncome  implements Serializable{

        /**
         * Its own fixed serialization version, separate from the outer class's.
         */
        private static final long serialVersionUID = 6130621980449943311L;

	    /** 可转入金额 **/
        private  BigDecimal  canCarryPointTotal;

		/** 可提现 **/
		private  BigDecimal  notWithdrawPointTotal;

		/**已兑换**/
		private  BigDecimal  exchangePointTotal;

		/**
		 * Field with no comment. It is a BigDecimal that stays null until setSumNotRewardAmount is
		 * called.
		 */
		private  BigDecimal  sumNotRewardAmount;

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

        public BigDecimal getSumNotRewardAmount() {
            return sumNotRewardAmount;
        }

        public void setSumNotRewardAmount(BigDecimal sumNotRewardAmount) {
            this.sumNotRewardAmount = sumNotRewardAmount;
        }
    }

}
