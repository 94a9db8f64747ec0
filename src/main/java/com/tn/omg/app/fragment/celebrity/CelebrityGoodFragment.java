/*
 * Shows a promotion's goods detail: merchant name, address and straight-line distance, goods
 * attributes, title and subtitle, purchase notes as HTML, and recommended goods. The caller must
 * supply data through setPromotionDetail before initView runs, because initData loads nothing and
 * initView fills views only when promotionDetail is set. initView also sets merchant and goods,
 * which onClick checks before routing to the merchant, offering its phone numbers or opening the
 * goods detail page. A broadcast receiver registered while the fragment is attached scrolls the
 * page back to the top when the CELEBRITY_INFO_TOP action arrives.
 */
package com.tn.omg.app.fragment.celebrity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.tn.omg.R;
import com.tn.omg.app.adapter.RecommendAdapter;
import com.tn.omg.app.fragment.WebViewFragment;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.route.RouteActivity;
import com.tn.omg.app.view.IntroduceLinearLayout;
import com.tn.omg.model.Merchant;
import com.tn.omg.model.MyLocation;
import com.tn.omg.model.account.WebPageType;
import com.tn.omg.model.celebrity.Goods;
import com.tn.omg.model.response.PromotionDetail;
import com.tn.omg.utils.MoneyUtils;
import com.tn.omg.utils.ToastUtils;
import com.tn.omg.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 名媛商品详情页面
 */
public class CelebrityGoodFragment extends XXXFragment {

