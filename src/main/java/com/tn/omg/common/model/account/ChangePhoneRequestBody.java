/*
 * Carries the new phone number and its SMS code for a phone change; unlike most models here it
 * does not implement Serializable.
 */
package com.tn.omg.common.model.account;

/**
 * 更换手机号请求体
 */
public class ChangePhoneRequestBody {

    //新手机号
    private String phone;
    //短信验证码
    private String validateCode;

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
}
