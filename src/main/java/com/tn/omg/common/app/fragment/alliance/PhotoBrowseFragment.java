/*
 * Shows photos one per page in a swipeable full-screen pager, starting at a given index and
 * fetching more pages from "api/alliance/photo/list" as the user nears the end. initViews reads
 * the arguments into fields and request parameters, then sets up the ViewPager, whose adapter
 * reads the shared picList. The page listener updates the "n/total" counter and calls doGetPicList
 * when the selected index is three before the last. doGetPicList appends the next server page to
 * picList and notifies the adapter. The loading and haveMore flags keep to one request at a time
 * and stop after the last page.
 */
package com.tn.omg.common.app.fragment.alliance;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentImageBrowseBinding;
import com.tn.omg.common.model.alliance.Photo;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoBrowseFragment extends BaseFragment {
    /**
     * Read by the adapter for count and items, and appended to by doGetPicList, so the pager grows
     * in place.
     */
    private ArrayList<Photo> picList;
    private int position;
    private int pageSize;
    private Long shopId;
    private Long albumId;
    private RequestUrlParams params;
    FragmentImageBrowseBinding binding;
    ImagePagerAdapter adapter;

    /**
     * Defaults to true when the argument is absent; cleared once the server reports its current
     * page is the last.
     */
    boolean haveMore;
    boolean loading;

    public static PhotoBrowseFragment newInstance(Bundle bundle) {
        PhotoBrowseFragment fragment = new PhotoBrowseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_image_browse, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Same key that PhotoFragment writes when it opens this screen.
            picList = (ArrayList<Photo>) bundle.getSerializable("girlList");
            position = bundle.getInt("position");
            pageSize = bundle.getInt("pageSize");
            haveMore = bundle.getBoolean("haveMore", true);
            params = new RequestUrlParams();
            // getLong returns a primitive that is autoboxed, so shopId is never null here and the
            // parameter is always put, with 0 when the key is absent; albumId below behaves the
            // same way.
            shopId = bundle.getLong("shopId");
            if (shopId != null) {
                params.put("shopId", shopId.longValue());
            }
            albumId = bundle.getLong("albumId");
            if (albumId != null) {
                params.put("albumId", albumId.longValue());
            }
            params.put("pageSize", pageSize);
        }

        adapter = new ImagePagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(adapter);
        // Keeps up to five pages on each side of the current one alive, so nearby photos stay
        // loaded while swiping.
        binding.viewPager.setOffscreenPageLimit(5);
        // Called before the listener is added, so it fires no onPageSelected; the manual call
        // further down fills the counter for the first page.
        binding.viewPager.setCurrentItem(position);

        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Load the next page a few items before reaching the end
                if (position == picList.size() - 1 - 3 && haveMore && !loading) {
                    doGetPicList();
                }
                binding.textView.setText((position + 1) + "/" + picList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        binding.viewPager.addOnPageChangeListener(listener);
        // picList can be null when arguments were missing, and the listener would then throw on
        // size(), so the initial call is skipped.
        if (picList != null) {
            listener.onPageSelected(binding.viewPager.getCurrentItem());
        }
    }

    private void doGetPicList() {
        loading = true;
        // The next page number is the count of pages already held plus one, using ceiling
        // division: 25 photos with pageSize 10 gives (25+9)/10 = 3, so pageNo 4; 20 photos gives
        // 29/10 = 2, so pageNo 3. pageSize must be positive.
        params.put("pageNo", (picList.size() + pageSize - 1) / pageSize + 1);
        HttpHelper.getHelper().httpsAppUserGet("api/alliance/photo/list", HeaderHelper.getHeader(), params,
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onFailed(int errcode) {
                        loading = false;
                    }

                    @Override
                    public void onSuccess(ApiResult result) {
                        loading = false;
                        if (result.getErrcode() == 0) {
                            ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                            if (listResult != null) {
                                // For example, current page 3 of 3 gives false, so no further
                                // loads start.
                                haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();

                                List<Photo> data = JsonUtil.toList(listResult.getData(), Photo.class);
                                if (data != null) {
                                    picList.addAll(data);
                                    // The total has changed, so the counter is rebuilt from the
                                    // current item rather than from a listener call.
                                    binding.textView.setText((binding.viewPager.getCurrentItem() + 1) + "/" + picList.size());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // A null list yields an empty pager instead of an exception.
            return picList == null ? 0 : picList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its own fragment built from the photo at that index; the state
            // adapter may destroy and recreate these as pages leave the offscreen range.
            return PhotoDetailFragment.newInstance(picList.get(position));
        }
    }
}
