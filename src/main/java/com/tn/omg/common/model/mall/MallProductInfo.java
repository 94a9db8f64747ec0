package com.tn.omg.common.model.mall;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Product detail view. Every accessor reads or writes one field only, with no validation and no
 * derived values.
 */
public class MallProductInfo implements Serializable{

	/**
	 * Keep this value fixed so older serialized forms still read after fields are added. Changing
	 * a field's type breaks that even when the value stays the same.
	 */
	private static final long serialVersionUID = -6280082008628282543L;

	/**
	 * Unset int fields such as id, stock and tnRewardId read as 0, so 0 cannot be told apart from
	 * a value that was never set.
	 */
	private int id;
	
	/**
	 * 商品名称
	 */
	private String productName;

	/**
	 * 商品编码
	 */
	private String productCode;

	/**
	 * 销售状态
	 */
	private int saleStatus;

	/**
	 * 商品市场价
	 */
	private BigDecimal marketPrice;

	/**
	 * 商品销售价
	 */
	private BigDecimal salePrice;

	/**
	 * 商品页浏览数
	 */
	private int viewCount;

	/**
	 * 实际销量
	 */
	private int saleCounts;

	/**
	 * 显示销量
	 */
	private int showSaleCounts;

	/**
	 * 商品图片地址
	 */
	private String imageUrl;

	/**
	 * 是否多属性
	 */
	private boolean hasSku;

	/**
	 * 奖励等级id
	 */
	private int tnRewardId;

	/**
	 * 奖励比例
	 */
	private BigDecimal tnRewardRate;

	/**
	 * 标题后缀
	 */
	private String titleTag;

	/**
	 * 商品简介
	 */
	private String shortDescription;

	/**
	 * 首页介绍
	 */
	private String description;

	/**
	 * 轮播图片链接，以;分开
	 */
	private String carouselUrl;

	/**
	 * 商品属性，JSON实体
	 */
	private String attributesJson;

	/**
	 * 评论数量
	 */
	private int reviewNum;

	/**
	 * 库存
	 */
	private int stock;

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the productName
	 */
	public String getProductName() {
		return productName;
	}

	/**
	 * @param productName the productName to set
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * @return the productCode
	 */
	public String getProductCode() {
		return productCode;
	}

	/**
	 * @param productCode the productCode to set
	 */
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	/**
	 * @return the saleStatus
	 */
	public int getSaleStatus() {
		return saleStatus;
	}

	/**
	 * @param saleStatus the saleStatus to set
	 */
	public void setSaleStatus(int saleStatus) {
		this.saleStatus = saleStatus;
	}

	/**
	 * @return the marketPrice
	 */
	public BigDecimal getMarketPrice() {
		// Compare prices with compareTo, not equals. BigDecimal.equals also checks scale, so 9.9
		// and 9.90 are not equal.
		return marketPrice;
	}

	/**
	 * @param marketPrice the marketPrice to set
	 */
	public void setMarketPrice(BigDecimal marketPrice) {
		this.marketPrice = marketPrice;
	}

	/**
	 * @return the salePrice
	 */
	public BigDecimal getSalePrice() {
		// No relation to marketPrice is enforced. salePrice may exceed it, and either one may be
		// null on its own.
		return salePrice;
	}

	/**
	 * @param salePrice the salePrice to set
	 */
	public void setSalePrice(BigDecimal salePrice) {
		this.salePrice = salePrice;
	}

	/**
	 * @return the viewCount
	 */
	public int getViewCount() {
		return viewCount;
	}

	/**
	 * @param viewCount the viewCount to set
	 */
	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	/**
	 * @return the saleCounts
	 */
	public int getSaleCounts() {
		// saleCounts and showSaleCounts are separate fields, and setting one never updates the
		// other.
		return saleCounts;
	}

	/**
	 * @param saleCounts the saleCounts to set
	 */
	public void setSaleCounts(int saleCounts) {
		this.saleCounts = saleCounts;
	}

	/**
	 * @return the showSaleCounts
	 */
	public int getShowSaleCounts() {
		return showSaleCounts;
	}

	/**
	 * @param showSaleCounts the showSaleCounts to set
	 */
	public void setShowSaleCounts(int showSaleCounts) {
		this.showSaleCounts = showSaleCounts;
	}

	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * @param imageUrl the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * @return the hasSku
	 */
	public boolean isHasSku() {
		// The is-prefixed getters isHasSku and isRestrict give the bean property names hasSku and
		// restrict.
		return hasSku;
	}

	/**
	 * @param hasSku the hasSku to set
	 */
	public void setHasSku(boolean hasSku) {
		this.hasSku = hasSku;
	}

	/**
	 * @return the tnRewardId
	 */
	public int getTnRewardId() {
		return tnRewardId;
	}

	/**
	 * @param tnRewardId the tnRewardId to set
	 */
	public void setTnRewardId(int tnRewardId) {
		this.tnRewardId = tnRewardId;
	}

	/**
	 * @return the tnRewardRate
	 */
	public BigDecimal getTnRewardRate() {
		return tnRewardRate;
	}

