/*
 * Holds one order's payment outcome: its identifiers, the merchant, the amounts, the pay time,
 * verification and QR codes, the buyer and a status code. All of these are set and read through
 * plain accessors. Nothing derives one field from another, so the code that fills the object must
 * keep payableAmount, realAmount, status and delivery consistent. Primitive fields default to 0 or
 * false. The object fields, including aprId, userAudit, merchant and qrCodes, stay null until set.
 */
package com.tn.omg.common.model.order;

import com.tn.omg.common.model.member.UserAudit;
import com.tn.omg.common.model.promotion.Merchant;

import java.io.Serializable;
import java.util.List;

/**支付状态以及不同状态下的数据**/
public class PayStatus implements Serializable {
    /**
     * Fixed serialization version: altering it breaks reading instances that were serialized under
     * the current value.
     */
    private static final long serialVersionUID = 6794651218363440360L;

    /** 订单id **/
    private long orderId;
    /** 订单Code **/
    private String orderNo;

    /** 商户名称 **/
    private String merchantName;

    /** 核销码 **/
    private String verifyCode;

    /** 二维码 **/
    private String qrCode;

    /** 支付时间 **/
    private long payTime;

    /** 总交易金额 **/
    private double payableAmount;

    /** 实际交易金额 **/
    private double realAmount;

    /** 活动名称/商品名称/店铺名称 **/
    private String goodsName;

    /** actId+orderId **/
    private Long aprId;

    /** 类型 activity提供交易和纯收款 货款/店铺收款/活动费 **/
    private int businessType;

    /** 是否显示查看物流 **/
    private boolean delivery;

    /** 系统类型 IOS **/
    private String sys;

    /** 用户信息 **/
    private UserAudit userAudit;

    /**
     * Held by reference: setQrCodes stores the caller's list and getQrCodes returns that same
     * list, so a change made through either side shows up in this object.
     */
    private List<QrCode> qrCodes;

    //支付：0未支付1支付成功；核销：0未核销1已核销2已过期3已退款
    private int status;

    /**
     * Flag with no field comment. It stays false unless setPayAutoVerify(true) is called.
     */
    private boolean payAutoVerify;

    /**商家**/
    private Merchant merchant;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * Stored as a raw long with no unit applied here. It reads 0 when never set.
     */
    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }

    public double getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(double realAmount) {
        this.realAmount = realAmount;
    }

    public List<QrCode> getQrCodes() {
        return qrCodes;
    }

    public void setQrCodes(List<QrCode> qrCodes) {
        this.qrCodes = qrCodes;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    /**
     * Boxed Long, so it reads null when unset, unlike orderId, which defaults to 0.
     */
    public Long getAprId() {
        return aprId;
    }

    public void setAprId(Long aprId) {
        this.aprId = aprId;
    }

    public boolean isDelivery() {
        return delivery;
    }

    public void setDelivery(boolean delivery) {
        this.delivery = delivery;
    }

    public String getSys() {
        return sys;
    }

    public void setSys(String sys) {
        this.sys = sys;
    }

    public UserAudit getUserAudit() {
        return userAudit;
    }

    public void setUserAudit(UserAudit userAudit) {
        this.userAudit = userAudit;
    }

    /**
     * One int holds two code sets from the field comment: 0 and 1 for payment, or 0 to 3 for
     * verification. The object has no marker saying which set applies, so the caller must know the
     * context.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isPayAutoVerify() {
        return payAutoVerify;
    }

    public void setPayAutoVerify(boolean payAutoVerify) {
        this.payAutoVerify = payAutoVerify;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }
}
