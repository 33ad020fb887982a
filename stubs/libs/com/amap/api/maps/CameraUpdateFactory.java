/*
 * Stand-in for the AMap SDK's CameraUpdateFactory: makes camera moves.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {

    /** Moves the centre to latLng and keeps the zoom. */
    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(latLng);
    }
}
