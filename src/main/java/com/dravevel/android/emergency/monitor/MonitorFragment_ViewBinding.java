/*
 * Binds a MonitorFragment's view fields to the views in an inflated layout, then releases them.
 * The constructor looks up each id in the source view, casts the view to the widget type the field
 * expects and assigns it to the target. It also routes taps on the edit text view to
 * target.onViewClicked. unbind may run only once: it nulls every bound field and detaches that
 * click listener, so the fragment stops holding the view hierarchy.
 */
package com.dravevel.android.emergency.monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.android.emergency.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

public class MonitorFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, and that null is how a second unbind
   * call is detected.
   */
  private MonitorFragment target;

  /**
   * The view that carries the click listener, kept here so that unbind can detach the listener.
   */
  private View monitorTvEditView;

  @UiThread
  public MonitorFragment_ViewBinding(final MonitorFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception quoting the given description if the id is absent from
    // the layout or the view is not of the requested class, so layout and field types must stay in
    // step.
    target.monitorTvRegion = Utils.findRequiredViewAsType(source, R.id.monitor_tv_region, "field 'monitorTvRegion'", TextView.class);
    target.monitorTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.monitor_tv_update_time, "field 'monitorTvUpdateTime'", TextView.class);
    target.monitorDayChart = Utils.findRequiredViewAsType(source, R.id.monitor_day_chart, "field 'monitorDayChart'", BarChart.class);
    target.indexSevenLineChart = Utils.findRequiredViewAsType(source, R.id.index_seven_line_chart, "field 'indexSevenLineChart'", LineChart.class);
    target.monitorFollowLevel = Utils.findRequiredViewAsType(source, R.id.monitor_follow_level, "field 'monitorFollowLevel'", RecyclerView.class);
    target.monitorFollowScenic = Utils.findRequiredViewAsType(source, R.id.monitor_follow_scenic, "field 'monitorFollowScenic'", RecyclerView.class);
    target.monitorLlFollow = Utils.findRequiredViewAsType(source, R.id.monitor_ll_follow, "field 'monitorLlFollow'", LinearLayout.class);
    target.monitorIvNoFollow = Utils.findRequiredViewAsType(source, R.id.monitor_iv_no_follow, "field 'monitorIvNoFollow'", RecyclerView.class);
    // The view is looked up and cast in two separate steps because the raw View is needed again
    // below for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.monitor_tv_edit, "field 'monitorTvEdit' and method 'onViewClicked'");
    target.monitorTvEdit = Utils.castView(view, R.id.monitor_tv_edit, "field 'monitorTvEdit'", TextView.class);
    monitorTvEditView = view;
    // The debouncing listener collapses rapid repeated taps into one call to target.onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.monitorDayLl = Utils.findRequiredViewAsType(source, R.id.monitor_day_ll, "field 'monitorDayLl'", LinearLayout.class);
    target.frameNoData = Utils.findRequiredViewAsType(source, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.monitorDayAnimator = Utils.findRequiredViewAsType(source, R.id.monitor_day_animator, "field 'monitorDayAnimator'", ViewAnimator.class);
    target.monitorSevenAnimator = Utils.findRequiredViewAsType(source, R.id.monitor_seven_animator, "field 'monitorSevenAnimator'", ViewAnimator.class);
    target.monitorScenicAnimator = Utils.findRequiredViewAsType(source, R.id.monitor_scenic_animator, "field 'monitorScenicAnimator'", ViewAnimator.class);
    target.monitorAnimator = Utils.findRequiredViewAsType(source, R.id.monitor_animator, "field 'monitorAnimator'", ViewAnimator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorFragment target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monitorTvRegion = null;
    target.monitorTvUpdateTime = null;
    target.monitorDayChart = null;
    target.indexSevenLineChart = null;
    target.monitorTvEdit = null;
    target.monitorFollowLevel = null;
    target.monitorFollowScenic = null;
    target.monitorLlFollow = null;
    target.monitorIvNoFollow = null;
    target.monitorDayLl = null;
    target.frameNoData = null;
    target.ll = null;
    target.appBarLayout = null;
    target.monitorDayAnimator = null;
    target.monitorSevenAnimator = null;
    target.monitorScenicAnimator = null;
    target.monitorAnimator = null;

    // The anonymous listener captures target, so it must be detached or the view would keep the
    // fragment reachable.
    monitorTvEditView.setOnClickListener(null);
    monitorTvEditView = null;
  }
}
