/*
 * Wraps a single int, yeay, used when a query must decide the year; unset, it is 0.
 */
package com.tn.omg.common.model.point.shopManager;

import java.io.Serializable;

/**
 * 用于查询时判断年度
 */
public class ShowYearEntity implements Serializable {

	private static final long serialVersionUID = -5639215599815949152L;

	private int yeay;

	public int getYeay() {
		return yeay;
	}

	public void setYeay(int yeay) {
		this.yeay = yeay;
	}
}
