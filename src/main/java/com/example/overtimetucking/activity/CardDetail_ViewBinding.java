/*
 * Links a CardDetail to its layout. The constructor finds four text views and the back and delete
 * views under the source view, stores them on the target, and routes both clicks to onViewClicked.
 * unbind reverses this by clearing the fields and listeners, and it may run only once.
 */
package com.example.overtimetucking.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.overtimetucking.R;

public class CardDetail_ViewBinding implements Unbinder {
    private CardDetail target;

    private View backView;

    private View deleteView;

    @UiThread
    public CardDetail_ViewBinding(CardDetail target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardDetail_ViewBinding(final CardDetail target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if an id is missing or the view has another type.
        target.mtitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mtitle'", TextView.class);
        target.mcontent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mcontent'", TextView.class);
        target.mplace = Utils.findRequiredViewAsType(source, R.id.place, "field 'mplace'", TextView.class);
        target.mtime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mtime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener drops extra clicks that arrive before it re-enables itself, so
        // a quick double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CardDetail target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtitle = null;
        target.mcontent = null;
        target.mplace = null;
        target.mtime = null;

        backView.setOnClickListener(null);
        backView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
