/*
 * Finds a WebResourFragment's header view and web view by id in the source view and assigns them
 * to its fields. Unbind nulls them and drops the fragment reference.
 */
package com.dravevel.android.emergency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tomasyb.baselib.widget.HeadView;

public class WebResourFragment_ViewBinding implements Unbinder {
  private WebResourFragment target;

  @UiThread
  public WebResourFragment_ViewBinding(WebResourFragment target, View source) {
    this.target = target;

    // Uses the same headView and webView ids as the WebHomeFragment binding, so each fragment's
    // layout must define both ids with these view types.
    target.headView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'headView'", HeadView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebResourFragment target = this.target;
    // Bindings are one-shot: once target is null, unbind can only throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.mWebView = null;
  }
}
