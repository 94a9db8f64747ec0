/*
 * Wires the views of a CheapFragment to its fields through Butter Knife: bind looks up each
 * required view id in the given source, casts it to the type of the matching field and assigns it,
 * and unbind sets the same fields back to null. The ids listed here must stay in step with the
 * @Bind fields of CheapFragment, so adding, renaming or retyping one of those fields means editing
 * both methods. bind has to run after the fragment's layout is inflated, and unbind once its views
 * are gone.
 */
package com.tn.omg.app.fragment.grab;

import android.view.View;

import butterknife.ButterKnife;

import com.tn.omg.R;

/**
 * The type parameter lets the same binder serve CheapFragment and any subclass of it, since every
 * assignment goes through a field the subclass inherits.
 */
public class CheapFragment$$ViewBinder<T extends CheapFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each line pairs findRequiredView, which fails with an error naming the quoted field when the
   * id is absent from source, with castView, which fails with the same description when the found
   * view cannot be cast to the field's declared type; so a layout missing any of these ids stops
   * binding rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Field names do not always follow the id: nestedScrollView goes to scrollView, promotion_img1
    // to promotionImg1 and img_mp3_amin to mp3AminImg, so search by id, not by field name, when
    // tracing a view.
    target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.nestedScrollView, "field 'scrollView'"), R.id.nestedScrollView, "field 'scrollView'");
    target.iv_merchant_pics_1 = finder.castView((View) finder.findRequiredView(source, R.id.iv_merchant_pics_1, "field 'iv_merchant_pics_1'"), R.id.iv_merchant_pics_1, "field 'iv_merchant_pics_1'");
    target.iv_merchant_pics_2 = finder.castView((View) finder.findRequiredView(source, R.id.iv_merchant_pics_2, "field 'iv_merchant_pics_2'"), R.id.iv_merchant_pics_2, "field 'iv_merchant_pics_2'");
    target.tv_merchant_pics_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_merchant_pics_num, "field 'tv_merchant_pics_num'"), R.id.tv_merchant_pics_num, "field 'tv_merchant_pics_num'");
    target.fl_video = finder.castView((View) finder.findRequiredView(source, R.id.fl_video, "field 'fl_video'"), R.id.fl_video, "field 'fl_video'");
    target.video_foot = finder.castView((View) finder.findRequiredView(source, R.id.video_foot, "field 'video_foot'"), R.id.video_foot, "field 'video_foot'");
    target.tv_merchantBrief = finder.castView((View) finder.findRequiredView(source, R.id.tv_merchantBrief, "field 'tv_merchantBrief'"), R.id.tv_merchantBrief, "field 'tv_merchantBrief'");
    target.promotionImg1 = finder.castView((View) finder.findRequiredView(source, R.id.promotion_img1, "field 'promotionImg1'"), R.id.promotion_img1, "field 'promotionImg1'");
    target.promotionImg2 = finder.castView((View) finder.findRequiredView(source, R.id.promotion_img2, "field 'promotionImg2'"), R.id.promotion_img2, "field 'promotionImg2'");
    target.promotionImg3 = finder.castView((View) finder.findRequiredView(source, R.id.promotion_img3, "field 'promotionImg3'"), R.id.promotion_img3, "field 'promotionImg3'");
    target.promotionTxtTitle = finder.castView((View) finder.findRequiredView(source, R.id.promotion_txt_title, "field 'promotionTxtTitle'"), R.id.promotion_txt_title, "field 'promotionTxtTitle'");
    target.promotion_txt_title_subname = finder.castView((View) finder.findRequiredView(source, R.id.promotion_txt_title_subname, "field 'promotion_txt_title_subname'"), R.id.promotion_txt_title_subname, "field 'promotion_txt_title_subname'");
    target.promotionDiscountPrice = finder.castView((View) finder.findRequiredView(source, R.id.promotion_discountPrice, "field 'promotionDiscountPrice'"), R.id.promotion_discountPrice, "field 'promotionDiscountPrice'");
    target.promotionPrice = finder.castView((View) finder.findRequiredView(source, R.id.promotion_price, "field 'promotionPrice'"), R.id.promotion_price, "field 'promotionPrice'");
    target.promotionPurchaseNotes = finder.castView((View) finder.findRequiredView(source, R.id.promotion_purchaseNotes, "field 'promotionPurchaseNotes'"), R.id.promotion_purchaseNotes, "field 'promotionPurchaseNotes'");
    target.promotion_ll = finder.castView((View) finder.findRequiredView(source, R.id.promotion_ll, "field 'promotion_ll'"), R.id.promotion_ll, "field 'promotion_ll'");
    target.storeRecommends_listview = finder.castView((View) finder.findRequiredView(source, R.id.storeRecommends_listview, "field 'storeRecommends_listview'"), R.id.storeRecommends_listview, "field 'storeRecommends_listview'");
    target.storeRecommends_ll = finder.castView((View) finder.findRequiredView(source, R.id.storeRecommends_ll, "field 'storeRecommends_ll'"), R.id.storeRecommends_ll, "field 'storeRecommends_ll'");
    target.rl_mp3 = finder.castView((View) finder.findRequiredView(source, R.id.rl_mp3, "field 'rl_mp3'"), R.id.rl_mp3, "field 'rl_mp3'");
    target.mp3AminImg = finder.castView((View) finder.findRequiredView(source, R.id.img_mp3_amin, "field 'mp3AminImg'"), R.id.img_mp3_amin, "field 'mp3AminImg'");
    target.mp3TxtView = finder.castView((View) finder.findRequiredView(source, R.id.txt_mp3_time, "field 'mp3TxtView'"), R.id.txt_mp3_time, "field 'mp3TxtView'");
    target.grap_img_ads = finder.castView((View) finder.findRequiredView(source, R.id.grap_img_ads, "field 'grap_img_ads'"), R.id.grap_img_ads, "field 'grap_img_ads'");
    target.merchart_avatar = finder.castView((View) finder.findRequiredView(source, R.id.merchart_avatar, "field 'merchart_avatar'"), R.id.merchart_avatar, "field 'merchart_avatar'");
  }

  /**
   * Clears every field bound above, in the same order, so the fragment keeps no references to
   * views from a layout that has been torn down; a field added to bind but not here would outlive
   * its view.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.iv_merchant_pics_1 = null;
    target.iv_merchant_pics_2 = null;
    target.tv_merchant_pics_num = null;
    target.fl_video = null;
    target.video_foot = null;
    target.tv_merchantBrief = null;
    target.promotionImg1 = null;
    target.promotionImg2 = null;
    target.promotionImg3 = null;
    target.promotionTxtTitle = null;
    target.promotion_txt_title_subname = null;
    target.promotionDiscountPrice = null;
    target.promotionPrice = null;
    target.promotionPurchaseNotes = null;
    target.promotion_ll = null;
    target.storeRecommends_listview = null;
    target.storeRecommends_ll = null;
    target.rl_mp3 = null;
    target.mp3AminImg = null;
    target.mp3TxtView = null;
    target.grap_img_ads = null;
    target.merchart_avatar = null;
  }
}
