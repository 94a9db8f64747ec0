/*
 * An empty marker type whose class alone asks the notice list to refresh.
 */
package com.tn.omg.common.event;

public class NoticeInfoListRefreshEvent {
    public NoticeInfoListRefreshEvent() {
    }
}
