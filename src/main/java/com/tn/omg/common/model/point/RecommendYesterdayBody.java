/*
 * Wraps a remaining profit-sharing point total, a list of RecommentUserAward entries and a
 * recommendation count into one serializable body.
 */
package com.tn.omg.common.model.point;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 推荐点数
 */
public class RecommendYesterdayBody implements Serializable {

	/**
	 * Fixed version id; the list elements are RecommentUserAward, which is also Serializable.
	 */
	private static final long serialVersionUID = 2980211609767639255L;

	/**
	 * @Description 今日剩余分润点
	 */
	private BigDecimal recentlyRecPoint;
	
	/**
	 * @Description 推荐人
	 */
	private List<RecommentUserAward> recentlyRecPoints;

	/**
	 * 今天届时推荐总人数
	 */
	private Integer recommendNum;

	/**
	 * Integer, so an unset count reads as null, not 0.
	 */
	public Integer getRecommendNum() {
		return recommendNum;
	}

	public void setRecommendNum(Integer recommendNum) {
		this.recommendNum = recommendNum;
	}

	public BigDecimal getRecentlyRecPoint() {
		return recentlyRecPoint;
	}

	public void setRecentlyRecPoint(BigDecimal recentlyRecPoint) {
		this.recentlyRecPoint = recentlyRecPoint;
	}

	/**
	 * Returns the stored list itself, so changes made to it alter this body.
	 */
	public List<RecommentUserAward> getRecentlyRecPoints() {
		return recentlyRecPoints;
	}

	public void setRecentlyRecPoints(List<RecommentUserAward> recentlyRecPoints) {
		this.recentlyRecPoints = recentlyRecPoints;
	}


}
