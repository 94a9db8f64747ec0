/*
 * Gathers what a winner sees about one win. It holds the isBask, isReceive, isTransfer and shipped
 * flags, the merchant and the prize, a QR code path and a verification code, and the user a prize
 * was transferred to. It also holds a shipping address, the activity, a share link, the related
 * Order and a payment deadline. Fields are set only through accessors with no cross-checks, so the
 * flags and payExpire are kept consistent by the code that fills them.
 */
package com.tn.omg.common.model.grab;

import com.tn.omg.common.model.User;
import com.tn.omg.common.model.order.Order;

import java.io.Serializable;

/**
 * @Title: 中奖信息
 * @Package com.tn.omg.common.model.grab
 */
public class WinningInfo implements Serializable{

    private static final long serialVersionUID = -7118813893317109836L;

    /**
     * Primitive, so an unset id reads 0.
     */
    private long id;
    /**是否已晒单*/
    private boolean isBask;
    /**是否已领取*/
    private boolean isReceive;
    /**是否已转赠*/
    private boolean isTransfer;
    /**是否已发货**/
    private boolean shipped;
    /**商家信息*/
    private WinningInfoMerchart merchant;
    /**奖品信息*/
    private WinningInfoPrize prizeGoods;
    /***二维码图片*/
    private String qrcodePath;
    /**验证码*/
    private String winningVerificationCode;
    //转赠用户
    private User transferDonationUser;
    /**收货地址*/
    private ShippingAddress shippingAddress;
    /**商品活动信息 用来判断下单截至时间和分享那个商品的图片 描述（是否超时，剩余库存不足）*/
    private WinningInfoActivity activity;
    /**分享Url*/
    private String shareUrl;
    /**关联订单*/
    private Order order;
    /**支付截止时间*/
    private long payExpire;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The field isBask with accessors isBask and setBask gives a JavaBeans property named bask,
     * not isBask; receive and transfer follow the same pattern.
     */
    public boolean isBask() {
        return isBask;
    }

    public void setBask(boolean bask) {
        isBask = bask;
    }

    public boolean isReceive() {
        return isReceive;
    }

    public void setReceive(boolean receive) {
        isReceive = receive;
    }

    public boolean isTransfer() {
        return isTransfer;
    }

    public void setTransfer(boolean transfer) {
        isTransfer = transfer;
    }

    public WinningInfoMerchart getMerchant() {
        return merchant;
    }

    public void setMerchant(WinningInfoMerchart merchant) {
        this.merchant = merchant;
    }

    public WinningInfoPrize getPrizeGoods() {
        return prizeGoods;
    }

    public void setPrizeGoods(WinningInfoPrize prizeGoods) {
        this.prizeGoods = prizeGoods;
    }

    /**
     * qrcodePath and shareUrl are plain strings; nothing here checks their form.
     */
    public String getQrcodePath() {
        return qrcodePath;
    }

    public void setQrcodePath(String qrcodePath) {
        this.qrcodePath = qrcodePath;
    }

    public String getWinningVerificationCode() {
        return winningVerificationCode;
    }

    public void setWinningVerificationCode(String winningVerificationCode) {
        this.winningVerificationCode = winningVerificationCode;
    }

    public boolean isShipped() {
        return shipped;
    }

    public void setShipped(boolean shipped) {
        this.shipped = shipped;
    }

    public User getTransferDonationUser() {
        return transferDonationUser;
    }

    public void setTransferDonationUser(User transferDonationUser) {
        this.transferDonationUser = transferDonationUser;
    }

    public ShippingAddress getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(ShippingAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public WinningInfoActivity getActivity() {
        return activity;
    }

    public void setActivity(WinningInfoActivity activity) {
        this.activity = activity;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Returns the stored Order reference; toString leaves it out, so printed text of this object
     * shows nothing of the order.
     */
    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

	/**
	 * A bare long; its unit is not fixed here, and 0 is the unset default.
	 */
	public long getPayExpire() {
		return payExpire;
	}

	public void setPayExpire(long payExpire) {
		this.payExpire = payExpire;
	}

	@Override
    public String toString() {
        // The text omits shareUrl, order and payExpire, and labels transferDonationUser as
        // participationUser and shippingAddress as shoppingAddress. It calls toString on merchant,
        // prizeGoods and activity, and prints null for any that is unset.
        return "WinningInfo{" +
                "id=" + id +
                ", isBask=" + isBask +
                ", isReceive=" + isReceive +
                ", isTransfer=" + isTransfer +
                ", shipped=" + shipped +
                ", merchant=" + merchant +
                ", prizeGoods=" + prizeGoods +
                ", qrcodePath='" + qrcodePath + '\'' +
                ", winningVerificationCode='" + winningVerificationCode + '\'' +
                ", participationUser=" + transferDonationUser +
                ", shoppingAddress=" + shippingAddress +
                ", activity=" + activity +
                '}';
    }
}
