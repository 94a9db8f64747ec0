/*
 * Event carrying a boxed Long auditId, so subscribers that unbox it must handle null.
 */
package com.tn.omg.common.event.member;

public class ReApplySuccessEvent {

    public Long auditId;

    public ReApplySuccessEvent(Long auditId){
        this.auditId = auditId;
    }
}
