/*
 * Fetches the lease schedule through LeaseImpl and posts a LeaseTimeResult on the default EventBus
 * after every successful reply. A reply with a childOver key yields a result holding only that
 * value, and the paging listener gets nothing. Otherwise the resultList entry is parsed into a
 * LeaseTimeResult whose period list goes to the listener.
 */
package com.tallavia.android.model;

import com.tallavia.android.api.LeaseImpl;
import com.tallavia.android.entity.LeaseTimeResult;
import com.tallavia.android.util.JsonUtils;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LeaseTimeModel extends BaseModel {
    @Override
    public void loadData(int page, final OnLoadDataListener listener) {
        super.loadData(page, listener);
        LeaseImpl.get().leaseManage(new OnLoadDataListener<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> rentinfo) {
                LeaseTimeResult leaseTimeResult;
                if (rentinfo.containsKey("childOver")){
                    String childOver = rentinfo.get("childOver").toString();
                    leaseTimeResult = new LeaseTimeResult();
                    leaseTimeResult.setChildOver(childOver);
                } else {
                    leaseTimeResult = JsonUtils.fromJson(JsonUtils.toJson(rentinfo.get("resultList")), LeaseTimeResult.class);
                    // A reply of an owner with no periods leaves leaseTimeList out.
                    if (leaseTimeResult.getLeaseTimeList() == null) leaseTimeResult.setLeaseTimeList(new ArrayList<>());
                    // Reverses the list in place, so the paging listener and the EventBus
                    // subscribers both see the reversed order; periods A, B, C arrive as C, B, A.
                    Collections.reverse(leaseTimeResult.getLeaseTimeList());
                    listener.onSuccess(leaseTimeResult.getLeaseTimeList()) ;
                }
                EventBus.getDefault().post(leaseTimeResult);
            }
            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }
}
