/*
 * Binds the activity's header, both RecyclerViews and the MapView by ID, and sends clicks on the
 * locate button to onViewClicked; unbind undoes both.
 */
package com.dravevel.android.emergency.more.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.widget.HeadView;

public class ElectronicMapActivity_ViewBinding implements Unbinder {
  private ElectronicMapActivity target;

  /**
   * Kept so unbind can remove the click listener from the locate button.
   */
  private View view2131296627;

  @UiThread
  public ElectronicMapActivity_ViewBinding(ElectronicMapActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronicMapActivity_ViewBinding(final ElectronicMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view has another type, so a layout
    // change fails here instead of leaving a null field.
    target.scenicHead = Utils.findRequiredViewAsType(source, R.id.scenic_head, "field 'scenicHead'", HeadView.class);
    target.typeRecycler = Utils.findRequiredViewAsType(source, R.id.type_recycler, "field 'typeRecycler'", RecyclerView.class);
    target.scenicRecycler = Utils.findRequiredViewAsType(source, R.id.scenic_recycler, "field 'scenicRecycler'", RecyclerView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_map_position, "method 'onViewClicked'");
    view2131296627 = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, so a burst of taps
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicMapActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scenicHead = null;
    target.typeRecycler = null;
    target.scenicRecycler = null;
    target.mapView = null;

    view2131296627.setOnClickListener(null);
    view2131296627 = null;
  }
}
