/*
 * Shows a user's body measurements as a scrolling list of line charts, one chart per measurement,
 * for a week, month or year period. It also offers a popup calendar that marks recorded days and
 * opens an entry screen for a past day. onCreateView binds the views, requests the recorded days
 * into eventLists and checks the week button, whose listener calls setDataWeek; onResume repeats
 * both requests with the last period chosen. setDataWeek parses the reply, reverses each
 * measurement series so the oldest point comes first, and builds one LineChartItem per measurement
 * through generateDataLine. generateDataLine also refills the shared xvalues labels that the
 * adapter's CustomXValueFormatter reads.
 */
package com.zallerix.vi.body;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.gson.Gson;
import com.zallerix.vi.R;
import com.zallerix.vi.bean.BodyDesBean;
import com.zallerix.vi.bean.RecordDaysBean;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;
import com.zallerix.vi.views.line.LineChartItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Call;

/**
 * The date text and the arrow icon both use this fragment as their click listener, and each
 * toggles the calendar popup.
 */
public class BodyDataFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.rb_week)
    RadioButton rbWeek;
    @BindView(R.id.rb_moth)
    RadioButton rbMoth;
    @BindView(R.id.rb_year)
    RadioButton rbYear;
    @BindView(R.id.rg_date)
    RadioGroup rgDate;
    @BindView(R.id.show_list1)
    ListView showList1;
    @BindView(R.id.seleted_time)
    TextView seletedTime;
    @BindView(R.id.pop_hint)
    ImageView popHint;
    /**
     * Null until the first click; a new PopupWindow replaces it each time the popup is opened
     * while not showing.
     */
    private PopupWindow popupWindow;
    /**
     * Holds the popup's inflated layout; onCreateView uses a local of the same name for the
     * fragment layout, so it does not touch this field.
     */
    private View view;
    Unbinder unbinder;
    boolean shuldshow = true;
    /**
     * X-axis labels shared by reference: generateDataLine clears and refills this list, while the
     * adapter and every CustomXValueFormatter store the same list object. A later refill therefore
     * changes the labels of charts already built when they redraw.
     */
    ArrayList<String> xvalues = new ArrayList<>();

    public static BodyDataFragment newInstance(String param1) {
        BodyDataFragment fragment = new BodyDataFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * animate().rotation takes an absolute angle, so each use adds 180 to turn the arrow another
     * half turn: first 180, then 360, then 540.
     */
    private int rotationAngle = 180;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_body_data, container, false);
        // The unbinder is released in onDestroyView; bound fields are only usable between these
        // two calls.
        unbinder = ButterKnife.bind(this, view);

        seletedTime.setOnClickListener(this);
        // The date text starts at the current day, in the format from getNormalYMDTime.
        seletedTime.setText(getNormalYMDTime(new Date().getTime()));
        popHint.setOnClickListener(this);
        getDayEvent();
        // Each button requests data for its period code "w", "m" or "y" and stores that code in
        // chosetype so onResume can repeat the same request.
        rgDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_week:
                        setDataWeek("w");
                        chosetype = "w";
                        break;
                    case R.id.rb_moth:
                        setDataWeek("m");
                        chosetype = "m";
                        break;
                    case R.id.rb_year:
                        setDataWeek("y");
                        chosetype = "y";
                        break;
                    default:
                        break;
                }
            }
        });

        // Checking the week button fires the listener above when the check state changes, which
        // loads the week data; it comes after the listener is set so that callback is received.
        rbWeek.setChecked(true);

        return view;
    }

    /**
     * Rows shown by the adapter; cleared and refilled on each usable reply, and the adapter keeps
     * this same list.
     */
    ArrayList<LineChartItem> list = new ArrayList<>();

    /**
     * Recorded days as the server returns them, in seconds; showPop multiplies each by 1000 to get
     * milliseconds for the calendar marks.
     */
    ArrayList<Long> eventLists = new ArrayList<>();

    /**
     * Posts the token to GET_ALL_DAYS and copies the returned numbers into eventLists; onError
     * does nothing, so a failed request leaves the previous marks.
     */
    private void getDayEvent() {
        OkHttpUtils.post()
                .url(AppConstants.GET_ALL_DAYS)
                .addParams("token", ACache.getToken(getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                RecordDaysBean recordDaysBean = gson.fromJson(response, RecordDaysBean.class);
                // An error reply has no data list; the previous marks stay.
                if (recordDaysBean == null || recordDaysBean.getData() == null) {
                    return;
                }
                // Cleared only after a usable reply, so repeated calls from onCreateView and
                // onResume replace the days instead of appending duplicates.
                eventLists.clear();
                for (int i = 0; i < recordDaysBean.getData().size(); i++) {
                    eventLists.add(recordDaysBean.getData().get(i));
                }
            }
        });
    }

    /**
     * Empty until a period button fires; onResume passes it unchanged as the period parameter.
     */
    String chosetype = "";

    /**
     * Posts the token, the current time in whole seconds and the period code; integer division
     * drops the milliseconds, so 5999 ms is sent as "5".
     */
    private void setDataWeek(String type) {
        Date dateee = new Date();
        long createDateLong = dateee.getTime();
        OkHttpUtils.post()
                .url(AppConstants.GET_BODY_DES)
                .addParams("token", ACache.getToken(getContext()))
                .addParams("createDateLong", (createDateLong / 1000L) + "")
                .addParams("period", type)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // Responses that arrive after the view is gone, that fail ErrorCodeUtil.checkCode,
                // or that hold no data, leave the list and the adapter as they were.
                if (showList1 != null && ErrorCodeUtil.checkCode(response)) {
                    Gson gson = new Gson();
                    BodyDesBean bdb = gson.fromJson(response, BodyDesBean.class);
                    if (bdb != null && bdb.getData() != null && !bdb.getData().isEmpty()) {
                        list.clear();
                        // One array per measurement, each as long as the reply's list, so all
                        // twelve charts share one point count and one set of x labels.
                        float weight[] = new float[bdb.getData().size()];
                        float fat[] = new float[bdb.getData().size()];
                        float neck[] = new float[bdb.getData().size()];
                        float leftUpperarm[] = new float[bdb.getData().size()];
                        float rightUpperarm[] = new float[bdb.getData().size()];
                        float chest[] = new float[bdb.getData().size()];
                        float waist[] = new float[bdb.getData().size()];
                        float hip[] = new float[bdb.getData().size()];
                        float leftThigh[] = new float[bdb.getData().size()];
                        float rightThigh[] = new float[bdb.getData().size()];
                        float calf[] = new float[bdb.getData().size()];
                        float rightCalf[] = new float[bdb.getData().size()];

                        // Copies in reverse order: with 7 records, reply index 6 goes to array
                        // index 0 and reply index 0 to index 6. The record at get(0), which also
                        // supplies each current-value text, is thus plotted at the right end.
                        for (int i = 0; i < bdb.getData().size(); i++) {
                            weight[i] = bdb.getData().get(bdb.getData().size() - i - 1).getWeight();
                            fat[i] = bdb.getData().get(bdb.getData().size() - i - 1).getFat();
                            neck[i] = bdb.getData().get(bdb.getData().size() - i - 1).getNeck();
                            leftUpperarm[i] = bdb.getData().get(bdb.getData().size() - i - 1).getLeftUpperarm();
                            rightUpperarm[i] = bdb.getData().get(bdb.getData().size() - i - 1).getRightUpperarm();
                            chest[i] = bdb.getData().get(bdb.getData().size() - i - 1).getChest();
                            waist[i] = bdb.getData().get(bdb.getData().size() - i - 1).getWaist();
                            hip[i] = bdb.getData().get(bdb.getData().size() - i - 1).getHip();
                            leftThigh[i] = bdb.getData().get(bdb.getData().size() - i - 1).getLeftThigh();
                            rightThigh[i] = bdb.getData().get(bdb.getData().size() - i - 1).getRightThigh();
                            calf[i] = bdb.getData().get(bdb.getData().size() - i - 1).getCalf();
                            rightCalf[i] = bdb.getData().get(bdb.getData().size() - i - 1).getRightCalf();
                        }
                        // Each item gets the point count, a title, a current-value text built from
                        // get(0) with its unit, the title color and chart data from
                        // generateDataLine in the same color. All arrays have the same length, so
                        // every generateDataLine call refills xvalues with the same labels.
                        list.add(new LineChartItem(weight.length, "体重", "当前体重: " + bdb.getData().get(0).getWeight() + "kg", getResources().getColor(R.color.weight), generateDataLine(R.color.weight, weight), getContext()));
                        list.add(new LineChartItem(fat.length, "体脂率", "当前体脂率: " + bdb.getData().get(0).getFat() + "%", getResources().getColor(R.color.fat), generateDataLine(R.color.fat, fat), getContext()));
                        list.add(new LineChartItem(neck.length, "颈围", "当前颈围: " + bdb.getData().get(0).getNeck() + "cm", getResources().getColor(R.color.neck), generateDataLine(R.color.neck, neck), getContext()));
                        list.add(new LineChartItem(leftUpperarm.length, "臂围(左)", "当前左臂围: " + bdb.getData().get(0).getLeftUpperarm() + "cm", getResources().getColor(R.color.Upperarm), generateDataLine(R.color.Upperarm, leftUpperarm), getContext()));
                        list.add(new LineChartItem(rightUpperarm.length, "臂围(右)", "当前右臂围: " + bdb.getData().get(0).getRightUpperarm() + "cm", getResources().getColor(R.color.Upperarm), generateDataLine(R.color.Upperarm, rightUpperarm), getContext()));
                        list.add(new LineChartItem(chest.length, "胸围", "当前胸围: " + bdb.getData().get(0).getChest() + "cm", getResources().getColor(R.color.chest), generateDataLine(R.color.chest, chest), getContext()));
                        list.add(new LineChartItem(waist.length, "腰围", "当前腰围: " + bdb.getData().get(0).getWaist() + "cm", getResources().getColor(R.color.waist), generateDataLine(R.color.waist, waist), getContext()));
                        list.add(new LineChartItem(hip.length, "臀围", "当前臀围: " + bdb.getData().get(0).getHip() + "cm", getResources().getColor(R.color.hip), generateDataLine(R.color.hip, hip), getContext()));
                        list.add(new LineChartItem(leftThigh.length, "大腿围(左)", "当前左大腿围: " + bdb.getData().get(0).getLeftThigh() + "cm", getResources().getColor(R.color.Thigh), generateDataLine(R.color.Thigh, leftThigh), getContext()));
                        list.add(new LineChartItem(rightThigh.length, "大腿围(右)", "当前右大腿围: " + bdb.getData().get(0).getRightThigh() + "cm", getResources().getColor(R.color.Thigh), generateDataLine(R.color.Thigh, rightThigh), getContext()));
                        list.add(new LineChartItem(calf.length, "小腿围(左)", "当前左小腿围: " + bdb.getData().get(0).getCalf() + "cm", getResources().getColor(R.color.calf), generateDataLine(R.color.calf, calf), getContext()));
                        list.add(new LineChartItem(rightCalf.length, "小腿围(右)", "当前右小腿围: " + bdb.getData().get(0).getRightCalf() + "cm", getResources().getColor(R.color.calf), generateDataLine(R.color.calf, rightCalf), getContext()));

                        // A new adapter is created on each usable reply, given the shared list and
                        // xvalues.
                        chartAdapter = new mChartDataAdapter(getContext(), list, xvalues);
                        showList1.setAdapter(chartAdapter);
                    }
                }
            }
        });
    }


    /**
     * Re-fetches both the recorded days and the chart data for the last chosen period, so changes
     * made while the fragment was paused are reloaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDayEvent();
        setDataWeek(chosetype);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Turns a chart x position into a label from the list, choosing the style by list size: 12
     * labels are treated as months, 7 as week days, and any other count as month days.
     */
    public class CustomXValueFormatter implements IAxisValueFormatter {

        private List<String> labels;
        /**
         * Month index parsed from a year label; as a field it keeps its last value between calls.
         */
        private int i = 0;

        public CustomXValueFormatter(List<String> labels) {
            this.labels = labels;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            String numberAsString = "";
            // Math.round picks the nearest label, so 2.6 gives index 3; positions at or past the
            // end use the last label.
            int ceil = Math.round(value);
            if (labels.size() == 12) {
                if (ceil < labels.size()) {
                    numberAsString = labels.get(ceil);
                } else {
                    numberAsString = labels.get(labels.size() - 1);
                }
                // Year labels are Calendar.MONTH numbers written as text; this switch parses "0"
                // to "11" into i, and any other text gives -1.
                switch (numberAsString) {
                    case ("0"):
                        i = 0;
                        break;
                    case ("1"):
                        i = 1;
                        break;
                    case ("2"):
                        i = 2;
                        break;
                    case ("3"):
                        i = 3;
                        break;
                    case ("4"):
                        i = 4;
                        break;
                    case ("5"):
                        i = 5;
                        break;
                    case ("6"):
                        i = 6;
                        break;
                    case ("7"):
                        i = 7;
                        break;
                    case ("8"):
                        i = 8;
                        break;
                    case ("9"):
                        i = 9;
                        break;
                    case ("10"):
                        i = 10;
                        break;
                    case ("11"):
                        i = 11;
                        break;
                    default:
                        i = -1;
                        break;

                }
                // i becomes the Chinese numeral for the same number, with 0 becoming twelve; i of
                // -1 matches no case and keeps the raw label. Because generateDataLine stores
                // months shifted forward by one, the rightmost label is the current month's
                // number: in the sixth month, next month's index is 6 and the label reads six.
                switch (i) {
                    case (0):
                        numberAsString = "十二";
                        break;
                    case (1):
                        numberAsString = "一";
                        break;
                    case (2):
                        numberAsString = "二";
                        break;
                    case (3):
                        numberAsString = "三";
                        break;
                    case (4):
                        numberAsString = "四";
                        break;
                    case (5):
                        numberAsString = "五";
                        break;
                    case (6):
                        numberAsString = "六";
                        break;
                    case (7):
                        numberAsString = "七";
                        break;
                    case (8):
                        numberAsString = "八";
                        break;
                    case (9):
                        numberAsString = "九";
                        break;
                    case (10):
                        numberAsString = "十";
                        break;
                    case (11):
                        numberAsString = "十一";
                        break;
                }

            } else if (labels.size() == 7)//周
            {
                // Week labels are day-of-month numbers shown as they are.
                if (ceil < labels.size()) {
                    numberAsString = labels.get(ceil);
                } else {
                    numberAsString = labels.get(labels.size() - 1);
                }

            } else {
                {//月
                    if (ceil < labels.size()) {
                        numberAsString = labels.get(ceil);
                    } else {
                        numberAsString = labels.get(labels.size() - 1);
                    }
                    // In the month-days style, a label of "0" is shown as "12"; every other day
                    // number passes through unchanged.
                    if (numberAsString.equals(0) || numberAsString == "0" || numberAsString.equals("0")) {
                        numberAsString = "12";
                    }
                }
            }
            return numberAsString;
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind clears the bound view fields, which is what the showList1 null test
        // in setDataWeek's callback checks when a reply arrives after the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // Both ids share one branch: toggle the popup, then turn the arrow half a turn.
        switch (view.getId()) {
            case R.id.pop_hint:
            case R.id.seleted_time:
                showPop();
                popHint.animate().rotation(rotationAngle);
                rotationAngle += 180;
                break;
        }
    }

    /**
     * If the popup is showing, it is dismissed; otherwise a new full-screen popup with a calendar
     * is built from scratch, so its marks come from eventLists as it stands at that moment.
     */
    private void showPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.pop_cal_layout, null);
            CompactCalendarView ccview = view.findViewById(R.id.compactcalendar_view);
            ccview.setFirstDayOfWeek(Calendar.SUNDAY);
            ccview.setLocale(TimeZone.getDefault(), Locale.CHINESE);
            ccview.setUseThreeLetterAbbreviation(true);
            ccview.setCurrentDate(new Date());
            for (int i = 0; i < eventLists.size(); i++) {
                // Marks each recorded day in the app green color, scaling the seconds in
                // eventLists to milliseconds.
                ccview.addEvent(new Event(getResources().getColor(R.color.appGreen), eventLists.get(i) * 1000L, true));
            }
            ccview.setListener(new CompactCalendarView.CompactCalendarViewListener() {
                @Override
                public void onDayClick(Date dateClicked) {
                    // Only a day earlier than the current instant updates the date text and opens
                    // WriteBodyDimActivity with the clicked time in milliseconds under
                    // "chosetime"; later days do nothing.
                    if (dateClicked.getTime() < new Date().getTime()) {
                        seletedTime.setText(getNormalYMDTime(dateClicked.getTime()));
                        startActivity(new Intent(getContext(), WriteBodyDimActivity.class)
                                .putExtra("chosetime", dateClicked.getTime())
                        );
                    }
                }

                @Override
                public void onMonthScroll(Date firstDayOfNewMonth) {
                    // Scrolling to another month shows that month's first day in the date text but
                    // loads no data.
                    seletedTime.setText(getNormalYMDTime(firstDayOfNewMonth.getTime()));
                }
            });
            // view_t is an area of the popup layout that closes the popup when tapped.
            View v = view.findViewById(R.id.view_t);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            popupWindow
                    = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setAnimationStyle(R.style.popwin_anim_grid);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Anchored below the date text.
            popupWindow.showAsDropDown(seletedTime);
        }
        // Set in both branches; each dismissal, including one from view_t, turns the arrow another
        // half turn, so opening and closing each add 180 degrees.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popHint.animate().rotation(rotationAngle);
                rotationAngle += 180;
            }
        });
    }

    /**
     * Formats milliseconds as a four-digit year, two-digit month and two-digit day separated by
     * dots, using the default time zone and locale. A new formatter is made per call, so no
     * SimpleDateFormat instance is shared.
     */
    public static String getNormalYMDTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        String temp = sdf.format(new Date(time));
        return temp;
    }


    // 图表
    private class mChartDataAdapter extends BaseAdapter {

        /**
         * Context for inflating rows and reading colors, the LineChartItem rows, and the x labels
         * passed to each chart's formatter.
         */
        private Context mc;
        private List<LineChartItem> objects;
        private List<String> xvalues;

        /**
         * Cached in the row's tag so a recycled row skips the findViewById lookups.
         */
        private class ViewHolder {
            LineChart chart;
            TextView name;
            TextView data;
        }

        public mChartDataAdapter(Context paramc, List<LineChartItem> object, List<String> paramxvalues) {
            mc = paramc;
            objects = object;
            xvalues = paramxvalues;
        }

        @Override
        public int getCount() {
            return objects.size();
        }

        @Override
        public Object getItem(int position) {
            return objects.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates or reuses a row, fills its title, title color and current-value text from the
         * item at this position, and then configures the chart through setChart.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mc).inflate(R.layout.list_item_linechart, null);
                holder.chart = (LineChart) convertView.findViewById(R.id.chart);
                holder.name = (TextView) convertView.findViewById(R.id.body_dim_name);
                holder.data = (TextView) convertView.findViewById(R.id.tody_data);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // When a recycled chart already holds data, that data is notified before setChart
            // replaces it with this row's data.
            if (holder.chart.getData() != null && holder.chart.getData().getDataSetCount() > 0) {
                holder.chart.getLineData().notifyDataChanged();
                holder.chart.notifyDataSetChanged();
            }
            holder.chart.getDescription().setEnabled(false);
            holder.chart.setDrawGridBackground(false);
            holder.name.setText(objects.get(position).getName());
            holder.name.setTextColor(objects.get(position).getColor());
            holder.data.setText(objects.get(position).getData());
            setChart(holder.chart, position);
            return convertView;
        }

        /**
         * Makes every chart static, with touch, drag, scale and pinch zoom all off, then styles
         * the axes, hides the legend and sets the row's data.
         */
        private void setChart(LineChart chart, int position) {
            chart.getDescription().setEnabled(false);
            chart.setDrawGridBackground(false);
            // disable touch gestures
            chart.setTouchEnabled(false);
            // disable scaling and dragging
            chart.setDragEnabled(false);
            chart.setScaleEnabled(false);
            // if disabled, scaling can be done on x- and y-axis separately
            chart.setPinchZoom(false);
            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // Forces exactly one label per point, evenly spaced: 7 labels across x 0 to 6 fall on
            // whole positions, so each rounds to its own day in CustomXValueFormatter.
            xAxis.setLabelCount(xvalues.size(), true);
            xAxis.setDrawAxisLine(true);
            xAxis.setValueFormatter(new CustomXValueFormatter(xvalues));
            xAxis.setTextColor(mc.getResources().getColor(R.color.appGray));
            xAxis.setTextSize(8);
            xAxis.setAxisLineColor(mc.getResources().getColor(R.color.appf2));

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setAxisLineColor(mc.getResources().getColor(R.color.white));
            leftAxis.setZeroLineColor(mc.getResources().getColor(R.color.white));
            leftAxis.setDrawTopYLabelEntry(true);
            leftAxis.setDrawZeroLine(false);
            leftAxis.setGridColor(mc.getResources().getColor(R.color.appf2));
            leftAxis.setTextColor(mc.getResources().getColor(R.color.appGray));
            leftAxis.setTextSize(8);
            leftAxis.setLabelCount(4, false);
            // The left axis starts at 0 with about four labels; the right axis is configured but
            // disabled.
            leftAxis.setAxisMinimum(0f);
            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setLabelCount(4, false);
            rightAxis.setEnabled(false);

            Legend l = chart.getLegend();
            l.setEnabled(false);
            chart.setData(objects.get(position).getCd());
            // Runs the 1250 ms animation each time a row is bound, including when it scrolls back
            // into view.
            chart.animateX(1250);
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }
    }

    mChartDataAdapter chartAdapter;

    /**
     * type is a color resource id applied to the line, circles and value text; a holds one
     * measurement with the oldest point first.
     */
    private LineData generateDataLine(int type, float a[]) {

        ArrayList<Entry> e1 = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();

        // The point count selects the labels: 7 gives day numbers, 28 to 31 gives day numbers, and
        // 12 gives month numbers. Any other length adds no entries and leaves xvalues as it was,
        // so the line is empty.
        switch (a.length) {
            case 7:
                xvalues.clear();
                for (int t = 0; t < a.length; t++) {

                    float val = a[t];
                    // Counts back from the last point: with 7 points, t = 0 gives today = 7 and a
                    // shift of -6 days, and t = 6 is the current day; each label is the day of the
                    // month.
                    int today = a.length - t;
                    calendar.setTime(new Date());
                    calendar.add(Calendar.DATE, -today + 1);
                    int dayItem = calendar.get(Calendar.DATE);

                    e1.add(new Entry(t, val));
                    xvalues.add("" + dayItem);

                }
                break;

            case 31:
            case 30:
            case 29:
            case 28:
                xvalues.clear();
                for (int t = 0; t < a.length; t++) {
                    float val = a[t];
                    int today = a.length - t;
                    calendar.setTime(new Date());
                    calendar.add(Calendar.DATE, -today + 1);
                    int dayItem = calendar.get(Calendar.DATE);

                    e1.add(new Entry(t, val));
                    xvalues.add("" + dayItem);

                }
                break;

            case 12:
                xvalues.clear();
                for (int t = 0; t < a.length; t++) {
                    float val = a[t];
                    int today = a.length - t;
                    calendar.setTime(new Date());
                    // The shift is -today + 2 months: with 12 points, t = 0 moves back 10 months
                    // and t = 11 moves forward 1. Because MONTH is 0-based, each stored number
                    // equals the 1-based number of the month one step earlier, which
                    // CustomXValueFormatter turns into a numeral.
                    calendar.add(Calendar.MONTH, -today + 2);
                    int dayItem = calendar.get(Calendar.MONTH);

                    e1.add(new Entry(t, val));
                    xvalues.add("" + dayItem);

                }
                break;
        }

        // A single data set with an empty label and no value texts, colored from the given
        // resource.
        LineDataSet d1 = new LineDataSet(e1, "");
        d1.setLabel("");
        d1.setCircleColorHole(getResources().getColor(type));
        d1.setCircleColor(getResources().getColor(type));
        d1.setColor(getResources().getColor(type));
        d1.setValueTextColor(getResources().getColor(type));
        d1.setDrawValues(false);

        ArrayList<ILineDataSet> sets = new ArrayList<>();
        sets.add(d1);

        LineData cd = new LineData(sets);
        return cd;
    }

}
