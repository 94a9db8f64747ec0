/*
 * Lists the logged-in user's winning records page by page from the myGrobList endpoint. The
 * request body is built once with the user's id and page size 10, and the first page loads
 * immediately. Pull-to-refresh reloads from the first page, and auto-load appends the following
 * page. records is shared with the adapter, which is created on the first successful page and then
 * only notified. An empty first page swaps the list for the no-data view.
 */
package com.tn.omg.common.app.fragment.grab;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.grab.GrabListRecyclerAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRecyclerBinding;
import com.tn.omg.common.model.grab.WinningRecord;
import com.tn.omg.common.model.request.UidPageBody;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class GrabListFragment extends BaseFragment implements View.OnClickListener {

    FragmentRecyclerBinding binding;

    private List<WinningRecord> records = new ArrayList<>();
    private GrabListRecyclerAdapter adapter;

    private UidPageBody requestBody;

    public static GrabListFragment newInstance() {
        return new GrabListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler, container, false);

        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {

        requestBody = new UidPageBody();
        // getUser_2() is dereferenced directly, so this fragment must only be opened for a
        // logged-in user. GrabFragment checks for this before navigating here.
        requestBody.setUid(AppContext.getUser_2().getId());
        requestBody.setPageSize(10);

        doGetMyGrabList(false);

        //toolbar
        binding.includeToolbar.toolbar.setTitle("抢单记录");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });

        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                doGetMyGrabList(false);

            }
        });

        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetMyGrabList(true);
            }
        });
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * isMore false replaces records with the first page. isMore true appends the next one.
     */
    private void doGetMyGrabList(final boolean isMore){
        binding.swipeRefreshLayout.setRefreshing(true);
        // loadData(isMore) updates pageNo before it is copied into the request. Both failure paths
        // decrement it for a load-more to retry the same page.
        binding.recyclerView.loadData(isMore);
        requestBody.setPageNo(binding.recyclerView.pageNo);

        HttpHelper.getHelper().post("myGrobList@ActivityParticipateAction.action", HeaderHelper.getHeader(), requestBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {

                // Clearing loadingMore lets the recycler request another page.
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);

                if(result.getErrcode()==0){
                    ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if(listResult!=null){

                        // Page 1 of 2 leaves haveMore true, and page 2 of 2 stops further
                        // auto-loads.
                        binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount() ? true : false;
                            List<WinningRecord> list = JsonUtil.toList(listResult.getData(), WinningRecord.class);
                        // Only a first-page load decides between the list and the no-data view. A
                        // load-more that returns nothing leaves the view as it is.
                        if(!isMore) {
                            records.clear();

                            if (list==null || list.size()==0) {
                                binding.rlNoData.setVisibility(View.VISIBLE);
                                binding.swipeRefreshLayout.setVisibility(View.GONE);
                            } else {
                                binding.rlNoData.setVisibility(View.GONE);
                                binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        // A null page parse adds nothing, but setAdapter still runs, so the
                        // adapter is created or notified.
                        if(list!=null)records.addAll(list);

                        setAdapter();
                    }
                }else if (isMore){
                    // A non-zero errcode on a load-more rolls pageNo back in the same way as a
                    // failed call.
                    binding.recyclerView.pageNo--;
                }
            }

            @Override
            public void onFailed(int status) {
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
            }
        });
    }

    private void setAdapter() {

        // Created lazily on the first successful page with the shared records list. Later pages
        // only notify it.
        if (adapter == null) {
            adapter = new GrabListRecyclerAdapter(_mActivity,records);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

}
