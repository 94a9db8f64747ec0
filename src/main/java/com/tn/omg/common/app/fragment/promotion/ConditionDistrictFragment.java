/*
 * Shows the district and business-area picker for a promotion filter, as two lists side by side. A
 * ConditionDistrictEvent rebuilds the district list, always putting a built-in nearby entry first,
 * and fills the second list with that first entry's areas. A ConditionDistrictSelectedEvent swaps
 * the second list to the chosen district's areas. A tap on the root view posts a
 * TypeShowHideEvent. The main and non-main instances share the default bus, and each ignores
 * events whose flag differs from its own.
 */
package com.tn.omg.common.app.fragment.promotion;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.promotion.ConditionDBAdapter;
import com.tn.omg.common.app.adapter.promotion.ConditionDistrictAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentTypeLocationBinding;
import com.tn.omg.common.event.promotion.ConditionDistrictEvent;
import com.tn.omg.common.event.promotion.ConditionDistrictSelectedEvent;
import com.tn.omg.common.event.promotion.TypeShowHideEvent;
import com.tn.omg.common.model.promotion.Condition;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConditionDistrictFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The flag travels in the arguments Bundle so initViews can read it back under the same key.
     */
    public static ConditionDistrictFragment newInstance(boolean isTypeMain) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isTypeMain", isTypeMain);

        ConditionDistrictFragment f = new ConditionDistrictFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Labels for the built-in entry's areas, in display order; index 0 becomes the preselected
     * area.
     */
    public static final String[] BD_NAME_LIST = {"附近（智能距离）", "1千米", "3千米", "5千米", "10千米", "全城"};

    FragmentTypeLocationBinding binding;

    private boolean isTypeMain;
    private List<Condition.District> districtList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_type_location, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        // Registering here and unregistering in onDestroyView gives each created view exactly one
        // register/unregister pair.
        EventBus.getDefault().register(this);
        isTypeMain = getArguments().getBoolean("isTypeMain");
        binding.root.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.root) {
            EventBus.getDefault().post(new TypeShowHideEvent(isTypeMain, false));
        }
    }

    private void setAdapter() {
        ConditionDistrictAdapter adapter = new ConditionDistrictAdapter(_mActivity, districtList);
        adapter.setTypeMain(isTypeMain);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.recyclerView.setAdapter(adapter);
    }

    private void setAdapter2(Condition.District district) {
        ConditionDBAdapter adapter = new ConditionDBAdapter(_mActivity, district.getBds());
        adapter.setTypeMain(isTypeMain);
        adapter.setDistrict(district);

        binding.recyclerView2.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.recyclerView2.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onDistrictList(final ConditionDistrictEvent e) {
        // Both instances receive every event, so this filter keeps each picker bound to its own
        // data.
        if (isTypeMain != e.isTypeMain) return;

        // A fresh list and fresh adapters are built on each event, so earlier selections are
        // dropped.
        districtList = new ArrayList<>();
        Condition.District nearby = new Condition().new District();
        nearby.setName("附近");
        nearby.setChecked(true);

        nearby.setBds(new ArrayList<>());
        for (String name : BD_NAME_LIST) {
            // Each built-in area gets null as its first argument and starts unchecked.
            nearby.getBds().add(nearby.new BD(null, name, false));
        }
        nearby.getBds().get(0).setChecked(true);
        districtList.add(nearby);

        // With a null server list only the built-in entry remains, so get(0) below always finds an
        // item.
        if (e.districtList != null)
            districtList.addAll(e.districtList);
        setAdapter();
        setAdapter2(districtList.get(0));
    }

    @Subscribe
    public void onDistrictSelected(ConditionDistrictSelectedEvent e) {
        if (isTypeMain != e.isTypeMain) return;

        // The second list is replaced only when the event carries a district with an area list and
        // no chosen area.
        if (e.district == null || e.district.getBds() == null || e.db != null)
            return;
        setAdapter2(e.district);
    }
}
