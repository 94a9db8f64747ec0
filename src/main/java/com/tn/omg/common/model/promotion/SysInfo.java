/*
 * Carries system information, here only the customer service phone number, read and written
 * through its getter and setter.
 */
package com.tn.omg.common.model.promotion;

import java.io.Serializable;

/**
 * 系统信息
 */
public class SysInfo implements Serializable {

    private static final long serialVersionUID = -4517046802939167208L;

    /**
     * 客服电话
     */
    private String serviceTel;

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }
}
