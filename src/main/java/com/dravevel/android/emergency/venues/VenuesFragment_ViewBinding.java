package com.dravevel.android.emergency.venues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.widget.HeadView;

public class VenuesFragment_ViewBinding implements Unbinder {
  private VenuesFragment target;

  private View venuesNoDataView;

  @UiThread
  public VenuesFragment_ViewBinding(final VenuesFragment target, View source) {
    this.target = target;

    View view;
    target.venuesHead = Utils.findRequiredViewAsType(source, R.id.venues_head, "field 'venuesHead'", HeadView.class);
    target.venuesTvRegion = Utils.findRequiredViewAsType(source, R.id.venues_tv_region, "field 'venuesTvRegion'", TextView.class);
    target.venuesRecycler = Utils.findRequiredViewAsType(source, R.id.venues_recycler, "field 'venuesRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.venues_no_data, "field 'venuesNoData' and method 'onViewClicked'");
    target.venuesNoData = Utils.castView(view, R.id.venues_no_data, "field 'venuesNoData'", TextView.class);
    venuesNoDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.venuesSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.venues_swipe_refresh, "field 'venuesSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VenuesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.venuesHead = null;
    target.venuesTvRegion = null;
    target.venuesRecycler = null;
    target.venuesNoData = null;
    target.venuesSwipeRefresh = null;

    venuesNoDataView.setOnClickListener(null);
    venuesNoDataView = null;
  }
}
