/*
 * A car park suggested as a switch during navigation, nested under park: target id, name, and
 * latitude and longitude as doubles.
 */
package com.tallavia.android.entity;

/**
 * 导航中推荐切换的停车场
 */
public class ChangePark {

    /**
     * Null when no nested park object was filled, so getPark().getTargetLat() needs a null check
     * first.
     */
    private Park park;

    public Park getPark() {
        return park;
    }

    public static class Park {
        private String targetParkId;
        private String targetParkName;
        private double targetLat;
        private double targetLng;

        public String getTargetParkId() {
            return targetParkId;
        }

        public String getTargetParkName() {
            return targetParkName;
        }

        public double getTargetLat() {
            return targetLat;
        }

        public double getTargetLng() {
            return targetLng;
        }
    }
}
