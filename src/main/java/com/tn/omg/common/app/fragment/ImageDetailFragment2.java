/*
 * Shows one picture from a Girl model in a zoomable view loaded with Glide. It offers a play
 * button when the model has a video and a save popup on long press. The model arrives through the
 * arguments set by newInstance and is read in onCreate, and the views are built in onCreateView.
 * The image request starts in onActivityCreated, and its ready callback stores the bitmap,
 * refreshes the zoom attacher and only then installs the long-press handler. copy opens the popup,
 * and itemsOnClick saves the stored bitmap when the download item is chosen.
 */
package com.tn.omg.common.app.fragment;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tn.omg.common.R;
import com.tn.omg.common.app.view.imagePager.DownloadPicPopupWindow;
import com.tn.omg.common.app.view.imagePager.photoview.PhotoViewAttacher;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.exoplayer.VideoFragment;
import com.tn.omg.common.model.Girl;
import com.tn.omg.common.model.VideoModel;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.PicAdapterUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片详情Fragment
 */
public class ImageDetailFragment2 extends BaseFragment {
    private ImageView mImageView;
    private Girl girl;
    private PhotoViewAttacher mAttacher;
    private ProgressBar progressBar;
    private DownloadPicPopupWindow downloadPicPopupWindow;
    /**
     * Last loaded image, kept so the save action can write it; it stays null until a load
     * completes.
     */
    private Bitmap bitmap;
    private ImageView mPlay;

    public static ImageDetailFragment2 newInstance(Girl girl) {
        final ImageDetailFragment2 f = new ImageDetailFragment2();
        final Bundle args = new Bundle();
        args.putSerializable("girl", girl);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments set by newInstance; the model must be present before onCreateView
        // reads it.
        girl = (Girl) getArguments().getSerializable("girl");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.image_detail_fragment2, container, false);
        mImageView = (ImageView) v.findViewById(R.id.image);
        // The attacher adds pinch zoom and tap handling on top of the plain ImageView.
        mAttacher = new PhotoViewAttacher(mImageView);

        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Skips taps that arrive after the fragment has left its activity. Otherwise a tap
                // on the photo closes this page as the back key would.
                if (getActivity()!=null) {
                    getActivity().onBackPressed();
                }
            }
        });

        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        mPlay = (ImageView) v.findViewById(R.id.iv_play);
        // The play button keeps its layout's default visibility unless the video field is
        // non-empty.
        if (!TextUtils.isEmpty(girl.getVedio())) {
            mPlay.setVisibility(View.VISIBLE);
            mPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoModel model = new VideoModel();
                    model.setUri(girl.getVedio());
                    model.setCover(girl.getImg());
                    model.setAutoPlay(true);
                    model.setFullAble(false);
                    // Opens the clip full screen with autoplay and a back control, using the same
                    // event BaseFragment's nextFragment posts.
                    model.setFull(true);
                    model.setBackAble(true);
                    model.setZoomFlag(true);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    EventBus.getDefault().post(new StartFragmentEvent(VideoFragment.newInstance(bundle)));
                }
            });
        }
        return attachToSwipeBack(v);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A positive real width, which PicAdapterUtil derives from the image string, selects a
        // request sized at half the real dimensions, so 1200 by 800 becomes 600 by 400. Otherwise
        // Glide loads at the target's default size.
        if (PicAdapterUtil.getRealWidth(girl.getImg()) > 0) {
            Glide.with(this).load(girl.getImg()).asBitmap().centerCrop().override(PicAdapterUtil.getRealWidth(girl.getImg()) / 2, PicAdapterUtil.getRealHeight(girl.getImg()) / 2).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>(PicAdapterUtil.getRealWidth(girl.getImg()) / 2, PicAdapterUtil.getRealHeight(girl.getImg()) / 2) { //DiskCacheStrategy.ALL 使用缓存
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    mImageView.setImageBitmap(resource);
                    progressBar.setVisibility(View.GONE);
                    // The attacher must recompute its matrix after the drawable changes; otherwise
                    // zoom and bounds would still follow the previous image.
                    mAttacher.update();
                    bitmap = resource;
                    // Long press is wired only after a bitmap exists, so the save action has
                    // something to write.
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
            // Same handling as the sized branch, without a size override.
            Glide.with(this).load(girl.getImg()).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() { //DiskCacheStrategy.ALL 使用缓存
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
        // A new popup is built on each long press with the shared click listener and centered over
        // the image.
        downloadPicPopupWindow = new DownloadPicPopupWindow(getActivity(), itemsOnClick);
        downloadPicPopupWindow.showAtLocation(mImageView,
                Gravity.CENTER, 0, 0);
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Every item closes the popup, but only the download item also saves.
            downloadPicPopupWindow.dismiss();
            if (v.getId()==R.id.llayout_download){
                L.v("图片资源:"+String.valueOf(bitmap));
                // Saves through the application context rather than the activity.
                MyUtils.saveFile(bitmap, getActivity().getApplicationContext());
            }
        }
    };
}
