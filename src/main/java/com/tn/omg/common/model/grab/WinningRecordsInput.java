/*
 * Mutable, non-serializable snapshot of what the user entered in the gift dialog, kept per
 * participation record so the dialog can be refilled. All four fields are plain properties, and
 * the phone text is not validated.
 */
package com.tn.omg.common.model.grab;

/**
 * 赠予奖品时已填写的内容（按参与记录保存，再次打开赠予框时恢复）
 */
public class WinningRecordsInput {

    /**受赠人手机号*/
    private String phone;
    /**是否勾选了赠予说明*/
    private boolean check;
    /**手机号下方的提示（受赠人昵称或未注册提示）*/
    private String msg;
    /**是否显示邀请注册*/
    private boolean show;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
