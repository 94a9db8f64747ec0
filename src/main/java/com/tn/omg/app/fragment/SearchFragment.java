/*
 * Animates a search panel in when it first draws and back out when it closes, using the clear
 * button's centre as the point for both animators. initView wires the clicks and registers a
 * pre-draw listener; that first pass hides the panel, stores the centre point, builds the opening
 * animator and, after it ends, reveals the divider and list and shows the keyboard. Tapping the
 * root or the back icon runs closeSearch, whose animator removes the fragment from activity2 when
 * it ends, and the clear icon empties the input. The list shows five fixed placeholder rows.
 */
package com.tn.omg.app.fragment;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.tn.omg.R;
import com.tn.omg.app.adapter.StringListAdapter;
import com.tn.omg.utils.ScreenUtils;
import com.tn.omg.utils.KeyboardUtils;
import com.tn.omg.utils.PreferenceUtils;

import io.codetail.a.b;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面  <br/>
 * FileName: SearchFragment
 */
public class SearchFragment extends XXXFragment implements View.OnClickListener {
    private View contentView;
    private ImageView clearButton;
    private EditText searchInput;
    private View divider;
    private ListView listView;
    /**
     * Set only in the first pre-draw pass and reused by closeSearch, so closing before that pass
     * uses 0, 0 as the centre.
     */
    private int revealCenterX;
    private int revealCenterY;

    public SearchFragment() {
        super(R.layout.fragment_search);
    }

    @Override
    public void initData() {
        // 留出状态栏高度
        if (PreferenceUtils.getBoolean("enterStatusEnable")) {
            // The top padding equal to the status bar height is added only when the
            // enterStatusEnable preference is true.
            rootView.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        }
    }

    @Override
    public void initView() {
        // Taps on the root view close the panel; onClick matches them by the id R.id.root, so the
        // layout's root must carry that id.
        rootView.setOnClickListener(this);
        contentView = findView(R.id.content);
        clearButton = (ImageView) findView(R.id.iv_clear);
        searchInput = (EditText) findView(R.id.editText);
        divider = findView(R.id.line);
        listView = (ListView) findView(R.id.listView);
        findView(R.id.iv_back).setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // Only registers the pre-draw listener; the animation starts when the search box is about
        // to draw, once its size and the clear button's position are known.
        startRevealAnimation(rootView);
        // Five placeholder rows, numbered 0 to 4.
        List<String> data = new ArrayList<String>();
        for (int i = 0; i < 5; i++) {
            data.add("测试 - LIST_VIEW_ITEM_" + i);
        }
        StringListAdapter adapter = new StringListAdapter(getContext(), data);
        listView.setAdapter(adapter);
    }

    private void startRevealAnimation(View rooView) {
        final View searchBox = rooView.findViewById(R.id.searchBox);
        searchBox.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver
                .OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so the setup runs once; returning true lets
                // the current frame draw.
                searchBox.getViewTreeObserver().removeOnPreDrawListener(this);
                // The box, divider and list are hidden before the first frame so they do not show
                // fully before the animation; the box becomes visible when the animation starts.
                searchBox.setVisibility(View.INVISIBLE);
                divider.setVisibility(View.INVISIBLE);
                listView.setVisibility(View.INVISIBLE);

                // Centre of the clear button in its parent's coordinates: left 600 and width 48
                // give x = 624.
                revealCenterX = clearButton.getLeft() + clearButton.getWidth() / 2;
                revealCenterY = clearButton.getTop() + clearButton.getHeight() / 2;
                // Given 20 and the box's diagonal; closeSearch passes the same two values in
                // reverse order on the content view. A 1080 x 144 box gives a diagonal of about
                // 1089.6.
                Animator animator = b.a(searchBox, revealCenterX, revealCenterY,
                        20,
                        diagonalRadius(searchBox.getWidth(), searchBox.getHeight()));
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        searchBox.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // After another 100 ms the divider and list appear and the input takes
                        // focus; the keyboard is requested only while getActivity() is non-null,
                        // that is, while the fragment is still attached.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                divider.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.VISIBLE);
                                searchInput.requestFocus();
                                if (getActivity() != null) {
                                    ((InputMethodManager) getActivity().getSystemService(Context
                                            .INPUT_METHOD_SERVICE))
                                            .showSoftInput(searchInput, InputMethodManager
                                                    .SHOW_IMPLICIT);
                                }
                            }
                        }, 100);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                // A 100 ms start delay, a 200 ms animation and the 100 ms post make about 400 ms
                // before the list shows.
                animator.setDuration(200);
                animator.setStartDelay(100);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Root and back both close the panel; clear only empties the text and leaves the panel
        // open.
        switch (v.getId()) {
            case R.id.root:
                closeSearch();
                break;
            case R.id.iv_back:
                closeSearch();
                break;
            case R.id.iv_clear:
                searchInput.setText("");
                break;
        }
    }

    /**
     * The back-press listener is cleared and the keyboard hidden before anything else. If b.a
     * returns null, the method returns false and the fragment is not removed; true means removal
     * waits for the animation to end.
     */
    public boolean closeSearch() {
        activity2.setBackPressListener(null);
        KeyboardUtils.hideKeyboard(activity2, searchInput);
        Animator animator = b.a(contentView, revealCenterX, revealCenterY,
                diagonalRadius(contentView.getWidth(), contentView.getHeight()), 20);
        if (animator == null) {
            return false;
        }
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
                contentView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The content is hidden at the end so the last frame does not stay on screen, and
                // the fragment is removed only while activity2 is still set.
                contentView.setVisibility(View.INVISIBLE);
                if (activity2 != null) {
                    activity2.removeFragment(SearchFragment.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.setDuration(200);
        animator.setStartDelay(100);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        return true;
    }

    /**
     * The length of the diagonal: a 300 x 400 view gives sqrt(90000 + 160000) = 500.
     */
    private float diagonalRadius(int width, int height) {
        return (float) Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2));
    }
}
