/*
 * Holds one user's point and balance figures as a serializable bean: available, locked and
 * cumulative points, the matching cash balances, reward and withdrawal totals, and related
 * settings and lists. No method computes anything. Each getter returns its field as stored and
 * each setter overwrites it, so any link between figures (locked versus unlocked, fee versus
 * no-fee, point versus balance) is kept only by the code that fills the object. Except for
 * pointStatus, object fields start null and primitive fields start at 0. The nested MyRecommend
 * carries recommendation figures, and each instance is bound to an enclosing Point.
 */
package com.tn.omg.common.model.point;

import com.tn.omg.common.model.User;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Java serialization writes every non-transient field, including the User, the SysSetting, the
 * lists and the MyRecommend. Writing fails with NotSerializableException if any non-null object
 * reached this way has a class that is not serializable. The class checks no invariants, so any
 * combination of values, including nulls and negatives, can be stored and serialized.
 */
public class Point implements Serializable {

    /**
     * Deserialization compares this value with the one in the stream. Keeping it fixed lets
     * streams written before fields were added or removed still load, with absent fields left at
     * their defaults. Changing it makes every earlier stream fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7593468634106802963L;

    //积分状态
    private Integer pointStatus = 1;
    //可结转
    private BigDecimal canCarryPoint;
    //不可提现
    private BigDecimal notWithdrawPoint;
    //解锁积分
    private BigDecimal cancelRewardPoint;
    //累计可结转
    private BigDecimal canCumulativePointAmount;
    //静态奖励基数
    private int baseNum;
    //昨日奖励积分
    private BigDecimal yesterdayReward;
    //总消费奖励
    private BigDecimal allConsumeRewards;
    //总推荐奖励
    private BigDecimal allRecommendRewards;
    //所有提现
    private BigDecimal allWithdrawal;
    //总消费积分
    private BigDecimal allConsumePoint;
    //锁定积分可结转
    private BigDecimal lockedPayingCanCarryPoint;
    //锁定积分不可提现
    private BigDecimal lockedPayingNotWithdrawPoint;
    //昨日全网消费
    private BigDecimal yesterdayNationalConsume;
    //昨日基准日值
    private BigDecimal yesterdayBaseDailyValue;
    //昨日日期
    private String yesterdayDate;
    //累计赠送积分
    private BigDecimal allGivePoint;
    //系统配置
    private SysSetting sysSetting;
    //奖励中的天数
    private long rewardingBaseNum;
    //无效奖励的天数
    private long rewardNoEffectBaseNum;
    //总的已经奖励的天数
    private long rewardedBaseNum;
    //可兑入银积分
    private BigDecimal canExchangePoint;
    /**
     * The setter stores the caller's list reference, not a copy, so later edits made through
     * either the caller's reference or the getter's result are seen by both.
     */
    private List<RewardConfig> rewardConfigs;
    //当前奖励天数
    private long allRewardingBaseNum;
    //累计兑入银积分
    private BigDecimal allExchangePoint;
    //积分商城url
    private String pointShopUrl;
    //我的排名
    private Integer recommendRank;
    /**
     * Holds an inner-class instance that itself references an enclosing Point. If it was created
     * from another Point, that other Point is also written when this one is serialized.
     */
    private MyRecommend myRecommend;
    /**
     * Any User attached here is serialized along with the Point, so its class must be serializable
     * for writing to succeed.
     */
    private User user;
    //股东奖励
    private BigDecimal shareholderRewards;
    //赞助商金额
    private BigDecimal sponsorRewards;
    //所有消费积分(不扣手续费的)
    private BigDecimal allConsumePointNoCharge;
    //所有可结转积分(不扣手续费的)
    private BigDecimal allCanCarryPointNoCharge;
    //可结转积分(不扣手续费的)
    private BigDecimal canCarryPointNoCharge;
    //总提现(不扣手续费的)
    private BigDecimal allWithdrawalNoCharge;
    //商户积分信息
    private List<MerchantPoint> merchantAmounts;
    //金额相关
    //不可提现金额
    private BigDecimal noWithdrawBalance;
    //可提现金额
    private BigDecimal canWithdrawBalance;
    //被锁定了的可提现金额
    private BigDecimal lockedPayingCanWithdrawBalance;
    //被锁定了的不可提现金额
    private BigDecimal lockedPayingNoWithdrawBalance;
    //所有消费金额
    private BigDecimal allConsumeBalance;
    //被锁定了的可结转积分（不扣手续费）
    private BigDecimal lockedPayingCanCarryPointNoCharge;
    //推荐收益可结转积分
    private BigDecimal recommendIncomeCanCarryPoint;
    //锁定推荐收益可结转积分
    private BigDecimal lockedPayingRecommendIncomeCanCarryPoint;
    //推荐收益累计可结转积分
    private BigDecimal allRecommendIncomeCanCarryPoint;
    //锁定可兑入银积分
    private BigDecimal lockedPayingExchangePoint;
    //新的昨日奖励积分
    private BigDecimal newYesterdayReward;
    //已入账金额
    private BigDecimal enteredAccountAmount;
    //未入账金额
    private BigDecimal noEnterAccountAmount;
    //推荐收益设置
    private List<RecIncomeInfo> recommendIncomeSettings;
    //店长奖励
    private BigDecimal shopKeeperReward;
    //商家+店长累计奖励
    private BigDecimal allStorekeeperManagerIncome;

