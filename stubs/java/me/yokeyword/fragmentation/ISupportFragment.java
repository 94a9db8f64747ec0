// Stand-in for me.yokeyword.fragmentation.ISupportFragment (Fragmentation 1.x, not served by any registry):
// the type the fragment stack takes; SupportFragment implements it.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    /** Back press; true when consumed. */
    boolean onBackPressedSupport();

    /** The fragment became the one shown (top of its stack, not hidden, resumed). */
    void onSupportVisible();

    /** The fragment stopped being shown (covered, hidden or paused). */
    void onSupportInvisible();
}
