/*
 * An empty marker type, posted once a comment has been submitted successfully.
 */
package com.tn.omg.common.event;

/*评价成功后*/
public class CommentSubmitSuccessEvent {
    public CommentSubmitSuccessEvent() {
    }
}
