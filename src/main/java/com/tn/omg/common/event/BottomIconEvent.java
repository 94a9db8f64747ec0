/*
 * Carries a bottom icon together with its order and unread counts.
 */
package com.tn.omg.common.event;

import com.tn.omg.common.model.index.BottomIcon;

/**
 *  底部图标事件消息
 */

public class BottomIconEvent {
    public BottomIcon bottomIcon ;
    public Integer orderNum;
    public Integer unreadNum;
    /**
     * The int arguments are boxed into the Integer fields, so they start non-null.
     */
    public BottomIconEvent (BottomIcon bottomIcon, int orderNum, int unreadNum) {
        this.bottomIcon = bottomIcon;
        this.orderNum = orderNum;
        this.unreadNum = unreadNum;
    }
}
