/*
 * Event holding one login flag, set by the constructor and read through the public field.
 */
package com.tn.omg.common.event.account;

public class LoginStatusEvent {

    public boolean logged;

    public LoginStatusEvent(boolean logged){
        this.logged = logged;
    }
}
