/*
 * Serializable description of one album image for a shop: its name, image URL, owning shop id,
 * lock flag and free-text description, with a toString for logging.
 */
package com.tn.omg.common.model.alliance;

import java.io.Serializable;

public class PhotoAlbum implements Serializable{
    private static final long serialVersionUID = -7398562889177483156L;

    /**
     * Wrapper types are used for every field, so any value not supplied stays null.
     */
    private Long id;
    private String photoalbumName;//相册名称
    private String photoalbumUrl;  //相册图片
    private Long shopId;  //加盟商id
    /**
     * Unboxing this to int throws NullPointerException when the status was never set.
     */
    private Integer lockStatus;  //是否可用  0可用 1不可用
    private String description; // 描述信息

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhotoalbumName() {
        return photoalbumName;
    }

    public void setPhotoalbumName(String photoalbumName) {
        this.photoalbumName = photoalbumName;
    }

    public String getPhotoalbumUrl() {
        return photoalbumUrl;
    }

    public void setPhotoalbumUrl(String photoalbumUrl) {
        this.photoalbumUrl = photoalbumUrl;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public Integer getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(Integer lockStatus) {
        this.lockStatus = lockStatus;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the others are not; nulls print
        // literally, so a missing description appears as description='null'.
        return "PhotoAlbum{" +
                "id=" + id +
                ", photoalbumName='" + photoalbumName + '\'' +
                ", photoalbumUrl='" + photoalbumUrl + '\'' +
                ", shopId=" + shopId +
                ", lockStatus=" + lockStatus +
                ", description='" + description + '\'' +
                '}';
    }
}
