/*
 * Carries one membership setting: the sys string, a company id, whether the member pattern is on,
 * and a list of RewardConfigsBean entries. Setters store values as given and getters return them
 * directly, so the list returned is the same object that was set, and changes made through it show
 * in this model.
 */
package com.tn.omg.common.model;

import java.io.Serializable;
import java.util.List;

public class MembershipModel implements Serializable{

    private static final long serialVersionUID = 9015423296924765745L;

    private String  sys;
	private int  companyId;
	private boolean  openMemberPattern;
	private List<RewardConfigsBean> rewardConfigs;

	public String getSys() {
		return sys;
	}

	public void setSys(String sys) {
		this.sys = sys;
	}

	public int getCompanyId() {
		return companyId;
	}

	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}

	public boolean isOpenMemberPattern() {
		return openMemberPattern;
	}

	public void setOpenMemberPattern(boolean openMemberPattern) {
		this.openMemberPattern = openMemberPattern;
	}

	public List<RewardConfigsBean> getRewardConfigs() {
		return rewardConfigs;
	}

	public void setRewardConfigs(List<RewardConfigsBean> rewardConfigs) {
		this.rewardConfigs = rewardConfigs;
	}

	@Override
	public String toString() {
		// rewardConfigs is printed through the list's own toString, or as null when the list was
		// never set.
		return "MembershipModel{" + "sys='" + sys + '\'' +
				", companyId=" + companyId +
				", openMemberPattern=" + openMemberPattern +
				", rewardConfigs=" + rewardConfigs +
				'}';
	}
}
