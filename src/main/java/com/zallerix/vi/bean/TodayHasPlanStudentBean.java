package com.zallerix.vi.bean;

/** The students who have a plan on a day (tutor/getApprenticesTask.do); the same shape as
 * MyStudentBean. */
public class TodayHasPlanStudentBean extends MyStudentBean {
}
