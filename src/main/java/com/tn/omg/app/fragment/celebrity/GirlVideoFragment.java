/*
 * Plays one item's video in landscape full-screen. initData reads the Serializable "girl"
 * argument, which must be present, and forces landscape orientation. It then calls initViews
 * before setting the full-screen flag, the video URI and the controller options that VideoFragment
 * works with. updateView then starts playback and shows the back button, and onDetach returns the
 * activity to portrait.
 */
package com.tn.omg.app.fragment.celebrity;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;

import com.tn.omg.R;
import com.tn.omg.app.exoplayer.VideoFragment;
import com.tn.omg.model.celebrity.Girl;

public class GirlVideoFragment extends VideoFragment {
    private Girl girl;

    public GirlVideoFragment() {
        super(R.layout.layout_fragment_video);
    }

    @Override
    public void initData() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        girl = (Girl) getArguments().getSerializable("girl");
        initViews();
        fullscreen = true;
        // The URI comes from the item's getVedio value.
        videoUri = Uri.parse(girl.getVedio());
        controller.setFullable(false);
        controller.setZoomFlag(true);
        addFullscreenFlag();
        toggleSystemUi();
    }


    @Override
    public void updateView() {
        startPlayback();
        controller.showContent();
        // The back image is shown here, after playback has started.
        controller.backImage.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
