/*
 * Models one notice as a serializable bean that can carry its sender either as flat fields or as a
 * nested Sender object. Callers that receive a nested sender call format(), which copies the
 * sender's id, nickname, head picture and phone into the flat fields and returns the same instance
 * for chaining. It also holds the notice text and status, an optional list of ItIntroduce items,
 * an unread count and an optional winning record.
 */
package com.tn.omg.common.model.push;

import com.tn.omg.common.model.ItIntroduce;

import java.io.Serializable;
import java.util.List;

public class Notice implements Serializable {

    /**
     * Java serialization compares this fixed version id, so it must stay the same for serialized
     * notices to read back.
     */
    private static final long serialVersionUID = -8128303691241085590L;

    /**
     * Two ids live side by side: _Id is a nullable Long with accessors get_Id and set_Id, while id
     * is a primitive long that defaults to 0; toString prints only id.
     */
    private Long    _Id;
    private long    id;
    private String  title;
    private String  content;
    private String  brief;
    private String  thumbnailUrl;
    private long    createTime;
    private int     type;
    private long    senderId;
    private String  senderNickName;
    private String  senderHeadPic;
    private String  senderPhone;
    private int     status;
    private String master;
    private List<ItIntroduce> rsContent;

    private int  unReadCount;
    private Sender sender;

    //中奖记录
    private ActivityParticipationRecord activityParticipationRecord;

    /**
     * Fills every field except unReadCount, sender, rsContent and the winning record, which stay
     * at their defaults of 0 or null until their setters run.
     */
    public Notice(Long _Id, long id, String title, String content, String brief, String thumbnailUrl, long createTime, int type, long senderId, String senderNickName, String senderHeadPic, String senderPhone, int status, String master) {
        this._Id = _Id;
        this.id = id;
        this.title = title;
        this.content = content;
        this.brief = brief;
        this.thumbnailUrl = thumbnailUrl;
        this.createTime = createTime;
        this.type = type;
        this.senderId = senderId;
        this.senderNickName = senderNickName;
        this.senderHeadPic = senderHeadPic;
        this.senderPhone = senderPhone;
        this.status = status;
        this.master = master;
    }

    /**
     * Leaves every field at its default (null, 0 or false) for callers that fill the bean through
     * setters.
     */
    public Notice(){}

    /**
     * Copies the nested sender into the flat sender fields, overwriting any values already there;
     * with a null sender it changes nothing. It mutates this object and returns it, so after
     * setSender(s) a call to format() makes getSenderId() equal s.getId().
     */
    public Notice format(){
        if(this.sender != null){
            this.senderId = sender.getId();
            this.senderNickName = this.sender.getNickName();
            this.senderHeadPic = this.sender.getHeadPic();
            this.senderPhone = this.sender.getPhone();
        }
        return this;
    }

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public String getSenderHeadPic() {
        return senderHeadPic;
    }

    public void setSenderHeadPic(String senderHeadPic) {
        this.senderHeadPic = senderHeadPic;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long get_Id() {
        return _Id;
    }

    public void set_Id(Long _Id) {
        this._Id = _Id;
    }

    public Sender getSender() {
        return sender;
    }

    /**
     * Setting the sender alone does not update senderId or the other flat sender fields; call
     * format() afterwards to copy them.
     */
    public void setSender(Sender sender) {
        this.sender = sender;
    }

    public List<ItIntroduce> getRsContent() {
        return rsContent;
    }

    public void setRsContent(List<ItIntroduce> rsContent) {
        this.rsContent = rsContent;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public ActivityParticipationRecord getActivityParticipationRecord() {
        return activityParticipationRecord;
    }

    public void setActivityParticipationRecord(ActivityParticipationRecord activityParticipationRecord) {
        this.activityParticipationRecord = activityParticipationRecord;
    }

    @Override
    public String toString() {
        // Lists most fields but leaves out _Id and activityParticipationRecord; the sender and
        // rsContent parts use the toString of Sender and of the list, and a null one prints as
        // null.
        return "Notice{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", brief='" + brief + '\'' +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", createTime=" + createTime +
                ", type=" + type +
                ", senderId=" + senderId +
                ", senderNickName='" + senderNickName + '\'' +
                ", senderHeadPic='" + senderHeadPic + '\'' +
                ", senderPhone='" + senderPhone + '\'' +
                ", sender=" + sender +
                ", rsContent=" + rsContent +
                ", status=" + status +
                ", master='" + master + '\'' +
                ", unReadCount=" + unReadCount +
                '}';
    }
}
