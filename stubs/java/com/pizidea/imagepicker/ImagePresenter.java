// Stand-in for com.pizidea.imagepicker.ImagePresenter (pizidea AndroidImagePicker, not served by any registry): shows a
// picture (file path or URL) in an ImageView at about the given size in pixels.
package com.pizidea.imagepicker;

import android.widget.ImageView;

public interface ImagePresenter {
    void onPresentImage(ImageView imageView, String imageUri, int size);
}
