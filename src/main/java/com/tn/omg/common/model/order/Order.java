/*
 * Models an order as a serializable bean that gathers payment, refund, merchant, goods, dining,
 * lottery and reward-threshold data on one object. Every field has a getter and setter that only
 * read or assign it. Most payment figures are double fields, while refunds and several income
 * values are BigDecimal fields. Primitive fields read as 0 or false when unset, and wrapper fields
 * read as null. Nested objects and lists are held by reference, so mutation through a getter's
 * result changes the order itself. toString is the one method that combines fields, building a
 * single log line from most of them.
 */
package com.tn.omg.common.model.order;

import com.tn.omg.common.model.dishes.DishesOrder;
import com.tn.omg.common.model.grab.WinningInfoPrize;
import com.tn.omg.common.model.mall.OrderGoodsList;
import com.tn.omg.common.model.promotion.FavorablePay;
import com.tn.omg.common.model.promotion.GoodsInfo;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.model.promotion.MerchantRechargePay;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Order实体.<br/>
 * 封装订单基本信息
 */
public class Order implements Serializable {


    /**
     * Fixed stream version for Java serialization. Serializing an Order also writes each non-null
     * nested object and list element, and any of those that is not Serializable makes writeObject
     * throw NotSerializableException.
     */
    private static final long serialVersionUID = -7198098763282697459L;
    /**
     * 主键
     */
    private long id;
    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 用户主键
     */
    private long userId;
    /**
     * 支付方式
     */
    private int payType;
    /**
     * 状态
     */
    private int status;
    
    /**
     * 支付状态
     */
    private int payStatus;
    /**
     * 应付金额
     */
    private double payableAmount;
    /**
     * 实付金额
     */
    private double realAmount;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 完成时间
     */
    private long completionTime;
    /**
     * 支付时间
     */
    private long payTime;
    /**
     * 优惠金额
     */
    private double promotions;
    /**
     * 当前商品金额
     */
    private double currentPrice;
    /**
     * 订单金额（原价）
     */
    private double orderAmount;
    /**
     * 活动主键
     */
    private long activeId;
    /**
     * 卖家主键
     */
    private long sellerId;
    /**
     * 商品个数
     */
    private int goodsNums;
    /**
     * 商品主键
     */
    private long goodsId;
    /**
     * 类型
     */
    private int type;
    /**
     * 特价后的订单金额
     */
    private double unFavorableAmount;

    /**
     * 是否核销  true:已核销    false:未核销
     */
    private boolean checkout;

    /**
     * 订单商家
     */
    private String merchantName;

    /**
     * 主推图片
     */
    private String url;

    /**
     * 商品信息
     */
    private GoodsInfo goods;

    /**
     * 二维码
     */
    private QrCode qrCode;

    /**
     * 二维码集合
     */
    private List<QrCode> qrCodes;

    /**
     * A primitive long like the other time fields, so an unset expiry reads as 0 rather than null.
     */
    private long expiryDate;


    /**
     * 商户订单号
     */
    private String tradeNo;
    
    /**
     * 订单对应的外部订单号
     */
    private String outTradeNo;
    
    /**
     * 商户
     */
    private Merchant merchant;

    /**
     * 点餐订单  评价菜式list
     */
    private List<DishesOrder> orderDishesList;

    /**
     * Stored independently of merchantName, url and goods; nothing in this class derives one from
     * another.
     */
    private String orderName;

    private String orderImg;

    /**
     * 消费唐点
     */
    private double payPoint;
    
    /**
     * A double like payPoint but read and written on its own; setting payPoint does not touch it.
     */
    private double payPointNoCharge;
    
    /**
     * 消费余额
     */
    private double payBalance;

    /**
     * Primitive flag, so an order that was never marked reads as false.
     */
    private boolean commented;

    /**
     * 用户订单备注
     */
    private String remark;

    /**
     * 点餐订单就餐人数
     */
    private Integer mealsNum;

    /**
     * 满足评价团购的订单总数
     */
    private int rewardTotalNumThreshold;
    /**
     * 提前点餐订单评价数与实际点餐订单数差距阈值
     */
    private int rewardPaNumThreshold;

