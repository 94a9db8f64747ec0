/*
 * Serializable page of comments: the list returned plus a total count.
 */
package com.tn.omg.common.model.show;

import java.io.Serializable;
import java.util.List;

public class CommentResult implements Serializable {
    private static final long serialVersionUID = -7087411578747983731L;

    /**
     * Set separately from comments, so it can exceed the list size, for example 57 in total with
     * 10 in the list; nothing keeps the two in step.
     */
    private int totalCount;
    private List<Comment> comments;

    public int getTotalCount() {
        return totalCount;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }
}
