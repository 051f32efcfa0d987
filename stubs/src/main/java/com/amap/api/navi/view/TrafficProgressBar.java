// Stand-in for AMap navigation's route progress bar (com.amap.api.navi.view.TrafficProgressBar): a
// plain view that keeps the route length, the distance left and the traffic sections it is given.
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.navi.model.AMapTrafficStatus;

import java.util.ArrayList;
import java.util.List;

public class TrafficProgressBar extends View {
    private int totalLength;
    private int retainDistance;
    private final List<AMapTrafficStatus> statuses = new ArrayList<>();

    public TrafficProgressBar(Context context) {
        super(context);
    }

    public TrafficProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void update(int totalLength, int retainDistance, List<AMapTrafficStatus> statuses) {
        this.totalLength = totalLength;
        this.retainDistance = retainDistance;
        this.statuses.clear();
        if (statuses != null) {
            this.statuses.addAll(statuses);
        }
    }
}
