/*
 * Shows the purchase page for one goods item. loadDetail fetches the item for the goodsId argument
 * and stores it in payInfo, and showDetail then fills the bound views from it. Until a successful
 * reply arrives payInfo is null, so onClick ignores taps. After that, the buy button opens
 * SubmitOrderFragment with a Goods built from payInfo, and the detail row opens a WebViewFragment
 * on its detail URL. The share menu is added only once the details have been shown.
 */
package com.tn.omg.app.fragment.order;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.fragment.WebViewFragment;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.fragment.account.LoginFragment;
import com.tn.omg.app.view.BannerView;
import com.tn.omg.model.account.WebPageType;
import com.tn.omg.model.celebrity.Goods;
import com.tn.omg.model.celebrity.PayInfo;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.MoneyUtils;
import com.tn.omg.utils.ShareUtils;
import com.tn.omg.utils.StringUtils;

import java.util.ArrayList;

public class PayInfoFragment extends XXXFragment {
    /**
     * Read from the arguments and used as the id in the detail request.
     */
    private long goodsId;
    /**
     * Stays null until a reply with errcode 0. onClick and the share handler both read it.
     */
    private PayInfo payInfo;
    @Bind(R.id.tv_good_price)
    TextView tvGoodPrice;
    @Bind(R.id.tv_good_oldprice)
    TextView tvGoodOldprice;
    @Bind(R.id.bannerView)
    BannerView bannerView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.txt_goodsName)
    TextView txtGoodsName;
    @Bind(R.id.webView)
    WebView webView;

    public PayInfoFragment() {
        super(R.layout.fragment_puyinfo);
    }

    @Override
    public void initData() {
        // Starts the request straight away. showDetail writes to the bound views, so they must be
        // bound by the time the reply arrives.
        goodsId = getArguments().getLong("goodsId");
        loadDetail();
    }

    @Override
    public void initView() {
        toolbar.setTitle("商品详情");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity2.goBack();
            }
        });
    }

    @OnClick({R.id.btn_puy, R.id.rl_goodsDetail})
    public void onClick(View view) {
        if (payInfo == null) {
            return;
        }
        switch (view.getId()) {
            // The Goods carries only name, both prices and id copied from payInfo. promotionId is
            // payInfo's spaId.
            case R.id.btn_puy:
                Goods goods = new Goods();
                goods.setName(payInfo.getName());
                goods.setPrice(payInfo.getPrice());
                goods.setCurrentPrice(payInfo.getCurrentPrice());
                goods.setId(payInfo.getId());
                Bundle args = new Bundle();
                args.putSerializable("goods", goods);
                args.putLong("promotionId", payInfo.getSpaId());
                activity2.addFragment(new SubmitOrderFragment(), args);
                break;
            // Wraps a fixed title and payInfo's detail URL in a WebPageType passed under the key
            // webPageType.
            case R.id.rl_goodsDetail:
                Bundle bundle = new Bundle();
                WebPageType webPageType = new WebPageType();
                webPageType.setTitle("商品明细");
                webPageType.setUrl(payInfo.getDetailUrl());
                bundle.putSerializable("webPageType", webPageType);
                activity2.addFragment(new WebViewFragment(), bundle);
                break;
        }
    }


    /**
     * The loading indicator is shown before the request and hidden in both callbacks. A nonzero
     * errcode or a network error leaves payInfo null and the views unfilled, with no message
     * shown.
     */
    private void loadDetail() {
        activity2.showLoading("请稍候...");
        ApiClient.getInstance().get(String.format("detail@GoodsAction.action?id=%s", goodsId), AppContext.getToken(), new ApiCallback() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                activity2.hideLoading();
                if (apiResult.getErrcode() == 0) {
                    payInfo = JsonUtils.fromJson(apiResult.getData(), PayInfo.class);
                    showDetail();
                }
            }

            @Override
            public void onError(int errcode) {
                activity2.hideLoading();
            }
        });
    }


    private void showDetail() {
        // Both prices go through MoneyUtils.format with a currency-sign prefix. The old price also
        // gets a fixed label before its sign.
        tvGoodPrice.setText("¥" + MoneyUtils.format(payInfo.getCurrentPrice()));
        tvGoodOldprice.setText("原价¥" + MoneyUtils.format(payInfo.getPrice()));
        // The strike-through flag is added to the existing paint flags.
        tvGoodOldprice.getPaint().setFlags(tvGoodOldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        txtGoodsName.setText(payInfo.getName());
        // purchase notes arrive as HTML
        if (!StringUtils.isEmpty(payInfo.getPurchaseNotes())) {
            // The notes string is handed over as a text/html page, with a null encoding argument.
            webView.loadData(payInfo.getPurchaseNotes(), "text/html; charset=UTF-8", null);
        } else {
            // Empty notes hide the web view instead of loading a blank page.
            webView.setVisibility(View.GONE);
        }
        appbar.setVisibility(View.VISIBLE);

        // The banner is set only when pics is non-null and non-empty. The array is copied into an
        // ArrayList, as setImageUrls requires.
        if (payInfo.getPics() != null && payInfo.getPics().length > 0) {
            ArrayList<String> imageUrls = new ArrayList<>();
            for (String url : payInfo.getPics()) {
                imageUrls.add(url);
            }
            bannerView.setImageUrls(activity2, imageUrls);
        }
        // The share menu is inflated only here, so its handler never runs before payInfo is set.
        toolbar.inflateMenu(R.menu.share);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_share:
                        // With no logged-in user, tapping share opens LoginFragment instead.
                        // Otherwise it shares payInfo's share URL with a fixed title, text and
                        // image.
                        if (AppContext.getUser() == null) {
                            activity2.addFragment(new LoginFragment(), null);
                            break;
                        }
                        ShareUtils shareUtils = new ShareUtils(activity2);
                        shareUtils.share("乐享", "乐享女神带你嗨翻全城！", "http://images.example/Public/Images/logo.png", payInfo.getSharUrl());
                        break;
                }
                // Returns false in every case, leaving the click reported as unhandled.
                return false;
            }

        });
    }

}
