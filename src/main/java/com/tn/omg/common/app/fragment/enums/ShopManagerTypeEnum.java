/*
 * Maps three shop manager kinds to the integer codes 1, 2 and 3, which value() returns.
 */
package com.tn.omg.common.app.fragment.enums;

public enum ShopManagerTypeEnum {
    PLATFORM_RECHARGE(1),
    MERCHANT(2),
    MERCHANT_RECHARGE(3);

    private int value;

    private ShopManagerTypeEnum(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
