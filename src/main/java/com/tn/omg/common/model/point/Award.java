/*
 * Describes one award: id, creation time, a BaseNum of base counts, four BigDecimal point amounts,
 * a status code and a StatisticsAmount summary. All values are set and read through accessors
 * without calculation. status is a primitive int, so an award whose status was never set reads 0,
 * which is neither of the documented codes 1 and 2.
 */
package com.tn.omg.common.model.point;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class Award implements Serializable{

	/**
	 * Fixed serialization version; changing it stops previously serialized awards from being read.
	 */
	private static final long serialVersionUID = -1623645865205259849L;

	private Long id;

    private Date createTime;

	/** 基数 **/
	private BaseNum base;

	/** 可提现 **/
	private BigDecimal canCarryPoint;

	/** 可提现的无手续费数量 **/
	private BigDecimal canCarryPointNoCharge;

	/** 不可提现 **/
	private BigDecimal notWithdrawPoint;

	/** 可兑换 **/
    private BigDecimal canExchangePoint;

	// 1渲染中 2 渲染完成
	private int status;

    /**奖励的统计金额信息**/
    private StatisticsAmount statisticsAmount;


    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public BaseNum getBase() {
		return this.base;
	}

	public void setBase(BaseNum base) {
		this.base = base;
	}

	/**
	 * canCarryPoint and canCarryPointNoCharge are stored separately, and nothing here computes one
	 * from the other.
	 */
	public BigDecimal getCanCarryPoint() {
		return this.canCarryPoint;
	}

	public void setCanCarryPoint(BigDecimal canCarryPoint) {
		this.canCarryPoint = canCarryPoint;
	}

	public BigDecimal getNotWithdrawPoint() {
		return this.notWithdrawPoint;
	}

	public void setNotWithdrawPoint(BigDecimal notWithdrawPoint) {
		this.notWithdrawPoint = notWithdrawPoint;
	}

	public int getStatus() {
		return this.status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

    public BigDecimal getCanExchangePoint() {
        return canExchangePoint;
    }

    public void setCanExchangePoint(BigDecimal canExchangePoint) {
        this.canExchangePoint = canExchangePoint;
    }

    public BigDecimal getCanCarryPointNoCharge() {
        return canCarryPointNoCharge;
    }

    public void setCanCarryPointNoCharge(BigDecimal canCarryPointNoCharge) {
        this.canCarryPointNoCharge = canCarryPointNoCharge;
    }

    public StatisticsAmount getStatisticsAmount() {
        return statisticsAmount;
    }

    public void setStatisticsAmount(StatisticsAmount statisticsAmount) {
        this.statisticsAmount = statisticsAmount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Prints base through statisticsAmount; id and createTime are left out. base appears in
     * Object's default class-name@hash form because BaseNum defines no toString.
     */
    @Override
    public String toString() {
        return "Award{" +
                "base=" + base +
                ", canCarryPoint=" + canCarryPoint +
                ", canCarryPointNoCharge=" + canCarryPointNoCharge +
                ", notWithdrawPoint=" + notWithdrawPoint +
                ", status=" + status +
                ", canExchangePoint=" + canExchangePoint +
                ", statisticsAmount=" + statisticsAmount +
                '}';
    }
}
