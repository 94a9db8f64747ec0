// Stand-in for com.umeng.socialize.media.UMImage (Umeng share SDK, not served by any registry): an image to share,
// given as a URL or path, a drawable resource id or a Bitmap; it only keeps what it is given.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final Context context;
    private String url;
    private int resId;
    private Bitmap bitmap;

    public UMImage(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }
}
