/*
 * Merchant carries one merchant's detail for display: identity, address and coordinates, contact
 * numbers, media links, business hours, sales and rating figures, icon flags, and nested payment,
 * delivery and promotion data. The class has only getters, setters and toString, so each value is
 * whatever the caller last set, and no field is computed from another. It refers to Promotion
 * through pa and promotionActivities, and Promotion holds a Merchant back, so a graph of these
 * objects can contain cycles. Java serialization, which the class opts into through Serializable,
 * writes a back-reference for an object it has already written.
 */
package com.tn.omg.common.model.promotion;

import com.tn.omg.common.model.ItIntroduce;
import com.tn.omg.common.model.RewardConfigsBean;
import com.tn.omg.common.model.alliance.BusinessScope;
import com.tn.omg.common.model.alliance.Photo;
import com.tn.omg.common.model.combo.Delivery;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 非生活专题商户银联购详情
 */
public class Merchant implements Serializable {

    /**
     * The UID is fixed so that data serialized by one build can still be read by another after
     * compatible field changes; changing it makes previously serialized Merchant data fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 744195922061078830L;

    /**
     * 商户id
     */
    private long id;

    /**
     * 商户logo
     */
    private String headpic;

    /**
     * 热门商户显示广告图
     */
    private String coverImg;

    /**
     * 商户封面图（列表用，尺寸小）
     */
    private String smallCoverImg;
    /**
     * 名称
     */
    private String name;

    /**
     * 店铺类型
     */
    private String shopType;

    /**
     * 商户的删除状态
     */
    private int status;

    /**
     * 是否營業
     */
    private boolean enable;

    /**
     * 实时交易数量(月销)
     */
    private int salesQuantity;

    /**
     * 月销售量
     */
    private int monthlySalesQuantity;

    /**
     * 点赞率
     */
    private BigDecimal applauseRate;

    /**
     * 评论的条数
     */
    private Integer commentNum;

    /**
     * 可抢优惠标示
     */
    private boolean hasGrab;

    /**
     * 可抢优惠的主图片
     */
    private String img;

    /**
     * 道
     */
    private String road;

    /**
     * 省名
     */
    private String provinceName;

    /**
     * 市名
     */
    private String cityName;

    /**
     * 县名
     */
    private String districtName;

    /**
     * 地址
     */
    private String address;

    /**
     * 联系人
     */
    private String contact;

    /**
     * 电话
     */
    private String phone;

    /**
     * 固话
     */
    private String telPhone;

    /**
     * 浏览次数
     */
    private int browseCount;

    /**
     * 纬度
     */
    private Double latitude;

    /**
     * 经度
     */
    private Double longitude;

    /**
     * 距离
     */
    private Double distance;

    /**
     * 视频封面
     */
    private String videoCover;

    /**
     * 视频链接
     */
    private String videoUrl;

    /**
     * 展示视频图标
     */
    private int videoBrCount;

    /**
     * 视频的播放次数
     */
    private long videoPlayTime;

    /**
     * 语言介绍的时长
     */
    private double audioPlayTime;

    /**
     * 语言url
     */
    private String audioUrl;

    /**
     * 简介
     */
    private String briefIntroduction;

    /**
     * 优惠支付数据
     */
    private FavorablePay favorablePay;
    /**
     * 商户充值支付数据
     */
    private MerchantRechargePay merchantRechargePay;

    /**
     * 环境图片List
     */
    private List<ItIntroduce> envirImages;

    /**
     * 营业开始时间
     */
    private Long businessStartTime;

    /**
     * 营业结束时间
     */
    private Long businessEndTime;

    /**
     * 商家营业状态
     */
    private int businessStatus;

    /**
     * 营业时间
     */
    private String businessTime;

    /**
     * 人均消费
     */
    private BigDecimal perPersonConsumption;

    /**
     * 分享的url
     */
    private String shareUrl;

    /**
     * 判断是否展示可抢优惠标示
     */
    private boolean showGrabIcon;

    /**
     * 判断是否展示优惠买单标示
     */
    private boolean showFavorableIcon;

    /**
     * 判断是否展示立即购买标识
     */
    private boolean showPaIcon;

    /**
     * 商户相册
     */
    private ArrayList<Photo> photoList;

    /**
     * 有无套餐列表
     */
    private boolean enableDishes;

    /**
     * 试听报名开始时间，用于判断试听是否已开始
     */
    private Date signStartTime;

    /**
     * 试听报名结束时间，用于判断试听是否已结束
     */
    private Date signEndTime;

    /**
     * 抢购计划
     */
    private Promotion pa;


