/*
 * Binds one AdvertisementGroup into an index-page row that holds seven prebuilt ad blocks, llAds01
 * to llAds07, each with its own AdImageView slots. The group's type, 1 to 7, picks the single
 * block to show; every other block is set GONE, and any other type hides all seven. The shown
 * block's height comes from PicAdapterUtil.getHeight4Width for an ad's image URL at the slot
 * width: the full, half, third or quarter screen width. Type 3 sizes from its third ad and the
 * other types from the first. Up to five ads fill the slots in list order, and slot clicks are
 * routed through setOpenListener to the AdvertisementOpenListener given to the constructor.
 */
package com.tn.omg.common.app.adapter.mall.index;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.tn.omg.common.R;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.app.view.AdImageView;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.index.AdvertisementGroup;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.PicAdapterUtil;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

import java.util.List;

/**
 * MultiItemView handler for AdvertisementGroup items: getLayoutId supplies the row layout, and
 * onBindViewHolder fills that row for each group.
 */
public class AdsItemViews extends MultiItemView<AdvertisementGroup> {
    private Context context;
    /**
     * Receiver of ad-open callbacks. It may be null, and then onBindViewHolder installs no
     * listener on any slot.
     */
    private AdvertisementOpenListener openListener;
    public AdsItemViews(Context context, AdvertisementOpenListener openListener){
        this.context = context;
        this.openListener = openListener;
    }
    @NonNull
    @Override
    public int getLayoutId() {
        return R.layout.item_index_ads;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final AdvertisementGroup advertisementGroup, int position) {
        // All seven block containers are looked up on every bind, and each case below hides the
        // ones it does not use, so only the block for the current type stays visible whatever an
        // earlier bind left shown.
        LinearLayout llAds1 = holder.getView(R.id.llAds01);
        LinearLayout llAds2 = holder.getView(R.id.llAds02);
        LinearLayout llAds3 = holder.getView(R.id.llAds03);
        LinearLayout llAds4 = holder.getView(R.id.llAds04);
        LinearLayout llAds5 = holder.getView(R.id.llAds05);
        LinearLayout llAds6 = holder.getView(R.id.llAds06);
        LinearLayout llAds7 = holder.getView(R.id.llAds07);
        // ads may be null or empty, and every case checks this before reading index 0; entries
        // past a block's slot count are never read.
        List<Advertisement> ads = advertisementGroup.getAds();
        switch (advertisementGroup.getType()) {
            // Type 1 shows one full-width ad in llAds01. Its own block is hidden first as well, so
            // it stays GONE when the list is empty or the first ad is null.
            case 1:
                llAds2.setVisibility(View.GONE);
                llAds3.setVisibility(View.GONE);
                llAds4.setVisibility(View.GONE);
                llAds5.setVisibility(View.GONE);
                llAds6.setVisibility(View.GONE);
                llAds7.setVisibility(View.GONE);;
                llAds1.setVisibility(View.GONE);
                if (ads != null && ads.size() > 0) {
                    Advertisement advertisement = ads.get(0);
                    if (advertisement != null) {
                        // The width passed is the whole screen width, so with a screen width of
                        // 1080 the block takes the height that getHeight4Width returns for this
                        // image at 1080.
                        int height = PicAdapterUtil.getHeight4Width(advertisement.getImgUrl(), DisplayUtils.getScreenWidth());
                        llAds1.getLayoutParams().height = height;
                        llAds1.setVisibility(View.VISIBLE);

                        AdImageView iv01 = (AdImageView) holder.getView(R.id.iv01_1);
                        iv01.setAdvertisement(advertisement);

                        // The listener is wired only when a receiver exists, and each bind
                        // installs a fresh wrapper on the slot.
                        if (openListener != null) {
                            setOpenListener(iv01);
                        }
                    }
                }
                break;
            // Type 2 shows up to three ads in llAds02, sized from the first ad at half the screen
            // width. The block is made VISIBLE before the first ad is null-checked, so a null
            // first ad leaves it shown with its earlier height and slot contents.
            case 2:
                llAds1.setVisibility(View.GONE);
                llAds3.setVisibility(View.GONE);
                llAds4.setVisibility(View.GONE);
                llAds5.setVisibility(View.GONE);
                llAds6.setVisibility(View.GONE);
                llAds7.setVisibility(View.GONE);;
                if (advertisementGroup.getAds() != null && advertisementGroup.getAds().size() > 0) {
                    llAds2.setVisibility(View.VISIBLE);
                    Advertisement advertisement = ads.get(0);
                    if (advertisement != null) {
                        llAds2.getLayoutParams().height = PicAdapterUtil.getHeight4Width(advertisement.getImgUrl(), DisplayUtils.getScreenWidth() / 2);


                        AdImageView iv01 = (AdImageView) holder.getView(R.id.iv02_1);
                        AdImageView iv02 = (AdImageView) holder.getView(R.id.iv02_2);
                        AdImageView iv03 = (AdImageView) holder.getView(R.id.iv02_3);
                        iv01.setAdvertisement(ads.get(0));
                        // A slot beyond the list size is not given a new ad and keeps the one it
                        // already held; the visibility lines below hide it.
                        if (ads.size() > 1) {
                            iv02.setAdvertisement(ads.get(1));
                        }
                        if (ads.size() > 2) {
                            iv03.setAdvertisement(ads.get(2));
                        }
                        // INVISIBLE rather than GONE keeps a missing slot's space, so with two ads
                        // the first two slots keep their places and the third stays blank.
                        iv02.setVisibility(ads.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                        iv03.setVisibility(ads.size() > 2 ? View.VISIBLE : View.INVISIBLE);
                          if (openListener != null) {
                            setOpenListener(iv01);
                            setOpenListener(iv02);
                            setOpenListener(iv03);
                        }
                    }
                }
                break;
            // Type 3 shows up to three ads in llAds03. The block is shown and the first two slots
            // are filled before any null check, so iv03_1 receives ads.get(0) even when that entry
            // is null.
            case 3:
                llAds1.setVisibility(View.GONE);
                llAds2.setVisibility(View.GONE);
                llAds4.setVisibility(View.GONE);
                llAds5.setVisibility(View.GONE);
                llAds6.setVisibility(View.GONE);
                llAds7.setVisibility(View.GONE);;
                if (advertisementGroup.getAds() != null && advertisementGroup.getAds().size() > 0) {
                    llAds3.setVisibility(View.VISIBLE);
                    AdImageView iv01 = (AdImageView) holder.getView(R.id.iv03_1);
                    AdImageView iv02 = (AdImageView) holder.getView(R.id.iv03_2);
                    AdImageView iv03 = (AdImageView) holder.getView(R.id.iv03_3);
                    iv01.setAdvertisement(ads.get(0));
                    if (ads.size() > 1) {
                        iv02.setAdvertisement(ads.get(1));
                    }
                    iv02.setVisibility(ads.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                    iv03.setVisibility(ads.size() > 2 ? View.VISIBLE : View.INVISIBLE);
                    // The block height comes from the third ad at half the screen width, so with
                    // fewer than three ads, or a null third ad, llAds03 keeps whatever height it
                    // already had and iv03_3 is not given a new ad.
                    if (ads.size() > 2) {
                        Advertisement advertisement = ads.get(2);
                        if (advertisement != null) {
                            llAds3.getLayoutParams().height = PicAdapterUtil.getHeight4Width(advertisement.getImgUrl(), DisplayUtils.getScreenWidth() / 2);
                            iv03.setAdvertisement(ads.get(2));
                        }
                    }

                    if (openListener != null) {
                        setOpenListener(iv01);
                        setOpenListener(iv02);
                        setOpenListener(iv03);
                    }
                }
                break;
            // Type 4 shows up to two ads in llAds04, sized from the first ad at half the screen
            // width. All seven blocks, this one included, are hidden first, so a null first ad
            // leaves the row with nothing visible.
            case 4:
                llAds1.setVisibility(View.GONE);
                llAds2.setVisibility(View.GONE);
                llAds3.setVisibility(View.GONE);
                llAds4.setVisibility(View.GONE);
                llAds5.setVisibility(View.GONE);
                llAds6.setVisibility(View.GONE);
                llAds7.setVisibility(View.GONE);;
                if (advertisementGroup.getAds() != null && advertisementGroup.getAds().size() > 0) {
                    Advertisement advertisement = ads.get(0);
                    if (advertisement != null) {
                        llAds4.getLayoutParams().height =PicAdapterUtil.getHeight4Width(advertisement.getImgUrl(), DisplayUtils.getScreenWidth() / 2);
                        llAds4.setVisibility(View.VISIBLE);
                        AdImageView iv01 = (AdImageView) holder.getView(R.id.iv04_1);
                        AdImageView iv02 = (AdImageView) holder.getView(R.id.iv04_2);
                        iv01.setAdvertisement(ads.get(0));
                        if (ads.size() > 1) {
                            iv02.setAdvertisement(ads.get(1));
                        }
                        // With a single ad the second slot becomes INVISIBLE but still takes its
                        // space, leaving the first slot where it is.
                        iv02.setVisibility(ads.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                        if (openListener != null) {
                            setOpenListener(iv01);
                            setOpenListener(iv02);
                        }
                    }
                }
                break;
            // Type 5 shows up to three ads in llAds05, sized from the first ad at a third of the
            // screen width, e.g. a width of 360 for a screen width of 1080.
            case 5:
                llAds2.setVisibility(View.GONE);
                llAds3.setVisibility(View.GONE);
                llAds4.setVisibility(View.GONE);
                llAds1.setVisibility(View.GONE);
                llAds6.setVisibility(View.GONE);
                llAds7.setVisibility(View.GONE);;
                if (advertisementGroup.getAds() != null && advertisementGroup.getAds().size() > 0) {
                    Advertisement advertisement = ads.get(0);
                    if (advertisement != null) {
                        llAds5.getLayoutParams().height = PicAdapterUtil.getHeight4Width(advertisement.getImgUrl(), DisplayUtils.getScreenWidth() / 3);
                        llAds5.setVisibility(View.VISIBLE);
                        AdImageView iv01 = (AdImageView) holder.getView(R.id.iv05_1);
                        AdImageView iv02 = (AdImageView) holder.getView(R.id.iv05_2);
                        AdImageView iv03 = (AdImageView) holder.getView(R.id.iv05_3);
                        iv01.setAdvertisement(ads.get(0));
                        if (ads.size() > 1) {
                            iv02.setAdvertisement(ads.get(1));
                        }
                        if (ads.size() > 2) {
                            iv03.setAdvertisement(ads.get(2));
                        }
                        // Slot n is visible only when ads.size() > n - 1; with two ads iv05_2 is
                        // VISIBLE and iv05_3 INVISIBLE.
                        iv02.setVisibility(ads.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                        iv03.setVisibility(ads.size() > 2 ? View.VISIBLE : View.INVISIBLE);

                        if (openListener != null) {
                            setOpenListener(iv01);
                            setOpenListener(iv02);
                            setOpenListener(iv03);
                        }
                    }
                }
                break;
            // Type 6 shows up to four ads in llAds06, sized from the first ad at a quarter of the
            // screen width, e.g. a width of 270 for a screen width of 1080.
            case 6:
                llAds2.setVisibility(View.GONE);
                llAds3.setVisibility(View.GONE);
                llAds4.setVisibility(View.GONE);
                llAds1.setVisibility(View.GONE);
                llAds5.setVisibility(View.GONE);
                llAds7.setVisibility(View.GONE);;
                if (advertisementGroup.getAds() != null && advertisementGroup.getAds().size() > 0) {
                    Advertisement advertisement = ads.get(0);
                    if (advertisement != null) {
                        llAds6.getLayoutParams().height = PicAdapterUtil.getHeight4Width(advertisement.getImgUrl(), DisplayUtils.getScreenWidth() / 4);
                        llAds6.setVisibility(View.VISIBLE);
                        AdImageView iv01 = (AdImageView) holder.getView(R.id.iv06_1);
                        AdImageView iv02 = (AdImageView) holder.getView(R.id.iv06_2);
                        AdImageView iv03 = (AdImageView) holder.getView(R.id.iv06_3);
                        AdImageView iv04 = (AdImageView) holder.getView(R.id.iv06_4);
                        iv01.setAdvertisement(ads.get(0));
                        if (ads.size() > 1) {
                            iv02.setAdvertisement(ads.get(1));
                        }
                        if (ads.size() > 2) {
                            iv03.setAdvertisement(ads.get(2));
                        }
                        if (ads.size() > 3) {
                            iv04.setAdvertisement(ads.get(3));
                        }
                        // Tracing three ads: iv06_2 and iv06_3 are VISIBLE, and only iv06_4 turns
                        // INVISIBLE while keeping its space.
                        iv02.setVisibility(ads.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                        iv03.setVisibility(ads.size() > 2 ? View.VISIBLE : View.INVISIBLE);
                        iv04.setVisibility(ads.size() > 3 ? View.VISIBLE : View.INVISIBLE);

                        if (openListener != null) {
                            setOpenListener(iv01);
                            setOpenListener(iv02);
                            setOpenListener(iv03);
                            setOpenListener(iv04);
                        }
                    }

                }
                break;
            // Type 7 shows up to five ads in llAds07, sized from the first ad at half the screen
            // width; a sixth or later ad is ignored.
            case 7:
                llAds2.setVisibility(View.GONE);
                llAds3.setVisibility(View.GONE);
                llAds4.setVisibility(View.GONE);
                llAds1.setVisibility(View.GONE);
                llAds5.setVisibility(View.GONE);
                llAds6.setVisibility(View.GONE);
                llAds7.setVisibility(View.GONE);
                // The block's own visibility is reset here before the check. It is shown only
                // when the first ad is non-null.
                if (advertisementGroup.getAds() != null && advertisementGroup.getAds().size() > 0) {
                    Advertisement advertisement = ads.get(0);
                    if (advertisement != null) {
                        llAds7.getLayoutParams().height =PicAdapterUtil.getHeight4Width(advertisement.getImgUrl(), DisplayUtils.getScreenWidth() / 2);
                        llAds7.setVisibility(View.VISIBLE);
                        AdImageView iv01 = (AdImageView) holder.getView(R.id.iv07_1);
                        AdImageView iv02 = (AdImageView) holder.getView(R.id.iv07_2);
                        AdImageView iv03 = (AdImageView) holder.getView(R.id.iv07_3);
                        AdImageView iv04 = (AdImageView) holder.getView(R.id.iv07_4);
                        AdImageView iv05 = (AdImageView) holder.getView(R.id.iv07_5);
                        iv01.setAdvertisement(ads.get(0));
                        if (ads.size() > 1) {
                            iv02.setAdvertisement(ads.get(1));
                        }
                        if (ads.size() > 2) {
                            iv03.setAdvertisement(ads.get(2));
                        }
                        if (ads.size() > 3) {
                            iv04.setAdvertisement(ads.get(3));
                        }
                        if (ads.size() > 4) {
                            iv05.setAdvertisement(ads.get(4));
                        }
                        // Tracing four ads: iv07_2 to iv07_4 are VISIBLE and iv07_5 is INVISIBLE.
                        // iv07_1 is never hidden here, as its visibility is not changed in this
                        // case.
                        iv02.setVisibility(ads.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                        iv03.setVisibility(ads.size() > 2 ? View.VISIBLE : View.INVISIBLE);
                        iv04.setVisibility(ads.size() > 3 ? View.VISIBLE : View.INVISIBLE);
                        iv05.setVisibility(ads.size() > 4 ? View.VISIBLE : View.INVISIBLE);

                        if (openListener != null) {
                            setOpenListener(iv01);
                            setOpenListener(iv02);
                            setOpenListener(iv03);
                            setOpenListener(iv04);
                            setOpenListener(iv05);
                        }
                    }

                }
                break;
            // Any type outside 1 to 7 hides every block, so the row shows no ad content.
            default:
                llAds2.setVisibility(View.GONE);
                llAds3.setVisibility(View.GONE);
                llAds4.setVisibility(View.GONE);
                llAds1.setVisibility(View.GONE);
                llAds5.setVisibility(View.GONE);
                llAds6.setVisibility(View.GONE);
                llAds7.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Gives one slot a wrapper listener that forwards the slot's open callback, with the context
     * and advertisement the slot supplies, to openListener.
     */
    private void setOpenListener(AdImageView adImageView) {
        adImageView.setAdvertisementOpenListener(new AdvertisementOpenListener() {
            @Override
            public void openWayListener(Context context, Advertisement advertisement) {
                // The field is read when the callback fires and is checked again, so a null
                // receiver turns the callback into a no-op.
                if (openListener != null) {
                    openListener.openWayListener(context, advertisement);
                }
            }
        });
    }
}
