// Stand-in for com.pizidea.imagepicker.bean.ImageItem (pizidea AndroidImagePicker, not served by any registry): one
// picked picture: its file path, name and time.
package com.pizidea.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
    public String name;
    public long time;

    public ImageItem(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }
}
