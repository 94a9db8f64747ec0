/*
 * Serializable bean for the signed-in user: profile, referral data, password flags, membership
 * status, roles and the login token. Each field has a plain accessor with no checks. The boxed
 * fields id, shareholder, sponsor and shopManagerType may be null, while primitive fields read 0
 * or false when never set. shareholder and sponsor start as false on normal construction.
 */
package com.tn.omg.common.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 用户信息，登录、注册等接口返回；保存在 SPUtil 的 "user" 中
 */
public class User implements Serializable {

    /**
     * Fixed so that stored copies still load after the class changes; a field added later then
     * loads with its default value in older copies.
     */
    private static final long serialVersionUID = 4530450654546063303L;

    /**
     * Boxed, so null can stand for no id, and unboxing a null id into a long throws
     * NullPointerException.
     */
    private Long id;

    // 用户编号（推荐码）
    private String uid;

    private String phone;

    private String nickName;

    private String name;

    private String headPic;

    // 性别：1 男，2 女
    private int sex;

    // yyyy-MM-dd
    private String birthday;

    private String address;

    private String province;

    private String city;

    private String region;

    // 推广二维码地址
    private String qrCode;

    // 推荐人数
    private int recommendNum;

    // 推荐人编号
    private String recommendUserUid;

    // 能否修改推荐人
    private boolean canChangeRecommendUID;

    // 修改推荐人的时间
    private Date updateReferrerTime;

    // 是否设置了登录密码
    private boolean hasPwd;

    // 是否设置了支付密码
    private boolean hasPayPwd;

    // 会员等级，0 为非会员
    private int memberLevel;

    // 会员开通时间
    private Date memberCreateTime;

    // 会员到期时间
    private Date memberExpiryDate;

    // 年消费要求
    private BigDecimal annualConsumption;

    // 年消费
    private BigDecimal consumeAmount;

    // 是否股东
    private Boolean shareholder = false;

    // 是否发起人
    private Boolean sponsor = false;

    // 店长类型，见 ShopManagerTypeEnum
    private Integer shopManagerType;

    // 登录令牌（JWT）
    private String token;

    // 令牌签名的 key
    private String jwtKey;

    // 服务器时间（毫秒）
    private long time;

    // 服务器时间与本机时间的差值（毫秒），登录时计算
    private long timeDValue;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Stores any int unchanged; when never set it reads 0, which is neither of the two values
     * listed on the field.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Kept as text and never parsed here, so a value in another format is stored as it is.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public int getRecommendNum() {
        return recommendNum;
    }

    public void setRecommendNum(int recommendNum) {
        this.recommendNum = recommendNum;
    }

    public String getRecommendUserUid() {
        return recommendUserUid;
    }

    public void setRecommendUserUid(String recommendUserUid) {
        this.recommendUserUid = recommendUserUid;
    }

    /**
     * Named get rather than is, unlike isHasPwd, so code that finds bean accessors by name sees it
     * as getCanChangeRecommendUID.
     */
    public boolean getCanChangeRecommendUID() {
        return canChangeRecommendUID;
    }

    public void setCanChangeRecommendUID(boolean canChangeRecommendUID) {
        this.canChangeRecommendUID = canChangeRecommendUID;
    }

    /**
     * Date is mutable and the stored object itself is returned, so changing it alters this User;
     * the same holds for the two membership dates.
     */
    public Date getUpdateReferrerTime() {
        return updateReferrerTime;
    }

    public void setUpdateReferrerTime(Date updateReferrerTime) {
        this.updateReferrerTime = updateReferrerTime;
    }

    public boolean isHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }

    public boolean isHasPayPwd() {
        return hasPayPwd;
    }

    public void setHasPayPwd(boolean hasPayPwd) {
        this.hasPayPwd = hasPayPwd;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public Date getMemberCreateTime() {
        return memberCreateTime;
    }

    public void setMemberCreateTime(Date memberCreateTime) {
        this.memberCreateTime = memberCreateTime;
    }

    public Date getMemberExpiryDate() {
        return memberExpiryDate;
    }

    public void setMemberExpiryDate(Date memberExpiryDate) {
        this.memberExpiryDate = memberExpiryDate;
    }

    /**
     * Null when never set. BigDecimal equals also compares scale, so 1.0 and 1.00 are unequal;
     * compare amounts with compareTo.
     */
    public BigDecimal getAnnualConsumption() {
        return annualConsumption;
    }

    public void setAnnualConsumption(BigDecimal annualConsumption) {
        this.annualConsumption = annualConsumption;
    }

    public BigDecimal getConsumeAmount() {
        return consumeAmount;
    }

    public void setConsumeAmount(BigDecimal consumeAmount) {
        this.consumeAmount = consumeAmount;
    }

    /**
     * Starts false, but becomes null if setShareholder(null) is called, and unboxing that null in
     * a condition throws NullPointerException; sponsor behaves the same way.
     */
    public Boolean getShareholder() {
        return shareholder;
    }

    public void setShareholder(Boolean shareholder) {
        this.shareholder = shareholder;
    }

    public Boolean getSponsor() {
        return sponsor;
    }

    public void setSponsor(Boolean sponsor) {
        this.sponsor = sponsor;
    }

    /**
     * Boxed, so it can be null, and assigning it to an int then throws NullPointerException.
     */
    public Integer getShopManagerType() {
        return shopManagerType;
    }

    public void setShopManagerType(Integer shopManagerType) {
        this.shopManagerType = shopManagerType;
    }

    /**
     * Neither token nor jwtKey is transient, so Java serialization of a User writes both along
     * with the profile.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getJwtKey() {
        return jwtKey;
    }

    public void setJwtKey(String jwtKey) {
        this.jwtKey = jwtKey;
    }

    /**
     * Held as a long because millisecond timestamps soon go beyond the int range.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Only stored here; the difference itself is computed by whoever calls setTimeDValue. Example:
     * a server time of 1,000,500 ms against a local clock reading 1,000,000 ms means the two
     * clocks differ by 500 ms.
     */
    public long getTimeDValue() {
        return timeDValue;
    }

    public void setTimeDValue(long timeDValue) {
        this.timeDValue = timeDValue;
    }
}
