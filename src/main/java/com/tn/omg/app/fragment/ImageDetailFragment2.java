/*
 * Shows one Girl's image full-screen inside a PhotoAttacher. newInstance packs the Girl into the
 * arguments, onCreate reads it back, onCreateView wires the views, and onActivityCreated starts
 * the asynchronous load through ImageLoader. The load listener drives the progress bar and shows
 * failures as a toast. On success it keeps the bitmap and enables a long-press menu whose download
 * entry saves that bitmap. Tapping the photo goes back, and when the Girl has a video, a play
 * button pushes GirlVideoFragment.
 */
package com.tn.omg.app.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tn.omg.R;
import com.tn.omg.app.activity.XXXActivity;
import com.tn.omg.app.fragment.celebrity.GirlVideoFragment;
import com.tn.omg.app.view.imagePager.ImageMenuPopup;
import com.tn.omg.app.view.imagePager.photoview.PhotoAttacher;
import com.tn.omg.model.celebrity.Girl;
import com.tn.omg.utils.ImageLoader;
import com.tn.omg.utils.LogUtils;
import com.tn.omg.utils.MoneyUtils;

public class ImageDetailFragment2 extends Fragment {
    /**
     * Read from the arguments rather than passed in, so it is restored when the fragment is
     * re-created.
     */
    private Girl girl;

    private ImageView imageView;
    private PhotoAttacher photoAttacher;
    private ProgressBar loadingBar;
    private ImageView playButton;
    private ImageMenuPopup menuPopup;
    /**
     * Null until a load completes. The long-press menu that reads it is installed only after that.
     */
    private Bitmap bitmap;

    public static ImageDetailFragment2 newInstance(Girl girl) {
        ImageDetailFragment2 fragment = new ImageDetailFragment2();
        Bundle args = new Bundle();
        // The "girl" key must match the one read in onCreate, and Girl has to be Serializable.
        args.putSerializable("girl", girl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; otherwise getArguments is null and this throws.
        girl = (Girl) getArguments().getSerializable("girl");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.image_detail_fragment2, container, false);
        imageView = (ImageView) v.findViewById(R.id.image);

        // Attached before the image exists; onLoadingComplete calls update so it picks up the
        // loaded image.
        photoAttacher = new PhotoAttacher(imageView);
        photoAttacher.setOnPhotoTapListener(new PhotoAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View arg0, float arg1, float arg2) {
                // The tap may arrive after detach, when getActivity returns null.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        loadingBar = (ProgressBar) v.findViewById(R.id.loading);
        playButton = (ImageView) v.findViewById(R.id.iv_play);

        // Only a non-empty video link shows the button; for null or empty it keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(girl.getVedio())) { // 女神有视频，显示播放按钮
            playButton.setVisibility(View.VISIBLE);
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    // The Girl is handed on under the same "girl" key, and the cast below requires
                    // the host to be an XXXActivity.
                    data.putSerializable("girl", girl);
                    ((XXXActivity)getActivity()).pushFragment(new GirlVideoFragment(), data);
                }
            });
        }

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Started here, after onCreateView, so the listener can use loadingBar and photoAttacher.
        ImageLoader.displayImage(imageView, girl.getImg(), new SimpleImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                loadingBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        FailReason failReason) {
                String message = null;
                // Each listed failure type maps to a user message; any other type leaves message
                // null.
                switch (failReason.getType()) {
                    case IO_ERROR:
                        message = "下载错误";
                        break;
                    case DECODING_ERROR:
                        message = "图片无法显示";
                        break;
                    case NETWORK_DENIED:
                        message = "网络有问题，无法下载";
                        break;
                    case OUT_OF_MEMORY:
                        message = "图片太大无法显示";
                        break;
                    case UNKNOWN:
                        message = "未知的错误";
                        break;
                }
                // The load can finish after the fragment is detached, so the toast is skipped
                // then.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                loadingBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                loadingBar.setVisibility(View.GONE);
                // Makes the attacher take the newly loaded image into account.
                photoAttacher.update();
                bitmap = loadedImage;
                // The menu is enabled only after success, so download acts on the bitmap from this
                // load.
                photoAttacher.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showMenu();
                        return true;
                    }
                });
            }
        });
    }

    private void showMenu() {
        // A new popup is built on each long press; menuPopup keeps the latest so the click
        // listener can dismiss it.
        menuPopup = new ImageMenuPopup(getActivity(), menuClickListener);
        // Anchored on the activity's drawer_layout view, so the host layout must contain that id.
        menuPopup.showAtLocation(getActivity().findViewById(R.id.drawer_layout),
                Gravity.CENTER, 0, 0);
    }

    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismissed before dispatch for every item. Only the download id has an action, which
            // saves the kept bitmap with the application context.
            menuPopup.dismiss();
            switch (v.getId()) {
                case R.id.llayout_download:
                    LogUtils.log("图片资源:" + bitmap);
                    MoneyUtils.saveBitmap(bitmap, getActivity().getApplicationContext());
                    break;
            }
        }
    };

}
