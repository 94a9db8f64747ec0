/*
 * Wraps a single phone number as a serializable request body.
 */
package com.tn.omg.common.model.request;

import java.io.Serializable;

/**
 * 手机号的body
 */
public class PhoneBody implements Serializable {

    private static final long serialVersionUID = 5462216024758912708L;

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
