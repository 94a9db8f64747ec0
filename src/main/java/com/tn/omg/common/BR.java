package com.tn.omg.common;

/**
 *  适用于使用 ViewDataBinding 的库模块。
 */
public class BR {
    /**
     * Id 0 tells data binding that all bindable properties changed.
     */
    public static final int _all = 0;
}
