/*
 * Holds one image's path, thumbnail path, id and a selection flag that starts false.
 */
package com.tn.omg.model;

import java.io.Serializable;

/**
 * 图片实体
 */

public class ImageItem implements Serializable {

    public String imagePath;
    public String thumbnailPath;
    public boolean isSelected = false;
    public String imageId;

}
