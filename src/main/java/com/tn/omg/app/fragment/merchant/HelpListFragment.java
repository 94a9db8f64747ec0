/*
 * Shows a list of withdrawal help entries and opens each one as a web page. initData fetches the
 * list from the API, and on success the parsed entries become both the helps field and the
 * adapter's data. The item click handler set in initView reads helps by position. It builds a
 * WebPageType from the entry's title and a help page address carrying the entry's id, then opens
 * WebViewFragment with it.
 */
package com.tn.omg.app.fragment.merchant;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.merchart.HelpListAdapter;
import com.tn.omg.app.fragment.WebViewFragment;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.model.account.WebPageType;
import com.tn.omg.model.merchart.Help;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;
import com.tn.omg.utils.JsonUtils;

import java.util.List;

// 提现帮助列表
public class HelpListFragment extends XXXFragment {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.listView)
    ListView listView;

    private HelpListAdapter adapter;
    private List<Help> helps;

    public HelpListFragment() {
        super(R.layout.fragment_listview);
    }

    @Override
    public void initData() {
        loadHelpList();
    }

    @Override
    public void initView() {
        toolbar.setTitle("提现帮助");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.goBack();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions line up with helps because the adapter was built from this same list.
                Help help = helps.get(position);
                WebPageType page = new WebPageType();
                page.setTitle(help.getTitle());
                page.setUrl(String.format("https://passport.merchant.example/web/withdrawal/help?id=%s", help.getId()));
                Bundle args = new Bundle();
                // The page reaches WebViewFragment as a serializable argument under the
                // webPageType key.
                args.putSerializable("webPageType", page);
                activity2.startFragment(new WebViewFragment(), args);
            }
        });
    }

    // 加载帮助列表
    private void loadHelpList() {
        ApiClient.getInstance().get("api/withdrawalHelp/list", AppContext.getToken(), new ApiCallback() {
            @Override
            public void onResult(ApiResult result) {
                // A non-zero errcode, like a failure, leaves the list without an adapter, and
                // nothing is shown to the user.
                if (result.getErrcode() == 0) {
                    helps = JsonUtils.parseList(result.getData(), Help.class);
                    // The adapter is created only here, from the list that the click handler later
                    // indexes.
                    adapter = new HelpListAdapter(activity2, helps);
                    listView.setAdapter(adapter);
                }
            }
            @Override
            public void onFailure(int id) {
            }
        });
    }
}
