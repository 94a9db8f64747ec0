/*
 * Shows the single prize of a free grab activity: its brief list, its purchase notes as HTML in a
 * WebView (or the notes section hidden when there are none), and a row that opens the prize detail
 * page. initData must run before initView, because the view step reads the prize taken from the
 * parent's grabInfo. While attached, an inner receiver listens for grab broadcasts and updates
 * state and widgets from FavorableFragment: the open button, the countdown callback, the
 * validation code, the timer and the animation handler.
 */
package com.tn.omg.app.fragment.grab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.tn.omg.R;
import com.tn.omg.app.fragment.WebViewFragment;
import com.tn.omg.app.view.IntroduceLinearLayout;
import com.tn.omg.model.account.WebPageType;
import com.tn.omg.model.grab.Prize;
import com.tn.omg.utils.StringUtils;

/**
 * 免费赢
 */
public class FreeFragment extends FavorableFragment {

    @Bind(R.id.nestedScrollView)
    NestedScrollView scrollView;
    @Bind(R.id.introduceLinearLayout)
    IntroduceLinearLayout introduceLinearLayout;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.ll_purchaseNotes)
    LinearLayout llPurchaseNotes;

    private Prize prize2;

    public FreeFragment() {
        super(R.layout.fragment_free);
    }

    private GrabReceiver grabReceiver;

    @Override
    public void initData() {
        // The parent fills grabInfo first. The prize lookup below depends on it and assumes the
        // prize list has at least one entry.
        super.initData();
        //免费的活动的奖品只有一个
        prize2 = (Prize) grabInfo.getActivity().getPrizes().get(0);
    }

    @Override
    public void initView() {
        super.initView();

        //商品简介
        introduceLinearLayout.setItIntroduceList(prize2.getGoodsBrief());

        //商品须知
        if (!StringUtils.isEmpty(prize2.getPurchaseNotes())) {
            // The notes are rendered from the HTML string itself rather than from a URL, with
            // UTF-8 declared in the MIME type.
            webView.loadData(prize2.getPurchaseNotes(), "text/html; charset=UTF-8", null);
        } else {
            // With no notes, the whole notes container is removed from the layout instead of being
            // left blank.
            llPurchaseNotes.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the prize detail page in a WebViewFragment titled "奖品明细". The WebPageType travels in
     * the bundle under the key "webPageType", so the key must match what that fragment reads.
     */
    @OnClick(R.id.rl_goodstdeail)
    public void onClick() {
        Bundle bundle = new Bundle();
        WebPageType webPageType = new WebPageType();
        webPageType.setTitle("奖品明细");
        webPageType.setUrl(prize2.getGoodsDetailUrl());
        bundle.putSerializable("webPageType", webPageType);
        activity2.pushFragment(new WebViewFragment(), bundle);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The receiver is created once and reused when the fragment attaches again.
        if (grabReceiver == null) {
            grabReceiver = new GrabReceiver();
        }
        // Six actions are routed to GrabReceiver, and each of them has its own branch in
        // onReceive.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tn.omg.grab.GRAP_LATER");
        filter.addAction("com.tn.omg.grab.GRAB_TIME_COUNTDOWN_START");
        filter.addAction("com.tn.omg.grab.GRAB_TIME_COUNTDOWN_END");
        filter.addAction("com.tn.omg.grab.GRAP_CODE_SUCCESS");//取码成功
        filter.addAction("com.tn.omg.grab.GRAB_SUBMIT");
        filter.addAction("com.tn.omg.grab.GRAB_INFO_TOP");
        // Not exported, so only this app's own broadcasts reach the receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(grabReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(grabReceiver, filter);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The receiver was registered in onAttach. The null check covers a detach without a prior
        // attach.
        if (grabReceiver != null) {
            activity2.unregisterReceiver(grabReceiver);
        }
    }

    /**
     * Dispatches purely on the intent action. Broadcasts registered this way arrive on the main
     * thread, so the branches touch views directly.
     */
    private class GrabReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Marks the activity as grabbed, both overall and on this device. It turns the open
            // button into a "view everyone's luck" entry and hides the second background.
            if ("com.tn.omg.grab.GRAP_LATER".equals(intent.getAction())) {
                grabInfo.setRobed(true);
                grabInfo.setRobedThisActivieOnThisDevice(true);
                openButton.setEnabled(true);
                openButton.setText("查看大家手气");
                findView(R.id.grap_backgroundTwo).setVisibility(View.GONE);
            } else if ("com.tn.omg.grab.GRAB_TIME_COUNTDOWN_START".equals(intent.getAction())) {
                // Countdown handling is handed to the parent's callback, together with the open
                // button.
                callback.onCountdownStart(openButton);
            } else if ("com.tn.omg.grab.GRAP_CODE_SUCCESS".equals(intent.getAction())) {
                // A successful code fetch stores the code, makes the bottom image clickable and
                // disables the open button as already started. codeExpired is reset so the new
                // code counts as current.
                validateCode = intent.getStringExtra("validateCode");
                goodsBottomImage.setClickable(true);
                ((ImageView) findView(R.id.grap_readlly_buttonTwo)).setImageResource(R.drawable.grap_start_bg);
                openButton.setEnabled(false);
                openButton.setText("活动已开启");
                codeExpired = false;
            } else if ("com.tn.omg.grab.GRAB_SUBMIT".equals(intent.getAction())) {
                // On submit, the timer, its task and the jump images are all dropped. Each is
                // nulled after cancelling, so later null checks see it as gone.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                jumpImages = null;
                if (animHandler != null) {
                    animHandler.removeCallbacksAndMessages(null);
                }
            } else if ("com.tn.omg.grab.GRAB_INFO_TOP".equals(intent.getAction())) {
                // Scrolls the page content back to the top.
                scrollView.scrollTo(0, 0);
            } else if ("com.tn.omg.grab.GRAB_TIME_COUNTDOWN_END".equals(intent.getAction())) {
                // When the countdown ends, the stored server time is set to -1.
                grabInfo.setSysCurrentTime(-1L);
            }
        }
    }
}
