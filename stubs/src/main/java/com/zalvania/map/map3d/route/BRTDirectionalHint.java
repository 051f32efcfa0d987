// Stand-in for a turn-by-turn hint of the vendor indoor map SDK's routes (com.zalvania.map.map3d;
// native, not served): one straight segment of a route part, with the turn onto it from the
// segment before (straight for a part's first segment).
package com.zalvania.map.map3d.route;

import com.mapbox.geojson.Point;
import com.zalvania.map.map3d.entity.BRTPoint;
import com.zalvania.mapdata.BRTLocalPoint;

public class BRTDirectionalHint {

    public enum BRTRelativeDirection {
        BRTStraight, BRTTurnRight, BRTRightForward, BRTLeftForward, BRTRightBackward, BRTLeftBackward, BRTTurnLeft, BRTBackward
    }

    final BRTLocalPoint start;
    final BRTLocalPoint end;
    private final double angle;
    private BRTRelativeDirection relativeDirection;
    BRTDirectionalHint nextHint;

    /** previous: the segment before's hint, or null. */
    BRTDirectionalHint(BRTLocalPoint start, BRTLocalPoint end, BRTDirectionalHint previous) {
        this.start = start;
        this.end = end;
        angle = Math.toDegrees(Math.atan2(end.getY() - start.getY(), end.getX() - start.getX()));
        double turn = previous == null ? 0 : angle - previous.angle;
        turn = turn > 180 ? turn - 360 : turn <= -180 ? turn + 360 : turn;
        double a = Math.abs(turn);
        boolean left = turn > 0;
        relativeDirection = a < 20 ? BRTRelativeDirection.BRTStraight
                : a < 60 ? (left ? BRTRelativeDirection.BRTLeftForward : BRTRelativeDirection.BRTRightForward)
                : a < 120 ? (left ? BRTRelativeDirection.BRTTurnLeft : BRTRelativeDirection.BRTTurnRight)
                : a < 160 ? (left ? BRTRelativeDirection.BRTLeftBackward : BRTRelativeDirection.BRTRightBackward)
                : BRTRelativeDirection.BRTBackward;
    }

    public BRTDirectionalHint getNextHint() {
        return nextHint;
    }

    public String getDirectionString() {
        switch (relativeDirection) {
            case BRTTurnLeft: return "左转";
            case BRTTurnRight: return "右转";
            case BRTLeftForward: return "左前方转弯";
            case BRTRightForward: return "右前方转弯";
            case BRTLeftBackward: return "左后方转弯";
            case BRTRightBackward: return "右后方转弯";
            case BRTBackward: return "掉头";
            default: return "直行";
        }
    }

    public BRTRelativeDirection getRelativeDirection() {
        return relativeDirection;
    }

    public void setRelativeDirection(BRTRelativeDirection relativeDirection) {
        this.relativeDirection = relativeDirection;
    }

    public Point getStartPoint() {
        return point(start);
    }

    public Point getEndPoint() {
        return point(end);
    }

    public double getLength() {
        return start.distanceWithPoint(end);
    }

    /** Direction of the segment in degrees counterclockwise from east, in (-180, 180]. */
    public double getCurrentAngle() {
        return angle;
    }

    private static Point point(BRTLocalPoint p) {
        BRTPoint b = BRTPoint.from(p);
        return Point.fromLngLat(b.getLongitude(), b.getLatitude());
    }
}
