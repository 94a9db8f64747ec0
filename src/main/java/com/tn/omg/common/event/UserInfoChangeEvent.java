/*
 * An empty marker type whose class alone signals changed user profile data.
 */
package com.tn.omg.common.event;

/*用户个人资料发生改变*/
public class UserInfoChangeEvent {
    public UserInfoChangeEvent() {
    }
}
