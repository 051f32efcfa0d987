/*
 * A message conversation row from the local database. It holds the type and its title, an icon,
 * the latest content, a time, an owner id and an unread count. Every field has a setter, so a row
 * can be filled field by field.
 */
package com.tallavia.android.entity;

/**
 * 消息会话(本地数据库)
 */
public class Conversation {

    private int id;
    private String type;
    private String typeTitle;
    private String icon;
    private String content;
    /**
     * Milliseconds stored as text, so parse to long before comparing or formatting. String
     * comparison misorders values of different lengths.
     */
    private String time; // 毫秒
    private String ownerId;
    private int unReadCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
