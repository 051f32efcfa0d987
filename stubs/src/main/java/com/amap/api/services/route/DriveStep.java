// Stand-in for one step of AMap's driving path (com.amap.api.services.route.DriveStep): its road,
// manoeuvre, spoken instruction, points and traffic sections.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike AMap's DriveStep, set through setters, this stub takes all values in its constructor,
 * copying both lists.
 */
public class DriveStep {
    private final String instruction;
    private final String road;
    private final String action;
    private final List<LatLonPoint> polyline;
    private final List<TMC> tmcs;

    public DriveStep(String instruction, String road, String action, List<LatLonPoint> polyline, List<TMC> tmcs) {
        this.instruction = instruction;
        this.road = road;
        this.action = action;
        this.polyline = new ArrayList<>(polyline);
        this.tmcs = new ArrayList<>(tmcs);
    }

    public String getInstruction() {
        return instruction;
    }

    public String getRoad() {
        return road;
    }

    public String getAction() {
        return action;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public List<TMC> getTMCs() {
        return tmcs;
    }
}