    /**
     * 具体项目介绍：项目介绍+图片
     */
    private List<ItIntroduce> itIntroduce;

    /**
     * 视频介绍，图片
     */
    private List<ItIntroduce> imgs;

    /**
     * collected defaults to false, so a Merchant whose flag was never set cannot be told apart
     * from one explicitly marked false.
     */
    private boolean collected;

    /**
     * 选择的商户类型
     */
    private Long spTypeId;

    /**
     * 购买须知
     */
    private List<PurchaseNote> purchaseNotesList;

    /**
     * totalPhotoNum is an Integer that stays null until set and is not tied to photoList's size;
     * nothing here keeps the two in step.
     */
    private Integer totalPhotoNum;

    /**
     * merchantCount is an Integer here, while Promotion keeps its own merchantCount as an int;
     * neither is derived from the other.
     */
    private Integer merchantCount;

    /**
     * sys is stored as given, with no check and no default.
     */
    private String sys;


    /**
     * 商家配送
     */
    private Delivery delivery;

    //秒杀结束时间
    private long secKillEndTime;
    //是否有秒杀计划
    private boolean secKill;
    //pa计划列表
    private List<Promotion> promotionActivities;
    //补贴率
    private BigDecimal subsidyRatio;
    //领取上限积分
    private BigDecimal limitIntoAwardAmount;
    /**
     * 商家标题标签
     */
    private String titleTag;
    /**
     * 商家内容标签
     */
    private String contentTag;

    /**
     * 可累积积分金额
     */
    private BigDecimal canCumulativePointAmount;

    /**
     * 服务项目范围
     */
    private List<BusinessScope> businessScopes;

    /**
     * 平均分
     */
    private BigDecimal averageScore;

    /**
     * 会员的分享奖励配置
     */
    private Long rewardConfigId;
    /**
     * 会员的分享奖励配置
     */
    private List<RewardConfigsBean> memberRewardConfigs;

    /**
     * id is a primitive long, so an unset merchant reports 0 rather than null; code that needs to
     * detect a missing id has to test for 0.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    /**
     * Latitude, longitude and distance are boxed Doubles that stay null until set; unboxing one
     * into double arithmetic throws NullPointerException when it is absent.
     */
    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * distance is stored, not computed from latitude and longitude, so changing the coordinates
     * does not update it.
     */
    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getVideoBrCount() {
        return videoBrCount;
    }

    public void setVideoBrCount(int videoBrCount) {
        this.videoBrCount = videoBrCount;
    }

    public double getAudioPlayTime() {
        return audioPlayTime;
    }

    public void setAudioPlayTime(double audioPlayTime) {
        this.audioPlayTime = audioPlayTime;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }


    /**
     * businessStartTime and businessEndTime are nullable Longs held apart from the businessTime
     * text and the int businessStatus, which reads 0 when unset; nothing here derives the status
     * from the times, so whoever fills the object must keep all four consistent.
     */
    public Long getBusinessStartTime() {
        return businessStartTime;
    }

    public void setBusinessStartTime(Long businessStartTime) {
        this.businessStartTime = businessStartTime;
    }

    public Long getBusinessEndTime() {
        return businessEndTime;
    }

    public void setBusinessEndTime(Long businessEndTime) {
        this.businessEndTime = businessEndTime;
    }

    public int getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(int businessStatus) {
        this.businessStatus = businessStatus;
    }

    /**
     * hasGrab and showGrabIcon are separate flags; setting one leaves the other untouched.
     */
    public boolean isHasGrab() {
        return hasGrab;
    }

