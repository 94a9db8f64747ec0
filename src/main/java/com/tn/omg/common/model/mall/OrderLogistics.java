/*
 * Holds one express company as a display name plus code text. It has plain accessors, no checks,
 * and both fields stay null until set.
 */
package com.tn.omg.common.model.mall;

/**
 * 快递公司：名称和编码。
 */
public class OrderLogistics {

    private String expressName;

    private String expressAbb;

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressAbb() {
        return expressAbb;
    }

    public void setExpressAbb(String expressAbb) {
        this.expressAbb = expressAbb;
    }
}
