/*
 * Serializable view bean gathering what is displayed for one shown record. It covers the record,
 * its activity and goods, and the poster's uid, head picture and nickname. It also covers the
 * images, thumb-up state and count, the share link, and the comments with their total. It ends
 * with boolean status flags. It only stores values: it computes nothing and checks no consistency
 * between fields, so whoever fills it decides, for example, whether the image count matches the
 * image list.
 */
package com.tn.omg.common.model.show;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ShowDetail implements Serializable {

    /**
     * With an explicit UID, adding fields keeps older serialized forms readable, while changing
     * this value makes them fail to deserialize.
     */
    private static final long serialVersionUID = -7240024714202673745L;

    /**
     * List fields stay null until set, so readers cannot assume an empty list.
     */
    private List<ImgResource> imgResources;

    private Date baskSingleTime;
    /**
     * Id fields are primitive longs, so an id that was never set reads as 0.
     */
    private long baskRecordId;
    private String content;
    private long activityId;
    private String activityTitle;
    private long goodsId;
    private String goodsImgUrl;
    /**
     * Stored apart from imgResources and never derived from its size: setting a list of three
     * images leaves this at 0 unless it is also set.
     */
    private int baskSingleImgCount;
    /**
     * The accessors are isThumbUped/setThumbUped, so bean tools see the property thumbUped.
     */
    private boolean isThumbUped;
    /**
     * Set independently of isThumbUped; the class does not adjust the count when that flag
     * changes.
     */
    private int thumbUpCount;
    private long uid;
    private String userHeadpic;
    private String userNickName;
    private long winningRecordId;
    private String shareHtmlUrl;
    /**
     * These flags all default to false and are independent: nothing here stops receive being true
     * while shipped is false.
     */
    private boolean shipped;
    private boolean receive;
    private boolean showAskForBtn;
    /**
     * Holds only the comments carried with this detail; commentTotalCount is set on its own and
     * may exceed this list's size.
     */
    private List<Comment> comments;
    private boolean overdue;
    private boolean askfor;
    private boolean transfer;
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

    public void setImgResources(List<ImgResource> imgResources) {
        this.imgResources = imgResources;
    }

    public boolean isThumbUped() {
        return isThumbUped;
    }

    public void setThumbUped(boolean thumbUped) {
        isThumbUped = thumbUped;
    }

    public String getShareHtmlUrl() {
        return shareHtmlUrl;
    }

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