    public void setHasGrab(boolean hasGrab) {
        this.hasGrab = hasGrab;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * The nested FavorablePay is returned by reference, so changes made through it show up in this
     * Merchant; it is null until set.
     */
    public FavorablePay getFavorablePay() {
        return favorablePay;
    }

    public void setFavorablePay(FavorablePay favorablePay) {
        this.favorablePay = favorablePay;
    }

    /**
     * The ItIntroduce lists (itIntroduce, imgs, envirImages) are stored and returned as the very
     * list objects passed in, not copies, so adding to a returned list alters this merchant.
     */
    public List<ItIntroduce> getItIntroduce() {
        return itIntroduce;
    }

    public void setItIntroduce(List<ItIntroduce> itIntroduce) {
        this.itIntroduce = itIntroduce;
    }

    public List<ItIntroduce> getImgs() {
        return imgs;
    }

    public void setImgs(List<ItIntroduce> imgs) {
        this.imgs = imgs;
    }

    public boolean isShowGrabIcon() {
        return showGrabIcon;
    }

    public void setShowGrabIcon(boolean showGrabIcon) {
        this.showGrabIcon = showGrabIcon;
    }

    public boolean isShowFavorableIcon() {
        return showFavorableIcon;
    }

    public void setShowFavorableIcon(boolean showFavorableIcon) {
        this.showFavorableIcon = showFavorableIcon;
    }

    /**
     * pa holds a single Promotion and promotionActivities holds a list; nothing here requires pa
     * to be one of the list's elements.
     */
    public Promotion getPa() {
        return pa;
    }

    public void setPa(Promotion pa) {
        this.pa = pa;
    }

    /**
     * enable and status are independent: enable is a boolean and status an int that reads 0 when
     * unset, and nothing here combines them.
     */
    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * spTypeId is a nullable Long, so null stays distinct from an id of 0.
     */
    public Long getSpTypeId() {
        return spTypeId;
    }

    public void setSpTypeId(Long spTypeId) {
        this.spTypeId = spTypeId;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public boolean isEnableDishes() {
        return enableDishes;
    }

    public void setEnableDishes(boolean enableDishes) {
        this.enableDishes = enableDishes;
    }

    /**
     * The sign window Dates are stored by reference, and Date is mutable, so changing the caller's
     * Date after setSignStartTime or setSignEndTime also changes this merchant's window. Neither
     * setter checks that the start precedes the end.
     */
    public Date getSignStartTime() {
        return signStartTime;
    }

    public void setSignStartTime(Date signStartTime) {
        this.signStartTime = signStartTime;
    }

    public Date getSignEndTime() {
        return signEndTime;
    }

    public void setSignEndTime(Date signEndTime) {
        this.signEndTime = signEndTime;
    }

    /**
     * monthlySalesQuantity and salesQuantity are two independent ints; neither setter updates the
     * other.
     */
    public int getMonthlySalesQuantity() {
        return monthlySalesQuantity;
    }

    public void setMonthlySalesQuantity(int monthlySalesQuantity) {
        this.monthlySalesQuantity = monthlySalesQuantity;
    }

    public boolean isShowPaIcon() {
        return showPaIcon;
    }

    public void setShowPaIcon(boolean showPaIcon) {
        this.showPaIcon = showPaIcon;
    }

    public int getSalesQuantity() {
        return salesQuantity;
    }

    public void setSalesQuantity(int salesQuantity) {
        this.salesQuantity = salesQuantity;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public BigDecimal getPerPersonConsumption() {
        return perPersonConsumption;
    }

    public void setPerPersonConsumption(BigDecimal perPersonConsumption) {
        this.perPersonConsumption = perPersonConsumption;
    }


    /**
     * videoPlayTime is a long and audioPlayTime a double; both are independent of whether videoUrl
     * or audioUrl is set.
     */
    public long getVideoPlayTime() {
        return videoPlayTime;
    }

    public void setVideoPlayTime(long videoPlayTime) {
        this.videoPlayTime = videoPlayTime;
    }


    /**
     * BigDecimal values such as this one, subsidyRatio and canCumulativePointAmount keep whatever
     * scale they were given. Compare them with compareTo, because equals treats 1.0 and 1.00 as
     * different.
     */
    public BigDecimal getLimitIntoAwardAmount() {
        return limitIntoAwardAmount;
    }

    public void setLimitIntoAwardAmount(BigDecimal limitIntoAwardAmount) {
        this.limitIntoAwardAmount = limitIntoAwardAmount;
    }

    public boolean isSecKill() {
        return secKill;
    }

    public void setSecKill(boolean secKill) {
        this.secKill = secKill;
    }

    /**
     * secKillEndTime is a primitive long that reads 0 when unset, whatever the value of secKill,
     * so test isSecKill before treating it as a real end time.
     */
    public long getSecKillEndTime() {
        return secKillEndTime;
    }

    public void setSecKillEndTime(long secKillEndTime) {
        this.secKillEndTime = secKillEndTime;
    }

    public List<Promotion> getPromotionActivities() {
        return promotionActivities;
    }

    public void setPromotionActivities(List<Promotion> promotionActivities) {
        this.promotionActivities = promotionActivities;
    }

    public BigDecimal getSubsidyRatio() {
        return subsidyRatio;
    }

    public void setSubsidyRatio(BigDecimal subsidyRatio) {
        this.subsidyRatio = subsidyRatio;
    }

    public BigDecimal getCanCumulativePointAmount() {
        return canCumulativePointAmount;
    }

    public void setCanCumulativePointAmount(BigDecimal canCumulativePointAmount) {
        this.canCumulativePointAmount = canCumulativePointAmount;
    }


    public List<BusinessScope> getBusinessScopes() {
        return businessScopes;
    }

    public void setBusinessScopes(List<BusinessScope> businessScopes) {
        this.businessScopes = businessScopes;
    }


    public List<PurchaseNote> getPurchaseNotesList() {
        return purchaseNotesList;
    }

    public void setPurchaseNotesList(List<PurchaseNote> purchaseNotesList) {
        this.purchaseNotesList = purchaseNotesList;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    /**
     * The photo list is typed as ArrayList, not List, so setPhotoList accepts only an ArrayList; a
     * caller holding another List type must copy it into an ArrayList first.
     */
    public ArrayList<Photo> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(ArrayList<Photo> photoList) {
        this.photoList = photoList;
    }

    public Integer getTotalPhotoNum() {
        return totalPhotoNum;
    }

    public void setTotalPhotoNum(Integer totalPhotoNum) {
        this.totalPhotoNum = totalPhotoNum;
    }

    public Integer getMerchantCount() {
        return merchantCount;
    }

    public void setMerchantCount(Integer merchantCount) {
        this.merchantCount = merchantCount;
    }

    public String getSys() {
        return sys;
    }

    public void setSys(String sys) {
        this.sys = sys;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Delivery getDelivery() {
        return delivery;
    }

    public void setDelivery(Delivery delivery) {
        this.delivery = delivery;
    }

    public List<ItIntroduce> getEnvirImages() {
        return envirImages;
    }

    public void setEnvirImages(List<ItIntroduce> envirImages) {
        this.envirImages = envirImages;
    }

    public String getSmallCoverImg() {
        return smallCoverImg;
    }

    public void setSmallCoverImg(String smallCoverImg) {
        this.smallCoverImg = smallCoverImg;
    }

    /**
     * averageScore, applauseRate and commentNum are nullable, so a merchant with no rating data
     * yields null from these getters rather than zero.
     */
    public BigDecimal getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(BigDecimal averageScore) {
        this.averageScore = averageScore;
    }

    public BigDecimal getApplauseRate() {
        return applauseRate;
    }

    public void setApplauseRate(BigDecimal applauseRate) {
        this.applauseRate = applauseRate;
    }

    public Integer getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(Integer commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * rewardConfigId and memberRewardConfigs are set independently; the id is not looked up in the
     * list here.
     */
    public Long getRewardConfigId() {
        return rewardConfigId;
    }

    public void setRewardConfigId(Long rewardConfigId) {
        this.rewardConfigId = rewardConfigId;
    }

    public List<RewardConfigsBean> getMemberRewardConfigs() {
        return memberRewardConfigs;
    }

    public void setMemberRewardConfigs(List<RewardConfigsBean> memberRewardConfigs) {
        this.memberRewardConfigs = memberRewardConfigs;
    }

    /**
     * merchantRechargePay sits beside favorablePay as a separate nested object, and either one may
     * be null on its own.
     */
    public MerchantRechargePay getMerchantRechargePay() {
        return merchantRechargePay;
    }

    public void setMerchantRechargePay(MerchantRechargePay merchantRechargePay) {
        this.merchantRechargePay = merchantRechargePay;
    }

    public String getTitleTag() {
        return titleTag;
    }

    public void setTitleTag(String titleTag) {
        this.titleTag = titleTag;
    }

    public String getContentTag() {
        return contentTag;
    }

    public void setContentTag(String contentTag) {
        this.contentTag = contentTag;
    }

    /**
     * provinceName, cityName and districtName are held apart from address and road; nothing here
     * joins them into a full address.
     */
    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    /**
     * toString prints only id, name, road, address, contact details, coordinates, media fields,
     * favorablePay and itIntroduce, so status, sales, promotion and other fields are missing from
     * log output.
     */
    @Override
    public String toString() {
        // Concatenation turns null fields into the text null, and latitude, longitude and
        // audioPlayTime are wrapped in quotes even though they are numbers. pa and
        // promotionActivities are not printed, so this method does not descend into Promotion
        // objects, whose merchant field can point back at a Merchant.
        return "MerchantDetail{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", road='" + road + '\'' +
                ", address='" + address + '\'' +
                ", contact='" + contact + '\'' +
                ", phone='" + phone + '\'' +
                ", telPhone='" + telPhone + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", videoCover='" + videoCover + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoBrCount=" + videoBrCount +
                ", audioPlayTime='" + audioPlayTime + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", favorablePay=" + favorablePay +
                ", itIntroduce=" + itIntroduce +
                '}';
    }
}
