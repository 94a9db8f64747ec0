/*
 * Holds password-change and password-check input: a user id plus three separate password strings.
 * Which of them a request fills depends on the caller.
 */
package com.tn.omg.common.model.request;

import java.io.Serializable;

/**
 * 修改密码、验证支付密码的body
 */
public class PwdBody implements Serializable {

    private static final long serialVersionUID = 7996575264088318791L;

    /**
     * Primitive long, 0 when never set.
     */
    private long uid;

    private String oldPassword;

    private String password;

    /**
     * Kept separate from password and oldPassword; setting one does not touch the others.
     */
    private String pwd;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
