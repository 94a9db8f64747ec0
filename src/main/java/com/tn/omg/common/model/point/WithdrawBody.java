/*
 * Carries the values of one withdrawal request: the point amount, a payment password, fee, tax and
 * income amounts, and a second NoCharge point and fee pair. Fields are set and read only through
 * accessors, and any fee arithmetic happens outside this class.
 */
package com.tn.omg.common.model.point;

import java.io.Serializable;
import java.math.BigDecimal;

public class WithdrawBody implements Serializable {
	private static final long serialVersionUID = 8614325917178846072L;

	/**
	 * Primitive long, so an omitted value reads as 0.
	 */
	private long bcId;

	/**
	 * 提现积分
	 * 
	 */
	private BigDecimal point;

	private String payPwd;

	//服务费
	private BigDecimal poundage;

	/**
	 * 代扣个人所得税款 （预留）
	 */
	private BigDecimal withholdingTax;

	//产生服务费的积分
	private BigDecimal pointNoCharge;

	//服务费费率
	private BigDecimal poundageNoCharge;

	//绑定责任专员的收益
	private BigDecimal managerIncome;

	public long getBcId() {
		return bcId;
	}

	public void setBcId(long bcId) {
		this.bcId = bcId;
	}

	public BigDecimal getPoint() {
		return point;
	}

	public void setPoint(BigDecimal point) {
		this.point = point;
	}

	/**
	 * Int overload. new BigDecimal(int) gives an exact value with scale 0, so 150 becomes 150 with
	 * no fraction digits, while a BigDecimal passed to the other overload keeps its own scale.
	 */
	public void setPoint(int point) {
		this.point = new BigDecimal(point);
	}

	public String getPayPwd() {
		return payPwd;
	}

	public void setPayPwd(String payPwd) {
		this.payPwd = payPwd;
	}

	public BigDecimal getPoundage() {
		return poundage;
	}

	public void setPoundage(BigDecimal poundage) {
		this.poundage = poundage;
	}

	public BigDecimal getWithholdingTax() {
		return withholdingTax;
	}

	public void setWithholdingTax(BigDecimal withholdingTax) {
		this.withholdingTax = withholdingTax;
	}

	public BigDecimal getPointNoCharge() {
		return pointNoCharge;
	}

	public void setPointNoCharge(BigDecimal pointNoCharge) {
		this.pointNoCharge = pointNoCharge;
	}

	public BigDecimal getPoundageNoCharge() {
		return poundageNoCharge;
	}

	public void setPoundageNoCharge(BigDecimal poundageNoCharge) {
		this.poundageNoCharge = poundageNoCharge;
	}

	public BigDecimal getManagerIncome() {
		return managerIncome;
	}

	public void setManagerIncome(BigDecimal managerIncome) {
		this.managerIncome = managerIncome;
	}
}