    /**
     * 提前点餐订单点菜数与实际点餐点菜数差距阈值
     */
    private int rewardDishesNumThreshold;

    /**
     * 金额进入限制项
     */
    private double intoAwardAmount;

    /**
     * 金额进入限制项
     */
    private BigDecimal intoRoyaltyAmount;

    /**
     * 订单使用的优惠规则对象
     */
    private FavorablePay orderFp;

    /**
     * 招商收益上限
     */
    private BigDecimal limitIntoAwardAmount;

    /**
     * 订单来源
     */
    private String sys;

    
    /**
     * Free-form string; the bean places no limit or format on its value.
     */
    private String bankPayWay;
    
    /**
     * 商户折扣
     */
    private Double discount;
    
    /**
     * 优惠规则字符串内容
     */
    private String fpRule;
    /**
     * 抽奖凭证主键
     */
    private Long aprId;

    /**
     * 抽奖商品信息
     */
    private WinningInfoPrize aprGoods;
    
    /**
     * Refund records for this order, held by reference and null until set.
     */
    private List<RefundMentDoc> refunds;
    /**
     * 是否进行会员卡升级
     */
    private Boolean upgradeCombo;

    /**
     * 退款金额
     */
    private BigDecimal refundAmount;
    
    /**
     * 退款积分
     */
    private BigDecimal refundPoint;
    
    /**
     * BigDecimal, while its pay-side counterpart payPointNoCharge is a double. Moving a value
     * between them needs a conversion: BigDecimal.valueOf(0.1) gives 0.1, whereas new
     * BigDecimal(0.1) gives the long binary expansion.
     */
    private BigDecimal refundPointNoCharge;
  
    
    /**
     * BigDecimal and null until set, so a null check is needed before adding it to other refund
     * figures.
     */
    private BigDecimal refundExchangePoint;
    
    /**
     * 退款余额
     */
    private BigDecimal refundBalance;
    
    /**
     *  退款Id
     */
    private Long refundId;
    
    /**
     * 订单商品列表
     */
    private List<OrderGoodsList> orderGoodsList;
    
    /**
     *  店长管理交易中使用的资金数额
     */
    private BigDecimal payStorekeeperManagerIncomeBalance;
    
    /**
     *  店长管理退款中使用的资金数额
     */
    private BigDecimal refundStorekeeperManagerIncomeBalance;

    /**
     * Not printed by toString, unlike most fields.
     */
    private BigDecimal exchangePoint;
    
    /**
     * Rule object held by reference; like exchangePoint, it is absent from the toString output.
     */
    private MerchantRechargePay orderMrp;

