/*
 * Request body for placing a merchant membership recharge order: the recharge activity id, the
 * phone number and a verification code, stored as given with no format checks. The mrpId is a
 * Long, so it may be null.
 */
package com.tn.omg.common.model.order;

import java.io.Serializable;

/**
 * 商家会员充值下单
 */
public class RechargePayBody implements Serializable {

    private static final long serialVersionUID = 648042530257508379L;

    /** 充值活动id */
    private Long mrpId;

    /** 手机号 */
    private String phone;

    /** 验证码 */
    private String validateCode;

    public Long getMrpId() {
        return mrpId;
    }

    public void setMrpId(Long mrpId) {
        this.mrpId = mrpId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
