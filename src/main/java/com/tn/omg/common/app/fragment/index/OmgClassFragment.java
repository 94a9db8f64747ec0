/*
 * Loads the full list of guides for the app and shows each one as a page in a swipeable pager with
 * a tab strip. initView sets the toolbar and starts the request. On success the reply builds a
 * pager adapter over the returned list, opens the page whose index came in the arguments and links
 * the tabs to the pager. A failed request leaves the pager empty.
 */
package com.tn.omg.common.app.fragment.index;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.index.OmgClassMainAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentNewbieGuideBinding;
import com.tn.omg.common.model.index.NewbieGuide;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;

import java.util.List;

/**
 *
 * 天呐课堂
 */

public class OmgClassFragment extends BaseFragment {
    FragmentNewbieGuideBinding binding;
    private List<NewbieGuide> newbieGuides;
    /**
     * Index of the pager page to open first, read as an int from the arguments under NEWGUIDE_ID.
     */
    private int currentId;

    public static OmgClassFragment newInstance(Bundle args) {

        OmgClassFragment fragment = new OmgClassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_newbie_guide, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {

        currentId = getArguments().getInt("NEWGUIDE_ID");
        binding.toolbar.setTitle("天呐课堂");
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        doGetNewGiudes();
    }

    private void doGetNewGiudes() {

        HttpHelper.getHelper().httpsAppUserGet(String.format("api/newbie/guide/list?sysName=%s", "app"), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {

                // isAdded keeps a reply that arrives after this fragment has left its activity
                // from touching getChildFragmentManager and the views.
                if (result.getErrcode() == 0 && isAdded()) {
                    newbieGuides = JsonUtil.toList(result.getData(), NewbieGuide.class);
                    // The adapter uses the child fragment manager, so its pages belong to this
                    // fragment.
                    OmgClassMainAdapter albumAdapter = new OmgClassMainAdapter(getChildFragmentManager(), newbieGuides);
                    binding.viewPager.setAdapter(albumAdapter);

                    // The page is selected before the tabs are linked, so the strip starts on that
                    // same page; an index past the end is clamped by ViewPager.
                    binding.viewPager.setCurrentItem(currentId);

                    binding.tab.setupWithViewPager(binding.viewPager);
                    binding.tab.setTabMode(TabLayout.MODE_SCROLLABLE);
                    binding.tab.setTabMode(TabLayout.MODE_FIXED);

                }
            }

            @Override
            public void onFailed(int status) {

            }
        });
    }

}
