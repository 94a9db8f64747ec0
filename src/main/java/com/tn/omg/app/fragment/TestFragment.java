package com.tn.omg.app.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tn.omg.R;
import com.tn.omg.utils.LogUtils;

/**
 * 音频播放测试 <br/>
 * FileName: TestFragment
 */
public class TestFragment extends XXXFragment {

    public TestFragment() {
        super(R.layout.fragment_test);
    }

    private LinearLayout playerLayout;
    private ImageView animImage;
    private AnimationDrawable animation;
    private String audioUrl = "http://media.example/upload/multimedia/audio/1474885350.mp3";
    MediaPlayer mediaPlayer;


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        playerLayout = (LinearLayout) findView(R.id.ll_mp3);
        animImage = (ImageView) findView(R.id.mp3_amin);
        playerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        });
    }

    /**
     * The first tap creates the player and loads audioUrl with prepareAsync(); playback starts once
     * the stream is ready. Later taps stop a playing player or prepare and restart a
     * stopped one, reusing the same player.
     */
    private void togglePlayback() {
        try {
            if (mediaPlayer == null) {
                animImage.setBackgroundResource(R.drawable.mp3_playing_amin);
                animation = (AnimationDrawable) animImage.getBackground();
                animation.start();
                LogUtils.e("动画来了.....");
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // On natural end, the player is stopped, the animation stops and the static icon returns.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.stop();
                        animation.stop();
                        animImage.setBackgroundResource(R.drawable.ic_mp3_playing3);
                    }
                });
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        resetPlayer();
                        return true;
                    }
                });
                mediaPlayer.setDataSource(audioUrl);
                mediaPlayer.prepareAsync();
                LogUtils.e("音频来了.....");
            } else {
                LogUtils.e("音频来了22222.....");
                // After stop(), MediaPlayer needs preparing again before start(), hence the
                // prepareAsync in the restart branch; the prepared listener starts playback.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    animation.stop();
                    animImage.setBackgroundResource(R.drawable.ic_mp3_playing3);
                } else {
                    mediaPlayer.prepareAsync();
                    animImage.setBackgroundResource(R.drawable.mp3_playing_amin);
                    animation = (AnimationDrawable) animImage.getBackground();
                    animation.start();
                }
            }
        } catch (Exception e) {
            // Any failure from the player is logged, then the player is released and the icon reset.
            LogUtils.e(Log.getStackTraceString(e));
            resetPlayer();
        }
    }

    private void resetPlayer() {
        if (animation != null) {
            animation.stop();
        }
        animImage.setBackgroundResource(R.drawable.ic_mp3_playing3);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Does nothing unless audio is playing. The player is kept for the next toggle.
     */
    public void stopPlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            animation.stop();
            animImage.setBackgroundResource(R.drawable.ic_mp3_playing3);
        }

    }

}
