/*
 * Pairs a total count with a list of Comment objects.
 */
package com.tn.omg.model.show;

import java.util.List;

public class CommentResult {
    /**
     * Set separately from comments, so it need not equal comments.size(), for example 40 beside a
     * list of 10.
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
