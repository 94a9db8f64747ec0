/*
 * Carries the UserIdCard that was chosen, held by reference.
 */
package com.tn.omg.common.event;

import com.tn.omg.common.model.UserIdCard;

public class UserIdCardSelectEvent {

	public UserIdCardSelectEvent(UserIdCard userIdCard) {
		this.userIdCard = userIdCard;
	}

	public UserIdCard userIdCard;
}
