/*
 * Holds one advertisement record as a serializable bean: each setter stores its argument and each
 * getter returns it unchanged, with no checks or derived values. Reference fields (the strings and
 * the boxed Long, Integer and Boolean values) stay null until set, while primitive ones start at 0
 * or false, so whether a value was ever set can only be told for the boxed ones. toString joins
 * the fields from id through productsId into one line for inspection.
 */
package com.tn.omg.common.model;

import java.io.Serializable;

public class Advertisement implements Serializable{

	/**
	 * Fixed stream identifier for Java serialization; changing it makes previously serialized
	 * Advertisement objects fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -1073751373038710547L;
    // 广告ID
    private long id;
    // 活动标题
    private String title;
	// 活动内容
    private String content;
    // 跳转url
    private String url;
    // 广告图片url
    private String imgUrl;
    // 活动时间
    private Long startTime;
    // 活动时间
    private Long endTime;
    // 广告打开方式
    private int openWay;
    // 是否为默认图
    private boolean isDefault;
    // 是否显示广告标志
    private boolean showAdIcon;
    // 开屏广告 / 主页广告
    private int positionType;
    // 打开连接类型（内外部）
    private Integer openUrlType;
    // 开屏广告倒计时
    private Long countDown;
    // 广告用语：立即查看以及自定义用语
    private String text;
    // 视频播放、跳转类型：0：播放，1：立即查看
	private int showType;
	// 视频地址
	private String videoUrl;
	// 广告标签
	private String label;
	// 三级品目id
	private int categoriesId;
	// 商品id
	private int productsId;
    // 风控使用： null无大礼，  true 1元购，false 限时抢
    private Boolean cancel;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Returns a boxed Long that is null until setStartTime is called, and getEndTime behaves the
     * same way; unboxing either straight into a long throws NullPointerException.
     */
    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public int getOpenWay() {
        return openWay;
    }

    public void setOpenWay(int openWay) {
        this.openWay = openWay;
    }

    /**
     * isDefault() and setDefault(boolean) expose the JavaBeans property under the name default,
     * not isDefault, for tools that follow bean naming.
     */
    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public boolean isShowAdIcon() {
        return showAdIcon;
    }

    public void setShowAdIcon(boolean showAdIcon) {
        this.showAdIcon = showAdIcon;
    }

    public int getPositionType() {
        return positionType;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    /**
     * Null means no countdown was set, while 0 is a distinct value that was stored explicitly.
     */
    public Long getCountDown() {
        return countDown;
    }

    public void setCountDown(Long countDown) {
        this.countDown = countDown;
    }

    /**
     * Integer rather than int, so an unset open-url type reads as null instead of 0, unlike
     * openWay.
     */
    public Integer getOpenUrlType() {
        return openUrlType;
    }

    public void setOpenUrlType(Integer openUrlType) {
        this.openUrlType = openUrlType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getCategoriesId() {
		return categoriesId;
	}

	public void setCategoriesId(int categoriesId) {
		this.categoriesId = categoriesId;
	}

	public int getProductsId() {
		return productsId;
	}

	public void setProductsId(int productsId) {
		this.productsId = productsId;
	}

	/**
	 * Boxed Boolean so the null state described on the field survives next to true and false; a
	 * caller writing if (getCancel()) throws NullPointerException when it is null.
	 */
	public Boolean getCancel() {
		return cancel;
	}

	public void setCancel(Boolean cancel) {
		this.cancel = cancel;
	}

	@Override
	public String toString() {
		// Concatenation writes the text null for any unset reference, so an ad with no url prints
		// url='null' inside the quotes, while primitives print their defaults, e.g. openWay=0.
		return "Advertisement{" +
				"id=" + id +
				", title='" + title + '\'' +
				", content='" + content + '\'' +
				", url='" + url + '\'' +
				", imgUrl='" + imgUrl + '\'' +
				", startTime=" + startTime +
				", endTime=" + endTime +
				", openWay=" + openWay +
				", isDefault=" + isDefault +
				", showAdIcon=" + showAdIcon +
				", positionType=" + positionType +
				", openUrlType=" + openUrlType +
				", countDown=" + countDown +
				", text='" + text + '\'' +
				", showType=" + showType +
				", videoUrl='" + videoUrl + '\'' +
				", label='" + label + '\'' +
				", categoriesId=" + categoriesId +
				", productsId=" + productsId +
				'}';
	}
}
