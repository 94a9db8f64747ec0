/*
 * Shows a single-choice list of promotion types, filled by ConditionTypeEvent. Each event rebuilds
 * the list in place with a synthetic "all" entry first, followed by the event's types. The "all"
 * entry's count is the sum of the types' counts. Preselection follows the event's default id, and
 * the "all" entry is checked only when that id is null. The fragment registers on the bus in
 * initViews and unregisters in onDestroyView. It skips events whose flag differs from its own and
 * posts a TypeShowHideEvent when the root view is tapped.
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
import com.tn.omg.common.app.adapter.promotion.ConditionTypeAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentTypeAttributeBinding;
import com.tn.omg.common.event.promotion.ConditionTypeEvent;
import com.tn.omg.common.event.promotion.TypeShowHideEvent;
import com.tn.omg.common.model.promotion.Condition;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConditionTypeFragment extends BaseFragment implements View.OnClickListener {

    public static ConditionTypeFragment newInstance(boolean isTypeMain) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isTypeMain", isTypeMain);

        ConditionTypeFragment f = new ConditionTypeFragment();
        f.setArguments(bundle);
        return f;
    }

    FragmentTypeAttributeBinding binding;
    private boolean isTypeMain;
    private List<Condition.Type> typeList;
    /**
     * Set to null when the view is destroyed, so the next view's recycler gets a newly attached
     * adapter.
     */
    private ConditionTypeAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_type_attribute, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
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
        // The first event on each view creates and attaches the adapter. Later events only notify
        // it.
        if (adapter == null) {
            // The adapter keeps this list object, and later events only mutate it, so notifying is
            // enough.
            adapter = new ConditionTypeAdapter(_mActivity, typeList);
            adapter.setTypeMain(isTypeMain);

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Without this, a recreated view would only call notify on an adapter its new recycler
        // never received.
        adapter = null;
        super.onDestroyView();
    }

    @Subscribe
    public void onConditionTypeEvent(final ConditionTypeEvent e) {
        if (isTypeMain != e.isTypeMain) return;

        // The list is cleared rather than replaced so that the adapter's reference stays valid.
        if (typeList == null) {
            typeList = new ArrayList<>();
        } else {
            typeList.clear();
        }
        Condition.Type all = new Condition().new Type();
        all.setName("全部");
        all.setChecked(e.defaultTypeId == null);
        typeList.add(all);

        if (e.typeList != null) {
            int count = 0;
            for (Condition.Type t : e.typeList) {
                // A type is checked only when its id equals the default id; with a null default,
                // none is.
                t.setChecked(e.defaultTypeId != null && e.defaultTypeId.equals(t.getId()));
                // Null counts are skipped. Example: counts 3, null and 5 give the "all" entry 8.
                if (t.getPaNum() != null)
                    count += t.getPaNum();
            }
            all.setPaNum(count);
            typeList.addAll(e.typeList);
        }
        setAdapter();
    }

}
