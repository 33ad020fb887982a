/*
 * Connects TeamActivity's annotated fields to views in its layout and routes clicks on the region
 * label, search icon and empty-state frame to onViewClicked. unbind reverses both, so the activity
 * holds no views afterwards. Binding happens once before the fields are used, and unbind can
 * succeed only once.
 */
package com.dravevel.android.emergency.more.team;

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

public class TeamActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private TeamActivity target;

  /**
   * Clickable views kept only so that unbind can remove their listeners.
   */
  private View searchTvRegionView;
  private View searchIvView;
  private View frameNoDataView;

  @UiThread
  public TeamActivity_ViewBinding(TeamActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamActivity_ViewBinding(final TeamActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type fails here, and the quoted text
    // names the field in that error.
    target.teamHead = Utils.findRequiredViewAsType(source, R.id.team_head, "field 'teamHead'", HeadView.class);
    view = Utils.findRequiredView(source, R.id.search_tv_region, "field 'searchTvRegion' and method 'onViewClicked'");
    target.searchTvRegion = Utils.castView(view, R.id.search_tv_region, "field 'searchTvRegion'", TextView.class);
    searchTvRegionView = view;
    // The listener is debounced, so a burst of taps in the same frame reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchEtInput = Utils.findRequiredViewAsType(source, R.id.search_et_input, "field 'searchEtInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    searchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.teamSum = Utils.findRequiredViewAsType(source, R.id.team_sum, "field 'teamSum'", TextView.class);
    target.teamUpdateTime = Utils.findRequiredViewAsType(source, R.id.team_update_time, "field 'teamUpdateTime'", TextView.class);
    target.teamRecycler = Utils.findRequiredViewAsType(source, R.id.team_recycler, "field 'teamRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.frame_no_data, "field 'frameNoData' and method 'onViewClicked'");
    target.frameNoData = Utils.castView(view, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
    frameNoDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.teamSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.team_swipe_refresh, "field 'teamSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity no longer references its views.
    target.teamHead = null;
    target.searchTvRegion = null;
    target.searchEtInput = null;
    target.searchIv = null;
    target.teamSum = null;
    target.teamUpdateTime = null;
    target.teamRecycler = null;
    target.frameNoData = null;
    target.teamSwipeRefresh = null;

    // Listeners are removed too, because each one captures the activity through target.
    searchTvRegionView.setOnClickListener(null);
    searchTvRegionView = null;
    searchIvView.setOnClickListener(null);
    searchIvView = null;
    frameNoDataView.setOnClickListener(null);
    frameNoDataView = null;
  }
}