	/**
	 * @param tnRewardRate the tnRewardRate to set
	 */
	public void setTnRewardRate(BigDecimal tnRewardRate) {
		this.tnRewardRate = tnRewardRate;
	}

	/**
	 * @return the titleTag
	 */
	public String getTitleTag() {
		return titleTag;
	}

	/**
	 * @param titleTag the titleTag to set
	 */
	public void setTitleTag(String titleTag) {
		this.titleTag = titleTag;
	}

	/**
	 * @return the shortDescription
	 */
	public String getShortDescription() {
		return shortDescription;
	}

	/**
	 * @param shortDescription the shortDescription to set
	 */
	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the carouselUrl
	 */
	public String getCarouselUrl() {
		return carouselUrl;
	}

	/**
	 * @param carouselUrl the carouselUrl to set
	 */
	public void setCarouselUrl(String carouselUrl) {
		this.carouselUrl = carouselUrl;
	}

	/**
	 * @return the attributesJson
	 */
	public String getAttributesJson() {
		return attributesJson;
	}

	/**
	 * @param attributesJson the attributesJson to set
	 */
	public void setAttributesJson(String attributesJson) {
		this.attributesJson = attributesJson;
	}

	/**
	 * @return the reviewNum
	 */
	public int getReviewNum() {
		return reviewNum;
	}

	/**
	 * @param reviewNum the reviewNum to set
	 */
	public void setReviewNum(int reviewNum) {
		this.reviewNum = reviewNum;
	}

	/**
	 * @return the stock
	 */
	public int getStock() {
		// No lower bound is checked, so negative values are stored as given. warningStock is not
		// compared with this here.
		return stock;
	}

	/**
	 * @param stock the stock to set
	 */
	public void setStock(int stock) {
		this.stock = stock;
	}

	/**
	 * 范围价格 冗余字段，以;分开
	 */
	private String scopePrice;

	/**
	 * 当前商品页预警库存
	 */
	private int warningStock;

	/**
	 * 是否收藏该商品
	 */
	private boolean favorite;

	/**
	 * 购买提示
	 */
	private String buyNotice;

	/**
	 * 是否有限售规则，true:有限售，false：没有限售
	 */
	private boolean restrict;

	/**
	 * 剩余可购买数量
	 */
	private Integer canBuyNumber;

	/**
	 * 限购数量
	 */
	private Integer restrictNumber;

	/**
	 * 可兑换积分
	 */
	private int useExchangePoint;

	/**
	 * @return the scopePrice
	 */
	public String getScopePrice() {
		return scopePrice;
	}

	/**
	 * @param scopePrice the scopePrice to set
	 */
	public void setScopePrice(String scopePrice) {
		this.scopePrice = scopePrice;
	}

	/**
	 * @return the warningStock
	 */
	public int getWarningStock() {
		return warningStock;
	}

	/**
	 * @param warningStock the warningStock to set
	 */
	public void setWarningStock(int warningStock) {
		this.warningStock = warningStock;
	}

	/**
	 * @return the favorite
	 */
	public boolean isFavorite() {
		return favorite;
	}

	/**
	 * @param favorite the favorite to set
	 */
	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	/**
	 * @return the buyNotice
	 */
	public String getBuyNotice() {
		return buyNotice;
	}

	/**
	 * @param buyNotice the buyNotice to set
	 */
	public void setBuyNotice(String buyNotice) {
		this.buyNotice = buyNotice;
	}

	/**
	 * @return the restrict
	 */
	public boolean isRestrict() {
		return restrict;
	}

	/**
	 * @param restrict the restrict to set
	 */
	public void setRestrict(boolean restrict) {
		this.restrict = restrict;
	}

	/**
	 * @return the canBuyNumber
	 */
	public Integer getCanBuyNumber() {
		// This is an Integer, so null is possible and distinct from 0. Unboxing a null into int
		// throws NullPointerException, and the same holds for restrictNumber.
		return canBuyNumber;
	}

	/**
	 * @param canBuyNumber the canBuyNumber to set
	 */
	public void setCanBuyNumber(Integer canBuyNumber) {
		// Nothing ties this value to restrict, and no check keeps it within restrictNumber.
		this.canBuyNumber = canBuyNumber;
	}

	/**
	 * @return the restrictNumber
	 */
	public Integer getRestrictNumber() {
		return restrictNumber;
	}

	/**
	 * @param restrictNumber the restrictNumber to set
	 */
	public void setRestrictNumber(Integer restrictNumber) {
		this.restrictNumber = restrictNumber;
	}

	/**
	 * @return the useExchangePoint
	 */
	public int getUseExchangePoint() {
		return useExchangePoint;
	}

	/**
	 * @param useExchangePoint the useExchangePoint to set
	 */
	public void setUseExchangePoint(int useExchangePoint) {
		this.useExchangePoint = useExchangePoint;
	}


    /**
     * 供货商类型
     */
    private int supplierType;

    /**
     * @return the supplierType
     */
    public int getSupplierType() {
        return supplierType;
    }

    /**
     * @param supplierType the supplierType to set
     */
    public void setSupplierType(int supplierType) {
        this.supplierType = supplierType;
    }
}
