/*
 * Binds PlayCardActivity's views. It looks up the toolbar, the three edit fields and the two
 * buttons under a root view, which is the decor view by default, and stores them in the activity's
 * fields. back_up and delete_br both call onViewClicked(View) through debouncing listeners,
 * passing the clicked view so the activity can switch on its id. unbind nulls every field and
 * removes both listeners.
 */
package com.example.overtimetucking.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.overtimetucking.R;

public class PlayCardActivity_ViewBinding implements Unbinder {
  private PlayCardActivity target;

  private View backUpView;

  private View deleteBrView;

  @UiThread
  public PlayCardActivity_ViewBinding(PlayCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayCardActivity_ViewBinding(final PlayCardActivity target, View source) {
    this.target = target;

    View view;
    // This lookup throws if back_up is absent from the layout.
    view = Utils.findRequiredView(source, R.id.back_up, "field 'backUp' and method 'onViewClicked'");
    target.backUp = Utils.castView(view, R.id.back_up, "field 'backUp'", ImageView.class);
    backUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can tell back_up from delete_br by id.
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_br, "field 'deleteBr' and method 'onViewClicked'");
    target.deleteBr = Utils.castView(view, R.id.delete_br, "field 'deleteBr'", TextView.class);
    deleteBrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'titleEdit'", EditText.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    target.placeEdite = Utils.findRequiredViewAsType(source, R.id.place_edite, "field 'placeEdite'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayCardActivity target = this.target;
    // A second unbind throws because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backUp = null;
    target.toolbarTitle = null;
    target.deleteBr = null;
    target.titleEdit = null;
    target.contentEdit = null;
    target.placeEdite = null;

    // Both listeners are removed so the views no longer hold the activity once the bindings are
    // cleared.
    backUpView.setOnClickListener(null);
    backUpView = null;
    deleteBrView.setOnClickListener(null);
    deleteBrView = null;
  }
}
