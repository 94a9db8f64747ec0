/*
 * Holds one real-name identity card record: holder name, card number, front and back photo
 * addresses, an update time and a review status with the reviewer's remark. Every field is read
 * and written only through plain getters and setters, with no checks on any value.
 */
package com.tn.omg.common.model;

import java.io.Serializable;

/**
 * 实名认证的身份证
 */
public class UserIdCard implements Serializable {

    /**
     * Fixed serialization version; changing it makes Java refuse to deserialize instances written
     * with the old value.
     */
    private static final long serialVersionUID = 7474265531111532813L;

    private int id;

    private String name;

    private String idCardNo;

    // 正面照片地址
    private String idCardImgFront;

    // 反面照片地址
    private String idCardImgBack;

    /**
     * Kept as a String, not a Date, so no parsing or formatting happens in this class.
     */
    private String updatedAt;

    // 审核状态
    private int verifyStatus;

    // 审核意见
    private String verifyCommon;

    // 列表中是否选中
    private boolean click;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIdCardImgFront() {
        return idCardImgFront;
    }

    public void setIdCardImgFront(String idCardImgFront) {
        this.idCardImgFront = idCardImgFront;
    }

    public String getIdCardImgBack() {
        return idCardImgBack;
    }

    public void setIdCardImgBack(String idCardImgBack) {
        this.idCardImgBack = idCardImgBack;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Returns 0 for a record whose status was never set, since int fields default to 0.
     */
    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getVerifyCommon() {
        return verifyCommon;
    }

    public void setVerifyCommon(String verifyCommon) {
        this.verifyCommon = verifyCommon;
    }

    /**
     * click is local list state only; it has no link to verifyStatus and defaults to false.
     */
    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
