/*
 * Shows a back-navigable list of member privileges for one type taken from the arguments, fetched
 * once when the view is created. initViews reads the type, starts the request, and prepares a
 * header binding and the toolbar. The success callback then uses the type to choose the toolbar
 * title and header text, and builds the adapter with the header attached. An error code or a
 * failed request changes nothing on screen.
 */
package com.tn.omg.common.app.fragment.member;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.member.PrivilegeRecyclerAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentRecyclerNorefreshBinding;
import com.tn.omg.common.databinding.HeaderMemberPrivilegeBinding;
import com.tn.omg.common.model.member.PrivilegeMember;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;

import java.util.List;

public class PrivilegeListFragment extends BaseFragment {

    FragmentRecyclerNorefreshBinding binding;
    HeaderMemberPrivilegeBinding headerBinding;
    private List<PrivilegeMember> privilegeMembers;
    /**
     * Privilege type read from the typeId argument. It is sent as the query's type and selects one
     * of four title branches; any value other than 1 to 4 leaves the title and header text unset.
     */
    private int type;
    public static PrivilegeListFragment newInstance(Bundle bundle) {
        PrivilegeListFragment fragment = new PrivilegeListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler_norefresh, container, false);
        initViews();
        // The inflated root is passed through attachToSwipeBack, and its result is what the
        // fragment returns as its view.
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // getArguments() must be non-null here. Bundle.getInt gives 0 when typeId is absent, and 0
        // matches none of the title branches below.
        type = getArguments().getInt("typeId");
        getMemberPrivileges();
        LayoutInflater inflater = LayoutInflater.from(_mActivity);
        headerBinding = DataBindingUtil.inflate(inflater, R.layout.header_member_privilege, null, false);

        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.coordinatorLayout.setBackgroundColor(ContextCompat.getColor(_mActivity,R.color.black));
    }

    /**
     * 获取会员特权
     */
    private void getMemberPrivileges() {
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/privilege/member/queryForType?type=%s", type), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    // A null list is allowed: each count below shows 0 for it, and the adapter is
                    // built with whatever was parsed.
                    privilegeMembers = JsonUtil.toList(result.getData(), PrivilegeMember.class);
                    if(type==1){
                        binding.includeToolbar.toolbar.setTitle(getString(R.string.member_level_1)+"会员特权");
                        // Types 1 and 2 fill the member_privilege format with the level name and
                        // the count as a string; for example, type 2 with five items passes
                        // member_level_2 and "5".
                        headerBinding.tvTitle.setText(String.format(getString(R.string.member_privilege),getString(R.string.member_level_1),""+(privilegeMembers==null?0:privilegeMembers.size())));
                    }else if(type==2){
                        binding.includeToolbar.toolbar.setTitle(getString(R.string.member_level_2)+"会员特权");
                        headerBinding.tvTitle.setText(String.format(getString(R.string.member_privilege),getString(R.string.member_level_2),""+(privilegeMembers==null?0:privilegeMembers.size())));
                    }else if(type==3){
                        binding.includeToolbar.toolbar.setTitle(getString(R.string.member_upgrade_2)+"特权");
                        // Types 3 and 4 build the header by concatenation instead: the label, then
                        // the count, then a fixed suffix. For three items that is the label, then
                        // 3, then the suffix.
                        headerBinding.tvTitle.setText(getString(R.string.member_upgrade_2)+(privilegeMembers==null?0:privilegeMembers.size())+"大特权");
                    } else if(type==4){
                        binding.includeToolbar.toolbar.setTitle(getString(R.string.upgrade_privilege)+"特权");
                        headerBinding.tvTitle.setText(getString(R.string.upgrade_privilege)+(privilegeMembers==null?0:privilegeMembers.size())+"大特权");
                    }
                    PrivilegeRecyclerAdapter memberAdapter = new PrivilegeRecyclerAdapter(_mActivity,privilegeMembers);
                    // The header view is given to the adapter before the adapter is attached. A
                    // new layout manager and adapter are set on every successful response.
                    memberAdapter.setHeaderView(headerBinding.getRoot());
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
                    binding.recyclerView.setAdapter(memberAdapter);
                }
            }

            // Failures are ignored, and no title or header text is set.
            @Override
            public void onFailed(int status) {

            }
        });
    }

}
