/*
 * Describes the sender of a message: a user id, nickname, avatar picture and phone number.
 */
package com.tn.omg.common.model.push;

import java.io.Serializable;

/**
 * 消息的发送人
 */
public class Sender implements Serializable {

    private static final long serialVersionUID = 7208599310168748572L;

    /**
     * id is a primitive long and reads 0 when absent, while the three String fields read null.
     */
    private long id;

    private String nickName;

    private String headPic;

    private String phone;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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
}
