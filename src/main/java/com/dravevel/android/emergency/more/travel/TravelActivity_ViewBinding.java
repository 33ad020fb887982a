/*
 * Binds TravelActivity's view fields to views found by id, and routes clicks on the region label,
 * search icon and no-data frame to its onViewClicked. The clicks go through
 * DebouncingOnClickListener, so a click that arrives straight after another is dropped. The three
 * clickable views are kept in fields so unbind can remove their listeners along with the field
 * references. A second call to unbind throws.
 */
package com.dravevel.android.emergency.more.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.widget.HeadView;

public class TravelActivity_ViewBinding implements Unbinder {
  private TravelActivity target;

  private View view2131296397;

  private View view2131296877;

  private View view2131296873;

  @UiThread
  public TravelActivity_ViewBinding(TravelActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelActivity_ViewBinding(final TravelActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description when the id is missing or the
    // view has the wrong type.
    target.travelHead = Utils.findRequiredViewAsType(source, R.id.travel_head, "field 'travelHead'", HeadView.class);
    view = Utils.findRequiredView(source, R.id.search_tv_region, "field 'searchTvRegion' and method 'onViewClicked'");
    target.searchTvRegion = Utils.castView(view, R.id.search_tv_region, "field 'searchTvRegion'", TextView.class);
    // Kept so unbind can detach this listener.
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchEtInput = Utils.findRequiredViewAsType(source, R.id.search_et_input, "field 'searchEtInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.travelLevelRecycler = Utils.findRequiredViewAsType(source, R.id.travel_level_recycler, "field 'travelLevelRecycler'", RecyclerView.class);
    target.travelRecycler = Utils.findRequiredViewAsType(source, R.id.travel_recycler, "field 'travelRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.frame_no_data, "field 'frameNoData' and method 'onViewClicked'");
    target.frameNoData = Utils.castView(view, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.travelSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.travel_swipe_refresh, "field 'travelSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelActivity target = this.target;
    // target is cleared by the first unbind, which is what makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.travelHead = null;
    target.searchTvRegion = null;
    target.searchEtInput = null;
    target.searchIv = null;
    target.travelLevelRecycler = null;
    target.travelRecycler = null;
    target.frameNoData = null;
    target.travelSwipeRefresh = null;

    // Removing the listeners drops the click handlers' references to the activity.
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
  }
}
