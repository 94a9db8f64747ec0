/*
 * Wrapper that places a whole list of Special topics into one item of a mixed-type list.
 */
package com.tn.omg.common.model.index;

import java.util.List;

/**
 * 专题列表，放进首页多类型列表的一项
 */
public class SpecialMutilBody {

    private List<Special> list; // 专题

    public List<Special> getList() {
        return list;
    }

    public void setList(List<Special> list) {
        this.list = list;
    }
}
