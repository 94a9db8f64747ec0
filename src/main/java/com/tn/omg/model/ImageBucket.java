/*
 * Groups image items under a bucket name; count is a separate field, not computed from imageList.
 */
package com.tn.omg.model;

import java.util.List;

/**
 * 图片分类文件夹实体
 */

public class ImageBucket{



    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;



}
