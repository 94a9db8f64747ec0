/*
 * Reads image dimensions encoded in an image URL's file name of the form name_WIDTHxHEIGHT.ext,
 * and scales one side from the other. For example, "pic_800x400.jpg" gives width 800, height 400
 * and scale 2.0. getWidth4Height(url, 150) returns 300, and getHeight4Width(url, 300) returns 150.
 * A parse failure is logged and the dimension comes back as -1.
 */
package com.tn.omg.common.utils;

/**
 * Description: 图片适配工具类<br />
 */
public class PicAdapterUtil {

    private static final String MULTIPLY = "x";

    private static final String POINT = ".";

    private static final String UNDERLINE = "_";

    public static int getRealWidth(String picUrl){

        int width = -1;

        try {
            // Width is the text between the last '_' and the last 'x'; an 'x' after the underscore
            // elsewhere in the name would shift this boundary.
            width = Integer.parseInt(picUrl.substring(picUrl.lastIndexOf(PicAdapterUtil.UNDERLINE)+1, picUrl.lastIndexOf(PicAdapterUtil.MULTIPLY)));
        } catch (Exception e) {
            L.e(e.getMessage());
        }

        return width;
    }

    public static int getRealHeight(String pickUrl){
        int height = -1;
        try {
            height = Integer.parseInt(pickUrl.substring(pickUrl.lastIndexOf(PicAdapterUtil.MULTIPLY)+1, pickUrl.lastIndexOf(PicAdapterUtil.POINT)));
        } catch (Exception e) {
            L.e(e.getMessage());
        }

        return height;
    }

    public static float getScale(String pickUrl){
        try {
            return getRealWidth(pickUrl) / (float) getRealHeight(pickUrl);
        } catch (Exception e) {
            return -1;
        }
    }

    public static int getWidth4Height(String pickUrl,int height){
        try {
            return (int) (height*getScale(pickUrl));
        } catch (Exception e) {
            return -1;
        }
    }

    public static int getHeight4Width(String pickUrl,int width){
        try {
            return (int) (width/getScale(pickUrl));
        } catch (Exception e) {
            return -1;
        }
    }

}
