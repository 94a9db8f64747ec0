/*
 * Describes one winning record for display: status flags for bask, receipt, transfer and shipping,
 * the linked merchant, prize, activity, recipient user and shipping address, plus a verification
 * code, a QR code path and a share URL. All accessors pass values straight through without checks,
 * and toString joins the fields into one line of text.
 */
package com.tn.omg.model.grab;

import com.tn.omg.model.account.ShippingAddress;
import com.tn.omg.model.account.User;

import java.io.Serializable;

public class WinningInfo implements Serializable {

	/**
	 * This is a primitive long, so an unset id reads as 0.
	 */
	private long id;// 中奖流水号ID
	private boolean isBask;// 是否晒单
	private boolean isReceive;//是否收货
	private boolean isTransfer;// 是否转让
	/**
	 * Unlike the other flags, this field has no is prefix, yet its accessor is still isShipped.
	 */
	private boolean shipped;// 是否发货
	private WinningInfoMerchart merchant;// 商家信息
	private WinningInfoPrize prizeGoods;// 奖品商品信息
	private String qrcodePath;// 商家二维码(用作扫描兑奖)
	private String winningVerificationCode;// 中奖验证码
	/**
	 * Only a reference is stored, so the User object is shared with whoever set it.
	 */
	private User transferDonationUser;// 转让给的用户信息
	private ShippingAddress shippingAddress;// 邮寄地址信息
	private WinningInfoActivity activity;// 活动信息
	private String shareUrl;// 分享路径

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public boolean isBask() {
		return isBask;
	}

	/**
	 * The setters of the three is-prefixed flags take the field name as their parameter, hence the
	 * this qualifier.
	 */
	public void setBask(boolean isBask) {
		this.isBask = isBask;
	}

	public boolean isReceive() {
		return isReceive;
	}

	public void setReceive(boolean isReceive) {
		this.isReceive = isReceive;
	}

	public boolean isTransfer() {
		return isTransfer;
	}

	public void setTransfer(boolean isTransfer) {
		this.isTransfer = isTransfer;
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
	 * Nested objects are printed through their own toString and null ones as the text null; a null
	 * quoted string field appears as 'null' inside quotes.
	 */
	@Override
	public String toString() {
		// The transferDonationUser value is printed under the label participationUser, and
		// shareUrl is not printed at all.
		return "WinningInfo{" + "id=" + id + ", isBask=" + isBask
				+ ", isReceive=" + isReceive + ", isTransfer=" + isTransfer
				+ ", shipped=" + shipped + ", merchant=" + merchant
				+ ", prizeGoods=" + prizeGoods + ", qrcodePath='" + qrcodePath
				+ '\'' + ", winningVerificationCode='" + winningVerificationCode
				+ '\'' + ", participationUser=" + transferDonationUser
				+ ", shippingAddress=" + shippingAddress + ", activity="
				+ activity + '}';
	}

}
