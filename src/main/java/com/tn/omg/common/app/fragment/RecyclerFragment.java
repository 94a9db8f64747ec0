/*
 * Demo screen that fills a vertical RecyclerView with 100 placeholder strings through TestAdapter.
 */
package com.tn.omg.common.app.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.TestAdapter;
import com.tn.omg.common.databinding.FragmentRecyclerBinding;

import java.util.ArrayList;

public class RecyclerFragment extends BaseFragment {
    private FragmentRecyclerBinding binding;

    public static RecyclerFragment newInstance() {
        return new RecyclerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the root is then wrapped by attachToSwipeBack.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler, null, false);
        // Must run after the binding is assigned, because it sets up binding.recyclerView.
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    public void initView() {
        ArrayList<String> stringList = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            // The labels run from DEMO_0 to DEMO_99.
            stringList.add("DEMO_" + i);
        }
        TestAdapter adapter = new TestAdapter(stringList);
        // The RecyclerView needs a layout manager before it can lay out items; this one stacks
        // them vertically.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
    }

}
