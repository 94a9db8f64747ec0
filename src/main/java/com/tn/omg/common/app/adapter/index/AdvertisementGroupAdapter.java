/*
 * Binds each advertisement group to one shared item layout that holds seven ad blocks. It shows
 * only the block picked by the group's type and fills that block's image slots from the group's
 * ads in list order. Every bind first hides all seven blocks. If there are ads, it then sizes the
 * chosen block from the first ad's image URL (the third ad's in type 3) and a slot width, makes
 * the block visible and gives each slot the list reaches its ad. The open listener set on the
 * adapter reaches all bound image views through forwarding listeners, so it must be set before
 * binding for images to get click handling.
 */
package com.tn.omg.common.app.adapter.index;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.app.view.AdImageView;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.index.AdvertisementGroup;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.PicAdapterUtil;

import java.util.List;

/**
 * 广告组 Adapter
 */
public class AdvertisementGroupAdapter extends RecyclerAdapter<AdvertisementGroup> {

    /**
     * Receiver for ad opens from any bound image. It stays null until setAdvertisementOpenListener
     * is called, and while it is null onBind attaches no listeners to the images.
     */
    private AdvertisementOpenListener openListener;

    public AdvertisementGroupAdapter(Context context, List<AdvertisementGroup> list) {
        // Groups of every type share this one layout, which is why each bind must also hide the
        // blocks that belong to the other types.
        super(context, list, R.layout.item_index_header_ads);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final AdvertisementGroup advertisementGroup) {

        LinearLayout llAds1 = (LinearLayout) holder.$(R.id.llAds01);
        LinearLayout llAds2 = (LinearLayout) holder.$(R.id.llAds02);
        LinearLayout llAds3 = (LinearLayout) holder.$(R.id.llAds03);
        LinearLayout llAds4 = (LinearLayout) holder.$(R.id.llAds04);
        LinearLayout llAds5 = (LinearLayout) holder.$(R.id.llAds05);
        LinearLayout llAds6 = (LinearLayout) holder.$(R.id.llAds06);
        LinearLayout llAds7 = (LinearLayout) holder.$(R.id.llAds07);

        // A null or empty list ends each case right after all seven blocks are hidden. The
        // chosen block is then neither resized nor filled.
        List<Advertisement> ads = advertisementGroup.getAds();
        // The group type selects the block and its slot count: 1 uses one full-width image, 2, 3
        // and 5 use three slots, 4 uses two, 6 uses four and 7 uses five.
        switch (advertisementGroup.getType()) {
            case 1:
                // Each case sets all seven blocks to GONE before showing its own, so a holder that
                // was bound before to a group of another type does not keep that type's block on
                // screen.
                llAds2.setVisibility(View.GONE);
                llAds3.setVisibility(View.GONE);
                llAds4.setVisibility(View.GONE);
                llAds5.setVisibility(View.GONE);
                llAds6.setVisibility(View.GONE);
                llAds7.setVisibility(View.GONE);
                llAds1.setVisibility(View.GONE);
                if (ads == null || ads.size() <= 0) {
                    break;
                }
                // Only the first ad decides whether the block appears and how tall it is; a null
                // first entry ends the case with every block hidden.
                Advertisement advertisement01 = ads.get(0);
                if (advertisement01 == null) {
                    break;
                }
                //动态调整高
                llAds1.getLayoutParams().height = PicAdapterUtil.getHeight4Width(advertisement01.getImgUrl(), DisplayUtils.getScreenWidth());
                llAds1.setVisibility(View.VISIBLE);
                AdImageView iv01 = (AdImageView) holder.$(R.id.iv01_1);
                iv01.setAdvertisement(advertisement01);

                // Hooks are attached only if a listener exists at this bind. A listener set for
                // the first time later reaches these images only once they are bound again, while
                // replacing or clearing an existing listener takes effect at once through the
                // forwarder.
                if (null != openListener) {
                    setOpenListener(iv01);
                }
                break;
            case 2:
                llAds1.setVisibility(View.GONE);
                llAds3.setVisibility(View.GONE);
                llAds4.setVisibility(View.GONE);
                llAds5.setVisibility(View.GONE);
                llAds6.setVisibility(View.GONE);
                llAds7.setVisibility(View.GONE);
                llAds2.setVisibility(View.GONE);
                if (advertisementGroup.getAds() == null || advertisementGroup.getAds().size() <= 0) {
                    break;
                }
                // Unlike cases 1 and 4 to 7, the block is made visible before the first entry is
                // checked, so a null first ad leaves it shown but neither resized nor filled.
                llAds2.setVisibility(View.VISIBLE);
                Advertisement advertisement02 = ads.get(0);
                if (advertisement02 == null) {
                    break;
                }
                //动态调整高
                llAds2.getLayoutParams().height = PicAdapterUtil.getHeight4Width(advertisement02.getImgUrl(), DisplayUtils.getScreenWidth() / 2);

                AdImageView iv02_1 = (AdImageView) holder.$(R.id.iv02_1);
                AdImageView iv02_2 = (AdImageView) holder.$(R.id.iv02_2);
                AdImageView iv02_3 = (AdImageView) holder.$(R.id.iv02_3);

                // Only slots that the list reaches get an ad. With two ads, iv02_3 is not assigned
                // and is made invisible. Entries past the last slot are ignored.
                iv02_1.setAdvertisement(ads.get(0));
                // INVISIBLE rather than GONE keeps the empty slot's space in the layout, so the
                // filled slots stay where they would be in a full row.
                if (ads.size() > 1) {
                    iv02_2.setAdvertisement(ads.get(1));
                    iv02_2.setVisibility(View.VISIBLE);
                } else {
                    iv02_2.setVisibility(View.INVISIBLE);
                }
                if (ads.size() > 2) {
                    iv02_3.setAdvertisement(ads.get(2));
                    iv02_3.setVisibility(View.VISIBLE);
                } else {
                    iv02_3.setVisibility(View.INVISIBLE);
                }

                // All three slots get a hook, even those left invisible without an ad in this
                // bind.
                if (null != openListener) {
                    setOpenListener(iv02_1);
                    setOpenListener(iv02_2);
                    setOpenListener(iv02_3);
                }
                break;
            case 3:
                llAds1.setVisibility(View.GONE);
                llAds2.setVisibility(View.GONE);
                llAds4.setVisibility(View.GONE);
                llAds5.setVisibility(View.GONE);
                llAds6.setVisibility(View.GONE);
                llAds7.setVisibility(View.GONE);
                llAds3.setVisibility(View.GONE);
                if (advertisementGroup.getAds() == null || advertisementGroup.getAds().size() <= 0) {
                    break;
                }
                // Here the block is shown before any height is set, and the first entry goes to
                // iv03_1 without a null check.
                llAds3.setVisibility(View.VISIBLE);
                AdImageView iv03_1 = (AdImageView) holder.$(R.id.iv03_1);
                AdImageView iv03_2 = (AdImageView) holder.$(R.id.iv03_2);
                AdImageView iv03_3 = (AdImageView) holder.$(R.id.iv03_3);

                iv03_1.setAdvertisement(ads.get(0));
                iv03_2.setVisibility(ads.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                iv03_3.setVisibility(ads.size() > 2 ? View.VISIBLE : View.INVISIBLE);
                if (ads.size() > 1) {
                    iv03_2.setAdvertisement(ads.get(1));
                }

                // In this case the height comes from the third ad's image, not the first, and only
                // when a non-null third ad exists. With one or two ads, or a null third entry, the
                // height keeps whatever the layout params already held, and iv03_3 gets no ad.
                if (ads.size() > 2) {
                    Advertisement advertisement03 = ads.get(2);
                    if (advertisement03 != null) {
                        //动态调整高
                        llAds3.getLayoutParams().height = PicAdapterUtil.getHeight4Width(advertisement03.getImgUrl(),
                                DisplayUtils.getScreenWidth() / 2);

                        iv03_3.setAdvertisement(ads.get(2));
                    }
                }
                if (null != openListener) {
                    setOpenListener(iv03_1);
                    setOpenListener(iv03_2);
                    setOpenListener(iv03_3);
                }
                break;
            case 4:
                llAds1.setVisibility(View.GONE);
                llAds2.setVisibility(View.GONE);
                llAds3.setVisibility(View.GONE);
                llAds5.setVisibility(View.GONE);
                llAds6.setVisibility(View.GONE);
                llAds7.setVisibility(View.GONE);
                llAds4.setVisibility(View.GONE);
                if (advertisementGroup.getAds() == null || advertisementGroup.getAds().size() <= 0) {
                    break;
                }
                Advertisement advertisement04 = ads.get(0);
                if (advertisement04 == null) {
                    break;
                }
                //动态调整高
                llAds4.getLayoutParams().height = PicAdapterUtil.getHeight4Width(advertisement04.getImgUrl(), DisplayUtils.getScreenWidth() / 2);
                llAds4.setVisibility(View.VISIBLE);

                AdImageView iv04_1 = (AdImageView) holder.$(R.id.iv04_1);
                AdImageView iv04_2 = (AdImageView) holder.$(R.id.iv04_2);
                iv04_1.setAdvertisement(ads.get(0));
                // With a single ad, iv04_2 stays invisible and gets no new ad; a list of three
                // fills iv04_1 and iv04_2 and ignores the third.
                iv04_2.setVisibility(ads.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                if (ads.size() > 1) {
                    iv04_2.setAdvertisement(ads.get(1));
                }
                if (null != openListener) {
                    setOpenListener(iv04_1);
                    setOpenListener(iv04_2);
                }
                break;
            case 5:
                llAds2.setVisibility(View.GONE);
                llAds3.setVisibility(View.GONE);
                llAds4.setVisibility(View.GONE);
                llAds1.setVisibility(View.GONE);
                llAds6.setVisibility(View.GONE);
                llAds7.setVisibility(View.GONE);
                llAds5.setVisibility(View.GONE);
                if (advertisementGroup.getAds() == null || advertisementGroup.getAds().size() <= 0) {
                    break;
                }
                Advertisement advertisement05 = ads.get(0);
                if (advertisement05 == null) {
                    break;
                }
                //动态调整高
                llAds5.getLayoutParams().height = PicAdapterUtil.getHeight4Width(advertisement05.getImgUrl(), DisplayUtils.getScreenWidth() / 3);
                llAds5.setVisibility(View.VISIBLE);

                AdImageView iv05_1 = (AdImageView) holder.$(R.id.iv05_1);
                AdImageView iv05_2 = (AdImageView) holder.$(R.id.iv05_2);

                AdImageView iv05_3 = (AdImageView) holder.$(R.id.iv05_3);

                // With two ads, iv05_1 and iv05_2 show them and iv05_3 is invisible. Only the list
                // size is checked here, so a null second or third entry is still passed to its
                // slot.
                iv05_1.setAdvertisement(ads.get(0));
                iv05_2.setVisibility(ads.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                iv05_3.setVisibility(ads.size() > 2 ? View.VISIBLE : View.INVISIBLE);
                if (ads.size() > 1) {
                    iv05_2.setAdvertisement(ads.get(1));
                }
                if (ads.size() > 2) {
                    iv05_3.setAdvertisement(ads.get(2));
                }
                if (null != openListener) {
                    setOpenListener(iv05_1);
                    setOpenListener(iv05_2);
                    setOpenListener(iv05_3);
                }
                break;
            case 6:
                llAds2.setVisibility(View.GONE);
                llAds3.setVisibility(View.GONE);
                llAds4.setVisibility(View.GONE);
                llAds1.setVisibility(View.GONE);
                llAds5.setVisibility(View.GONE);
                llAds7.setVisibility(View.GONE);
                llAds6.setVisibility(View.GONE);
                if (advertisementGroup.getAds() == null || advertisementGroup.getAds().size() <= 0) {
                    break;
                }
                Advertisement advertisement06 = ads.get(0);
                if (advertisement06 == null) {
                    break;
                }
                //动态调整高
                llAds6.getLayoutParams().height = PicAdapterUtil.getHeight4Width(advertisement06.getImgUrl(), DisplayUtils.getScreenWidth() / 4);
                llAds6.setVisibility(View.VISIBLE);

                AdImageView iv06_1 = (AdImageView) holder.$(R.id.iv06_1);
                AdImageView iv06_2 = (AdImageView) holder.$(R.id.iv06_2);
                AdImageView iv06_3 = (AdImageView) holder.$(R.id.iv06_3);
                AdImageView iv06_4 = (AdImageView) holder.$(R.id.iv06_4);

                // Slot n, counting from 1, is visible exactly when the list holds at least n
                // entries, so for three ads only iv06_4 is invisible.
                iv06_1.setAdvertisement(ads.get(0));
                iv06_2.setVisibility(ads.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                iv06_3.setVisibility(ads.size() > 2 ? View.VISIBLE : View.INVISIBLE);
                iv06_4.setVisibility(ads.size() > 3 ? View.VISIBLE : View.INVISIBLE);
                if (ads.size() > 1) {
                    iv06_2.setAdvertisement(ads.get(1));
                }
                if (ads.size() > 2) {
                    iv06_3.setAdvertisement(ads.get(2));
                }
                if (ads.size() > 3) {
                    iv06_4.setAdvertisement(ads.get(3));
                }

                if (null != openListener) {
                    setOpenListener(iv06_1);
                    setOpenListener(iv06_2);
                    setOpenListener(iv06_3);
                    setOpenListener(iv06_4);
                }
                break;
            case 7:
                llAds2.setVisibility(View.GONE);
                llAds3.setVisibility(View.GONE);
                llAds4.setVisibility(View.GONE);
                llAds1.setVisibility(View.GONE);
                llAds5.setVisibility(View.GONE);
                llAds6.setVisibility(View.GONE);
                llAds7.setVisibility(View.GONE);
                if (advertisementGroup.getAds() == null || advertisementGroup.getAds().size() <= 0) {
                    break;
                }
                Advertisement advertisement07 = ads.get(0);
                if (advertisement07 == null) {
                    break;
                }
                //动态调整高
                llAds7.getLayoutParams().height = PicAdapterUtil.getHeight4Width(advertisement07.getImgUrl(), DisplayUtils.getScreenWidth() / 2);
                llAds7.setVisibility(View.VISIBLE);

                AdImageView iv07_1 = (AdImageView) holder.$(R.id.iv07_1);
                AdImageView iv07_2 = (AdImageView) holder.$(R.id.iv07_2);
                AdImageView iv07_3 = (AdImageView) holder.$(R.id.iv07_3);
                AdImageView iv07_4 = (AdImageView) holder.$(R.id.iv07_4);
                AdImageView iv07_5 = (AdImageView) holder.$(R.id.iv07_5);

                // The same pattern applies across five slots: four ads fill iv07_1 to iv07_4 and
                // leave iv07_5 invisible, and a sixth or later entry is never shown.
                iv07_1.setAdvertisement(ads.get(0));
                iv07_2.setVisibility(ads.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                iv07_3.setVisibility(ads.size() > 2 ? View.VISIBLE : View.INVISIBLE);
                iv07_4.setVisibility(ads.size() > 3 ? View.VISIBLE : View.INVISIBLE);
                iv07_5.setVisibility(ads.size() > 4 ? View.VISIBLE : View.INVISIBLE);
                if (ads.size() > 1) {
                    iv07_2.setAdvertisement(ads.get(1));
                }
                if (ads.size() > 2) {
                    iv07_3.setAdvertisement(ads.get(2));
                }
                if (ads.size() > 3) {
                    iv07_4.setAdvertisement(ads.get(3));
                }
                if (ads.size() > 4) {
                    iv07_5.setAdvertisement(ads.get(4));
                }

                if (null != openListener) {
                    setOpenListener(iv07_1);
                    setOpenListener(iv07_2);
                    setOpenListener(iv07_3);
                    setOpenListener(iv07_4);
                    setOpenListener(iv07_5);
                }
                break;
            // A type outside 1 to 7 changes no view, so the blocks keep the visibility they had
            // before this bind.
            default:
                break;

        }
    }

    /**
     * Stores the listener that every image hook forwards to. It can be replaced or set to null at
     * any time, because hooks read this field only when an ad is opened.
     */
    public void setAdvertisementOpenListener(AdvertisementOpenListener listener) {
        openListener = listener;
    }

    /**
     * Gives the image its own forwarding listener instead of the adapter's listener itself, so the
     * target is looked up at open time. The null check makes an open do nothing once the adapter's
     * listener has been cleared.
     */
    private void setOpenListener(AdImageView imageview) {
        imageview.setAdvertisementOpenListener(new AdvertisementOpenListener() {
            @Override
            public void openWayListener(Context context, Advertisement advertisement) {
                if (null != openListener) {
                    openListener.openWayListener(context, advertisement);
                }
            }
        });
    }

}
