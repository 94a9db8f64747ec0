/*
 * Carries no data; receivers close the bank card list on its type alone.
 */
package com.tn.omg.common.event;

/*我的银行卡列表-删除按钮去关闭列表*/
public class BankCardCloseEvent {
    public BankCardCloseEvent() {
    }
}
