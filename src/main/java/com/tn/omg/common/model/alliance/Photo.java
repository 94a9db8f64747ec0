/*
 * Holds one album picture as an image address plus a name.
 */
package com.tn.omg.common.model.alliance;

import java.io.Serializable;

/**
 * 联盟商家相册里的一张图片
 */
public class Photo implements Serializable {

    private static final long serialVersionUID = 6093218712458827741L;

    private String img;   //图片地址
    private String name;  //图片名称（可为空）

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Callers that display the name must handle null.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
