/*
 * Collection entry pairing a long collection id with the HomePageProducts it refers to, plus a
 * local edit-mode flag.
 */
package com.tn.omg.common.model.mall;

/**
 * 商品收藏：收藏编号、收藏的商品，以及编辑时是否勾选（只在本地用）。
 */
public class GoodsCollection {

    /**
     * This collection id is a long and is separate from the int id inside products; the two are
     * different numbers.
     */
    private long id;

    /**
     * 收藏的商品
     */
    private HomePageProducts products;

    /**
     * 编辑状态下是否选中
     */
    private boolean check;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public HomePageProducts getProducts() {
        return products;
    }

    public void setProducts(HomePageProducts products) {
        this.products = products;
    }

    /**
     * Starts false and only records selection during editing.
     */
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
