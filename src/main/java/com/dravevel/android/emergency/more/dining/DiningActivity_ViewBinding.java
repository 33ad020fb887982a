/*
 * Binds DiningActivity's view fields to views in the given layout root and sends clicks on the
 * region label, search icon and empty-state frame to onViewClicked, which switches on the view id;
 * unbind reverses all of this.
 */
package com.dravevel.android.emergency.more.dining;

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

public class DiningActivity_ViewBinding implements Unbinder {
  private DiningActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View searchTvRegionView;
  private View searchIvView;
  private View frameNoDataView;

  @UiThread
  public DiningActivity_ViewBinding(DiningActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiningActivity_ViewBinding(final DiningActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail with an error naming the field if the id is absent or the
    // view has another type.
    target.hotelHead = Utils.findRequiredViewAsType(source, R.id.hotel_head, "field 'hotelHead'", HeadView.class);
    view = Utils.findRequiredView(source, R.id.search_tv_region, "field 'searchTvRegion' and method 'onViewClicked'");
    target.searchTvRegion = Utils.castView(view, R.id.search_tv_region, "field 'searchTvRegion'", TextView.class);
    searchTvRegionView = view;
    // DebouncingOnClickListener ignores further clicks until the pending one has been handled, so
    // one tap cannot start the same request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchEtInput = Utils.findRequiredViewAsType(source, R.id.search_et_input, "field 'searchEtInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    searchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hotelLevelRecycler = Utils.findRequiredViewAsType(source, R.id.hotel_level_recycler, "field 'hotelLevelRecycler'", RecyclerView.class);
    target.hotelRecycler = Utils.findRequiredViewAsType(source, R.id.hotel_recycler, "field 'hotelRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.frame_no_data, "field 'frameNoData' and method 'onViewClicked'");
    target.frameNoData = Utils.castView(view, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
    frameNoDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hotelSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.hotel_swipe_refresh, "field 'hotelSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiningActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotelHead = null;
    target.searchTvRegion = null;
    target.searchEtInput = null;
    target.searchIv = null;
    target.hotelLevelRecycler = null;
    target.hotelRecycler = null;
    target.frameNoData = null;
    target.hotelSwipeRefresh = null;

    // Removing the listeners stops these views from calling back into the unbound activity.
    searchTvRegionView.setOnClickListener(null);
    searchTvRegionView = null;
    searchIvView.setOnClickListener(null);
    searchIvView = null;
    frameNoDataView.setOnClickListener(null);
    frameNoDataView = null;
  }
}
