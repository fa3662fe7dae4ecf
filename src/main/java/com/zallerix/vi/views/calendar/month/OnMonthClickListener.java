package com.zallerix.vi.views.calendar.month;

/**
 * 月视图点击事件
 */

public interface OnMonthClickListener {
    /**
     * 在月视图中，跳转到上个月数据
     *
     * @param year  上个月的年
     * @param month 上个月的月
     * @param day   1
     */
    void onClickLastMonth(int year, int month, int day);

    /**
     * 在月视图中，跳转到下个月数据
     *
     * @param year  下个月的年
     * @param month 下个月的月
     * @param day   1
     */
    void onClickNextMonth(int year, int month, int day);

    /**
     * 在月视图中，点击日期回调
     *
     * @param year  点击的年
     * @param month 点击的月
     * @param day   点击的天
     */
    void onClickThisMonth(int year, int month, int day);
}
