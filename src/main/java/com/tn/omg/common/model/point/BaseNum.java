/*
 * Holds three int counts, baseNum, rewardedBaseNum and rewardingBaseNum, through plain accessors.
 * Each defaults to 0, and nothing here ties them together.
 */
package com.tn.omg.common.model.point;

import java.io.Serializable;

public class BaseNum implements Serializable{

	/**
	 * Fixed serialization version; changing it breaks reading previously serialized BaseNum data.
	 */
	private static final long serialVersionUID = 504578270243172166L;

	private int baseNum;

	private int rewardedBaseNum;

    private int rewardingBaseNum;

    public int getRewardedBaseNum() {
        return rewardedBaseNum;
    }

    public void setRewardedBaseNum(int rewardedBaseNum) {
        this.rewardedBaseNum = rewardedBaseNum;
    }

    public int getRewardingBaseNum() {
        return rewardingBaseNum;
    }

    public void setRewardingBaseNum(int rewardingBaseNum) {
        this.rewardingBaseNum = rewardingBaseNum;
    }

    public int getBaseNum() {
		return this.baseNum;
	}

	public void setBaseNum(int baseNum) {
		this.baseNum = baseNum;
	}
}
