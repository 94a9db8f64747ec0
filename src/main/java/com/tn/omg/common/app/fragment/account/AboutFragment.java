/*
 * Shows an about screen with the app's version name and a three-row list whose clicks are routed
 * by row position. onCreateView inflates the layout and calls initViews, which builds the rows,
 * binds the adapter, and wires the back button and the list listener. Row 0 opens a web page for
 * the company introduction, row 1 sends the user to a store listing for this package, and row 2
 * opens the guide screen. The back image pops this fragment.
 */
package com.tn.omg.common.app.fragment.account;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.account.PersonalAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.app.fragment.setting.GuideFragment;
import com.tn.omg.common.databinding.FragmentAboutBinding;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.model.PersonalModel;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.utils.VersionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于
 */

public class AboutFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    FragmentAboutBinding binding;

    PersonalAdapter adapter;
    private List<PersonalModel> personalModelList;

    public static AboutFragment newInstance() {
        AboutFragment fragment = new AboutFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // The order of these three rows must match the case numbers in onItemClick, because clicks
        // are dispatched by position alone.
        personalModelList = new ArrayList<>();
        personalModelList.add(new PersonalModel("公司简介", null));
        personalModelList.add(new PersonalModel("求好评啊~亲", null));
        personalModelList.add(new PersonalModel("引导页", null));
        binding.imgBack.setOnClickListener(this);
        binding.tvName.setText(VersionHelper.getVersionName(_mActivity));

        adapter = new PersonalAdapter(_mActivity, personalModelList);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        pop();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 to 2 map to the rows added in initViews, and any other position does
        // nothing.
        switch (position){
            case 0:
                toTnTeam();
                break;
            case 1:
                goToMarket();
                break;
            case 2:
                toGuideView();
                break;
            default:
                break;
        }
    }

    /**
     * Tries two links in turn and checks each with resolveActivity before startActivity, so no
     * activity-not-found error is raised. It tries the market scheme for this package name first,
     * then an https store page for the same package. If neither resolves, it shows a long Snackbar
     * on the toolbar instead.
     */
    private void goToMarket(){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + _mActivity.getPackageName()));
        if (intent.resolveActivity(_mActivity.getPackageManager()) != null) {
            // 有应用市场可用
            startActivity(intent);
        }else {
            // 寻找用浏览器打开
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + _mActivity.getPackageName()));
            if (intent.resolveActivity(_mActivity.getPackageManager()) != null) {
                // 有浏览器可用
                startActivity(intent);
            }else {
                // 啥都么有，你买个手机干啥？
                Snackbar.make(binding.toolbar, "天啊，您没安装应用市场，连浏览器也没有，您买个手机干啥？", Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Wraps the ABOUT_OMG title and its id, converted to a string, in a WebPageType stored under
     * the "webPageType" key, then starts WebViewFragment with that bundle.
     */
    private void toTnTeam(){
        Bundle bundle = new Bundle();
        WebPageType webPageType = new WebPageType();
        webPageType.setTitle(WebViewPageType.ABOUT_OMG.title);
        webPageType.setId(WebViewPageType.ABOUT_OMG.id+"");
        bundle.putSerializable("webPageType", webPageType);
        start(WebViewFragment.newInstance(bundle));
    }

    private void toBusinessCooperation(){
        Bundle bundle = new Bundle();
        WebPageType webPageType = new WebPageType();
        webPageType.setTitle(WebViewPageType.COOPERATION.title);
        webPageType.setId(WebViewPageType.COOPERATION.id +"");
        bundle.putSerializable("webPageType", webPageType);
        start(WebViewFragment.newInstance(bundle));
    }

    /**
     * GuideFragment gets jump type 3 passed straight to newInstance.
     */
    private void toGuideView(){
        Bundle bundle = new Bundle();
        bundle.putInt("navigation_jump_type", 3);
        start(GuideFragment.newInstance(3));
    }
}
