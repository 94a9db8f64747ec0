/*
 * Serializable record for one user in an operator's area, holding id, user number, avatar, phone
 * and member level through plain getters and setters with no validation.
 */
package com.tn.omg.common.model.operator;

import java.io.Serializable;

/**
 * 运营商地区的用户
 */
public class StoresUserNumber implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String uid;// 用户编号
    private String headPic;// 头像
    private String phone;// 手机号
    /**
     * A primitive int, so an unset level reads as 0, which the labelling above treats as an
     * ordinary user rather than as missing.
     */
    private int memberLevel;// 用户级别：1、2 会员，0 普通用户，其余店长

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }
}
