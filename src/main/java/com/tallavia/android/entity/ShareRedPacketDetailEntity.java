/*
 * Wraps a single campaign detail record under campaignDetailVo. The nested
 * ShareRedPacketDetailItem keeps every field as a string, including ids, flag, type, counts and
 * times. Nothing here checks or converts them. The sample above shows numbers for the times and
 * ids, which callers must parse if they need numeric values.
 */
package com.tallavia.android.entity;

public class ShareRedPacketDetailEntity {


    /**
     * campaignId : 1
     * campaignName : 可测可测可测
     * campaignDetailId : 3
     * cycleName : 循环1
     * summary : 这是一个活动
     * hotFlag : Y
     * startTime : 1544953200000
     * endTime : 1556629200000
     * campaignType : 3
     * shareHyperLink : http://203.0.113.10:18086/?campaignId=1
     * shareSimgleNum : 0
     */

    private ShareRedPacketDetailItem campaignDetailVo;

    /**
     * Null until set, so readers of any campaign field must check it first.
     */
    public ShareRedPacketDetailItem getCampaignDetailVo() {
        return campaignDetailVo;
    }

    public void setCampaignDetailVo(ShareRedPacketDetailItem campaignDetailVo) {
        this.campaignDetailVo = campaignDetailVo;
    }

    /**
     * Static nested, so detail items can be built or filled without an outer entity.
     */
    public static class ShareRedPacketDetailItem {
        /**
         * The ids are strings, so comparing them needs equals rather than ==, and '1' and '01'
         * stay distinct.
         */
        private String campaignId;
        private String campaignName;
        private String campaignDetailId;
        private String cycleName;
        private String summary;
        /**
         * hotFlag holds the raw text, with 'Y' in the sample; unlike RulesEntity, no boolean
         * accessor interprets it.
         */
        private String hotFlag;
        /**
         * Start and end are strings here, with no conversion or ordering check between them.
         */
        private String startTime;
        private String endTime;
        private String campaignType;
        /**
         * The share link is kept exactly as received; nothing validates or encodes it.
         */
        private String shareHyperLink;
        /**
         * shareSimgleNum is a string count; callers must parse it before doing arithmetic.
         */
        private String shareSimgleNum;

        public String getCampaignId() {
            return campaignId;
        }

        public void setCampaignId(String campaignId) {
            this.campaignId = campaignId;
        }

        public String getCampaignName() {
            return campaignName;
        }

        public void setCampaignName(String campaignName) {
            this.campaignName = campaignName;
        }

        public String getCampaignDetailId() {
            return campaignDetailId;
        }

        public void setCampaignDetailId(String campaignDetailId) {
            this.campaignDetailId = campaignDetailId;
        }

        public String getCycleName() {
            return cycleName;
        }

        public void setCycleName(String cycleName) {
            this.cycleName = cycleName;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getHotFlag() {
            return hotFlag;
        }

        public void setHotFlag(String hotFlag) {
            this.hotFlag = hotFlag;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getCampaignType() {
            return campaignType;
        }

        public void setCampaignType(String campaignType) {
            this.campaignType = campaignType;
        }

        public String getShareHyperLink() {
            return shareHyperLink;
        }

        public void setShareHyperLink(String shareHyperLink) {
            this.shareHyperLink = shareHyperLink;
        }

        public String getShareSimgleNum() {
            return shareSimgleNum;
        }

        public void setShareSimgleNum(String shareSimgleNum) {
            this.shareSimgleNum = shareSimgleNum;
        }
    }
}
