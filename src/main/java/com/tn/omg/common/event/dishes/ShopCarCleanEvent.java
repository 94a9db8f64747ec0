package com.tn.omg.common.event.dishes;

/***
 *
 * 购物车清空
 */
public class ShopCarCleanEvent {

    // 清空购物车时触发此事件
}
