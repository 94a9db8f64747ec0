// Stand-in for me.yokeyword.fragmentation.SupportActivity (Fragmentation 1.x, support-library flavour; not
// served by any registry): an AppCompatActivity holding a stack of fragments in one container. Back presses
// go to the shown fragment first, then pop the stack, then finish the activity.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {
    private static final String KEY_CONTAINER = "fragmentation_container_id";

    private int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            containerId = savedInstanceState.getInt(KEY_CONTAINER);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER, containerId);
    }

    /** The animations of the fragment transactions; none by default. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    boolean hasContainer() {
        return containerId != 0;
    }

    /** Puts the first fragment of the stack into the container; later starts go to the same container. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        this.containerId = containerId;
        FragmentStack.loadRoot(getSupportFragmentManager(), containerId, (Fragment) toFragment);
    }

    public void start(ISupportFragment toFragment) {
        FragmentStack.start(getSupportFragmentManager(), containerId, (Fragment) toFragment);
    }

    public void startWithPop(ISupportFragment toFragment) {
        FragmentStack.startWithPop(getSupportFragmentManager(), containerId, (Fragment) toFragment);
    }

    public void pop() {
        FragmentStack.pop(getSupportFragmentManager(), containerId);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentStack.popTo(getSupportFragmentManager(), containerId, targetFragmentClass, includeTargetFragment);
    }

    @Override
    public void onBackPressed() {
        Fragment top = FragmentStack.top(getSupportFragmentManager(), containerId);
        if (top instanceof SupportFragment) {
            boolean consumed = ((SupportFragment) top).dispatchBackPressed();
            // 页面在处理返回键时已自行出栈的，也算已处理
            if (consumed || top != FragmentStack.top(getSupportFragmentManager(), containerId)) {
                return;
            }
        }
        onBackPressedSupport();
    }

    /** Back press no fragment consumed: pops the stack, or finishes the activity at its last page. */
    public void onBackPressedSupport() {
        if (FragmentStack.list(getSupportFragmentManager(), containerId).size() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
