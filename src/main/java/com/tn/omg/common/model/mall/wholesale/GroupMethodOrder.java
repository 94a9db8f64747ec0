/*
 * Describes one option on the group-buy order form: an int tag, display text, a hint and a select
 * flag. Nothing here stops more than one option from being selected.
 */
package com.tn.omg.common.model.mall.wholesale;

/**
 * 提交拼团订单时的一种方式（开团或参团）。
 */
public class GroupMethodOrder {

    private int tag;

    private String content;

    private String hint;

    private boolean select;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
