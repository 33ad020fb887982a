/*
 * Stand-in for the AMap SDK's AMap controller: keeps the camera centre and the markers of its
 * MapView and redraws the view when they change.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AMap {

    private final MapView view;
    private LatLng cameraTarget = new LatLng(39.90923, 116.397428);
    private final List<Marker> markers = new ArrayList<>();

    AMap(MapView view) {
        this.view = view;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.getTarget();
        view.invalidate();
    }

    /** Removes all markers. */
    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }
}
