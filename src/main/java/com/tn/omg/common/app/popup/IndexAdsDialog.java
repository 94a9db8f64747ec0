/*
 * Shows a themed dialog with one image resource, a close icon and a button. Both clicks go to the
 * subclass's onClickListener, and the dialog does not dismiss itself on those clicks, so the
 * subclass decides. Back is ignored, while a touch outside still closes the dialog.
 */
package com.tn.omg.common.app.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tn.omg.common.R;

public abstract class IndexAdsDialog extends Dialog {
    private ImageView closeImage, imageView;
    private int resourceId;

    public IndexAdsDialog(Context context, int theme, int resourceId) {
        super(context, theme);
        // Stored until onCreate, where it becomes the image, so changing it later has no effect on
        // a dialog already created.
        this.resourceId = resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.popupwindow_index_ads);

        // initialize
        closeImage = (ImageView) findViewById(R.id.close);
        imageView = (ImageView) findViewById(R.id.imageView);

        // image view set resource
        imageView.setImageResource(resourceId);

        // Back cannot cancel (see onBackPressed), but a touch outside closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(true);

        // set on click listener
        closeImage.setOnClickListener(commonListener);
        findViewById(R.id.button).setOnClickListener(commonListener);
    }

    @Override
    public void onBackPressed() {
        // Back does not close the dialog.
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Shared by the close icon and the button, so the subclass tells them apart by the view it
     * receives, for example by its id.
     */
    private android.view.View.OnClickListener commonListener = new android.view.View.OnClickListener(){
        @Override
        public void onClick(View view) {
            onClickListener(view);
        }
    };

    /**
     * 点击事件
     * @param v    
     */
    public abstract void onClickListener(View v);
}
