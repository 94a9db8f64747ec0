/*
 * Identifies the source of a shop message: the system it came from, a business type and that
 * business record's id.
 */
package com.tn.omg.common.model.push;

import java.io.Serializable;

/**
 * 商城消息的内容
 */
public class ShopNotice implements Serializable {

    private static final long serialVersionUID = 665188857489695708L;

    // 系统，如 "ufull_shop"
    private String sys;

    // 业务类型：1 拼团
    private int bizType;

    // 业务id
    private long bizId;

    public String getSys() {
        return sys;
    }

    public void setSys(String sys) {
        this.sys = sys;
    }

    /**
     * bizType defaults to 0, which is not a listed type, so an unset value can be told apart from
     * group buying (1).
     */
    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public long getBizId() {
        return bizId;
    }

    public void setBizId(long bizId) {
        this.bizId = bizId;
    }
}
