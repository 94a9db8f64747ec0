/*
 * Gathers a user's id, head picture and nickname, goods and activity ids, content, time, images,
 * thumb-up state, comments and several boolean status flags into one object. The class only stores
 * values: counts are held apart from the lists they describe and flags apart from each other, so
 * keeping them consistent falls to whoever fills the object. It is not Serializable.
 */
package com.tn.omg.model.show;

import com.tn.omg.model.ImgResource;

import java.util.Date;
import java.util.List;

public class ShowDetail {
    private long uid;
    private String userHeadpic;
    private String userNickName;
    private long goodsId;
    private String goodsImgUrl;
    /**
     * winningRecordId, baskRecordId and activityId are separate primitive ids that default to 0
     * when unset.
     */
    private long winningRecordId;
    private long baskRecordId;
    private long activityId;
    private String activityTitle;
    private String content;
    /**
     * Stored as the given Date reference, so later changes to that Date show here.
     */
    private Date baskSingleTime;
    private List<ImgResource> imgResources;
    /**
     * Kept apart from imgResources, so it need not equal imgResources.size(); nothing here updates
     * one from the other.
     */
    private int baskSingleImgCount;
    /**
     * Independent of thumbUpCount: setting this flag does not change the count.
     */
    private boolean isThumbUped;
    private String shareHtmlUrl;
    private int thumbUpCount;
    /**
     * Held by reference; commentTotalCount is a separate int, so a list of 5 may sit beside a
     * total of 50.
     */
    private List<Comment> comments;
    /**
     * showAskForBtn and askfor are separate flags, each set on its own.
     */
    private  boolean showAskForBtn;
    /**
     * shipped, receive, transfer, askfor and overdue all default to false, and nothing here stops
     * any combination of them.
     */
    private boolean shipped;
    private boolean receive;
    private boolean transfer;
    private boolean askfor;
    private boolean overdue;
    /**
     * Defaults to 0 until setCommentTotalCount is called.
     */
    private int commentTotalCount;

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public long getBaskRecordId() {
        return baskRecordId;
    }

    public void setBaskRecordId(long baskRecordId) {
        this.baskRecordId = baskRecordId;
    }

    public int getBaskSingleImgCount() {
        return baskSingleImgCount;
    }

    public void setBaskSingleImgCount(int baskSingleImgCount) {
        this.baskSingleImgCount = baskSingleImgCount;
    }

    public Date getBaskSingleTime() {
        return baskSingleTime;
    }

    public void setBaskSingleTime(Date baskSingleTime) {
        this.baskSingleTime = baskSingleTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    public List<ImgResource> getImgResources() {
        return imgResources;
    }

    /**
     * Stores the list reference as given, so changes the caller makes to that list show through
     * getImgResources.
     */
    public void setImgResources(List<ImgResource> imgResources) {
        this.imgResources = imgResources;
    }

    public boolean isThumbUped() {
        return isThumbUped;
    }

    /**
     * The field is isThumbUped but the accessors are isThumbUped/setThumbUped, so JavaBeans
     * introspection names the property thumbUped.
     */
    public void setThumbUped(boolean thumbUped) {
        isThumbUped = thumbUped;
    }

    public String getShareHtmlUrl() {
        return shareHtmlUrl;
    }

    /**
     * Stored as given, with no format check on the URL string.
     */
    public void setShareHtmlUrl(String shareHtmlUrl) {
        this.shareHtmlUrl = shareHtmlUrl;
    }

    public int getThumbUpCount() {
        return thumbUpCount;
    }

    public void setThumbUpCount(int thumbUpCount) {
        this.thumbUpCount = thumbUpCount;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUserHeadpic() {
        return userHeadpic;
    }

    public void setUserHeadpic(String userHeadpic) {
        this.userHeadpic = userHeadpic;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public long getWinningRecordId() {
        return winningRecordId;
    }

    public void setWinningRecordId(long winningRecordId) {
        this.winningRecordId = winningRecordId;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public boolean isShowAskForBtn() {
        return showAskForBtn;
    }

    public void setShowAskForBtn(boolean showAskForBtn) {
        this.showAskForBtn = showAskForBtn;
    }

    public boolean isReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }

    public boolean isShipped() {
        return shipped;
    }

    public void setShipped(boolean shipped) {
        this.shipped = shipped;
    }

    public boolean isTransfer() {
        return transfer;
    }

    public void setTransfer(boolean transfer) {
        this.transfer = transfer;
    }

    public boolean isOverdue() {
        return overdue;
    }

    public void setOverdue(boolean overdue) {
        this.overdue = overdue;
    }

    public boolean isAskfor() {
        return askfor;
    }

    public void setAskfor(boolean askfor) {
        this.askfor = askfor;
    }

    public int getCommentTotalCount() {
        return commentTotalCount;
    }

    public void setCommentTotalCount(int commentTotalCount) {
        this.commentTotalCount = commentTotalCount;
    }
}
