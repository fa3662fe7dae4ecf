package com.zallerix.vi.views.calendar.week;

/**
 * 周视图点击事件
 */

public interface OnWeekClickListener {
    /**
     * 在周视图中，点击日期回调
     * @param year  点击的年
     * @param month 点击的月
     * @param day   点击的天
     */
    void onClickDate(int year, int month, int day);
}
