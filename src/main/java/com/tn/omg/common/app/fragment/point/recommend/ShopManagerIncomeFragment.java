/*
 * Shows the shop manager's income screen: on creation it styles the collapsing toolbar, then
 * fetches income from the app server, and each successful response rebuilds the bound totals, the
 * counts and a clickable list of reward rows. The fetched income object is kept in a field and
 * shared by the list's click handler and onClick, which pass its values into the detail fragments
 * they start. Pull-to-refresh repeats the same fetch, and it is enabled only while the app bar is
 * fully expanded.
 */
package com.tn.omg.common.app.fragment.point.recommend;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.point.PointStatusListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.app.fragment.enums.ShopManagerTypeEnum;
import com.tn.omg.common.databinding.FragmentRecommendIncomeMainBinding;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.point.PointStatus;
import com.tn.omg.common.model.point.shopManager.ShopManagerIncome;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.SPUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShopManagerIncomeFragment extends BaseFragment implements View.OnClickListener {
    FragmentRecommendIncomeMainBinding binding;
    /**
     * Null until the first successful fetch; every reader falls back to zero values while it is
     * null.
     */
    private ShopManagerIncome income;

    /**
     * Backs the reward list adapter and is also read by the item click handler, so its row order
     * must match what the adapter shows.
     */
    List<PointStatus> awardConfigList = new ArrayList<>();
    /**
     * These labels are both the visible row names and the keys the item click handler matches with
     * contains, so renaming one changes where its row navigates.
     */
    public static final String TAG_FIRST_RECOMMEND = "直推奖励";
    public static final String TAG_FIRST_RECOMMEND2 = "接单奖励";
    public static final String TAG_RECOMMEND_BONUS = "推荐奖金";
    public static final String TAG_SECOMD_RECOMMEND = "间推奖励";
    public static final String TAG_RECOMMEND_MERCHANT = "商家收益";
    public static final String TAG_MERCHANT_BONUS = "活动奖金";


    /**
     * Takes no arguments; all data is loaded by the fragment itself after its view is created.
     */
    public static ShopManagerIncomeFragment newInstance() {

        ShopManagerIncomeFragment pointFragment = new ShopManagerIncomeFragment();

        return pointFragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recommend_income_main, container, false);

        // Must run after the binding is inflated, because initView and everything it calls reach
        // views through the binding.
        initView();

        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        toolBarView();
        doGetData();

        // When this stored flag is set, the header image gets a fixed 76dp height; toolBarView
        // reads the same flag to add the status bar height to its collapse trigger.
        if (SPUtil.getBoolean("enterStatusEnable")) {
            binding.imageView.getLayoutParams().height = DisplayUtils.dp2px(76);
        }
        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetData();
            }
        });

        // verticalOffset is 0 when the bar is fully expanded and negative as it collapses, so
        // refresh is allowed only at the top and a downward swipe while collapsed expands the bar
        // instead.
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    binding.swipeRefreshLayout.setEnabled(true);
                } else {
                    binding.swipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }


    private void doGetData() {
        // Both callbacks stop the refresh spinner and close the progress dialog, so a request
        // never leaves either showing.
        HttpHelper.getHelper().httpsAppUserGet("api/recIncome/shopManagerIncome", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                binding.swipeRefreshLayout.setRefreshing(false);
                ((BaseActivity) _mActivity).closeProgressDialog();
                // A nonzero errcode leaves the earlier income and the views as they were.
                if (result.getErrcode() == 0) {
                    income = JsonUtil.toObject(result.getData(), ShopManagerIncome.class);

                    showData();
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * Builds each label in the form prefix, value, unit, so the spans below can enlarge only the
     * value.
     */
    private void showData() {

        String str1;
        String str2;
        String num1;
        String num2;

        // A null income still fills every view, with zero amounts and zero counts.
        if (income == null) {
            str1 = "已绑定0元";
            str2 = "已绑定0元";
            num1 = "已直推0个店长";
            num2 = "已间推0个店长";
        } else {
            str1 = "已绑定" + MyUtils.getBigDecimalVal(income.getDirectBindAmount()) + "元";
            str2 = "已绑定" + MyUtils.getBigDecimalVal(income.getGrantBindAmount()) + "元";

            num1 = "已直推" + income.getDirectCount() + "个店长";
            num2 = "已间推" + income.getGrantCount() + "个店长";
        }

        SpannableString spannableString1 = new SpannableString(str1);
        RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(1.5f);
        // Skips the three-character prefix and the one-character unit; for a 12.5 amount the
        // string has 8 characters, so the span covers indices 3 to 7, which is exactly the number.
        spannableString1.setSpan(sizeSpan1, 3, str1.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.tvAmount1.setText(spannableString1);
        binding.tvNum1.setText(num1);

        SpannableString spannableString2 = new SpannableString(str2);
        RelativeSizeSpan sizeSpan2 = new RelativeSizeSpan(1.5f);
        spannableString2.setSpan(sizeSpan2, 3, str2.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.tvNum2.setText(num2);
        binding.tvAmount2.setText(spannableString2);

        // Cleared first so that a refresh replaces the rows instead of appending a second set.
        awardConfigList.clear();
        // A null income or a null field shows "0" rather than the text "null".
        PointStatus firstStatus = new PointStatus(TAG_FIRST_RECOMMEND, (income == null ? 0 : (income.getDirectRecommendIncome() == null ? 0 : income.getDirectRecommendIncome())) + "");
        firstStatus.setResoueseId(R.drawable.ic_point);
        awardConfigList.add(firstStatus);
        PointStatus status = new PointStatus(TAG_SECOMD_RECOMMEND, (income == null ? 0 : (income.getIndirectRecommendIncome() == null ? 0 : income.getIndirectRecommendIncome())) + "");
        status.setResoueseId(R.drawable.ic_point);
        awardConfigList.add(status);

        boolean hasMerchantPermission = false;
        User user=AppContext.getUser_2();

        // compareTo(...) == 1 means strictly greater than zero, so any one of merchant manager
        // type, a positive merchant amount or a positive merchant recommend income enables the
        // extra row and relabels the first one.
        if ((user.getShopManagerType() != null && user.getShopManagerType() == ShopManagerTypeEnum.MERCHANT.value())
            || (income != null && income.getMerchantAmount() != null&&income.getMerchantAmount().compareTo(BigDecimal.ZERO)==1)
            || (income != null && income.getMerchantRecommendIncome()!=null&&income.getMerchantRecommendIncome().compareTo(BigDecimal.ZERO)==1)) {
            hasMerchantPermission = true;
            // The first row keeps its object but switches label; the click handler checks both
            // labels, so it still opens the level 1 detail.
            firstStatus.setName(TAG_FIRST_RECOMMEND2);
        }

        // Sums five amounts and skips each one that is null; for example 10 + 2.5 with the other
        // three null gives 12.5.
        BigDecimal tuijian = BigDecimal.valueOf(0);
        if (income != null && income.getDirectAmount() != null) {
            tuijian = tuijian.add(income.getDirectAmount());
        }
        if (income != null && income.getInDirectAmount() != null) {
            tuijian = tuijian.add(income.getInDirectAmount());
        }
        if (income != null && income.getSelfDirectTaskAmount() != null) {
            tuijian = tuijian.add(income.getSelfDirectTaskAmount());
        }
        if (income != null && income.getSelfInDirectTaskAmount() != null) {
            tuijian = tuijian.add(income.getSelfInDirectTaskAmount());
        }
        if (income != null && income.getTeamTaskAmount() != null) {
            tuijian = tuijian.add(income.getTeamTaskAmount());
        }
        status = new PointStatus(TAG_RECOMMEND_BONUS, tuijian + "");
        status.setResoueseId(R.drawable.ic_point);
        awardConfigList.add(status);
        // When present, the merchant row is always last, after the direct, indirect and
        // recommend-bonus rows.
        if (hasMerchantPermission) {
            status = new PointStatus(TAG_MERCHANT_BONUS, (income == null ? 0 : (income.getMerchantAmount() == null ? 0 : income.getMerchantAmount())) + "");
            status.setResoueseId(R.drawable.ic_point);
            awardConfigList.add(status);
        }

        // A new adapter is attached on each load, so the list shows the freshly rebuilt rows.
        PointStatusListAdapter adapter = new PointStatusListAdapter(_mActivity, awardConfigList);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PointStatus status = awardConfigList.get(position);
                // Matching uses contains on the label, and the first branch that matches wins, so
                // the order of these checks matters if one label ever contains another.
                if (status.getName().contains(TAG_FIRST_RECOMMEND) || status.getName().contains(TAG_FIRST_RECOMMEND2)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("level", 1);
                    start(FirstRecommendMainFragment.newInstance(bundle));
                } else if (status.getName().contains(TAG_SECOMD_RECOMMEND)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("level", 2);
                    start(FirstRecommendMainFragment.newInstance(bundle));
                } else if (status.getName().contains(TAG_RECOMMEND_BONUS)) {
                    Bundle bundle = new Bundle();
                    // Hands the whole income object to the bonus screen under the "balance" key,
                    // not just a single total.
                    bundle.putSerializable("balance", income);
                    start(RecommendBonusFragment.newInstance(bundle));
                } else if(status.getName().contains(TAG_RECOMMEND_MERCHANT)){
                    Bundle bundle = new Bundle();
                    bundle.putInt("level", 4);
                    start(FirstRecommendMainFragment.newInstance(bundle));
                } else if (status.getName().contains(TAG_MERCHANT_BONUS)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("typeId", 3);
                    // Passes the merchant amount as a string, with "0" used when income or the
                    // amount is missing.
                    bundle.putString("point", income == null ? "0" : ((income.getMerchantAmount() == null ? 0 : income.getMerchantAmount()) + ""));
                    bundle.putInt("record", income == null ? 0 : income.getMerchantAmountPersonNum());
                    start(RecommendBonusMonthFragment.newInstance(bundle));
                }
            }
        });

        // The point section becomes visible only after a successful load has filled it.
        binding.llPoint.setVisibility(View.VISIBLE);

        // These click listeners are set here, so the two bound-amount rows do nothing until the
        // first successful fetch.
        binding.rlDirect.setOnClickListener(this);
        binding.rlGrant.setOnClickListener(this);

    }


    /**
     * Switches the title, the rules text and the back icon between a white expanded style and a
     * dark collapsed style as the bar scrolls.
     */
    private void toolBarView() {

        //可滑动距离
        int bannerViewHeight = DisplayUtils.dp2px(120);
        //toolBar高度
        int toolBarHeight = DisplayUtils.dp2px(56);
        //toolBar是否折叠
        int scrimVisibleHeightTrigger = (SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0) + toolBarHeight + 50;
        // Starts in the expanded style, with selected false marking the white state.
        binding.tvTitle.setText("店长收益");
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);

        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // tvTitle.isSelected serves as the collapsed-state flag, so colors and icon change
                // only when the state flips and not on every offset callback. At density 1 with no
                // status bar, the trigger is 56 + 50 = 106, so the dark style applies once 120 +
                // offset falls below 106, meaning offset below -14. It goes back to white once the
                // offset rises above -14, and exactly -14 changes nothing.
                if (binding.tvTitle.isSelected() && scrimVisibleHeightTrigger < bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if (!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger > bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                }
            }
        });

        // Back and rules clicks are set up here, so they work before any data arrives.
        binding.imgRight.setOnClickListener(this);
        binding.textView7.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_right) {
            pop();
        } else if (v.getId() == R.id.rl_direct) {
            Bundle bundle = new Bundle();
            bundle.putInt("typeId", 1);
            // Sends the direct bound amount as the displayed point value, with typeId 1, while the
            // grant branch below uses typeId 2.
            bundle.putString("point", income == null ? "0" : ((income.getDirectBindAmount() == null ? 0 : income.getDirectBindAmount()) + ""));
            start(BindIncomeMonthFragment.newInstance(bundle));

        } else if (v.getId() == R.id.rl_grant) {
            Bundle bundle = new Bundle();
            bundle.putInt("typeId", 2);
            bundle.putString("point", income == null ? "0" : ((income.getGrantBindAmount() == null ? 0 : income.getGrantBindAmount()) + ""));
            start(BindIncomeMonthFragment.newInstance(bundle));
        }
        else if (v.getId() == R.id.textView7) {
            toRules();
        }
    }

    /**
     * Builds the page descriptor from the shop manager rule entry, turns its id into a string, and
     * opens it in a web view fragment with nextFragment instead of start.
     */
    private void toRules() {
        Bundle bundle = new Bundle();
        WebPageType type = new WebPageType();
        type.setTitle(WebViewPageType.SHOP_MANAGER_RULE.title);
        type.setId(WebViewPageType.SHOP_MANAGER_RULE.id + "");
        bundle.putSerializable("webPageType", type);
        nextFragment(WebViewFragment.newInstance(bundle));
    }
}