    @Bind(R.id.nestedScrollView)
    NestedScrollView scrollView;
    @Bind(R.id.tv_merchant_name)
    TextView tv_merchant_name;
    @Bind(R.id.tv_merchant_address)
    TextView tv_merchant_address;
    @Bind(R.id.tv_merchant_distance)
    TextView tv_merchant_distance;
    @Bind(R.id.introduceLinearLayout)
    IntroduceLinearLayout introduceLinearLayout;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_subTitle)
    TextView tv_subTitle;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.listView2)
    ListView listView2;

    private PromotionDetail promotionDetail;
    private Merchant merchant;
    private Goods goods;
    private InfoTopReceiver infoTopReceiver;

    public CelebrityGoodFragment() {
        super(R.layout.fragment_celebrity_good);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // With no promotionDetail, every view keeps its layout defaults and merchant and goods
        // stay null, so none of the three click actions does anything.
        if (promotionDetail != null) {

            // 商家信息
            merchant = promotionDetail.getMerchant();
            tv_merchant_name.setText(merchant.getName());
            tv_merchant_address.setText(merchant.getAddress());
            // A merchant without both coordinates leaves the distance text as the layout defines
            // it.
            if (merchant.getLatitude() != null && merchant.getLongitude() != null) {
                LatLng end = new LatLng(merchant.getLatitude(), merchant.getLongitude());
                MyLocation myLocation = PreferenceUtils.getObject("location", MyLocation.class);
                if (myLocation!=null){
                    LatLng start = new LatLng(myLocation.getLatitude(),
                            myLocation.getLongitude());
                    // calculateLineDistance returns metres as a float, and the cast truncates it;
                    // for example, 1234.9 becomes 1234 before formatDistance formats it.
                    int distance = (int) AMapUtils.calculateLineDistance(end, start);
                    tv_merchant_distance.setText("离我" + MoneyUtils.formatDistance(distance));
                }else{
                    tv_merchant_distance.setText("您未定位");
                }
            }
            //商品属性
            introduceLinearLayout.setItIntroduceList(promotionDetail.getGoods().getItIntroduce());
            //商品名字和副标题
            goods = promotionDetail.getGoods();
            tv_title.setText(goods.getName());
            tv_subTitle.setText(goods.getSubName());
            //购买须知
            webView.loadData(goods.getPurchaseNotes(), "text/html; charset=UTF-8", null);
            //其他推荐
            if (promotionDetail.getRecommendGoods() != null && !promotionDetail.getRecommendGoods().isEmpty()) {
                // The adapter is set only for a non-null, non-empty recommendation list; otherwise
                // the ll_recomment container is hidden.
                RecommendAdapter adapter = new RecommendAdapter(activity2, promotionDetail.getRecommendGoods());
                listView2.setAdapter(adapter);
            }else{
                findView(R.id.ll_recomment).setVisibility(View.GONE);
            }

        }
    }

    /**
     * Must be called before initView, which is the only place besides the detail-row click that
     * reads promotionDetail.
     */
    public void setPromotionDetail(PromotionDetail promotionDetail) {
        this.promotionDetail = promotionDetail;
    }

    @OnClick({R.id.ll_merchant_location, R.id.iv_call, R.id.rl_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_merchant_location:
                if (merchant != null) navigateToMerchant();
                break;
            case R.id.iv_call:
                if (merchant != null) callMerchant();
                break;
            case R.id.rl_detail:
                if (goods != null) {
                    // The detail page opens in WebViewFragment with a fixed title and the goods'
                    // detail URL, packed as a WebPageType under the key webPageType.
                    Bundle bundle = new Bundle();
                    WebPageType webPageType = new WebPageType();
                    webPageType.setTitle("商品明细");
                    webPageType.setUrl(promotionDetail.getGoods().getDetailUrl());
                    bundle.putSerializable("webPageType", webPageType);

                    activity2.startFragment(new WebViewFragment(), bundle);
                }
                break;
        }
    }
    /**
     * 导航去商家
     */
    private void navigateToMerchant() {
        // The route screen receives the coordinates, name and address as extras; without
        // coordinates only a toast is shown.
        if (merchant.getLatitude() != null && merchant.getLongitude() != null) {
            Intent intent = new Intent();
            intent.putExtra("Latitude", merchant.getLatitude());
            intent.putExtra("Longitude", merchant.getLongitude());
            intent.putExtra("storeName", merchant.getName());
            intent.putExtra("storeAddress", merchant.getAddress());
            intent.setClass(activity2, RouteActivity.class);
            activity2.startActivity(intent);
        } else {
            ToastUtils.show("商家未定位");
        }
    }

    /**
     * 拨打电话
     */
    private void callMerchant() {

        // Collects up to two numbers and skips null or empty ones. The dialog lists them in this
        // order, so which maps back through phones.get. If both are empty, the dialog shows no
        // items.
        final List<String> phones = new ArrayList<>();
        if (!TextUtils.isEmpty(merchant.getPhone())) phones.add(merchant.getPhone());
        if (!TextUtils.isEmpty(merchant.getTelPhone())) phones.add(merchant.getTelPhone());

        AlertDialog dialog = new AlertDialog.Builder(activity2).setItems(phones.toArray(new String[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call itself.
                intent.setAction(Intent.ACTION_DIAL);// android.intent.action.DIAL
                intent.setData(Uri.parse("tel:" + phones.get(which)));
                startActivity(intent);
            }
        }).create();

        Window window = dialog.getWindow();
        // The window is sized in pixels, 400 wide and 200 high, before the dialog is shown.
        window.setLayout(400, 200);
        dialog.show();
    }

    private class InfoTopReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action is ignored; the scroll resets only the nested scroll view.
            if ("com.tn.omg.celebrity.CELEBRITY_INFO_TOP".equals(intent.getAction())){
                scrollView.scrollTo(0,0);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // One receiver instance is kept across attaches and registered on each onAttach with a
        // filter for this single action.
        if (infoTopReceiver == null) {
            infoTopReceiver = new InfoTopReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tn.omg.celebrity.CELEBRITY_INFO_TOP");
        context.registerReceiver(infoTopReceiver, intentFilter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The receiver stays registered from onAttach until here, so scroll-to-top broadcasts are
        // handled only while the fragment is attached.
        if(infoTopReceiver!=null){
            activity2.unregisterReceiver(infoTopReceiver);
        }
    }
}
