/*
 * A serializable bean describing a merchant's point standing. It holds two Long ids, the merchant
 * name, shareholder and platform-shareholder counts, and three BigDecimal operation amounts
 * (yesterday's, the cumulative one and the cumulative one without point charge). It also holds
 * sponsor and shareholder flags and a share count. The accessors store and return values with no
 * validation.
 */
package com.tn.omg.common.model.point;

import java.io.Serializable;
import java.math.BigDecimal;

public class MerchantPoint implements Serializable {
    /**
     * Fixed so that serialized MerchantPoint instances remain readable after compatible class
     * changes; a new value makes old streams fail to deserialize.
     */
    private static final long serialVersionUID = -171297022882489526L;
    //Merchant id
    private Long mId;
    //商家对应的Id
    private Long maId;
    //商家名称
    private String merchantName;
    //股东人数
    private Integer shareholderNum;
    //平台股东数
    private Integer platformShareholderNum;
    //昨日奖励的业务操作额
    private BigDecimal yesterdayPoint;
    //累计不带积分奖励的业务操作额
    private BigDecimal allPointNoCharge;
    //累计奖励的业务操作额
    private BigDecimal allPoint;
    //是否赞助商 非null
    private boolean sponsor;
    //是否股东 非null
    private boolean shareholder;
    //股东的股份数额
    private Integer shareNum;

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public BigDecimal getAllPointNoCharge() {
        return allPointNoCharge;
    }

    public void setAllPointNoCharge(BigDecimal allPointNoCharge) {
        this.allPointNoCharge = allPointNoCharge;
    }

    /**
     * Under java.beans introspection the name getmId yields the property mId; renaming it to
     * getMId would yield MId instead, so keep getter and setter spelled alike.
     */
    public Long getmId() {
        return mId;
    }

    public void setmId(Long mId) {
        this.mId = mId;
    }

    public Integer getShareholderNum() {
        return shareholderNum;
    }

    public void setShareholderNum(Integer shareholderNum) {
        this.shareholderNum = shareholderNum;
    }

    public Integer getPlatformShareholderNum() {
        return platformShareholderNum;
    }

    public void setPlatformShareholderNum(Integer platformShareholderNum) {
        this.platformShareholderNum = platformShareholderNum;
    }

    public BigDecimal getAllPoint() {
        return allPoint;
    }

    public void setAllPoint(BigDecimal allPoint) {
        this.allPoint = allPoint;
    }

    public BigDecimal getYesterdayPoint() {
        return yesterdayPoint;
    }

    public void setYesterdayPoint(BigDecimal yesterdayPoint) {
        this.yesterdayPoint = yesterdayPoint;
    }

    /**
     * The boolean getter uses the get prefix rather than is; java.beans still treats it as the
     * read method, and the primitive field reads false until set.
     */
    public boolean getSponsor() {
        return sponsor;
    }

    public void setSponsor(boolean sponsor) {
        this.sponsor = sponsor;
    }

    /**
     * Like sponsor, this flag is a primitive boolean and so is never null.
     */
    public boolean getShareholder() {
        return shareholder;
    }

    public void setShareholder(boolean shareholder) {
        this.shareholder = shareholder;
    }

    /**
     * shareNum is an Integer and may be null, unlike the two boolean flags.
     */
    public Integer getShareNum() {
        return shareNum;
    }

    public void setShareNum(Integer shareNum) {
        this.shareNum = shareNum;
    }

    public Long getMaId() {
        return maId;
    }

    public void setMaId(Long maId) {
        this.maId = maId;
    }
}
