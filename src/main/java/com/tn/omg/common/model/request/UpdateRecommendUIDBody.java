/*
 * Carries the phone, SMS code and referrer number for a referrer change.
 */
package com.tn.omg.common.model.request;

import java.io.Serializable;

/**
 * 修改推荐人的body
 */
public class UpdateRecommendUIDBody implements Serializable {

    private static final long serialVersionUID = 3668155610410423912L;

    private String phone;

    private String validateCode;

    // 推荐人编号
    private String uid;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
