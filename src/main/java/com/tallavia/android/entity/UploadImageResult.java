/*
 * Holds an uploaded image's id and its URL, both read-only Strings.
 */
package com.tallavia.android.entity;

/**
 * 图片上传结果
 */
public class UploadImageResult {

    private String id;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
