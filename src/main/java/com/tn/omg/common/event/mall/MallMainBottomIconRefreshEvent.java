package com.tn.omg.common.event.mall;

/**
 * Marker event with no fields; subscribers react to its type alone.
 */
public class MallMainBottomIconRefreshEvent {
// footer 部分 icon 刷新
}
