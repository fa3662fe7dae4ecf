package com.zallerix.vi.bean;

/** The plans a tutor assigned to the user (tutor/getMyTaskListByTutorId.do); the shape of
 * MyMissonBean. */
public class TeacherCenterListBean extends MyMissonBean {
}
