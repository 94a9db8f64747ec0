/*
 * Serializable pairing of one combo goods detail with its list of purchase notes; both are set and
 * returned as the same references with no defaults.
 */
package com.tn.omg.common.model.combo;

import com.tn.omg.common.model.promotion.PurchaseNote;

import java.io.Serializable;
import java.util.List;

public class ComboGoods implements Serializable {

    private static final long serialVersionUID = -3552215006990880547L;

    //商品数据
    private ComboGoodsInfo detail;
    //购买须知列表
    private List<PurchaseNote> purchaseNotesList;

    /**
     * 获取商品数据
     *
     * @return ComboGoodsInfo
     */
    public ComboGoodsInfo getDetail() {
        return detail;
    }

    /**
     * 设置商品数据
     *
     * @param detail ComboGoodsInfo
     */
    public void setDetail(ComboGoodsInfo detail) {
        this.detail = detail;
    }

    /**
     * 获取购买须知列表
     *
     * @return List<PurchaseNote>
     */
    public List<PurchaseNote> getPurchaseNotesList() {
        // Returns null rather than an empty list when no notes were set, so callers that iterate
        // must check first.
        return purchaseNotesList;
    }

    /**
     * 设置购买须知列表
     *
     * @param purchaseNotesList List<PurchaseNote>
     */
    public void setPurchaseNotesList(List<PurchaseNote> purchaseNotesList) {
        this.purchaseNotesList = purchaseNotesList;
    }
}
