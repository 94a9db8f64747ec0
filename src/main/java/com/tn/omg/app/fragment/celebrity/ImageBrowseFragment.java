/*
 * Pages through a list of Girl items, one ImageDetailFragment2 per item, starting at a given
 * position and showing a current/total counter. When the user lands five pages from the end and
 * more pages exist, it asks the server for the next page and appends the result to the same list
 * the adapter reads. The page number lives in requestParams: it is incremented before each request
 * and decremented again when the request fails or returns an error code.
 */
package com.tn.omg.app.fragment.celebrity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.fragment.ImageDetailFragment2;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.model.celebrity.Girl;
import com.tn.omg.net.ApiListResult;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.RequestParams;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowseFragment extends XXXFragment {

    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.textView)
    TextView textView;

    /**
     * Shared by the adapter and loadMore; new items are appended to this list in place.
     */
    private ArrayList<Girl> girls;//图片集合
    private int position;//当前页面
    ImageBrowsePagerAdapter pagerAdapter;
    /**
     * Defaults to true when the argument is absent and is recomputed from each page response.
     */
    boolean hasMore;//是否更多
    RequestParams requestParams;

    public ImageBrowseFragment() {
        super(R.layout.fragment_image_browse);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            girls = (ArrayList<Girl>) bundle.getSerializable("girlList");
            position = bundle.getInt("position");
            hasMore = bundle.getBoolean("haveMore", true);
            requestParams = new RequestParams();
            requestParams.put("pageSize", bundle.getInt("pageSize", 15));
            // The default page number is the count of 15-item pages the list already covers,
            // rounded up. With 20 items it is (20+14)/15 = 2, so the first loadMore asks for page
            // 3. The list argument must not be null here.
            int pageNo = bundle.getInt("pageNo", (girls.size() + 15 - 1) / 15);
            requestParams.put("pageNo", pageNo);
            // cityId defaults to 1 when the argument is absent.
            requestParams.put("cityId", bundle.getLong("cityId", 1L));
        }
    }

    @Override
    public void updateView() {
        pagerAdapter = new ImageBrowsePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps five pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setCurrentItem(position);
        textView.setText((viewPager.getCurrentItem() + 1) + "/" + pagerAdapter.getCount());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires only on the page exactly five from the end: with 20 items, that is
                // position 15. After new items are appended, the trigger point moves with the list
                // size.
                if (position == girls.size() - 5 && hasMore) loadMore();
                textView.setText((position + 1) + "/" + girls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                LogUtils.debug("setOnLongClickListener");
                return false;
            }
        });

        viewPager.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogUtils.debug("onClick");
            }
        });
    }

    private void loadMore() {
        // 加载更多
        requestParams.put("pageNo", Integer.parseInt(requestParams.getParams().get("pageNo")) + 1);
        ApiClient.getInstance().request("ivPaging@OmgGirlAction.action", AppContext.getToken(), requestParams,
                new ApiCallback() {

                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            ApiListResult ar = JsonUtils.parseObject(result.getData(), ApiListResult.class);
                            if (ar != null) {
                                // Works out whether more pages exist: page 3 of 5 keeps hasMore
                                // true, and page 5 of 5 turns it off.
                                hasMore = ar.getCurrentPageNo() < ar.getTotalPageCount();
                                List<Girl> list = JsonUtils.parseArray(ar.getData(),
                                        Girl.class);
                                if (list != null) {
                                    girls.addAll(list);
                                    textView.setText((viewPager.getCurrentItem() + 1) + "/" + girls.size());
                                    // The adapter reads girls directly, so notifyDataSetChanged is
                                    // enough to extend the page count.
                                    pagerAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {

                            // 页数退回
                            requestParams.put("pageNo",
                                    Integer.parseInt(requestParams.getParams().get("pageNo")) - 1);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // 页数退回
                        requestParams.put("pageNo", Integer.parseInt(requestParams.getParams().get("pageNo")) - 1);
                    }
                });
    }

    /**
     * Creates a fresh detail fragment for each position from the shared list. A null list gives
     * zero pages.
     */
    private class ImageBrowsePagerAdapter extends FragmentStatePagerAdapter {

        public ImageBrowsePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return girls == null ? 0 : girls.size();
        }

        @Override
        public Fragment getItem(int position) {
            return ImageDetailFragment2.newInstance(girls.get(position));
        }

    }

}
