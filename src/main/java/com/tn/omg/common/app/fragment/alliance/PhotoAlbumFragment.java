/*
 * Shows a merchant's cover image and name, then loads its photo albums from
 * "api/alliance/photo/listAlbum" and turns them into scrollable tabs over a ViewPager. The
 * Merchant comes from the "merchant" argument. initView sends the album request first, before
 * filling in the header. Pull-to-refresh repeats the request and builds a new pager adapter each
 * time. An album named "所有图片" with only its name set is always put first, so a successful response
 * yields at least one tab even when the server returns no albums.
 */
package com.tn.omg.common.app.fragment.alliance;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.alliance.PhotoAlbumAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentAlliancePhotoalbumBinding;
import com.tn.omg.common.model.alliance.Photo;
import com.tn.omg.common.model.alliance.PhotoAlbum;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.PicAdapterUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumFragment extends BaseFragment {

    /**
     * args must hold a Serializable Merchant under "merchant". initView dereferences it without a
     * null check.
     */
    public static PhotoAlbumFragment newInstance(Bundle args) {

        PhotoAlbumFragment fragment = new PhotoAlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    FragmentAlliancePhotoalbumBinding binding;

    private Merchant shop;
    private List<Photo> photos;
    /**
     * Replaced by each successful response, then given the extra leading album.
     */
    private List<PhotoAlbum> albumList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alliance_photoalbum, container, false);

        initView();

        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        shop = (Merchant) getArguments().getSerializable("merchant");

        doGetAlbums();

        // The height is derived from the cover image and the screen width. It is written into the
        // layout params before Glide loads the image.
        int imageHight = PicAdapterUtil.getHeight4Width(shop.getCoverImg(), DisplayUtils.getScreenWidth());
        binding.imageView.getLayoutParams().height = imageHight;

        Glide.with(_mActivity).load(shop.getCoverImg()).into(binding.imageView);
        binding.name.setText(shop.getName());
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        binding.toolbar.setTitle("企业图片");

        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetAlbums();
            }
        });
    }

    /**
     * 查询相册列表
     */
    private void doGetAlbums() {
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/alliance/photo/listAlbum?shopId=%s", shop.getId()),
                HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                binding.swipeRefreshLayout.setRefreshing(false);
                // When errcode is nonzero, only the spinner stops and the existing tabs stay.
                if (result.getErrcode() == 0) {

                    ((BaseActivity) _mActivity).closeProgressDialog();

                    albumList = JsonUtil.toList(result.getData(), PhotoAlbum.class);
                    PhotoAlbum photoAlbum = new PhotoAlbum();
                    photoAlbum.setPhotoalbumName("所有图片");
                    if (albumList == null) {
                        albumList = new ArrayList<>();
                    }
                    // Inserted at index 0, so it becomes the first tab and page.
                    albumList.add(0, photoAlbum);
                    // Built on the child fragment manager with the merchant id, so each page can
                    // be tied to this shop.
                    PhotoAlbumAdapter albumAdapter = new PhotoAlbumAdapter(getChildFragmentManager(), albumList);
                    albumAdapter.setMerchantId(shop.getId());
                    binding.viewPager.setAdapter(albumAdapter);
                    // Builds one tab per adapter page. Scrollable mode keeps long album lists from
                    // squeezing the tabs.
                    binding.tab.setupWithViewPager(binding.viewPager);
                    binding.tab.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
            }

            @Override
            public void onFailed(int status) {
                // A failure keeps any tabs from an earlier load and only stops the spinner.
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

}
