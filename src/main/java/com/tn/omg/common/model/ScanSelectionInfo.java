/*
 * Serializable bean for one option from a scan: an id, a name and an int type. The type values
 * have no constants here, so the code that reads them decides what they mean.
 */
package com.tn.omg.common.model;

import java.io.Serializable;

/**
 * 扫码得到的可选项（商户活动等）
 */
public class ScanSelectionInfo implements Serializable {

    private static final long serialVersionUID = 7429319201240368244L;

    private long id;

    private String name;

    private int type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
