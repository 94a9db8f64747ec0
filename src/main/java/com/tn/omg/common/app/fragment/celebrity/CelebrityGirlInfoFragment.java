/*
 * Shows a detail page for one Girl passed in the fragment arguments. onCreateView inflates the
 * binding, then initViews fills in the toolbar, a 200x200 head picture loaded with Glide, the name
 * and an embedded web page for that girl's id; the root is then wrapped for swipe-back. initViews
 * must run after inflation because every step writes into binding.
 */
package com.tn.omg.common.app.fragment.celebrity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentCelebrityGirlInfoBinding;
import com.tn.omg.common.model.Girl;
import com.tn.omg.common.net.Urls;

public class CelebrityGirlInfoFragment extends BaseFragment {



    public static CelebrityGirlInfoFragment newInstance(Bundle args) {

        CelebrityGirlInfoFragment fragment = new CelebrityGirlInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    FragmentCelebrityGirlInfoBinding binding;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_celebrity_girl_info,container,false);

        initViews();

        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {

        // The arguments must hold a Girl under "girl"; every following line dereferences it
        // without a null check.
        girl = (Girl) getArguments().getSerializable("girl");

        binding.toolbar.setTitle(girl.getName());
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });


        Glide.with(_mActivity)
                .load(girl.getHeadpic())
                .error(R.drawable.ic_no_login)
                .override(200,200)
                .into(binding.imageView);

        binding.tvName.setText(girl.getName());
        // The page URL is HEAD_URL plus a fixed action path whose id query takes girl.getId(), so
        // id 42 ends the URL with ?id=42.
        binding.webView.loadUrl(String.format(Urls.HEAD_URL + "introduce@OmgGirlAction.action?id=%s", girl.getId()));


    }

    private Girl girl;
}