    /**
     * Primitive long, so an order never given an id reads as 0, which cannot be distinguished from
     * an unset id.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * Payment amounts in this group are doubles, so sums carry binary rounding; for example, 0.1 +
     * 0.2 gives 0.30000000000000004. This matters when they are compared with the BigDecimal
     * refund fields.
     */
    public double getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }

    public double getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(double realAmount) {
        this.realAmount = realAmount;
    }

    /**
     * Time fields are plain longs with no unit or time zone fixed by this class, and an unset time
     * reads as 0.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public double getPromotions() {
        return promotions;
    }

    public void setPromotions(double promotions) {
        this.promotions = promotions;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public long getActiveId() {
        return activeId;
    }

    public void setActiveId(long activeId) {
        this.activeId = activeId;
    }

    public long getSellerId() {
        return sellerId;
    }

    public void setSellerId(long sellerId) {
        this.sellerId = sellerId;
    }

    public int getGoodsNums() {
        return goodsNums;
    }

    public void setGoodsNums(int goodsNums) {
        this.goodsNums = goodsNums;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public GoodsInfo getGoods() {
        return goods;
    }

    public void setGoods(GoodsInfo goods) {
        this.goods = goods;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * order; it is null until setQrCodes is called.
     */
    public List<QrCode> getQrCodes() {
        return qrCodes;
    }

    public void setQrCodes(List<QrCode> qrCodes) {
        this.qrCodes = qrCodes;
    }

    /**
     * A single code kept apart from qrCodes; setting one does not update the other.
     */
    public QrCode getQrCode() {
        return qrCode;
    }

    public void setQrCode(QrCode qrCode) {
        this.qrCode = qrCode;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stored on its own; nothing here derives it from orderAmount or promotions, so callers must
     * keep the figures consistent.
     */
    public double getUnFavorableAmount() {
        return unFavorableAmount;
    }

    public void setUnFavorableAmount(double unFavorableAmount) {
        this.unFavorableAmount = unFavorableAmount;
    }

    /**
     * Defaults to false on a new order; only setCheckout changes it.
     */
    public boolean isCheckout() {
        return checkout;
    }

    public void setCheckout(boolean checkout) {
        this.checkout = checkout;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    public List<DishesOrder> getOrderDishesList() {
        return orderDishesList;
    }

    public void setOrderDishesList(List<DishesOrder> orderDishesList) {
        this.orderDishesList = orderDishesList;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderImg() {
        return orderImg;
    }

    public void setOrderImg(String orderImg) {
        this.orderImg = orderImg;
    }

    public double getPayPoint() {
        return payPoint;
    }

    public void setPayPoint(double payPoint) {
        this.payPoint = payPoint;
    }

    public boolean isCommented() {
        return commented;
    }

    public void setCommented(boolean commented) {
        this.commented = commented;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Integer, so null when unset, and unboxing it into an int throws NullPointerException.
     */
    public Integer getMealsNum() {
        return mealsNum;
    }

    public void setMealsNum(Integer mealsNum) {
        this.mealsNum = mealsNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The three thresholds are ints defaulting to 0; this class never compares them against any
     * order or dish counts.
     */
    public int getRewardTotalNumThreshold() {
        return rewardTotalNumThreshold;
    }

    public void setRewardTotalNumThreshold(int rewardTotalNumThreshold) {
        this.rewardTotalNumThreshold = rewardTotalNumThreshold;
    }

    public int getRewardPaNumThreshold() {
        return rewardPaNumThreshold;
    }

    public void setRewardPaNumThreshold(int rewardPaNumThreshold) {
        this.rewardPaNumThreshold = rewardPaNumThreshold;
    }

    public int getRewardDishesNumThreshold() {
        return rewardDishesNumThreshold;
    }

    public void setRewardDishesNumThreshold(int rewardDishesNumThreshold) {
        this.rewardDishesNumThreshold = rewardDishesNumThreshold;
    }

    /**
     * Double wrapper, so null means no discount was set, which is distinct from 0.0.
     */
    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public String getFpRule() {
        return fpRule;
    }

    public void setFpRule(String fpRule) {
        this.fpRule = fpRule;
    }

    /**
     * intoAwardAmount is a double while limitIntoAwardAmount is a BigDecimal, so comparing them
     * needs a conversion, for example BigDecimal.valueOf(12.5).compareTo(limit).
     */
    public double getIntoAwardAmount() {
        return intoAwardAmount;
    }

    public void setIntoAwardAmount(double intoAwardAmount) {
        this.intoAwardAmount = intoAwardAmount;
    }

    /**
     * Rule object held by reference; fpRule keeps a separate string form, and nothing here keeps
     * the two in step.
     */
    public FavorablePay getOrderFp() {
        return orderFp;
    }

    public void setOrderFp(FavorablePay orderFp) {
        this.orderFp = orderFp;
    }

    public BigDecimal getLimitIntoAwardAmount() {
        return limitIntoAwardAmount;
    }

    public void setLimitIntoAwardAmount(BigDecimal limitIntoAwardAmount) {
        this.limitIntoAwardAmount = limitIntoAwardAmount;
    }

    /**
     * Long wrapper, so null signals that no lottery voucher is attached, unlike the primitive ids,
     * which default to 0.
     */
    public Long getAprId() {
        return aprId;
    }

    public void setAprId(Long aprId) {
        this.aprId = aprId;
    }

    public WinningInfoPrize getAprGoods() {
        return aprGoods;
    }

    public void setAprGoods(WinningInfoPrize aprGoods) {
        this.aprGoods = aprGoods;
    }

    public String getSys() {
        return sys;
    }

    public void setSys(String sys) {
        this.sys = sys;
    }

    public List<RefundMentDoc> getRefunds() {
        return refunds;
    }

    public void setRefunds(List<RefundMentDoc> refunds) {
        this.refunds = refunds;
    }

    /**
     * Boolean wrapper with three states; if (order.getUpgradeCombo()) throws NullPointerException
     * when it was never set, so Boolean.TRUE.equals works without that risk.
     */
    public Boolean getUpgradeCombo() {
        return upgradeCombo;
    }

    public void setUpgradeCombo(Boolean upgradeCombo) {
        this.upgradeCombo = upgradeCombo;
    }

	public double getPayPointNoCharge() {
		return payPointNoCharge;
	}

	public void setPayPointNoCharge(double payPointNoCharge) {
		this.payPointNoCharge = payPointNoCharge;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	public long getCompletionTime() {
		return completionTime;
	}

	public void setCompletionTime(long completionTime) {
		this.completionTime = completionTime;
	}

	/**
	 * Refund amounts are BigDecimal and null until set; combine them with BigDecimal.add after a
	 * null check.
	 */
	public BigDecimal getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(BigDecimal refundAmount) {
		this.refundAmount = refundAmount;
	}

	public BigDecimal getRefundPoint() {
		return refundPoint;
	}

	public void setRefundPoint(BigDecimal refundPoint) {
		this.refundPoint = refundPoint;
	}

	public BigDecimal getRefundPointNoCharge() {
		return refundPointNoCharge;
	}

	public void setRefundPointNoCharge(BigDecimal refundPointNoCharge) {
		this.refundPointNoCharge = refundPointNoCharge;
	}

	public BigDecimal getRefundExchangePoint() {
		return refundExchangePoint;
	}

	public void setRefundExchangePoint(BigDecimal refundExchangePoint) {
		this.refundExchangePoint = refundExchangePoint;
	}

	public String getBankPayWay() {
		return bankPayWay;
	}

	public void setBankPayWay(String bankPayWay) {
		this.bankPayWay = bankPayWay;
	}

	/**
	 * Long wrapper, so null means no refund id was recorded on this order.
	 */
	public Long getRefundId() {
		return refundId;
	}

	public void setRefundId(Long refundId) {
		this.refundId = refundId;
	}

	public double getPayBalance() {
		return payBalance;
	}

	public void setPayBalance(double payBalance) {
		this.payBalance = payBalance;
	}

	/**
	 * BigDecimal, while payBalance on the pay side is a double; subtracting one from the other
	 * needs a conversion first.
	 */
	public BigDecimal getRefundBalance() {
		return refundBalance;
	}

	public void setRefundBalance(BigDecimal refundBalance) {
		this.refundBalance = refundBalance;
	}

	/**
	 * BigDecimal, unlike the similarly described intoAwardAmount, which is a double.
	 */
	public BigDecimal getIntoRoyaltyAmount() {
		return intoRoyaltyAmount;
	}

	public void setIntoRoyaltyAmount(BigDecimal intoRoyaltyAmount) {
		this.intoRoyaltyAmount = intoRoyaltyAmount;
	}

	/**
	 * Returns the stored list reference, so changes made through it are visible on the order.
	 */
	public List<OrderGoodsList> getOrderGoodsList() {
		return orderGoodsList;
	}

	public void setOrderGoodsList(List<OrderGoodsList> orderGoodsList) {
		this.orderGoodsList = orderGoodsList;
	}

	public BigDecimal getPayStorekeeperManagerIncomeBalance() {
		return payStorekeeperManagerIncomeBalance;
	}

	public void setPayStorekeeperManagerIncomeBalance(BigDecimal payStorekeeperManagerIncomeBalance) {
		this.payStorekeeperManagerIncomeBalance = payStorekeeperManagerIncomeBalance;
	}

	/**
	 * Kept apart from payStorekeeperManagerIncomeBalance; toString prints only the pay figure, not
	 * this refund figure.
	 */
	public BigDecimal getRefundStorekeeperManagerIncomeBalance() {
		return refundStorekeeperManagerIncomeBalance;
	}

	public void setRefundStorekeeperManagerIncomeBalance(BigDecimal refundStorekeeperManagerIncomeBalance) {
		this.refundStorekeeperManagerIncomeBalance = refundStorekeeperManagerIncomeBalance;
	}

	public BigDecimal getExchangePoint() {
		return exchangePoint;
	}

	public void setExchangePoint(BigDecimal exchangePoint) {
		this.exchangePoint = exchangePoint;
	}

	public MerchantRechargePay getOrderMrp() {
		return orderMrp;
	}

	public void setOrderMrp(MerchantRechargePay orderMrp) {
		this.orderMrp = orderMrp;
	}

	/**
	 * Concatenates most fields into one line. String fields are wrapped in single quotes, so a
	 * null orderNo prints as 'null', and nested objects and lists print through their own
	 * toString. For id 7 and orderNo A1 with nothing else set, the output begins Order{id=7,
	 * orderNo='A1', userId=0. refundStorekeeperManagerIncomeBalance, exchangePoint and orderMrp
	 * are not included, so a new field shows up only if it is appended to this chain.
	 */
	@Override
	public String toString() {
		return "Order{id=" + id + ", orderNo='" + orderNo + "', userId=" + userId + ", payType=" + payType + ", status="
				+ status + ", payStatus=" + payStatus + ", payableAmount=" + payableAmount + ", realAmount=" + realAmount
				+ ", createTime=" + createTime + ", completionTime=" + completionTime + ", payTime=" + payTime
				+ ", promotions=" + promotions + ", currentPrice=" + currentPrice + ", orderAmount=" + orderAmount
				+ ", activeId=" + activeId + ", sellerId=" + sellerId + ", goodsNums=" + goodsNums + ", goodsId="
				+ goodsId + ", type=" + type + ", unFavorableAmount=" + unFavorableAmount + ", checkout=" + checkout
				+ ", merchantName='" + merchantName + "', url='" + url + "', goods=" + goods + ", qrCode=" + qrCode
				+ ", qrCodes=" + qrCodes + ", expiryDate=" + expiryDate + ", tradeNo='" + tradeNo + "', merchant="
				+ merchant + ", orderDishesList=" + orderDishesList + ", orderName='" + orderName + "', orderImg='"
				+ orderImg + "', payPoint=" + payPoint + ", payPointNoCharge=" + payPointNoCharge + ", payBalance="
				+ payBalance + ", commented=" + commented + ", remark='" + remark + "', mealsNum=" + mealsNum
				+ ", rewardTotalNumThreshold=" + rewardTotalNumThreshold + ", rewardPaNumThreshold="
				+ rewardPaNumThreshold + ", rewardDishesNumThreshold=" + rewardDishesNumThreshold + ", intoAwardAmount="
				+ intoAwardAmount + ", intoRoyaltyAmount=" + intoRoyaltyAmount + ", orderFp=" + orderFp
				+ ", limitIntoAwardAmount=" + limitIntoAwardAmount + ", sys='" + sys + "', bankPayWay='" + bankPayWay
				+ "', discount=" + discount + ", fpRule='" + fpRule + "', aprId=" + aprId + ", aprGoods=" + aprGoods
				+ ", refunds=" + refunds + ", upgradeCombo=" + upgradeCombo + ", outTradeNo='" + outTradeNo
				+ "', refundAmount=" + refundAmount + ", refundPoint=" + refundPoint + ", refundPointNoCharge="
				+ refundPointNoCharge + ", refundExchangePoint=" + refundExchangePoint + ", refundBalance="
				+ refundBalance + ", refundId=" + refundId + ", orderGoodsList=" + orderGoodsList
				+ ", payStorekeeperManagerIncomeBalance=" + payStorekeeperManagerIncomeBalance + "}";
	}


}
