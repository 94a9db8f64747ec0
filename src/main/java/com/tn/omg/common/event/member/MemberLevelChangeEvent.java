package com.tn.omg.common.event.member;

/**
 * 会员等级变化事件
 */
public class MemberLevelChangeEvent {

}
