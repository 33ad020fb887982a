/*
 * Binds WSTeamActivity's fields to its layout: text labels, two recyclers, two bar charts, a
 * segment tab layout, several linear layouts, a view animator and a scroll view. Five views
 * (binding_phone_back, outbound_table, inbound_table, start_time and end_time) also send their
 * clicks to the single onViewClicked handler, which must tell them apart by id. unbind clears
 * every field and those five listeners, and it can run only once.
 */
package com.dravevel.android.emergency.more.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.android.emergency.R;
import com.flyco.tablayout.SegmentTabLayout;
import com.github.mikephil.charting.charts.BarChart;

public class WSTeamActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a repeated unbind is detected.
   */
  private WSTeamActivity target;

  /**
   * Click-source views remembered only so that unbind can detach their listeners.
   */
  private View bindingPhoneBackView;
  private View outboundTableView;
  private View inboundTableView;
  private View startTimeView;
  private View endTimeView;

  @UiThread
  public WSTeamActivity_ViewBinding(WSTeamActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WSTeamActivity_ViewBinding(final WSTeamActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields are found and cast in one step. A missing id or a different view class fails
    // immediately, and the quoted text names the field in the message.
    target.monitorTvRegion = Utils.findRequiredViewAsType(source, R.id.monitor_tv_region, "field 'monitorTvRegion'", TextView.class);
    target.monitorTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.monitor_tv_update_time, "field 'monitorTvUpdateTime'", TextView.class);
    target.todayTeamRecycler = Utils.findRequiredViewAsType(source, R.id.today_team_recycler, "field 'todayTeamRecycler'", RecyclerView.class);
    target.todayTeamPublic = Utils.findRequiredViewAsType(source, R.id.today_team_public, "field 'todayTeamPublic'", BarChart.class);
    target.monthTeamPublic = Utils.findRequiredViewAsType(source, R.id.month_team_public, "field 'monthTeamPublic'", BarChart.class);
    target.monthTeamInfo = Utils.findRequiredViewAsType(source, R.id.month_team_info, "field 'monthTeamInfo'", SegmentTabLayout.class);
    target.todayTeamLl = Utils.findRequiredViewAsType(source, R.id.today_team_ll, "field 'todayTeamLl'", LinearLayout.class);
    target.todayPublishLl = Utils.findRequiredViewAsType(source, R.id.today_publish_ll, "field 'todayPublishLl'", LinearLayout.class);
    target.monthPublishLl = Utils.findRequiredViewAsType(source, R.id.month_publish_ll, "field 'monthPublishLl'", LinearLayout.class);
    // Click targets are found first and then cast, so the same view is both stored on the activity
    // and kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.binding_phone_back, "field 'bindingPhoneBack' and method 'onViewClicked'");
    target.bindingPhoneBack = Utils.castView(view, R.id.binding_phone_back, "field 'bindingPhoneBack'", ImageView.class);
    bindingPhoneBackView = view;
    // Every click listener forwards to the same method, and the debouncing wrapper drops repeat
    // taps that arrive in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.outbound_table, "field 'outboundTable' and method 'onViewClicked'");
    target.outboundTable = Utils.castView(view, R.id.outbound_table, "field 'outboundTable'", TextView.class);
    outboundTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inbound_table, "field 'inboundTable' and method 'onViewClicked'");
    target.inboundTable = Utils.castView(view, R.id.inbound_table, "field 'inboundTable'", TextView.class);
    inboundTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // teamRecycler uses the same id as TeamActivity's list, but each binding searches only its own
    // activity's view tree.
    target.teamRecycler = Utils.findRequiredViewAsType(source, R.id.team_recycler, "field 'teamRecycler'", RecyclerView.class);
    target.includeNoDataName = Utils.findRequiredViewAsType(source, R.id.include_no_data_name, "field 'includeNoDataName'", TextView.class);
    target.llWebActivityAnim = Utils.findRequiredViewAsType(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'", LinearLayout.class);
    // The type check accepts any ViewAnimator, so a layout that uses a subclass still binds.
    target.teamAnimator = Utils.findRequiredViewAsType(source, R.id.team_animator, "field 'teamAnimator'", ViewAnimator.class);
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onViewClicked'");
    target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields have no click handler and are bound by lookup only.
    target.peopleNum = Utils.findRequiredViewAsType(source, R.id.people_num, "field 'peopleNum'", TextView.class);
    target.tourNum = Utils.findRequiredViewAsType(source, R.id.tour_num, "field 'tourNum'", TextView.class);
    target.peopleTitle = Utils.findRequiredViewAsType(source, R.id.people_title, "field 'peopleTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WSTeamActivity target = this.target;
    // Throws on a second call rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added there must be added here
    // as well.
    target.monitorTvRegion = null;
    target.monitorTvUpdateTime = null;
    target.todayTeamRecycler = null;
    target.todayTeamPublic = null;
    target.monthTeamPublic = null;
    target.monthTeamInfo = null;
    target.todayTeamLl = null;
    target.todayPublishLl = null;
    target.monthPublishLl = null;
    target.bindingPhoneBack = null;
    target.outboundTable = null;
    target.inboundTable = null;
    target.teamRecycler = null;
    target.includeNoDataName = null;
    target.llWebActivityAnim = null;
    target.teamAnimator = null;
    target.startTime = null;
    target.endTime = null;
    target.peopleNum = null;
    target.tourNum = null;
    target.peopleTitle = null;
    target.scrollView = null;

    // Each listener is detached before the view reference is dropped, because the listener
    // captures the activity.
    bindingPhoneBackView.setOnClickListener(null);
    bindingPhoneBackView = null;
    outboundTableView.setOnClickListener(null);
    outboundTableView = null;
    inboundTableView.setOnClickListener(null);
    inboundTableView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
  }
}
