/*
 * Stand-in for the AMap SDK's CameraUpdate: a camera move, here to a new centre.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }

    LatLng getTarget() {
        return target;
    }
}
