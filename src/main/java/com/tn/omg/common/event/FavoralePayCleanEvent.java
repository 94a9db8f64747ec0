/*
 * An empty marker type telling lists to drop gift packs that were just bought.
 */
package com.tn.omg.common.event;

/*限时购支付成功后删除list中的已购礼包*/
public class FavoralePayCleanEvent {
    public FavoralePayCleanEvent() {
    }
}
