/*
 * Carries a prize claim: the id of the winning record and a message.
 */
package com.tn.omg.common.model.request;

import java.io.Serializable;

/**
 * 索取奖品的body
 */
public class GrantBody implements Serializable {

    private static final long serialVersionUID = 1996310117673439019L;

    // 中奖记录id
    private Long id;

    // 留言
    private String content;

    /**
     * id is a boxed Long, so it is null rather than 0 when not set.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
