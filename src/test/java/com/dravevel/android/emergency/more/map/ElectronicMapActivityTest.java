/*
 * Checks the electronic map screen, built directly through Robolectric after login: the type tabs,
 * the place list and the AMap markers must stay in step when a type is chosen, and the locate
 * button must ask for fine location before it recentres. The second test logs in as another
 * account whose area has no places of the third type, so both the list and the markers must end up
 * empty. Each step waits with idleUntil on RecyclerView children and the marker count because the
 * data arrives asynchronously, and tearDown resets AppHarness after every test.
 */
package com.dravevel.android.emergency.more.map;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.dravevel.android.emergency.AppHarness;
import com.dravevel.android.emergency.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.dravevel.android.emergency.AppHarness.idleUntil;
import static com.dravevel.android.emergency.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ElectronicMapActivityTest {

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    @Test
    public void listsAndMarksThePlacesOfTheChosenTypeAndRecentresOnLocate() {
        AppHarness.login();
        ElectronicMapActivity screen = Robolectric.buildActivity(ElectronicMapActivity.class).setup().get();
        RecyclerView types = screen.findViewById(R.id.type_recycler);
        RecyclerView places = screen.findViewById(R.id.scenic_recycler);
        AMap map = ((MapView) screen.findViewById(R.id.map_view)).getMap();
        // The marker count, 12, is what shows every scenic spot arrived: the RecyclerView lays out
        // only the rows that fit on screen, so its child count cannot show that.
        idleUntil("the scenic spots", () -> types.getChildCount() > 1 && places.getChildCount() > 0 && map.getMarkers().size() == 12);
        assertEquals("景区", text(types.getChildAt(0), R.id.item_level_name));
        assertEquals("酒店", text(types.getChildAt(1), R.id.item_level_name));
        View first = places.getChildAt(0);
        assertEquals("巴山大峡谷", text(first, R.id.item_scenic_name));
        assertEquals("5A", text(first, R.id.item_scenic_level));
        assertEquals("联系电话： 13540510451", text(first, R.id.tv_phone));
        assertEquals("巴山大峡谷", map.getMarkers().get(0).getTitle());
        // The first marker is expected to match the first listed place, by title and by exact
        // latitude with zero tolerance.
        assertEquals(31.410726, map.getMarkers().get(0).getPosition().latitude, 0);

        // The wait checks both the marker count, 7, and the first row's name, so a screen that has
        // updated only one of them does not pass.
        types.getChildAt(1).findViewById(R.id.item_level_ll).performClick();
        idleUntil("the hotels", () -> map.getMarkers().size() == 7 && text(places.getChildAt(0), R.id.item_scenic_name).equals("达州金龙大酒店"));
        assertEquals("联系电话： 0818-4958657", text(places.getChildAt(0), R.id.tv_phone));
        assertEquals("联系地址： 四川省达州市通川区通川中路88号", text(places.getChildAt(0), R.id.tv_address));

        // the user has moved the map; locate asks for the location permission, then recentres
        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(31.2, 107.5)));
        // Clicking locate only requests the permission; the grant is recorded on the application
        // shadow and fed back through onRequestPermissionsResult, which is where the screen is
        // expected to recentre.
        screen.findViewById(R.id.iv_map_position).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The camera must end on 30.077093, 103.848404 rather than the 31.2, 107.5 it was moved
        // to, which shows that the grant led to a recentre.
        assertEquals(30.077093, map.getCameraTarget().latitude, 0);
        assertEquals(103.848404, map.getCameraTarget().longitude, 0);
    }

    @Test
    public void aTypeWithNoPlacesEmptiesTheListAndTheMarkers() {
        // Logs in with a second account so that the screen loads a different area from the default
        // login.
        AppHarness.login("13900000001", "hy123456");
        ElectronicMapActivity screen = Robolectric.buildActivity(ElectronicMapActivity.class).setup().get();
        RecyclerView types = screen.findViewById(R.id.type_recycler);
        RecyclerView places = screen.findViewById(R.id.scenic_recycler);
        AMap map = ((MapView) screen.findViewById(R.id.map_view)).getMap();
        idleUntil("the scenic spots", () -> types.getChildCount() > 2 && places.getChildCount() > 0 && !map.getMarkers().isEmpty());
        types.getChildAt(2).findViewById(R.id.item_level_ll).performClick(); // 旅行社: none in 洪雅县
        // An empty type must clear both the adapter and the markers, leaving none of the previous
        // type's.
        idleUntil("no places", () -> places.getAdapter().getItemCount() == 0 && map.getMarkers().isEmpty());
    }
}
