/*
 * Carries the inputs for paying an order: order, payment, seller and buyer ids, a class name, a
 * payment password, an outside trade number, and BigDecimal point, amount and balance totals.
 * Every field is a reference type, so any value not set stays null. Callers must therefore check
 * for null before doing arithmetic on the totals. The accessors store and return values as given,
 * with no validation and no derived values.
 */
package com.tn.omg.common.model.order;

import java.io.Serializable;
import java.math.BigDecimal;

public class SelectPaymentBody implements Serializable {

	/**
	 * Fixed serialization version, so already serialized bodies stay readable only while this
	 * value is unchanged.
	 */
	private static final long serialVersionUID = -3453533306365269764L;

	/**
	 * Boxed Long, so an absent order id is null rather than 0.
	 */
	private Long orderId;
	
	private Long paymentId;

    private String className;

    private String payPwd;

    /**
     * Two independent point totals. Nothing here relates totalPointNoCharge to totalPoint, so each
     * must be set on its own.
     */
    private BigDecimal totalPoint;
    private BigDecimal totalPointNoCharge;

    private BigDecimal totalAmount;

    /**
     * 商户订单号
     */
    private String outTradeNo;

    /**
     * 商户id
     */
    private Long sellerId;

    /**
     * 买家id
     */
    private Long userAuditId;

    /**
     * 总的总扣减余额
     */
    private BigDecimal totalBalance;

    /**
     * 商户应提余额
     * 注意：此扣完之后还是负数的，才从群主预提-扣减
     */
    private BigDecimal storekeeperManagerIncomeBalance;

    /**
     * 总的扣减易币，包含补贴额和收益
     */
    private BigDecimal exchangePoint;


    /**
     * Leaves every field null; all state comes from the setters afterwards.
     */
    public SelectPaymentBody() {}


    public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public Long getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(Long paymentId) {
		this.paymentId = paymentId;
	}

	public void setClassName(String className) {
		this.className = className;
	}


	public String getClassName() {
		return className;
	}


	public void setPayPwd(String payPwd) {
		this.payPwd = payPwd;
	}


	public String getPayPwd() {
		return payPwd;
	}


	public BigDecimal getTotalPoint() {
		return totalPoint;
	}

	public void setTotalPoint(BigDecimal totalPoint) {
		this.totalPoint = totalPoint;
	}

	public BigDecimal getTotalPointNoCharge() {
		return totalPointNoCharge;
	}

	public void setTotalPointNoCharge(BigDecimal totalPointNoCharge) {
		this.totalPointNoCharge = totalPointNoCharge;
	}

	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public Long getSellerId() {
        return sellerId;
    }

    public void setSellerId(Long sellerId) {
        this.sellerId = sellerId;
    }

    public Long getUserAuditId() {
        return userAuditId;
    }

    public void setUserAuditId(Long userAuditId) {
        this.userAuditId = userAuditId;
    }

    public BigDecimal getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(BigDecimal totalBalance) {
        this.totalBalance = totalBalance;
    }

    /**
     * The field comment's test for "still negative" on a BigDecimal is signum() < 0. To test
     * value, use compareTo, not equals, because equals also compares scale: new
     * BigDecimal("0.00").equals(BigDecimal.ZERO) is false, while compareTo returns 0.
     */
    public BigDecimal getStorekeeperManagerIncomeBalance() {
        return storekeeperManagerIncomeBalance;
    }

    public void setStorekeeperManagerIncomeBalance(BigDecimal storekeeperManagerIncomeBalance) {
        this.storekeeperManagerIncomeBalance = storekeeperManagerIncomeBalance;
    }

    public BigDecimal getExchangePoint() {
        return exchangePoint;
    }

    public void setExchangePoint(BigDecimal exchangePoint) {
        this.exchangePoint = exchangePoint;
    }
}
