// Part of the stand-in for Fragmentation 1.x (me.yokeyword.fragmentation, not served by any registry):
// a stack of fragments in one container of a support FragmentManager. The fragments added to the
// container, in the order they were added, are the stack; the top one is shown, the others hidden.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

final class FragmentStack {
    private FragmentStack() {
    }

    static List<Fragment> list(FragmentManager fm, int containerId) {
        List<Fragment> stack = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f != null && f.isAdded() && !f.isRemoving() && f.getId() == containerId) {
                stack.add(f);
            }
        }
        return stack;
    }

    static Fragment top(FragmentManager fm, int containerId) {
        List<Fragment> stack = list(fm, containerId);
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    static void loadRoot(FragmentManager fm, int containerId, Fragment root) {
        FragmentTransaction t = fm.beginTransaction();
        t.add(containerId, root, root.getClass().getName());
        commit(fm, t);
    }

    static void start(FragmentManager fm, int containerId, Fragment f) {
        Fragment top = top(fm, containerId);
        FragmentTransaction t = fm.beginTransaction();
        if (top != null) {
            t.hide(top);
        }
        t.add(containerId, f, f.getClass().getName());
        commit(fm, t);
    }

    /** Replaces the top fragment by f; the one below stays hidden. */
    static void startWithPop(FragmentManager fm, int containerId, Fragment f) {
        Fragment top = top(fm, containerId);
        FragmentTransaction t = fm.beginTransaction();
        if (top != null) {
            t.remove(top);
        }
        t.add(containerId, f, f.getClass().getName());
        commit(fm, t);
    }

    /** Removes the top fragment and shows the one below; the last fragment stays. */
    static void pop(FragmentManager fm, int containerId) {
        List<Fragment> stack = list(fm, containerId);
        if (stack.size() < 2) {
            return;
        }
        FragmentTransaction t = fm.beginTransaction();
        t.remove(stack.get(stack.size() - 1));
        t.show(stack.get(stack.size() - 2));
        commit(fm, t);
    }

    /** Removes the fragments above the newest one of the class (and that one too when includeTarget). */
    static void popTo(FragmentManager fm, int containerId, Class<?> target, boolean includeTarget) {
        List<Fragment> stack = list(fm, containerId);
        int index = -1;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).getClass() == target) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        int keep = includeTarget ? index : index + 1;
        if (keep < 1 || keep == stack.size()) {
            return;
        }
        FragmentTransaction t = fm.beginTransaction();
        for (int i = stack.size() - 1; i >= keep; i--) {
            t.remove(stack.get(i));
        }
        t.show(stack.get(keep - 1));
        commit(fm, t);
    }

    static void commit(FragmentManager fm, FragmentTransaction t) {
        t.commitAllowingStateLoss();
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            // 正在执行其它事务时（如在生命周期回调中），事务留在队列里稍后执行
        }
    }
}
