/*
 * Gathers the details a won prize shows into one serializable bean: prize fields such as grab
 * price and stock counts, the goods it is for, and the merchant's contact, location and media
 * details. Every member is a plain getter or setter with no checks, so values such as remaining
 * stock are kept exactly as set. Boxed fields (ids, prices, coordinates) read as null when unset,
 * while primitive ones read as 0, 0.0 or false.
 */
package com.tn.omg.model.grab;

import com.tn.omg.model.celebrity.ItIntroduce;

import java.io.Serializable;
import java.util.List;

/**
 * 中奖后，包含商品，商家，奖品对应字段
 *
 */
public class Prize implements Serializable {

	// 奖品Id
	private Long prizeId;
	// 奖品名称
	private String name;
	// 抢购对价
	private Double grabPrice;
	// 是否大奖
	private boolean isBigPrize;
	// 是否多奖
	private boolean isMorePrize;
	// 奖品总数量
	private int prizeAmount;
	// 剩余库存
	private int remainingPrizeAmount;

	// 商品Id
	private Long goodsId;
	// 商品名称
	private String goodsName;
	// 商品单位
	private String goodsUnit;
	// 商品原价
	private Double goodsPrice;
	// 商品第一张图
	private String firstGoodsImgUrl;
	// 是否包邮
	private boolean isPackageMail;
	// 商家Id
	private Long merchantId;
	// 商家名称
	private String merchantName;
	// 商家地址
	private String merchantAddress;
	// 商家语音说明
	private String merchantAudioUrl;
	// 商家联系人
	private String merchantContact;
	// 商家网址
	private String merchantHomePage;
	// 商家纬度
	private Double merchantLatitude;
	// 商家经度
	private Double merchantLongitude;
	// 商家电话
	private String merchantPhone;
	// 商家座机号码
	private String merchantTelPhone;
	// 商家视频头图
	private String mHeadpic;
	// 商家视频播放次数
	private int mVideoBrCount;
	// 商家视频封面
	private String mVideoCover;
	// 商家视频
	private String merchantVideoUrl;

	//商品的简介
	private List<ItIntroduce> goodsBrief;
	/**
	 * 商家的简介
	 */
	private String merchantBrief;
	/**
	 * 语音播放时间
	 */
	private double audioPlayTime;
	/**
	 * 购买须知
	 */
	private String purchaseNotes;
	/**
	 * 商品详情url
	 */
	private String goodsDetailUrl;
	/**
	 * 是否自提
	 */
	private boolean delivery;

	public String getMerchantVideoUrl() {
		return merchantVideoUrl;
	}

	public void setMerchantVideoUrl(String merchantVideoUrl) {
		this.merchantVideoUrl = merchantVideoUrl;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it are visible through this
	 * object.
	 */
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

	/**
	 * The id is a boxed Long, so it is null until set; the goods and merchant ids follow the same
	 * rule.
	 */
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

	/**
	 * May return null when no price was set; unboxing that into a double throws
	 * NullPointerException.
	 */
	public Double getGrabPrice() {
		return grabPrice;
	}

	public void setGrabPrice(Double grabPrice) {
		this.grabPrice = grabPrice;
	}

	/**
	 * The field keeps its is prefix but the accessors do not, so bean mapping sees a property
	 * named bigPrize.
	 */
	public boolean isBigPrize() {
		return isBigPrize;
	}

	/**
	 * The parameter name differs from the field, which is why no this qualifier is needed.
	 */
	public void setBigPrize(boolean bigPrize) {
		isBigPrize = bigPrize;
	}

	/**
	 * This follows the same naming as isBigPrize, so the bean property is morePrize.
	 */
	public boolean isMorePrize() {
		return isMorePrize;
	}

	public void setMorePrize(boolean morePrize) {
		isMorePrize = morePrize;
	}

	public int getPrizeAmount() {
		return prizeAmount;
	}

	/**
	 * The total is not compared with the remaining count, and any int, including a negative one,
	 * is stored.
	 */
	public void setPrizeAmount(int prizeAmount) {
		this.prizeAmount = prizeAmount;
	}

	public int getRemainingPrizeAmount() {
		return remainingPrizeAmount;
	}

	/**
	 * The remaining count is set on its own, and nothing keeps it between 0 and prizeAmount; for
	 * example, 120 remaining of 100 total is accepted.
	 */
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

	/**
	 * Like grabPrice, this is boxed, so it is null rather than 0 until set.
	 */
	public Double getGoodsPrice() {
		return goodsPrice;
	}

	public void setGoodsPrice(Double goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public String getFirstGoodsImgUrl() {
		return firstGoodsImgUrl;
	}

	public void setFirstGoodsImgUrl(String firstGoodsImgUrl) {
		this.firstGoodsImgUrl = firstGoodsImgUrl;
	}

	/**
	 * These accessors are named packageMail, following the same is-prefix pattern as isBigPrize.
	 */
	public boolean isPackageMail() {
		return isPackageMail;
	}

	public void setPackageMail(boolean packageMail) {
		isPackageMail = packageMail;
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

	/**
	 * Latitude and longitude are set separately, so one can be null while the other holds a value.
	 */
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
	 * The lower-case m after get means bean introspection reports the property as mHeadpic.
	 */
	public String getmHeadpic() {
		return mHeadpic;
	}

	public void setmHeadpic(String mHeadpic) {
		this.mHeadpic = mHeadpic;
	}

	/**
	 * This is a primitive int, so a missing count reads as 0 rather than null.
	 */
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

	/**
	 * This is a plain double with no unit stated here, and it is 0.0 until set.
	 */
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

	/**
	 * This defaults to false when never set, since the field is a primitive boolean.
	 */
	public boolean isDelivery() {
		return delivery;
	}

	public void setDelivery(boolean delivery) {
		this.delivery = delivery;
	}

}
