/*
 * Renders training-plan records, one row per map that pairs an Exercise with its ExerciseItem
 * sets. getView builds each row from a fresh layout and shows the plan name and status header only
 * when the row starts a new assignment. It then fills the group area either with a GridView of
 * items, for action type 1 or higher, or with one formatted text line per set. useList picks the
 * unit label by exact action-name match, and setGridViewHeightBasedOnChildren makes the nested
 * grid tall enough to show all its rows inside the list row.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.dao.Exercise;
import com.zallerix.vi.dao.ExerciseItem;
import com.zallerix.vi.dao.LocalAction;
import com.zallerix.vi.dao.LocalActionDao;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.views.DataProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShowTrainPlanRecordAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Each map is read through its first key only, and only adjacent rows are compared, so the
     * list order decides which rows share a header.
     */
    private List<Map<Exercise, List<ExerciseItem>>> mapList;
    /**
     * Action names whose distance is labelled "m". They are checked before the set and count
     * lists, so the fourth entry, which is also in set, gets "m".
     */
    private String[] machineNames = {"跑步机", "椭圆机", "阔步机", "楼梯机", "登阶器", "爬绳机", "划船机", "自行车", "游泳", "室外跑步"};
    private boolean showSummry;
    /**
     * Action names whose distance is labelled "set" when the unit is not 3 and the name is not a
     * machine name.
     */
    private String[] set = {"循环练习", "HIIT", "搏击操", "楼梯机", "健身舞", "Plank"};
    /**
     * Action names labelled "count" when neither the machine rule nor the set rule matches.
     */
    private String[] count = {"跳绳"};

    public ShowTrainPlanRecordAdapter(Context context, List<Map<Exercise, List<ExerciseItem>>> listshow, boolean showSummry) {
        mContext = context;
        mapList = listshow;
        this.showSummry = showSummry;
    }

    @Override
    public int getCount() {
        return mapList.size();
    }

    @Override
    public Object getItem(int i) {
        return mapList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is not reused, so groupLayout
        // starts empty and the addView calls below never add to children left from another
        // position.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_showtrainplanrecord_una_layout, null);
        ViewHolder holder = new ViewHolder(view);

        Map<Exercise, List<ExerciseItem>> map = mapList.get(position);
        Set<Exercise> sets = map.keySet();
        ArrayList<Exercise> setexer = new ArrayList<>();
        setexer.addAll(sets);
        // The key comes from copying the key set to a list and reading index 0. An empty map
        // throws here, and with several keys the chosen one depends on the map's iteration order.
        Exercise ex = setexer.get(0);
        if (position > 0) {
            Set<Exercise> seta = mapList.get(position - 1).keySet();
            ArrayList<Exercise> seta1 = new ArrayList<Exercise>();
            seta1.addAll(seta);
            Exercise exa = seta1.get(0);
            // A row hides the plan name and status when its assignId equals the previous row's.
            // For assignIds [7, 7, 9] the header shows on rows 0 and 2 only.
            if (ex.getAssignId() == exa.getAssignId()) {
                holder.planNamelayout.setVisibility(View.GONE);
                holder.complateState.setVisibility(View.GONE);
            } else {
                holder.planNamelayout.setVisibility(View.VISIBLE);
                holder.planName.setText(ex.getTaskName() + "(" + ex.getTutorName() + ")");
            }
            // The status text is set even when the badge was hidden above. Statuses other than 1
            // and 2 keep the layout's default text and background.
            switch (ex.getAssignStatus()) {
                case 1:
                    holder.complateState.setText("已接受");
                    holder.complateState.setBackgroundDrawable(MyApplication.getAppInstance().getResources().getDrawable(R.drawable.accept_misson));
                    holder.complateState.setTextColor(MyApplication.getAppInstance().getResources().getColor(R.color.appa9));
                    break;
                case 2:
                    holder.complateState.setText("已完成");
                    holder.complateState.setBackgroundDrawable(MyApplication.getAppInstance().getResources().getDrawable(R.drawable.complet_misson));
                    holder.complateState.setTextColor(MyApplication.getAppInstance().getResources().getColor(R.color.appGreen));
                    break;
            }
        } else {
            // Row 0 has no previous row, so it always shows the header.
            holder.complateState.setVisibility(View.VISIBLE);
            holder.planNamelayout.setVisibility(View.VISIBLE);
            holder.planName.setText(ex.getTaskName() + "(" + ex.getTutorName() + ")");
            switch (ex.getAssignStatus()) {
                case 1:
                    holder.complateState.setText("已接受");
                    holder.complateState.setBackgroundDrawable(MyApplication.getAppInstance().getResources().getDrawable(R.drawable.accept_misson));
                    holder.complateState.setTextColor(MyApplication.getAppInstance().getResources().getColor(R.color.appa9));
                    break;
                case 2:
                    holder.complateState.setText("已完成");
                    holder.complateState.setBackgroundDrawable(MyApplication.getAppInstance().getResources().getDrawable(R.drawable.complet_misson));
                    holder.complateState.setTextColor(MyApplication.getAppInstance().getResources().getColor(R.color.appGreen));
                    break;
            }
        }
        // Action type 1 or higher shows the sets in a grid through ItemTrainUnAAdapter. Lower
        // values get one text line per set with distance, duration and, when recorded, heart rate.
        if (ex.getActionType() >= 1) {
            holder.bodyTitle.setVisibility(View.VISIBLE);
            holder.tvActionType.setText(ex.getActionName());
            // Looks up the LocalAction by the exercise's action id to get its body id.
            List<LocalAction> lal = MyApplication.getAppInstance().getDaoSession()
                    .getLocalActionDao()
                    .queryBuilder().where(LocalActionDao.Properties.Id.eq(ex.getActionId())).build().list();
            if (showSummry && lal != null && lal.size() != 0) {
                // Body ids are 1-based, so body_id 1 reads summaries[0]. Unit 1 shows KG and any
                // other unit shows LB.
                holder.bodyTitle.setText(DataProvider.summaries[lal.get(0).getBody_id() - 1]);
                if (ex.getUnit() == 1) {
                    holder.tvBodyUnit.setText("KG");
                } else {
                    holder.tvBodyUnit.setText("LB");
                }
            } else {
                // When there is no summary to show, or no matching local action, the title and
                // unit are cleared and removed from the layout.
                holder.bodyTitle.setText("");
                holder.bodyTitle.setVisibility(View.GONE);
                holder.tvBodyUnit.setText("");
                holder.tvBodyUnit.setVisibility(View.GONE);
            }
            List<ExerciseItem> list = map.get(ex);
            GridView gridView = (GridView) LayoutInflater.from(mContext).inflate(R.layout.view_gridview, null);
            // The layout params must be set before sizing, because
            // setGridViewHeightBasedOnChildren edits these params in place.
            gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            gridView.setAdapter(new ItemTrainUnAAdapter(mContext, list, ex.getUnit()));
            setGridViewHeightBasedOnChildren(gridView);
            // With clickable, pressed and enabled turned off, the nested grid shows no press state
            // and does not respond to taps.
            gridView.setClickable(false);
            gridView.setPressed(false);
            gridView.setEnabled(false);
            holder.groupLayout.addView(gridView);
        } else {
            holder.tvBodyUnit.setVisibility(View.GONE);
            holder.tvActionType.setText(ex.getActionName());
            holder.bodyTitle.setText("");
            // INVISIBLE keeps the title's space in the row, unlike the GONE used in the grid
            // branch.
            holder.bodyTitle.setVisibility(View.INVISIBLE);
            List<ExerciseItem> list = map.get(ex);
            for (int i = 0; i < list.size(); i++) {
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_una_group_layout, null);
                TextView textView = (TextView) view1.findViewById(R.id.group_one);
                // Splits a duration in seconds into hours, minutes and seconds. For example, 3725
                // gives h=1, m=2, s=5.
                int during = list.get(i).getDuring();
                int h = during / 3600;
                int m = (during - h * 3600) / 60;
                int s = (during - h * 3600) % 60;
                String htv;
                String mtv;
                String stv;
                // Zero parts at the front are dropped, and minutes and seconds get a leading zero
                // only when a larger part is shown. So 3725 becomes "1h02m05s", 60 becomes
                // "1m00s", 45 becomes "45s" and 0 becomes "00s".
                if (h == 0) {
                    htv = "";
                } else {
                    htv = h + "h";
                }
                if (m == 0) {
                    if (h != 0) {
                        mtv = "00m";
                    } else {
                        mtv = "";
                    }
                } else {
                    if (h != 0) {
                        if (m < 10) {
                            mtv = "0" + m + "m";
                        } else {
                            mtv = m + "m";
                        }
                    } else {
                        mtv = m + "m";
                    }
                }
                if (s == 0) {
                    stv = "00s";
                } else if (s < 10) {
                    if (h == 0 && m == 0) {
                        stv = s + "s";
                    } else {
                        stv = "0" + s + "s";
                    }
                } else {
                    stv = s + "s";
                }
                String timeTv = htv + mtv + stv;
                String distance;
                // A distance with no fractional part prints without decimals: 5.0 shows as "5",
                // while 5.5 shows as "5.5".
                int distancei = (int) list.get(i).getDistance();
                if (distancei == list.get(i).getDistance()) {
                    distance = distancei + "";
                } else distance = list.get(i).getDistance() + "";
                // A heart rate of 0 leaves off the bpm suffix. Otherwise both branches build the
                // same text.
                if (list.get(i).getHeartRate() == 0) {
                    // Unit 3 or a machine name gives "m". Failing that, unit 4 or a set name gives
                    // "set", then unit 5 or a count name gives "count". If none match, the text
                    // view keeps its layout text. Each line starts with the 1-based group number.
                    if (ex.getUnit() != 3 && !useList(machineNames, ex.getActionName())) {
                        if (ex.getUnit() == 4 || useList(set, ex.getActionName())) {
                            textView.setText("第" + (i + 1) + "组：" +
                                    distance + "set" + " " + timeTv + " ");
                        } else if (ex.getUnit() == 5 || useList(count, ex.getActionName())) {
                            textView.setText("第" + (i + 1) + "组：" +
                                    distance + "count" + " " + timeTv + " ");
                        }
                    } else {
                        textView.setText("第" + (i + 1) + "组：" +
                                distance + "m" + " " + timeTv + " ");
                    }
                } else {
                    if (ex.getUnit() != 3 && !useList(machineNames, ex.getActionName())) {
                        if (ex.getUnit() == 4 || useList(set, ex.getActionName())) {
                            textView.setText("第" + (i + 1) + "组：" +
                                    distance + "set" + " " + timeTv + " " +
                                    list.get(i).getHeartRate() + "bpm");
                        } else if (ex.getUnit() == 5 || useList(count, ex.getActionName())) {
                            textView.setText("第" + (i + 1) + "组：" +
                                    distance + "count" + " " + timeTv + " " +
                                    list.get(i).getHeartRate() + "bpm");
                        }
                    } else {
                        // 机器训练
                        textView.setText("第" + (i + 1) + "组：" +
                                distance + "m" + " " + timeTv + " " +
                                list.get(i).getHeartRate() + "bpm");
                    }
                }
                // Each set becomes its own child of groupLayout, in list order.
                holder.groupLayout.addView(view1);
            }
        }
        return view;
    }

    /**
     * An exact, case-sensitive match, using String.equals against each array entry.
     */
    public boolean useList(String[] arr, String targetValue) {
        return Arrays.asList(arr).contains(targetValue);
    }

    /**
     * Sets the GridView's height to fit every row, because the grid sits inside a list row and is
     * sized from its items rather than by scrolling.
     */
    public void setGridViewHeightBasedOnChildren(GridView gridView) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int rows;
        int columns = 0;
        int horizontalBorderHeight = 0;
        // getDeclaredField searches only the runtime class. On a GridView subclass the lookup
        // throws, columns stays 0 and the method returns without resizing.
        Class<?> clazz = gridView.getClass();
        try {
            //利用反射，取得每行显示的个数
            Field column = clazz.getDeclaredField("mRequestedNumColumns");
            column.setAccessible(true);
            columns = (Integer) column.get(gridView);
            //利用反射，取得属性值
            Field horizontalSpacing = clazz.getDeclaredField("mRequestedHorizontalSpacing");
            horizontalSpacing.setAccessible(true);
            horizontalBorderHeight = (Integer) horizontalSpacing.get(gridView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Guards the division below when the column count could not be read.
        if (columns == 0) {
            return;
        }
        //判断数据总数除以每行个数是否整除。不能整除代表有多余，需要加一行
        if (listAdapter.getCount() % columns > 0) {
            rows = listAdapter.getCount() / columns + 1;
        } else {
            rows = listAdapter.getCount() / columns;
        }
        int totalHeight = 0;
        for (int i = 0; i < rows; i++) { //只计算每项高度*行数
            // Only the first `rows` items are measured, one per row, so each row's height is taken
            // from a single item. measure(0, 0) passes an unspecified size, so the item reports
            // its natural height.
            View listItem = listAdapter.getView(i, null, gridView);
            listItem.measure(0, 0);  // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();  // 统计所有子项的总高度
        }
        android.view.ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Example: 3 rows of 100 px with spacing 10 give 300 + 2 * 10 + 50 = 370, where 50 is a
        // fixed extra amount.
        params.height = totalHeight + (rows - 1) * horizontalBorderHeight + 50;// 减一个间隔的距离，因为最后一排没有间隔
        gridView.setLayoutParams(params);
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the fields through
     * ShowTrainPlanRecordAdapter$ViewHolder_ViewBinding, and the holder is not stored on the view.
     */
    static class ViewHolder {
        @BindView(R.id.planNameLayout)
        LinearLayout planNamelayout;
        @BindView(R.id.plan_name)
        TextView planName;
        @BindView(R.id.complate_state)
        TextView complateState;
        @BindView(R.id.body_title)
        TextView bodyTitle;
        @BindView(R.id.group_layout)
        LinearLayout groupLayout;
        @BindView(R.id.action_type)
        TextView tvActionType;
        @BindView(R.id.body_unit)
        TextView tvBodyUnit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
