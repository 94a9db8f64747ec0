/*
 * An empty marker type whose class alone tells the scan page to close.
 */
package com.tn.omg.common.event;

/**
 * 扫码页面关闭事件
 */
public class ScanCloseEvent {
    public ScanCloseEvent() {
    }
}
