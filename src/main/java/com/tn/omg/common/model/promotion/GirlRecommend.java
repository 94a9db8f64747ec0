/*
 * Has no fields of its own; it only marks a list type and can be serialized.
 */
package com.tn.omg.common.model.promotion;

import java.io.Serializable;

/**
 * 天呐女神推荐（推广首页的列表类型；现在的页面不读它的内容）
 */
public class GirlRecommend implements Serializable {

    private static final long serialVersionUID = 5302617409961370852L;
}
