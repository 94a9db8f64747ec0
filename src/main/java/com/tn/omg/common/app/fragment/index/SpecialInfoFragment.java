/*
 * Shows the detail screen for one special. The special id comes from the fragment arguments and
 * the saved city supplies coordinates, and getDetail sends both to api/special/detail while a
 * progress dialog is shown. On errcode 0 the data is parsed into a Special, and showInfo fills the
 * title, subtitle, banner image, picture-text list and merchant list from it. Any other errcode,
 * or a failed request, only closes the dialog and leaves the views empty.
 */
package com.tn.omg.common.app.fragment.index;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.promotion.MerchantAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentSpecialInfoBinding;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.index.Special;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.PicAdapterUtil;
import com.tn.omg.common.utils.SPUtil;

public class SpecialInfoFragment extends BaseFragment {
    FragmentSpecialInfoBinding binding;
    private City mCity;
    private Long specialId;
    private RequestUrlParams params;
    private Special special;

    /**
     * The arguments must hold a long under SPECIAL_ID. Bundle.getLong returns 0 when the key is
     * absent, so the request would then ask for id 0.
     */
    public static SpecialInfoFragment newInstance(Bundle bundle){
        SpecialInfoFragment fragment = new SpecialInfoFragment();
        // 设置参数
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_special_info, container, false);
        // initView starts the request, and the response later writes into binding, so binding has
        // to be inflated before this call.
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        specialId = getArguments().getLong("SPECIAL_ID");
        mCity = SPUtil.getObjFromShare("city", City.class);
        params = new RequestUrlParams();
        getDetail();
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
    }

    private void getDetail(){
        // Each coordinate is sent as an empty string when no city is stored or the value is null;
        // otherwise it is sent as its string form, so a longitude of 120.15 becomes "120.15".
        params.put("lng",mCity == null ? "" : mCity.getLongitude() == null ? "" : mCity.getLongitude()+"");
        params.put("lat",mCity == null ? "" : mCity.getLatitude() == null ? "" : mCity.getLatitude()+"");
        params.put("id",specialId.longValue());
        ((BaseActivity)_mActivity).showProgressDialog("请稍候...");
        HttpHelper.getHelper().httpsAppUserGet("api/special/detail", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity)_mActivity).closeProgressDialog();
                // Only errcode 0 fills the views. The dialog is already closed for every code.
                if(result.getErrcode() == 0){
                    special = JsonUtil.toObject(result.getData(), Special.class);
                    showInfo();
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity)_mActivity).closeProgressDialog();
            }
        });
    }

    private void showInfo(){
        binding.tvTitle.setText(special.getTitle());
        binding.tvSubTitle.setText(special.getSubTitle());

        // The banner height is worked out for the full screen width. The container is resized only
        // when that height differs from the screen width; otherwise it keeps the height set by the
        // layout.
        int imgH = PicAdapterUtil.getHeight4Width(special.getImg(),DisplayUtils.getScreenWidth());
        if(imgH != DisplayUtils.getScreenWidth()){
            binding.relativeLayout.getLayoutParams().height = imgH;
        }
        Glide.with(_mActivity).load(special.getImg()).into(binding.imageView);

        binding.introduceLinearLayout.setItIntroduceList(special.getPicTxt());
        MerchantAdapter adapter = new MerchantAdapter(_mActivity,special.getMerchants());
        binding.recyclerviewMerchant.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.recyclerviewMerchant.setAdapter(adapter);
        binding.toolbar.setTitle(special.getTitle());
    }
}
