/*
 * Requests one page of lease earnings, 20 records per page, through LeaseImpl and splits the reply
 * two ways. When the reply map has a childOver key, its value is wrapped in an InClome and posted
 * on the default EventBus, and the paging listener is not called. Otherwise the resultList entry
 * becomes a list of InClome that goes to the paging listener.
 */
package com.tallavia.android.model;

import com.tallavia.android.api.LeaseImpl;
import com.tallavia.android.entity.InClome;
import com.tallavia.android.util.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InClomeModel extends BaseModel {

    @Override
    public void loadData(int page, final OnLoadDataListener listener) {
        super.loadData(page, listener);
        LeaseImpl.get().leaseEarning("20",page+"", new OnLoadDataListener<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> rentinfo) {
                if (rentinfo.containsKey("childOver")){
                    String childOver = rentinfo.get("childOver").toString();
                    InClome inc = new InClome();
                    inc.setChildOver(childOver);
                    EventBus.getDefault().post(inc);
                } else {
                    // Round-trips the untyped map value through JSON so it becomes typed InClome
                    // objects, with the TypeToken keeping the ArrayList element type.
                    ArrayList<InClome> inclome = JsonUtils.fromJson(JsonUtils.toJson(rentinfo.get("resultList")),
                            new TypeToken<ArrayList<InClome>>() {
                            });
                    listener.onSuccess(inclome);
                }
            }
            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }
}
