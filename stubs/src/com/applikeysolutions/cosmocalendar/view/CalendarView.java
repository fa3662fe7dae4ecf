// Stand-in for cosmocalendar's CalendarView (com.applikeysolutions.cosmocalendar): the days from
// today for eight weeks, seven to a row; a tap selects or unselects a day (selection type 1,
// multiple), and getSelectedDates answers the selected days in date order.
package com.applikeysolutions.cosmocalendar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Lays out just fifty-six days from today, seven to a row, with no month pages or scrolling as the
 * library has.
 */
public class CalendarView extends LinearLayout implements View.OnClickListener {
    private final List<Calendar> selected = new ArrayList<>();
    private int selectedColor = Color.GREEN;
    private int weekendColor = Color.BLACK;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        build();
    }

    private void build() {
        removeAllViews();
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        SimpleDateFormat format = new SimpleDateFormat("M-d");
        LinearLayout row = null;
        for (int i = 0; i < 56; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            TextView tv = new TextView(getContext());
            tv.setText(format.format(day.getTime()));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 16, 0, 16);
            tv.setTag(day.clone());
            int dow = day.get(Calendar.DAY_OF_WEEK);
            if (dow == Calendar.SATURDAY || dow == Calendar.SUNDAY) {
                tv.setTextColor(weekendColor);
            }
            tv.setOnClickListener(this);
            row.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    public void onClick(View v) {
        Calendar day = (Calendar) v.getTag();
        if (selected.contains(day)) {
            selected.remove(day);
            v.setBackgroundColor(Color.TRANSPARENT);
        } else {
            selected.add(day);
            v.setBackgroundColor(selectedColor);
        }
    }

    public List<Calendar> getSelectedDates() {
        List<Calendar> dates = new ArrayList<>(selected);
        java.util.Collections.sort(dates);
        return dates;
    }

    /**
     * Ignored here, while the library switches its scrolling between horizontal and vertical.
     */
    public void setCalendarOrientation(int orientation) {
    }

    /** Only multiple selection (type 1) is kept. */
    public void setSelectionType(int selectionType) {
    }

    public void setSelectedDayBackgroundColor(int color) {
        selectedColor = color;
    }

    public void setWeekendDayTextColor(int color) {
        weekendColor = color;
        build();
    }
}
