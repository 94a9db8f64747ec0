/*
 * Carries no fields, so subscribers react to the event type alone.
 */
package com.tn.omg.common.event.account;

public class UpdatePwdSuccessEvent {
    // 修改密码成功通知事件
}
