/*
 * Carries a prize-gift request: the prize record id, the recipient phone and a password.
 */
package com.tn.omg.common.model.request;

import java.io.Serializable;

/**
 * 赠予奖品的body
 */
public class SendBody implements Serializable {

    /**
     * Fixed serial version keeps serialized forms compatible across builds of this class.
     */
    private static final long serialVersionUID = 355904966959874466L;

    /**
     * Primitive long, so an unset id is 0, not null.
     */
    private long id;

    private String phone;

    private String pwd;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
