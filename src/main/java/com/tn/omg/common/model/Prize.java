/*
 * Holds one prize together with the goods it is tied to and the merchant that offers it, as a
 * serializable bean with no logic: each setter stores its argument and each getter returns it.
 * Boxed fields (prizeId, grabPrice, goodsId, merchantId and the merchant coordinates) can be null,
 * while the primitive counts, prices and flags default to 0 or false. goodsBrief is a list of
 * ItIntroduce held by reference.
 */
package com.tn.omg.common.model;

import java.io.Serializable;
import java.util.List;

public class Prize implements Serializable {
	/**
	 * Fixed stream identifier for Java serialization; changing it stops previously serialized
	 * Prize objects from deserializing.
	 */
	private static final long serialVersionUID = 1408826099702627856L;
	private Long prizeId;
	private String name;
	/**
	 * Boxed so an absent grab price is null rather than 0.0; goodsPrice and currentPrice are
	 * primitive and read 0.0 when unset.
	 */
	private Double grabPrice;
	private boolean isBigPrize;
	private boolean isMorePrize;
	/**
	 * prizeAmount and remainingPrizeAmount are stored independently; nothing in this class ties
	 * one to the other or keeps either non-negative.
	 */
	private int prizeAmount;
	private int remainingPrizeAmount;
	private Long goodsId;
	private String goodsName;
	private String goodsUnit;
	private double goodsPrice;
	private String firstGoodsImgUrl;
	private boolean isPackageMail;
	private Long merchantId;
	private String  merchantName;
	private String merchantAddress;
	private String merchantAudioUrl;
	private String merchantContact;
	private String merchantHomePage;
	/**
	 * Latitude and longitude are boxed, so they stay null until set and must be null-checked
	 * before unboxing into double.
	 */
	private Double merchantLatitude;
	private Double merchantLongitude;
	private String merchantPhone;
	private String merchantTelPhone;
	private String mHeadpic;
	private int mVideoBrCount;
	private String mVideoCover;
	private double audioPlayTime;
	private String purchaseNotes;
	private String goodsDetailUrl;
	/**
	 * Plain boolean that reads false until setDelivery(true) is called.
	 */
	private boolean delivery;
	private double currentPrice;
	private String merchantBrief;// 店铺简介
	/**
	 * Held by reference: getGoodsBrief returns the very list passed to setGoodsBrief, or null if
	 * none was set.
	 */
	private List<ItIntroduce> goodsBrief; // 商品介绍
	private String merchantVideoUrl;//店铺视频地址

	public String getMerchantVideoUrl() {
		return merchantVideoUrl;
	}

	public void setMerchantVideoUrl(String merchantVideoUrl) {
		this.merchantVideoUrl = merchantVideoUrl;
	}

	public List<ItIntroduce> getGoodsBrief() {
		return goodsBrief;
	}

	public void setGoodsBrief(List<ItIntroduce> goodsBrief) {
		this.goodsBrief = goodsBrief;
	}

	public String getMerchantBrief() {
		return merchantBrief;
	}

	public void setMerchantBrief(String merchantBrief) {
		this.merchantBrief = merchantBrief;
	}

