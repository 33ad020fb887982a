/*
 * Binds views from an inflated fragment layout into fields of VideoFragment through ButterKnife,
 * and wires clicks on the region text view to the fragment's onViewClicked. The constructor looks
 * up each view by id under source and casts it; unbind later nulls every bound field and removes
 * the click listener. The binder keeps the target and the region view as state so that unbind can
 * reach them. Construct it once the layout exists, and call unbind exactly once when the view is
 * torn down.
 */
package com.dravevel.android.emergency.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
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

public class VideoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which marks the bindings as cleared.
   */
  private VideoFragment target;

  /**
   * Kept only so unbind can detach the click listener, because the matching field on target is
   * nulled separately.
   */
  private View videoTvRegionView;

  /**
   * Each ButterKnife lookup throws if the id is absent under source or the view has another type,
   * quoting the description string in the message. Lookups run in order, so a failure leaves
   * earlier fields set and later ones unset.
   */
  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    target.indexTvVideoName = Utils.findRequiredViewAsType(source, R.id.index_tv_video_name, "field 'indexTvVideoName'", TextView.class);
    target.indexIvVideoFinished = Utils.findRequiredViewAsType(source, R.id.index_iv_video_finished, "field 'indexIvVideoFinished'", ImageView.class);
    target.indexTvVideoFinishedNum = Utils.findRequiredViewAsType(source, R.id.index_tv_video_finished_num, "field 'indexTvVideoFinishedNum'", TextView.class);
    target.indexRlVideoFinished = Utils.findRequiredViewAsType(source, R.id.index_rl_video_finished, "field 'indexRlVideoFinished'", RelativeLayout.class);
    target.indexIvVideoUnfinished = Utils.findRequiredViewAsType(source, R.id.index_iv_video_unfinished, "field 'indexIvVideoUnfinished'", ImageView.class);
    target.indexTvVideoUnfinishedNum = Utils.findRequiredViewAsType(source, R.id.index_tv_video_unfinished_num, "field 'indexTvVideoUnfinishedNum'", TextView.class);
    target.indexRlVideoUnfinished = Utils.findRequiredViewAsType(source, R.id.index_rl_video_unfinished, "field 'indexRlVideoUnfinished'", RelativeLayout.class);
    target.videoListLevel = Utils.findRequiredViewAsType(source, R.id.video_list_level, "field 'videoListLevel'", RecyclerView.class);
    target.videoTvEdit = Utils.findRequiredViewAsType(source, R.id.video_tv_edit, "field 'videoTvEdit'", TextView.class);
    target.videoFollowLevel = Utils.findRequiredViewAsType(source, R.id.video_follow_level, "field 'videoFollowLevel'", RecyclerView.class);
    target.videoFollowScenic = Utils.findRequiredViewAsType(source, R.id.video_follow_scenic, "field 'videoFollowScenic'", RecyclerView.class);
    target.videoLlFollow = Utils.findRequiredViewAsType(source, R.id.video_ll_follow, "field 'videoLlFollow'", LinearLayout.class);
    View view;
    target.videoIvNoFollow = Utils.findRequiredViewAsType(source, R.id.video_iv_no_follow, "field 'videoIvNoFollow'", RecyclerView.class);
    // Found and cast in two steps because this one view needs both a field assignment and a
    // listener, and its description names both for error reporting.
    view = Utils.findRequiredView(source, R.id.video_tv_region, "field 'videoTvRegion' and method 'onViewClicked'");
    target.videoTvRegion = Utils.castView(view, R.id.video_tv_region, "field 'videoTvRegion'", TextView.class);
    videoTvRegionView = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // processed, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The anonymous listener captures target, so the view holds a reference to the fragment
        // until unbind clears it.
        target.onViewClicked();
      }
    });
    target.videoTvChooseAll = Utils.findRequiredViewAsType(source, R.id.video_tv_choose_all, "field 'videoTvChooseAll'", TextView.class);
    target.frameNoData = Utils.findRequiredViewAsType(source, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
    target.indexVideoInfo = Utils.findRequiredViewAsType(source, R.id.index_video_info, "field 'indexVideoInfo'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.videoAnimator = Utils.findRequiredViewAsType(source, R.id.video_animator, "field 'videoAnimator'", ViewAnimator.class);
    target.videoScenicAnimator = Utils.findRequiredViewAsType(source, R.id.video_scenic_animator, "field 'videoScenicAnimator'", ViewAnimator.class);
    target.videoTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.video_tv_update_time, "field 'videoTvUpdateTime'", TextView.class);
    target.includeNoDataName = Utils.findRequiredViewAsType(source, R.id.include_no_data_name, "field 'includeNoDataName'", TextView.class);
    target.llWebActivityAnim = Utils.findRequiredViewAsType(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below can still reach the
    // fragment.
    VideoFragment target = this.target;
    // A second unbind, or one after a failed clear, ends here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexTvVideoName = null;
    target.indexIvVideoFinished = null;
    target.indexTvVideoFinishedNum = null;
    target.indexRlVideoFinished = null;
    target.indexIvVideoUnfinished = null;
    target.indexTvVideoUnfinishedNum = null;
    target.indexRlVideoUnfinished = null;
    target.videoListLevel = null;
    target.videoTvEdit = null;
    target.videoFollowLevel = null;
    target.videoFollowScenic = null;
    target.videoLlFollow = null;
    target.videoIvNoFollow = null;
    target.videoTvChooseAll = null;
    target.frameNoData = null;
    target.indexVideoInfo = null;
    target.appBarLayout = null;
    target.ll = null;
    target.videoAnimator = null;
    target.videoScenicAnimator = null;
    target.videoTvRegion = null;
    target.videoTvUpdateTime = null;
    target.includeNoDataName = null;
    target.llWebActivityAnim = null;

    // Removing the listener drops the captured fragment reference, so the detached view no longer
    // keeps the fragment reachable.
    videoTvRegionView.setOnClickListener(null);
    videoTvRegionView = null;
  }
}
