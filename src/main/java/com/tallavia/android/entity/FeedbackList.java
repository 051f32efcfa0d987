/*
 * My-feedback list. Each item has a tag, content, a status, reply content, comma-separated image
 * addresses, and submit and reply times as longs.
 */
package com.tallavia.android.entity;

import java.util.List;

/**
 * 我的反馈
 */
public class FeedbackList {

    private List<FeedbackListItem> list;

    public List<FeedbackListItem> getList() {
        return list;
    }

    public static class FeedbackListItem {
        private String tag;
        private String content;
        /**
         * Status is a string, so test with "1".equals(status), which also handles null.
         */
        private String status; // 1 已回复
        private String replyContent;
        private String image; // 图片地址，逗号分隔
        private long submitTime;
        /**
         * Primitive longs read as 0 when never filled.
         */
        private long replyTime;

        public String getTag() {
            return tag;
        }

        public String getContent() {
            return content;
        }

        public String getStatus() {
            return status;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getImage() {
            return image;
        }

        public long getSubmitTime() {
            return submitTime;
        }

        public long getReplyTime() {
            return replyTime;
        }
    }
}
