// Stand-in for me.yokeyword.fragmentation.SupportFragment (Fragmentation 1.x, support-library flavour; not
// served by any registry): a support Fragment that opens and closes pages on its activity's fragment stack,
// keeps child fragments as switchable roots, takes back presses and reports when it is shown or hidden.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class SupportFragment extends Fragment implements ISupportFragment {
    protected FragmentActivity _mActivity;

    private boolean supportVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    // ---- the page stack (the activity's container when the activity is a SupportActivity)

    public void start(ISupportFragment toFragment) {
        // Once the activity has loaded a root, this stub starts the page in the activity's
        // container even when a child fragment calls it, and the three methods below do the same;
        // in Fragmentation, a fragment's start, startWithPop, pop and popTo act on the container
        // the fragment itself sits in.
        if (_mActivity instanceof SupportActivity && ((SupportActivity) _mActivity).hasContainer()) {
            ((SupportActivity) _mActivity).start(toFragment);
        } else if (getFragmentManager() != null) {
            FragmentStack.start(getFragmentManager(), getId(), (Fragment) toFragment);
        }
    }

    public void startWithPop(ISupportFragment toFragment) {
        if (_mActivity instanceof SupportActivity && ((SupportActivity) _mActivity).hasContainer()) {
            ((SupportActivity) _mActivity).startWithPop(toFragment);
        } else if (getFragmentManager() != null) {
            FragmentStack.startWithPop(getFragmentManager(), getId(), (Fragment) toFragment);
        }
    }

    public void pop() {
        if (_mActivity instanceof SupportActivity && ((SupportActivity) _mActivity).hasContainer()) {
            ((SupportActivity) _mActivity).pop();
        } else if (getFragmentManager() != null) {
            FragmentStack.pop(getFragmentManager(), getId());
        }
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        if (_mActivity instanceof SupportActivity && ((SupportActivity) _mActivity).hasContainer()) {
            ((SupportActivity) _mActivity).popTo(targetFragmentClass, includeTargetFragment);
        } else if (getFragmentManager() != null) {
            FragmentStack.popTo(getFragmentManager(), getId(), targetFragmentClass, includeTargetFragment);
        }
    }

    // ---- child fragments (tabs)

    /** Adds the fragments to the container of this fragment's view; only the one at showPosition is shown. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction t = fm.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment f = (Fragment) toFragments[i];
            t.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                t.hide(f);
            }
        }
        FragmentStack.commit(fm, t);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction t = fm.beginTransaction();
        t.show((Fragment) showFragment);
        // When hideFragment is null, this stub hides nothing. Fragmentation instead hides every
        // other fragment in the child fragment manager, so only showFragment stays visible.
        if (hideFragment != null) {
            t.hide((Fragment) hideFragment);
        }
        FragmentStack.commit(fm, t);
    }

    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return (T) getChildFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    // ---- back press

    /** Back press; return true when this fragment consumed it. */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Offers the back press to the shown child fragment first, then to this fragment. */
    boolean dispatchBackPressed() {
        if (isAdded()) {
            java.util.List<Fragment> children = getChildFragmentManager().getFragments();
            for (int i = children.size() - 1; i >= 0; i--) {
                Fragment child = children.get(i);
                if (child instanceof SupportFragment && child.isAdded() && !child.isHidden()) {
                    if (((SupportFragment) child).dispatchBackPressed()) {
                        return true;
                    }
                    break;
                }
            }
        }
        return onBackPressedSupport();
    }

    // ---- shown / not shown

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && parentShown()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchSupportVisible(false);
        } else if (isResumed() && parentShown()) {
            dispatchSupportVisible(true);
        }
    }

    private boolean parentShown() {
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).supportVisible;
        }
        return !parent.isHidden() && parent.isResumed();
    }

    private void dispatchSupportVisible(boolean visible) {
        if (supportVisible == visible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment && child.isAdded() && !child.isHidden()
                        && (!visible || child.isResumed())) {
                    ((SupportFragment) child).dispatchSupportVisible(visible);
                }
            }
        }
    }
}
