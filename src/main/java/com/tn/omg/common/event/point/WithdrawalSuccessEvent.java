/*
 * Carries no fields, so subscribers react to the event type alone.
 */
package com.tn.omg.common.event.point;

public class WithdrawalSuccessEvent {
// 提现申请成功
}
