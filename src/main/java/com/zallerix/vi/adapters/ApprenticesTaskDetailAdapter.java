/*
 * Fills a list with one row per tutor task action, and each row lists that action's sets. getView
 * inflates a fresh row each time. For actions with actionType of 1 or more, it looks up the local
 * action record to show a body-part title and a KG or LB unit, then adds a GridView whose adapter
 * shows the sets; setGridViewHeightBasedOnChildren sizes that grid to its content. For other
 * actions it adds one text line per set: the duration in h/m/s, the distance labelled by which
 * name array holds the action name, and a bpm value when one is set.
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
import com.zallerix.vi.bean.ApprenticesTaskDetailBean;
import com.zallerix.vi.dao.Action;
import com.zallerix.vi.dao.LocalAction;
import com.zallerix.vi.dao.LocalActionDao;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.views.DataProvider;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

public class ApprenticesTaskDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<ApprenticesTaskDetailBean.DataBean.TutorTaskActionsBean> mlist;
    private  List<Action> actions;
    public ApprenticesTaskDetailAdapter(Context mContext, List<ApprenticesTaskDetailBean.DataBean.TutorTaskActionsBean> mlist) {
        this.mContext = mContext;
        this.mlist = mlist;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view is ignored, so groupLayout
        // starts empty; reusing a row would stack new set views onto the old ones.
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_showrecord_una_layout, null);
        // The row's views are reached through ShowRecordAdapter's holder type, using fields with
        // the same names as this class's ViewHolder.
        ShowRecordAdapter.ViewHolder holder=new ShowRecordAdapter.ViewHolder(item);
        final ApprenticesTaskDetailBean.DataBean.TutorTaskActionsBean tutorTaskActionsBean = mlist.get(i);
        List<ApprenticesTaskDetailBean.DataBean.TutorTaskActionsBean.TutorTaskItemsBean> tutorTaskItems = tutorTaskActionsBean.getTutorTaskItems();
        if (tutorTaskActionsBean.getActionType() >= 1) {
            holder.bodyTitle.setVisibility(View.VISIBLE);
            holder.tvActionType.setText(tutorTaskActionsBean.getActionName());
            if (tutorTaskActionsBean.getActionType() >= 1) {
                // Finds the local action whose id equals the task's action id. Its body_id is
                // 1-based, so body_id 3 shows summaries[2]; with no match the title is hidden.
                List<LocalAction> list = MyApplication.getAppInstance().getDaoSession().getLocalActionDao().queryBuilder().where(LocalActionDao.Properties.Id.eq(tutorTaskActionsBean.getActionId())).build().list();
                if (list != null && list.size() > 0) {
                    holder.bodyTitle.setText(DataProvider.summaries[list.get(0).getBody_id() - 1]);
                } else {
                    holder.bodyTitle.setText("");
                    holder.bodyTitle.setVisibility(View.GONE);
                }
                // A unit of 1 shows KG, and any other value shows LB.
                if (tutorTaskActionsBean.getUnit() == 1) {
                    holder.tvBodyUnit.setText("KG");
                } else {
                    holder.tvBodyUnit.setText("LB");
                }
            } else {
                holder.bodyTitle.setText("");
                holder.bodyTitle.setVisibility(View.GONE);
                holder.tvBodyUnit.setText("");
                holder.tvBodyUnit.setVisibility(View.GONE);
            }
            GridView gridView = (GridView) LayoutInflater.from(mContext).inflate(R.layout.view_gridview, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            gridView.setLayoutParams(layoutParams);
            // The grid's adapter gets this action's sets and its unit value.
            gridView.setAdapter(new ApprenticesTaskDetailItemTrainAdapter(mContext, tutorTaskItems,tutorTaskActionsBean.getUnit()));
            // The grid's height is fixed from its content before the grid is added to the row.
            setGridViewHeightBasedOnChildren(gridView);
            // Clicking, the pressed state and enabling are all turned off, so the grid does not
            // react to touches.
            gridView.setClickable(false);
            gridView.setPressed(false);
            gridView.setEnabled(false);
            holder.groupLayout.addView(gridView);
        } else {
            // Non-typed actions hide the unit, keep the title's space as INVISIBLE, and add one
            // text line per set.
            holder.tvBodyUnit.setVisibility(View.GONE);
            holder.tvActionType.setText(tutorTaskActionsBean.getActionName());
            holder.bodyTitle.setText("");
            holder.bodyTitle.setVisibility(View.INVISIBLE);
            for (int j = 0; j < tutorTaskItems.size(); j++) {
                View groupView = LayoutInflater.from(mContext).inflate(R.layout.item_una_group_layout, null);
                TextView tvGroup = (TextView) groupView.findViewById(R.id.group_one);
                // The duration is truncated to whole seconds. For example, 3725 gives hour 1,
                // minute 2 and second 5, which shows as "1h02m05s"; 65 shows as "1m05s", 7 as "7s"
                // and 0 as "00s".
                int time = (int) (tutorTaskItems.get(j).getDuring());
                int hour =  time  / 3600;
                int minute =  (time - 3600 * hour) / 60;
                int second = (time - 3600 * hour) % 60;
                String timeHour = "";
                String timeMinute = "";
                String timeSecond = "";
                if (hour == 0) {
                    timeHour = "";
                } else {
                    timeHour = hour + "h";
                }

                // With hours present, zero minutes still prints "00m" so that the h/m/s fields
                // stay aligned.
                if (minute == 0) {
                    timeMinute = "";
                    if (hour != 0) {
                        timeMinute = "00m";
                    }
                } else {
                    timeMinute = minute + "m";
                    if (hour != 0) {
                        if (minute < 10) {
                            timeMinute = "0" + minute + "m";
                        } else {
                            timeMinute = minute + "m";
                        }
                    }
                }

                // Seconds always appear. A single digit is zero-padded unless it is the only
                // field.
                if (second == 0) {
                    timeSecond = "00s";
                } else if (second < 10) {
                    if (hour == 0 && minute == 0) {
                        timeSecond = second + "s";
                    } else {
                        timeSecond = "0" + second + "s";
                    }
                } else {
                    timeSecond = second + "s";
                }
                String timeTv = timeHour + timeMinute + timeSecond;
                int distance = (int) tutorTaskItems.get(j).getDistance();
                // A hard value of 0 means no bpm suffix. "楼梯机" is in both cardioNames and
                // setNames, and the cardio check runs first, so it is labelled in metres. A name
                // in none of the arrays leaves tvGroup's text unset, but the line is still added.
                if (tutorTaskItems.get(j).getHard() == 0) {
                    if (useList(cardioNames, tutorTaskActionsBean.getActionName())) {
                        tvGroup.setText("第" + (j + 1) + "组：" + distance + "m " + timeTv + " ");
                    } else if (useList(setNames, tutorTaskActionsBean.getActionName())) {
                        tvGroup.setText("第" + (j + 1) + "组：" + distance + "set " + timeTv + " ");
                    } else if (useList(countNames, tutorTaskActionsBean.getActionName())) {
                        tvGroup.setText("第" + (j + 1) + "组：" + distance + "count " + timeTv + " ");
                    }
                } else {
                    if (useList(cardioNames, tutorTaskActionsBean.getActionName())) {
                        tvGroup.setText("第" + (j + 1) + "组：" + distance + "m " + timeTv + " " + tutorTaskItems.get(j).getHard() + "bpm");
                    } else if (useList(setNames, tutorTaskActionsBean.getActionName())) {
                        tvGroup.setText("第" + (j + 1) + "组：" + distance + "set " + timeTv + " " + tutorTaskItems.get(j).getHard() + "bpm");
                    } else if (useList(countNames, tutorTaskActionsBean.getActionName())) {
                        tvGroup.setText("第" + (j + 1) + "组：" + distance + "count " + timeTv + " " + tutorTaskItems.get(j).getHard() + "bpm");
                    }
                }
                holder.groupLayout.addView(groupView);
            }
        }
        return item;
    }
    /**
     * Matches by exact string equality. A null target gives false, because none of the arrays
     * contains null.
     */
    public boolean useList(String[] arr, String targetValue) {
        return Arrays.asList(arr).contains(targetValue);
    }
    private String[] cardioNames = new String[]{"跑步机", "椭圆机", "阔步机", "楼梯机", "登阶器", "爬绳机", "划船机", "自行车", "游泳", "室外跑步"};

    private String[] setNames = new String[]{"循环练习", "HIIT", "搏击操", "楼梯机", "健身舞", "Plank"};
    private String[] countNames = new String[]{"跳绳"};
    /**
     * Index 0 holds an empty name, so the body-part entries start at 1.
     */
    public String[] ActionbodyName = {"", "胸部", "背部", "腹部", "大腿", "小腿", "臀部", "斜方肌", "肩部", "肱二头肌", "肱三头肌", "前臂"};
    public void setGridViewHeightBasedOnChildren(GridView gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        //列数
        int columns = 0;
        //横向间距
        int horizontalBorderHeight = 0;
        // Reads GridView private fields by reflection. If that fails, the public getters are used.
        Class<?> clazz = gridView.getClass();
        try {
            //利用反射，取得每行显示的列数
            Field column = clazz.getDeclaredField("mRequestedNumColumns");
            column.setAccessible(true);
            columns = (int) column.get(gridView);


            //利用反射，取得横向间距
            Field horizontalSpacing = clazz
                    .getDeclaredField("mRequestedHorizontalSpacing");
            horizontalSpacing.setAccessible(true);
            horizontalBorderHeight = (int) horizontalSpacing.get(gridView);
        } catch (Exception e) {
            e.printStackTrace();
            // Math.max keeps columns at 1 or more on this path, so the row count below cannot
            // divide by zero.
            columns = Math.max(1, gridView.getNumColumns());
            horizontalBorderHeight = gridView.getRequestedHorizontalSpacing();
        }
        //计算子项View 的宽高
        int totalHeight = 0;
        int rows= 0;
        // Rounds up, so 5 cells in 2 columns give 3 rows and 4 cells give 2 rows.
        if ((listAdapter.getCount() % columns) > 0) {
            rows = listAdapter.getCount() / columns + 1;
        } else {
            rows = listAdapter.getCount() / columns;
        }

        // Measures one cell per row, taking the cells at indexes 0 through rows-1. measure(0, 0)
        // passes UNSPECIFIED for both sides, so each cell reports its natural height.
        for (int j = 0; j < rows; j++) {
            View listItem = listAdapter.getView(j, null, gridView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // The horizontal spacing is added once between each pair of rows, plus a fixed 100 px. For
        // example, 3 rows of 50 px with a spacing of 10 give 150 + 20 + 100 = 270.
        params.height = totalHeight + horizontalBorderHeight * (rows - 1) + 100;
        gridView.setLayoutParams(params);
    }

    /**
     * ButterKnife fills these fields through ApprenticesTaskDetailAdapter$ViewHolder_ViewBinding,
     * matching each field to its id.
     */
    static class ViewHolder {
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
