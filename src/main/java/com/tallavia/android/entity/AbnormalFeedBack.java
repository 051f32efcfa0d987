/*
 * One order-abnormality feedback record: the question with its category and creation time, the
 * answer with its time, and attached image addresses. All fields are strings, and they have
 * getters but no setters.
 */
package com.tallavia.android.entity;

/**
 * 订单异常反馈
 */
public class AbnormalFeedBack {

    private String createTime;
    private String categoryText;
    private String questionContent;
    private String answerContent;
    private String answerTime;
    private String imgUrls; // 图片地址，逗号分隔

    public String getCreateTime() {
        return createTime;
    }

    public String getCategoryText() {
        return categoryText;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public String getImgUrls() {
        return imgUrls;
    }
}
