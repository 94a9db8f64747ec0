/*
 * Describes one pickup store by numeric id, store name and address text. Each field has a plain
 * accessor pair with no validation, and id reads 0 until it is set.
 */
package com.tn.omg.common.model.mall;

/**
 * 上门自提的门店。
 */
public class MallOrderStorage {

    private int id;

    private String storeName;

    private String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
