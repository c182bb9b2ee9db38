// Stand-in for Google Maps (play-services-maps): a polyline on the map, kept in memory.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Setters here only store the value, so nothing is redrawn; in Google Maps they change the line
 * shown on the map.
 */
public final class Polyline {
    private final GoogleMap map;
    private List<LatLng> points;
    private int color;
    private float width;
    private boolean clickable;
    private float zIndex;
    private Object tag;

    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        points = new ArrayList<>(options.points);
        color = options.color;
        width = options.width;
        clickable = options.clickable;
        zIndex = options.zIndex;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> list) {
        points = new ArrayList<>(list);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int argb) {
        color = argb;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float pixels) {
        width = pixels;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean value) {
        clickable = value;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float value) {
        zIndex = value;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object value) {
        tag = value;
    }

    public void remove() {
        map.removeShape(this);
    }
}
