/*
 * Turns an advertisement, or a bare open-way code, into a navigation action. Each of the three
 * dispatchers switches on an integer open-way code. Most cases build a Bundle from the url field,
 * usually a numeric id, and post a StartFragmentEvent on the default EventBus. The image-viewer
 * and external-link cases instead start an Activity through the passed Context. The two openWay
 * overloads and mallOpenWay use different code tables, so the same number can open different
 * screens, and a code with no case does nothing. Both openWay overloads send code 17 to
 * gotoRecharge, which picks its target from the logged-in user's member level.
 */
package com.tn.omg.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.account.MyQrCodeFragment;
import com.tn.omg.common.app.fragment.alliance.AllianceListFragment;
import com.tn.omg.common.app.fragment.grab.GrabDetailFragment;
import com.tn.omg.common.app.fragment.grab.GrabFragment;
import com.tn.omg.common.app.fragment.index.SpecialInfoFragment;
import com.tn.omg.common.app.fragment.mall.MallGoodsCategoryFragment;
import com.tn.omg.common.app.fragment.mall.MallMainFragment;
import com.tn.omg.common.app.fragment.mall.ProductDetailsMainFragment;
import com.tn.omg.common.app.fragment.mall.wholesale.BrandWholesaleListFragment;
import com.tn.omg.common.app.fragment.member.MemberApplyFragment;
import com.tn.omg.common.app.fragment.member.MemberPreApplyFragment;
import com.tn.omg.common.app.fragment.order.ShopWebViewFragment;
import com.tn.omg.common.app.fragment.promotion.PromotionFragment;
import com.tn.omg.common.app.fragment.promotion.PromotionGoodsDetailFragment;
import com.tn.omg.common.app.fragment.promotion.PromotionListFragment;
import com.tn.omg.common.app.fragment.promotion.PromotionMerchantDetailFragment2;
import com.tn.omg.common.app.fragment.promotion.PromotionTypeFragment;
import com.tn.omg.common.app.view.imagePager.ImagePagerActivity;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.mall.wholesale.BrandWholesale;
import com.tn.omg.common.net.Urls;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 广告打开方式工具类
 */
public class AdvertisementOpenUtil {

