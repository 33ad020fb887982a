/*
 * Binds AboutActivity's three view fields and releases them. The one-argument constructor uses the
 * window's decor view as the lookup source. Each id is resolved with findRequiredViewAsType, which
 * throws when the view is missing or of the wrong type. unbind nulls the fields and drops the
 * target.
 */
package com.dravevel.android.emergency.more.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.widget.HeadView;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.aboutHead = Utils.findRequiredViewAsType(source, R.id.about_head, "field 'aboutHead'", HeadView.class);
    target.aboutName = Utils.findRequiredViewAsType(source, R.id.about_name, "field 'aboutName'", TextView.class);
    target.aboutVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'aboutVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields keeps the binding from holding the activity after unbind.
    this.target = null;

    target.aboutHead = null;
    target.aboutName = null;
    target.aboutVersion = null;
  }
}
