// Stand-in for io.codetail.animation.ViewAnimationUtils (ozodrukh CircularReveal, not served by any registry): the
// circular reveal, handed on to the platform's android.view.ViewAnimationUtils (API 21+).
package io.codetail.animation;

import android.animation.Animator;
import android.view.View;

public final class ViewAnimationUtils {
    private ViewAnimationUtils() {
    }

    public static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
    }
}
