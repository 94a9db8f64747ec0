/*
 * Shows the "我的项目" screen from the fragment_merchart_project layout, with a toolbar whose back
 * arrow pops this fragment off the activity's stack. loadData does nothing, so this class loads no
 * data into the list view.
 */
package com.tn.omg.app.fragment.merchant;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.tn.omg.R;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.view.VListView4SV;

/**
 * <br/>描述：我的项目
 */
public class MyProjectFragment extends XXXFragment {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.listView)
    VListView4SV listView;

    public MyProjectFragment() {
        super(R.layout.fragment_merchart_project);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        toolbar.setTitle("我的项目");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.popFragment();
            }
        });
    }
}
