/*
 * Carries the body for changing an address: a user id and the address as one text string, not
 * split into parts the way AddressEntity is.
 */
package com.tn.omg.common.model.request;

import java.io.Serializable;

/**
 * 修改地址的body
 */
public class AddressModul implements Serializable {

    private static final long serialVersionUID = 2198952824334768913L;

    private long uid;

    private String address;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
