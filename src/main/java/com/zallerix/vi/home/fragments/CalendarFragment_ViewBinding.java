/*
 * Wires the home calendar fragment's view fields to views under a given root view, and clears them
 * again later. The constructor fills all nineteen fields in one pass over the source view, each
 * lookup using a fixed id and a fixed class. unbind nulls the same nineteen fields and drops its
 * reference to the fragment, so a second unbind throws. The constructor must run before the
 * fragment reads any of these fields, and unbind is meant to run once per binding.
 */
package com.zallerix.vi.home.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;
import com.zallerix.vi.views.CumstomListView;
import com.zallerix.vi.views.HorizontalListView;
import com.zallerix.vi.views.SignCalendar;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Looks up each bound view of the home calendar by id. A missing id or wrong view type throws,
 * naming the field.
 */
public class CalendarFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private CalendarFragment target;

  @UiThread
  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    // Stored before any lookup so that unbind can reach the same fragment later.
    this.target = target;

    // Lookups run in order and the field name is passed only for the error text. If one lookup
    // throws, every field after it in this list stays unset.
    target.customCalendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'customCalendar'", SignCalendar.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvWethDes = Utils.findRequiredViewAsType(source, R.id.tv_weth_des, "field 'tvWethDes'", TextView.class);
    target.navDay = Utils.findRequiredViewAsType(source, R.id.layout_nav_day, "field 'navDay'", RelativeLayout.class);
    target.tvNavDay = Utils.findRequiredViewAsType(source, R.id.tv_nav_day, "field 'tvNavDay'", TextView.class);
    target.hsl = Utils.findRequiredViewAsType(source, R.id.hscrollview, "field 'hsl'", HorizontalScrollView.class);
    target.smallTarget = Utils.findRequiredViewAsType(source, R.id.target_list, "field 'smallTarget'", CumstomListView.class);
    target.iDiary = Utils.findRequiredViewAsType(source, R.id.icon_diary, "field 'iDiary'", ImageView.class);
    target.targetimg = Utils.findRequiredViewAsType(source, R.id.icon_target, "field 'targetimg'", ImageView.class);
    target.iSize = Utils.findRequiredViewAsType(source, R.id.icon_size, "field 'iSize'", ImageView.class);
    target.getTeacher = Utils.findRequiredViewAsType(source, R.id.get_teacher, "field 'getTeacher'", TextView.class);
    target.beTeacher = Utils.findRequiredViewAsType(source, R.id.be_teacher, "field 'beTeacher'", TextView.class);
    target.myStudentListLayout = Utils.findRequiredViewAsType(source, R.id.my_student_list_layout, "field 'myStudentListLayout'", LinearLayout.class);
    target.myPlanListLayout = Utils.findRequiredViewAsType(source, R.id.my_plan_list_layout, "field 'myPlanListLayout'", LinearLayout.class);
    target.noPlan = Utils.findRequiredViewAsType(source, R.id.no_plan, "field 'noPlan'", TextView.class);
    target.noPlanWithStudent = Utils.findRequiredViewAsType(source, R.id.no_plan_with_student, "field 'noPlanWithStudent'", TextView.class);
    target.studnetList = Utils.findRequiredViewAsType(source, R.id.studnet_list, "field 'studnetList'", TagFlowLayout.class);
    target.planList = Utils.findRequiredViewAsType(source, R.id.plan_list, "field 'planList'", HorizontalListView.class);
    target.changeGx = Utils.findRequiredViewAsType(source, R.id.change_gx, "field 'changeGx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the null check and the clearing below use the same reference.
    CalendarFragment target = this.target;
    // A second call finds null here and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so afterward the binding keeps no reference to the fragment.
    this.target = null;

    // Nulling each field lets the old views be collected while the fragment object lives on. This
    // list matches the constructor's assignments one for one, so a field added there must also be
    // added here.
    target.customCalendar = null;
    target.tvDate = null;
    target.tvWethDes = null;
    target.navDay = null;
    target.tvNavDay = null;
    target.hsl = null;
    target.smallTarget = null;
    target.iDiary = null;
    target.targetimg = null;
    target.iSize = null;
    target.getTeacher = null;
    target.beTeacher = null;
    target.myStudentListLayout = null;
    target.myPlanListLayout = null;
    target.noPlan = null;
    target.noPlanWithStudent = null;
    target.studnetList = null;
    target.planList = null;
    target.changeGx = null;
  }
}
