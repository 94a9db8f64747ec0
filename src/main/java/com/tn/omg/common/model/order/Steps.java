/*
 * Records one processing step: its business type, time, handling opinion, pass or fail result,
 * operator, merchant admin and user ids, step number, and the seller_refund_conf row it belongs
 * to. Two constructors fill the common fields. id, adminId and name are set only through setters.
 * Jackson ignores refundId, so that value exists on the Java side only. toString prints every
 * field except name.
 */
package com.tn.omg.common.model.order;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.Date;

public class Steps implements Serializable {
    /**
     * Fixed serialization version; changing it stops previously serialized Steps from being read.
     */
    private static final long serialVersionUID = 5493794469417762994L;

    private Long id;

    /** 分类 */
    private Integer businessType;

    /** 时间 */
    private Date time;

    /** 处理意见 */
    private String option;

    /** 处理结果 true 通过  false 不通过*/
    private Boolean result;

    /** 操作员 */
    private Long adminId;

    //商户管理员id
    private Long maId;

    /** 用户id */
    private Long userId;

    /** 对应第n步 */
    private Integer step;

    /** seller_refund_conf表主键 */
    @JsonIgnore
    private Long refundId;

    /** 节点名字 */
    private String name;

    /**
     * Leaves every field null, which is possible because every field type is boxed.
     */
    public Steps() {
    }

    /**
     * Sets seven fields and leaves id, adminId, maId and name null.
     */
    public Steps(Integer businessType, Date time, String option, Boolean result, Long userId, Integer step, Long refundId) {
        this.businessType = businessType;
        this.time = time;
        this.option = option;
        this.result = result;
        this.userId = userId;
        this.step = step;
        this.refundId = refundId;
    }

    /**
     * Same as the seven-argument form plus maId. Argument order matters: userId, refundId and maId
     * are all Long, at positions five, seven and eight, so the compiler cannot catch a swap
     * between them.
     */
    public Steps(Integer businessType, Date time, String option, Boolean result, Long userId, Integer step, Long refundId,Long maId) {
        this.businessType = businessType;
        this.time = time;
        this.option = option;
        this.result = result;
        this.userId = userId;
        this.step = step;
        this.refundId = refundId;
        this.maId = maId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    /**
     * Boxed Boolean: null means no result was recorded, which is distinct from false. Unboxing
     * null into a boolean throws NullPointerException.
     */
    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public Long getAdminId() {
        return adminId;
    }

    public void setAdminId(Long adminId) {
        this.adminId = adminId;
    }

    public Long getMaId() {
        return maId;
    }

    public void setMaId(Long maId) {
        this.maId = maId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public Long getRefundId() {
        return refundId;
    }

    public void setRefundId(Long refundId) {
        this.refundId = refundId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // The output shows id through refundId in declaration order and leaves name out, so two
        // steps that differ only in name print the same.
        return "Steps{" +
                "id=" + id +
                ", businessType=" + businessType +
                ", time=" + time +
                ", option='" + option + '\'' +
                ", result=" + result +
                ", adminId=" + adminId +
                ", maId=" + maId +
                ", userId=" + userId +
                ", step=" + step +
                ", refundId=" + refundId +
                '}';
    }
}
