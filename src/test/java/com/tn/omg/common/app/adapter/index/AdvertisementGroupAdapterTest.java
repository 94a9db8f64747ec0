/*
 * Robolectric test for AdvertisementGroupAdapter, where a group's type selects which one of the
 * row's ad blocks is visible. Each image in that block passes its own Advertisement to the open
 * listener. The test also rebinds a holder from a type-2 group to a type-1 group. This checks that
 * the blocks switch back and that the type-1 block is sized from the screen width.
 */
package com.tn.omg.common.app.adapter.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.index.AdvertisementGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdvertisementGroupAdapterTest {

    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final FrameLayout parent = new FrameLayout(context);

    /**
     * Creates a holder for the view type at the position and binds it, as RecyclerView does, so
     * each call yields a fresh row.
     */
    private RecyclerHolder bindAt(RecyclerView.Adapter<RecyclerHolder> adapter, int position) {
        RecyclerHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static Advertisement ad(long id) {
        Advertisement ad = new Advertisement();
        ad.setId(id);
        ad.setImgUrl("http://127.0.0.1/files/ad_720x240.jpg");
        return ad;
    }

    /**
     * Keeps the ads in the given order; the test expects the second image of a block to open the
     * ad at index 1.
     */
    private static AdvertisementGroup group(int type, Advertisement... ads) {
        AdvertisementGroup g = new AdvertisementGroup();
        g.setType(type);
        g.setAds(Arrays.asList(ads));
        return g;
    }

    @Test
    public void theGroupTypePicksOneBlockAndItsImagesOpenTheirOwnAd() {
        List<AdvertisementGroup> groups = new ArrayList<>();
        groups.add(group(2, ad(1), ad(2)));
        groups.add(group(1, ad(3)));
        AdvertisementGroupAdapter adapter = new AdvertisementGroupAdapter(context, groups);
        final List<Advertisement> opened = new ArrayList<>();
        adapter.setAdvertisementOpenListener(new AdvertisementOpenListener() {
            @Override
            public void openWayListener(Context c, Advertisement ads) {
                opened.add(ads);
            }
        });

        // Group 0 has type 2, so only block 02 is shown, and blocks 01 and 07 are checked to be
        // hidden.
        RecyclerHolder two = bindAt(adapter, 0);
        assertEquals(View.VISIBLE, two.$(R.id.llAds02).getVisibility());
        assertEquals(View.GONE, two.$(R.id.llAds01).getVisibility());
        assertEquals(View.GONE, two.$(R.id.llAds07).getVisibility());
        two.$(R.id.iv02_2).performClick();
        // assertSame requires the listener to receive the very Advertisement object from the
        // group, not an equal one.
        assertSame(groups.get(0).getAds().get(1), opened.get(0));

        // A holder that showed a type-2 row shows only block 1 once rebound to a type-1 row.
        adapter.bindViewHolder(two, 1);
        assertEquals(View.VISIBLE, two.$(R.id.llAds01).getVisibility());
        assertEquals(View.GONE, two.$(R.id.llAds02).getVisibility());
        // The type-1 block's height is a third of the screen width in pixels, by integer division;
        // a width of 480 gives 160.
        assertEquals(context.getResources().getDisplayMetrics().widthPixels / 3, two.$(R.id.llAds01).getLayoutParams().height);
    }
}
