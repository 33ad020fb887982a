/*
 * Binds ScenicActivity's view fields to views found by id in a root view and routes clicks on the
 * region label and search icon to onViewClicked. unbind clears the fields and listeners so the
 * views no longer reference the activity.
 */
package com.dravevel.android.emergency.more.scenic;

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

public class ScenicActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ScenicActivity target;

  /**
   * Kept so unbind can remove the click listeners from these two views.
   */
  private View searchTvRegionView;
  private View searchIvView;

  @UiThread
  public ScenicActivity_ViewBinding(ScenicActivity target) {
    // The single-argument form uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScenicActivity_ViewBinding(final ScenicActivity target, View source) {
    this.target = target;

    View view;
    target.scenicHead = Utils.findRequiredViewAsType(source, R.id.scenic_head, "field 'scenicHead'", HeadView.class);
    // findRequiredView fails if the id is absent, with a message naming both the field and the
    // method the view serves; castView then checks the view type.
    view = Utils.findRequiredView(source, R.id.search_tv_region, "field 'searchTvRegion' and method 'onViewClicked'");
    target.searchTvRegion = Utils.castView(view, R.id.search_tv_region, "field 'searchTvRegion'", TextView.class);
    searchTvRegionView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one is handled, so rapid
    // taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searchEtInput = Utils.findRequiredViewAsType(source, R.id.search_et_input, "field 'searchEtInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    searchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.scenicRecyclerViewLevel = Utils.findRequiredViewAsType(source, R.id.scenic_recyclerView_level, "field 'scenicRecyclerViewLevel'", RecyclerView.class);
    target.scenicRecyclerView = Utils.findRequiredViewAsType(source, R.id.scenic_recyclerView, "field 'scenicRecyclerView'", RecyclerView.class);
    target.videoTvChooseAll = Utils.findRequiredViewAsType(source, R.id.video_tv_choose_all, "field 'videoTvChooseAll'", TextView.class);
    target.frameNoData = Utils.findRequiredViewAsType(source, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
    target.scenicSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.scenic_swipe_refresh, "field 'scenicSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicActivity target = this.target;
    // A second unbind call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scenicHead = null;
    target.searchTvRegion = null;
    target.searchEtInput = null;
    target.searchIv = null;
    target.scenicRecyclerViewLevel = null;
    target.scenicRecyclerView = null;
    target.videoTvChooseAll = null;
    target.frameNoData = null;
    target.scenicSwipeRefresh = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    searchTvRegionView.setOnClickListener(null);
    searchTvRegionView = null;
    searchIvView.setOnClickListener(null);
    searchIvView = null;
  }
}
