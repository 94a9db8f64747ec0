/*
 * Wraps a list of merchants under one field so the list can be passed or serialized as a single
 * body object.
 */
package com.tn.omg.common.model.index;

import com.tn.omg.common.model.promotion.Merchant;

import java.io.Serializable;
import java.util.List;

public class RecommendMerchentBody implements Serializable {

    private static final long serialVersionUID = -3423657651245298566L;

    /**
     * 开店商家
     */
    private List<Merchant> recommendMerchent;

    /**
     * Returns the held list itself, or null if none was set.
     */
    public List<Merchant> getRecommendMerchent() {
        return recommendMerchent;
    }

    public void setRecommendMerchent(List<Merchant> recommendMerchent) {
        this.recommendMerchent = recommendMerchent;
    }
}
