// Stand-in for me.yokeyword.fragmentation_swipeback.SwipeBackFragment (Fragmentation swipeback 1.x; not served by
// any registry): a SupportFragment whose page view is handed back as it is (no swipe gesture).
package me.yokeyword.fragmentation_swipeback;

import android.view.View;

import me.yokeyword.fragmentation.SupportFragment;

public class SwipeBackFragment extends SupportFragment {
    public View attachToSwipeBack(View view) {
        return view;
    }
}
