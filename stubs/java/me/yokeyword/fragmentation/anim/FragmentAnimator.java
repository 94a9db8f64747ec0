// Stand-in for me.yokeyword.fragmentation.anim.FragmentAnimator (Fragmentation 1.x, not served by any registry):
// the enter/exit/popEnter/popExit animation resources of fragment transactions (0 = none).
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
    protected int enter;
    protected int exit;
    protected int popEnter;
    protected int popExit;

    public FragmentAnimator() {
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }
}
