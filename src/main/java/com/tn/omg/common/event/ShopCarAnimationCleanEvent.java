/*
 * An empty marker type whose class alone asks to clear shop car animations.
 */
package com.tn.omg.common.event;

public class ShopCarAnimationCleanEvent {
    public ShopCarAnimationCleanEvent() {
    }
}
