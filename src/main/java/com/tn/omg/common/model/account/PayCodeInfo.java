/*
 * Describes one generated club card pay code: id, batch number, creation time and expiry time.
 * This class has no expiry check of its own.
 */
package com.tn.omg.common.model.account;

import java.util.Date;

/**
 * 会员码信息
 */
public class PayCodeInfo {

    private long id;
    //批次号
    private String batchNo;
    //生成时间
    private Date createTime;
    //失效时间
    private Date payExpireTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the stored Date object itself, or null if it was never set.
     */
    public Date getPayExpireTime() {
        return payExpireTime;
    }

    public void setPayExpireTime(Date payExpireTime) {
        this.payExpireTime = payExpireTime;
    }
}
