/*
 * Shows the signed-in user's ID cards in a list with pull-to-refresh and load-more paging, and
 * lets each row be edited, deleted or picked. Each time the fragment becomes visible it shows a
 * progress dialog and reloads the first page through getData; onLoad appends the next page and
 * onRefresh replaces the list. Row taps arrive through the adapter's listener. Edit and add open
 * UserIdCardManagerFragment, and delete asks for confirmation, calls the delete endpoint and then
 * refreshes. In select mode a tap posts a UserIdCardSelectEvent, which this fragment also receives
 * and answers by popping. The EventBus registration in initViews is paired with the unregister in
 * onDestroy.
 */
package com.tn.omg.common.app.fragment.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.account.UserIdCardListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentIdCardListBinding;
import com.tn.omg.common.event.UserIdCardSelectEvent;
import com.tn.omg.common.model.UserIdCard;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.OrderDialogBuilder;
import com.tn.omg.common.utils.mapUtil.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserIdCardListFragment extends BaseFragment implements View.OnClickListener, UserIdCardListAdapter.OnItemClickListener, AutoLoadRecyclerView.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {

    FragmentIdCardListBinding binding;

    UserIdCardListAdapter adapter;

    /**
     * The adapter holds this same list instance, so getData clears and appends to it in place and
     * a notifyDataSetChanged is enough to redraw, with no new adapter.
     */
    List<UserIdCard> userIdCards = new ArrayList<>();
    int page = 1;
    int pageNo = 10;

    public static UserIdCardListFragment newInstance(Bundle bundle) {
        UserIdCardListFragment fragment = new UserIdCardListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Optional argument that is only forwarded to the add screen opened from the add button.
     */
    String receiverName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_id_card_list, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // The userIdCardSelect subscriber depends on this registration; it stays in place until
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        binding.tvAddIdCard.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rcvIcCard.setLayoutManager(linearLayoutManager);
        adapter = new UserIdCardListAdapter(_mActivity,userIdCards);
        adapter.setItemListener(this);
        binding.rcvIcCard.setAdapter(adapter);
        binding.includeToolbar.toolbar.setTitle("选择身份证");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.rcvIcCard.setOnLoadListener(this);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        if(getArguments()!=null&&getArguments().containsKey("receiverName")){
            receiverName = getArguments().getString("receiverName");
        }
    }

    /**
     * isMore false reloads and replaces the list (refresh or first visibility), and true appends
     * the next page (onLoad); loadData(isMore) is called before pageNo and pageSize are read from
     * the recycler view.
     */
    private void getData(final boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.rcvIcCard.loadData(isMore);

        // With no signed-in user, no request is sent and the login screen is opened instead.
        if(AppContext.getUser_2()==null){
            nextFragment(LoginFragment.newInstance());
        }else{
            RequestUrlParams params = new RequestUrlParams();
            params.put("pageNo", binding.rcvIcCard.pageNo);
            params.put("pageSize", binding.rcvIcCard.pageSize);
            HttpHelper.getHelper().httpsMallAppShopGet("api/user/idCard/list",
                    HeaderHelper.getHeader(),
                    params,new ObjectHttpResponseHandler(){
                        @Override
                        public void onSuccess(ApiResult result) {
                            // The clear happens before errcode is checked, so a first-page reply
                            // with a non-zero errcode leaves the list empty.
                            if(!isMore)userIdCards.clear();
                            if(result.getErrcode()==0){
                                ApiListResult apiListResult = JsonUtil.toObject(result.getData(),ApiListResult.class);
                                // Decides whether load-more keeps firing, e.g. page 2 of 3 gives
                                // true and page 3 of 3 gives false.
                                binding.rcvIcCard.haveMore = apiListResult.getCurrentPageNo() < apiListResult.getTotalPageCount();
                                List<UserIdCard> cards = JsonUtil.toList(apiListResult.getData(),UserIdCard.class);
                                // A null parsed list adds nothing, but the redraw below still
                                // runs.
                                if (cards != null) {
                                    L.e("身份证数据列表："+cards.size());
                                    userIdCards.addAll(cards);
                                }
                            }
                            // This runs for every errcode, so the progress dialog, the refreshing and
                            // loading flags are always reset after a reply.
                            ((BaseActivity)_mActivity).closeProgressDialog();
                            setAdapter();
                            binding.swipeRefreshLayout.setRefreshing(false);
                            binding.rcvIcCard.loadingMore = false;
                        }
                        @Override
                        public void onFailed(int status) {
                            ((BaseActivity)_mActivity).closeProgressDialog();
                            binding.swipeRefreshLayout.setRefreshing(false);
                            binding.rcvIcCard.loadingMore = false;

                        }
                    });
            // Runs as soon as the request is issued, before any reply, so it redraws the list as
            // it stands now; the reply redraws again through setAdapter.
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add_id_card) {
            Bundle bundle = new Bundle();
            bundle.putString("receiverName",receiverName);
            // Forwards select mode to the add screen and defaults to false when the key is absent.
            bundle.putBoolean("isSelect",getArguments()!=null&&getArguments().containsKey("isSelect")?getArguments().getBoolean("isSelect"):false);
            nextFragment(UserIdCardManagerFragment.newInstance(bundle));
        }
    }

    @Override
    public void onClick(View view, final UserIdCard bean) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("user_id_card",bean);
        int vId = view.getId();
        if (vId == R.id.tv_user_id_card_update) {//修改

            // Status 3 blocks editing and statuses 1 and 2 are blocked below; any other status
            // opens the manager screen in edit mode with the card under "user_id_card".
            if(bean.getVerifyStatus()==3){//已经通过的身份证不能对其进行修改
                ToastUtil.show(_mActivity,"已审核通过的身份证不允许修改！");
                return;
            }
            if(bean.getVerifyStatus()==1||bean.getVerifyStatus()==2){//待审核或者正在审核
                ToastUtil.show(_mActivity,"审核中的身份证不允许修改！");
                return;
            }
            bundle.putBoolean("isEdit",true);
            nextFragment(UserIdCardManagerFragment.newInstance(bundle));
        } else if (vId == R.id.tv_user_id_card_delete) {//删除
            new OrderDialogBuilder(_mActivity).title("确认删除?").message("删除后无法恢复，请慎重操作!").cancelText("取消").sureText("确定").setCancelOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).setSureOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RequestUrlParams params = new RequestUrlParams();
                    // The card id goes into the path, e.g. id 7 gives "api/user/idCard/delete/7";
                    // only errcode 0 counts as success, and onRefresh then reloads from the first
                    // page.
                    HttpHelper.getHelper().httpsMallAppShopGet(String.format("api/user/idCard/delete/%s",bean.getId()),HeaderHelper.getHeader(),params,new ObjectHttpResponseHandler(){
                        @Override
                        public void onSuccess(ApiResult result) {
                            if(result.getErrcode()==0){
                                ToastUtil.show(_mActivity,"删除成功");
                                onRefresh();
                            }else{
                                ToastUtil.show(_mActivity,"删除失败");
                            }
                        }

                        @Override
                        public void onFailed(int status) {
                            ToastUtil.show(_mActivity,"删除失败");
                        }
                    });
                }
            }).build().show();
        } else if (vId == R.id.rl_content) {
            // getBoolean returns false when the key is missing, so a row tap selects only when
            // isSelect was passed as true.
            if(getArguments()!=null&&getArguments().getBoolean("isSelect")){//点击行直接选中
                EventBus.getDefault().post(new UserIdCardSelectEvent(bean));
            }
        }
    }
    /**
     * Receives the event that this fragment posts itself, so the list closes after a selection;
     * other registered subscribers can read the chosen card from the same event.
     */
    @Subscribe
    public void userIdCardSelect(UserIdCardSelectEvent event){
        pop();
    }


    @Override
    public void onSupportVisible() {
        // This also fires on returning from the add or edit screen, so the list reloads after a
        // card is added or changed.
        super.onSupportVisible();
        ((BaseActivity)_mActivity).showProgressDialog("正在加载，请稍候...");
        getData(false);
    }

    @Override
    public void onLoad() {
        getData(true);
    }

    @Override
    public void onRefresh() {
        getData(false);
    }

    /**
     * The adapter is created in initViews, so normally only notifyDataSetChanged runs; the other
     * branch rebuilds the layout manager and adapter if adapter is null.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new UserIdCardListAdapter(_mActivity, userIdCards);
            LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.rcvIcCard.setLayoutManager(layoutManager);
            binding.rcvIcCard.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews so that no events reach this fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
