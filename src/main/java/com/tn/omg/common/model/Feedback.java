/*
 * Serializable bean that holds the user's feedback text, contact and images, plus device details
 * the caller copies in. Setters store values as given, with no validation.
 */
package com.tn.omg.common.model;

import com.tn.omg.common.model.comment.UploadUrl;

import java.io.Serializable;
import java.util.List;

/**
 * 意见反馈、账号申诉的body
 */
public class Feedback implements Serializable {

    private static final long serialVersionUID = 2212892593320359590L;

    // 反馈类型
    private int type;

    // 内容
    private String opinion;

    // 联系方式
    private String contact;

    // 图片
    private List<UploadUrl> resourceImgs;

    /**
     * These device fields are separate copies of values also held in BasicParam, not a reference
     * to it, so each one is filled in on its own.
     */
    private int deviceType;

    private String appVersion;

    private String models;

    /**
     * Held as a String here, unlike the int sdkCode in BasicParam.
     */
    private String sdkCode;

    private String sdkName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public List<UploadUrl> getResourceImgs() {
        return resourceImgs;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show in
     * this object, and getResourceImgs hands back the same list.
     */
    public void setResourceImgs(List<UploadUrl> resourceImgs) {
        this.resourceImgs = resourceImgs;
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

    public String getModels() {
        return models;
    }

    public void setModels(String models) {
        this.models = models;
    }

    public String getSdkCode() {
        return sdkCode;
    }

    public void setSdkCode(String sdkCode) {
        this.sdkCode = sdkCode;
    }

    public String getSdkName() {
        return sdkName;
    }

    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }
}
