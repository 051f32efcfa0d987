/*
 * List of feedback question types, each pairing an id, tid, with its display name, tagName.
 */
package com.tallavia.android.entity;

import java.util.List;

/**
 * 反馈问题类型
 */
public class FeedbackQuestionType {

    private List<FeedbackItem> list;

    public List<FeedbackItem> getList() {
        return list;
    }

    public static class FeedbackItem {
        private String tid;
        private String tagName;

        public String getTid() {
            return tid;
        }

        public String getTagName() {
            return tagName;
        }
    }
}
