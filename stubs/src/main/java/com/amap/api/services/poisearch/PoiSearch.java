// Stand-in for AMap's POI search (com.amap.api.services.poisearch.PoiSearch). The real one asks the
// vendor's server; this one searches the local place list (LocalPlaces) and answers on the main
// thread with code 1000 (found something or not). A place matches when the keyword is empty or in
// its name or address (or its name is in the keyword), its type code starts with the query's type
// (190700 = landmarks, trailing 00 pairs left out), and it lies in the query's city (any city when
// that names none). Places named as the keyword come first; pages count from 1 (0 is the first too).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LocalPlaces;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        Query q = query;
        PoiResult result = q == null ? null : new PoiResult(q, search(q));
        int code = q == null ? AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS;
        handler.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, code);
            }
        });
    }

    private ArrayList<PoiItem> search(Query q) {
        String keyword = q.keyword == null ? "" : q.keyword.trim();
        String type = q.type == null ? "" : q.type.trim();
        while (type.endsWith("00")) {
            type = type.substring(0, type.length() - 2);
        }
        String city = LocalPlaces.cityOf(context, q.city);
        List<LocalPlaces.Place> named = new ArrayList<>();
        List<LocalPlaces.Place> others = new ArrayList<>();
        for (LocalPlaces.Place p : LocalPlaces.all(context)) {
            if (p.isCity() || !p.type.startsWith(type) || (city != null && !city.equals(p.city))) {
                continue;
            }
            if (keyword.equals(p.name)) {
                named.add(p);
            } else if (keyword.isEmpty() || p.name.contains(keyword) || p.address.contains(keyword) || keyword.contains(p.name)) {
                others.add(p);
            }
        }
        named.addAll(others);
        int page = Math.max(q.pageNum, 1);
        ArrayList<PoiItem> pois = new ArrayList<>();
        for (int i = (page - 1) * q.pageSize; i < Math.min(named.size(), page * q.pageSize); i++) {
            LocalPlaces.Place p = named.get(i);
            PoiItem item = new PoiItem(p.point(), p.name);
            item.setCityName(p.city);
            item.setAdName(p.district);
            pois.add(item);
        }
        return pois;
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }
}
