/*
 * Holds one mall order as it is read back for display. It covers the order number, status and
 * dates, the amounts paid from each source and refunded to each, shipping or pickup details, store
 * contact and location, reward and exchange-point figures, and group-buy state. Every member is a
 * plain field with a getter and setter, so nothing is derived, checked or kept consistent here;
 * the totals and the pay and refund parts are whatever the caller stored.
 */
package com.tn.omg.common.model.mall;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class MallOrderInfo implements Serializable {


    /**
     * Fixed version id for Java serialization; changing it makes previously serialized orders
     * unreadable by this class.
     */
    private static final long serialVersionUID = 4751508961698835795L;

    /**
     * The order number is text with no format check, and it is null until set.
     */
    private String orderNo;

    /**
     * Status is a primitive int, so an order whose status was never set reads 0, the same as a
     * real status 0.
     */
    private int orderStatus;

    /**
     * 1物流配送，2上门自提
     */
    private String shippingModeName;

    /**
     * The order total, the freight and the paid and refunded parts below are separate BigDecimals.
     * None is computed from the others, so a total need not equal the sum of its parts.
     */
    private BigDecimal orderTotal;

    /**
     * Holds the item list itself; getOrderItems returns that same list, not a copy.
     */
    private List<OrderItemsBean> orderItems;

    private BigDecimal freight;

    private BigDecimal tnRealAmount;

    /**
     * tnPayPoint, tnPayPointNoCharge and tnPayPrestoreAmount record what was paid from each
     * source. refundPoint, refundPointNoCharge and refundPrestoreAmount record what went back.
     * Each field in these pairs is set separately.
     */
    private BigDecimal tnPayPoint;

    private BigDecimal tnPayPointNoCharge;

    private BigDecimal tnPayPrestoreAmount;

    /**
     * A refund part left null is not zero: BigDecimal arithmetic on it throws
     * NullPointerException, so any code combining these figures has to handle null.
     */
    private BigDecimal refundPoint;

    private BigDecimal refundPointNoCharge;

    private BigDecimal refundAmount;

    private BigDecimal refundPrestoreAmount;

    /**
     * The seller id is a boxed Long, so a missing seller reads null rather than 0.
     */
    private Long sellerId;

    /**
     * orderDate and the other Date fields are stored and returned as the same instances, so
     * changing a returned Date changes this order.
     */
    private Date orderDate;

    /**店主名字*/
    private String storeName;
    /**支付时间*/
    private Date payDate;
    /**支付方式*/
    private String paymentType;
    /**发货时间*/
    private Date shippingDate;
    /**快递公司*/
    private String expressCompanyName;
    /**快递单号*/
    private String shipOrderNumber;
    /**完成时间*/
    private Date finishDate;
    /**关闭时间*/
    private Date closeTime;
    /**客户备注*/
    private String userRemark;

    /**
     * Recipient region, address and name are free text, kept separately and never joined here.
     */
    private String shippingRegion;
    private String address;
    private String shipTo;
    /**联系电话*/
    private String cellPhone;
    /**实付*/
    private BigDecimal amount;
    /**配送实际方式*/
    private String realModeName;

    /**交货时间*/
    private String shipToTime;
    /**自提日期*/
    private String shipToDate;
    /**门店地址*/
    private String storeAddress;
    /**门店电话*/
    private String storeTel;
    /**门店纬度*/
    private BigDecimal storeLatitude;
    /**门店经度*/
    private BigDecimal storeLongitude;
    /**奖励金额*/
    private BigDecimal enterRewardAmount;
    /**经营者通用账户 充值提现*/
    private BigDecimal tnPayStorekeeperManagerIncomeBalance;
    /**经营者通用账户 售后积分退款数额*/
    private BigDecimal refundPointStorekeeperManagerIncomeBalance;
    /**用于使用兑换积分*/
    private int useExchangePoint;
    /**使用兑换积分*/
    private BigDecimal tnPayExchangePoint;
    /**订单退款兑换积分*/
    private BigDecimal refundExchangePoint;

    /**
     * 0及时达  预约达  及时达优先
     */
    private int orderType;
    /**
     * 0拼团中、1拼团完成、2拼团失败
     */
    private int pinStatus;
    /**
     * 拼团子订单
     */
    private String pinOrderNo;
    /**
     * 拼团头像
     */
    private String headPics;


    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * shippingModeName is a String although its comment lists codes 1 and 2, so it holds those
     * codes as text such as "1" and "2"; nothing here restricts it to those two.
     */
    public String getShippingModeName() {
        return shippingModeName;
    }

    public void setShippingModeName(String shippingModeName) {
        this.shippingModeName = shippingModeName;
    }

    public BigDecimal getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(BigDecimal orderTotal) {
        this.orderTotal = orderTotal;
    }

    public List<OrderItemsBean> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<OrderItemsBean> orderItems) {
        this.orderItems = orderItems;
    }

    public BigDecimal getFreight() {
        return freight;
    }

    public void setFreight(BigDecimal freight) {
        this.freight = freight;
    }

    public BigDecimal getTnRealAmount() {
        return tnRealAmount;
    }

    public void setTnRealAmount(BigDecimal tnRealAmount) {
        this.tnRealAmount = tnRealAmount;
    }

    public BigDecimal getTnPayPoint() {
        return tnPayPoint;
    }

    public void setTnPayPoint(BigDecimal tnPayPoint) {
        this.tnPayPoint = tnPayPoint;
    }

    public BigDecimal getTnPayPointNoCharge() {
        return tnPayPointNoCharge;
    }

    public void setTnPayPointNoCharge(BigDecimal tnPayPointNoCharge) {
        this.tnPayPointNoCharge = tnPayPointNoCharge;
    }

    public BigDecimal getTnPayPrestoreAmount() {
        return tnPayPrestoreAmount;
    }

    public void setTnPayPrestoreAmount(BigDecimal tnPayPrestoreAmount) {
        this.tnPayPrestoreAmount = tnPayPrestoreAmount;
    }

    public BigDecimal getRefundPoint() {
        return refundPoint;
    }

    public void setRefundPoint(BigDecimal refundPoint) {
        this.refundPoint = refundPoint;
    }

    public BigDecimal getRefundPointNoCharge() {
        return refundPointNoCharge;
    }

    public void setRefundPointNoCharge(BigDecimal refundPointNoCharge) {
        this.refundPointNoCharge = refundPointNoCharge;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    public BigDecimal getRefundPrestoreAmount() {
        return refundPrestoreAmount;
    }

    public void setRefundPrestoreAmount(BigDecimal refundPrestoreAmount) {
        this.refundPrestoreAmount = refundPrestoreAmount;
    }

    public Long getSellerId() {
        return sellerId;
    }

    public void setSellerId(Long sellerId) {
        this.sellerId = sellerId;
    }

    public Date getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(Date orderDate) {
        this.orderDate = orderDate;
    }

    public String getShippingRegion() {
        return shippingRegion;
    }

    public void setShippingRegion(String shippingRegion) {
        this.shippingRegion = shippingRegion;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShipTo() {
        return shipTo;
    }

    public void setShipTo(String shipTo) {
        this.shipTo = shipTo;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Date getPayDate() {
        return payDate;
    }

    public void setPayDate(Date payDate) {
        this.payDate = payDate;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public Date getShippingDate() {
        return shippingDate;
    }

    public void setShippingDate(Date shippingDate) {
        this.shippingDate = shippingDate;
    }

    public String getExpressCompanyName() {
        return expressCompanyName;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
    }

    public String getShipOrderNumber() {
        return shipOrderNumber;
    }

    public void setShipOrderNumber(String shipOrderNumber) {
        this.shipOrderNumber = shipOrderNumber;
    }

    public Date getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(Date finishDate) {
        this.finishDate = finishDate;
    }

    public Date getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(Date closeTime) {
        this.closeTime = closeTime;
    }

    /**
     * Delivery time and pickup date are Strings, not Dates like payDate or shippingDate, so no
     * date parsing or validation takes place here.
     */
    public String getShipToTime() {
        return shipToTime;
    }

    public void setShipToTime(String shipToTime) {
        this.shipToTime = shipToTime;
    }

    public String getShipToDate() {
        return shipToDate;
    }

    public void setShipToDate(String shipToDate) {
        this.shipToDate = shipToDate;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreTel() {
        return storeTel;
    }

    public void setStoreTel(String storeTel) {
        this.storeTel = storeTel;
    }

    /**
     * Store coordinates are BigDecimal and keep the exact decimal digits given. Both are null
     * until set, and nothing checks their ranges.
     */
    public BigDecimal getStoreLatitude() {
        return storeLatitude;
    }

    public void setStoreLatitude(BigDecimal storeLatitude) {
        this.storeLatitude = storeLatitude;
    }

    public BigDecimal getStoreLongitude() {
        return storeLongitude;
    }

    public void setStoreLongitude(BigDecimal storeLongitude) {
        this.storeLongitude = storeLongitude;
    }

    /**
     * realModeName is stored apart from shippingModeName, so the mode chosen and the mode actually
     * used may differ.
     */
    public String getRealModeName() {
        return realModeName;
    }

    public void setRealModeName(String realModeName) {
        this.realModeName = realModeName;
    }

    /**
     * enterRewardAmount is stored as given and does not affect any other amount in this object.
     */
    public BigDecimal getEnterRewardAmount() {
        return enterRewardAmount;
    }

    public void setEnterRewardAmount(BigDecimal enterRewardAmount) {
        this.enterRewardAmount = enterRewardAmount;
    }

    /**
     * The operator income-balance payment and its refund counterpart are two independent fields;
     * nothing limits the refund to at most the payment.
     */
    public BigDecimal getTnPayStorekeeperManagerIncomeBalance() {
        return tnPayStorekeeperManagerIncomeBalance;
    }

    public void setTnPayStorekeeperManagerIncomeBalance(BigDecimal tnPayStorekeeperManagerIncomeBalance) {
        this.tnPayStorekeeperManagerIncomeBalance = tnPayStorekeeperManagerIncomeBalance;
    }

    public BigDecimal getRefundPointStorekeeperManagerIncomeBalance() {
        return refundPointStorekeeperManagerIncomeBalance;
    }

    public void setRefundPointStorekeeperManagerIncomeBalance(BigDecimal refundPointStorekeeperManagerIncomeBalance) {
        this.refundPointStorekeeperManagerIncomeBalance = refundPointStorekeeperManagerIncomeBalance;
    }

    /**
     * useExchangePoint is an int while tnPayExchangePoint is a BigDecimal. The int defaults to 0,
     * and neither value is derived from the other.
     */
    public int getUseExchangePoint() {
        return useExchangePoint;
    }

    public void setUseExchangePoint(int useExchangePoint) {
        this.useExchangePoint = useExchangePoint;
    }

    public BigDecimal getTnPayExchangePoint() {
        return tnPayExchangePoint;
    }

    public void setTnPayExchangePoint(BigDecimal tnPayExchangePoint) {
        this.tnPayExchangePoint = tnPayExchangePoint;
    }

    /**
     * refundExchangePoint matches the field of the same name in ApplyRefundInfo, but nothing links
     * the two classes.
     */
    public BigDecimal getRefundExchangePoint() {
        return refundExchangePoint;
    }

    public void setRefundExchangePoint(BigDecimal refundExchangePoint) {
        this.refundExchangePoint = refundExchangePoint;
    }

    /**
     * orderType is an int whose comment names three delivery timings, starting at 0. An order that
     * was never set reads 0, the first of them, and other ints are accepted too.
     */
    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * pinStatus follows 0 for in progress, 1 for complete and 2 for failed. Since an unset int is
     * 0, an order that never had it set reads as an in-progress group buy.
     */
    public int getPinStatus() {
        return pinStatus;
    }

    public void setPinStatus(int pinStatus) {
        this.pinStatus = pinStatus;
    }

    /**
     * pinOrderNo and headPics stay null unless set, while pinStatus still reads 0 in that case.
     */
    public String getPinOrderNo() {
        return pinOrderNo;
    }

    public void setPinOrderNo(String pinOrderNo) {
        this.pinOrderNo = pinOrderNo;
    }

    public String getHeadPics() {
        return headPics;
    }

    public void setHeadPics(String headPics) {
        this.headPics = headPics;
    }
}
