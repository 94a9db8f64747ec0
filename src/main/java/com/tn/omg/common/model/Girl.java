/*
 * Serializable bean for one entry with a name, avatar, image and video address, all behind plain
 * accessors.
 */
package com.tn.omg.common.model;

import java.io.Serializable;

/**
 * 天呐女郎
 */
public class Girl implements Serializable {

    private static final long serialVersionUID = 2053450657295886377L;

    private long id;

    private String name;

    // 头像
    private String headpic;

    // 图片
    private String img;

    // 视频地址
    private String vedio;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Spelled vedio in the field and accessors; renaming it under the same serialVersionUID makes
     * older serialized copies load with the new field null.
     */
    public String getVedio() {
        return vedio;
    }

    public void setVedio(String vedio) {
        this.vedio = vedio;
    }
}
