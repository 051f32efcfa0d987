/*
 * Carries a park-name search keyword together with a tag, both set once by the constructor.
 */
package com.tallavia.android.event;

/**
 * 开票列表按车场名搜索
 */
public class OpenTicketSearchEvent {

    private String tag;
    private String keyword;

    public OpenTicketSearchEvent(String tag, String keyword) {
        this.tag = tag;
        this.keyword = keyword;
    }

    public String getTag() {
        return tag;
    }

    public String getKeyword() {
        return keyword;
    }
}
