/*
 * Shows a filter screen with two single-choice grids, built from two fixed label arrays, plus
 * reset and done buttons. Each label array has a parallel id array, so a grid position maps
 * straight to an id. Reset rebuilds both grids with fresh lists and adapters. Done reads the
 * checked flag from the same TypeAttribute objects that were handed to the adapters. It then posts
 * a ConditionScreenSelectedEvent carrying the fragment's flag and the two ids. A tap on the root
 * view posts a TypeShowHideEvent instead.
 */
package com.tn.omg.common.app.fragment.promotion;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.promotion.TypeScreenAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentTypeScreenBinding;
import com.tn.omg.common.event.promotion.ConditionScreenSelectedEvent;
import com.tn.omg.common.event.promotion.TypeShowHideEvent;
import com.tn.omg.common.model.promotion.TypeAttribute;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConditionScreenFragment extends BaseFragment implements View.OnClickListener {

    public static ConditionScreenFragment newInstance(boolean isTypeMain) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isTypeMain", isTypeMain);

        ConditionScreenFragment f = new ConditionScreenFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Each times[i] maps to timeIds[i]; index 0 maps to null, which is posted as is.
     */
    private final String[] times = {"不限", "早餐", "午餐", "下午茶", "晚餐", "夜宵"};
    private final Integer[] timeIds = {null, 1, 2, 3, 4, 5};

    /**
     * Same parallel-array rule as the time labels: count[i] maps to countIds[i].
     */
    private final String[] count = {"不限", "单人餐", "双人餐", "3~4人餐", "5~10人餐", "10人以上", "其他"};
    private final Integer[] countIds = {null, 1, 2, 3, 4, 5, 6};

    FragmentTypeScreenBinding binding;

    private boolean isTypeMain;
    /**
     * Kept as fields so the done branch can read the isChecked state of the objects shown in each
     * grid.
     */
    private List<TypeAttribute> typeAttrList1;
    private List<TypeAttribute> typeAttrList2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_type_screen, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        isTypeMain = getArguments().getBoolean("isTypeMain");
        initRecycler1();
        initRecycler2();

        binding.root.setOnClickListener(this);
        binding.btnReset.setOnClickListener(this);
        binding.btnDone.setOnClickListener(this);
    }

    private void initRecycler1() {
        typeAttrList1 = new ArrayList<>();
        int len = times.length;
        for (int i = 0; i < len; i++) {
            TypeAttribute ta = new TypeAttribute();
            ta.setName(times[i]);
            typeAttrList1.add(ta);
        }
        // The first entry starts checked, so a fresh or reset grid resolves to index 0.
        typeAttrList1.get(0).setChecked(true);

        TypeScreenAdapter adapter = new TypeScreenAdapter(_mActivity, typeAttrList1);

        // Four columns: the six time labels fill one full row of four and a second row of two.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
    }

    private void initRecycler2() {
        typeAttrList2 = new ArrayList<>();
        int len = count.length;
        for (int i = 0; i < len; i++) {
            TypeAttribute ta = new TypeAttribute();
            ta.setName(count[i]);
            typeAttrList2.add(ta);
        }
        typeAttrList2.get(0).setChecked(true);

        TypeScreenAdapter adapter = new TypeScreenAdapter(_mActivity, typeAttrList2);

        // Three columns: the seven count labels lay out as rows of 3, 3 and 1.
        binding.recyclerView2.setLayoutManager(new GridLayoutManager(_mActivity, 3));
        binding.recyclerView2.setNestedScrollingEnabled(false);
        binding.recyclerView2.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.root) {
            EventBus.getDefault().post(new TypeShowHideEvent(isTypeMain, false));
        } else if (v == binding.btnReset) {
            // New lists and adapters replace the old ones, so every choice returns to the first
            // entry.
            initRecycler1();
            initRecycler2();
        } else if (v == binding.btnDone) {

            int len = typeAttrList1.size();
            Integer timeId = null, countId = null;

            // The first checked index wins. If none is checked, the id stays null. Example: index
            // 2 checked gives timeIds[2] = 2.
            for (int i = 0; i < len; i++) {
                if (typeAttrList1.get(i).isChecked()) {
                    timeId = timeIds[i];
                    break;
                }
            }

            len = typeAttrList2.size();
            for (int i = 0; i < len; i++) {
                if (typeAttrList2.get(i).isChecked()) {
                    countId = countIds[i];
                    break;
                }
            }
            // Posts null for any grid whose first entry is checked or that has nothing checked.
            EventBus.getDefault().post(new ConditionScreenSelectedEvent(isTypeMain, timeId, countId));
        }
    }
}