    /**
     * Dispatches on adv.getOpenWay(). A null adv, or a code with no case (12, negatives, anything
     * above 18), does nothing. Cases that carry an id read it from getUrl(), so url must be a
     * decimal number there; non-numeric text makes parseLong or parseInt throw
     * NumberFormatException, which is not caught here.
     */
    public static void openWay(Context context, Advertisement adv) {
        if (adv != null) {
            switch (adv.getOpenWay()) {
                case 0:
                    // Code 0: the id goes straight to GrabDetailFragment.newInstance, e.g. "1024"
                    // becomes 1024L. An empty or null url posts nothing.
                    if (!TextUtils.isEmpty(adv.getUrl()))
                        EventBus.getDefault().post(new StartFragmentEvent(GrabDetailFragment.newInstance(Long.parseLong(adv.getUrl()))));
                    break;
                case 1:
                    if (!TextUtils.isEmpty(adv.getUrl())) {
                        Bundle bundle = new Bundle();
                        // Code 1: the parsed id is stored as a long under the key "promotionId".
                        bundle.putLong("promotionId", Long.parseLong(adv.getUrl()));
                        EventBus.getDefault().post(new StartFragmentEvent(PromotionGoodsDetailFragment.newInstance(bundle)));
                    }
                    break;
                case 2: {
                    // Code 2 opens the in-app ShopWebViewFragment when openUrlType is 1, or when
                    // url contains Urls.HEAD_URL_H5 or a fixed local-network prefix; the url null
                    // check guards the contains calls. Because && binds tighter than ||,
                    // openUrlType 1 alone is enough, even with a null url.
                    if ((adv.getOpenUrlType() != null && adv.getOpenUrlType() == 1) || adv.getUrl() != null && (adv.getUrl().contains(Urls.HEAD_URL_H5) || adv.getUrl().contains("http://192.168.0."))) {
                        Bundle wholesaleBundle = new Bundle();
                        WebPageType webPageType = new WebPageType();
                        // A null title is replaced by an empty string, so WebPageType never gets a
                        // null title on this path.
                        webPageType.setTitle(adv.getTitle() == null ? "" : adv.getTitle());
                        webPageType.setUrl(adv.getUrl());
                        wholesaleBundle.putSerializable("webPageType", webPageType);
                        EventBus.getDefault().post(new StartFragmentEvent(ShopWebViewFragment.newInstance(wholesaleBundle)));
                    } else if (!TextUtils.isEmpty(adv.getUrl())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(adv.getUrl()));
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                }
                case 3: {
                    Bundle bundle = new Bundle();
                    WebPageType webPageType = new WebPageType();
                    webPageType.setTitle(adv.getTitle() == null ? "" : adv.getTitle());
                    // Code 3 renders the advertisement's content as HTML instead of loading a url,
                    // so url is not checked here.
                    webPageType.setHtml(adv.getContent());
                    bundle.putSerializable("webPageType", webPageType);
                    EventBus.getDefault().post(new StartFragmentEvent(WebViewFragment.newInstance(bundle)));
                    break;
                }
                case 4: {
                    // Code 4 shows the single advertisement image in the full-screen pager,
                    // starting at index 0. An empty image url does nothing.
                    if (!TextUtils.isEmpty(adv.getImgUrl())) {
                        ArrayList<String> imgs = new ArrayList<>();
                        imgs.add(adv.getImgUrl());
                        imageBrowse(context, 0, imgs);
                    }
                    break;
                }
                case 5:
                    if (!TextUtils.isEmpty(adv.getUrl())) {
                        Bundle bundle = new Bundle();
                        // Code 5: url holds a merchant id, stored as a long under "merchantId".
                        bundle.putLong("merchantId", Long.parseLong(adv.getUrl()));
                        EventBus.getDefault().post(new StartFragmentEvent(PromotionMerchantDetailFragment2.newInstance(bundle)));
                    }
                    break;
                case 6: {
                    // Codes 6, 7 and 8 open screens that take no data from the advertisement.
                    EventBus.getDefault().post(new StartFragmentEvent(GrabFragment.newInstance()));
                    break;
                }
                case 7: {
                    EventBus.getDefault().post(new StartFragmentEvent(AllianceListFragment.newInstance()));
                    break;
                }
                case 8: {
                    EventBus.getDefault().post(new StartFragmentEvent(PromotionFragment.newInstance()));
                    break;
                }
                case 9:
                    if (!TextUtils.isEmpty(adv.getUrl())) {
                        Bundle bundle = new Bundle();
                        // Code 9: the id for SpecialInfoFragment is stored under the upper-case
                        // key "SPECIAL_ID".
                        bundle.putLong("SPECIAL_ID", Long.parseLong(adv.getUrl()));
                        EventBus.getDefault().post(new StartFragmentEvent(SpecialInfoFragment.newInstance(bundle)));
                    }
                    break;
                case 10:
                    if (!TextUtils.isEmpty(adv.getUrl())) {
                        Bundle bundle = new Bundle();
                        // Code 10 opens product details. The id is parsed as an int, so a value
                        // above 2147483647 throws NumberFormatException rather than wrapping.
                        bundle.putInt("productId", Integer.parseInt(adv.getUrl()));
                        EventBus.getDefault().post(new StartFragmentEvent(ProductDetailsMainFragment.newInstance(bundle)));
                    }
                    break;
                case 11:
                    if (!TextUtils.isEmpty(adv.getUrl())) {
                        Bundle bundle = new Bundle();
                        // Code 11 opens a goods category, with the advertisement title as "title".
                        // The second openWay overload swaps these codes: there 10 is the category
                        // and 11 is product details.
                        bundle.putInt("categoriesId", Integer.parseInt(adv.getUrl()));
                        bundle.putString("title", adv.getTitle());
                        EventBus.getDefault().post(new StartFragmentEvent(MallGoodsCategoryFragment.newInstance(bundle)));
                    }
                    break;

                case 13: {
                    EventBus.getDefault().post(new StartFragmentEvent(MallMainFragment.newInstance()));
                    break;
                }

                case 14:
                    if (!TextUtils.isEmpty(adv.getUrl())) {
                        Bundle wholesaleBundle = new Bundle();
                        // Code 14: url holds a wholesale activity id, passed with the title to
                        // BrandWholesaleListFragment.
                        wholesaleBundle.putInt("activityId", Integer.parseInt(adv.getUrl()));
                        wholesaleBundle.putString("title", adv.getTitle());
                        EventBus.getDefault().post(new StartFragmentEvent(BrandWholesaleListFragment.newInstance(wholesaleBundle)));
                    }
                    break;

                case 15: {
                    Bundle bundle = new Bundle();
                    // Code 15 passes only the title; url is ignored.
                    bundle.putString("title", adv.getTitle());
                    EventBus.getDefault().post(new StartFragmentEvent(PromotionListFragment.newInstance(bundle)));
                    break;
                }

                case 16: {
                    // Code 16: url is a comma-separated list and only its last element becomes
                    // typeId, e.g. "3,7,42" gives 42; a url without commas is used whole. There is
                    // no empty check, so url must be non-null here.
                    String[] ids = adv.getUrl().split(",");
                    Bundle bundle = new Bundle();
                    bundle.putLong("typeId", Long.parseLong(ids[ids.length - 1]));
                    // The title travels under "dynamicType" instead of "title" for this screen.
                    bundle.putString("dynamicType", adv.getTitle());
                    EventBus.getDefault().post(new StartFragmentEvent(PromotionTypeFragment.newInstance(bundle)));
                    break;
                }
                case 17: {
                    // Code 17 ignores url and title; gotoRecharge chooses the screen from the
                    // current user.
                    gotoRecharge();
                    break;
                }
                case 18:
                    if (!TextUtils.isEmpty(adv.getUrl())) {
                        String content = adv.getUrl();
                        BrandWholesale product = new BrandWholesale();
                        // Code 18: url packs three underscore-separated ints in the order
                        // activityId_productId_groupPersonsNum. For example, "12_345_3" gives
                        // activity 12, product 345 and groupPersonsNum 3. The object goes to the
                        // same ProductDetailsMainFragment as code 10, but under "product" instead
                        // of "productId".
                        product.setActivityId(Integer.parseInt(content.split("_").length > 0 ? content.split("_")[0] : "0"));
                        product.setProductId(Integer.parseInt(content.split("_").length > 0 ? content.split("_")[1] : "0"));
                        product.setGroupPersonsNum(Integer.parseInt(content.split("_").length > 0 ? content.split("_")[2] : "0"));
                        Bundle productBundle = new Bundle();
                        productBundle.putSerializable("product", product);
                        EventBus.getDefault().post(new StartFragmentEvent(ProductDetailsMainFragment.newInstance(productBundle)));
                    }
                    break;
            }
        }
    }

