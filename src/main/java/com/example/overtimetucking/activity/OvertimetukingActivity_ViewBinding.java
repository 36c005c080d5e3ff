/*
 * Binds OvertimetukingActivity's views. It looks up et_content and back_up under a root view,
 * which is the window's decor view by default, and stores them in the activity's fields. It sends
 * back_up clicks to onViewClicked through a debouncing listener. unbind clears those fields and
 * the listener.
 */
package com.example.overtimetucking.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.overtimetucking.R;

public class OvertimetukingActivity_ViewBinding implements Unbinder {
  private OvertimetukingActivity target;

  private View backUpView;

  @UiThread
  public OvertimetukingActivity_ViewBinding(OvertimetukingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OvertimetukingActivity_ViewBinding(final OvertimetukingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong view
    // type.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_up, "field 'backUp' and method 'onViewClicked'");
    target.backUp = Utils.castView(view, R.id.back_up, "field 'backUp'", ImageView.class);
    backUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OvertimetukingActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.backUp = null;

    // The listener is removed so the view no longer refers to the activity.
    backUpView.setOnClickListener(null);
    backUpView = null;
  }
}
