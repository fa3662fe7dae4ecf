/*
 * Shows a month as a fixed grid of 42 day cells under a weekday header. showCalendar fills the
 * cells and the parallel dates array with "yyyy-MM-dd" strings, starting from the Sunday on or
 * before the 1st, and resets every mark. addMarks redraws the month kept in year and month, then
 * marks the cells whose date string appears in its inputs. Cell clicks look up dates by row and
 * column. A fling that is more horizontal than vertical moves the month by one through turn, which
 * redraws the grid and tells the date listener. Until showCalendar first runs, dates hold null and
 * year and month are zero.
 */
package com.zallerix.vi.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallerix.vi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A month of days in six rows of seven (Sunday first), each a DateLinearLayout. A day with training
 * shows the body parts trained; plan, diary and body-record days show their icons; today is framed.
 * A tap on a day reports it as "yyyy-MM-dd"; a horizontal swipe turns to the next or previous month.
 */
public class SignCalendar extends LinearLayout {

    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateFormat);
    }

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Cells and dates share indexes: dates[r][c] is the day shown in cells[r][c].
     */
    private final DateLinearLayout[][] cells = new DateLinearLayout[6][7];
    private final String[][] dates = new String[6][7];
    private final GestureDetector gestures;
    private int year;
    private int month;
    private OnCalendarClickListener clickListener;
    private OnCalendarDateChangedListener dateChangedListener;

    public SignCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout head = new LinearLayout(context);
        for (String w : WEEK) {
            head.addView(cell(w), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(head);
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                // Copies of the loop indexes, captured by the click listener.
                final int fr = r, fc = c;
                cells[r][c] = new DateLinearLayout(context);
                cells[r][c].setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            // The date is read at click time, so it reflects the month shown then.
                            clickListener.onCalendarClick(fr, fc, dates[fr][fc]);
                        }
                    }
                });
                row.addView(cells[r][c], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row);
        }
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling with more vertical than horizontal travel, or one without a start event,
                // is left alone.
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                // A leftward swipe shows the next month and a rightward one the previous.
                turn(e2.getX() < e1.getX() ? 1 : -1);
                return true;
            }
        });
    }

    private TextView cell(String text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setTextSize(11);
        tv.setText(text);
        return tv;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector sees events on their way to the day cells, so a swipe that starts on a cell
        // can still turn the month; once it reports a fling, the gesture is taken from the cell.
        return gestures.onTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Also feeds the detector touches that no cell consumed.
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void turn(int months) {
        Calendar cal = Calendar.getInstance();
        // month - 1 is Calendar's zero-based month. The lenient Calendar rolls over, so month 12
        // plus 1 sets month index 12, which reads back as January of the next year.
        cal.set(year, month - 1 + months, 1);
        // Adding 1 converts the zero-based month back to 1 to 12.
        showCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
        if (dateChangedListener != null) {
            dateChangedListener.onCalendarDateChanged(year, month);
        }
    }

    /** Shows the given month (1 to 12) without marks. */
    public void showCalendar(int year, int month) {
        this.year = year;
        this.month = month;
        String today = format.format(new Date());
        Calendar cal = Calendar.getInstance();
        cal.set(year, month - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so when the 1st is a Wednesday (4) this steps back 3 days
        // to the Sunday that opens row 0.
        cal.add(Calendar.DAY_OF_MONTH, 1 - cal.get(Calendar.DAY_OF_WEEK));
        for (int r = 0; r < 6; r++) {
            for (int c = 0; c < 7; c++) {
                dates[r][c] = format.format(cal.getTime());
                DateLinearLayout cell = cells[r][c];
                cell.getTv_date().setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
                // Days from the previous or next month fill the ends of the grid and are greyed.
                boolean inMonth = cal.get(Calendar.MONTH) == month - 1;
                cell.getTv_date().setTextColor(getResources().getColor(inMonth ? R.color.appBlack : R.color.appa9));
                cell.getTv_msg().setText("");
                cell.setBackgroundResource(R.color.white);
                // Comparing formatted strings matches today by day and ignores the time of day.
                cell.setTodayBackgroundDrawable(dates[r][c].equals(today) ? R.drawable.today_mark : R.color.appt);
                cell.showOrGoneImg(false);
                cell.showOrGonePlan(false);
                cell.showOrGoneDiary(false);
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    /**
     * Marks the shown month: trained days (key "yyyy-MM-dd") with the body parts trained, and the
     * days of body records, plans and diaries, given as times in milliseconds.
     */
    public void addMarks(Map<String, Set<String>> marks, ArrayList<Long> recordDays, ArrayList<Long> planDays, ArrayList<Long> diaryDays) {
        // Starts from a clean grid of the month last shown, so marks from an earlier call are
        // cleared.
        showCalendar(year, month);
        Set<String> records = days(recordDays);
        Set<String> plans = days(planDays);
        Set<String> diaries = days(diaryDays);
        for (int r = 0; r < 6; r++) {
            for (int c = 0; c < 7; c++) {
                String d = dates[r][c];
                // Keys must use the same "yyyy-MM-dd" form as dates to match; each body part gets
                // its own line.
                if (marks.containsKey(d)) {
                    cells[r][c].setBackgroundResource(R.color.appf2);
                    cells[r][c].getTv_msg().setText(TextUtils.join("\n", marks.get(d)));
                }
                cells[r][c].showOrGoneImg(records.contains(d));
                cells[r][c].showOrGonePlan(plans.contains(d));
                cells[r][c].showOrGoneDiary(diaries.contains(d));
            }
        }
    }

    /**
     * Collapses each time to its local calendar day, so several times on one day make one entry;
     * the list is iterated, so it may not be null.
     */
    private Set<String> days(List<Long> times) {
        Set<String> set = new HashSet<>();
        for (Long t : times) {
            set.add(format.format(new Date(t)));
        }
        return set;
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        clickListener = listener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        dateChangedListener = listener;
    }
}
