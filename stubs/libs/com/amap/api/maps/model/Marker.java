/*
 * Stand-in for the AMap SDK's Marker: a marker placed on the map, made from MarkerOptions.
 */
package com.amap.api.maps.model;

public class Marker {

    private final LatLng position;
    private final String title;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
