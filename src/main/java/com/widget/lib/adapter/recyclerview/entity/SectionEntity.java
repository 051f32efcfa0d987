package com.widget.lib.adapter.recyclerview.entity;

/**
 * An item of a BaseSectionQuickAdapter: a section header (isHeader, header) or a row holding t.
 */
public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
