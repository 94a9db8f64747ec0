/*
 * Non-serializable wrapper that holds a list of RecommendGoods, so the whole list can sit as one
 * item in a mixed-type list.
 */
package com.tn.omg.common.model.index;

import java.util.List;

/**
 * 推荐商品列表，放进首页多类型列表的一项
 */
public class RecommendGoodsBody {

    private List<RecommendGoods> recommendGoods; // 推荐商品

    public List<RecommendGoods> getRecommendGoods() {
        return recommendGoods;
    }

    public void setRecommendGoods(List<RecommendGoods> recommendGoods) {
        this.recommendGoods = recommendGoods;
    }
}
