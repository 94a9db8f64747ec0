/*
 * Represents one saved favourite that points to a merchant and, for a saved promotion, also to
 * that Promotion. A boolean records selection while editing. It does not implement Serializable.
 */
package com.tn.omg.common.model.account;

import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.model.promotion.Promotion;

/**
 * 收藏（商家或商品活动）
 */
public class Collect {

    private long id;
    //收藏的商家
    private Merchant merchant;
    //收藏的商品活动，收藏商家时为空
    private Promotion promotionActivity;
    //编辑时是否选中
    private boolean check;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    /**
     * Callers must test this for null before use, and that test is what tells a saved promotion
     * from a saved merchant.
     */
    public Promotion getPromotionActivity() {
        return promotionActivity;
    }

    public void setPromotionActivity(Promotion promotionActivity) {
        this.promotionActivity = promotionActivity;
    }

    /**
     * check defaults to false.
     */
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
