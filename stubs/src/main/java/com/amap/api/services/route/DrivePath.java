// Stand-in for AMap's planned driving path (com.amap.api.services.route.DrivePath): its steps.
// Nothing here plans routes on the vendor's server, so only a caller builds one.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DrivePath {
    private final List<DriveStep> steps;

    public DrivePath(List<DriveStep> steps) {
        this.steps = new ArrayList<>(steps);
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
