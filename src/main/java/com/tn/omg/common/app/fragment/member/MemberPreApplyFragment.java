/*
 * Shows the member application intro screen: when the view is created it registers for events,
 * shows a progress dialog and fetches the pre-apply data, then fills the notes for levels 2 and 3
 * and reveals the content. Two buttons open MemberApplyFragment with "mainJumpType" 2 or 3, and
 * the right image or the back key pops this fragment. A collapsing app bar listener swaps the
 * title color and back icon as the banner scrolls away. When PaySuccessViewCloseEvent arrives,
 * this screen pops itself shortly afterwards, so it closes along with a finished payment screen.
 */
package com.tn.omg.common.app.fragment.member;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentMemberPreapplyBinding;
import com.tn.omg.common.event.PaySuccessViewCloseEvent;
import com.tn.omg.common.model.member.ApplayPrivilegeMemberBody;
import com.tn.omg.common.model.member.UserAudit;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MemberPreApplyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView; every later method and callback reaches the views through it.
     */
    FragmentMemberPreapplyBinding binding;
    private List<ApplayPrivilegeMemberBody> memberBodys;
    private UserAudit userAudit;
    private int type;
    private boolean paySuccessClose = false;

    public static MemberPreApplyFragment newInstance(Bundle bundle) {
        MemberPreApplyFragment fragment = new MemberPreApplyFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_member_preapply,
                                          container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Paired with the unregister in onDestroyView, so each created view registers exactly
        // once.
        EventBus.getDefault().register(this);
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        // The request runs through the shared HttpHelper, and both its success and failure
        // callbacks close the dialog shown just above.
        getMemberApplayInfo();
        binding.button1.setOnClickListener(this);
        binding.button2.setOnClickListener(this);
        binding.imgRight.setOnClickListener(this);
        // The same preference flag also makes toolBarView add the status bar height to its scroll
        // threshold. When the flag is set, the banner image changes and textView1 and title get
        // top margins of 16 dp and 48 dp.
        if (SPUtil.getBoolean("enterStatusEnable")) {
            binding.imageView.setImageResource(R.drawable.bg_member_apply2);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.textView1
                    .getLayoutParams();
            lp.setMargins(DisplayUtils.dp2px(0), DisplayUtils.dp2px(16), DisplayUtils.dp2px(0), 0);
            binding.textView1.setLayoutParams(lp);
            FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) binding.title
                    .getLayoutParams();
            lp1.setMargins(DisplayUtils.dp2px(0), DisplayUtils.dp2px(48), DisplayUtils.dp2px(0), 0);
            binding.title.setLayoutParams(lp1);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true marks the back press as handled, so only goBack acts on it.
        goBack();
        return true;
    }

    private void goBack() {
        pop();
    }

    private void getMemberApplayInfo() {
        HttpHelper.getHelper().httpsAppUserGet("api/member/preApply",
                                               HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        // Content is revealed only for errcode 0 with a non-empty list; any other
                        // code, an empty list or a failed request just closes the dialog and
                        // leaves swipeRefreshLayout hidden.
                        if (result.getErrcode() == 0) {
                            memberBodys = JsonUtil
                                    .toList(result.getData(), ApplayPrivilegeMemberBody.class);
                            if (memberBodys != null && memberBodys.size() > 0) {
                                showInfo();
                            }

                        } else if (result.getErrcode() == 208809) {

                        }

                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });

    }

    /**
     * Levels other than 2 and 3 are skipped. If two bodies share a level, the later one overwrites
     * the earlier one's text.
     */
    private void showInfo() {
        toolBarView();
        binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
        for (ApplayPrivilegeMemberBody body : memberBodys) {
            if (body.getMemberLevel() == 2) {
                binding.tvDiamondNoteTitle.setText("会员说明");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < body.getPurchaseNotes().size(); i++) {

                    // Notes are numbered from 1: contents "A" and "B" build "1. A\n2. B\n", and
                    // the trim() below drops the trailing newline.
                    sb.append(i + 1).append(". ").append(
                            body.getPurchaseNotes().get(i).getContent()).append("\n");
                }
                binding.tvPurchaseNotesDiamond.setText(sb.toString().trim());
            } else if (body.getMemberLevel() == 3) {
                binding.tvGoldNoteTitle.setText("店长说明");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < body.getPurchaseNotes().size(); i++) {

                    sb.append(i + 1).append(". ").append(
                            body.getPurchaseNotes().get(i).getContent()).append("\n");
                }
                binding.tvPurchaseNotesPlatinum.setText(sb.toString().trim());
            }
        }
    }

    private void toolBarView() {
        // bannerViewHeight is the expanded banner height. bannerViewHeight + verticalOffset is how
        // much of it is still visible, because verticalOffset is 0 when fully expanded and turns
        // negative while collapsing.
        int bannerViewHeight = DisplayUtils.dp2px(180);
        int tabHeight = DisplayUtils.dp2px(56);
        int statusheight = 0;
        if (SPUtil.getBoolean("enterStatusEnable")) {
            statusheight = DisplayUtils.getStatusHeight();
        }
        // The 50 is added without the dp conversion used for the other terms. With a banner of 540
        // and a trigger of 218, the title turns dark once verticalOffset goes below -322 and turns
        // white again above it.
        int scrimVisibleHeightTrigger = statusheight + tabHeight + 50;

        binding.tvTitle.setText("会员申请");
        // The selected state records which look the toolbar has now, so the listener changes
        // resources only when crossing the threshold, not on every offset callback.
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // When the two values are exactly equal, neither branch runs and the current look
                // is kept.
                if (binding.tvTitle.isSelected() && scrimVisibleHeightTrigger <
                        bannerViewHeight + verticalOffset) {
                    //滑动布局使Toolbar处于完全显示状态
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle
                            .setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if (!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger >
                        bannerViewHeight + verticalOffset) {
                    //滑动布局使Toolbar处于被隐藏状态
                    binding.tvTitle.setTextColor(
                            ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                }
            }
        });

        binding.imgRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        if (view == binding.button1) {
            // The value passed is level 2 or 3, the same level numbers showInfo uses to fill the
            // two note blocks.
            bundle.putInt("mainJumpType", 2);
            start(MemberApplyFragment.newInstance(bundle));

        } else if (view == binding.button2) {
            bundle.putInt("mainJumpType", 3);
            start(MemberApplyFragment.newInstance(bundle));
        } else if (view == binding.imgRight) {
            goBack();
        }
    }

    /**
     * PaySuccessFragment.goBack posts this event and pops itself after 1 ms. The 20 ms delay here
     * lets the payment screen leave first, and MyPrivilegesFragment follows at 150 ms.
     */
    @Subscribe
    public void PaySuccessViewCloseEvent(PaySuccessViewCloseEvent e) {
        paySuccessClose = true;
        binding.button1.postDelayed(new Runnable() {
            @Override
            public void run() {
                pop();
            }
        }, 20);

    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops any close event from reaching this fragment after its
        // view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
