// Stand-in for AMap navigation's route progress bar (com.amap.api.navi.view.TrafficProgressBar): a
// plain view; the route length, distance left and traffic sections it is given draw nothing.
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.navi.model.AMapTrafficStatus;

import java.util.List;

public class TrafficProgressBar extends View {

    public TrafficProgressBar(Context context) {
        super(context);
    }

    public TrafficProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void update(int totalLength, int retainDistance, List<AMapTrafficStatus> statuses) {
    }
}
