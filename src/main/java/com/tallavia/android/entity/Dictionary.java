/*
 * A dictionary entry pairing an id with display text; the no-arg constructor leaves both null.
 */
package com.tallavia.android.entity;

/**
 * 字典项
 */
public class Dictionary {

    private String id;
    private String text;

    public Dictionary() {
    }

    public Dictionary(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