    /**
     * Starts at 1, so callers get 1 without calling the setter. After setPointStatus(null),
     * though, this returns null, and unboxing it into an int throws NullPointerException.
     */
    public Integer getPointStatus() {
        return pointStatus;
    }

    public void setPointStatus(Integer pointStatus) {
        this.pointStatus = pointStatus;
    }

    /**
     * Returns null until set, like every BigDecimal getter here, so arithmetic on the result needs
     * a null check first. Compare amounts with compareTo rather than equals: new
     * BigDecimal("1.0").equals(new BigDecimal("1.00")) is false because the scales differ, while
     * compareTo returns 0.
     */
    public BigDecimal getCanCarryPoint() {
        return canCarryPoint;
    }

    /**
     * Stores the value as given. It does not touch canCarryPointNoCharge,
     * lockedPayingCanCarryPoint or canCumulativePointAmount, so a caller changing one figure must
     * update any related figure itself.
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

    public BigDecimal getCanCumulativePointAmount() {
        return canCumulativePointAmount;
    }

    public void setCanCumulativePointAmount(BigDecimal canCumulativePointAmount) {
        this.canCumulativePointAmount = canCumulativePointAmount;
    }

    /**
     * The primitive int defaults to 0, so an unset base number cannot be told apart from an
     * explicit zero.
     */
    public int getBaseNum() {
        return baseNum;
    }

    /**
     * Accepts any int, including negatives, with no range check.
     */
    public void setBaseNum(int baseNum) {
        this.baseNum = baseNum;
    }

    /**
     * Separate from MyRecommend's yesterdayReward and from newYesterdayReward. Setting one of the
     * three leaves the other two unchanged.
     */
    public BigDecimal getYesterdayReward() {
        return yesterdayReward;
    }

    public void setYesterdayReward(BigDecimal yesterdayReward) {
        this.yesterdayReward = yesterdayReward;
    }

    public BigDecimal getAllConsumeRewards() {
        return allConsumeRewards;
    }

    public void setAllConsumeRewards(BigDecimal allConsumeRewards) {
        this.allConsumeRewards = allConsumeRewards;
    }

    public BigDecimal getAllRecommendRewards() {
        return allRecommendRewards;
    }

    public void setAllRecommendRewards(BigDecimal allRecommendRewards) {
        this.allRecommendRewards = allRecommendRewards;
    }

    public BigDecimal getAllWithdrawal() {
        return allWithdrawal;
    }

    public void setAllWithdrawal(BigDecimal allWithdrawal) {
        this.allWithdrawal = allWithdrawal;
    }

    public BigDecimal getAllConsumePoint() {
        return allConsumePoint;
    }

    public void setAllConsumePoint(BigDecimal allConsumePoint) {
        this.allConsumePoint = allConsumePoint;
    }

    public BigDecimal getLockedPayingCanCarryPoint() {
        return lockedPayingCanCarryPoint;
    }

    public void setLockedPayingCanCarryPoint(BigDecimal lockedPayingCanCarryPoint) {
        this.lockedPayingCanCarryPoint = lockedPayingCanCarryPoint;
    }

    public BigDecimal getLockedPayingNotWithdrawPoint() {
        return lockedPayingNotWithdrawPoint;
    }

