/*
 * Full-screen pager over a list of pictures passed in the arguments, with one ImageDetailFragment2
 * page per item and a position counter. The starting list, index, page size and city come from the
 * Bundle. When the user lands four pages before the end and more pages exist, doGetPicList fetches
 * the next server page. It appends the results to the same list the adapter reads, then refreshes
 * the adapter and the counter. The loading flag keeps a second request from starting while one is
 * in flight.
 */
package com.tn.omg.common.app.fragment;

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
import com.tn.omg.common.databinding.FragmentImageBrowseBinding;
import com.tn.omg.common.model.Girl;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览Fragment
 */
public class ImageBrowseFragment extends BaseFragment {
    FragmentImageBrowseBinding binding;
    ImagePagerAdapter adapter;
    private ArrayList<Girl> picList;
    /**
     * Starts from the "haveMore" argument, default true, and is recomputed from each response.
     */
    boolean haveMore;
    private int position;
    RequestUrlParams params;
    private int pageSize;
    /**
     * True from when a request is sent until its success or failure callback runs.
     */
    private boolean loading;

    public static ImageBrowseFragment newInstance(Bundle args) {
        ImageBrowseFragment fragment = new ImageBrowseFragment();
        fragment.setArguments(args);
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
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The pager and the fetch share this one list object, so appending to it grows the
            // pager.
            picList = (ArrayList<Girl>) arguments.getSerializable("girlList");
            position = arguments.getInt("position");
            haveMore = arguments.getBoolean("haveMore", true);
            params = new RequestUrlParams();
            // Defaults apply when the keys are missing: 10 items per page and city id 1.
            pageSize = arguments.getInt("pageSize", 10);
            params.put("pageSize", pageSize);
            params.put("cityId", arguments.getLong("cityId",1));
        }
        adapter = new ImagePagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(adapter);
        // Keeps up to five pages on each side of the current one alive, so nearby images stay
        // loaded while swiping.
        binding.viewPager.setOffscreenPageLimit(5);
        binding.viewPager.setCurrentItem(position);
        binding.textView.setText((binding.viewPager.getCurrentItem() + 1) + "/" + adapter.getCount());
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Fires only when the user lands exactly on that index. With 10 pictures,
                // selecting index 6 starts a fetch, but jumping past it does not.
                if (position == picList.size() - 4) {
                    if (haveMore && !loading) {
                        doGetPicList();
                    }
                }
                binding.textView.setText((position + 1) + "/" + picList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void doGetPicList() {
        loading = true;
        // Next page number from the count already held, with a partial page rounded up. 10 items
        // with pageSize 10 give 19/10+1 = 2; 15 items give 24/10+1 = 3.
        params.put("pageNo", (picList.size() + pageSize - 1) / pageSize + 1);
        HttpHelper.getHelper().get("ivPaging@OmgGirlAction.action", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                loading = false;
                if (result.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (listResult != null) {
                        // Further fetches stop once the returned page is the last one.
                        haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                        List<Girl> list = JsonUtil.toList(listResult.getData(), Girl.class);
                        if (list != null) {
                            picList.addAll(list);
                            binding.textView.setText((binding.viewPager.getCurrentItem() + 1) + "/" + picList.size());
                            // Makes the pager pick up the new count so the appended pictures can
                            // be swiped to.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailed(int status) {
                // Only clears the flag, so a later landing on the trigger index can retry.
                loading = false;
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
            // A missing list gives an empty pager.
            return picList == null ? 0 : picList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return ImageDetailFragment2.newInstance(picList.get(position));
        }
    }


}
