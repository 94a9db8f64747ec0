/*
 * Shows a feedback menu. initData builds five fixed entries, and initView shows them through
 * PersonalAdapter and sets up the toolbar, whose menu opens a dial dialog for a service number.
 * Tapping one of the first four entries opens the upload screen with the entry's index as its
 * type, and the fifth opens the help web page.
 */
package com.tn.omg.app.fragment.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.tn.omg.R;
import com.tn.omg.app.adapter.account.PersonalAdapter;
import com.tn.omg.app.fragment.WebViewFragment;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.enums.WebViewPageType;
import com.tn.omg.model.account.PersonalModel;
import com.tn.omg.model.account.WebPageType;

import java.util.ArrayList;
import java.util.List;

public class FeedBackFragment extends XXXFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Filled in initData and handed to the adapter in initView, so initData has to run first or
     * the adapter receives null.
     */
    private List<PersonalModel> items;
    private PersonalAdapter adapter;

    public FeedBackFragment() {
        super(R.layout.fragment_feedback);
    }

    @Override
    public void initData() {
        items = new ArrayList<>();
        // List order is tied to onItemClick: positions 0 to 3 become the type passed on, so
        // reordering changes which type each label sends.
        items.add(new PersonalModel("程序问题", null));
        items.add(new PersonalModel("产品问题", null));
        items.add(new PersonalModel("其他问题", null));
        items.add(new PersonalModel("点赞/吐槽/idea", null));
        items.add(new PersonalModel("常见问题汇总", null));
    }

    @Override
    public void initView() {
        toolbar.setTitle("意见与反馈");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity2.onBackPressed();
            }
        });
        toolbar.inflateMenu(R.menu.call);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Every menu item opens the dialog; returning false reports the click as not
                // consumed.
                showServiceDialog();
                return false;
            }
        });

        adapter = new PersonalAdapter(activity2, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void showServiceDialog() {
        // A single-entry list. Tapping it, whatever which is, starts the system dialer with the
        // number filled in through a tel: URI, without placing the call.
        final String[] strings = {"4001234567"};
        AlertDialog dialog = new AlertDialog.Builder(activity2)
                .setItems(strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:4001234567"));
                        startActivity(intent);
                    }
                }).create();
        // The size is fixed in pixels and set on the dialog after show, which resets the window layout.
        dialog.show();
        dialog.getWindow().setLayout(400, 200);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Indexes 0 to 3 go to the upload screen; tapping 其他问题 (index 2), for example, sends type
        // 2. Positions above 4 do nothing.
        if (position < 4) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", position);
            activity2.startFragment(new FeedBackUploadFragment(), bundle);
        } else if (position == 4){
            Bundle bundle = new Bundle();
            WebPageType webPageType = new WebPageType();
            webPageType.setTitle(WebViewPageType.HELP.title);
            // The help id is turned into a String before it is stored in WebPageType.
            webPageType.setId("" + WebViewPageType.HELP.id);
            bundle.putSerializable("webPageType", webPageType);
            activity2.startFragment(new WebViewFragment(), bundle);
        }

    }
}
