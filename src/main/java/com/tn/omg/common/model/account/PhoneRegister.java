/*
 * Answers two yes/no questions about a phone number, registration and binding, both defaulting to
 * false.
 */
package com.tn.omg.common.model.account;

/**
 * 手机号是否已注册、是否已绑定该类型的第三方账号
 */
public class PhoneRegister {

    //是否已注册
    private boolean regist;
    //是否已绑定
    private boolean bind;

    public boolean isRegist() {
        return regist;
    }

    public void setRegist(boolean regist) {
        this.regist = regist;
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }
}
