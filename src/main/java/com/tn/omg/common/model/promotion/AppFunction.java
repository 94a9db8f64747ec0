/*
 * Serializable marker type with no fields or methods; only its serialVersionUID is declared.
 */
package com.tn.omg.common.model.promotion;

import java.io.Serializable;

/**
 * 功能入口（Middle.appFunctions 的元素；现在的页面不读它的内容）
 */
public class AppFunction implements Serializable {

    private static final long serialVersionUID = -1370927362218307456L;
}
