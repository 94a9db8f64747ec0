/*
 * Stores one recommender's point figures, creation time, User and rank; each accessor only reads
 * or writes its own field.
 */
package com.tn.omg.common.model.point;

import com.tn.omg.common.model.User;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 推荐人点数
 *
 */
public class RecommentUserAward implements Serializable {
	/**
	 * Fixed version id for serialized data.
	 */
	private static final long serialVersionUID = 5385257849615462660L;
	
	/**
	 * @Description 本日分润点
	 */
	private BigDecimal canCarryPoint;
	
	/**
	 * @Description 即将解锁点
	 */
	private BigDecimal notWithdrawPoint;
	
	/**
	 * @Description 创建时间
	 */
	private Date createTime;
	
	/**
	 * 推荐人
	 */
	private User user;

	/**
	 * The rank has no comment of its own; it is an Integer that stays null until set, and nothing
	 * here orders instances by it.
	 */
	private Integer recommendRank;

	public BigDecimal getCanCarryPoint() {
		return canCarryPoint;
	}

	public void setCanCarryPoint(BigDecimal canCarryPoint) {
		this.canCarryPoint = canCarryPoint;
	}

	public BigDecimal getNotWithdrawPoint() {
		return notWithdrawPoint;
	}

	public void setNotWithdrawPoint(BigDecimal notWithdrawPoint) {
		this.notWithdrawPoint = notWithdrawPoint;
	}

	/**
	 * Returns the stored Date, so mutating the result changes createTime.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public Integer getRecommendRank() {
		return recommendRank;
	}
	public void setRecommendRank(Integer recommendRank) {
		this.recommendRank = recommendRank;
	}
}
