/*
 * Robolectric tests of four web-page tabs (home, resources, reports, videos), each hosted alone
 * after login. The browse helper drives a tab's WebView through its shadow: it checks the URL
 * loaded on start, follows one link, and steps back with the header's back control. On each step
 * it fires the page-finished and title callbacks that loaded raises. The title helper reads the
 * header text, which the home tab takes from the page while the other tabs keep their own. The
 * home and video tests then press back three times: once to leave the extra history entry, once
 * for the exit toast, once to finish the activity.
 */
package com.dravevel.android.emergency;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.tomasyb.baselib.base.BaseFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web tabs of other project codes, each shown alone: its page, header and back. */
@RunWith(RobolectricTestRunner.class)
public class WebTabsTest {

    /**
     * A fixed second page; tests only compare it with the URL the WebView last loaded and push it
     * as a history entry.
     */
    private static final String LINK = "http://widget.example/manage/mobile/detail.html";

    @After
    public void tearDown() {
        // Clears the login and hosted screen so no state carries into the next test.
        AppHarness.reset();
    }

    @Test
    public void theHomeTabLoadsItsPageTakesThePagesTitleAndBackLeavesAfterTheHistory() {
        AppHarness.login();
        WebHomeFragment home = AppHarness.host(new WebHomeFragment());
        WebView web = browse(home, home.homeUrl);
        // The last title browse delivered was "首页", so the home tab shows the page's title.
        assertEquals("首页", title(home));

        // Adds an entry so the WebView has history again before the back presses.
        shadowOf(web).pushEntryToHistory(LINK);
        home.onBackPress();
        // The count is 2 because browse's header back already made the first goBack.
        assertEquals(2, shadowOf(web).getGoBackInvocations());
        home.onBackPress();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // With no history left, the first back press only warns; the activity stays open until the
        // next press.
        assertFalse(home.getActivity().isFinishing());
        home.onBackPress();
        assertTrue(home.getActivity().isFinishing());
    }

    @Test
    public void theResourceTabKeepsItsTitleWhileBrowsing() {
        AppHarness.login();
        WebResourFragment resources = AppHarness.host(new WebResourFragment());
        browse(resources, resources.homeUrl);
        assertEquals("文旅资源", title(resources));
    }

    @Test
    public void theReportTabKeepsItsTitleWhileBrowsing() {
        AppHarness.login();
        WebdataFragment reports = AppHarness.host(new WebdataFragment());
        browse(reports, reports.homeUrl);
        assertEquals("分析报告", title(reports));
    }

    @Test
    public void theVideoTabKeepsItsTitleAndBackLeavesAfterTheHistory() {
        AppHarness.login();
        WebVideoFragment videos = AppHarness.host(new WebVideoFragment());
        WebView web = browse(videos, videos.homeUrl);
        assertEquals("视频监测", title(videos));

        shadowOf(web).pushEntryToHistory(LINK);
        videos.onBackPress();
        assertEquals(2, shadowOf(web).getGoBackInvocations());
        videos.onBackPress();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        videos.onBackPress();
        assertTrue(videos.getActivity().isFinishing());
    }

    /**
     * Checks the tab loaded its page, follows a link from it and steps back with the header's back:
     * the back control shows only while the page has history.
     */
    private static WebView browse(BaseFragment tab, String url) {
        // Precondition: the tab is already hosted, so getView is not null.
        WebView web = tab.getView().findViewById(R.id.webView);
        ShadowWebView page = shadowOf(web);
        // The header's first child is the back control; its second child is the title, read by
        // title().
        View back = ((ViewGroup) tab.getView().findViewById(R.id.headView)).getChildAt(0);
        // The tab must have loaded its start URL while it was being hosted.
        assertEquals(url, page.getLastLoadedUrl());
        // History entries are pushed by hand so that each step has a known entry count.
        page.pushEntryToHistory(url);
        loaded(web, "首页");
        assertEquals(View.GONE, back.getVisibility());

        // Calling the client's override directly stands in for tapping a link; the next assertion
        // shows the tab loads the link itself.
        page.getWebViewClient().shouldOverrideUrlLoading(web, LINK);
        assertEquals(LINK, page.getLastLoadedUrl());
        page.pushEntryToHistory(LINK);
        loaded(web, "详情");
        assertEquals(View.VISIBLE, back.getVisibility());

        // One back click means one goBack; the shadow then reports the start URL as the current
        // page.
        back.performClick();
        assertEquals(1, page.getGoBackInvocations());
        assertEquals(url, web.getOriginalUrl());
        // After the start page loads again, with its history shortened, the back control must
        // hide.
        loaded(web, "首页");
        assertEquals(View.GONE, back.getVisibility());
        return web;
    }

    /** What the WebView reports when a page has loaded. */
    private static void loaded(WebView web, String title) {
        // Fires the finish callback with the current URL and then the title callback, which is how
        // a page load reaches the tab.
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getOriginalUrl());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, title);
    }

    private static String title(BaseFragment tab) {
        // Reads the header's second child as text.
        return ((TextView) ((ViewGroup) tab.getView().findViewById(R.id.headView)).getChildAt(1)).getText().toString();
    }
}
