/*
 * Request body for posting a comment on an order: the order, store and shared point it concerns,
 * the business type, the text, uploaded images, a star grade and the client platform.
 */
package com.tn.omg.common.model.comment;

import java.io.Serializable;
import java.util.List;

/**=====================
 * 提交评论的实体类
 * ====================
 */
public class SubmitCommentBody implements Serializable {

    private static final long serialVersionUID = -1644185270955190154L;

    /**
     * Every field uses a wrapper type, so any value not sent stays null rather than 0.
     */
    private Long orderId; //评论的订单ID

    private Long merchantStoreId; //门店ID

    private Long paId; //共享点ID

    private Integer businessType; //评论商品的类型

    private String content; //提交的内容

    private List<UploadUrl> commentImgs; //评论的图片集合

    /**
     * Nothing here enforces the 1 to 5 range; a value such as 0 or 6 is kept as given.
     */
    private Integer grade;  //1/2/3/4/5星

    private String sys; // 系统平台

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getMerchantStoreId() {
        return merchantStoreId;
    }

    public void setMerchantStoreId(Long merchantStoreId) {
        this.merchantStoreId = merchantStoreId;
    }

    public Long getPaId() {
        return paId;
    }

    public void setPaId(Long paId) {
        this.paId = paId;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<UploadUrl> getCommentImgs() {
        return commentImgs;
    }

    /**
     * Stored by reference and may be null when the request sent no images.
     */
    public void setCommentImgs(List<UploadUrl> commentImgs) {
        this.commentImgs = commentImgs;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public String getSys() {
        return sys;
    }

    public void setSys(String sys) {
        this.sys = sys;
    }
}
