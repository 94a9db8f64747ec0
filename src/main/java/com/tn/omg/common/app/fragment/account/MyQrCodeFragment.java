/*
 * Shows the user's ID, recommend-code image and recommend count, and routes taps to sharing, the
 * recommend list, member upgrade or the guide. The user is read from AppContext when the view is
 * built and again on each MemberLevelChangeEvent. That event also fetches recommendation reward
 * settings over HTTP, splits them into four rate strings by member level and business type, and
 * re-renders. EventBus registration in initView is paired with the unregister in onDestroyView.
 */
package com.tn.omg.common.app.fragment.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.index.NewbieGuideClassifyMainFragment;
import com.tn.omg.common.app.fragment.member.MemberApplyFragment;
import com.tn.omg.common.databinding.FragmentMyqrcodeBinding;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.member.MemberLevelChangeEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.point.RecIncomeInfo;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.ShareDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyQrCodeFragment extends BaseFragment implements View.OnClickListener {
    FragmentMyqrcodeBinding binding;
    /**
     * Snapshot from AppContext.getUser_2(), replaced only on a member-level change; setInfo reads
     * it, so it must be set before setInfo runs.
     */
    private User user;
    public static MyQrCodeFragment newInstance() {
        MyQrCodeFragment fragment = new MyQrCodeFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_myqrcode, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        EventBus.getDefault().register(this);
        user = AppContext.getUser_2();
        // Every "TN" in the uid is removed, so "TN123" shows as "ID:123".
        binding.tvUid.setText("ID:" + user.getUid().replace("TN",""));
        L.d("推广码地址：" + user.getQrCode());
        // Glide loads the image asynchronously, tied to the activity, and shows the error drawable
        // if the load fails.
        Glide.with(_mActivity).load(user.getQrCode()).error(R.drawable.bg_snatch_record).into(binding.imageView);

        // On first display only the cached recommend count is rendered; reward settings are
        // fetched only after a level change.
        setInfo();
        binding.imageView.setOnClickListener(this);
        binding.btnRecommedNum.setOnClickListener(this);
        binding.btnRecommed.setOnClickListener(this);
        binding.imgBack.setOnClickListener(this);
        binding.btnUpdate.setOnClickListener(this);
        binding.rlSc.setOnClickListener(this);
        binding.rlTn.setOnClickListener(this);

    }



/**
 * Reward rates: the "Fir" fields hold bizType 1 and the "Sec" fields bizType 2. Shopkeeper fields
 * take memberLevel 2, and store fields take level 3 or higher. Only getRecIncomeInfo writes them.
 */
private String shopkeeperFirIncome, shopkeeperSecIncome;
    private String storeFirIncome, storeSecIncom;
    /**
     * 获取推荐收益设置
     */
    private void getRecIncomeInfo() {
        // A failed request, a non-zero errcode, or a null or empty list all leave the fields
        // unchanged and skip setInfo.
        HttpHelper.getHelper().httpsAppUserGet("api/recIncome/listRecSetting", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onFailed(int status) {

            }

            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    allRecIncomeInfoList = JsonUtil.toList(result.getData(), RecIncomeInfo.class);
                    if (allRecIncomeInfoList != null && allRecIncomeInfoList.size() > 0) {
                        for (RecIncomeInfo obj : allRecIncomeInfoList) {
                            int bizType = obj.getBizType();
                            int memberLevel = obj.getMemberLevel();
                            // Entries with other levels (such as 1) or other bizTypes are skipped.
                            // When levels 3 and 4 both carry bizType 1, whichever comes later in
                            // the list sets storeFirIncome.
                            if (2 == memberLevel) {
                                if (bizType == 1) {
                                    shopkeeperFirIncome = MyUtils.getBigDecimalVal(obj.getRewardRate()) ;
                                } else if (bizType == 2) {
                                    shopkeeperSecIncome = "" + MyUtils.getBigDecimalVal(obj.getRewardRate());
                                }
                            } else if (memberLevel >= 3) {
                                if (bizType == 1) {
                                    storeFirIncome =  "" + MyUtils.getBigDecimalVal(obj.getRewardRate());
                                } else if (bizType == 2) {
                                    storeSecIncom = "" + MyUtils.getBigDecimalVal(obj.getRewardRate());
                                }
                            }

                        }

                        // Called once, after the whole list is processed, rather than once per
                        // entry.
                        setInfo();
                    }
                }
            }
        });

    }

    private void setInfo() {
        // The count is inserted into the format string, then wrapped in <u> tags, which
        // Html.fromHtml turns into underlined text.
        binding.btnRecommedNum.setText(Html.fromHtml("<u>" + String.format(AppContext.getContext().getString(R.string.myqrcode_btn_text), "" + user.getRecommendNum()) + "</u>"));

    }



    @Override
    public void onClick(View v) {
        // Dispatches on view references rather than ids. The recommend button and the code image
        // both open the share dialog, whose link ends with the user's uid.
        if (v == binding.btnRecommed) {
            share();
        }
        else if (v == binding.btnRecommedNum) {
            start(RecommentUserListFragment.newInstance(null));
        } else if (v == binding.imageView) {
            share();
        } else if (v == binding.imgBack) {
            pop();
        } else if (v == binding.btnUpdate) {
            Bundle bundle = new Bundle();
            bundle.putInt("mainJumpType", 3);
            start(MemberApplyFragment.newInstance(bundle));
        } else if (v == binding.rlSc || v == binding.rlTn) {
            Bundle bundle = new Bundle();
            bundle.putInt("NEWGUIDE_ID",0);
            EventBus.getDefault().post(new StartFragmentEvent(NewbieGuideClassifyMainFragment.newInstance(bundle)));
        }
    }

    /**
     * Starts empty and is replaced on each successful fetch; it is checked for null after parsing.
     */
    private List<RecIncomeInfo> allRecIncomeInfoList = new ArrayList<>();
    /**
     * 弹出分享框
     */
    private void share() {
        (new ShareDialogUtils(_mActivity)).showShareDialog(AppContext.getContext().getString(R.string.share_tip),
                AppContext.getContext().getString(R.string.share_tip),
                0, "http://img.example/Public/Images/logo.png",
                Urls.HEAD_URL_H5 + "#/user/register/recommendUserUid/" + user.getUid());
    }
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    /**
     * 会员等级变更事件处理
     */
    @Subscribe
    public void onMemberLevelChangeEvent(MemberLevelChangeEvent event){
        // The user must be reread before fetching, because setInfo, run after a successful fetch,
        // renders the recommend count from this field.
        user = AppContext.getUser_2();
        getRecIncomeInfo();
    }


}
