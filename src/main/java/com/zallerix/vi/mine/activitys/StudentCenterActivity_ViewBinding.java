/*
 * Binds the title bar, profile header and task list views of StudentCenterActivity by id and nulls
 * them again on unbind. The one-argument constructor searches the activity window's decor view, so
 * the layout must already be set; the two-argument form accepts any root view. Each lookup throws
 * if the id is absent or the view is not of the requested type, so activity_student_center must
 * contain all twelve ids with matching classes. unbind clears the target reference before the
 * fields, which makes a second call throw IllegalStateException rather than clear twice.
 */
package com.zallerix.vi.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;
import com.zallerix.vi.views.CircleImageView;
import com.zallerix.vi.views.XxsTextView;

public class StudentCenterActivity_ViewBinding implements Unbinder {
    private StudentCenterActivity target;

    @UiThread
    public StudentCenterActivity_ViewBinding(StudentCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentCenterActivity_ViewBinding(StudentCenterActivity target, View source) {
        this.target = target;
        // Fields are assigned in declaration order; a failing lookup stops here and leaves the
        // later fields unset.
        target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", RelativeLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        // The header views must be CircleImageView and XxsTextView, matching the activity's field
        // types, or the type check throws.
        target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
        target.userHigh = Utils.findRequiredViewAsType(source, R.id.user_high, "field 'userHigh'", XxsTextView.class);
        target.userWeight = Utils.findRequiredViewAsType(source, R.id.user_weight, "field 'userWeight'", XxsTextView.class);
        target.userTzl = Utils.findRequiredViewAsType(source, R.id.user_tzl, "field 'userTzl'", XxsTextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", XxsTextView.class);
        target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", XxsTextView.class);
        target.tvAddNikeName = Utils.findRequiredViewAsType(source, R.id.tv_add_nike_name, "field 'tvAddNikeName'", TextView.class);
        // The task list must be a RecyclerView from the support library, the same class the
        // activity's adapter code expects.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goback = null;
        target.title = null;
        target.more = null;
        target.titleLayout = null;
        target.userHead = null;
        target.userHigh = null;
        target.userWeight = null;
        target.userTzl = null;
        target.userName = null;
        target.userId = null;
        target.tvAddNikeName = null;
        target.list = null;
    }
}
