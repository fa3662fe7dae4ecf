package com.zallerix.vi.bean;

/** The tutors of a user (tutor/getTutors.do); the same shape as the students list, MyStudentBean. */
public class MyTeacherBean extends MyStudentBean {
}
