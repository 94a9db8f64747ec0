/*
 * About screen with a toolbar whose back icon pops this fragment, the app name, and a three-row
 * list. initData builds the rows before initView creates the adapter from them. onItemClick maps
 * row positions to actions: an about web page, the app's store listing and the guide pages.
 */
package com.tn.omg.app.fragment.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.tn.omg.R;
import com.tn.omg.app.adapter.account.PersonalAdapter;
import com.tn.omg.app.fragment.WebViewFragment;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.enums.WebViewPageType;
import com.tn.omg.model.account.PersonalModel;
import com.tn.omg.model.account.WebPageType;
import com.tn.omg.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class AboutUsFragment extends XXXFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_name)
    TextView tv_name; //应用名称
    @Bind(R.id.listView)
    ListView listView;

    PersonalAdapter adapter;
    private List<PersonalModel> items;

    public AboutUsFragment() {
        super(R.layout.fragment_about_us);
    }

    @Override
    public void initData() {
        // Row order must match the positions in onItemClick: 0 is the about page, 1 the store
        // rating, 2 the guide.
        items = new ArrayList<>();
        items.add(new PersonalModel("公司简介", null));
        items.add(new PersonalModel("求好评啊~亲", null));
        items.add(new PersonalModel("引导页", null));
    }

    @Override
    public void initView() {
        toolbar.setTitle("关于天呐");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.popFragment();
            }
        });
        tv_name.setText(AppUtil.getAppName(activity));
        adapter = new PersonalAdapter(activity, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0: openAboutPage(); break;
            case 1: openMarket(); break;
            case 2: openGuide(); break;
            default: break;
        }
    }

    private void openMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
        // Tries a market: URI first. If no app can handle it, it retries with the Google Play web
        // URL for the same package, and shows a Snackbar only when neither resolves.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            startActivity(intent);
        } else {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Snackbar.make(toolbar, "天啊，您没安装应用市场，连浏览器也没有，您买个手机干啥？", Snackbar.LENGTH_LONG).show();
            }
        }
    }

    private void openAboutPage() {
        Bundle bundle = new Bundle();
        WebPageType page = new WebPageType();
        page.setTitle(WebViewPageType.ABOUT_OMG.title);
        // The numeric page id is turned into a String by concatenation. The page description goes
        // into the bundle under "webPageType", handed to pushFragment with the new
        // WebViewFragment.
        page.setId(WebViewPageType.ABOUT_OMG.id + "");
        bundle.putSerializable("webPageType", page);
        activity.pushFragment(new WebViewFragment(), bundle);
    }

    /**
     * 打开商务合作页
     */
    private void openCooperation() {
        // Builds the same bundle as openAboutPage, but for the cooperation page.
        Bundle bundle = new Bundle();
        WebPageType page = new WebPageType();
        page.setTitle(WebViewPageType.COOPERATION.title);
        page.setId(WebViewPageType.COOPERATION.id + "");
        bundle.putSerializable("webPageType", page);
        activity.pushFragment(new WebViewFragment(), bundle);
    }

    /**
     * 引导页
     */
    private void openGuide() {
        Bundle bundle = new Bundle();
        // Jump type 3 separates this entry from WelcomeFragment's types 1 and 2. Unlike
        // WelcomeFragment, this fragment is not removed after the push.
        bundle.putInt("navigation_jump_type", 3);
        activity.pushFragment(new GuideFragment(), bundle);
    }
}
