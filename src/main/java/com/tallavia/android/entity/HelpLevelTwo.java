/*
 * Second-level help question with type 1, holding subject, content and images. It extends
 * AbstractExpandableItem over HelpLevelThree, so its answers can be expanded beneath it.
 */
package com.tallavia.android.entity;

import com.widget.lib.adapter.recyclerview.entity.AbstractExpandableItem;
import com.widget.lib.adapter.recyclerview.entity.MultiItemEntity;

/**
 * 帮助问题(第二级)
 */
public class HelpLevelTwo extends AbstractExpandableItem<HelpLevelThree> implements MultiItemEntity {

    private String subject;
    private String content;
    private String imageUrls; // 图片地址，逗号分隔
    /**
     * False until setLast is called.
     */
    private boolean last;

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
