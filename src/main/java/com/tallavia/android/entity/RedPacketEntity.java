/*
 * Says whether sharing is allowed after payment, and holds in ShareActivity the title, description
 * and link to share.
 */
package com.tallavia.android.entity;

/**
 * 支付后的分享红包
 */
public class RedPacketEntity {

    private boolean permitShare;
    /**
     * Null unless reflection sets it, so check it before reading its fields.
     */
    private ShareActivity activity;

    public boolean isPermitShare() {
        return permitShare;
    }

    public ShareActivity getActivity() {
        return activity;
    }

    public static class ShareActivity {
        private String title;
        private String desc;
        private String shareUrl;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getShareUrl() {
            return shareUrl;
        }
    }
}
