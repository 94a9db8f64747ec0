/*
 * Supplies one PhotoFragment page per album for a ViewPager, titled with the album name. Page 0 is
 * built from the merchant id, which must be set through setMerchantId before that page is created.
 * Every other page is built from its album's id passed as "typeId". Returning POSITION_NONE from
 * getItemPosition makes the pager drop and rebuild its pages whenever the adapter is notified of a
 * change.
 */
package com.tn.omg.common.app.adapter.alliance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.tn.omg.common.app.fragment.alliance.PhotoFragment;
import com.tn.omg.common.model.alliance.PhotoAlbum;
import com.tn.omg.common.utils.L;

import java.util.List;

public class PhotoAlbumAdapter extends FragmentStatePagerAdapter {
    private List<PhotoAlbum> albumList;
    private Long merchantId;
    private List<PhotoFragment> photoFragments;

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public PhotoAlbumAdapter(FragmentManager fm, List<PhotoAlbum> list) {
        super(fm);
        this.albumList = list;
    }

    @Override
    public Fragment getItem(int position) {
        L.v("--" + position + "," + merchantId);
        PhotoFragment fragment;
        // The first album's own id is not used; its page is keyed by merchant instead of by album
        // type.
        if (position == 0) {
            Bundle bundle = new Bundle();
            bundle.putLong("merchantId", merchantId);
            fragment = PhotoFragment.newInstance(bundle);
        } else {
            Bundle bundle = new Bundle();
            // For positions 1 and up, the album at the same index supplies the typeId, so the page
            // count and the titles stay aligned with albumList.
            bundle.putLong("typeId", albumList.get(position).getId());
            fragment = PhotoFragment.newInstance(bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return albumList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return albumList.get(position).getPhotoalbumName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no existing page keeps its place, forcing getItem to
        // run again after notifyDataSetChanged.
        return POSITION_NONE;
    }

}
