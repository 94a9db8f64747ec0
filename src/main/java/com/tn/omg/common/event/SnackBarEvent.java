/*
 * Carries the message text for a snackbar to display.
 */
package com.tn.omg.common.event;

public class SnackBarEvent {

	public String message;

	public SnackBarEvent(String message) {
		this.message = message;
	}
}
