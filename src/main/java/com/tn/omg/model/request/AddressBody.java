/*
 * Wraps one AddressEntity under the name bean, which stays null until set.
 */
package com.tn.omg.model.request;

import java.io.Serializable;

public class AddressBody implements Serializable{
    private AddressEntity bean;

    public AddressEntity getBean() {
        return bean;
    }

    public void setBean(AddressEntity bean) {
        this.bean = bean;
    }
}
