/*
 * Serializable pair of a date and a long-show flag, both plain accessors; when unset, the flag
 * reads false and the date null.
 */
package com.tn.omg.common.model.show;

import java.io.Serializable;
import java.util.Date;

/** 我的晒单地图类 
*/
public class MyShowMapModel implements Serializable{
	private static final long serialVersionUID = -5639215599815949152L;
	private Date date;
	private boolean isLongShow;
	public Date getDate() {
		return date;
	}
	public boolean isLongShow() {
		return isLongShow;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public void setLongShow(boolean isLongShow) {
		this.isLongShow = isLongShow;
	}
}
