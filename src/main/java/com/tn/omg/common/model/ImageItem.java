/*
 * Describes one selectable image through public fields; isSelected starts false, and the path and
 * id strings start null.
 */
package com.tn.omg.common.model;

import java.io.Serializable;

/**
 * 图片对象
 */
public class ImageItem implements Serializable {

    private static final long serialVersionUID = -7748119107871102470L;

    public String imagePath;
    public String thumbnailPath;
    public String imageId;
    public boolean isSelected = false;

}
