/*
 * Third-level help answer with type 2, holding text, image addresses and a last flag. It
 * implements only MultiItemEntity, not AbstractExpandableItem, so it is a leaf that cannot expand.
 */
package com.tallavia.android.entity;

import com.widget.lib.adapter.recyclerview.entity.MultiItemEntity;

/**
 * 帮助解答(第三级)
 */
public class HelpLevelThree implements MultiItemEntity {

    private String content;
    private String imageUrls;
    /**
     * False by default; set through setLast.
     */
    private boolean last;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
