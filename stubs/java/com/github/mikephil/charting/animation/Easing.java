// Stand-in for com.github.mikephil.charting.animation.Easing (MPAndroidChart 3.0.x, not served by any registry): the easing curves of chart animations.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInOutQuad
    }
}
