package com.zallerix.vi.views.calendar;

/**
 * Receives calendar page turns and day taps as year, month and day.
 */
public interface OnCalendarClickListener {
    /**
     * 上一页或下一页
     *
     * @param year
     * @param month
     * @param day
     */
    void onPageChange(int year, int month, int day);

    /**
     * 点击某天
     *
     * @param year
     * @param month
     * @param day
     */
    void onClickDate(int year, int month, int day);
}
