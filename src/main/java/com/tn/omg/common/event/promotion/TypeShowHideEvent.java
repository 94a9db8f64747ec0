/*
 * Event carrying two booleans: the isTypeMain flag and whether to show.
 */
package com.tn.omg.common.event.promotion;

public class TypeShowHideEvent {

    public boolean isTypeMain;

    public boolean show;

    public TypeShowHideEvent(boolean isTypeMain, boolean show){
        this.isTypeMain = isTypeMain;
        this.show = show;
    }
}
