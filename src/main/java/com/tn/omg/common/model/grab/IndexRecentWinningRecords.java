/*
 * Flattens one recent winning record. It joins the record id and time, the winner's uid, phone,
 * nickname and head picture, and the won goods id and name. All fields are boxed or references, so
 * any unset value reads as null.
 */
package com.tn.omg.common.model.grab;

import java.io.Serializable;
import java.util.Date;

public class IndexRecentWinningRecords implements Serializable {
    private static final long serialVersionUID = -5335557536400920123L;

    /**
     * A Long rather than a long, so null, not 0, marks a missing id; unboxing a null into a long
     * throws NullPointerException.
     */
    private Long winningRecordId;

    /**
     * Date is mutable and the getter returns the stored instance, so a caller that changes it also
     * changes this record.
     */
    private Date winningTime;

    /**
     * Nothing here checks that uid and the phone, nickname and picture fields belong to the same
     * user.
     */
    private Long uid;

    private String userPhone;

    private String userNickName;

    private String userHeadpic;

    private Long winningGoodsId;

    private String winningGoodsName;

    public Long getWinningRecordId() {
        return winningRecordId;
    }

    public void setWinningRecordId(Long winningRecordId) {
        this.winningRecordId = winningRecordId;
    }

    public Date getWinningTime() {
        return winningTime;
    }

    public void setWinningTime(Date winningTime) {
        this.winningTime = winningTime;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserHeadpic() {
        return userHeadpic;
    }

    public void setUserHeadpic(String userHeadpic) {
        this.userHeadpic = userHeadpic;
    }

    public Long getWinningGoodsId() {
        return winningGoodsId;
    }

    public void setWinningGoodsId(Long winningGoodsId) {
        this.winningGoodsId = winningGoodsId;
    }

    public String getWinningGoodsName() {
        return winningGoodsName;
    }

    public void setWinningGoodsName(String winningGoodsName) {
        this.winningGoodsName = winningGoodsName;
    }
}
