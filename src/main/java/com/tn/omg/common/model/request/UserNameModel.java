/*
 * Holds a user id with a name, a new nickname and the previous nickname for a rename request.
 */
package com.tn.omg.common.model.request;

import java.io.Serializable;

/**
 * 修改姓名、昵称的body
 */
public class UserNameModel implements Serializable {

    private static final long serialVersionUID = 4375683948464398319L;

    /**
     * Primitive long, 0 when never set.
     */
    private long uid;

    private String name;

    private String nickName;

    /**
     * Kept alongside nickName so one body can carry both the old and the new value; this class
     * does not compare them.
     */
    private String oldNickName;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOldNickName() {
        return oldNickName;
    }

    public void setOldNickName(String oldNickName) {
        this.oldNickName = oldNickName;
    }
}
