/*
 * Identifies a merchant delivery option by id only; the id is a boxed Long, null until set.
 */
package com.tn.omg.common.model.combo;

import java.io.Serializable;

/**
 * 商家配送方式
 */
public class Delivery implements Serializable {

    private static final long serialVersionUID = 6640183746200031429L;

    /** 主键 */
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
