/*
 * Carries the phone, SMS code and new password used to reset a forgotten password.
 */
package com.tn.omg.common.model.request;

import java.io.Serializable;

/**
 * 忘记密码时重设密码的body
 */
public class UpdatePass4ForgotBody implements Serializable {

    /**
     * Fixed serial version keeps serialized forms of this class compatible.
     */
    private static final long serialVersionUID = 8414748853115950470L;

    private String phone;

    private String validateCode;

    /**
     * Plain string, null until set; no length or format rule is applied here.
     */
    private String password;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
