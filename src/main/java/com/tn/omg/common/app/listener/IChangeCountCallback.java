/*
 * Callback reporting a single new int count through changeNum.
 */
package com.tn.omg.common.app.listener;

public interface IChangeCountCallback {
    public void changeNum(int num);
}
