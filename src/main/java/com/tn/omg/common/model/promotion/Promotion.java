/*
 * Promotion describes one purchase plan: its timing, title and icon, counters, purchase limits and
 * stock, the user's own purchase counts, and links to a Merchant, GoodsInfo and PromotionProject.
 * It has only getters and setters, so each value is what was last set and no rule between fields
 * is enforced. Its merchant field, together with Merchant's pa and promotionActivities fields,
 * lets the two classes refer to each other.
 */
package com.tn.omg.common.model.promotion;

import java.io.Serializable;

/**
 * 抢购计划
 */
public class Promotion implements Serializable{

	/**
	 * The UID is fixed so that serialized Promotion data stays readable across builds; changing it
	 * breaks deserialization of previously stored data.
	 */
	private static final long serialVersionUID = 5918978529039480022L;

	/**
	 * id is a primitive long and reads 0 when unset, while typeId is a nullable Long.
	 */
	private long id;

	/**
	 * 图标
	 */
	private String icon;

	/**
	 * PA计划id
	 */
	private Long typeId;

	/**
	 * PA 开始时间
	 */
	private long spStartTime;

	/**
	 * PA 结束时间
	 */
	private long spEndTime;

	/**
	 * 抢购计划结束倒计时描述
	 */
	private String validityComplement;

	/**
	 * 标题
	 */
	private String title;

	/**
	 * 浏览数量
	 */
	private int browseCount;

	/**
	 * 参加商家个数
	 */
	private int merchantCount;

	/**
	 * 商家信息
	 */
	private Merchant merchant;

	/**
	 * 商品信息
	 */
	private GoodsInfo goodsInfo;

	/**
	 * 判断参加的抢购计划是否限购
	 */
	private boolean limitPurchase;

	/**
	 * 限购类型
	 */
	private int limitType;

	/**
	 * 限购数量
	 */
	private Integer limitPurchaseNum;

	/**
	 * 每单限购数量
	 */
	private Integer limitPerPurchaseNum;

	/**
	 * 库存数量
	 */
	private Integer stockNum;

	/**
	 * 用户抢购中的数量
	 */
	private int userPurchasingNum;

	/**
	 * 用户抢购买成功待付款的数量
	 */
	private int userPurchasedNum;

	/**
	 * 分享的链接
	 */
	private String shareUrl;

	/**
	 * 是否收藏
	 */
	private boolean collected;

	/**
	 * 月销售量
	 */
	private int purchasedNum;

	/**
	 * 实时交易数量
	 */
	private int salesQuantity;

	/**
	 * 专题计划信息
	 */
	private PromotionProject promotionProject;

	public Promotion() {

	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public Long getTypeId() {
		return typeId;
	}

	public void setTypeId(Long typeId) {
		this.typeId = typeId;
	}

	/**
	 * spStartTime and spEndTime are primitive longs that read 0 when unset; validityComplement is
	 * separate text and is not derived from them here.
	 */
	public long getSpStartTime() {
		return spStartTime;
	}

	public void setSpStartTime(long spStartTime) {
		this.spStartTime = spStartTime;
	}

	public long getSpEndTime() {
		return spEndTime;
	}

	public void setSpEndTime(long spEndTime) {
		this.spEndTime = spEndTime;
	}

	public String getValidityComplement() {
		return validityComplement;
	}

	public void setValidityComplement(String validityComplement) {
		this.validityComplement = validityComplement;
	}

	public int getBrowseCount() {
		return browseCount;
	}

	public void setBrowseCount(int browseCount) {
		this.browseCount = browseCount;
	}

	public int getMerchantCount() {
		return merchantCount;
	}

	public void setMerchantCount(int merchantCount) {
		this.merchantCount = merchantCount;
	}

	/**
	 * The Merchant is held by reference, and that Merchant may hold this Promotion in its pa or
	 * promotionActivities, forming a cycle.
	 */
	public Merchant getMerchant() {
		return merchant;
	}

	public void setMerchant(Merchant merchant) {
		this.merchant = merchant;
	}

	public GoodsInfo getGoodsInfo() {
		return goodsInfo;
	}

	public void setGoodsInfo(GoodsInfo goodsInfo) {
		this.goodsInfo = goodsInfo;
	}

	/**
	 * limitPurchase, limitType and the nullable limit counts are independent; nothing here
	 * requires limitPurchaseNum or limitPerPurchaseNum to be set when limitPurchase is true, or
	 * keeps them within stockNum.
	 */
	public boolean isLimitPurchase() {
		return limitPurchase;
	}

	public void setLimitPurchase(boolean limitPurchase) {
		this.limitPurchase = limitPurchase;
	}

	public int getLimitType() {
		return limitType;
	}

	public void setLimitType(int limitType) {
		this.limitType = limitType;
	}

	public Integer getLimitPurchaseNum() {
		return limitPurchaseNum;
	}

	public void setLimitPurchaseNum(Integer limitPurchaseNum) {
		this.limitPurchaseNum = limitPurchaseNum;
	}

	public Integer getLimitPerPurchaseNum() {
		return limitPerPurchaseNum;
	}

	public void setLimitPerPurchaseNum(Integer limitPerPurchaseNum) {
		this.limitPerPurchaseNum = limitPerPurchaseNum;
	}

	/**
	 * stockNum is an Integer, so null stays distinct from a stock of 0.
	 */
	public Integer getStockNum() {
		return stockNum;
	}

	public void setStockNum(Integer stockNum) {
		this.stockNum = stockNum;
	}

	/**
	 * userPurchasingNum and userPurchasedNum are separate ints; neither setter moves a count from
	 * one to the other.
	 */
	public int getUserPurchasingNum() {
		return userPurchasingNum;
	}

	public void setUserPurchasingNum(int userPurchasingNum) {
		this.userPurchasingNum = userPurchasingNum;
	}

	public int getUserPurchasedNum() {
		return userPurchasedNum;
	}

	public void setUserPurchasedNum(int userPurchasedNum) {
		this.userPurchasedNum = userPurchasedNum;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCollected(boolean collected) {
		this.collected = collected;
	}

	public boolean isCollected() {
		return collected;
	}

	/**
	 * purchasedNum and salesQuantity are two independent ints, set separately from Merchant's own
	 * sales fields.
	 */
	public int getPurchasedNum() {
		return purchasedNum;
	}

	public void setPurchasedNum(int purchasedNum) {
		this.purchasedNum = purchasedNum;
	}

	public int getSalesQuantity() {
		return salesQuantity;
	}

	public void setSalesQuantity(int salesQuantity) {
		this.salesQuantity = salesQuantity;
	}

	public PromotionProject getPromotionProject() {
		return promotionProject;
	}

	public void setPromotionProject(PromotionProject promotionProject) {
		this.promotionProject = promotionProject;
	}
}
