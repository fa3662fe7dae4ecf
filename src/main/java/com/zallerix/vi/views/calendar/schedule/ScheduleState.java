package com.zallerix.vi.views.calendar.schedule;

/**
 * 日程面板的状态，关闭还是打开
 */

public enum ScheduleState {
    /**
     * Exactly two states, so the schedule panel is either open or closed.
     */
    OPEN, //打开
    CLOSE // 关闭
}
