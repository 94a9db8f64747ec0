/*
 * Builds a swipeable guide screen from a list of images fetched from the server, with one page and
 * one indicator dot per image. onCreateView calls initViews, which reads the jump type from the
 * arguments and then calls doGetData; a successful non-empty response goes to showData, which
 * fills viewList and tipList in the same order and attaches the pager adapter. onPageSelected
 * keeps the dots and the enter button in step with the current page. The jump type decides whether
 * a back button or an enter button is shown, and intoMainView uses it to pick the next screen.
 */
package com.tn.omg.common.app.fragment.setting;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.viewpager.PageAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.MainFragment;
import com.tn.omg.common.app.fragment.SelectCityFragment;
import com.tn.omg.common.databinding.FragmentGuideBinding;
import com.tn.omg.common.model.promotion.TypeModel;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.T;
import com.tn.omg.common.utils.VersionHelper;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener
{
    FragmentGuideBinding binding;
    /**
     * One inflated page per fetched image, in response order; index i here belongs to the same
     * image as index i in tipList, so a pager position also indexes the dot list.
     */
    List<View> viewList = new ArrayList<>();
    List<TypeModel> imgs;
    /**
     * Indicator dots added to binding.linear; only the dot at the current page position is
     * enabled.
     */
    List<View> tipList = new ArrayList<>();
    /**
     * Read from the arguments: 3 shows the back button and never shows the enter button, 1 makes
     * intoMainView open MainFragment, and any other value leads to SelectCityFragment.
     */
    private int jumpType;

    /**
     * Stores the jump type under "navigation_jump_type", the key initViews reads back, so the
     * fragment should be built through this method.
     */
    public static GuideFragment newInstance(int jumpType)
    {
        Bundle args = new Bundle();
        args.putInt("navigation_jump_type", jumpType);
        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_guide, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews()
    {
        jumpType = getArguments().getInt("navigation_jump_type");
        if (jumpType == 3)
        {
            binding.imgBack.setVisibility(View.VISIBLE);
            binding.imgBack.setOnClickListener(this);
        }
        else
        {
            binding.imgBack.setVisibility(View.GONE);
        }
        // The request starts as soon as the view is inflated, so the pages and dots only appear
        // later, in the network callback.
        doGetData();
    }

    @Override
    public void onClick(View view)
    {
        if (view == binding.imgBack)
        {
            _mActivity.onBackPressed();
        }
        else if (view == binding.textView)
        {
            intoMainView();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    /**
     * Disables every dot and then enables the selected one. For three images, selecting position 2
     * equals viewList.size() - 1, so the enter button appears unless jumpType is 3; on positions 0
     * and 1 it is hidden.
     */
    @Override
    public void onPageSelected(int position)
    {
        for (View view : tipList)
        {
            view.setEnabled(false);
        }
        tipList.get(position).setEnabled(true);
        if (position == viewList.size() - 1)
        {
            if (jumpType == 3)
            {
                binding.textView.setVisibility(View.GONE);
            }
            else
            {
                binding.textView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            binding.textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    private void doGetData()
    {
        // Both callbacks cast the host to BaseActivity to close its progress dialog. A failure or
        // a non-zero errcode leaves the screen with no pages.
        HttpHelper.getHelper().httpsAppUserGet("api/public/listForViewpager", HeaderHelper.getHeader(), new ObjectHttpResponseHandler()
        {
            @Override
            public void onSuccess(ApiResult result)
            {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0)
                {
                    imgs = JsonUtil.toList(result.getData(), TypeModel.class);
                    // With no images there is nothing to page through: jumpType 3 leaves the
                    // screen, and any other jump type goes straight on to the next screen.
                    if (imgs == null || imgs.size() == 0)
                    {
                        if (jumpType == 3)
                        {
                            T.l("暂无数据");
                            // Posting on the view's queue runs pop() 100 ms later, after the
                            // network callback has returned, rather than inside it.
                            binding.textView.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    pop();
                                }
                            }, 100);
                        }
                        else
                        {
                            intoMainView();
                        }
                        return;
                    }
                    showData();
                }
            }

            @Override
            public void onFailed(int statusCode)
            {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    private void intoMainView()
    {
        // The flag key ends with the current version code, so with version code 12 it is
        // "isOpenAgain12", and a new version starts with the flag unset.
        SPUtil.saveBoolean("isOpenAgain" + VersionHelper.getVersionCode(_mActivity), true);
        if (jumpType == 1)
        {
            startWithPop(MainFragment.newInstance());
            return;
        }

        // Reached for every jump type except 1, for example from the catch block in showData.
        startWithPop(SelectCityFragment.newInstance(null));
    }

    private void showData()
    {
        try
        {
            for (TypeModel imgUser : imgs)
            {
                View view = LayoutInflater.from(_mActivity).inflate(R.layout.fragment_welcome, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                // Glide is only called on the main thread while the fragment is attached;
                // otherwise the page is still added, without an image. The application context
                // ties the load to the app rather than to this fragment.
                if (Util.isOnMainThread() && _mActivity != null && getActivity() != null)
                {
                    Glide.with(getActivity().getApplicationContext()).load(imgUser.getIcon()).into(imageView);
                }
                viewList.add(view);
                View tip = new View(_mActivity);
                // Each dot is 6 dp square; setMargins takes pixels, so the 8-pixel horizontal gap
                // changes in size with screen density.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dp2px(6.0F), DisplayUtils.dp2px(6.0F));
                lp.setMargins(8, 0, 8, 0);
                tip.setLayoutParams(lp);
                tip.setBackgroundResource(R.drawable.bg_tip);
                tip.setEnabled(false);
                tipList.add(tip);
                binding.linear.addView(tip);
            }
            // Every dot starts disabled, so the first dot is enabled here to match the first page
            // the pager shows.
            tipList.get(0).setEnabled(true);
            binding.viewpager.addOnPageChangeListener(this);
            PageAdapter pageAdapter = new PageAdapter(viewList);
            binding.viewpager.setAdapter(pageAdapter);
            // The enter button only gets its click handler once the pages exist.
            binding.textView.setOnClickListener(this);
        }
        catch (Exception e)
        {
            // Any exception while building the pages skips the guide and moves on to the next
            // screen.
            intoMainView();
        }
    }
}
