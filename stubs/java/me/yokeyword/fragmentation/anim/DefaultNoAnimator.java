// Stand-in for me.yokeyword.fragmentation.anim.DefaultNoAnimator (Fragmentation 1.x): transactions without animation.
package me.yokeyword.fragmentation.anim;

public class DefaultNoAnimator extends FragmentAnimator {
    public DefaultNoAnimator() {
        super(0, 0, 0, 0);
    }
}
