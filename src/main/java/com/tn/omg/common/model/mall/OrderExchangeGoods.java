/*
 * Carries one exchange request as a Serializable record: its identifiers, the user's shipment to
 * the merchant, the courier data on the other side, status, timestamps and the single order item
 * involved. Each field is reached only through a plain getter and setter pair, with no validation,
 * defaulting or cross-field checks, so callers fill and read the state in any order. Primitive int
 * fields start at 0 and object fields at null until set.
 */
package com.tn.omg.common.model.mall;

import java.io.Serializable;
import java.util.Date;

/**
 * 订单换货
 */
public class OrderExchangeGoods implements Serializable {

    /**
     * Keep this value fixed while the field set stays compatible; changing it makes instances
     * serialized earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 3207969441858776565L;

    /**
     * Primitive, so an unset id reads as 0 rather than null.
     */
    private int id;
    private String replaceNo;// 换货单号
    /**
     * Stored as a raw int; no set of allowed codes is checked here, and the timestamps below are
     * not updated when it changes.
     */
    private int handleStatus;// 处理状态
    private Date applyForTime;// 申请时间
    /**
     * The setter accepts any int, including zero or negative counts; nothing here compares it with
     * the quantity in orderItems.
     */
    private int quantity;// 数量
    private String replaceReason;// 换货原因
    /**
     * Kept as one string, so callers split on commas themselves and must handle null before any
     * image is attached.
     */
    private String userCredentials;// 用户凭证 图片逗号分开的字符串
    private String userRemark;// 用户备注
    private Date agreedOrRefusedTime;// 同意或拒绝换货时间
    private String orderNo;// 订单编号

    /**
     * The user-prefixed fields hold the user's courier, tracking number, send time and address
     * details, separately from the courier fields further down.
     */
    private String userExpressCompanyName;
    private String userExpressCompanyAbb;// 用户寄货物流公司简称
    private String userShipOrderNumber;// 用户寄货物流单号
    private Date userSendGoodsTime;// 用户寄货时间
    private String userShipAddress;
    private String userShipTo;
    private String userCellPhone;
    /**
     * These courier fields have no user prefix and are stored apart from the user's, so the two
     * shipments keep separate tracking data.
     */
    private String expressCompanyName;// 物流公司
    private String expressCompanyAbb;// 物流公司简称
    private String shipOrderNumber;// 物流单号
    private String storeName;
    /**
     * These three fields hold the merchant's receiving address and contact, kept apart from the
     * user's address fields.
     */
    private String adminShipAddress;// 商家收货地址
    private String adminShipTo;// 商家收货人
    private String adminCellPhone;
    /**
     * These four time fields are independent; nothing here enforces their order or requires the
     * earlier ones to be set first.
     */
    private Date merchantsConfirmGoodsTime;// 商家确认收货时间
    private Date merchantsSendGoodsTime;// 商家邮寄时间
    private Date userConfirmGoodsTime;// 用户确认收货时间
    /**
     * Free-form string; its format is decided by whoever sets it, as no parsing happens in this
     * class.
     */
    private String replaceAttributes;
    private String adminRemark;
    /**
     * productId and skuId name the exchanged item on their own, with no check that they match the
     * item held in orderItems.
     */
    private int productId;
    private String skuId;

    /**
     * A single item reference, unlike the list held by ReturnedGoods, so one exchange record
     * points at one order item.
     */
    private OrderItemsBean orderItems;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReplaceNo() {
        return replaceNo;
    }

