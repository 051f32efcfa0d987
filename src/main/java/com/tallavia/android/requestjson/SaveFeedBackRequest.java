/*
 * Bundles one feedback submission: a category code, the question text, image URLs and image IDs as
 * single strings, and the related order, order item and app user identifiers. All seven values
 * come in through the constructor and can then be read or replaced through getters and setters.
 */
package com.tallavia.android.requestjson;

/**
 * SaveFeedBack
 */

public class SaveFeedBackRequest {
    /***
     * 问题描述类别编码
     */
    private String categoryCode;

    /***
     * 问题描述内容
     */
    private String questionContent;


    /***
     * 图片服务器对应的图片URL
     */
    private String imgUrls;

    /***
     * 逗号分隔开
     */
    private String imgIds;

    /**
     * 如果是长租车合同则传regardEconomicContractId
     */

    private String orderNo;

    private String appUserId;

    private String orderItemNo;

    public String getOrderItemNo() {
        return orderItemNo;
    }

    public void setOrderItemNo(String orderItemNo) {
        this.orderItemNo = orderItemNo;
    }

    /**
     * Every parameter is a String taken by position, so swapping imgUrls and imgIds, or orderNo
     * and orderItemNo, compiles and stores the values under the wrong fields.
     */
    public SaveFeedBackRequest(String categoryCode, String questionContent, String imgUrls, String imgIds, String orderNo, String appUserId, String orderItemNo) {
        // No value is checked, so null or empty strings are stored as passed.
        this.categoryCode = categoryCode;
        this.questionContent = questionContent;
        this.imgUrls = imgUrls;
        // imgIds is one joined string, for example "12,15" for two images, not a list.
        this.imgIds = imgIds;
        this.orderNo = orderNo;
        this.appUserId = appUserId;
        this.orderItemNo = orderItemNo;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getImgIds() {
        return imgIds;
    }

    public void setImgIds(String imgIds) {
        this.imgIds = imgIds;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }
}
