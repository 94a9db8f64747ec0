/*
 * Shows a fixed list of six feedback categories and routes a tap by its position. Positions 0 to 4
 * open FeedbackUploadFragment with the position as "type" and the label as "title". Position 5
 * opens WebViewFragment on the help page. The toolbar menu opens the phone dialer.
 */
package com.tn.omg.common.app.fragment.setting;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.account.PersonalAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.databinding.FragmentFeedbackBinding;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.model.PersonalModel;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈页面
 */
public class FeedbackFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener{
    FragmentFeedbackBinding binding;
    /**
     * The order matters: list positions are passed on as type codes, and position 5 must stay the
     * help entry.
     */
    private List<PersonalModel> personalModelList;
    private PersonalAdapter adapter;

    public static FeedbackFragment newInstance() {
        return new FeedbackFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_feedback,container,false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        personalModelList = new ArrayList<>();
        personalModelList.add(new PersonalModel("程序问题",null));
        personalModelList.add(new PersonalModel("产品问题",null));
        personalModelList.add(new PersonalModel("其他问题",null));
        personalModelList.add(new PersonalModel("点赞/吐槽/idea",null));
        personalModelList.add(new PersonalModel("投诉商家",null));
        personalModelList.add(new PersonalModel("常见问题汇总",null));
        binding.includeToolbar.toolbar.setTitle("意见与反馈");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.includeToolbar.toolbar.inflateMenu(R.menu.call);
        binding.includeToolbar.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showCallDialog();
                return false;
            }
        });
        // PersonalAdapter renders the same list that onItemClick indexes, so positions line up.
        adapter = new PersonalAdapter(_mActivity,personalModelList);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(this);

    }

    @Override
    public void onClick(View v) {

    }
    /**
     * Opens the dialer without calling: it uses the number saved under "OMG_serviceTel", or the
     * fixed number when that is empty.
     */
    private void showCallDialog(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        if(TextUtils.isEmpty(SPUtil.getString("OMG_serviceTel"))){
            intent.setData(Uri.parse("tel:" + "4009998888"));
        }else{
            intent.setData(Uri.parse("tel:" + SPUtil.getString("OMG_serviceTel")));
        }
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping position 4 ("投诉商家"), for example, sends type 4 with that label as the title.
        if(position<5){
            Bundle bundle = new Bundle();
            bundle.putInt("type",position);
            bundle.putString("title",personalModelList.get(position).getKey());
            start(FeedbackUploadFragment.newInstance(bundle));
        }else if(position==5){
            Bundle bundle = new Bundle();
            WebPageType webPageType = new WebPageType();
            webPageType.setTitle(WebViewPageType.HELP.title);
            // The id is stored as its decimal string.
            webPageType.setId(""+WebViewPageType.HELP.id);
            bundle.putSerializable("webPageType",webPageType);
            start(WebViewFragment.newInstance(bundle));
        }
    }
}
