/*
 * Shows one photo with pinch-zoom through PhotoViewAttacher, along with a caption when the photo
 * has a name. A tap closes the screen and a long press offers to save the image. newInstance
 * stores the Photo in arguments and onCreate reads it back. onCreateView binds the views and the
 * attacher. onActivityCreated starts a Glide bitmap load whose callback shows the image, refreshes
 * the attacher and keeps the bitmap for saving. The long-press listener is attached only after the
 * bitmap arrives, so the save handler works on a loaded bitmap.
 */
package com.tn.omg.common.app.fragment.alliance;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.imagePager.DownloadPicPopupWindow;
import com.tn.omg.common.app.view.imagePager.photoview.PhotoViewAttacher;
import com.tn.omg.common.model.alliance.Photo;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.PicAdapterUtil;

public class PhotoDetailFragment extends BaseFragment {

    private ImageView mImageView;
    private ProgressBar progressBar;

    private Photo photo;
    private ImageView mPlay;
    private PhotoViewAttacher mAttacher;
    private DownloadPicPopupWindow downloadPicPopupWindow;
    /**
     * Set when Glide delivers the image and read by the save handler; stays null until then.
     */
    private Bitmap bitmap;

    private TextView textView;

    public static PhotoDetailFragment newInstance(Photo photo) {
        final PhotoDetailFragment f = new PhotoDetailFragment();

        final Bundle args = new Bundle();
        args.putSerializable("photo", photo);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments, so the fragment must be created through newInstance.
        photo = (Photo) getArguments().getSerializable("photo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment2, container, false);
        mImageView = (ImageView) v.findViewById(R.id.image);
        // The attacher wraps the image view to handle zoom and taps; it must exist before the load
        // callback calls update on it.
        mAttacher = new PhotoViewAttacher(mImageView);

        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {
                // The tap can arrive after the fragment is detached, when getActivity returns
                // null.
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        });

        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        mPlay = (ImageView) v.findViewById(R.id.iv_play);
        textView = (TextView) v.findViewById(R.id.textView);
        return attachToSwipeBack(v);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The caption is shown only for a non-empty name; otherwise the text view keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(photo.getName())) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(photo.getName());
        }

        // Either branch loads photo.getImg() as a bitmap with all disk caching, showing the
        // progress bar on start and hiding it once the bitmap is ready.
        if (PicAdapterUtil.getRealWidth(photo.getImg()) > 0) {
            // Glide.with(this) ties the request to this fragment's lifecycle, so it stops when the
            // fragment goes away.
            Glide.with(this).load(photo.getImg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    mImageView.setImageBitmap(resource);
                    progressBar.setVisibility(View.GONE);

                    // Lets the attacher recompute its scaling for the new bitmap; without it, zoom
                    // keeps working on the old drawable size.
                    mAttacher.update();
                    bitmap = resource;

                    // Set only after a successful load, so a long press before the image arrives
                    // does nothing.
                    mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            copy();
                            return true;
                        }
                    });
                }
            });
        } else {
            Glide.with(this).load(photo.getImg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    mImageView.setImageBitmap(resource);
                    progressBar.setVisibility(View.GONE);

                    mAttacher.update();
                    bitmap = resource;

                    mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            copy();
                            return true;
                        }
                    });
                }
            });
        }
    }

    private void copy() {
        // A new popup is built on every long press, and the field points at the latest one so the
        // click handler can dismiss it.
        downloadPicPopupWindow = new DownloadPicPopupWindow(getActivity(), itemsOnClick);
        downloadPicPopupWindow.showAtLocation(mImageView, Gravity.CENTER | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any item click closes the popup; only the download item goes on to save.
            downloadPicPopupWindow.dismiss();
            if (v.getId() == R.id.llayout_download) {
                L.v("图片资源:" + bitmap);
                // The bitmap is saved with the application context rather than the activity.
                MyUtils.saveFile(bitmap, getActivity().getApplicationContext());
            }
        }
    };

}
