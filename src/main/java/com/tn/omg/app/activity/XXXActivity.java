/*
 * Keeps a list that mirrors the fragments in one container, with the last entry being the visible
 * top. setupContainer must run first. showFragment resets the stack to a single root, push and
 * switch hide the top and show or add the new fragment, and pop removes the top and reveals the
 * one beneath. Because hide and show give fragments no lifecycle callback, onResume is called on
 * them directly after each change.
 */
package com.tn.omg.app.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.tn.omg.app.fragment.XXXFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that keeps a stack of fragments in one container.
 */
public abstract class XXXActivity extends BaseActivity {

    public FragmentManager fragmentManager;
    public List<XXXFragment> fragments;
    public int containerId;
    /**
     * When set, this listener takes over the back key entirely and no fragment is popped.
     */
    public BackPressListener backPressListener;

    public XXXActivity(@LayoutRes int layoutId) {
        super(layoutId);
    }

    public void setBackPressListener(BackPressListener backPressListener) {
        this.backPressListener = backPressListener;
    }

    @Override
    public void onBackPressed() {
        if (backPressListener != null) {
            backPressListener.onBack();
        } else if (fragments != null && fragments.size() > 1) {
            popFragment();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Must be called before showFragment, which would otherwise hit a null fragmentManager. It
     * also starts the list empty, so add and push do nothing until a root is shown.
     */
    public void setupContainer(@IdRes int containerId) {
        this.fragmentManager = getSupportFragmentManager();
        this.fragments = new ArrayList<>();
        this.containerId = containerId;
    }

    public void showFragment(XXXFragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // replace removes every fragment in the container, so the list is reset to hold only the
        // new one.
        ft.replace(containerId, fragment);
        // commitAllowingStateLoss lets the transaction run even after state has been saved, at the
        // cost of it being lost if the activity is restored.
        ft.commitAllowingStateLoss();
        fragments.clear();
        fragments.add(fragment);
    }

    public void addFragment(XXXFragment fragment, Bundle bundle) {
        // Unlike switchFragment, the current top is not hidden, so both fragments stay in the
        // container.
        if (fragments != null && !fragments.isEmpty()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            if (fragment.isAdded()) {
                ft.show(fragment).commitAllowingStateLoss();
                // An already added fragment is moved to the end of the list rather than listed
                // twice.
                fragments.remove(fragment);
            } else {
                ft.add(containerId, fragment).commitAllowingStateLoss();
            }
            fragment.onResume();
            fragments.add(fragment); // add last
        }
    }

    public void pushFragment(XXXFragment fragment, Bundle bundle) {
        if (fragments != null && !fragments.isEmpty()) {
            XXXFragment top = fragments.get(fragments.size() - 1);
            switchFragment(top, fragment, bundle);
        }
    }

    public void switchFragment(XXXFragment from, XXXFragment to, Bundle bundle) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (bundle != null) {
            to.setArguments(bundle);
        }
        if (to.isAdded()) {
            ft.hide(from).show(to).commitAllowingStateLoss();
            fragments.remove(to);
        } else {
            ft.hide(from).add(containerId, to).commitAllowingStateLoss();
        }
        to.onResume();
        fragments.add(to);
    }

    /**
     * Example: with stack [A, B, C], C is removed from the container, B is shown and resumed, and
     * the stack becomes [A, B]. With one fragment left, the activity finishes instead.
     */
    public void popFragment() {
        if (fragments.size() > 1) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            XXXFragment current = fragments.get(fragments.size() - 1);
            XXXFragment last = fragments.get(fragments.size() - 2);
            ft.remove(current).show(last).commitAllowingStateLoss();
            last.onResume();
            fragments.remove(fragments.size() - 1);
        } else {
            this.finish();
        }
    }

    /**
     * Pops and then calls setup on the newly exposed top. With one fragment left it does nothing,
     * unless popFragment, which would finish.
     */
    public void popAndResume() {
        if (fragments.size() > 1) {
            popFragment();
            fragments.get(fragments.size() - 1).setup();
        }
    }

    /**
     * Removing the top behaves like popFragment. Removing a fragment beneath it takes it out of
     * the container and the list without changing what is shown. With one fragment or none left,
     * the activity finishes whatever was passed.
     */
    public void removeFragment(XXXFragment fragment) {
        if (fragments.size() > 1) {
            XXXFragment top = fragments.get(fragments.size() - 1);
            if (fragment == top) {
                popFragment();
            } else {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(fragment).commitAllowingStateLoss();
                fragments.remove(fragment);
            }
        } else {
            this.finish();
        }
    }

    public interface BackPressListener {
        void onBack();
    }

}
