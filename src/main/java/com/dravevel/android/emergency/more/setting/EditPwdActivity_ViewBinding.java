/*
 * Connects EditPwdActivity to its layout. The constructor looks up each view by id under the given
 * root and stores it in the activity's fields. For the six clickable views it installs a
 * DebouncingOnClickListener that forwards the tapped view to onViewClicked, and it keeps that view
 * in a private field. unbind may run only once: it nulls the activity fields, detaches every
 * listener and drops the stored views so the activity can be released.
 */
package com.dravevel.android.emergency.more.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.android.emergency.R;

public class EditPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to refuse a second call.
   */
  private EditPwdActivity target;

  private View view7f090158;

  private View view7f090159;

  private View view7f09015a;

  private View view7f0900e8;

  private View view7f0900ee;

  private View view7f09009a;

  @UiThread
  public EditPwdActivity_ViewBinding(EditPwdActivity target) {
    // Without an explicit root, lookups search the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPwdActivity_ViewBinding(final EditPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and castView throws when the
    // view is not of the expected class. The description string names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.setting_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.setting_back, "field 'back'", ImageView.class);
    view7f090158 = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double tap
    // on submit does not start two edit() calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password fields and iv_pwd get no listener; only the activity reads and changes them.
    target.pwd1 = Utils.findRequiredViewAsType(source, R.id.pwd1, "field 'pwd1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.close1, "field 'close1' and method 'onViewClicked'");
    target.close1 = Utils.castView(view, R.id.close1, "field 'close1'", ImageView.class);
    view7f090159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwd2 = Utils.findRequiredViewAsType(source, R.id.pwd2, "field 'pwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.close2, "field 'close2' and method 'onViewClicked'");
    target.close2 = Utils.castView(view, R.id.close2, "field 'close2'", ImageView.class);
    view7f09015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwd3 = Utils.findRequiredViewAsType(source, R.id.pwd3, "field 'pwd3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.close3, "field 'close3' and method 'onViewClicked'");
    target.close3 = Utils.castView(view, R.id.close3, "field 'close3'", ImageView.class);
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pwd, "field 'llpwd' and method 'onViewClicked'");
    target.llpwd = Utils.castView(view, R.id.ll_pwd, "field 'llpwd'", LinearLayout.class);
    view7f0900ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivpwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'ivpwd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_btn_edit, "field 'editPwd' and method 'onViewClicked'");
    target.editPwd = Utils.castView(view, R.id.login_btn_edit, "field 'editPwd'", Button.class);
    view7f09009a = view;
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
    EditPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the check above fires on any later call.
    this.target = null;

    target.back = null;
    target.pwd1 = null;
    target.close1 = null;
    target.pwd2 = null;
    target.close2 = null;
    target.pwd3 = null;
    target.close3 = null;
    target.llpwd = null;
    target.ivpwd = null;
    target.editPwd = null;

    // Removing each listener drops the views' references to the activity held through the
    // anonymous listener classes.
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
    view7f090159.setOnClickListener(null);
    view7f090159 = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
    view7f0900ee.setOnClickListener(null);
    view7f0900ee = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
  }
}
