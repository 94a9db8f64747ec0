/*
 * Carries a built SupportFragment to start while popping the current fragment.
 */
package com.tn.omg.common.event;

import me.yokeyword.fragmentation.SupportFragment;

public class StartFragmentWithPopEvent {
	public SupportFragment targetFragment;

	public StartFragmentWithPopEvent(SupportFragment targetFragment) {
		this.targetFragment = targetFragment;
	}
}
