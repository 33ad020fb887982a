package com.dravevel.android.emergency.more;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dravevel.android.emergency.AppHarness;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.TabMainActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dravevel.android.emergency.AppHarness.idleUntil;
import static com.dravevel.android.emergency.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of the searchable list screens (scenic spots, hotels, ..., teams) share. */
@RunWith(RobolectricTestRunner.class)
public abstract class ListScreens {

    /** Home's resource cards in the order the server lists the types (user 13800000000's region has all ten). */
    public static final int HOTEL = 1, TRAVEL = 2, GUIDE = 3, CULTURAL = 4, DINING = 5, TOILET = 6, SHOPPING = 7,
            RECREATION = 8, VENUE = 9;

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /** Logs in and taps the Home resource card as the user does; returns the list screen it opens. */
    public static <T extends Activity> T fromHome(Class<T> type, int card) {
        TabMainActivity main = AppHarness.login();
        RecyclerView cards = main.findViewById(R.id.item_index_resource_list);
        idleUntil("the home cards", () -> cards.getChildCount() == 10);
        cards.getChildAt(card).findViewById(R.id.item_index_name_resource_ll).performClick();
        return AppHarness.next(type);
    }

    /** Clicks the view and lets the main looper run (ButterKnife ignores a second click before that). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the list holds n rows. */
    public static void rows(RecyclerView list, int n) {
        idleUntil(n + " rows", () -> list.getAdapter().getItemCount() == n);
    }

    /**
     * Waits for the screen's first page of n rows in the user's region and checks its level column
     * ("name num" pairs) and the texts of its first row.
     */
    public static RecyclerView loaded(Activity screen, int levelsId, int listId, int n, String levelTexts, String first, int... ids) {
        RecyclerView list = screen.findViewById(listId);
        rows(list, n);
        assertEquals("达州市", text(screen, R.id.search_tv_region));
        assertEquals(levelTexts, levels(screen.findViewById(levelsId)));
        assertEquals(first, texts(row(list, 0), ids));
        return list;
    }

    /** The row at position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the views, joined by spaces. */
    public static String texts(View root, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(s.length() > 0 ? " " : "").append(text(root, id));
        }
        return s.toString();
    }

    public static String texts(Activity screen, int... ids) {
        return texts(screen.getWindow().getDecorView(), ids);
    }

    /** The level column as "name num" pairs, the chosen one marked: "*全部 7家, 五星级 2家, ...". */
    public static String levels(RecyclerView levels) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < levels.getAdapter().getItemCount(); i++) {
            View item = row(levels, i);
            s.append(i > 0 ? ", " : "").append(item.findViewById(R.id.item_level_view).getVisibility() == View.VISIBLE ? "*" : "")
                    .append(texts(item, R.id.item_level_name, R.id.item_level_num));
        }
        return s.toString();
    }

    /** Types the keyword and releases Enter. */
    public static void search(Activity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.search_et_input)).setText(keyword);
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the region text and picks the item at position of the picker's column (prov, city or dist list). */
    public static void pickRegion(Activity screen, int column, int position) {
        PopupWindow before = popup();
        tap(screen.findViewById(R.id.search_tv_region));
        idleUntil("the region picker", () -> popup() != before && popup() != null);
        ListView list = popup().getContentView().findViewById(column);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The intent the app started last. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Installs a map app that handles the geo intent for this point and address. */
    public static void mapApp(String lat, String lng, String address) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "map.app";
        app.activityInfo.name = "map.app.Navi";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lng + "?q=" + Uri.encode(address))), app);
    }

    /** Confirms the open notice popup (the dial or unfollow question) and returns its message. */
    public static String confirm() {
        View notice = popup().getContentView();
        String message = text(notice, R.id.popup_notice_message);
        notice.findViewById(R.id.popup_notice_confirm).performClick();
        return message;
    }
}
