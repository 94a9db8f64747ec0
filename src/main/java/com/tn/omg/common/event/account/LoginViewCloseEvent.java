/*
 * Carries no fields, so subscribers react to the event type alone.
 */
package com.tn.omg.common.event.account;

public class LoginViewCloseEvent {
    // 登录页面关闭
}
