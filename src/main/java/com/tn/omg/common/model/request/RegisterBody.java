/*
 * Builds a registration or phone-binding request: the validation code, an optional merchant id,
 * third-party account ids and a nested UserBody with the user's details. A caller either calls
 * newUserBody and fills the returned object, or passes a prepared UserBody to setUser. In both
 * cases the body and the outer object share the same reference, so later changes to it show up in
 * the request.
 */
package com.tn.omg.common.model.request;

import java.io.Serializable;

/**
 * 注册、绑定手机号的body：验证码、第三方账号和用户信息（user）
 */
public class RegisterBody implements Serializable {

    /**
     * Fixed serial version keeps serialized forms compatible; changing it breaks reading earlier
     * instances.
     */
    private static final long serialVersionUID = 3536915920761936403L;

    /**
     * Null until set; nothing here checks its length or format.
     */
    private String validateCode;

    // 扫商户码注册时的商户id
    private Long merchantId;

    private String openId;

    /**
     * Boxed, so null marks a request with no third-party account, as does a null openId.
     */
    private Integer openIdType;

    private String unionId;

    /**
     * Null until newUserBody or setUser runs; getUser returns null before that.
     */
    private UserBody user;

    /**
     * 新建用户信息并放入本body
     */
    public UserBody newUserBody() {
        // Replaces any existing user, so a second call drops the first UserBody and anything
        // already filled in it.
        user = new UserBody();
        // Returns the same instance stored in the field, so setters called on it change this
        // body's user directly.
        return user;
    }

    /**
     * 注册的用户信息
     */
    public static class UserBody implements Serializable {

        /**
         * Separate serial version from the outer class, because a static nested class is
         * serialized as its own class.
         */
        private static final long serialVersionUID = 3905562466395731947L;

        private String phone;
        private String userPwd;
        private String nickName;
        private String headPic;
        /**
         * Primitive fields here, such as sex, deviceType and sdkCode, default to 0 when not set.
         */
        private int sex;
        /**
         * Birthday is kept as a free-form string; no date parsing happens in this class.
         */
        private String birthday;
        private int deviceType;
        private String appVersion;
        private String channelId;
        private String models;
        private int sdkCode;
        private String sdkName;
        private String province;
        private String city;
        private String region;
        /**
         * Latitude and longitude are strings here, while LoginEntity keeps them as doubles, so a
         * caller copying between the two must convert.
         */
        private String latitude;
        private String longitude;
        private String location;
        // 推荐人编号
        private String recommendUserUid;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUserPwd() {
            return userPwd;
        }

        public void setUserPwd(String userPwd) {
            this.userPwd = userPwd;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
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

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getModels() {
            return models;
        }

        public void setModels(String models) {
            this.models = models;
        }

        public int getSdkCode() {
            return sdkCode;
        }

        public void setSdkCode(int sdkCode) {
            this.sdkCode = sdkCode;
        }

        public String getSdkName() {
            return sdkName;
        }

        public void setSdkName(String sdkName) {
            this.sdkName = sdkName;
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

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getRecommendUserUid() {
            return recommendUserUid;
        }

        public void setRecommendUserUid(String recommendUserUid) {
            this.recommendUserUid = recommendUserUid;
        }
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public Integer getOpenIdType() {
        return openIdType;
    }

    public void setOpenIdType(Integer openIdType) {
        this.openIdType = openIdType;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public UserBody getUser() {
        return user;
    }

    /**
     * Stores the given reference without copying; passing null clears the user.
     */
    public void setUser(UserBody user) {
        this.user = user;
    }
}
