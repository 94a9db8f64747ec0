/*
 * One group of point records for display: a header string and the list of Award entries under it,
 * both stored as given and null until set.
 */
package com.tn.omg.common.model.point;

import java.io.Serializable;
import java.util.List;

/**
 * 积分记录的一组：组名和其中的奖励
 */
public class PointRecordMap implements Serializable {

    private static final long serialVersionUID = 1L;

    private String head;
    private List<Award> awardList;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public List<Award> getAwardList() {
        return awardList;
    }

    public void setAwardList(List<Award> awardList) {
        this.awardList = awardList;
    }
}
