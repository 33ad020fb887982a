/*
 * Binds the two views of a TabMainActivity layout into the activity's fields and clears them
 * again. The constructor looks both views up by id in a source view, and unbind nulls both fields
 * and drops the held activity.
 */
package com.dravevel.android.emergency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tomasyb.baselib.widget.bottombar.BottomBar;

public class TabMainActivity_ViewBinding implements Unbinder {
  private TabMainActivity target;

  @UiThread
  public TabMainActivity_ViewBinding(TabMainActivity target) {
    // With no explicit source, lookups start from the window's decor view, so the layout must
    // already be in the window. A missing id makes findRequiredViewAsType throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabMainActivity_ViewBinding(TabMainActivity target, View source) {
    this.target = target;

    target.tabMainBar = Utils.findRequiredViewAsType(source, R.id.tab_main_bar, "field 'tabMainBar'", BottomBar.class);
    target.tabMainFragment = Utils.findRequiredViewAsType(source, R.id.tab_main_fragment, "field 'tabMainFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMainActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabMainBar = null;
    target.tabMainFragment = null;
  }
}
