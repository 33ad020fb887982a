/*
 * Connects IndexFragment to its inflated layout. The constructor looks up each view by id in
 * source, casts it to the field's declared type and assigns it to the fragment, and for six views
 * also attaches a click listener that forwards to onViewClicked. Those six views are kept in this
 * object so unbind can detach their listeners later. unbind nulls every fragment view field and
 * every stored listener view, and a second call throws.
 */
package com.dravevel.android.emergency.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.android.emergency.R;
import com.github.mikephil.charting.charts.LineChart;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that as its already-cleared flag.
   */
  private IndexFragment target;

  /**
   * These six references are kept only so unbind can remove the listeners. The fragment itself has
   * no field for index_video_info or index_real_ll.
   */
  private View indexTvRegionView;
  private View tvSevenMoreView;
  private View indexTourLlView;
  private View indexTourPeopleLlView;
  private View indexVideoInfoView;
  private View indexRealLlView;

  /**
   * A required view missing from source makes the lookup throw instead of leaving a null field.
   * The description strings name the field and method for that error.
   */
  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View and then cast for the field, so the same instance gets both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.index_tv_region, "field 'indexTvRegion' and method 'onViewClicked'");
    target.indexTvRegion = Utils.castView(view, R.id.index_tv_region, "field 'indexTvRegion'", TextView.class);
    indexTvRegionView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a quick
    // double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.indexTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.index_tv_update_time, "field 'indexTvUpdateTime'", TextView.class);
    target.indexTvTotalPeople = Utils.findRequiredViewAsType(source, R.id.index_tv_total_people, "field 'indexTvTotalPeople'", TextView.class);
    target.indexSevenLineChart = Utils.findRequiredViewAsType(source, R.id.index_seven_line_chart, "field 'indexSevenLineChart'", LineChart.class);
    target.indexTvVideoName = Utils.findRequiredViewAsType(source, R.id.index_tv_video_name, "field 'indexTvVideoName'", TextView.class);
    target.indexIvVideoFinished = Utils.findRequiredViewAsType(source, R.id.index_iv_video_finished, "field 'indexIvVideoFinished'", ImageView.class);
    target.indexTvVideoFinishedNum = Utils.findRequiredViewAsType(source, R.id.index_tv_video_finished_num, "field 'indexTvVideoFinishedNum'", TextView.class);
    target.indexRlVideoFinished = Utils.findRequiredViewAsType(source, R.id.index_rl_video_finished, "field 'indexRlVideoFinished'", RelativeLayout.class);
    target.indexIvVideoUnfinished = Utils.findRequiredViewAsType(source, R.id.index_iv_video_unfinished, "field 'indexIvVideoUnfinished'", ImageView.class);
    target.indexTvVideoUnfinishedNum = Utils.findRequiredViewAsType(source, R.id.index_tv_video_unfinished_num, "field 'indexTvVideoUnfinishedNum'", TextView.class);
    target.indexRlVideoUnfinished = Utils.findRequiredViewAsType(source, R.id.index_rl_video_unfinished, "field 'indexRlVideoUnfinished'", RelativeLayout.class);
    target.indexTvRealPeople = Utils.findRequiredViewAsType(source, R.id.index_tv_real_people, "field 'indexTvRealPeople'", TextView.class);
    target.indexTvTourNum = Utils.findRequiredViewAsType(source, R.id.index_tv_tour_num, "field 'indexTvTourNum'", TextView.class);
    target.indexTvTourPeople = Utils.findRequiredViewAsType(source, R.id.index_tv_tour_people, "field 'indexTvTourPeople'", TextView.class);
    target.itemIndexResourceList = Utils.findRequiredViewAsType(source, R.id.item_index_resource_list, "field 'itemIndexResourceList'", RecyclerView.class);
    target.indexSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.index_swipe_refresh, "field 'indexSwipeRefresh'", SwipeRefreshLayout.class);
    target.frameNoData = Utils.findRequiredViewAsType(source, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
    target.indexResourceAnimator = Utils.findRequiredViewAsType(source, R.id.index_resource_animator, "field 'indexResourceAnimator'", ViewAnimator.class);
    target.indexResourceNoData = Utils.findRequiredViewAsType(source, R.id.index_resource_no_data, "field 'indexResourceNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_seven_more, "field 'tvSevenMore' and method 'onViewClicked'");
    target.tvSevenMore = Utils.castView(view, R.id.tv_seven_more, "field 'tvSevenMore'", TextView.class);
    tvSevenMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDayTitle = Utils.findRequiredViewAsType(source, R.id.tv_day_title, "field 'tvDayTitle'", TextView.class);
    target.tvRealPeople = Utils.findRequiredViewAsType(source, R.id.tv_real_people, "field 'tvRealPeople'", TextView.class);
    // line1 and line2 are declared as View, so no cast is needed.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.index_tour_ll, "field 'indexTourLl' and method 'onViewClicked'");
    target.indexTourLl = Utils.castView(view, R.id.index_tour_ll, "field 'indexTourLl'", LinearLayout.class);
    indexTourLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_tour_people_ll, "field 'indexTourPeopleLl' and method 'onViewClicked'");
    target.indexTourPeopleLl = Utils.castView(view, R.id.index_tour_people_ll, "field 'indexTourPeopleLl'", LinearLayout.class);
    indexTourPeopleLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views have no field; only their listener is set.
    view = Utils.findRequiredView(source, R.id.index_video_info, "method 'onViewClicked'");
    indexVideoInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_real_ll, "method 'onViewClicked'");
    indexRealLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and clearing the field before anything else makes a later call see null
    // and throw.
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment holds no views. Any later access to these fields, such as from a
    // response that arrives after unbind, hits null.
    target.indexTvRegion = null;
    target.indexTvUpdateTime = null;
    target.indexTvTotalPeople = null;
    target.indexSevenLineChart = null;
    target.indexTvVideoName = null;
    target.indexIvVideoFinished = null;
    target.indexTvVideoFinishedNum = null;
    target.indexRlVideoFinished = null;
    target.indexIvVideoUnfinished = null;
    target.indexTvVideoUnfinishedNum = null;
    target.indexRlVideoUnfinished = null;
    target.indexTvRealPeople = null;
    target.indexTvTourNum = null;
    target.indexTvTourPeople = null;
    target.itemIndexResourceList = null;
    target.indexSwipeRefresh = null;
    target.frameNoData = null;
    target.indexResourceAnimator = null;
    target.indexResourceNoData = null;
    target.tvSevenMore = null;
    target.tvDayTitle = null;
    target.tvRealPeople = null;
    target.line1 = null;
    target.line2 = null;
    target.indexTourLl = null;
    target.indexTourPeopleLl = null;

    // Removing the listeners drops their captured target, so the views no longer reference the
    // fragment.
    indexTvRegionView.setOnClickListener(null);
    indexTvRegionView = null;
    tvSevenMoreView.setOnClickListener(null);
    tvSevenMoreView = null;
    indexTourLlView.setOnClickListener(null);
    indexTourLlView = null;
    indexTourPeopleLlView.setOnClickListener(null);
    indexTourPeopleLlView = null;
    indexVideoInfoView.setOnClickListener(null);
    indexVideoInfoView = null;
    indexRealLlView.setOnClickListener(null);
    indexRealLlView = null;
  }
}
