/*
 * Wraps one LoginEntity under the name user, which stays null until set.
 */
package com.tn.omg.model.request;

import java.io.Serializable;

public class LoginBody implements Serializable {
    private LoginEntity user;

    public LoginEntity getUser() {
        return user;
    }

    public void setUser(LoginEntity user) {
        this.user = user;
    }
}
