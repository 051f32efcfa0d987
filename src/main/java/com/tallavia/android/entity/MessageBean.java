/*
 * Holds one push message: type and title, icon and image, text, link, time, and owner and task
 * ids. Most fields have a getter and setter pair, so the app can build or edit a message itself.
 * plateNo and isOccupy have getters only, and unReadCount has a setter only.
 */
package com.tallavia.android.entity;

/**
 * 推送消息
 */
public class MessageBean {

    /**
     * A long that is 0 until set, so an id of 0 cannot be told apart from an unset message.
     */
    private long id;
    /**
     * A String, so compare it with equals, not ==.
     */
    private String type;
    private String typeTitle;
    private String icon;
    private String img;
    private String title;
    private String content;
    private String url;
    private String time;
    private String ownerId;
    private String sysMsgTaskId;
    private String plateNo;
    /**
     * Int flag read by getIsOccupy; it stays 0 unless reflection sets it.
     */
    private int isOccupy;
    private int unReadCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getSysMsgTaskId() {
        return sysMsgTaskId;
    }

    public void setSysMsgTaskId(String sysMsgTaskId) {
        this.sysMsgTaskId = sysMsgTaskId;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public int getIsOccupy() {
        return isOccupy;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
