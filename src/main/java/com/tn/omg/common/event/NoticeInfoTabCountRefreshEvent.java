/*
 * Carries a tab position and the new count to show on that tab.
 */
package com.tn.omg.common.event;

public class NoticeInfoTabCountRefreshEvent {
    public NoticeInfoTabCountRefreshEvent(int position, int count) {
        this.position = position;
        this.count = count;
    }

    public int position;
    public int count;
}