    public void setLockedPayingNotWithdrawPoint(BigDecimal lockedPayingNotWithdrawPoint) {
        this.lockedPayingNotWithdrawPoint = lockedPayingNotWithdrawPoint;
    }

    public BigDecimal getYesterdayNationalConsume() {
        return yesterdayNationalConsume;
    }

    public void setYesterdayNationalConsume(BigDecimal yesterdayNationalConsume) {
        this.yesterdayNationalConsume = yesterdayNationalConsume;
    }

    public BigDecimal getYesterdayBaseDailyValue() {
        return yesterdayBaseDailyValue;
    }

    public void setYesterdayBaseDailyValue(BigDecimal yesterdayBaseDailyValue) {
        this.yesterdayBaseDailyValue = yesterdayBaseDailyValue;
    }

    /**
     * The date is kept as a String with no format check, so readers get whatever format the filler
     * used, or null.
     */
    public String getYesterdayDate() {
        return yesterdayDate;
    }

    public void setYesterdayDate(String yesterdayDate) {
        this.yesterdayDate = yesterdayDate;
    }

    public BigDecimal getAllGivePoint() {
        return allGivePoint;
    }

    public void setAllGivePoint(BigDecimal allGivePoint) {
        this.allGivePoint = allGivePoint;
    }

    public SysSetting getSysSetting() {
        return sysSetting;
    }

    public void setSysSetting(SysSetting sysSetting) {
        this.sysSetting = sysSetting;
    }

    /**
     * The day counts rewardingBaseNum, rewardNoEffectBaseNum, rewardedBaseNum and
     * allRewardingBaseNum are independent long fields, each defaulting to 0. No code links them;
     * for example, setting rewardedBaseNum to 5 leaves allRewardingBaseNum at whatever it held.
     */
    public long getRewardingBaseNum() {
        return rewardingBaseNum;
    }

    public void setRewardingBaseNum(long rewardingBaseNum) {
        this.rewardingBaseNum = rewardingBaseNum;
    }

    public long getRewardNoEffectBaseNum() {
        return rewardNoEffectBaseNum;
    }

    public void setRewardNoEffectBaseNum(long rewardNoEffectBaseNum) {
        this.rewardNoEffectBaseNum = rewardNoEffectBaseNum;
    }

    public long getRewardedBaseNum() {
        return rewardedBaseNum;
    }

    public void setRewardedBaseNum(long rewardedBaseNum) {
        this.rewardedBaseNum = rewardedBaseNum;
    }

    public BigDecimal getCanExchangePoint() {
        return canExchangePoint;
    }

    public void setCanExchangePoint(BigDecimal canExchangePoint) {
        this.canExchangePoint = canExchangePoint;
    }

    /**
     * Returns the stored list itself, or null if none was set. Adding to or removing from the
     * result changes this Point's content.
     */
    public List<RewardConfig> getRewardConfigs() {
        return rewardConfigs;
    }

    public void setRewardConfigs(List<RewardConfig> rewardConfigs) {
        this.rewardConfigs = rewardConfigs;
    }

    public long getAllRewardingBaseNum() {
        return allRewardingBaseNum;
    }

    public void setAllRewardingBaseNum(long allRewardingBaseNum) {
        this.allRewardingBaseNum = allRewardingBaseNum;
    }

    public BigDecimal getAllExchangePoint() {
        return allExchangePoint;
    }

    public void setAllExchangePoint(BigDecimal allExchangePoint) {
        this.allExchangePoint = allExchangePoint;
    }

    public String getPointShopUrl() {
        return pointShopUrl;
    }

    public void setPointShopUrl(String pointShopUrl) {
        this.pointShopUrl = pointShopUrl;
    }

    public Integer getRecommendRank() {
        return recommendRank;
    }

    public void setRecommendRank(Integer recommendRank) {
        this.recommendRank = recommendRank;
    }

    /**
     * May be null. Because MyRecommend is an inner class, a new one can only be made through an
     * existing Point, as point.new MyRecommend().
     */
    public MyRecommend getMyRecommend() {
        return myRecommend;
    }

    public void setMyRecommend(MyRecommend myRecommend) {
        this.myRecommend = myRecommend;
    }

