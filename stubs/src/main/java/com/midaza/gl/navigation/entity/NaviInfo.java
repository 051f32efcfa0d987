// Stand-in for the map engine's navigation update (com.midaza.gl): a position adsorbed to the route.
package com.midaza.gl.navigation.entity;

public class NaviInfo {
    private final ActionState nextAction;
    private final double remainLength;
    private final double totalRemainLength;
    private final AdsorbPart adsorbPart;
    private final double distance;
    private final String naviTip;
    private final double onLineX;
    private final double onLineY;
    private final double originalX;
    private final double originalY;
    private final String floorId;

    /** The route part a position is adsorbed to: its bearing in degrees and its index on the route. */
    public static class AdsorbPart {
        private final double angle;
        private final int index;

        public AdsorbPart(double angle, int index) {
            this.angle = angle;
            this.index = index;
        }

        public double getAngle() {
            return angle;
        }

        public int getIndex() {
            return index;
        }
    }

    public NaviInfo(ActionState nextAction, double remainLength, double totalRemainLength, AdsorbPart adsorbPart,
                    double distance, String naviTip, double onLineX, double onLineY, double originalX,
                    double originalY, String floorId) {
        this.nextAction = nextAction;
        this.remainLength = remainLength;
        this.totalRemainLength = totalRemainLength;
        this.adsorbPart = adsorbPart;
        this.distance = distance;
        this.naviTip = naviTip;
        this.onLineX = onLineX;
        this.onLineY = onLineY;
        this.originalX = originalX;
        this.originalY = originalY;
        this.floorId = floorId;
    }

    /** The next manoeuvre. */
    public ActionState getNextAction() {
        return nextAction;
    }

    /** Length left to the next manoeuvre. */
    public double getRemainLength() {
        return remainLength;
    }

    /** Length left to the route's end. */
    public double getTotalRemainLength() {
        return totalRemainLength;
    }

    public AdsorbPart getAdsorbPart() {
        return adsorbPart;
    }

    /** Distance of the position from the route. */
    public double getDistance() {
        return distance;
    }

    public String getNaviTip() {
        return naviTip;
    }

    public double getOnLineX() {
        return onLineX;
    }

    public double getOnLineY() {
        return onLineY;
    }

    public double getOriginalX() {
        return originalX;
    }

    public double getOriginalY() {
        return originalY;
    }

    public String getFloorId() {
        return floorId;
    }
}
