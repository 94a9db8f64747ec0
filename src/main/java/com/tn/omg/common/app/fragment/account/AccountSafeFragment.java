/*
 * Lists account-security rows for the current user and opens the matching screen when a row is
 * tapped. showInfo reads the user from AppContext and rebuilds the rows. A logged-out user sees
 * only an SMS password-reset row and the appeal row, while a logged-in user sees phone, login
 * password, pay password, an optional recommender row, ID documents and appeal. onItemClick
 * re-reads the user and dispatches on the tapped row's key text, not its position, because the
 * number of rows varies.
 */
package com.tn.omg.common.app.fragment.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.account.PersonalAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.setting.AccountAppealFragment;
import com.tn.omg.common.databinding.FragmentListBinding;
import com.tn.omg.common.model.PersonalModel;
import com.tn.omg.common.model.User;
import com.tn.omg.common.utils.L;

import java.util.ArrayList;
import java.util.List;

public class AccountSafeFragment extends BaseFragment implements AdapterView.OnItemClickListener{
    FragmentListBinding binding;

    /**
     * These labels are both the text shown in the list and the keys onItemClick compares, so
     * editing one label changes both.
     */
    private static String ROW_PHONE = "手机号码";
    private static String ROW_LOGIN_PWD = "登录密码";
    private static String ROW_PAY_PWD = "支付密码";
    private static String ROW_RECOMMENDER = "修改推荐人";
    private static String ROW_APPEAL = "账号申诉";
    private static String ROW_SMS_PWD = "短信修改密码";
    private static String ROW_ID_CARD = "证件管理";

    private List<PersonalModel> personalModelList;
    private User user;

    private PersonalAdapter adapter;

    public static AccountSafeFragment newInstance() {
        AccountSafeFragment fragment = new AccountSafeFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        showInfo();
        binding.includeToolbar.toolbar.setTitle("账户安全");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        // Pull to refresh only stops the spinner and does not reload the rows.
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Builds a new list and adapter on every call. For example, a logged-in user who has a pay
     * password, has no login password and may not change the recommender gets five rows: phone,
     * login password marked "设置", pay password marked "修改", ID documents, and appeal.
     */
    private void showInfo() {
        user = AppContext.getUser_2();
        L.e("显示用户安全信息");
        personalModelList = new ArrayList<>();
        if(user == null){
            personalModelList.add(new PersonalModel(ROW_SMS_PWD, "忘记密码"));
        }else{
            personalModelList.add(new PersonalModel(ROW_PHONE, user == null ? "" :user.getPhone()));
            if(user.isHasPwd()){
                personalModelList.add(new PersonalModel(ROW_LOGIN_PWD, "修改"));
            }else{
                personalModelList.add(new PersonalModel(ROW_LOGIN_PWD, "设置"));
            }
            if(user.isHasPayPwd()){
                personalModelList.add(new PersonalModel(ROW_PAY_PWD, "修改"));
            }else{
                personalModelList.add(new PersonalModel(ROW_PAY_PWD, "设置"));
            }

            // The recommender row appears only when the user may still change the recommender.
            if (user.getCanChangeRecommendUID()){
                personalModelList.add(new PersonalModel(ROW_RECOMMENDER, "修改"));
            }

            personalModelList.add(new PersonalModel(ROW_ID_CARD, "编辑"));
        }

        // The appeal row is added in both branches and is always the last row.
        personalModelList.add(new PersonalModel(ROW_APPEAL, "账户异常？请尝试申诉"));
        adapter = new PersonalAdapter(_mActivity, personalModelList);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the user again because login state may have changed since the rows were built. A
        // null user sends the login-password, pay-password and recommender rows to the login
        // screen.
        user = AppContext.getUser_2();
        PersonalModel personalModel = personalModelList.get(position);
        if(personalModel.getKey().equals(ROW_PHONE)){
            goToUpdatePhone();
        }else if(personalModel.getKey().equals(ROW_LOGIN_PWD)){
            if(user == null){
                start(LoginFragment.newInstance());
            }else{
                if(user.isHasPwd()){
                    start(UpdatePassFragment.newInstance());
                }else{
                    // Login-password setup passes null arguments. Pay-password setup instead
                    // passes IsLoginPass false, and recommender change passes isOpenAgain true,
                    // all to CheckPhoneFragment.
                    start(CheckPhoneFragment.newInstance(null));
                }
            }
        }else if(personalModel.getKey().equals(ROW_PAY_PWD)){
            if(user == null){
                start(LoginFragment.newInstance());
            }else{
                if(user.isHasPayPwd()){
                    start(UpdatePayPassFragment.newInstance());
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IsLoginPass", false);
                    start(CheckPhoneFragment.newInstance(bundle));
                }
            }

        }else if(personalModel.getKey().equals(ROW_RECOMMENDER)){
            if(user == null){
                start(LoginFragment.newInstance());
            }else{
                Bundle bundle = new Bundle();
                bundle.putBoolean("isOpenAgain", true);
                start(CheckPhoneFragment.newInstance(bundle));
            }
        }else if (personalModel.getKey().equals(ROW_APPEAL)){
            start(AccountAppealFragment.newInstance(null));
        }else if(personalModel.getKey().equals(ROW_SMS_PWD)){
            start(CheckPhoneFragment.newInstance(null));
        }else if(personalModel.getKey().equals(ROW_ID_CARD)){
            start(UserIdCardListFragment.newInstance(null));
        }
    }

    /**
     * Relies on the user field just refreshed in onItemClick. With no user it opens SMS login with
     * mainJumpType set to true. Otherwise it opens the pay-password check screen through
     * startWithPop rather than start.
     */
    private void goToUpdatePhone(){
        Bundle bundle = new Bundle();
        if (user==null) {
            bundle.putBoolean("mainJumpType", true);
            start(SmsLoginFragment.newInstance(bundle));
        } else {
            startWithPop(CheckPayPwdFragment.newInstance(bundle));
        }

    }

    /**
     * Rebuilds the rows each time this fragment is shown again, so labels such as "设置" or "修改"
     * follow any change made on the screens it opened.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            user = AppContext.getUser_2();
            showInfo();
        }
    }
}
