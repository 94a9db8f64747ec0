/*
 * Carries a vcode string and a merchant id, each settable on its own.
 */
package com.tn.omg.model.merchart;

import java.io.Serializable;

public class GroupVCodeBody implements Serializable {
    private String vcode;
    /**
     * Boxed Long, so it stays null until setMerchantId is called.
     */
    private Long merchantId;

    public String getVcode() {
        return vcode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setMerchantId(Long id) {
        this.merchantId = id;
    }
}
