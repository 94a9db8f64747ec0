/*
 * Request body holding only a list of Long ids; a null or empty list names no collections.
 */
package com.tn.omg.common.model.mall;

import java.util.List;

/**
 * 删除商品收藏的请求体：要删除的收藏编号。
 */
public class DeleteGoodsCollectionParams {

    private List<Long> ids;

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
