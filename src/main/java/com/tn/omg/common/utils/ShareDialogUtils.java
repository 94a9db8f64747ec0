/*
 * Builds bottom-anchored share dialogs on top of the Umeng ShareAction API. The first
 * showShareDialog overload sends one web link card to the platform the user taps. The second takes
 * a ShareShopInfo plus link data and shows a ViewPager of poster pages; ViewHolder fills each page
 * from the shared shareShopInfo field, scales it to the screen and snapshots it into a Bitmap.
 * Platform buttons then send either the link or a snapshot of the selected page, depending on the
 * isShareUrl toggle, while save controls write page snapshots to storage and isSave, bitmaps and
 * isSaveAlled track progress. Both overloads report share outcomes through umShareListener.
 */
package com.tn.omg.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.model.ShareShopInfo;
import com.tn.omg.common.model.ShareUrlInfo;
import com.tn.omg.common.utils.mapUtil.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

public class ShareDialogUtils {

    /**
     * Host activity, used as the Context for inflation, toasts and share actions; the save code
     * also casts it to BaseActivity for the progress dialog.
     */
    private Activity mA;
    /**
     * Saved flag per page index; the goods dialog fills keys 0..n-1 with false, and a page reads
     * its flag when built to pre-check its checkbox.
     */
    private HashMap<Integer, Boolean> isSave = new HashMap<Integer, Boolean>();
    /**
     * True once every page has been saved, set by the save-all branch or by the per-page checkbox
     * scan; it blocks a repeated save-all.
     */
    private boolean isSaveAlled;
    /**
     * When true the platform buttons share the UMWeb link; when false they share a snapshot of the
     * selected page.
     */
    private boolean isShareUrl;
    private ShareShopInfo shareShopInfo;
    private GoodsAdapter adapter;
    private ViewPager vp_share_img;
    ImageView iv_share_url;
    TextView tv_share_url;
    private ImageView iv_share_save_img;
    private TextView tv_share_save_img;
    RelativeLayout rl_share_url;
    RelativeLayout rl_share_save_img;
    /**
     * First snapshot of each page, keyed by position; its size compared with the image URL count
     * tells whether every page has finished rendering.
     */
    private HashMap<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();
    private int screenWidth;//屏幕的宽
    private int screenHeight;//屏幕的高
    /**
     * Fractions of the usable screen that the selected page and the other pages may occupy, passed
     * to initScale.
     */
    private final float currentScale = 0.6f;//当前选中的view的缩放大小
    private final float otherScale = 0.5f;//其它view的缩放大小
    /**
     * Size of the first measured page content, cached once and reused by every scale and margin
     * calculation.
     */
    private int viewWidth, viewHeight;
    private int currentSelect = 0;//当前选中的position
    /**
     * Guard for onPageSelected: rebuilding the adapter and calling setCurrentItem there fires
     * onPageSelected again, and this flag stops that nested call from rebuilding a second time.
     */
    private boolean isNotify = true;
    /**
     * Height of the button area, measured after layout in the link dialog; initScreen subtracts it
     * from the screen height and it is 0 unless set.
     */
    public int buttonViewHeight = 0;
    /**
     * Link payload and latest page snapshot, kept as fields so the goods dialog's click listener
     * can reach them.
     */
    private UMWeb web;
    private UMImage image;

    public ShareDialogUtils(Activity activity) {
        mA = activity;
    }

