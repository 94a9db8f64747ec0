// Stand-in for com.pizidea.imagepicker.UilImagePresenter (pizidea AndroidImagePicker, not served by any registry): an
// ImagePresenter handing on to Universal Image Loader (configured with its defaults on first use).
package com.pizidea.imagepicker;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class UilImagePresenter implements ImagePresenter {
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .considerExifParams(true)
            .build();

    public UilImagePresenter() {
    }

    @Override
    public void onPresentImage(ImageView imageView, String imageUri, int size) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
        }
        String uri = imageUri != null && !imageUri.contains("://") ? "file://" + imageUri : imageUri;
        ImageSize target = size > 0 ? new ImageSize(size, size) : null;
        loader.displayImage(uri, new ImageViewAware(imageView), options, target, null, null);
    }
}