    public void setReplaceNo(String replaceNo) {
        this.replaceNo = replaceNo;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public void setHandleStatus(int handleStatus) {
        this.handleStatus = handleStatus;
    }

    /**
     * Date is mutable and the getter returns the stored instance itself, so a caller that changes
     * it changes this record too; the same holds for every Date field here.
     */
    public Date getApplyForTime() {
        return applyForTime;
    }

    public void setApplyForTime(Date applyForTime) {
        this.applyForTime = applyForTime;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getReplaceReason() {
        return replaceReason;
    }

    public void setReplaceReason(String replaceReason) {
        this.replaceReason = replaceReason;
    }

    public String getUserCredentials() {
        return userCredentials;
    }

    public void setUserCredentials(String userCredentials) {
        this.userCredentials = userCredentials;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public Date getAgreedOrRefusedTime() {
        return agreedOrRefusedTime;
    }

    public void setAgreedOrRefusedTime(Date agreedOrRefusedTime) {
        this.agreedOrRefusedTime = agreedOrRefusedTime;
    }

    public String getUserExpressCompanyName() {
        return userExpressCompanyName;
    }

    public void setUserExpressCompanyName(String userExpressCompanyName) {
        this.userExpressCompanyName = userExpressCompanyName;
    }

    public String getUserExpressCompanyAbb() {
        return userExpressCompanyAbb;
    }

    public void setUserExpressCompanyAbb(String userExpressCompanyAbb) {
        this.userExpressCompanyAbb = userExpressCompanyAbb;
    }

    public String getUserShipOrderNumber() {
        return userShipOrderNumber;
    }

    public void setUserShipOrderNumber(String userShipOrderNumber) {
        this.userShipOrderNumber = userShipOrderNumber;
    }

    public Date getUserSendGoodsTime() {
        return userSendGoodsTime;
    }

    public void setUserSendGoodsTime(Date userSendGoodsTime) {
        this.userSendGoodsTime = userSendGoodsTime;
    }

    public String getUserShipAddress() {
        return userShipAddress;
    }

    public void setUserShipAddress(String userShipAddress) {
        this.userShipAddress = userShipAddress;
    }

    public String getUserShipTo() {
        return userShipTo;
    }

    public void setUserShipTo(String userShipTo) {
        this.userShipTo = userShipTo;
    }

    public String getUserCellPhone() {
        return userCellPhone;
    }

    public void setUserCellPhone(String userCellPhone) {
        this.userCellPhone = userCellPhone;
    }

    public String getExpressCompanyName() {
        return expressCompanyName;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
    }

    public String getExpressCompanyAbb() {
        return expressCompanyAbb;
    }

    public void setExpressCompanyAbb(String expressCompanyAbb) {
        this.expressCompanyAbb = expressCompanyAbb;
    }

    public String getShipOrderNumber() {
        return shipOrderNumber;
    }

    public void setShipOrderNumber(String shipOrderNumber) {
        this.shipOrderNumber = shipOrderNumber;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAdminShipAddress() {
        return adminShipAddress;
    }

    public void setAdminShipAddress(String adminShipAddress) {
        this.adminShipAddress = adminShipAddress;
    }

    public String getAdminShipTo() {
        return adminShipTo;
    }

    public void setAdminShipTo(String adminShipTo) {
        this.adminShipTo = adminShipTo;
    }

    public String getAdminCellPhone() {
        return adminCellPhone;
    }

    public void setAdminCellPhone(String adminCellPhone) {
        this.adminCellPhone = adminCellPhone;
    }

    public Date getMerchantsConfirmGoodsTime() {
        return merchantsConfirmGoodsTime;
    }

    public void setMerchantsConfirmGoodsTime(Date merchantsConfirmGoodsTime) {
        this.merchantsConfirmGoodsTime = merchantsConfirmGoodsTime;
    }

    public Date getMerchantsSendGoodsTime() {
        return merchantsSendGoodsTime;
    }

    public void setMerchantsSendGoodsTime(Date merchantsSendGoodsTime) {
        this.merchantsSendGoodsTime = merchantsSendGoodsTime;
    }

    public Date getUserConfirmGoodsTime() {
        return userConfirmGoodsTime;
    }

    public void setUserConfirmGoodsTime(Date userConfirmGoodsTime) {
        this.userConfirmGoodsTime = userConfirmGoodsTime;
    }

    public String getReplaceAttributes() {
        return replaceAttributes;
    }

    public void setReplaceAttributes(String replaceAttributes) {
        this.replaceAttributes = replaceAttributes;
    }

    public String getAdminRemark() {
        return adminRemark;
    }

    public void setAdminRemark(String adminRemark) {
        this.adminRemark = adminRemark;
    }


    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    /**
     * Returns the stored reference, so edits made through it show up in this record.
     */
    public OrderItemsBean getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(OrderItemsBean orderItems) {
        this.orderItems = orderItems;
    }
}
