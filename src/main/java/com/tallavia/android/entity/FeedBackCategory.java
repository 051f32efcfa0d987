/*
 * A feedback category with a name and a code, plus a local checked flag that defaults to false and
 * is set for selection.
 */
package com.tallavia.android.entity;

/**
 * 异常反馈类型
 */
public class FeedBackCategory {

    private String categoryName;
    private String categoryCode;
    private boolean checked;

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
