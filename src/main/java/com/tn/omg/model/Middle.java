/*
 * Bundles an attention count, recent winning records, application function entries and system info
 * into one serializable object with plain getters and setters.
 */
package com.tn.omg.model;

import com.tn.omg.model.account.AppFunction;
import com.tn.omg.model.account.IndexRecentWinningRecords;
import com.tn.omg.model.account.SysInfo;

import java.io.Serializable;
import java.util.List;

public class Middle implements Serializable {
	/**
	 * Java serialization checks this id on read; pinning it at 1L avoids a computed id that would
	 * change whenever fields change.
	 */
	private static final long serialVersionUID = 1L;

	//关注数量
	private int attentionNum;
	//最近中奖记录
	private List<IndexRecentWinningRecords> recentWinningRecords;
	//应用功能菜单
	private List<AppFunction> appFunctions;
	//系统信息
	private SysInfo sysInfo;

	public int getAttentionNum() {
		return attentionNum;
	}

	public void setAttentionNum(int attentionNum) {
		this.attentionNum = attentionNum;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller's changes show up in this object;
	 * the setter likewise keeps the caller's reference.
	 */
	public List<IndexRecentWinningRecords> getRecentWinningRecords() {
		return recentWinningRecords;
	}

	public void setRecentWinningRecords(
			List<IndexRecentWinningRecords> recentWinningRecords) {
		this.recentWinningRecords = recentWinningRecords;
	}

	public List<AppFunction> getAppFunctions() {
		return appFunctions;
	}

	public void setAppFunctions(List<AppFunction> appFunctions) {
		this.appFunctions = appFunctions;
	}

	public SysInfo getSysInfo() {
		return sysInfo;
	}

	public void setSysInfo(SysInfo sysInfo) {
		this.sysInfo = sysInfo;
	}
}
