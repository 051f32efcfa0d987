// Part of the AMap stand-in (no such class in AMap): the small local place list that geocoding,
// reverse geocoding, POI search and the location fix's address answer from, in place of the
// vendor's servers. It is the asset stubs_amap_places.tsv: one place a line, tab-separated
// (type, name, province, city, district, adcode, citycode, lat, lng, address); type "city" marks a
// city's centre, any other type is a POI type code (e.g. 190700 landmark). Coordinates are GCJ-02.
package com.amap.api.services.core;

import android.content.Context;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocalPlaces {
    private static final String ASSET = "stubs_amap_places.tsv";
    private static List<Place> places;

    private LocalPlaces() {
    }

    public static final class Place {
        public final String type;
        public final String name;
        public final String province;
        public final String city;
        public final String district;
        public final String adcode;
        public final String citycode;
        public final double latitude;
        public final double longitude;
        public final String address;

        Place(String[] f) {
            type = f[0];
            name = f[1];
            province = f[2];
            city = f[3];
            district = f[4];
            adcode = f[5];
            citycode = f[6];
            latitude = Double.parseDouble(f[7]);
            longitude = Double.parseDouble(f[8]);
            address = f[9];
        }

        public boolean isCity() {
            return "city".equals(type);
        }

        public LatLonPoint point() {
            return new LatLonPoint(latitude, longitude);
        }

        /** Province (left out when it is the city itself), city and district, e.g. 四川省成都市青羊区. */
        public String area() {
            return (province.equals(city) ? "" : province) + city + district;
        }

        public double distanceTo(double lat, double lng) {
            return CoordinateConverter.calculateLineDistance(new DPoint(latitude, longitude), new DPoint(lat, lng));
        }
    }

    /** Every place, in file order (read once). */
    public static synchronized List<Place> all(Context context) {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    context.getAssets().open(ASSET), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        list.add(new Place(line.split("\t", -1)));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("missing asset " + ASSET, e);
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /** The place nearest to the point within maxMetres, or null. */
    public static Place nearest(Context context, double lat, double lng, double maxMetres) {
        Place best = null;
        double bestDistance = maxMetres;
        for (Place p : all(context)) {
            double d = p.distanceTo(lat, lng);
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    /**
     * The city a search's city filter names (a city name with or without 市, a city code, or the
     * adcode of the city or of one of its places), or null when it names none: the search then
     * covers every city.
     */
    public static String cityOf(Context context, String filter) {
        if (filter == null || filter.trim().isEmpty()) {
            return null;
        }
        String f = filter.trim();
        for (Place p : all(context)) {
            if (f.equals(p.citycode) || f.equals(p.adcode) || trimCity(f).equals(trimCity(p.city))) {
                return p.city;
            }
        }
        return null;
    }

    /** A name without its trailing 市, so that 重庆 and 重庆市 compare equal. */
    public static String trimCity(String name) {
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }
}
