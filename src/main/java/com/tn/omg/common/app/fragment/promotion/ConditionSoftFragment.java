/*
 * Shows a single-choice list of sort options, built once from SOFT_NAME_LIST with the first option
 * preselected. The options and the adapter live in fields. A tap on the root view posts a
 * TypeShowHideEvent carrying the fragment's flag and false. This fragment registers no bus
 * subscriber; choices are left to TypeSoftAdapter, which is given the same flag.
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
import com.tn.omg.common.app.adapter.promotion.TypeSoftAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentTypeAttributeBinding;
import com.tn.omg.common.event.promotion.TypeShowHideEvent;
import com.tn.omg.common.model.promotion.TypeAttribute;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConditionSoftFragment extends BaseFragment implements View.OnClickListener {

    //智能排序,离我最近,人气最高
    public static final String[] SOFT_NAME_LIST = {"智能排序", "离我最近", "人气最高"};

    public static ConditionSoftFragment newInstance(boolean isTypeMain) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isTypeMain", isTypeMain);

        ConditionSoftFragment f = new ConditionSoftFragment();
        f.setArguments(bundle);
        return f;
    }

    FragmentTypeAttributeBinding binding;
    private boolean isTypeMain;
    private List<TypeAttribute> typeAttrList;
    private TypeSoftAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_type_attribute, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        // The flag is read before the list is built so setAdapter can pass it on to the adapter.
        isTypeMain = getArguments().getBoolean("isTypeMain");

        // The list is rebuilt on each view creation, so the selection goes back to the first
        // option.
        typeAttrList = new ArrayList<>();
        for (String name : SOFT_NAME_LIST) {
            TypeAttribute ta = new TypeAttribute();
            ta.setName(name);
            typeAttrList.add(ta);
        }
        // Index 0 starts checked, so a new view always opens on the first sort option.
        typeAttrList.get(0).setChecked(true);
        setAdapter();

        binding.root.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.root) {
            EventBus.getDefault().post(new TypeShowHideEvent(isTypeMain, false));
        }
    }

    /**
     * Called only from initViews. The adapter field outlives the view, so a recreated view takes
     * the first branch, because its recycler holds no adapter yet.
     */
    private void setAdapter() {
        // The first call for each view builds the adapter and attaches it to the recycler. Later
        // calls only refresh the existing adapter.
        if (adapter == null || binding.recyclerView.getAdapter() != adapter) {
            adapter = new TypeSoftAdapter(_mActivity, typeAttrList);
            adapter.setTypeMain(isTypeMain);

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


}
