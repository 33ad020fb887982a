/*
 * Connects GuideActivity's annotated view fields to the views found by id under a root view, and
 * sends clicks on the region label, the search icon and the empty view to onViewClicked. The
 * one-argument constructor uses the window's decor view as that root. unbind nulls the fields and
 * removes the three click listeners, and it can run only once.
 */
package com.dravevel.android.emergency.more.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.widget.HeadView;

public class GuideActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private GuideActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296873;

  private View view2131296877;

  private View view2131296397;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is not found under source or the view has another
    // type; the quoted text names the field in that error.
    target.guideHead = Utils.findRequiredViewAsType(source, R.id.guide_head, "field 'guideHead'", HeadView.class);
    view = Utils.findRequiredView(source, R.id.search_tv_region, "field 'searchTvRegion' and method 'onViewClicked'");
    target.searchTvRegion = Utils.castView(view, R.id.search_tv_region, "field 'searchTvRegion'", TextView.class);
    view2131296877 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searchEtInput = Utils.findRequiredViewAsType(source, R.id.search_et_input, "field 'searchEtInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.guideLevelRecycler = Utils.findRequiredViewAsType(source, R.id.guide_level_recycler, "field 'guideLevelRecycler'", RecyclerView.class);
    target.guideRecycler = Utils.findRequiredViewAsType(source, R.id.guide_recycler, "field 'guideRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.frame_no_data, "field 'frameNoData' and method 'onViewClicked'");
    target.frameNoData = Utils.castView(view, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.guideSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.guide_swipe_refresh, "field 'guideSwipeRefresh'", SwipeRefreshLayout.class);
    target.guideAnimator = Utils.findRequiredViewAsType(source, R.id.guide_animator, "field 'guideAnimator'", ViewAnimator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideHead = null;
    target.searchTvRegion = null;
    target.searchEtInput = null;
    target.searchIv = null;
    target.guideLevelRecycler = null;
    target.guideRecycler = null;
    target.frameNoData = null;
    target.guideSwipeRefresh = null;
    target.guideAnimator = null;

    // Removing each listener means the views no longer hold the activity through the anonymous
    // listener once unbound.
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
