/*
 * Wraps a list of banner items, each with an id, link URL, picture, skip type and event id. result
 * stays null until it is set.
 */
package com.tallavia.android.entity;

import java.util.List;

public class BannerEntity {
    private List<BannerItem> result;

    public List<BannerItem> getResult() {
        return result;
    }

    public void setResult(List<BannerItem> result) {
        this.result = result;
    }

    /**
     * Static nested class, so items can be created without a BannerEntity instance.
     */
    public static class BannerItem{
        private long advertContentId;
        private String url;
        private String picture;
        private int skipType;
        private String eventId;

        public long getAdvertContentId() {
            return advertContentId;
        }

        public void setAdvertContentId(long advertContentId) {
            this.advertContentId = advertContentId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Returns the picture exactly as stored, unlike AdvertInfo.getPicture, which passes it
         * through Utils.getImgUrl.
         */
        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public int getSkipType() {
            return skipType;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }
    }
}