    /**
     * Returns the stored User reference, not a copy, so changes made through it affect the object
     * this Point holds.
     */
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public BigDecimal getShareholderRewards() {
        return shareholderRewards;
    }

    public void setShareholderRewards(BigDecimal shareholderRewards) {
        this.shareholderRewards = shareholderRewards;
    }

    public BigDecimal getSponsorRewards() {
        return sponsorRewards;
    }

    public void setSponsorRewards(BigDecimal sponsorRewards) {
        this.sponsorRewards = sponsorRewards;
    }

    public BigDecimal getAllConsumePointNoCharge() {
        return allConsumePointNoCharge;
    }

    public void setAllConsumePointNoCharge(BigDecimal allConsumePointNoCharge) {
        this.allConsumePointNoCharge = allConsumePointNoCharge;
    }

    public BigDecimal getAllCanCarryPointNoCharge() {
        return allCanCarryPointNoCharge;
    }

    public void setAllCanCarryPointNoCharge(BigDecimal allCanCarryPointNoCharge) {
        this.allCanCarryPointNoCharge = allCanCarryPointNoCharge;
    }

    /**
     * The no-charge figures are stored beside their charged counterparts as separate values.
     * Neither setter updates the other; for example, setting canCarryPoint to 100 leaves this
     * value as it was.
     */
    public BigDecimal getCanCarryPointNoCharge() {
        return canCarryPointNoCharge;
    }

    public void setCanCarryPointNoCharge(BigDecimal canCarryPointNoCharge) {
        this.canCarryPointNoCharge = canCarryPointNoCharge;
    }

    public BigDecimal getAllWithdrawalNoCharge() {
        return allWithdrawalNoCharge;
    }

    public void setAllWithdrawalNoCharge(BigDecimal allWithdrawalNoCharge) {
        this.allWithdrawalNoCharge = allWithdrawalNoCharge;
    }

    /**
     * Same list handling as rewardConfigs: the stored reference is returned as-is, and it is null
     * until set.
     */
    public List<MerchantPoint> getMerchantAmounts() {
        return merchantAmounts;
    }

    public void setMerchantAmounts(List<MerchantPoint> merchantAmounts) {
        this.merchantAmounts = merchantAmounts;
    }

    public BigDecimal getLockedPayingCanCarryPointNoCharge() {
        return lockedPayingCanCarryPointNoCharge;
    }

    public void setLockedPayingCanCarryPointNoCharge(BigDecimal lockedPayingCanCarryPointNoCharge) {
        this.lockedPayingCanCarryPointNoCharge = lockedPayingCanCarryPointNoCharge;
    }

    /**
     * The balance fields parallel the point fields but are independent values. Setting
     * notWithdrawPoint does not change noWithdrawBalance, and the reverse holds too.
     */
    public BigDecimal getNoWithdrawBalance() {
        return noWithdrawBalance;
    }

    public void setNoWithdrawBalance(BigDecimal noWithdrawBalance) {
        this.noWithdrawBalance = noWithdrawBalance;
    }

    public BigDecimal getCanWithdrawBalance() {
        return canWithdrawBalance;
    }

    public void setCanWithdrawBalance(BigDecimal canWithdrawBalance) {
        this.canWithdrawBalance = canWithdrawBalance;
    }

    public BigDecimal getLockedPayingCanWithdrawBalance() {
        return lockedPayingCanWithdrawBalance;
    }

    public void setLockedPayingCanWithdrawBalance(BigDecimal lockedPayingCanWithdrawBalance) {
        this.lockedPayingCanWithdrawBalance = lockedPayingCanWithdrawBalance;
    }

    public BigDecimal getLockedPayingNoWithdrawBalance() {
        return lockedPayingNoWithdrawBalance;
    }

    public void setLockedPayingNoWithdrawBalance(BigDecimal lockedPayingNoWithdrawBalance) {
        this.lockedPayingNoWithdrawBalance = lockedPayingNoWithdrawBalance;
    }

    public BigDecimal getAllConsumeBalance() {
        return allConsumeBalance;
    }

    public void setAllConsumeBalance(BigDecimal allConsumeBalance) {
        this.allConsumeBalance = allConsumeBalance;
    }

    public BigDecimal getRecommendIncomeCanCarryPoint() {
        return recommendIncomeCanCarryPoint;
    }

