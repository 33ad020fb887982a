/*
 * Checks the tour guide list screen: rows with a gender icon and a photo request, an empty search
 * that switches the ViewAnimator to its no data child, a retry from that frame, and region changes
 * that include a failed count. The animator's displayed child stands for the screen state, 0 for
 * the list and 1 for no data. Guide rows carry six text fields plus two images, more than the
 * other list screens check.
 */
package com.dravevel.android.emergency.more.guide;

import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.more.ListScreens;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static com.dravevel.android.emergency.AppHarness.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

public class GuideActivityTest extends ListScreens {

    @Test
    public void theGuidesShowGenderAndPhotoAndAnEmptySearchShowsTheNoDataFrameWithItsRetry() {
        GuideActivity guides = fromHome(GuideActivity.class, GUIDE);
        RecyclerView list = loaded(guides, R.id.guide_level_recycler, R.id.guide_recycler, 6,
                "*全部 6人, 特级 1人, 高级 1人, 中级 2人, 初级 2人", "胡刚 中级 13678574393 达州市中国旅行社 D-5117-841507 普通话/日语",
                R.id.item_guide_name, R.id.item_guide_level, R.id.item_guide_phone, R.id.item_guide_company, R.id.item_guide_id, R.id.item_guide_lang);
        // Rows 0 and 2 are a man and a woman in the data, so both gender icons are checked through
        // the resource each drawable was inflated from.
        assertEquals(R.mipmap.guide_man, icon(row(list, 0)));
        assertEquals(R.mipmap.guide_woman, icon(row(list, 2)));
        Object photo = row(list, 2).findViewById(R.id.item_guide_img).getTag(); // Glide's request
        // The request's model field is read by reflection; it is the URL Glide was asked to load
        // for this row.
        assertEquals("http://img.tourism-data.example/guide/g03.jpg", ReflectionHelpers.getField(photo, "model"));

        ViewAnimator animator = guides.findViewById(R.id.guide_animator);
        search(guides, "张三");
        idleUntil("no data", () -> animator.getDisplayedChild() == 1);
        // A retry shows up as a new dialog: the latest dialog must change and must then close once
        // the answer arrives.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(guides.findViewById(R.id.frame_no_data)); // retry
        Dialog retry = ShadowDialog.getLatestDialog();
        assertNotSame(before, retry);
        idleUntil("the retry's answer", () -> !retry.isShowing());
        guides.findViewById(R.id.search_iv).performClick();
        idleUntil("the guides again", () -> animator.getDisplayedChild() == 0);
        rows(list, 6);
    }

    @Test
    public void aRegionPickedAfterALevelListsTheWholeRegionAndOneWhoseCountFailsShowsNoData() {
        GuideActivity guides = fromHome(GuideActivity.class, GUIDE);
        RecyclerView levels = guides.findViewById(R.id.guide_level_recycler);
        RecyclerView list = guides.findViewById(R.id.guide_recycler);
        rows(list, 6);
        row(levels, 1).performClick();
        rows(list, 1);
        pickRegion(guides, R.id.popup_region_dist, 0);
        idleUntil("the region's levels", () -> levels(levels).startsWith("*全部 3人,"));
        rows(list, 3);
        // The key stays expired until the test ends, so the refresh below is only checked for
        // turning its spinner off, not for reloading.
        HttpApiService.REQUESTMAP.put("appKey", "expired");
        pickRegion(guides, R.id.popup_region_dist, 1);
        ViewAnimator animator = guides.findViewById(R.id.guide_animator);
        idleUntil("no data", () -> levels.getAdapter().getItemCount() == 0 && animator.getDisplayedChild() == 1);
        SwipeRefreshLayout swipe = guides.findViewById(R.id.guide_swipe_refresh);
        // The spinner is switched on by hand because onRefresh is called directly, without the
        // swipe that would start it; the wait then shows the screen turns it off even when the
        // count fails.
        swipe.setRefreshing(true);
        guides.onRefresh();
        idleUntil("the refresh to end", () -> !swipe.isRefreshing());
    }

    /**
     * Uses the Robolectric shadow of the gender ImageView's drawable to get the resource id it was
     * created from.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.item_guide_gender)).getDrawable()).getCreatedFromResId();
    }
}
