/*
 * Shows dish comments for one merchant store beneath a rating summary. initView wires
 * pull-to-refresh and an auto-loading comment list, shows a progress dialog and starts the first
 * page load; commentView then fills the summary from the Merchant argument. Each doGetCommtent
 * call builds a fresh request filtered by store and the DISHES business type and fetches the page
 * from api/order/comment/queryPage. Its callbacks reset the spinners and replace or extend the
 * shared comments list the adapter renders.
 */
package com.tn.omg.common.app.fragment.comment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.comment.CommentRecyclerAdapter;
import com.tn.omg.common.app.adapter.comment.CommentStarAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.constants.Constants;
import com.tn.omg.common.databinding.FragmentDishesCommentBinding;
import com.tn.omg.common.model.comment.Comment;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DishesCommentFragment extends BaseFragment {

    FragmentDishesCommentBinding binding;

    public static DishesCommentFragment newInstance(Bundle bundle) {
        DishesCommentFragment dishesCommentFragment = new DishesCommentFragment();
        dishesCommentFragment.setArguments(bundle);
        return dishesCommentFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dishes_comment,container,false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private long merchantId;
    private Merchant merchant;
    /**
     * merchantId reads as 0 when absent. The merchant must be present because commentView
     * dereferences it.
     */
    private void initView() {

        merchantId = getArguments().getLong("merchantId");
        merchant = (Merchant) getArguments().getSerializable("merchant");

        binding.swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetCommtent(false);
            }
        });


        // The adapter is bound to the shared comments list before any request, so responses only
        // need to change that list and notify.
        adapter = new CommentRecyclerAdapter(_mActivity, comments);
        binding.recyclerViewComment.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.recyclerViewComment.setAdapter(adapter);
        binding.recyclerViewComment.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetCommtent(true);
            }
        });

        ((BaseActivity)_mActivity).showProgressDialog("加载中,请稍候...");
        doGetCommtent(false);

        // The summary depends only on the merchant argument, not on the comment response.
        commentView();

    }

    private void commentView() {
        // Only a null average hides the summary. A zero score still shows it, with star codes
        // [0,0,0,0,0].
        if (merchant.getAverageScore() == null){
            binding.llHeader.setVisibility(View.GONE);
        }else {

            // The rate is applauseRate times 100 at two decimals rounded half-down, so 0.5 gives
            // 50.00. The grade text is the raw score with no unit.
            binding.tvGoodRate.setText("好评率" + merchant.getApplauseRate().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_DOWN) + "%");
            binding.tvGrade.setText(merchant.getAverageScore() + "");

            // Star codes: a 1 for each whole point, then a 2 for a fraction under .5 or a 3 for
            // one at or above it, then 0s to fill five. Score 2.3 gives [1,1,2,0,0] and 4.5 gives
            // [1,1,1,1,3].
            List<Integer> starDatas = new ArrayList<>();

            //底数积分
            for (int i = 0 ; i < merchant.getAverageScore().intValue(); i ++){
                starDatas.add(i,1);
            }
            //小数点
            if (merchant.getAverageScore().doubleValue()%1 > 0){
                if(merchant.getAverageScore().doubleValue()%1 < 0.5){
                    starDatas.add(2);
                }else {
                    starDatas.add(3);
                }
            }
            //空格
            if (starDatas.size() < 5){
                for (int i = starDatas.size(); i < 5 ; i++){
                    starDatas.add(i,0);
                }
            }

            CommentStarAdapter commentStartAdapter = new CommentStarAdapter(_mActivity, starDatas);
            commentStartAdapter.setSmall(true);
            binding.recyclerView.setLayoutManager(new GridLayoutManager(_mActivity,5));
            binding.recyclerView.setAdapter(commentStartAdapter);
        }

    }

    private CommentRecyclerAdapter adapter;
    private List<Comment> comments = new ArrayList<>();

    private void doGetCommtent(final boolean isMore){
        binding.swipeRefreshLayout.setRefreshing(true);
        // A new params object for each call fixes the store and the DISHES business type. pageNo
        // is read after loadData(isMore), so the request sends the page number as that call left
        // it.
        RequestUrlParams param = new RequestUrlParams();
        param.put("merchantStoreId",merchantId);
        param.put("businessType", Constants.BusinessType.DISHES.intValue());

        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerViewComment.loadData(isMore);
        param.put("pageNo", binding.recyclerViewComment.pageNo);
        HttpHelper.getHelper().httpsAppUserGet("api/order/comment/queryPage", HeaderHelper.getHeader(), param,new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerViewComment.loadingMore = false;
                ((BaseActivity)_mActivity).closeProgressDialog();

                if (result.getErrcode() == 0){

                    ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (listResult != null) {
                        // haveMore stays true while the returned page is below the total, for
                        // example page 1 of 4.
                        binding.recyclerViewComment.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();

                        List<Comment> commentList = JsonUtil.toList(listResult.getData(),Comment.class);

                        // A refresh clears the list before adding the new page, and a load-more
                        // appends. No empty-state view is switched here, so an empty first page
                        // just shows an empty list.
                        if (!isMore){
                            comments.clear();
                        }

                        if (commentList != null)
                            comments.addAll(commentList);
                        // Since adapter was assigned in initView, this reaches
                        // notifyDataSetChanged, which redraws recyclerViewComment from comments.
                        setAdapter();
                    }

                }else if (isMore) {
                    // On an error code, a load-more's pageNo steps back so the failed request does
                    // not leave the counter advanced.
                    binding.recyclerViewComment.pageNo--;
                }
            }

            // A failure leaves the list unchanged. It resets the dialog, spinner and loading flag,
            // and undoes a load-more's page advance.
            @Override
            public void onFailed(int status) {
                ((BaseActivity)_mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerViewComment.loadingMore = false;
                if (isMore) {
                    binding.recyclerViewComment.pageNo--;
                }
            }
        });
    }

    private void setAdapter(){
        if (adapter == null) {
            adapter = new CommentRecyclerAdapter(_mActivity, comments);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

}
