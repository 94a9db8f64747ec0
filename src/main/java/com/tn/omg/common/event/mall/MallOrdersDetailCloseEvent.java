/*
 * Event carrying a String come value, stored as given and possibly null.
 */
package com.tn.omg.common.event.mall;

public class MallOrdersDetailCloseEvent {

    public String come;


    public MallOrdersDetailCloseEvent(String come){
        this.come = come;
    }
}
