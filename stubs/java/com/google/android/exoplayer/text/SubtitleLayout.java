// Stand-in for com.google.android.exoplayer.text.SubtitleLayout (ExoPlayer v1, not served by any registry; only ExoPlayer 2 is): a plain View that keeps the cues, style and
// text size it is given and draws nothing.
package com.google.android.exoplayer.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class SubtitleLayout extends View {
    /** Subtitle text height as a fraction of the view's height. */
    public static final float DEFAULT_TEXT_SIZE_FRACTION = 0.0533f;

    private List<Cue> cues;
    private CaptionStyleCompat style = CaptionStyleCompat.DEFAULT;
    private float textSizeFraction = DEFAULT_TEXT_SIZE_FRACTION;

    public SubtitleLayout(Context context) {
        super(context);
    }

    public SubtitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCues(List<Cue> cues) {
        this.cues = cues;
    }

    public void setStyle(CaptionStyleCompat style) {
        this.style = style;
    }

    public void setFractionalTextSize(float fractionOfHeight) {
        textSizeFraction = fractionOfHeight;
    }
}
