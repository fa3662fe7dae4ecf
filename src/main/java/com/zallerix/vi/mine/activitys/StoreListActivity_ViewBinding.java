/*
 * Binds the back button, title and gym list views of StoreListActivity by id and nulls them again
 * on unbind. The one-argument constructor searches the activity's decor view, so setContentView
 * must run first; each lookup throws if its id is missing or the view has another type. unbind
 * clears the target reference first, so calling it a second time throws IllegalStateException.
 */
package com.zallerix.vi.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class StoreListActivity_ViewBinding implements Unbinder {
    private StoreListActivity target;

    @UiThread
    public StoreListActivity_ViewBinding(StoreListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreListActivity_ViewBinding(StoreListActivity target, View source) {
        this.target = target;

        target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.showYhmd = Utils.findRequiredViewAsType(source, R.id.show_yhmd, "field 'showYhmd'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goback = null;
        target.title = null;
        target.showYhmd = null;
    }
}
