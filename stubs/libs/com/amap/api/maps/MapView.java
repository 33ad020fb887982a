/*
 * Stand-in for the AMap SDK's MapView: holds an AMap and draws, on a plain background, the camera
 * centre and every marker (dot and title) placed around it, scaled so that all markers fit.
 * Drawing stops between onPause and onResume; onDestroy drops the map.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AMap map;
    private boolean paused;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void onCreate(Bundle savedInstanceState) {
        getMap();
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onResume() {
        paused = false;
        invalidate();
    }

    public void onPause() {
        paused = true;
    }

    public void onDestroy() {
        if (map != null) {
            map.clear();
        }
        map = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(242, 239, 233));
        if (map == null || paused) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        LatLng centre = map.getCameraTarget();
        // Unlike the SDK's MapView, which draws at a zoom level kept by the camera, this stub fits
        // the scale each frame to the farthest marker (at least 0.01 degree), so adding a marker
        // moves the others on screen.
        double span = 0.01;
        for (Marker m : map.getMarkers()) {
            span = Math.max(span, Math.abs(m.getPosition().latitude - centre.latitude));
            span = Math.max(span, Math.abs(m.getPosition().longitude - centre.longitude));
        }
        double pixelsPerDegree = (Math.min(cx, cy) - 20 * density) / span;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.GRAY);
        canvas.drawLine(cx - 8 * density, cy, cx + 8 * density, cy, paint);
        canvas.drawLine(cx, cy - 8 * density, cx, cy + 8 * density, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (Marker m : map.getMarkers()) {
            float x = (float) (cx + (m.getPosition().longitude - centre.longitude) * pixelsPerDegree);
            float y = (float) (cy - (m.getPosition().latitude - centre.latitude) * pixelsPerDegree);
            paint.setColor(Color.RED);
            canvas.drawCircle(x, y, 5 * density, paint);
            if (m.getTitle() != null) {
                paint.setColor(Color.BLACK);
                canvas.drawText(m.getTitle(), x, y - 8 * density, paint);
            }
        }
    }
}