    /**
     * position indexes urls; 0 opens on the first image.
     */
    protected static void imageBrowse(Context context, int position, ArrayList<String> urls) {
        // Opens the image pager as its own Activity rather than through EventBus. The list and the
        // start position travel as the extras "image_urls" and "image_index".
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }

    /**
     * Variant for callers that hold only the code, url and title instead of an Advertisement;
     * context is never used. Unlike the first overload, code 2 always opens ShopWebViewFragment
     * without inspecting url, code 3 treats url itself as the HTML, there is no image case 4, and
     * a null title is passed through unchanged.
     */
    public static void openWay(Context context, int openWay, String url, String title) {
        switch (openWay) {
            case 0:
                if (!TextUtils.isEmpty(url))
                    EventBus.getDefault().post(new StartFragmentEvent(GrabDetailFragment.newInstance(Long.parseLong(url))));
                break;
            case 1:
                if (!TextUtils.isEmpty(url)) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("promotionId", Long.parseLong(url));
                    EventBus.getDefault().post(new StartFragmentEvent(PromotionGoodsDetailFragment.newInstance(bundle)));
                }
                break;
            case 2: {
                Bundle bundle = new Bundle();
                WebPageType webPageType = new WebPageType();
                webPageType.setTitle(title);
                webPageType.setUrl(url);
                bundle.putSerializable("webPageType", webPageType);
                EventBus.getDefault().post(new StartFragmentEvent(ShopWebViewFragment.newInstance(bundle)));
                break;
            }
            case 3: {
                Bundle bundle = new Bundle();
                WebPageType webPageType = new WebPageType();
                webPageType.setTitle(title);
                webPageType.setHtml(url);
                bundle.putSerializable("webPageType", webPageType);
                EventBus.getDefault().post(new StartFragmentEvent(WebViewFragment.newInstance(bundle)));
                break;
            }
            case 5:
                if (!TextUtils.isEmpty(url)) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("merchantId", Long.parseLong(url));
                    EventBus.getDefault().post(new StartFragmentEvent(PromotionMerchantDetailFragment2.newInstance(bundle)));
                }
                break;
            case 6: {
                EventBus.getDefault().post(new StartFragmentEvent(GrabFragment.newInstance()));
                break;
            }
            case 7: {
                EventBus.getDefault().post(new StartFragmentEvent(AllianceListFragment.newInstance()));
                break;
            }
            case 8: {
                EventBus.getDefault().post(new StartFragmentEvent(PromotionFragment.newInstance()));
                break;
            }
            case 9:
                if (!TextUtils.isEmpty(url)) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("SPECIAL_ID", Long.parseLong(url));
                    EventBus.getDefault().post(new StartFragmentEvent(SpecialInfoFragment.newInstance(bundle)));
                }
                break;
            // In this table 11 is product details and 10 is the goods category. Cases 10, 11 and
            // 14 parse url with no empty check, so a null or empty url throws
            // NumberFormatException.
            case 11: {
                Bundle bundle = new Bundle();
                bundle.putInt("productId", Integer.parseInt(url));
                EventBus.getDefault().post(new StartFragmentEvent(ProductDetailsMainFragment.newInstance(bundle)));
                break;
            }
            case 10: {
                Bundle bundle = new Bundle();
                bundle.putInt("categoriesId", Integer.parseInt(url));
                bundle.putString("title", title);
                EventBus.getDefault().post(new StartFragmentEvent(MallGoodsCategoryFragment.newInstance(bundle)));
                break;
            }
            case 13: {
                EventBus.getDefault().post(new StartFragmentEvent(MallMainFragment.newInstance()));
                break;
            }
            case 14: {
                Bundle bundle = new Bundle();
                bundle.putInt("activityId", Integer.parseInt(url));
                bundle.putString("title", title);
                EventBus.getDefault().post(new StartFragmentEvent(BrandWholesaleListFragment.newInstance(bundle)));
                break;
            }
            case 15: {
                Bundle bundle = new Bundle();
                // Code 15 here passes an empty bundle, so no title reaches PromotionListFragment.
                EventBus.getDefault().post(new StartFragmentEvent(PromotionListFragment.newInstance(bundle)));
                break;
            }
            case 16: {
                String[] ids = url.split(",");
                Bundle bundle = new Bundle();
                bundle.putLong("typeId", Long.parseLong(ids[ids.length - 1]));
                bundle.putString("dynamicType", title);
                EventBus.getDefault().post(new StartFragmentEvent(PromotionTypeFragment.newInstance(bundle)));
                break;
            }
            case 17: {
                gotoRecharge();
                break;
            }
            case 18:
                if (!TextUtils.isEmpty(url)) {
                    String content = url;
                    BrandWholesale product = new BrandWholesale();
                    // Same activityId_productId_groupPersonsNum format as code 18 in the
                    // Advertisement overload, e.g. "12_345_3".
                    product.setActivityId(Integer.parseInt(content.split("_").length > 0 ? content.split("_")[0] : "0"));
                    product.setProductId(Integer.parseInt(content.split("_").length > 0 ? content.split("_")[1] : "0"));
                    product.setGroupPersonsNum(Integer.parseInt(content.split("_").length > 0 ? content.split("_")[2] : "0"));
                    Bundle productBundle = new Bundle();
                    productBundle.putSerializable("product", product);
                    EventBus.getDefault().post(new StartFragmentEvent(ProductDetailsMainFragment.newInstance(productBundle)));
                }
                break;
        }
    }

    /**
     * Picks the screen for code 17 from the user returned by AppContext.getUser_2(). No user opens
     * login; member level 0 opens MemberPreApplyFragment with a null bundle; levels 1 and 2 open
     * MemberApplyFragment with mainJumpType 3; level 3 or higher opens MyQrCodeFragment. A
     * negative level matches no branch, and nothing is posted.
     */
    private static void gotoRecharge() {
        User user = AppContext.getUser_2();
        if (user != null) {
            if (user.getMemberLevel() == 0) {
                EventBus.getDefault().post(new StartFragmentEvent(MemberPreApplyFragment.newInstance(null)));
            } else if (user.getMemberLevel() == 1 || user.getMemberLevel() == 2) {
                Bundle bundle = new Bundle();
                bundle.putInt("mainJumpType", 3);
                EventBus.getDefault().post(new StartFragmentEvent(MemberApplyFragment.newInstance(bundle)));
            } else if (user.getMemberLevel() >= 3) {
                EventBus.getDefault().post(new StartFragmentEvent(MyQrCodeFragment.newInstance()));
            }
        } else {
            EventBus.getDefault().post(new StartFragmentEvent(LoginFragment.newInstance()));
        }
    }

    /**
     * Dispatcher for mall advertisements, with its own code table: 0 image viewer, 1 url in
     * ShopWebViewFragment, 2 HTML content in WebViewFragment, 10 goods category, 11 product
     * details, 12 wholesale list, 13 underscore-packed product. Any other code, including 3 to 9,
     * does nothing.
     */
    public static void mallOpenWay(Context context, Advertisement adv) {
        if (adv != null) {
            switch (adv.getOpenWay()) {
                case 0:
                    if (!TextUtils.isEmpty(adv.getImgUrl())) {
                        ArrayList<String> imgs = new ArrayList<>();
                        imgs.add(adv.getImgUrl());
                        imageBrowse(context, 0, imgs);
                    }
                    break;
                case 1: {
                    Bundle bundle = new Bundle();
                    WebPageType webPageType = new WebPageType();
                    webPageType.setTitle(adv.getTitle() == null ? "" : adv.getTitle());
                    // Code 1 loads url in the in-app web view with none of the openUrlType or host
                    // checks that openWay applies to its code 2.
                    webPageType.setUrl(adv.getUrl());
                    bundle.putSerializable("webPageType", webPageType);
                    EventBus.getDefault().post(new StartFragmentEvent(ShopWebViewFragment.newInstance(bundle)));
                    break;
                }
                case 2: {
                    Bundle bundle = new Bundle();
                    WebPageType webPageType = new WebPageType();
                    webPageType.setTitle(adv.getTitle() == null ? "" : adv.getTitle());
                    webPageType.setHtml(adv.getContent());
                    bundle.putSerializable("webPageType", webPageType);
                    EventBus.getDefault().post(new StartFragmentEvent(WebViewFragment.newInstance(bundle)));
                    break;
                }
                case 10:
                    if (!TextUtils.isEmpty(adv.getUrl())) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("categoriesId", Integer.parseInt(adv.getUrl()));
                        bundle.putString("title", adv.getTitle());
                        EventBus.getDefault().post(new StartFragmentEvent(MallGoodsCategoryFragment.newInstance(bundle)));
                    }
                    break;
                case 11:
                    if (!TextUtils.isEmpty(adv.getUrl())) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("productId", Integer.parseInt(adv.getUrl()));
                        EventBus.getDefault().post(new StartFragmentEvent(ProductDetailsMainFragment.newInstance(bundle)));
                    }
                    break;
                case 12:
                    if (!TextUtils.isEmpty(adv.getUrl())) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("activityId", Integer.parseInt(adv.getUrl()));
                        bundle.putString("title", adv.getTitle());
                        EventBus.getDefault().post(new StartFragmentEvent(BrandWholesaleListFragment.newInstance(bundle)));
                    }
                    break;
                case 13:
                    // Same activityId_productId_groupPersonsNum format as openWay code 18, e.g.
                    // "12_345_3" gives activity 12, product 345 and groupPersonsNum 3.
                    String content = adv.getUrl();
                    if (!TextUtils.isEmpty(content)) {
                        BrandWholesale product = new BrandWholesale();
                        product.setActivityId(Integer.parseInt(content.split("_").length > 0 ? content.split("_")[0] : "0"));
                        product.setProductId(Integer.parseInt(content.split("_").length > 0 ? content.split("_")[1] : "0"));
                        product.setGroupPersonsNum(Integer.parseInt(content.split("_").length > 0 ? content.split("_")[2] : "0"));
                        Bundle productBundle = new Bundle();
                        productBundle.putSerializable("product", product);
                        EventBus.getDefault().post(new StartFragmentEvent(ProductDetailsMainFragment.newInstance(productBundle)));
                    }
                    break;
            }
        }
    }
}