    /**
     * 分享名片或其它带url地址的对话框（名片样式大概如：网页分享样式）
     *
     * @param title     分享标题
     * @param content   分享内容
     * @param icon      分享的图标（备用）
     * @param img       分享的顶头图
     * @param url       分享的链接地址
     */
    public void showShareDialog(String title, String content, int icon, String img, String url) {
        // Inflates the link dialog, shows it, then widens its window to full width at the bottom
        // with no decor padding; these window attributes are applied after show().
        View view = LayoutInflater.from(mA).inflate(R.layout.dialog_share_layout, null);
        final Dialog dialog = new Dialog(mA, R.style.common_dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        // Thumbnail uses the image URL when one is given and falls back to the icon resource
        // otherwise; the web object is final because the click listener captures it.
        final UMWeb web = new UMWeb(url);
        web.setTitle(title);
        if (!TextUtils.isEmpty(img)) {
            UMImage umImage = new UMImage(mA, img);
            web.setThumb(umImage);
        } else {
            UMImage umImage = new UMImage(mA, icon);
            web.setThumb(umImage);
        }
        web.setDescription(content);

        // One listener serves every button: each platform id shares the link, the SINA id shares
        // only after the package check, and every click, cancel included, dismisses the dialog at
        // the end.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.rl_share_wechat) {
                    share(SHARE_MEDIA.WEIXIN, web);
                } else if (id == R.id.rl_share_wechat_circle) {
                    share(SHARE_MEDIA.WEIXIN_CIRCLE, web);
                } else if (id == R.id.rl_share_qq) {
                    share(SHARE_MEDIA.QQ, web);
                } else if (id == R.id.rl_share_qqzone) {
                    share(SHARE_MEDIA.QZONE, web);
                } else if (id == R.id.rl_share_sina) {
                    if (MyUtils.isAppInstall(mA, "com.sina.weibo")) {
                        share(SHARE_MEDIA.SINA, web);
                    } else {
                        Toast.makeText(mA, "未安装微博应用", Toast.LENGTH_LONG).show();
                    }
                } else if (id == R.id.rl_share_collection) {
                    share(SHARE_MEDIA.WEIXIN_FAVORITE, web);
                } else if (id == R.id.tv_cancel) {
                }
                dialog.dismiss();
            }
        };

        LinearLayout ll_others = (LinearLayout) view.findViewById(R.id.ll_others);
        RelativeLayout wechat = (RelativeLayout) view.findViewById(R.id.rl_share_wechat);
        RelativeLayout wechatCircle = (RelativeLayout) view.findViewById(R.id.rl_share_wechat_circle);
        RelativeLayout qq = (RelativeLayout) view.findViewById(R.id.rl_share_qq);
        RelativeLayout qqzone = (RelativeLayout) view.findViewById(R.id.rl_share_qqzone);
        RelativeLayout sina = (RelativeLayout) view.findViewById(R.id.rl_share_sina);
        RelativeLayout shareCollection = (RelativeLayout) view.findViewById(R.id.rl_share_collection);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);

        // Height is read in a posted runnable because the view has no measured size until layout
        // has run.
        ll_others.post(new Runnable() {
            @Override
            public void run() {
                buttonViewHeight = ll_others.getHeight();
            }
        });

        wechat.setOnClickListener(listener);
        wechatCircle.setOnClickListener(listener);
        qq.setOnClickListener(listener);
        qqzone.setOnClickListener(listener);
        sina.setOnClickListener(listener);
        shareCollection.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
    }

    /**
     * 分享铺货、帖子、购买
     * @param shareShopInfo  铺货或购买或帖子对象
     */
    public void showShareDialog(ShareShopInfo shareShopInfo, final ShareUrlInfo shareUrlInfo) {
        // Both objects are required, since the pages read shareShopInfo and the link is built from
        // shareUrlInfo; when either is null a toast is shown and no dialog opens.
        if (shareShopInfo == null || shareUrlInfo == null) {
            ToastUtil.show(mA, "数据初始化失败，请稍后重试！");
            return;
        }
        this.shareShopInfo = shareShopInfo;
        View view = LayoutInflater.from(mA).inflate(R.layout.dialog_share_layout_good, null);
        final Dialog dialog = new Dialog(mA, R.style.common_dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        // Builds the link payload into the field so that the listener can share it whenever
        // isShareUrl is true.
        web = new UMWeb(shareUrlInfo.getUrl());
        web.setTitle(shareUrlInfo.getTitle());
        if (!TextUtils.isEmpty(shareUrlInfo.getImg())) {
            UMImage umImage = new UMImage(mA, shareUrlInfo.getImg());
            web.setThumb(umImage);
        } else {
            UMImage umImage = new UMImage(mA, shareUrlInfo.getIcon());
            web.setThumb(umImage);
        }
        web.setDescription(shareUrlInfo.getContent());

        iv_share_url = (ImageView) view.findViewById(R.id.iv_share_url);
        tv_share_url = (TextView) view.findViewById(R.id.tv_share_url);
        iv_share_save_img = (ImageView) view.findViewById(R.id.iv_share_save_img);
        tv_share_save_img = (TextView) view.findViewById(R.id.tv_share_save_img);

        // Listener for every control in the goods dialog. Each click first re-snapshots the
        // selected page into image, hiding the checkbox stored as the page's tag so it does not
        // appear in the picture, then acts on the clicked id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipped when the pager has fewer children than currentSelect + 1, in which case
                // image keeps its previous value.
                if (vp_share_img.getChildCount() > currentSelect) {
                    View vTag = (View) vp_share_img.getChildAt(currentSelect).getTag();
                    vTag.setVisibility(View.GONE);
                    image = new UMImage(mA, createBitmap(vp_share_img.getChildAt(currentSelect).findViewById(R.id.rl_share_content)));
                    vTag.setVisibility(View.VISIBLE);
                }
                int id = v.getId();
                if (id == R.id.rl_share_wechat) {
                    if (isShareUrl) {
                        share(SHARE_MEDIA.WEIXIN, web);
                    } else {
                        share(SHARE_MEDIA.WEIXIN, image);
                    }
                } else if (id == R.id.rl_share_wechat_circle) {
                    if (isShareUrl) {
                        share(SHARE_MEDIA.WEIXIN_CIRCLE, web);
                    } else {
                        share(SHARE_MEDIA.WEIXIN_CIRCLE, image);
                    }
                } else if (id == R.id.rl_share_qq) {
                    if (isShareUrl) {
                        share(SHARE_MEDIA.QQ, web);
                    } else {
                        share(SHARE_MEDIA.QQ, image);
                    }
                } else if (id == R.id.rl_share_qqzone) {
                    if (isShareUrl) {
                        share(SHARE_MEDIA.QZONE, web);
                    } else {
                        share(SHARE_MEDIA.QZONE, image);
                    }
                } else if (id == R.id.rl_share_sina) {
                    if (MyUtils.isAppInstall(mA, "com.sina.weibo")) {
                        if (isShareUrl) {
                            ShareContent shareContent = new ShareContent();
                            // SINA link share sends a text line made of the title, scope price,
                            // turn-back info in brackets and the URL, with the image URL attached
                            // as the content media.
                            shareContent.mText = shareUrlInfo.getTitle() + shareUrlInfo.getScopPrice() + "【" + shareShopInfo.getTurnBackInfo() + "】" + shareUrlInfo.getUrl() + " (@示例应用)";
                            UMImage umImage = new UMImage(mA, shareUrlInfo.getImg());
                            shareContent.mMedia = umImage;
                            new ShareAction(mA).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener)//回调监听器
                                    .withMedia(image)
                                    .setShareContent(shareContent)
                                    .share();
                        } else {
                            // SINA image share goes through its own ShareAction with a fixed
                            // caption instead of the shared helper; any exception is only logged.
                            try{
                                ShareContent shareContent = new ShareContent();
                                shareContent.mText = "图片分享(@示例应用)";
                                shareContent.mMedia = image;
                            new ShareAction(mA).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener)//回调监听器
                                    .setShareContent(shareContent)
                                    .share();
                            }catch (Exception e){
                                L.v("share:"+e.getMessage());
                            }
                        }
                    } else {
                        Toast.makeText(mA, "未安装微博应用", Toast.LENGTH_LONG).show();
                    }
                } else if (id == R.id.rl_share_collection) {
                    if (isShareUrl) {
                        share(SHARE_MEDIA.WEIXIN_FAVORITE, web);
                    } else {
                        share(SHARE_MEDIA.WEIXIN_FAVORITE, image);
                    }
                } else if (id == R.id.tv_cancel) {
                    dialog.dismiss();
                } else if (id == R.id.rl_share_url) {
                    isShareUrl = !isShareUrl;
                    if (isShareUrl) {
                        ToastUtil.show(mA,"请选择需要分享的平台!");
                        iv_share_url.setBackground(mA.getApplicationContext().getResources().getDrawable(R.drawable.umeng_socialize_url_select));
                        tv_share_url.setTextColor(mA.getResources().getColor(R.color.tip_text));
                    } else {
                        iv_share_url.setBackground(mA.getApplicationContext().getResources().getDrawable(R.drawable.umeng_socialize_url_unselect));
                        tv_share_url.setTextColor(mA.getResources().getColor(R.color.main_text_1));
                    }
                } else if (id == R.id.rl_share_save_img) {
                    // Save-all needs a snapshot for every image URL; for example, with 3 URLs and
                    // only 2 entries in bitmaps, this branch shows a toast and saves nothing.
                    if (bitmaps.size() < shareShopInfo.getImgUrl().size()) {
                        ToastUtil.show(mA, "尚有图片未加载完成！不可以全部保存！");
                    } else if (!isSaveAlled) {
                        iv_share_save_img.setBackground(mA.getApplicationContext().getResources().getDrawable(R.drawable.umeng_socialize_save_img_select));
                        tv_share_save_img.setTextColor(mA.getResources().getColor(R.color.tip_text));
                        ((BaseActivity) mA).showProgressDialog("保存图片中，请稍候...");
                        // Saves each page not yet saved, hiding its checkbox during capture, then
                        // marks it saved and ticks its checkbox. The completion toast appears only
                        // when the last index is one of those saved in this run.
                        for (int i = 0; i < bitmaps.size(); i++) {
                            if (!isSave.get(i)) {
                                View vTag = (View) vp_share_img.getChildAt(i).getTag();
                                vTag.setVisibility(View.GONE);
                                MyUtils.saveFiles(createBitmap(vp_share_img.getChildAt(i).findViewById(R.id.rl_share_content)), mA);
                                vTag.setVisibility(View.VISIBLE);
                                isSave.put(i, true);
                                if (i == bitmaps.size() - 1) {
                                    ToastUtil.show(mA, "保存完毕，请前往相册查看");
                                }
                                CheckBox cb_save = (CheckBox) vp_share_img.getChildAt(i).findViewById(R.id.cb_save);
                                cb_save.setChecked(true);
                            }
                        }
                        isSaveAlled = true;
                        ((BaseActivity) mA).closeProgressDialog();
                    }
                }
            }
        };
        RelativeLayout wechat = (RelativeLayout) view.findViewById(R.id.rl_share_wechat);
        RelativeLayout wechatCircle = (RelativeLayout) view.findViewById(R.id.rl_share_wechat_circle);
        RelativeLayout qq = (RelativeLayout) view.findViewById(R.id.rl_share_qq);
        RelativeLayout sina = (RelativeLayout) view.findViewById(R.id.rl_share_sina);
        rl_share_url = (RelativeLayout) view.findViewById(R.id.rl_share_url);
        rl_share_save_img = (RelativeLayout) view.findViewById(R.id.rl_share_save_img);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        vp_share_img = (ViewPager) view.findViewById(R.id.vp_share_image);
        // Clipping is turned off so that scaled neighbour pages can show at the edges. The
        // offscreen limit equals the page count, so every page stays instantiated as a pager
        // child, which the index-based getChildAt calls depend on.
        vp_share_img.setClipToPadding(false);
        vp_share_img.setOffscreenPageLimit(shareShopInfo.getImgUrl().size());

        adapter = new GoodsAdapter();
        vp_share_img.setAdapter(adapter);
        // With no images there is nothing to snapshot, so the mode and save buttons are disabled
        // and link mode is forced on.
        if (shareShopInfo.getImgUrl().size() > 0) {
            rl_share_url.setOnClickListener(listener);
            rl_share_save_img.setOnClickListener(listener);
        } else {
            rl_share_save_img.setOnClickListener(null);
            rl_share_url.setOnClickListener(null);
            //没有图片时只能分享链接
            ToastUtil.show(mA, "请选择需要分享的平台!！");
            isShareUrl = true;
            iv_share_url.setBackground(mA.getApplicationContext().getResources().getDrawable(R.drawable.umeng_socialize_url_select));
            tv_share_url.setTextColor(mA.getResources().getColor(R.color.tip_text));
        }

        vp_share_img.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentSelect = position;

                // Setting a new adapter, and getItemPosition returning POSITION_NONE, makes every
                // page rebuild so its scale is worked out again against the new currentSelect.
                if (isNotify) {//重建适配器，按新的选中位置重新缩放各页
                    isNotify = false;
                    adapter = new GoodsAdapter();
                    vp_share_img.setAdapter(adapter);
                    vp_share_img.setCurrentItem(position);
                    isNotify = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Fills isSave with false for every image index; the checkbox scan later walks these keys
        // from 0 up to size - 1.
        for (int i = 0; i < shareShopInfo.getImgUrl().size(); i++) {
            isSave.put(i, false);
        }


        wechat.setOnClickListener(listener);
        wechatCircle.setOnClickListener(listener);
        qq.setOnClickListener(listener);
        sina.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
    }

    /**
     * Builds one poster page per image URL from the shared shareShopInfo; getCount is 0 when the
     * URL list is null.
     */
    private class GoodsAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return (shareShopInfo.getImgUrl() != null ? shareShopInfo.getImgUrl().size():0);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The inflated view is both the added child and the key object, which is why
            // isViewFromObject compares by identity.
            View view = LayoutInflater.from(mA).inflate(R.layout.dialog_share_layout_good_item, null);
            ViewHolder holder = new ViewHolder(view, position);
            container.addView(holder.itemView);

            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Binds one poster page: fills its text from shareShopInfo, wires the save checkbox and, after
     * layout, scales the page, caches its first snapshot and loads its image.
     */
    private class ViewHolder {
        public ViewHolder(View view, int position) {
            itemView = view;
            this.position = position;
            initView();
        }

        View itemView;
        int position;


        private void initView() {

            RelativeLayout rl_share_content = (RelativeLayout) itemView.findViewById(R.id.rl_share_content);
            RelativeLayout rl_price_content = (RelativeLayout) itemView.findViewById(R.id.rl_price_content);
            RelativeLayout rl_good_price = (RelativeLayout) itemView.findViewById(R.id.rl_good_price);
            TextView tv_info_user = (TextView) itemView.findViewById(R.id.tv_info_user);
            TextView tv_good_describle = (TextView) itemView.findViewById(R.id.tv_good_describle);
            TextView tv_good_describe2 = (TextView) itemView.findViewById(R.id.tv_good_describe2);
            TextView tv_info_qrcode = (TextView) itemView.findViewById(R.id.tv_info_qrcode);
            TextView tv_good_address = (TextView) itemView.findViewById(R.id.tv_good_address);
            TextView tv_good_price = (TextView) itemView.findViewById(R.id.tv_good_price);
            TextView tv_good_price_m = (TextView) itemView.findViewById(R.id.tv_good_price_m);
            TextView tv_good_shop_share = (TextView) itemView.findViewById(R.id.tv_good_shop_share);
            TextView tv_good_retrace_price = (TextView) itemView.findViewById(R.id.tv_good_retrace_price);
            TextView tv_good_retrace_price_n = (TextView) itemView.findViewById(R.id.tv_good_retrace_price_n);
            TextView tv_good_time_m = (TextView) itemView.findViewById(R.id.tv_good_time_m);
            TextView tv_good_time = (TextView) itemView.findViewById(R.id.tv_good_time);
            tv_good_retrace_price.getPaint().setFlags(tv_good_retrace_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
            TextView tv_info_retrace3 = (TextView) itemView.findViewById(R.id.tv_info_retrace3);
            TextView tv_info_retrace = (TextView) itemView.findViewById(R.id.tv_info_retrace);
            CheckBox cb_save = (CheckBox) itemView.findViewById(R.id.cb_save);
            ImageView iv_info_qrcode = (ImageView) itemView.findViewById(R.id.iv_info_qrcode);
            ImageView iv_group_purchase = (ImageView) itemView.findViewById(R.id.iv_group_purchase);
            ImageView iv_goods = (ImageView) itemView.findViewById(R.id.iv_goods);


            tv_info_user.setText("来自ID:" + shareShopInfo.getUserId() + "的分享");
            tv_good_describle.setText(shareShopInfo.getGoodsInfo());
            tv_info_retrace.setText(shareShopInfo.getTurnTopBackInfo());
            // A blank turn-back text hides that line and gives the price area fixed padding
            // instead of the layout's own.
            if (TextUtils.isEmpty(shareShopInfo.getTurnBackInfo().trim())) {
                tv_info_retrace3.setVisibility(View.GONE);
                rl_price_content.setPadding(40, 8, 40, 8);
            } else {
                tv_info_retrace3.setVisibility(View.VISIBLE);
            }
            tv_info_retrace3.setText(shareShopInfo.getTurnBackInfo());
            if (isSave.get(position)) {
                cb_save.setChecked(true);
            }
            // The discount value fills the price text; without one, both the price and its label
            // are hidden.
            if (!TextUtils.isEmpty(shareShopInfo.getGoodsDiscount())) {
                tv_good_price_m.setVisibility(View.VISIBLE);
                tv_good_price.setText(shareShopInfo.getGoodsDiscount());
            } else {
                tv_good_price_m.setVisibility(View.GONE);
                tv_good_price.setVisibility(View.GONE);
            }


            // A group item is labelled as a group price and its original-price line is hidden.
            // Otherwise the per-person label is shown only for share type 1 with a discount.
            if (shareShopInfo.isGroup()) {
                tv_good_shop_share.setVisibility(View.VISIBLE);
                tv_good_shop_share.setText("/拼团价");
                tv_good_retrace_price_n.setVisibility(View.GONE);
                tv_good_retrace_price.setVisibility(View.GONE);
            } else {
                if (shareShopInfo.getShareType() == 1 && !TextUtils.isEmpty(shareShopInfo.getGoodsDiscount())) {
                    tv_good_shop_share.setVisibility(View.VISIBLE);
                    tv_good_shop_share.setText("/人均");
                } else {
                    tv_good_shop_share.setVisibility(View.GONE);
                }
            }

            // Activity time is shown only for purchase or group items that have one.
            if (shareShopInfo.isPurchase() || shareShopInfo.isGroup()) {//购买与拼团
                if (TextUtils.isEmpty(shareShopInfo.getActivityTime())) {
                    tv_good_time_m.setVisibility(View.GONE);
                    tv_good_time.setVisibility(View.GONE);
                } else {
                    tv_good_time_m.setVisibility(View.VISIBLE);
                    tv_good_time.setVisibility(View.VISIBLE);
                    tv_good_time.setText(shareShopInfo.getActivityTime());
                }
            } else {
                tv_good_time_m.setVisibility(View.GONE);
                tv_good_time.setVisibility(View.GONE);
            }

            // Purchase items and share type 1 show the second description and the address; the
            // address is hidden again when it is empty.
            if (shareShopInfo.isPurchase() || shareShopInfo.getShareType() == 1) {
                tv_good_describe2.setVisibility(View.VISIBLE);
                tv_good_address.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(shareShopInfo.getGoodAddress())) {
                    tv_good_address.setVisibility(View.GONE);
                } else {
                    tv_good_address.setText(shareShopInfo.getGoodAddress());
                }
            } else {
                tv_good_describe2.setVisibility(View.GONE);
                tv_good_address.setVisibility(View.GONE);
            }

            // The checkbox is kept as the page's tag so the capture code can hide it while drawing
            // the page to a bitmap.
            itemView.setTag(cb_save);
            // The original price is struck through (flag set above) and shown with its label only
            // when a goods price exists.
            if (TextUtils.isEmpty(shareShopInfo.getGoodsPrice())) {
                tv_good_retrace_price.setVisibility(View.GONE);
            } else {
                tv_good_retrace_price.setVisibility(View.VISIBLE);
                tv_good_retrace_price_n.setVisibility(View.VISIBLE);
                tv_good_retrace_price_n.setText("原价¥");
                tv_good_retrace_price.setText(shareShopInfo.getGoodsPrice());
            }

            if (shareShopInfo.isPurchase()) {
                tv_info_qrcode.setVisibility(View.VISIBLE);
            } else {
                tv_info_qrcode.setVisibility(View.GONE);
            }
            // Share type 1 without a discount gets a plain white price background; every other
            // case uses the drawable.
            if (shareShopInfo.getShareType() == 1 && TextUtils.isEmpty(shareShopInfo.getGoodsDiscount())) {
                rl_good_price.setBackgroundColor(Color.WHITE);
            } else {
                rl_good_price.setBackground(mA.getResources().getDrawable(R.drawable.bg_btn_share_price));
            }

            // Tapping always leaves the box checked. An unsaved page is captured without its
            // checkbox and saved, then isSave is scanned in key order: the first false clears
            // isSaveAlled, and reaching the last key with all true sets it and highlights the
            // save-all control.
            cb_save.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    cb_save.setChecked(true);
                    if (isSave.get(position)) {
                        ToastUtil.show(mA,"该图片已保存！");
                    } else {
                        View vTag = (View) vp_share_img.getChildAt(position).getTag();
                        vTag.setVisibility(View.GONE);
                        MyUtils.saveFiles(createBitmap(vp_share_img.getChildAt(position).findViewById(R.id.rl_share_content)), mA);
                        vTag.setVisibility(View.VISIBLE);
                        isSave.put(position, true);
                    }
                    for (int i = 0; i < isSave.size(); i++) {
                        if (!isSave.get(i)) {
                            isSaveAlled = false;
                            break;
                        } else if (i == (isSave.size() - 1)) {
                            isSaveAlled = true;
                            iv_share_save_img.setBackground(mA.getApplicationContext().getResources().getDrawable(R.drawable.umeng_socialize_save_img_select));
                            tv_share_save_img.setTextColor(mA.getResources().getColor(R.color.tip_text));
                        }
                    }
                }
            });
            // The QR bitmap is built at 300x300 from the item's QR URL with the logo resource in
            // its centre.
            Bitmap qr = QRCodeBitmapUtil.creatQrCodeBitmap2logo(shareShopInfo.getQrCodeUrl(), BitmapFactory.decodeResource(mA.getResources(), R.drawable.ic_logo), 300, 300);
            iv_info_qrcode.setImageBitmap(qr);

            // Posted so the page has real width and height. Screen and item sizes are cached on
            // the first run, the selected page gets the larger scale and also sets the pager
            // height, and the rest use the smaller one.
            rl_share_content.post(new Runnable() {
                @Override
                public void run() {
                    initScreen();//获取屏幕宽、高
                    initWidth2Height(rl_share_content);//获取宽、高
                    float scale;
                    if (currentSelect == position) {//当前选中的Item缩放比较大
                        scale = initScale(currentScale);
                        setVpHeight(scale);

                    } else {
                        scale = initScale(otherScale);
                    }
                    // The condition is false only when this page is both selected and last, so
                    // only that case leaves the page margin unchanged.
                    if (position != currentSelect || position != shareShopInfo.getImgUrl().size() - 1) {//当前选中的最后一项不调整边距
                        setVpMargin(scale);
                    }
                    setAnimator(rl_share_content, scale);
                    // Only the first snapshot per position is cached, so the bitmaps count grows
                    // once per page and reaching the URL count means every page has rendered.
                    if (bitmaps.get(position) == null) {
                        Bitmap bitmap = createBitmap(rl_share_content);
                        bitmaps.put(position, bitmap);//记录已生成的图片，用于判断是否全部加载完成
                    }
                    setImageView(iv_goods, position);

                }
            });
        }
    }

    /**
     * Shares the link payload to one platform; any exception thrown while building or starting the
     * action is logged instead of reaching the click handler.
     */
    private void share(SHARE_MEDIA share_media, UMWeb web) {
        try{
            new ShareAction(mA).setPlatform(share_media).setCallback(umShareListener)//回调监听器
                    .withMedia(web)
                    .share();
        }catch (Exception e){
            L.v("share:"+e.getMessage());
        }
    }

    /**
     * Shares a page snapshot with a fixed caption, setting the image as both the attached media
     * and the content media.
     */
    private void share(SHARE_MEDIA share_media, UMImage image) {
        try{
            ShareContent shareContent = new ShareContent();
            shareContent.mText = "图片分享";
            shareContent.mMedia = image;
            new ShareAction(mA).setPlatform(share_media).setCallback(umShareListener)//回调监听器
                    .withMedia(image)
                    .setShareContent(shareContent)
                    .share();
        }catch (Exception e){
            L.v("share:"+e.getMessage());
        }

    }

    /**
     * Common callback for every share. Success is announced except for the WEIXIN_FAVORITE and
     * MORE targets, while errors and cancels always show a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (!platform.name().equals("WEIXIN_FAVORITE") && !platform.name().equals("MORE")) {
                Toast.makeText(mA, " 分享成功", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            L.v("失败:" + t.getMessage());
            Toast.makeText(mA, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mA, "取消分享", Toast.LENGTH_LONG).show();
        }
    };

    //将View绘制成Bitmap，宽或高为0时返回null
    private Bitmap createBitmap(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = null;
        if (w != 0 && h != 0) {
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            v.draw(c);
        }
        return bmp;
    }

    //获取屏幕宽、高
    public void initScreen() {
        // Computed once: usable height is the display height minus buttonViewHeight, so a value
        // set after the first call has no effect on the cache.
        if (screenHeight == 0 || screenWidth == 0) {
            screenWidth = mA.getWindowManager().getDefaultDisplay().getWidth();
            screenHeight = mA.getWindowManager().getDefaultDisplay().getHeight() - buttonViewHeight;
        }
    }

    //获取item宽、高
    public void initWidth2Height(View view) {
        // Cached from the first page measured, on the assumption that every page shares that size.
        if (viewWidth == 0 || viewHeight == 0) {
            viewWidth = view.getWidth();
            viewHeight = view.getHeight();
        }
    }

    /**
     * Fits the item inside the given share of the usable screen on both axes and returns the
     * smaller factor. Example: 1080x1520 usable, item 900x1600, share 0.6 gives 648/900 = 0.72 and
     * 912/1600 = 0.57, so 0.57 is returned.
     */
    public float initScale(float scaleS) {
        float scaleW = (screenWidth * scaleS) / viewWidth;
        float scaleH = (screenHeight * scaleS) / viewHeight;
        float scale = scaleW < scaleH ? scaleW : scaleH;//要取水平和垂直方向的最小值
        return scale;
    }

    //设置动画
    public void setAnimator(RelativeLayout view, float scale) {
        // Scaling is animated over one second, and only the drawing changes: layout keeps the
        // unscaled size, which is why the margin and pager height are set separately.
        view.animate().scaleX(scale).scaleY(scale).setDuration(1000);
    }

    int margin = 0;

    /**
     * The cast applies to the gap before the 3/4 step, and the result is set as a negative page
     * margin so neighbours overlap. Example: (int)(1080 - 900 * 0.57) = 567, then 567 * 3 / 4 =
     * 425 in integer division, so the margin is -425.
     */
    public void setVpMargin(float scale) {//设置页间距
        margin = (int) (screenWidth - (viewWidth * scale)) * 3 / 4;
        vp_share_img.setPageMargin(-margin);
    }

    /**
     * Sets the pager height to the scaled item height, e.g. 1600 * 0.57 = 912 px, so the pager
     * fits the selected page and not its unscaled height.
     */
    public void setVpHeight(float scale) {//设置vp的高度

        // 获取当前控件的布局对象
        ViewGroup.LayoutParams vp_params = vp_share_img.getLayoutParams();
        // 设置高度
        vp_params.height = (int) (viewHeight * scale);
        // 把更改后的布局对象设置给控件
        vp_share_img.setLayoutParams(vp_params);
    }

    /**
     * Sizes the image view's height from the image URL for its layout width before loading, then
     * loads with Glide.
     */
    public void setImageView(ImageView iv_goods, int position) {
        RelativeLayout.LayoutParams goodsParams = (RelativeLayout.LayoutParams) iv_goods.getLayoutParams();
        L.e("图片路径：" + shareShopInfo.getImgUrl().get(position));
        int videoHeight = PicAdapterUtil.getHeight4Width((String) shareShopInfo.getImgUrl().get(position), goodsParams.width);
        goodsParams.height = videoHeight;
        iv_goods.setLayoutParams(goodsParams);

        Glide.with(mA).load(shareShopInfo.getImgUrl().get(position)).listener(new RequestListener() {
            // Retry counter held in this listener instance; each failure schedules a reload one
            // second later with the same listener, until three retries have been made.
            int loadNum = 0;
            @Override
            public boolean onException(Exception e, Object o, Target target, boolean b) {
                L.e("图片加载失败-发起自动回调加载");
                if (loadNum<3) {//最多重试三次
                    //尝试重新加载此图
                    final RequestListener requestListener = this;
                    iv_goods.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadNum++;
                            Glide.with((Activity) mA).load(shareShopInfo.getImgUrl().get(position)).listener(requestListener).into(iv_goods);
                        }
                    }, 1000);
                }
                // Returning false leaves Glide's normal handling of the failed load and of the
                // loaded resource in place.
                return false;
            }

            @Override
            public boolean onResourceReady(Object o, Object o1, Target target, boolean b, boolean b1) {
                L.e("图片加载成功");
                return false;
            }
        }).into(iv_goods);
    }
}
