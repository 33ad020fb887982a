/*
 * Opens the report row on the More tab after logging in, then checks the BaseWebFileActivity it
 * starts: the header title, the URL loaded into its WebView, and how the back button uses the
 * WebView history. With two pages pushed onto the shadow's history, the first back press must call
 * goBack and keep the activity open, and the next press must finish it.
 */
package com.dravevel.android.emergency.view.webview;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dravevel.android.emergency.AppHarness;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.TabMainActivity;
import com.dravevel.android.emergency.more.MoreFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseWebFileActivityTest {

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    @Test
    public void aMoreRowOpensItsPageUnderItsTitleAndBackWalksThePagesHistory() {
        TabMainActivity main = AppHarness.login();
        ViewGroup bar = main.findViewById(R.id.tab_main_bar);
        // The last child of the tab bar is taken as the More tab; idling the main looper lets the
        // tab switch finish before the fragment is looked up.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the report row, hidden in this build's project
        AppHarness.shown(main, MoreFragment.class).getView().findViewById(R.id.iv_report).performClick();

        BaseWebFileActivity page = AppHarness.next(BaseWebFileActivity.class);
        ViewGroup head = page.findViewById(R.id.headView);
        assertEquals("应急事件上报", ((TextView) head.getChildAt(1)).getText().toString());
        WebView web = page.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://emergency.example/emer/event.html", shadow.getLastLoadedUrl());

        // These two entries give the shadow WebView a page to go back to, and the first back press
        // depends on that to call goBack instead of finishing.
        shadow.pushEntryToHistory("http://emergency.example/emer/event.html");
        shadow.pushEntryToHistory("http://emergency.example/emer/event_form.html");
        View back = head.getChildAt(0);
        back.performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        back.performClick();
        assertTrue(page.isFinishing());
    }
}
