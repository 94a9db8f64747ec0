/*
 * Holds one dynamic entry: two ids, the business and user ids, the user's nickname and head
 * picture, content, a goods image, a type, a time as a long, a status, a master string and an
 * unread count. It is built either empty and filled through setters, or all at once by the
 * twelve-argument constructor, which leaves the unread count out. The class only stores values and
 * is not Serializable.
 */
package com.tn.omg.model.show;

/**
 * 评论
 */
public class Dynamic {
    /**
     * Parameters are assigned field by field; unReadCount is not a parameter and stays 0, so
     * callers needing it must call setUnReadCount afterwards.
     */
    public Dynamic(Long _Id, long id, long bussinessId, long uid, String userNickName, String headPic, String content, String goodsImg, int type, long commentTime, int status, String master) {
        this._Id = _Id;
        this.id = id;
        this.bussinessId = bussinessId;
        this.uid = uid;
        this.userNickName = userNickName;
        this.headPic = headPic;
        this.content = content;
        this.goodsImg = goodsImg;
        this.type = type;
        this.commentTime = commentTime;
        this.status = status;
        this.master = master;
    }
    /**
     * Leaves object fields null and numeric fields 0.
     */
    public Dynamic() {
    }
    //id
    private Long _Id;
    //评论id
    private long id;
    //活动id
    private long bussinessId;
    //评论者用户id
    private long uid;
    //评论者昵称
    private String userNickName;
    //评论者头像
    private String headPic;
    //留言内容
    private String content;
    //商品图片
    private String goodsImg;
    //动态类型
    private int type;
    //评论时间
    private long commentTime;
    //动态状态
    private int status;
    //归属
    private String master;
    //未读消息条数
    private int unReadCount;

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

    public long getCommentTime() {
        return commentTime;
    }

    /**
     * Stored as a plain long with no unit conversion here.
     */
    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getBussinessId() {
        return bussinessId;
    }

    public void setBussinessId(long bussinessId) {
        this.bussinessId = bussinessId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Accessor names keep the underscore, so bean tools see a property named _Id; the boxed Long
     * may be null, unlike getId, which returns a primitive defaulting to 0.
     */
    public Long get_Id() {
        return _Id;
    }

    public void set_Id(Long _Id) {
        this._Id = _Id;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    /**
     * Only way to set the unread count, since the full constructor omits it.
     */
    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
