/*
 * Carries a SupportFragment, already built by the sender, for a receiver to start.
 */
package com.tn.omg.common.event;

import me.yokeyword.fragmentation.SupportFragment;

public class StartFragmentEvent {
	public SupportFragment targetFragment;

	public StartFragmentEvent(SupportFragment targetFragment) {
		this.targetFragment = targetFragment;
	}
}
