/*
 * Pairs a total count with a verified count as two plain ints.
 */
package com.tn.omg.model.merchart;

import java.io.Serializable;

public class GrapValidateCount implements Serializable {
    private int totalCount;
    private int verifyed;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getVerifyed() {
        return verifyed;
    }

    /**
     * No check ties verifyed to totalCount, so it may exceed it.
     */
    public void setVerifyed(int verifyed) {
        this.verifyed = verifyed;
    }
}