	public Long getPrizeId() {
		return prizeId;
	}
	public void setPrizeId(Long prizeId) {
		this.prizeId = prizeId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Double getGrabPrice() {
		return grabPrice;
	}
	public void setGrabPrice(Double grabPrice) {
		this.grabPrice = grabPrice;
	}
	/**
	 * isBigPrize() and setBigPrize(boolean) name the bean property bigPrize; the same pattern
	 * gives morePrize and packageMail for the other is-prefixed fields.
	 */
	public boolean isBigPrize() {
		return isBigPrize;
	}
	public void setBigPrize(boolean isBigPrize) {
		this.isBigPrize = isBigPrize;
	}
	public boolean isMorePrize() {
		return isMorePrize;
	}
	public void setMorePrize(boolean isMorePrize) {
		this.isMorePrize = isMorePrize;
	}
	public int getPrizeAmount() {
		return prizeAmount;
	}
	public void setPrizeAmount(int prizeAmount) {
		this.prizeAmount = prizeAmount;
	}
	public int getRemainingPrizeAmount() {
		return remainingPrizeAmount;
	}
	public void setRemainingPrizeAmount(int remainingPrizeAmount) {
		this.remainingPrizeAmount = remainingPrizeAmount;
	}
	public Long getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(Long goodsId) {
		this.goodsId = goodsId;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public String getGoodsUnit() {
		return goodsUnit;
	}
	public void setGoodsUnit(String goodsUnit) {
		this.goodsUnit = goodsUnit;
	}
	public double getGoodsPrice() {
		return goodsPrice;
	}
	public void setGoodsPrice(double goodsPrice) {
		this.goodsPrice = goodsPrice;
	}
	public String getFirstGoodsImgUrl() {
		return firstGoodsImgUrl;
	}
	public void setFirstGoodsImgUrl(String firstGoodsImgUrl) {
		this.firstGoodsImgUrl = firstGoodsImgUrl;
	}
	public boolean isPackageMail() {
		return isPackageMail;
	}
	public void setPackageMail(boolean isPackageMail) {
		this.isPackageMail = isPackageMail;
	}
	public Long getMerchantId() {
		return merchantId;
	}
	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}
	public String getMerchantName() {
		return merchantName;
	}
	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}
	public String getMerchantAddress() {
		return merchantAddress;
	}
	public void setMerchantAddress(String merchantAddress) {
		this.merchantAddress = merchantAddress;
	}
	public String getMerchantAudioUrl() {
		return merchantAudioUrl;
	}
	public void setMerchantAudioUrl(String merchantAudioUrl) {
		this.merchantAudioUrl = merchantAudioUrl;
	}
	public String getMerchantContact() {
		return merchantContact;
	}
	public void setMerchantContact(String merchantContact) {
		this.merchantContact = merchantContact;
	}
	public String getMerchantHomePage() {
		return merchantHomePage;
	}
	public void setMerchantHomePage(String merchantHomePage) {
		this.merchantHomePage = merchantHomePage;
	}
	public Double getMerchantLatitude() {
		return merchantLatitude;
	}
	public void setMerchantLatitude(Double merchantLatitude) {
		this.merchantLatitude = merchantLatitude;
	}
	public Double getMerchantLongitude() {
		return merchantLongitude;
	}
	public void setMerchantLongitude(Double merchantLongitude) {
		this.merchantLongitude = merchantLongitude;
	}
	public String getMerchantPhone() {
		return merchantPhone;
	}
	public void setMerchantPhone(String merchantPhone) {
		this.merchantPhone = merchantPhone;
	}
	public String getMerchantTelPhone() {
		return merchantTelPhone;
	}
	public void setMerchantTelPhone(String merchantTelPhone) {
		this.merchantTelPhone = merchantTelPhone;
	}
	/**
	 * Accessor names keep the lowercase m after get and set (getmHeadpic), so bean introspection
	 * derives the property name mHeadpic, matching the field; the same holds for mVideoBrCount and
	 * mVideoCover.
	 */
	public String getmHeadpic() {
		return mHeadpic;
	}
	public void setmHeadpic(String mHeadpic) {
		this.mHeadpic = mHeadpic;
	}
	public int getmVideoBrCount() {
		return mVideoBrCount;
	}
	public void setmVideoBrCount(int mVideoBrCount) {
		this.mVideoBrCount = mVideoBrCount;
	}
	public String getmVideoCover() {
		return mVideoCover;
	}
	public void setmVideoCover(String mVideoCover) {
		this.mVideoCover = mVideoCover;
	}
	public double getAudioPlayTime() {
		return audioPlayTime;
	}
	public void setAudioPlayTime(double audioPlayTime) {
		this.audioPlayTime = audioPlayTime;
	}
	public String getPurchaseNotes() {
		return purchaseNotes;
	}
	public void setPurchaseNotes(String purchaseNotes) {
		this.purchaseNotes = purchaseNotes;
	}

	public String getGoodsDetailUrl() {
		return goodsDetailUrl;
	}

	public void setGoodsDetailUrl(String goodsDetailUrl) {
		this.goodsDetailUrl = goodsDetailUrl;
	}

	public boolean isDelivery() {
		return delivery;
	}

	public void setDelivery(boolean delivery) {
		this.delivery = delivery;
	}

	public double getCurrentPrice() {
		return currentPrice;
	}

	public void setCurrentPrice(double currentPrice) {
		this.currentPrice = currentPrice;
	}
}
