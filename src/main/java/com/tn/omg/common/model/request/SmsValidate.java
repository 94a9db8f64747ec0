/*
 * Carries a phone number and an SMS validation code as one serializable body.
 */
package com.tn.omg.common.model.request;

import java.io.Serializable;

/**
 * 短信验证码校验的body
 */
public class SmsValidate implements Serializable {

    /**
     * Fixed serial version; changing it breaks deserialization of previously serialized instances.
     */
    private static final long serialVersionUID = 7567047200038221344L;

    private String phone;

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
