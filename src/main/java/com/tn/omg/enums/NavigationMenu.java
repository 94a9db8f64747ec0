/*
 * Lists the entries of a navigation menu, each pairing a drawable or mipmap resource id with a
 * display title and an initial visibility. Besides its fixed id and title, each constant carries
 * mutable selection, count, remark and visibility state that callers read and change through
 * getters and setters.
 */
package com.tn.omg.enums;

import com.tn.omg.R;

public enum NavigationMenu {
    ORDER(R.drawable.ic_order_2x, "我的订单", true),
    MESSAGE(R.drawable.ic_mail_outline_white_2x, "最新消息", true),
    FRIEND(R.mipmap.ic_launcher, "我的好友", false),
    /**
     * The titles of GRAB_S, ACTIVITY and SETTING end with a tab character, which is part of the
     * string the title field holds.
     */
    GRAB_S(R.drawable.ic_access_alarm_white_2x, "累计抢单\t", true),
    WIN_S(R.drawable.ic_event_note_white_2x, "奖品记录", true),
    SHOW(R.drawable.ic_camera_white_36pt_2x, "我的晒单", true),
    ACTIVITY(R.drawable.ic_local_activity_white_2x, "往期活动\t", true),
    CARD(R.mipmap.ic_launcher, "我的卡片", false),
    COLLECTION(R.mipmap.ic_launcher, "我的收藏", false),
    SPECIAL(R.mipmap.ic_launcher, "天呐专题", false),
    PROMOTION(R.drawable.ic_sale_2x, "我要促销", false),
    MERCHANT(R.drawable.ic_shop_2x, "商家验证", false),
    ADVERTISEMENT(R.drawable.ic_ad_2x, "广告合作", false),
    INFORMATION(R.drawable.ic_person_18pt_3x, "个人资料", true),
    FEEDBACK(R.drawable.ic_feedback_2x, "联系反馈", true),
    SETTING(R.drawable.ic_settings_2x, "设置\t", true);

    public final int resId;
    public final String title;
    /**
     * An enum constant exists once per class loader, so these mutable fields are shared by every
     * holder of the constant, and a setter call changes the value for all of them.
     */
    private boolean selected;
    private int count;
    private String remark;
    private boolean visible;

    NavigationMenu(int resId, String title, boolean visible) {
        this.resId = resId;
        this.title = title;
        this.visible = visible;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