    public void setRecommendIncomeCanCarryPoint(BigDecimal recommendIncomeCanCarryPoint) {
        this.recommendIncomeCanCarryPoint = recommendIncomeCanCarryPoint;
    }

    public BigDecimal getLockedPayingRecommendIncomeCanCarryPoint() {
        return lockedPayingRecommendIncomeCanCarryPoint;
    }

    public void setLockedPayingRecommendIncomeCanCarryPoint(BigDecimal lockedPayingRecommendIncomeCanCarryPoint) {
        this.lockedPayingRecommendIncomeCanCarryPoint = lockedPayingRecommendIncomeCanCarryPoint;
    }

    public BigDecimal getAllRecommendIncomeCanCarryPoint() {
        return allRecommendIncomeCanCarryPoint;
    }

    public void setAllRecommendIncomeCanCarryPoint(BigDecimal allRecommendIncomeCanCarryPoint) {
        this.allRecommendIncomeCanCarryPoint = allRecommendIncomeCanCarryPoint;
    }

    public BigDecimal getLockedPayingExchangePoint() {
        return lockedPayingExchangePoint;
    }

    public void setLockedPayingExchangePoint(BigDecimal lockedPayingExchangePoint) {
        this.lockedPayingExchangePoint = lockedPayingExchangePoint;
    }

    /**
     * Held alongside yesterdayReward with no code linking the two, so both can carry different
     * values at once.
     */
    public BigDecimal getNewYesterdayReward() {
        return newYesterdayReward;
    }

    public void setNewYesterdayReward(BigDecimal newYesterdayReward) {
        this.newYesterdayReward = newYesterdayReward;
    }

    public BigDecimal getEnteredAccountAmount() {
        return enteredAccountAmount;
    }

    public void setEnteredAccountAmount(BigDecimal enteredAccountAmount) {
        this.enteredAccountAmount = enteredAccountAmount;
    }

    /**
     * enteredAccountAmount and noEnterAccountAmount are set separately. Their sum is not checked
     * against any total.
     */
    public BigDecimal getNoEnterAccountAmount() {
        return noEnterAccountAmount;
    }

    public void setNoEnterAccountAmount(BigDecimal noEnterAccountAmount) {
        this.noEnterAccountAmount = noEnterAccountAmount;
    }

    /**
     * Returns the caller-supplied list reference unchanged, so edits to it are shared with whoever
     * set it.
     */
    public List<RecIncomeInfo> getRecommendIncomeSettings() {
        return recommendIncomeSettings;
    }

    public void setRecommendIncomeSettings(List<RecIncomeInfo> recommendIncomeSettings) {
        this.recommendIncomeSettings = recommendIncomeSettings;
    }

    public BigDecimal getShopKeeperReward() {
        return shopKeeperReward;
    }

    public void setShopKeeperReward(BigDecimal shopKeeperReward) {
        this.shopKeeperReward = shopKeeperReward;
    }

    public BigDecimal getAllStorekeeperManagerIncome() {
        return allStorekeeperManagerIncome;
    }

    public void setAllStorekeeperManagerIncome(BigDecimal allStorekeeperManagerIncome) {
        this.allStorekeeperManagerIncome = allStorekeeperManagerIncome;
    }

    /**
     * Not static, so each instance keeps a hidden reference to the Point it was created from.
     * Serializing a MyRecommend therefore also writes that Point. The fields below have package
     * access, so code in the same package can change them without the setters.
     */
    public class MyRecommend implements Serializable {
        //昨日奖励
        BigDecimal yesterdayReward;
        //本月奖励
        BigDecimal monthReward;
        //推荐人数
        Integer num;

        /**
         * Null until set. This figure is independent of the outer Point's yesterdayReward.
         */
        public BigDecimal getYesterdayReward() {
            return yesterdayReward;
        }

        public void setYesterdayReward(BigDecimal yesterdayReward) {
            this.yesterdayReward = yesterdayReward;
        }

        /**
         * Null until set, and not derived from yesterdayReward. Any summing of daily values into a
         * month is up to the code that fills it.
         */
        public BigDecimal getMonthReward() {
            return monthReward;
        }

        public void setMonthReward(BigDecimal monthReward) {
            this.monthReward = monthReward;
        }

        /**
         * Boxed Integer that is null until set, so unboxing it into an int before a null check
         * throws NullPointerException.
         */
        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }
    }
}
