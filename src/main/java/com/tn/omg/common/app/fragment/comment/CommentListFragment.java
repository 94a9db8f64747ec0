/*
 * Lists comments for one merchant store, fetched page by page from api/order/comment/queryPage
 * into an auto-loading RecyclerView with pull-to-refresh. initView reads the arguments and builds
 * the rating header, the adapter and a shared params object, then shows a progress dialog and
 * starts the first load. Later refreshes and load-more events call doGetCommtent with the same
 * params. The "mainJumpType" flag chooses between showing all comments under the rating header and
 * filtering by a group-purchase promotion. Response callbacks stop the spinner and dialog, and
 * replace or append to the comments list the adapter renders.
 */
package com.tn.omg.common.app.fragment.comment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.comment.CommentRecyclerAdapter;
import com.tn.omg.common.app.adapter.comment.CommentStarAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.listener.OnDoubleClickListener;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.constants.Constants;
import com.tn.omg.common.databinding.FragmentRecyclerBinding;
import com.tn.omg.common.databinding.HeaderProCommentBinding;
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

public class CommentListFragment extends BaseFragment {

    FragmentRecyclerBinding binding;
    HeaderProCommentBinding headerBinding;

    public static CommentListFragment newInstance(Bundle bundle) {
        CommentListFragment commentListFragment = new CommentListFragment();
        commentListFragment.setArguments(bundle);
        return commentListFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler,container,false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private long merchantId;
    private Merchant merchant;
    private Long promotionId;
    private boolean isAll;
    /**
     * Reads merchantId, merchant, activityId and mainJumpType from the arguments. Missing longs
     * read as 0 and a missing flag reads as false. The merchant must be present, since
     * commentHeaderView dereferences it.
     */
    private void initView() {

        merchantId = getArguments().getLong("merchantId");
        merchant = (Merchant) getArguments().getSerializable("merchant");
        promotionId = getArguments().getLong("activityId");
        isAll = getArguments().getBoolean("mainJumpType");

        binding.includeToolbar.toolbar.setTitle("全部评价");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        // A toolbar tap scrolls the list back to position 0, but only once the layout manager
        // exists and the first visible position has a bound view holder.
        binding.includeToolbar.toolbar.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (linearLayoutManager != null){
                    int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                    RecyclerView.ViewHolder holder = binding.recyclerView.findViewHolderForAdapterPosition(firstItem);
                    if (holder != null){
                        holder.itemView.getTop();
                        linearLayoutManager.scrollToPositionWithOffset(0,0);
                    }
                }
            }
        });

        binding.swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetCommtent(false);
            }
        });

        // The header must be inflated before the adapter is given its root. It is built in both
        // modes but attached only when isAll.
        commentHeaderView();
        adapter = new CommentRecyclerAdapter(_mActivity, comments);
        linearLayoutManager = new LinearLayoutManager(_mActivity);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        if (isAll){
            adapter.setHeaderView(headerBinding.getRoot());
        }
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetCommtent(true);
            }
        });

        // params lives in a field, so every later doGetCommtent call sends the same store filter
        // and, when not isAll, the same paId and GROUP_PURCHASE business type. Only pageNo is put
        // again for each request.
        params = new RequestUrlParams();
        params.put("merchantStoreId",merchantId);

        if (isAll) {
            adapter.setShow(true);
        }else {
            params.put("paId",promotionId.longValue());
            params.put("businessType", Constants.BusinessType.GROUP_PURCHASE.intValue());
        }

        ((BaseActivity)_mActivity).showProgressDialog("加载中,请稍候...");
        doGetCommtent(false);
    }

    RequestUrlParams params;
    private void commentHeaderView() {

        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.header_pro_comment,null,false);

        // compareTo, rather than equals, treats a zero of any scale, such as 0.00, as no rating
        // and hides the header.
        if (merchant.getAverageScore() == null || merchant.getAverageScore().compareTo(new BigDecimal(0)) == 0){
            headerBinding.llHeader.setVisibility(View.GONE);
        }else {

            // The rate is applauseRate times 100 at two decimals with half-down rounding: 0.98765
            // gives 98.765, which rounds to 98.76 and shows as 好评率98.76%.
            headerBinding.tvGoodRate.setText("好评率" + merchant.getApplauseRate().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_DOWN) + "%");
            headerBinding.tvGrade.setText(merchant.getAverageScore() + "分");
            headerBinding.textView.setText("用户评论("+merchant.getCommentNum()+")");

            // Builds five star codes for the grid: a 1 for each whole point, then a 2 for a
            // fraction below .5 or a 3 for one at or above it, then 0s up to five. Score 3.7 gives
            // [1,1,1,3,0], 4.2 gives [1,1,1,1,2] and 5 gives five 1s.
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
            headerBinding.recyclerView.setLayoutManager(new GridLayoutManager(_mActivity,5));
            headerBinding.recyclerView.setAdapter(commentStartAdapter);
        }

    }

    private LinearLayoutManager linearLayoutManager;
    private CommentRecyclerAdapter adapter;
    private List<Comment> comments = new ArrayList<>();
    private void doGetCommtent(final boolean isMore){

        // Turns on the refresh spinner and lets the list adjust its paging through
        // loadData(isMore), then reads pageNo. The request therefore carries the page number as
        // that call left it.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        params.put("pageNo", binding.recyclerView.pageNo);
        HttpHelper.getHelper().httpsAppUserGet("api/order/comment/queryPage", HeaderHelper.getHeader(), params,new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                ((BaseActivity)_mActivity).closeProgressDialog();

                // A nonzero errcode skips all list updates. For a refresh nothing else changes, so
                // the previous list and empty-view state remain.
                if (result.getErrcode() == 0){

                    ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (listResult != null) {
                        // haveMore compares the page just returned with the total: page 2 of 3
                        // keeps loading on, and page 3 of 3 stops it.
                        binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();

                        List<Comment> commentList = JsonUtil.toList(listResult.getData(),Comment.class);

                        // A refresh replaces the list, so it clears first and switches between the
                        // list and the no-data view depending on whether the new page is empty. A
                        // load-more only appends.
                        if (!isMore){
                            comments.clear();

                            if (commentList == null || commentList.size() == 0){
                                binding.recyclerView.setVisibility(View.GONE);
                                binding.rlNoData.setVisibility(View.VISIBLE);
                            }else {
                                binding.recyclerView.setVisibility(View.VISIBLE);
                                binding.rlNoData.setVisibility(View.GONE);
                            }
                        }

                        if (commentList != null)
                            comments.addAll(commentList);
                        // initView assigns adapter before the first request, so from here
                        // setAdapter reaches notifyDataSetChanged, which redraws from the shared
                        // comments list.
                        setAdapter();
                    }

                }else if (isMore) {
                    // On an error code, a load-more's pageNo steps back so the failed request does
                    // not leave the counter advanced. With errcode 0 but an unparsable body, it is
                    // not stepped back.
                    binding.recyclerView.pageNo--;
                }
            }

            // On a transport failure the list is left untouched. Only the dialog, spinner and
            // loading flag are reset, and a load-more's page counter is stepped back.
            @Override
            public void onFailed(int status) {
                ((BaseActivity)_mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
            }
        });

    }

    /**
     * If no adapter exists, creates the adapter and layout manager, with the header when isAll,
     * the same way initView does. Otherwise it only notifies the existing adapter that the data
     * changed.
     */
    private void setAdapter(){
        if (adapter == null) {
            adapter = new CommentRecyclerAdapter(_mActivity, comments);
            if (isAll){
                adapter.setHeaderView(headerBinding.getRoot());
            }
            linearLayoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

}
