/*
 * Carries the tab position that a lower page wants selected directly.
 */
package com.tn.omg.common.event;

/**
 * 用于下级页面，直接点击tab点击事件
 */
public class TabSelectedEvent {

	public TabSelectedEvent(int position) {
		this.position = position;
	}
	public int position;
}
