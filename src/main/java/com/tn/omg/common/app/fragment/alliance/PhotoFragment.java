/*
 * Shows a two-column staggered grid of photos, filtered by album and shop, paged from
 * "api/alliance/photo/list". initView builds the filter parameters from arguments, makes the first
 * request, and registers the recycler view's load callback for later pages. doGetPhotos keeps
 * paging state in the recycler view's pageNo, loadingMore and haveMore fields, and replaces or
 * extends the shared photos list with the results. setAdapter creates the adapter on the first
 * result and after that only notifies it. Tapping a photo opens PhotoBrowseFragment with the list,
 * position and paging state, so browsing can keep fetching.
 */
package com.tn.omg.common.app.fragment.alliance;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.alliance.PhotoAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRecyclerNotoorbarBinding;
import com.tn.omg.common.model.alliance.Photo;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;

import java.util.ArrayList;
import java.util.List;

public class PhotoFragment extends BaseFragment {
    FragmentRecyclerNotoorbarBinding binding;
    private PhotoAdapter photoAdapter;
    /**
     * Created in the constructor, so it is never null; the adapter holds this same list, so
     * changes show after a notify.
     */
    private ArrayList<Photo> photos;
    private RequestUrlParams params;
    private Long shopId;
    private Long albumId;

    public PhotoFragment() {
        photos = new ArrayList<>();
    }

    public static PhotoFragment newInstance(Bundle args) {
        L.v("PhotoFragment---newInstance:");
        PhotoFragment fragment = new PhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler_notoorbar, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        // Read under "typeId" and "merchantId" here, but passed on as "albumId" and "shopId";
        // getLong gives 0 for a missing key.
        albumId = getArguments().getLong("typeId");
        shopId = getArguments().getLong("merchantId");
        L.v("传过来的相册ID:" + albumId + ",门店ID:" + shopId);
        params = new RequestUrlParams();
        // A value of 0 is treated as no filter, so the parameter is left out of the request.
        if (albumId != null && albumId != 0l) {
            params.put("albumId", albumId.longValue());
        }
        if (shopId != null && shopId != 0l) {
            params.put("shopId", shopId.longValue());
        }
        // The first request replaces the list; the load callback below requests later pages with
        // isMore true.
        doGetPhotos(false);
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetPhotos(true);
            }
        });
    }

    private void doGetPhotos(final boolean isMore) {
        // pageNo is read only after loadData(isMore) has run. Both failure paths step it back by
        // one for a load-more.
        binding.recyclerView.loadData(isMore);
        params.put("pageNo", binding.recyclerView.pageNo);

        HttpHelper.getHelper().httpsAppUserGet("api/alliance/photo/list", HeaderHelper.getHeader(), params,
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onFailed(int errcode) {
                        // Cleared on failure as well as success, so the auto-load can trigger
                        // again.
                        binding.recyclerView.loadingMore = false;
                        if (isMore) {
                            binding.recyclerView.pageNo--;
                        }
                    }

                    @Override
                    public void onSuccess(ApiResult result) {
                        binding.recyclerView.loadingMore = false;
                        if (result.getErrcode() == 0) {
                            ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                            if (listResult != null) {
                                // For example, current page 2 of 5 leaves loading on; page 5 of 5
                                // stops it.
                                binding.recyclerView.haveMore =
                                        listResult.getCurrentPageNo() < listResult.getTotalPageCount();

                                List<Photo> data = JsonUtil.toList(listResult.getData(), Photo.class);
                                // A first load or refresh clears old entries so the results
                                // replace them instead of being appended.
                                if (!isMore)
                                    photos.clear();
                                if (data != null)
                                    photos.addAll(data);

                                // Runs even when the page parsed to no items, so the first
                                // response still installs the adapter.
                                setAdapter();
                            }
                        } else if (isMore) {
                            binding.recyclerView.pageNo--;
                        }
                    }
                });
    }

    public void setAdapter() {
        if (photoAdapter == null) {
            // The adapter gets the photos list itself, so later clears and appends followed by
            // notifyDataSetChanged show without a new adapter.
            photoAdapter = new PhotoAdapter(_mActivity, photos);
            StaggeredGridLayoutManager layoutManager
                    = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(photoAdapter);
            photoAdapter.setOnItemClick(new PhotoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Bundle bundle = new Bundle();
                    // The keys match those PhotoBrowseFragment reads; albumId and shopId come from
                    // getLong, so unboxing them here cannot fail.
                    bundle.putSerializable("girlList", photos);
                    bundle.putInt("position", position);
                    bundle.putBoolean("haveMore", binding.recyclerView.haveMore);
                    bundle.putLong("albumId", albumId);
                    bundle.putLong("shopId", shopId);
                    // Passing the page size lets the browse screen work out which page number to
                    // request next from its list size.
                    bundle.putInt("pageSize",binding.recyclerView.pageSize);
                    nextFragment(PhotoBrowseFragment.newInstance(bundle));
                }
            });
        } else
            photoAdapter.notifyDataSetChanged();
    }
}
