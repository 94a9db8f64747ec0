/*
 * Groups images under one bucket name through public fields; count is stored separately from
 * imageList, and imageList starts null.
 */
package com.tn.omg.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * 选择相册对象
 */
public class ImageBucket implements Serializable {

    private static final long serialVersionUID = -1787884688740953296L;

    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;

}
